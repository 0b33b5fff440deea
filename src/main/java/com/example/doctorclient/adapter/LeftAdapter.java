/*
 * Fills the homepage's category column from LeftTab items, one text row per category, through the
 * quick-adapter library's convert callback.
 */
package com.example.doctorclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.doctorclient.R;
import com.example.doctorclient.event.LeftTab;

import java.util.List;

/** The homepage's product categories; the selected one is drawn selected. */
public class LeftAdapter extends BaseQuickAdapter<LeftTab, BaseViewHolder> {

    public LeftAdapter(int layoutResId, List<LeftTab> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeftTab item) {
        helper.setText(R.id.tv_item_homepage3_left, item.getName());
        // Mirrors LeftTab.selector on the row view; a changed flag shows only after the row is
        // bound again.
        helper.itemView.setSelected(item.isSelector());
    }
}
