/*
 * Connects QuestionSettingActivity to its layout. It finds each bound view under a given root,
 * stores it in the activity's fields, and routes clicks on the fee row, duration row and time text
 * to the activity's OnClick. unbind reverses this by clearing the fields and click listeners, and
 * it may run only once.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.suke.widget.SwitchButton;

public class QuestionSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where a null value marks the bindings as cleared.
   */
  private QuestionSettingActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131297030;

  private View view2131297014;

  private View view2131298264;

  public QuestionSettingActivity_ViewBinding(QuestionSettingActivity target) {
    // Uses the window's decor view as the root, so each id is looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionSettingActivity_ViewBinding(final QuestionSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error naming the field when an id is missing from the layout, and
    // the AsType form also checks the view's class.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.messageSb = Utils.findRequiredViewAsType(source, R.id.sb_questionsetting_message, "field 'messageSb'", SwitchButton.class);
    target.moneySb = Utils.findRequiredViewAsType(source, R.id.sb_questionsetting_money, "field 'moneySb'", SwitchButton.class);
    // Each clickable view is first found as a plain View, then cast and stored. The description
    // names both the field and the method for the error text.
    view = Utils.findRequiredView(source, R.id.ll_question_amount, "field 'll_question_amount' and method 'OnClick'");
    target.ll_question_amount = Utils.castView(view, R.id.ll_question_amount, "field 'll_question_amount'", LinearLayout.class);
    view2131297030 = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap on the row reaches
    // OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_question_amount = Utils.findRequiredViewAsType(source, R.id.tv_question_amount, "field 'tv_question_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_length_consultation, "field 'll_length_consultation' and method 'OnClick'");
    target.ll_length_consultation = Utils.castView(view, R.id.ll_length_consultation, "field 'll_length_consultation'", LinearLayout.class);
    view2131297014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_length_consultation = Utils.findRequiredViewAsType(source, R.id.tv_length_consultation, "field 'tv_length_consultation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_question_time, "field 'tv_question_time' and method 'OnClick'");
    target.tv_question_time = Utils.castView(view, R.id.tv_question_time, "field 'tv_question_time'", TextView.class);
    view2131298264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionSettingActivity target = this.target;
    // A second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.messageSb = null;
    target.moneySb = null;
    target.ll_question_amount = null;
    target.tv_question_amount = null;
    target.ll_length_consultation = null;
    target.tv_length_consultation = null;
    target.tv_question_time = null;

    // The listeners are removed before the references are dropped, because each listener holds the
    // activity.
    view2131297030.setOnClickListener(null);
    view2131297030 = null;
    view2131297014.setOnClickListener(null);
    view2131297014 = null;
    view2131298264.setOnClickListener(null);
    view2131298264 = null;
  }
}
