package com.example.doctorclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.MyInquiryDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.message.MessageDetailActivity;
import com.example.doctorclient.ui.mine.inquiry.InquiryDetailsActivity;
import com.example.doctorclient.ui.mine.inquiry.InquiryDetailsActivity2;
import com.lgh.huanglib.util.config.GlideUtil;

/**
 * Consultation rows: a pending one opens the details to accept it, a running one the chat, an
 * ended one the read-only details. Patient rows always open the chat.
 */
public class MyInquiryAdapter extends BaseRecyclerAdapter<MyInquiryDto.DataBean> {
    private static final String[] STATES = {"待接诊", "问诊中", "已结束"};
    Context context;
    boolean isPatient;

    public MyInquiryAdapter(Context context, boolean isPatient) {
        super(R.layout.layout_item_inquiry);
        this.context = context;
        this.isPatient = isPatient;
        setOnItemClickListener((parent, view, position, id) -> open(mList.get(position)));
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, MyInquiryDto.DataBean model, int position) {
        GlideUtil.setImage(context, WebUrlUtil.IMG_URL + model.getTo_user_img(), (ImageView) holder.itemView.findViewById(R.id.iv_item_portrait), 0);
        holder.text(R.id.tv_item_name, model.getTo_user_name());
        holder.text(R.id.tv_item_note, model.getChat_note());
        holder.text(R.id.tv_item_type, STATES[model.getAsk_flag()]);
    }

    private void open(MyInquiryDto.DataBean model) {
        Intent intent;
        if (isPatient || model.getAsk_flag() == 1) {
            intent = new Intent(context, MessageDetailActivity.class);
            intent.putExtra("touserId", model.getTouserid());
            intent.putExtra("askId", model.getAskid());
            intent.putExtra("touserName", model.getTo_user_name());
            intent.putExtra("patientid", model.getPatientid());
        } else if (model.getAsk_flag() == 0) {
            intent = new Intent(context, InquiryDetailsActivity.class);
            intent.putExtra("askFlag", model.getAsk_flag());
            intent.putExtra("isAccepts", true);
        } else {
            intent = new Intent(context, InquiryDetailsActivity2.class);
        }
        intent.putExtra("iuid", model.getAskid());
        intent.putExtra("session_id", model.getSession_id());
        context.startActivity(intent);
    }
}
