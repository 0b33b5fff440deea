/*
 * Reuses dialog_modify with both edit fields hidden, leaving the title text and the two buttons.
 * Cancel dismisses on its own.
 */
package com.example.doctorclient.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.doctorclient.R;

/**
 * Asks a yes/no question (the title); confirm calls the listener, which dismisses the dialog.
 */
public class SimpleframeDialog extends Dialog {

    private String title;
    private OnClickListener listener;

    public SimpleframeDialog(Context context, int style) {
        super(context, style);
    }

    /**
     * This takes a String, so it overloads Dialog.setTitle(CharSequence) rather than overriding
     * it. It only stores the text, which reaches the title view in onCreate, so it must be called
     * before the dialog is first shown.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        findViewById(R.id.et_dialog_content1).setVisibility(View.GONE);
        findViewById(R.id.et_dialog_content2).setVisibility(View.GONE);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
        // A listener must be set before confirm is tapped.
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> listener.confirm());
    }

    public interface OnClickListener {
        void confirm();
    }
}
