/*
 * Fills both edit fields of the shared dialog_modify layout from content1 and content2, with the
 * title shown above them.
 */
package com.example.doctorclient.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.example.doctorclient.R;

/**
 * Edits the consultation fee and duration together. Confirm hands both texts to the listener,
 * which closes the dialog itself.
 */
public class ModifyNewDialog extends Dialog {

    private final String title;
    private final String content1;
    private final String content2;
    private OnClickListener listener;

    /**
     * The strings are only stored here; they reach the views in onCreate.
     */
    public ModifyNewDialog(Context context, int style, String title, String content1, String content2) {
        super(context, style);
        this.title = title;
        this.content1 = content1;
        this.content2 = content2;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        EditText et1 = findViewById(R.id.et_dialog_content1);
        EditText et2 = findViewById(R.id.et_dialog_content2);
        et1.setText(content1);
        et2.setText(content2);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
        // Both fields are read at the moment of the tap, so the listener gets the user's edits
        // rather than content1 and content2. A listener must be set before confirm can be tapped.
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> listener.confirm(et1.getText().toString(), et2.getText().toString()));
    }

    public interface OnClickListener {
        void confirm(String content1, String content2);
    }
}
