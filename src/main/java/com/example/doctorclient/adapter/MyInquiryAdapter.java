/*
 * Binds consultation rows from fastjson JSONObjects and routes taps through open, which reads the
 * row's ask_flag and the isPatient mode to choose the target screen and its extras; row clicks are
 * wired once in the constructor.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.message.MessageDetailActivity;
import com.example.doctorclient.ui.mine.inquiry.InquiryDetailsActivity;
import com.example.doctorclient.ui.mine.inquiry.InquiryDetailsActivity2;
import com.lgh.huanglib.util.config.GlideUtil;

/**
 * Consultation rows: a pending one opens the details to accept it, a running one the chat, an
 * ended one the read-only details. Patient rows always open the chat.
 */
public class MyInquiryAdapter extends BaseRecyclerAdapter<JSONObject> {
    /**
     * Indexed directly by ask_flag, so the flag must be 0, 1 or 2; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] STATES = {"待接诊", "问诊中", "已结束"};
    Context context;
    boolean isPatient;

    public MyInquiryAdapter(Context context, boolean isPatient) {
        super(R.layout.layout_item_inquiry);
        this.context = context;
        this.isPatient = isPatient;
        // The listener reads the adapter's mList at click time, so it sees the current data rather
        // than the list present at construction.
        setOnItemClickListener((parent, view, position, id) -> open(mList.get(position)));
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, JSONObject model, int position) {
        GlideUtil.setImage(context, WebUrlUtil.IMG_URL + model.getString("to_user_img"), (ImageView) holder.itemView.findViewById(R.id.iv_item_portrait), 0);
        holder.text(R.id.tv_item_name, model.getString("to_user_name"));
        holder.text(R.id.tv_item_note, model.getString("chat_note"));
        holder.text(R.id.tv_item_type, STATES[model.getIntValue("ask_flag")]);
    }

    private void open(JSONObject model) {
        Intent intent;
        int flag = model.getIntValue("ask_flag");
        // For a doctor, flag 1 goes to the chat, flag 0 opens InquiryDetailsActivity with
        // isAccepts true, and any other flag opens InquiryDetailsActivity2 with isAccepts false;
        // e.g. flag 2 sends askFlag 2 and iuid set to askid.
        if (isPatient || flag == 1) {
            intent = new Intent(context, MessageDetailActivity.class);
            intent.putExtra("touserId", model.getString("touserid"));
            intent.putExtra("askId", model.getString("askid"));
            intent.putExtra("touserName", model.getString("to_user_name"));
            intent.putExtra("patientid", model.getString("patientid"));
        } else {
            intent = new Intent(context, flag == 0 ? InquiryDetailsActivity.class : InquiryDetailsActivity2.class);
            intent.putExtra("askFlag", flag);
            intent.putExtra("isAccepts", flag == 0);
            intent.putExtra("iuid", model.getString("askid"));
        }
        // session_id is added for every target screen.
        intent.putExtra("session_id", model.getString("session_id"));
        context.startActivity(intent);
    }
}
