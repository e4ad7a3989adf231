/*
 * Binds ShortPlayActivity's views. The constructor finds three required views by id and stores
 * them in the activity's fields, and unbind sets those fields back to null. When no root view is
 * given, the search starts from the window's decor view.
 */
package com.bellanix.sh.v4;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShortPlayActivity_ViewBinding implements Unbinder {
  private ShortPlayActivity target;

  @UiThread
  public ShortPlayActivity_ViewBinding(ShortPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortPlayActivity_ViewBinding(ShortPlayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has a different type. The
    // quoted text names the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_like_back, "field 'back'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.videoList = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'videoList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortPlayActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.refreshLayout = null;
    target.videoList = null;
  }
}
