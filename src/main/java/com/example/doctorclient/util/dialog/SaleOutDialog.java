/*
 * Reuses dialog_modify as a message box: both edit fields are hidden, the title shows msg followed
 * by the outside-purchase question, and the confirm row is relabelled as the submit button.
 */
package com.example.doctorclient.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.doctorclient.R;

/**
 * Tells that a drug is out of stock (msg) and offers to submit the prescription as an outside
 * purchase.
 */
public class SaleOutDialog extends Dialog {

    private final String msg;
    private OnClickListener listener;

    public SaleOutDialog(Context context, int style, String msg) {
        super(context, style);
        this.msg = msg;
    }

    /**
     * Both buttons call the listener without a null check, so it must be set before the dialog is
     * shown.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(msg + "，是否作为外购处方提交？");
        findViewById(R.id.et_dialog_content1).setVisibility(View.GONE);
        findViewById(R.id.et_dialog_content2).setVisibility(View.GONE);
        // Unlike submit, cancel does not dismiss; it only calls onCancel, so the listener decides
        // whether the dialog closes.
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> listener.onCancel());
        TextView submit = findViewById(R.id.tv_dialog_confirm);
        submit.setText("外购提交");
        submit.setOnClickListener(v -> {
            // Submit closes the dialog before calling onSubmit.
            dismiss();
            listener.onSubmit();
        });
    }

    public interface OnClickListener {
        void onSubmit();

        void onCancel();
    }
}
