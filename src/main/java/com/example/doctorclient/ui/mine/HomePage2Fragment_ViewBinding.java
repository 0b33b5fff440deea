/*
 * Binds the fragment's RecyclerView field to rv_homepage2_list inside the given view and clears it
 * again on unbind.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class HomePage2Fragment_ViewBinding implements Unbinder {
  private HomePage2Fragment target;

  @UiThread
  public HomePage2Fragment_ViewBinding(HomePage2Fragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_homepage2_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePage2Fragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
