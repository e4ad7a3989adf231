/*
 * Looks up five required views in the layout and assigns them to the fields of
 * MyDrmCourseDesActivity, then sets those fields back to null in unbind.
 * Utils.findRequiredViewAsType throws if an id is missing or has the wrong view type, and its
 * message names the field. The one-argument constructor searches the window's decor view, so the
 * activity's content view must already be set when it runs.
 */
package com.bellanix.sh.ui.activity.college;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.sh.R;
import com.weltavia.olibs.player.SampleVideo;

public class MyDrmCourseDesActivity_ViewBinding implements Unbinder {
  private MyDrmCourseDesActivity target;

  @UiThread
  public MyDrmCourseDesActivity_ViewBinding(MyDrmCourseDesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDrmCourseDesActivity_ViewBinding(MyDrmCourseDesActivity target, View source) {
    this.target = target;

    target.player = Utils.findRequiredViewAsType(source, R.id.playerSurfaceView, "field 'player'", SampleVideo.class);
    target.holder = Utils.findRequiredViewAsType(source, R.id.iv_holder, "field 'holder'", ImageView.class);
    target.tvCcTitle = Utils.findRequiredViewAsType(source, R.id.tv_cc_title, "field 'tvCcTitle'", TextView.class);
    target.rvCcContent = Utils.findRequiredViewAsType(source, R.id.rv_cc_content, "field 'rvCcContent'", ExpandableListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDrmCourseDesActivity target = this.target;
    // A second unbind throws rather than passing silently, because the first unbind already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding stops referencing the activity even
    // while the view fields are being reset.
    this.target = null;

    target.player = null;
    target.holder = null;
    target.tvCcTitle = null;
    target.rvCcContent = null;
    target.title = null;
  }
}
