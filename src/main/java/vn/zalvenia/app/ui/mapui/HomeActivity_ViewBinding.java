/*
 * Connects HomeActivity to its img_show_image view, so a click runs target.showImageProject()
 * through a debouncing click listener. unbind removes that listener and drops the view and
 * activity references, so a binding can be cleared once.
 */
package vn.zalvenia.app.ui.mapui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.zalvenia.app.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View imgShowImageView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the activity window's decor view as the root for finding the view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView is given the bound method's name as the description used when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.img_show_image, "method 'showImageProject'");
    imgShowImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showImageProject();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    imgShowImageView.setOnClickListener(null);
    imgShowImageView = null;
  }
}
