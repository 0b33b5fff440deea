/*
 * Attaches WithdrawalActivity's views (income amount, handling-charge text and withdrawal-amount
 * input) to its fields. It also routes clicks on three elements, the amount row, the bank row and
 * the withdraw button, to the activity's single OnClick. The constructor resolves every view
 * against one root and keeps the three clickable ones privately. unbind() later nulls the activity
 * fields, detaches those listeners and drops them. unbind() may be called once per binding.
 */
package com.example.doctorclient.ui.mine.income;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  /**
   * These exist only so unbind() can remove the listeners, since the activity holds no field for
   * these three views.
   */
  private View llWithdrawalAmountView;
  private View llBankView;
  private View tvWithdrawalView;

  @UiThread
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // Same constructor, with the window's decor view as root, so the content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.incomeAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_income_amount, "field 'incomeAmountTv'", TextView.class);
    target.tv_handlingcharge = Utils.findRequiredViewAsType(source, R.id.tv_handlingcharge, "field 'tv_handlingcharge'", TextView.class);
    // The layout element must be an EditText, or the typed lookup throws.
    target.ed_withdrawal_amount = Utils.findRequiredViewAsType(source, R.id.ed_withdrawal_amount, "field 'ed_withdrawal_amount'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_withdrawal_amount, "method 'OnClick'");
    llWithdrawalAmountView = view;
    // A rapid second tap before the library re-enables clicks is ignored, so a double tap cannot
    // fire the withdraw button twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank, "method 'OnClick'");
    llBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "method 'OnClick'");
    tvWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three elements share OnClick, so the activity must branch on v.getId().
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.incomeAmountTv = null;
    target.tv_handlingcharge = null;
    target.ed_withdrawal_amount = null;

    // Each listener is removed before its view reference is cleared, releasing the captured
    // activity.
    llWithdrawalAmountView.setOnClickListener(null);
    llWithdrawalAmountView = null;
    llBankView.setOnClickListener(null);
    llBankView = null;
    tvWithdrawalView.setOnClickListener(null);
    tvWithdrawalView = null;
  }
}
