/*
 * Wires the home screen's views into its activity: each required view is looked up by resource id
 * under a root view, cast to its declared type and stored in the matching activity field, and
 * unbind later nulls those same fields. The single-argument constructor searches the window's
 * decor view, so the activity's layout must already be set when it runs, or the lookups fail.
 */
package com.bellanix.sh.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.sh.R;
import com.bellanix.sh.widget.NoTouchViewPager;

public class VHomeActivity_ViewBinding implements Unbinder {
  private VHomeActivity target;

  @UiThread
  public VHomeActivity_ViewBinding(VHomeActivity target) {
    // Delegating with the decor view makes the lookups search the whole window rather than one
    // subtree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VHomeActivity_ViewBinding(VHomeActivity target, View source) {
    this.target = target;

    target.add = Utils.findRequiredViewAsType(source, R.id.iv_home_add, "field 'add'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.v_vp, "field 'viewPager'", NoTouchViewPager.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'radioGroup'", RadioGroup.class);
    target.home = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'home'", RadioButton.class);
    target.college = Utils.findRequiredViewAsType(source, R.id.rb_college, "field 'college'", RadioButton.class);
    target.tk = Utils.findRequiredViewAsType(source, R.id.rb_home_dr, "field 'tk'", RadioButton.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.rb_home_user, "field 'user'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VHomeActivity target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding cannot be unbound twice.
    this.target = null;

    target.add = null;
    target.viewPager = null;
    target.radioGroup = null;
    target.home = null;
    target.college = null;
    target.tk = null;
    target.user = null;
  }
}
