/*
 * Attaches IncomeActivity's header views and income amount text to the activity's fields, and
 * sends clicks on the withdrawal and billing-details rows to the activity's OnClick method. The
 * constructor does every lookup at once, and unbind() undoes that work. The target reference
 * doubles as the "still bound" flag, so unbind() may run only once.
 */
package com.example.doctorclient.ui.mine.income;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

//收入
public class IncomeActivity_ViewBinding implements Unbinder {
  private IncomeActivity target;

  /**
   * Kept so unbind() can detach the row listeners; the activity has no fields for these rows.
   */
  private View rlWithdrawalView;
  private View rlBillingDetailsView;

  @UiThread
  public IncomeActivity_ViewBinding(IncomeActivity target) {
    // The decor view is used as the root, so ids are searched across the whole window;
    // setContentView must already have run or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeActivity_ViewBinding(final IncomeActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.incomeAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_income_amount, "field 'incomeAmountTv'", TextView.class);
    View view;
    // The description string is placed in the exception that is thrown when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.rl_withdrawal, "method 'OnClick'");
    rlWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both rows call the same handler, so the activity must tell them apart by v's id.
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_billing_details, "method 'OnClick'");
    rlBillingDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeActivity target = this.target;
    // A second call fails loudly instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.incomeAmountTv = null;

    // Removing listeners drops the anonymous classes' captured reference to the activity.
    rlWithdrawalView.setOnClickListener(null);
    rlWithdrawalView = null;
    rlBillingDetailsView.setOnClickListener(null);
    rlBillingDetailsView = null;
  }
}
