/*
 * Binds a MyInquiryFragment's recycler view and refresh layout from the root view passed in, and
 * clears both fields on unbind().
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyInquiryFragment_ViewBinding implements Unbinder {
  private MyInquiryFragment target;

  /**
   * Fragments have no window lookup here, so source must be the fragment's own root view; a
   * missing or mistyped id throws IllegalStateException.
   */
  public MyInquiryFragment_ViewBinding(MyInquiryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyInquiryFragment target = this.target;
    // Guards against a repeated unbind() by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
