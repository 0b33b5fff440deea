/*
 * Binds each NewsDto into the home news item layout: the image path is appended to
 * WebUrlUtil.BASE_URL and loaded with Glide into the item's image view, and the title and show
 * text fill the item's two text views.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.doctorclient.R;
import com.example.doctorclient.event.NewsDto;
import com.example.doctorclient.net.WebUrlUtil;

public class NewsAdapter extends BaseRecyclerAdapter<NewsDto> {
    /**
     * Context passed to Glide.with on every bind; it is set once in the constructor.
     */
    Context context;

    public NewsAdapter(Context context) {
        super(R.layout.layout_item_home_news);
        this.context=context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, NewsDto model, int position) {
        Glide.with(context).load(WebUrlUtil.BASE_URL+model.getThe_img()).into((ImageView) holder.itemView.findViewById(R.id.iv_item_news_image));
        holder.text(R.id.tv_item_news_title,model.getThe_title());
        holder.text(R.id.tv_item_news_content,model.getShow_text());
    }
}
