// Stand-in for the youth Banner library (its served 2.x needs AndroidX): the view type a layout
// holds and a fragment binds; the app sets nothing on it.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
