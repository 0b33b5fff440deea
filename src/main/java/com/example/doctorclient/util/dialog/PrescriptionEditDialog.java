/*
 * Reuses the photo-source layout dialog_pictures, relabelling its camera row as edit and its photo
 * row as delete.
 */
package com.example.doctorclient.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.example.doctorclient.R;

/**
 * The menu of an unpaid prescription: edit or delete.
 */
public class PrescriptionEditDialog extends Dialog {

    private OnClickListener listener;

    public PrescriptionEditDialog(Context context, int style) {
        super(context, style);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pictures);
        // The ids still carry the camera and photo names; only the text and the callback change.
        TextView edit = findViewById(R.id.tv_dialog_camera);
        edit.setText("编辑处方");
        edit.setOnClickListener(v -> {
            // Because it dismisses before the callback, the listener runs with the menu already
            // closed, whichever action it starts.
            dismiss();
            listener.onEdit();
        });
        TextView delete = findViewById(R.id.tv_dialog_photo);
        delete.setText("删除处方");
        delete.setOnClickListener(v -> {
            dismiss();
            listener.onDelete();
        });
        // Cancel closes the menu without telling the listener.
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
    }

    public interface OnClickListener {
        void onEdit();

        void onDelete();
    }
}
