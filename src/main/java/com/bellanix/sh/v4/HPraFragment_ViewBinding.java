/*
 * Binds views of an inflated layout to fields of HPraFragment and sends clicks from eight views to
 * its praClick method, then undoes both on unbind. The constructor looks up each required view by
 * id under the source view and assigns seventeen typed fields on the target. For the eight
 * clickable views it keeps its own reference, so that unbind can later detach their listeners.
 * unbind may run once after construction; a second call throws because the target reference has
 * already been cleared.
 */
package com.bellanix.sh.v4;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.sh.R;
import com.bellanix.sh.widget.avaview.DiscussionAvatarView;
import com.youth.banner.Banner;

public class HPraFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null here is how unbind detects that the bindings were
   * already cleared.
   */
  private HPraFragment target;

  /**
   * These eight View fields exist only so unbind can remove the click listeners set in the
   * constructor; the fragment never receives these views as fields.
   */
  private View tvCollegeNetcourse;

  private View tvCollegeRelive;

  private View tvCollegeZjmk;

  private View tvCollegeSubject;

  private View tvCollegeCuoti;

  private View tvCollegeCollect;

  private View tvCollegeRecode;

  private View tvCollegeReport;

  /**
   * Each lookup must find a view with that id, of the named type, under source; the quoted
   * description string names the field or method in the failure when it does not.
   */
  @UiThread
  public HPraFragment_ViewBinding(final HPraFragment target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view, which is looked up untyped because only
    // setOnClickListener is needed on it.
    View view;
    target.tab = Utils.findRequiredViewAsType(source, R.id.tv_college_top_title, "field 'tab'", TextView.class);
    target.cp = Utils.findRequiredViewAsType(source, R.id.tv_cp, "field 'cp'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_college_live, "field 'recyclerView'", RecyclerView.class);
    target.tvCouseTitle = Utils.findRequiredViewAsType(source, R.id.tv_couse_title, "field 'tvCouseTitle'", TextView.class);
    target.llSeeVideo = Utils.findRequiredViewAsType(source, R.id.ll_see_video, "field 'llSeeVideo'", LinearLayout.class);
    target.tvHpraHad = Utils.findRequiredViewAsType(source, R.id.tv_hpra_had, "field 'tvHpraHad'", TextView.class);
    target.tvHpraTime = Utils.findRequiredViewAsType(source, R.id.tv_hpra_time, "field 'tvHpraTime'", TextView.class);
    target.tvHpraRight = Utils.findRequiredViewAsType(source, R.id.tv_hpra_right, "field 'tvHpraRight'", TextView.class);
    target.tvHpraTitle = Utils.findRequiredViewAsType(source, R.id.tv_hpra_title, "field 'tvHpraTitle'", TextView.class);
    target.tvHpraCallState = Utils.findRequiredViewAsType(source, R.id.tv_hpra_call_state, "field 'tvHpraCallState'", TextView.class);
    target.tvHpraCallDays = Utils.findRequiredViewAsType(source, R.id.tv_hpra_call_days, "field 'tvHpraCallDays'", TextView.class);
    target.tvDayDegree = Utils.findRequiredViewAsType(source, R.id.tv_day_degree, "field 'tvDayDegree'", TextView.class);
    target.tvDayTime = Utils.findRequiredViewAsType(source, R.id.tv_day_time, "field 'tvDayTime'", TextView.class);
    target.daview = Utils.findRequiredViewAsType(source, R.id.daview, "field 'daview'", DiscussionAvatarView.class);
    target.tvCallPerson = Utils.findRequiredViewAsType(source, R.id.tv_call_person, "field 'tvCallPerson'", TextView.class);
    target.tvDayPra = Utils.findRequiredViewAsType(source, R.id.tv_day_pra, "field 'tvDayPra'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_hpra, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_college_netcourse, "method 'praClick'");
    tvCollegeNetcourse = view;
    // All eight listeners call the same praClick with the clicked view, so praClick must tell the
    // views apart itself, for example by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_college_relive, "method 'praClick'");
    tvCollegeRelive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_college_zjmk, "method 'praClick'");
    tvCollegeZjmk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_college_subject, "method 'praClick'");
    tvCollegeSubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_college_cuoti, "method 'praClick'");
    tvCollegeCuoti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_college_collect, "method 'praClick'");
    tvCollegeCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_college_recode, "method 'praClick'");
    tvCollegeRecode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_college_report, "method 'praClick'");
    tvCollegeReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praClick(p0);
      }
    });
  }

  /**
   * Copies the target to a local before clearing the field, so the checks and nulling below still
   * reach the fragment while this binding already counts as cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HPraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from holding views after they are gone; using a
    // field after this point gives null.
    target.tab = null;
    target.cp = null;
    target.recyclerView = null;
    target.tvCouseTitle = null;
    target.llSeeVideo = null;
    target.tvHpraHad = null;
    target.tvHpraTime = null;
    target.tvHpraRight = null;
    target.tvHpraTitle = null;
    target.tvHpraCallState = null;
    target.tvHpraCallDays = null;
    target.tvDayDegree = null;
    target.tvDayTime = null;
    target.daview = null;
    target.tvCallPerson = null;
    target.tvDayPra = null;
    target.banner = null;

    // In each pair the listener is removed before the field is nulled; doing it the other way
    // round would call setOnClickListener on null and throw a NullPointerException.
    tvCollegeNetcourse.setOnClickListener(null);
    tvCollegeNetcourse = null;
    tvCollegeRelive.setOnClickListener(null);
    tvCollegeRelive = null;
    tvCollegeZjmk.setOnClickListener(null);
    tvCollegeZjmk = null;
    tvCollegeSubject.setOnClickListener(null);
    tvCollegeSubject = null;
    tvCollegeCuoti.setOnClickListener(null);
    tvCollegeCuoti = null;
    tvCollegeCollect.setOnClickListener(null);
    tvCollegeCollect = null;
    tvCollegeRecode.setOnClickListener(null);
    tvCollegeRecode = null;
    tvCollegeReport.setOnClickListener(null);
    tvCollegeReport = null;
  }
}
