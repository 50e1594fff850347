/*
 * Binds the view with id videoplayer into ViewCameraActivity's jzVideoPlayerStandard field, and
 * clears that field again on unbind.
 */
package vn.zalvenia.app.ui.DetailPoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import vn.zalvenia.app.R;

public class ViewCameraActivity_ViewBinding implements Unbinder {
  private ViewCameraActivity target;

  @UiThread
  public ViewCameraActivity_ViewBinding(ViewCameraActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewCameraActivity_ViewBinding(ViewCameraActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the layout has no such view, rather than assigning null.
    target.jzVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jzVideoPlayerStandard'", JZVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewCameraActivity target = this.target;
    // A second unbind throws, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzVideoPlayerStandard = null;
  }
}
