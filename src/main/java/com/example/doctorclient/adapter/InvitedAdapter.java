/*
 * Binds invited doctors into rows showing the nickname, the certification message and the
 * registration date.
 */
package com.example.doctorclient.adapter;

import android.content.Context;

import com.example.doctorclient.R;
import com.example.doctorclient.event.InvitedtionListDto;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InvitedAdapter extends BaseRecyclerAdapter<InvitedtionListDto.DataBean> {
    Context context;

    public InvitedAdapter(Context context) {
        super(R.layout.rv_invited_item);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, InvitedtionListDto.DataBean bean, int position) {
        holder.setIsRecyclable(false);

        holder.text(R.id.tv_invited_name, bean.getNicename());

        holder.text(R.id.tv_attestation, bean.getMsg());

        String registrationTime = bean.getRegistrationTime();

        if (registrationTime != null) {
            // Drops six leading and two trailing characters and parses the rest as epoch
            // milliseconds. Shorter or non-numeric values throw.
            String str = registrationTime.substring(6,registrationTime.length()-2);
            // Formats in the device's default time zone. A null time is set as it is.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            registrationTime =  sdf.format(new Date(Long.parseLong(str)));
        }

        holder.text(R.id.tv_invited_time, registrationTime);


    }
}
