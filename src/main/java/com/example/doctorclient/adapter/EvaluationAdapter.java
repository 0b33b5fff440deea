/*
 * Binds one evaluation per row: the nickname, the text, the creation time formatted by
 * DynamicTimeFormat.LongToString5, a portrait and the star rating.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.example.doctorclient.R;
import com.example.doctorclient.event.EvaluationListDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.data.DynamicTimeFormat;
import com.lgh.huanglib.util.config.GlideUtil;

public class EvaluationAdapter extends BaseRecyclerAdapter<EvaluationListDto.DataBean> {

    Context context;

    public EvaluationAdapter(Context context) {
        super(R.layout.layout_item_evaluation);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, EvaluationListDto.DataBean model, int position) {
        holder.setIsRecyclable(false);

        holder.text(R.id.tv_item_name, model.getNickname());

        holder.text(R.id.tv_item_content, model.getThe_note());

        holder.text(R.id.tv_item_time, DynamicTimeFormat.LongToString5(model.getCreate_time_stamp()));

        ImageView iv_item_portrait = holder.itemView.findViewById(R.id.iv_item_portrait);
        String use_img = model.getUse_img();
        // The stored path is relative and is joined to WebUrlUtil.IMG_URL for GlideUtil, with
        // icon_placeholder as the placeholder. A null or empty path skips loading and leaves the
        // image as it was inflated.
        if (!TextUtils.isEmpty(use_img)) {
            GlideUtil.setImage(context, WebUrlUtil.IMG_URL + use_img, iv_item_portrait, R.drawable.icon_placeholder);
        }

        RatingBar android_star_rs = holder.itemView.findViewById(R.id.item_star_rb);
        // the_star is passed straight to the bar as its rating.
        android_star_rs.setRating(model.getThe_star());
    }

}
