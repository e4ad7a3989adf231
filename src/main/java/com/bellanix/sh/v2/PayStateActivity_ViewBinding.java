/*
 * Connects PayStateActivity's image and text fields to their views by id, looking them up in the
 * window's decor view unless another root is given. unbind sets both fields to null and throws if
 * called again.
 */
package com.bellanix.sh.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.sh.R;

public class PayStateActivity_ViewBinding implements Unbinder {
  private PayStateActivity target;

  @UiThread
  public PayStateActivity_ViewBinding(PayStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayStateActivity_ViewBinding(PayStateActivity target, View source) {
    this.target = target;

    target.payShow = Utils.findRequiredViewAsType(source, R.id.iv_pay_success, "field 'payShow'", ImageView.class);
    target.payState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'payState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayStateActivity target = this.target;
    // target is cleared on the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payShow = null;
    target.payState = null;
  }
}
