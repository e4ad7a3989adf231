// Plain stand-in for Umeng push (see com.umeng.message.PushAgent): one push message.
package com.umeng.message.entity;

public class UMessage {
    /** A custom message goes to the app's handler; any other becomes a notification. */
    public boolean custom;
    public String title;
    public String text;
    /** What a tap opens: the url, else the activity, else the app. */
    public String url;
    public String activity;
    public int builder_id;
}
