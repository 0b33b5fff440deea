/*
 * Looks up IncomeDetailsActivity's header, income-details list and refresh layout, then assigns
 * them to the activity's fields. Unlike the income and withdrawal screens it wires no click
 * handlers, so unbind() only nulls fields. All binding happens in the constructor, and unbind() is
 * valid once afterwards.
 */
package com.example.doctorclient.ui.mine.income;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

//收益明细
public class IncomeDetailsActivity_ViewBinding implements Unbinder {
  private IncomeDetailsActivity target;

  @UiThread
  public IncomeDetailsActivity_ViewBinding(IncomeDetailsActivity target) {
    // The decor view serves as the root, so call this only after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeDetailsActivity_ViewBinding(IncomeDetailsActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.incomeDetailsRv = Utils.findRequiredViewAsType(source, R.id.rv_income_details, "field 'incomeDetailsRv'", RecyclerView.class);
    // The view under refreshLayout is cast to the RefreshLayout interface; if the layout element
    // does not implement it, the typed lookup throws.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeDetailsActivity target = this.target;
    // target acts as the bound flag; clearing it next makes any repeat unbind() throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.incomeDetailsRv = null;
    target.mRefreshLayout = null;
  }
}
