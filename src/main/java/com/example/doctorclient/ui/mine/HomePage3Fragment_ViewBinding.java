/*
 * Connects the two RecyclerViews of HomePage3Fragment to the ids rv_homepage3_left and
 * rv_homepage3_right in the given root view.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

/**
 * Binds rvLeft and rvRight to the fragment's view. unbind() sets them back to null.
 */
public class HomePage3Fragment_ViewBinding implements Unbinder {
  private HomePage3Fragment target;

  @UiThread
  public HomePage3Fragment_ViewBinding(HomePage3Fragment target, View source) {
    this.target = target;

    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_homepage3_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_homepage3_right, "field 'rvRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePage3Fragment target = this.target;
    // A second unbind() throws, because the first one already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped first so that a repeated call fails on the check above.
    this.target = null;

    target.rvLeft = null;
    target.rvRight = null;
  }
}
