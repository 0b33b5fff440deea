/*
 * Fills a search result list with the names of SearchName items, one text row each, through the
 * quick-adapter library; the caller's layout must contain tv_item_search_name.
 */
package com.example.doctorclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.doctorclient.R;
import com.example.doctorclient.event.SearchName;

import java.util.List;

/** Diseases found by name. */
public class SearchNameAdapter extends BaseQuickAdapter<SearchName, BaseViewHolder> {

    public SearchNameAdapter(int layoutResId, List<SearchName> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchName item) {
        helper.setText(R.id.tv_item_search_name, item.getName());
    }
}
