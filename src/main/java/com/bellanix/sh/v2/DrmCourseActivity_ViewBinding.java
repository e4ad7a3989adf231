/*
 * Connects DrmCourseActivity's six view fields to their views. Each view is looked up by id in a
 * root view, which defaults to the window's decor view, and cast to the field's type. unbind sets
 * all six fields to null and throws if it runs a second time.
 */
package com.bellanix.sh.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltavia.olibs.player.SampleVideo;
import com.flyco.tablayout.SlidingTabLayout;
import com.bellanix.sh.R;

public class DrmCourseActivity_ViewBinding implements Unbinder {
  private DrmCourseActivity target;

  @UiThread
  public DrmCourseActivity_ViewBinding(DrmCourseActivity target) {
    // The activity's whole window is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrmCourseActivity_ViewBinding(DrmCourseActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.st_course, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.iv_cover_drm_class, "field 'cover'", ImageView.class);
    target.buyCourse = Utils.findRequiredViewAsType(source, R.id.tv_course_buy, "field 'buyCourse'", TextView.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.playerSurfaceView, "field 'player'", SampleVideo.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrmCourseActivity target = this.target;
    // The target is set to null on the first unbind, so a second call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.slidingTabLayout = null;
    target.cover = null;
    target.buyCourse = null;
    target.player = null;
    target.title = null;
  }
}
