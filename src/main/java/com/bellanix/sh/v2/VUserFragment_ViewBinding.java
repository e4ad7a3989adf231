/*
 * Connects the user tab's layout to its fragment. Required views are looked up under the given
 * root, some are stored in the fragment's fields, and clickable ones get a debouncing listener
 * that forwards to loginClick or userClick. Each clicked view is also kept in a private field of
 * this binding, so unbind can later detach its listener. unbind nulls the fragment's fields,
 * removes every listener and drops the kept views, and calling it twice throws. Only the
 * constructor with an explicit root view exists, so the caller chooses which view to search.
 */
package com.bellanix.sh.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.sh.R;

public class VUserFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private VUserFragment target;

  /**
   * Each view field below keeps one view that was given a click listener in the constructor, so
   * unbind can remove that listener later.
   */
  private View view2131298301;

  private View view2131296872;

  private View view2131296893;

  private View view2131298302;

  private View view2131298304;

  private View view2131298303;

  private View view2131298389;

  private View view2131296880;

  private View view2131296877;

  private View view2131296879;

  private View view2131296874;

  private View view2131298288;

  private View view2131298140;

  private View view2131296876;

  private View view2131297719;

  private View view2131296869;

  private View view2131297898;

  private View view2131298292;

  private View view2131296870;

  /**
   * target is final so the anonymous listeners can call its handlers; a lookup fails with an
   * exception if a required id is missing from source.
   */
  @UiThread
  public VUserFragment_ViewBinding(final VUserFragment target, View source) {
    this.target = target;

    View view;
    // tv_user_login is both a field and a click target, so it is found once and then cast, rather
    // than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_user_login, "field 'useName' and method 'loginClick'");
    target.useName = Utils.castView(view, R.id.tv_user_login, "field 'useName'", TextView.class);
    view2131298301 = view;
    // The debouncing listener drops a click that follows too soon after the previous one, then
    // passes the view to loginClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    // Views with a field but no click handler use the combined find-and-cast call and need no kept
    // view.
    target.temp = Utils.findRequiredViewAsType(source, R.id.tv_user_temp, "field 'temp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_iconv, "field 'icon' and method 'loginClick'");
    target.icon = Utils.castView(view, R.id.iv_user_iconv, "field 'icon'", ImageView.class);
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    target.dfkCount = Utils.findRequiredViewAsType(source, R.id.tv_user_dfk_count, "field 'dfkCount'", TextView.class);
    target.dshCount = Utils.findRequiredViewAsType(source, R.id.tv_user_dsh_count, "field 'dshCount'", TextView.class);
    target.dsyCount = Utils.findRequiredViewAsType(source, R.id.tv_user_dsy_count, "field 'dsyCount'", TextView.class);
    target.userShop = Utils.findRequiredViewAsType(source, R.id.ll_user_shop, "field 'userShop'", LinearLayout.class);
    target.shopHd = Utils.findRequiredViewAsType(source, R.id.iv_user_shop_huodong, "field 'shopHd'", TextView.class);
    target.shopSh = Utils.findRequiredViewAsType(source, R.id.iv_user_shop_shouhou, "field 'shopSh'", TextView.class);
    // The settings and message icons have no field in the fragment; only their listener is set.
    view = Utils.findRequiredView(source, R.id.ivuser_set_v, "method 'loginClick'");
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_msg, "method 'loginClick'");
    view2131296874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    // From here on every view forwards to userClick, which checks the stored login before acting
    // on the id.
    view = Utils.findRequiredView(source, R.id.user_shop_info, "method 'userClick'");
    view2131298389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_shop_manager, "method 'userClick'");
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_shop_discount, "method 'userClick'");
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_shop_income, "method 'userClick'");
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_dfk, "method 'userClick'");
    view2131298288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_norevice, "method 'userClick'");
    view2131298304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_nofree, "method 'userClick'");
    view2131298303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_myorder, "method 'userClick'");
    view2131298302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_revice_addressv, "method 'userClick'");
    view2131298140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_fb, "method 'userClick'");
    view2131298292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class_course_user, "method 'userClick'");
    view2131297719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history_user, "method 'userClick'");
    view2131297898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_shop_add, "method 'userClick'");
    view2131296876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_dr_add, "method 'userClick'");
    view2131296869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_health_add, "method 'userClick'");
    view2131296870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VUserFragment target = this.target;
    // A second unbind throws IllegalStateException instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view references means the fragment no longer points at the old view
    // tree.
    target.useName = null;
    target.temp = null;
    target.icon = null;
    target.dfkCount = null;
    target.dshCount = null;
    target.dsyCount = null;
    target.userShop = null;
    target.shopHd = null;
    target.shopSh = null;

    // Listeners are removed before the kept views are dropped. Each listener holds the fragment,
    // so a late click after unbind would otherwise reach a fragment whose view fields are null.
    view2131298301.setOnClickListener(null);
    view2131298301 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296874.setOnClickListener(null);
    view2131296874 = null;
    view2131298389.setOnClickListener(null);
    view2131298389 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131298288.setOnClickListener(null);
    view2131298288 = null;
    view2131298304.setOnClickListener(null);
    view2131298304 = null;
    view2131298303.setOnClickListener(null);
    view2131298303 = null;
    view2131298302.setOnClickListener(null);
    view2131298302 = null;
    view2131298140.setOnClickListener(null);
    view2131298140 = null;
    view2131298292.setOnClickListener(null);
    view2131298292 = null;
    view2131297719.setOnClickListener(null);
    view2131297719 = null;
    view2131297898.setOnClickListener(null);
    view2131297898 = null;
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
    view2131296869.setOnClickListener(null);
    view2131296869 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
  }
}
