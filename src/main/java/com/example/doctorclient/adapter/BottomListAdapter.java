/*
 * Feeds a list of strings to a ListView-style widget, one padded TextView per row. setData
 * replaces the list and asks the widget to redraw.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The rows of a BottomListDialog: one text each. */
public class BottomListAdapter extends BaseAdapter {

    private final Context context;
    private List<String> data = new ArrayList<>();

    public BottomListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> data) {
        // The caller's list is kept by reference, so later changes to it show after the next
        // redraw.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView == null ? new TextView(context) : (TextView) convertView;
        // Converts 14 dp to pixels; for example, a density of 2.0 gives 28 px on each side.
        int pad = Math.round(14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(data.get(position));
        return tv;
    }
}
