/*
 * Binds each Rong IM library Message into one row whose layout root is a LinearLayout; the
 * direction sets alignment and bubble color, then the content's class picks image, voice or text
 * handling.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.ui.message.ImageDetailActivity;
import com.lgh.huanglib.util.config.GlideUtil;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * Chat rows: own messages on the right, the patient's on the left. A picture opens the image
 * viewer, a voice message plays; prescription ("drug") and diagnosis ("diag") messages are marked.
 */
public class MessageAdapter extends BaseRecyclerAdapter<Message> {
    Context context;

    public MessageAdapter(Context context) {
        super(R.layout.layout_item_message);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, Message model, int position) {
        // Rows are not recycled because the branches below change visibility and click listeners
        // without resetting them; a reused view could otherwise keep an image shown or a text
        // hidden from an earlier message.
        holder.setIsRecyclable(false);
        boolean send = model.getMessageDirection() == Message.MessageDirection.SEND;
        ((LinearLayout) holder.itemView).setGravity(send ? Gravity.END : Gravity.START);
        TextView text = holder.itemView.findViewById(R.id.tv_item_msg);
        text.setBackgroundResource(send ? R.color.chat_send : R.color.white);
        if (model.getContent() instanceof ImageMessage) {
            // The picture loads from the message's remote URI, the same string handed to the
            // viewer under extra "url".
            String url = ((ImageMessage) model.getContent()).getRemoteUri().toString();
            ImageView image = holder.itemView.findViewById(R.id.iv_item_msg);
            text.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            GlideUtil.setImage(context, url, image, 0);
            image.setOnClickListener(v -> context.startActivity(new Intent(context, ImageDetailActivity.class).putExtra("url", url)));
        } else if (model.getContent() instanceof VoiceMessage) {
            VoiceMessage voice = (VoiceMessage) model.getContent();
            text.setText("语音 " + voice.getDuration() + "\"");
            text.setOnClickListener(v -> {
                // MediaPlayer.create returns null when the audio can't be prepared, and the tap
                // then does nothing; each tap makes a new player that releases itself when
                // playback completes.
                MediaPlayer player = MediaPlayer.create(context, voice.getUri());
                if (player != null) {
                    player.setOnCompletionListener(MediaPlayer::release);
                    player.start();
                }
            });
        } else {
            // Any content that is neither image nor voice must be a TextMessage, or this cast
            // throws.
            TextMessage message = (TextMessage) model.getContent();
            // Calling equals on the literal keeps a null extra from failing; for example extra
            // "diag" with content "头痛" shows "[诊断] 头痛".
            String mark = "drug".equals(message.getExtra()) ? "[处方] " : "diag".equals(message.getExtra()) ? "[诊断] " : "";
            text.setText(mark + message.getContent());
        }
    }
}
