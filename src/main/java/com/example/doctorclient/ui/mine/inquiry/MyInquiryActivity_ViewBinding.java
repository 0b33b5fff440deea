/*
 * Binds the inquiry list screen's toolbar, title, tab strip and pager to fields on a
 * MyInquiryActivity; it attaches no listeners, so unbind() only nulls those five fields.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class MyInquiryActivity_ViewBinding implements Unbinder {
  private MyInquiryActivity target;

  /**
   * Looks up views from the window's decor view, so the content view must already be set.
   */
  public MyInquiryActivity_ViewBinding(MyInquiryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInquiryActivity_ViewBinding(MyInquiryActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view has the wrong class.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    MyInquiryActivity target = this.target;
    // Calling unbind() twice throws rather than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.tabSegment = null;
    target.viewPager = null;
  }
}
