/*
 * Connects PhysicianvisitsFragment to a given root view by finding six required views and storing
 * them in the fragment's fields. unbind nulls those fields and throws if it is called twice. No
 * click handlers are attached, so the only reference kept here is the target.
 */
package com.example.doctorclient.ui.physicianvisits;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class PhysicianvisitsFragment_ViewBinding implements Unbinder {
  private PhysicianvisitsFragment target;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * field null.
   */
  public PhysicianvisitsFragment_ViewBinding(PhysicianvisitsFragment target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.physicianvisits_search_editor = Utils.findRequiredViewAsType(source, R.id.physicianvisits_search_editor, "field 'physicianvisits_search_editor'", EditText.class);
    target.physicianvisits_search = Utils.findRequiredViewAsType(source, R.id.physicianvisits_search, "field 'physicianvisits_search'", TextView.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    PhysicianvisitsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.titleTv = null;
    target.physicianvisits_search_editor = null;
    target.physicianvisits_search = null;
    target.tabSegment = null;
    target.viewPager = null;
  }
}
