// Stand-in for Umeng push (see com.umeng.message.PushAgent): one push message.
package com.umeng.message.entity;

public class UMessage {
    public static final String DISPLAY_TYPE_CUSTOM = "custom";
    public String msg_id;
    /** "notification" or DISPLAY_TYPE_CUSTOM. */
    public String display_type = "notification";
    /** What a tap on the notification does: "go_app", "go_url", "go_activity" or "go_custom". */
    public String after_open = "go_app";
    public String title;
    public String text;
    public String url;
    public String activity;
    public String custom;
    public int builder_id;
}
