/*
 * A plain LinearLayout subclass with only the constructor that layout inflation needs, so it can
 * be declared in XML.
 */
package com.bellanix.sh.widget.avaview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DiscussionAvatarView extends LinearLayout {

    public DiscussionAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
