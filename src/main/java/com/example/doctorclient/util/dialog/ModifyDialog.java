/*
 * Edits one text value on the dialog_modify layout. onCreate shows the title, prefills the first
 * field with content and hides the second. Cancel dismisses; confirm passes the current text to
 * the listener and leaves the dialog open.
 */
package com.example.doctorclient.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.doctorclient.R;

/**
 * Edits one value. Confirm hands the text to the listener, which closes the dialog itself.
 */
public class ModifyDialog extends Dialog {

    private final String title;
    private final String content;
    private OnClickListener listener;

    public ModifyDialog(Context context, int style, String title, String content) {
        super(context, style);
        this.title = title;
        this.content = content;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        EditText contentEt = findViewById(R.id.et_dialog_content1);
        // A null content shows an empty field.
        contentEt.setText(content);
        findViewById(R.id.et_dialog_content2).setVisibility(View.GONE);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
        // The text is passed exactly as typed, possibly empty. The dialog is not dismissed here,
        // so the listener must close it. setOnClickListener must be called before the tap.
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> listener.confirm(contentEt.getText().toString()));
    }

    public interface OnClickListener {
        void confirm(String content);
    }
}
