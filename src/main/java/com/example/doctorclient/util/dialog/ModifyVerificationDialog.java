/*
 * Shows dialog_verification with one code field. The listener handles both the code request and
 * the login; the dialog itself only dismisses.
 */
package com.example.doctorclient.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.example.doctorclient.R;

/**
 * Asks for the SMS verification code: "获取验证码" asks the server to send one, confirm logs in
 * with the code entered.
 */
public class ModifyVerificationDialog extends Dialog {

    private OnClickListener listener;

    public ModifyVerificationDialog(Context context, int style) {
        super(context, style);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verification);
        EditText codeEt = findViewById(R.id.et_dialog_code);
        // Asking for a code keeps the dialog open, so the user can type the code once it arrives,
        // or ask again.
        findViewById(R.id.tv_dialog_get_code).setOnClickListener(v -> listener.getCode());
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> {
            // The dialog closes first; then the listener gets both the typed text and the field
            // itself.
            dismiss();
            listener.confirm(codeEt.getText().toString(), codeEt);
        });
    }

    public interface OnClickListener {
        void confirm(String text, EditText editText);

        void getCode();
    }
}
