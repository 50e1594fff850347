/*
 * Connects InfoActivity's three view fields to their ids through ButterKnife's Unbinder. The
 * one-argument constructor searches the window's decor view. Each lookup requires the view to
 * exist and to be of the given type. unbind clears the fields and the target, so a second call
 * throws IllegalStateException.
 */
package vn.zalvenia.app.ui.mapui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.zalvenia.app.R;

public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target, View source) {
    this.target = target;

    target.wv = Utils.findRequiredViewAsType(source, R.id.wv_detail, "field 'wv'", WebView.class);
    target.tvTitleMain = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitleMain'", TextView.class);
    target.imgBadge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'imgBadge'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call sees null and throws.
    this.target = null;

    target.wv = null;
    target.tvTitleMain = null;
    target.imgBadge = null;
  }
}
