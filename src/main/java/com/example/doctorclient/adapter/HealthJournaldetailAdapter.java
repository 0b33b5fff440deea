/*
 * Lists a health journal entry's pictures: each row joins WebUrlUtil.IMG_URL with its path string
 * and loads the result into the row view.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.example.doctorclient.R;
import com.example.doctorclient.net.WebUrlUtil;
import com.lgh.huanglib.util.config.GlideUtil;

//健康日记的照片: paths relative to IMG_URL
public class HealthJournaldetailAdapter extends BaseRecyclerAdapter<String> {
    Context context;

    public HealthJournaldetailAdapter(Context context) {
        super(R.layout.rv_record_img_item);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, String img, int position) {
        // The row layout's root must be an ImageView, because itemView is cast to one directly.
        GlideUtil.setImage(context, WebUrlUtil.IMG_URL + img, (ImageView) holder.itemView, 0);
    }
}
