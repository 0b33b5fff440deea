/*
 * Wires three rows of dialog_pictures: camera, album and cancel.
 */
package com.example.doctorclient.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.example.doctorclient.R;

/**
 * Asks where a photo comes from: the camera or the album.
 */
public class PicturesDialog extends Dialog {

    private OnClickListener listener;

    public PicturesDialog(Context context, int style) {
        super(context, style);
    }

    /**
     * Must be set before a choice is tapped, because both choices call it without a null check.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pictures);
        // Each choice dismisses before calling the listener, so the dialog is already gone when
        // the camera or album screen opens. Cancel only dismisses and never calls the listener.
        findViewById(R.id.tv_dialog_camera).setOnClickListener(v -> {
            dismiss();
            listener.onCamera();
        });
        findViewById(R.id.tv_dialog_photo).setOnClickListener(v -> {
            dismiss();
            listener.onPhoto();
        });
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
    }

    public interface OnClickListener {
        void onCamera();

        void onPhoto();
    }
}
