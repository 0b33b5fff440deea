/*
 * Looks up the four MallFragment views in the given root view, stores them in its fields, and
 * clears those fields again on unbind. Each lookup is required, so a layout missing any of these
 * ids fails at bind time with the field name in the message.
 */
package com.example.doctorclient.ui.mall;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class MallFragment_ViewBinding implements Unbinder {
  private MallFragment target;

  public MallFragment_ViewBinding(MallFragment target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_mall_search, "field 'etSearch'", EditText.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.ts_mall_tab, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_mall_page, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    MallFragment target = this.target;
    // A second unbind throws, because target is set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.etSearch = null;
    target.tabSegment = null;
    target.viewPager = null;
  }
}
