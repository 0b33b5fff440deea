/*
 * Binds search hits to rows with an optional image, a title and an optional note, and routes a tap
 * to one of three screens. If setIsPatient was called, every tap opens a chat. Otherwise a hit
 * with no note opens a web page, and a hit with a note but no image opens an inquiry's details. A
 * hit with both a note and an image does nothing when tapped. The image view is hidden when the
 * hit has no image path.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.doctorclient.R;
import com.example.doctorclient.event.SearchByTypeResultInfoDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.WebActivity;
import com.example.doctorclient.ui.message.MessageDetailActivity;
import com.example.doctorclient.ui.mine.inquiry.InquiryDetailsActivity;
import com.example.doctorclient.util.RoundImageView;

/**
 * 返回数据列表适配器
 */
public class SearchResultAdapter extends BaseRecyclerAdapter<SearchByTypeResultInfoDto.ResultType.ResultData> {

    /**
     * Read at tap time, so calling setIsPatient any time before a tap switches all rows to chat
     * routing.
     */
    boolean isPatient = false;
    Context context;


    public SearchResultAdapter(Context context) {
        super(R.layout.layout_item_search_by_type_result);
        this.context = context;
    }


    @Override
    protected void onBindViewHolder(SmartViewHolder holder, SearchByTypeResultInfoDto.ResultType.ResultData model, int position) {
        RoundImageView img = holder.itemView.findViewById(R.id.result_img);
        TextView tvTitle = holder.itemView.findViewById(R.id.result_title);
        TextView tvDes = holder.itemView.findViewById(R.id.result_message);
        if (model.getThe_img() != null && !model.getThe_img().equals("")) {
            img.setVisibility(View.VISIBLE);
            String url = "";
            // Paths that already contain "http" are used as is; others are joined to BASE_URL, so
            // "upload/a.png" becomes BASE_URL + "upload/a.png".
            if (model.getThe_img().contains("http"))
                url = model.getThe_img();
            else
                url = WebUrlUtil.BASE_URL + model.getThe_img();
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.icon_placeholder)
                    .error(R.drawable.icon_placeholder)
                    .dontAnimate();
            // The load is tied to the item view's lifecycle and to img, so a new load for a reused
            // row cancels the earlier one and shows the placeholder until it is done.
            Glide.with(holder.itemView)
                    .load(url)
                    .apply(options)
                    .into(img);
        } else {
            img.setVisibility(View.GONE);
        }

        // A null title leaves the title view's text unchanged.
        if (model.getTitle() != null) {
            tvTitle.setText(model.getTitle());
        }

        // The note decides both visibility here and tap routing below, where a null note means a
        // web result.
        if (model.getNote() != null) {
            tvDes.setText(model.getNote());
            tvDes.setVisibility(View.VISIBLE);
        } else {
            tvDes.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Patient hits open a chat, with IUID as the session id and the title and userid
                // as the other party.
                if (isPatient) {
                    Intent intent = new Intent(context, MessageDetailActivity.class);
                    intent.putExtra("session_id", model.getIUID());
                    intent.putExtra("touserName", model.getTitle());
                    intent.putExtra("touserId", model.getUserid());
                    context.startActivity(intent);
                } else if (model.getNote() == null) {
                    Intent intent1 = new Intent();
                    intent1.setClass(v.getContext(), WebActivity.class);
                    intent1.putExtra("url", WebUrlUtil.BASE_URL + model.getUrl());
                    v.getContext().startActivity(intent1);
                } else if (model.getThe_img() == null || model.getThe_img().equals("")) {
                    Intent intent = new Intent(context, InquiryDetailsActivity.class);
                    intent.putExtra("iuid", model.getIUID());
                    context.startActivity(intent);
                }
            }
        });

    }

    /**
     * One-way switch with no reset; TypeResultAdapter calls it for the "患者" group.
     */
    public void setIsPatient() {
        isPatient = true;
    }
}
