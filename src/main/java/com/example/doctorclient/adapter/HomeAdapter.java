/*
 * Binds home-feed entries into rows showing the other party's portrait, their name with a trailing
 * colon, a status note and an action label chosen by ask_flag. Tapping that label checks the same
 * flag to open either the inquiry detail screen or the chat screen, passing the entry's
 * identifiers as intent extras. The portrait loads through Glide into a custom target. Each holder
 * is marked non-recyclable, so its target and listener stay with one entry.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.doctorclient.R;
import com.example.doctorclient.event.HomeAskHeadDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.message.MessageDetailActivity;
import com.example.doctorclient.ui.mine.inquiry.InquiryDetailsActivity;
import com.example.doctorclient.util.FragmentChangeListener;
import com.example.doctorclient.util.RoundImageView;

public class HomeAdapter extends BaseRecyclerAdapter<HomeAskHeadDto.HomeAskHeadBean> {
    Context context;
    private FragmentChangeListener mListener;

    public HomeAdapter(Context context,FragmentChangeListener listener ) {
        super(R.layout.rc_home_news_layout);
        this.context=context;
        mListener=listener;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, HomeAskHeadDto.HomeAskHeadBean model, int position) {
        holder.setIsRecyclable(false);
        final RoundImageView userPortaitIv = holder.itemView.findViewById(R.id.iv_item_portrait);
        String to_user_img = model.getTo_user_img();
        // The relative image name is appended to IMG_URL. The placeholder shows while loading and
        // on error, and the target copies the finished drawable into the round image view by hand.
        Glide.with(context)
                .load(WebUrlUtil.IMG_URL + to_user_img)
                .centerCrop()
                .placeholder(R.drawable.icon_placeholder)
                .error(R.drawable.icon_placeholder)
                .dontAnimate()
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        userPortaitIv.setImageDrawable(resource);
                    }
                });

        //姓名
        holder.text(R.id.tv_item_name,model.getTo_user_name()+":");
        //状态信息
        holder.text(R.id.tv_item_ill_note,model.getChat_note());

        //0接诊  1问诊
        int ask_flag = model.getAsk_flag();
        // Any flag other than 0 or 1 leaves the label text from the layout unchanged.
        if (ask_flag==0){
            holder.text(R.id.tv_item_type,"接诊");
        }else if (ask_flag==1){
            holder.text(R.id.tv_item_type,"问诊");
        }


        View tv_item_type = holder.itemView.findViewById(R.id.tv_item_type);
        //点击进入问诊详情或聊天界面
        tv_item_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flag 0 opens InquiryDetailsActivity with askid under the iuid key. isAccepts is
                // always true in this branch because the flag was just checked to be 0.
                if (model.getAsk_flag()==0) { //接诊
                    Intent intent = new Intent(context, InquiryDetailsActivity.class);
                    intent.putExtra("askFlag",model.getAsk_flag());
                    intent.putExtra("iuid",model.getAskid());
                    intent.putExtra("session_id",model.getSession_id());
                    intent.putExtra("isAccepts",model.getAsk_flag() == 0 ? true : false);
                    context.startActivity(intent);
                }else if (model.getAsk_flag()==1){ //问诊
                    // Flag 1 passes askIUID, a different getter from the askid used above, along
                    // with the peer's id, name, patient id and session. Any other flag makes the
                    // tap do nothing.
                    Intent intent = new Intent(context, MessageDetailActivity.class);
                    intent.putExtra("touserId",model.getTouserid());
                    intent.putExtra("askId",model.getAskIUID());
                    intent.putExtra("touserName",model.getTo_user_name());
                    intent.putExtra("patientid",model.getPatientid());
                    intent.putExtra("session_id",model.getSession_id());
                    context.startActivity(intent);
                }
            }
        });
    }
}
