/*
 * Connects a VCollegeFragment to its inflated layout. The constructor looks up five required views
 * and stores them in the fragment's fields. It then finds eleven clickable views and gives each a
 * debouncing listener that forwards to collegeClick. Each clickable view is kept in its own field
 * so that unbind can later remove its listener. unbind may run once: it nulls the fragment's view
 * fields and the stored views, and a second call throws IllegalStateException.
 */
package com.bellanix.sh.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.levey.bannerlib.RxBanner;

import com.bellanix.sh.R;

public class VCollegeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private VCollegeFragment target;

  /**
   * Each of these click views is assigned in the constructor and kept only so that unbind can
   * detach its listener and drop the reference.
   */
  private View view2131296407;

  private View view2131297570;

  private View view2131297732;

  private View view2131297733;

  private View view2131297734;

  private View view2131297736;

  private View view2131297738;

  private View view2131297740;

  private View view2131298283;

  private View view2131298335;

  private View view2131297750;

  @UiThread
  public VCollegeFragment_ViewBinding(final VCollegeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has a different type. The
    // quoted text names the field in that error message.
    target.countDown = Utils.findRequiredViewAsType(source, R.id.tv_calender_count_down, "field 'countDown'", TextView.class);
    target.recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend_college, "field 'recommend'", RecyclerView.class);
    target.live = Utils.findRequiredViewAsType(source, R.id.rv_college_live, "field 'live'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.college_banner, "field 'banner'", RxBanner.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_college_top_title, "field 'title'", TextView.class);
    // The same pattern repeats for every click id: find the view, store it, then set a
    // DebouncingOnClickListener. That listener ignores a rapid repeat click before passing the
    // view to collegeClick, where the id chooses the action.
    view = Utils.findRequiredView(source, R.id.tv_college_netcourse, "method 'collegeClick'");
    view2131297734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collegeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_college_relive, "method 'collegeClick'");
    view2131297736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collegeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_college_zjmk, "method 'collegeClick'");
    view2131297740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collegeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_college_subject, "method 'collegeClick'");
    view2131297738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collegeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_college_live, "method 'collegeClick'");
    view2131297733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collegeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_college_free, "method 'collegeClick'");
    view2131297732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collegeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_cal, "method 'collegeClick'");
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collegeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'collegeClick'");
    view2131297570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collegeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "method 'collegeClick'");
    view2131298335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collegeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tousu, "method 'collegeClick'");
    view2131298283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collegeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'collegeClick'");
    view2131297750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collegeClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VCollegeFragment target = this.target;
    // A second unbind finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are touched, so the check above trips on any later call.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the destroyed layout.
    target.countDown = null;
    target.recommend = null;
    target.live = null;
    target.banner = null;
    target.title = null;

    // Each listener is removed before its reference is dropped, so these views can no longer call
    // back into the fragment.
    view2131297734.setOnClickListener(null);
    view2131297734 = null;
    view2131297736.setOnClickListener(null);
    view2131297736 = null;
    view2131297740.setOnClickListener(null);
    view2131297740 = null;
    view2131297738.setOnClickListener(null);
    view2131297738 = null;
    view2131297733.setOnClickListener(null);
    view2131297733 = null;
    view2131297732.setOnClickListener(null);
    view2131297732 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131297570.setOnClickListener(null);
    view2131297570 = null;
    view2131298335.setOnClickListener(null);
    view2131298335 = null;
    view2131298283.setOnClickListener(null);
    view2131298283 = null;
    view2131297750.setOnClickListener(null);
    view2131297750 = null;
  }
}
