/*
 * Asks for confirmation before logout, on the shared dialog_modify layout. onCreate sets the
 * question as the title and hides both input fields. Cancel only dismisses; confirm dismisses and
 * then calls the listener.
 */
package com.example.doctorclient.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.doctorclient.R;

/**
 * Asks before logging out; confirm closes the dialog and calls the listener.
 */
public class LogoutDialog extends Dialog {

    private OnClickListener listener;

    public LogoutDialog(Context context, int style) {
        super(context, style);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText("确定退出登录吗？");
        // The layout's edit fields are there for ModifyDialog; here only the title and the two
        // buttons show.
        findViewById(R.id.et_dialog_content1).setVisibility(View.GONE);
        findViewById(R.id.et_dialog_content2).setVisibility(View.GONE);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> {
            dismiss();
            // listener is called without a null check, so setOnClickListener must be called before
            // confirm is tapped.
            listener.confirm();
        });
    }

    public interface OnClickListener {
        void confirm();
    }
}
