/*
 * Shows a list at the bottom of the screen. The constructor makes a white ListView, builder()
 * installs it as full-width content pinned to the bottom, and the adapter and click listener are
 * set on that ListView. The static show() wires these steps in order for a list of Online entries
 * and hands the picked entry to a callback.
 */
package com.example.doctorclient.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.doctorclient.adapter.BottomListAdapter;
import com.example.doctorclient.event.Online;
import com.flyco.dialog.listener.OnOperItemClickL;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A list at the bottom of the screen; a tap goes to the OnOperItemClickL, which dismisses it.
 */
public class BottomListDialog extends Dialog {

    private final ListView listView;

    public BottomListDialog(Context context) {
        super(context);
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
    }

    public void setAdapter(BottomListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public BottomListDialog builder() {
        // The window gravity and width are set here, so builder() must run before the dialog is
        // shown.
        setContentView(listView);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL l) {
        // Adapts the library listener to ListView's item-click listener; taps before this is set
        // do nothing.
        listView.setOnItemClickListener(l::onOperItemClick);
    }

    /** Lists the entries' names (or msg texts); a tap hands the entry to pick. */
    public static void show(Context context, List<Online> items, boolean msg, Consumer<Online> pick) {
        List<String> titles = new ArrayList<>();
        for (Online o : items) {
            // The msg flag picks msg text over the name for every row; the tap index maps back to
            // items, so both lists keep the same order.
            titles.add(msg ? o.getMsg() : o.getName());
        }
        BottomListDialog dialog = new BottomListDialog(context);
        BottomListAdapter adapter = new BottomListAdapter(context);
        adapter.setData(titles);
        dialog.setAdapter(adapter);
        dialog.builder();
        dialog.setOnOperItemClickL((parent, view, i, id) -> {
            // Dismissed before pick runs, so the sheet is closed whatever the callback does.
            dialog.dismiss();
            pick.accept(items.get(i));
        });
        dialog.show();
    }
}
