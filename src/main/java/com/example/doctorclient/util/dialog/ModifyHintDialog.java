/*
 * Builds on the shared dialog_modify layout: the first edit field holds the value, the second is
 * hidden, and a ListView made in code is added beside the field to show suggestions. Both views
 * are created in onCreate, so suggestions can only be fed in after the dialog has been shown.
 */
package com.example.doctorclient.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.doctorclient.R;

import java.util.ArrayList;

/**
 * Edits one value with suggestions: every change of the text goes to InputtingText, the caller
 * answers with setStringArrayList, and a tapped suggestion becomes the text. Confirm hands the
 * text to the listener, which closes the dialog itself.
 */
public class ModifyHintDialog extends Dialog {

    private final String title;
    private final String content;
    private OnClickListener listener;
    private EditText contentEt;
    private ListView hintLv;

    public ModifyHintDialog(Context context, int style, String title, String content) {
        super(context, style);
        this.title = title;
        this.content = content;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Needs onCreate to have run, since hintLv is made there. Each call replaces the whole
     * adapter, so an empty list clears the suggestions.
     */
    public void setStringArrayList(ArrayList<String> names) {
        hintLv.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        contentEt = findViewById(R.id.et_dialog_content1);
        // The text is set before the watcher is attached, so the starting value does not reach
        // InputtingText; only later edits do.
        contentEt.setText(content);
        findViewById(R.id.et_dialog_content2).setVisibility(View.GONE);
        hintLv = new ListView(getContext());
        // Setting the tapped suggestion as the text fires the watcher again, so the listener also
        // gets InputtingText with the chosen value.
        hintLv.setOnItemClickListener((parent, view, position, id) -> contentEt.setText((String) parent.getItemAtPosition(position)));
        ((ViewGroup) contentEt.getParent()).addView(hintLv, 2);
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.InputtingText(s.toString());
            }
        });
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> listener.confirm(contentEt.getText().toString()));
    }

    public interface OnClickListener {
        void confirm(String content);

        void InputtingText(String content);
    }
}
