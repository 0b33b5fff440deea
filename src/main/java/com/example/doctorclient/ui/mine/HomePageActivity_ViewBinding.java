/*
 * Connects HomePageActivity's annotated view fields to views found by id under a root view, and
 * routes clicks on tv_homepage_button to the activity's OnClick. unbind reverses this: it nulls
 * every bound field, detaches the click listener and leaves the binding unusable.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.example.doctorclient.util.AutofitHeightViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class HomePageActivity_ViewBinding implements Unbinder {
  private HomePageActivity target;

  /**
   * Kept so unbind can still remove the click listener after the target's field has been cleared.
   */
  private View tvButtonView;

  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout; the typed lookups also throw on a
    // view of another class.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_homepage_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_homepage_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_homepage_level, "field 'tvLevel'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_homepage_hospital, "field 'tvHospital'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_homepage_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_homepage_button, "field 'tvButton' and method 'OnClick'");
    target.tvButton = Utils.castView(view, R.id.tv_homepage_button, "field 'tvButton'", TextView.class);
    tvButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.qts_tab = Utils.findRequiredViewAsType(source, R.id.qts_homepage_tab, "field 'qts_tab'", QMUITabSegment.class);
    target.cvp_page = Utils.findRequiredViewAsType(source, R.id.vp_homepage_page, "field 'cvp_page'", AutofitHeightViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageActivity target = this.target;
    // A second call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvHospital = null;
    target.tvPrice = null;
    target.tvButton = null;
    target.qts_tab = null;
    target.cvp_page = null;

    // Without this, a click on the view would still call into the unbound activity.
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
  }
}
