/*
 * Runs one private RongIM conversation with touserId, keeping the on-screen list adapter.mList
 * ordered oldest first. History pages are inserted at the top, and every new message is added at
 * the bottom, whether it was received or sent. Sending goes through send(), which puts the message
 * on the list only after Rong reports success; pictures are first uploaded to the server, and the
 * returned address goes into the image message. Server calls go through post(), which adds
 * session_id. The receive listener is installed in init and cleared in onDestroy.
 */
package com.example.doctorclient.ui.message;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.MessageAdapter;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.mine.inquiry.InquiryDetailsActivity;
import com.example.doctorclient.ui.mine.inquiry.PrescriptionActivity;
import com.example.doctorclient.ui.mine.inquiry.SelectNewPrescriptionDetailsActivity;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.dialog.BottomListDialog;
import com.example.doctorclient.util.recoder.view.AudioRecorderButton;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import okhttp3.Call;

/**
 * The chat with a patient (extras touserId, askId, touserName, session_id): the
 * history (pull down for older messages), text, voice and pictures; the "+" panel also writes a
 * prescription and ends the consultation.
 */
public class MessageDetailActivity extends UserBaseActivity<BaseAction> {

    /**
     * Request codes that let onActivityResult tell the picked picture apart from the return of the
     * prescription editor.
     */
    private static final int REQUEST_PHOTO = 100;
    private static final int REQUEST_PRESCRIPTION = 101;

    Toolbar toolbar;
    TextView titleTv;
    TextView f_title_right;
    ImageView message_start;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    EditText editText;
    TextView sendTv;
    TextView addTv;
    LinearLayout addLl;
    AudioRecorderButton bt_audiorecorder;
    Button bt_switchingig;
    ViewPager message_viewpage;
    ViewGroup viewGroup;

    /**
     * touserId is the Rong target for sending, history and filtering of incoming messages. askId
     * goes to the server and to other screens as iuid. session_id is added to every post().
     */
    private String touserId;
    private String askId;
    private String session_id;
    private MessageAdapter adapter;

    @Override
    public int intiLayout() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<Activity>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        touserId = intent.getStringExtra("touserId");
        askId = intent.getStringExtra("askId");
        session_id = intent.getStringExtra("session_id");
        titleTv.setText(intent.getStringExtra("touserName"));
        adapter = new MessageAdapter(this);
        recyclerView.setAdapter(adapter);
        // Each pull-down asks for the next older page; loadHistory works out the anchor from the
        // current list.
        refreshLayout.setOnRefreshListener(refreshLayout -> loadHistory());
        // The recorded length is rounded to whole seconds, e.g. 3.6 becomes 4 and 3.4 becomes 3.
        bt_audiorecorder.setAudioFinishRecorderListener((seconds, filePath) ->
                send(VoiceMessage.obtain(Uri.fromFile(new File(filePath)), Math.round(seconds))));
        RongIMClient.setOnReceiveMessageListener((message, left) -> {
            // Only messages from this patient's conversation are added. Messages for any other
            // target are left out of this screen.
            if (message.getTargetId().equals(touserId)) {
                add(message);
            }
            return false;
        });
        loadHistory();
    }

    @Override
    protected void onDestroy() {
        // Cleared so that messages arriving after the screen is gone no longer reach this adapter.
        RongIMClient.setOnReceiveMessageListener(null);
        super.onDestroy();
    }

    /** The 20 messages before the oldest one shown (the newest 20 at first). */
    private void loadHistory() {
        // The anchor is the messageId of the top (oldest) entry. It is -1 when the list is empty,
        // which makes the callback below scroll to the bottom.
        int oldest = adapter.mList.isEmpty() ? -1 : adapter.mList.get(0).getMessageId();
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, touserId, oldest, 20,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        refreshLayout.finishRefresh();
                        // Reversed so that the page runs oldest to newest before it is inserted at
                        // index 0. For example, a page of ids 30 down to 11 goes in as 11..30,
                        // just above the previous top entry 31.
                        Collections.reverse(messages);
                        adapter.mList.addAll(0, messages);
                        adapter.notifyDataSetChanged();
                        // Only the first page jumps to the newest message; loading older pages
                        // does not change the scroll position.
                        if (oldest < 0) {
                            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // The refresh spinner is stopped on failure too, otherwise the pull-down
                        // would stay in its loading state.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Shared by received and successfully sent messages, so both end up at the bottom and in view.
     */
    private void add(Message message) {
        adapter.mList.add(message);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * The message joins the list only in onSuccess. A failed send only shows a toast, and nothing
     * is added.
     */
    private void send(MessageContent content) {
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, touserId, content, null, null,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                        add(message);
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        showNormalToast("发送失败");
                    }
                });
    }

    private PostFormBuilder post(String path) {
        // Every server request from this screen carries the conversation's session_id.
        return Utilt.post(path).addParams("session_id", session_id);
    }

    /** The server marks the consultation ended; the chat closes. */
    private void endSession() {
        // A network failure here is ignored: the screen stays open and no message is shown.
        post("Ask/endAsk").addParams("iuid", askId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject object = JSON.parseObject(response);
                showNormalToast(object.getString("msg"));
                if (object.getIntValue("code") == 1) {
                    finish();
                }
            }
        });
    }

    /** Uploads the picture to the server and sends its address. */
    private void sendImage(File file) {
        // The server stores the file and returns, in data, a path that is appended to
        // WebUrlUtil.IMG_URL to form the remote address. The local file Uri is kept as both the
        // thumbnail and the local image.
        post("Ask/uploadChatImg").addFile("file", file.getName(), file).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNormalToast("图片上传失败");
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject object = JSON.parseObject(response);
                // Only code 1 leads to a Rong image message. Any other code shows the server's
                // msg, and nothing is sent.
                if (object.getIntValue("code") == 1) {
                    Uri local = Uri.fromFile(file);
                    ImageMessage message = ImageMessage.obtain(local, local);
                    message.setRemoteUri(Uri.parse(WebUrlUtil.IMG_URL + object.getString("data")));
                    send(message);
                } else {
                    showNormalToast(object.getString("msg"));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked image is sent; any further picks are ignored.
        if (requestCode == REQUEST_PHOTO && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            sendImage(new File(images.get(0).path));
        } else if (requestCode == REQUEST_PRESCRIPTION && resultCode == 2) {
            // the prescription (and diagnosis) messages sent meanwhile
            adapter.mList.clear();
            // With the list cleared, loadHistory anchors at -1, so the newest page reloads and
            // scrolls to the bottom.
            loadHistory();
        }
    }

    /**
     * Click handler for the chat controls, dispatched by view id.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.edit_direct:
                addLl.setVisibility(View.GONE);
                break;
            case R.id.tv_send:
                // The text is trimmed. Whitespace-only input sends nothing and leaves the field as
                // it is.
                String text = editText.getText().toString().trim();
                if (!text.isEmpty()) {
                    send(TextMessage.obtain(text));
                    // The field is cleared as soon as the send is requested, before Rong reports
                    // the result.
                    editText.setText("");
                }
                break;
            case R.id.tv_add:
                // The keyboard is hidden before the panel is toggled, so the two do not overlap.
                hideInput();
                addLl.setVisibility(addLl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.bt_switchingig:
                // voice is true when the recorder is currently hidden, i.e. the tap switches to
                // voice input. The button label then names the other mode.
                boolean voice = bt_audiorecorder.getVisibility() != View.VISIBLE;
                bt_audiorecorder.setVisibility(voice ? View.VISIBLE : View.GONE);
                editText.setVisibility(voice ? View.GONE : View.VISIBLE);
                sendTv.setVisibility(voice ? View.GONE : View.VISIBLE);
                bt_switchingig.setText(voice ? "键盘" : "语音");
                // The microphone permission is requested only when switching to voice and only
                // while it is not granted.
                if (voice && ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                }
                break;
            case R.id.ll_title_name:
                startActivity(new Intent(this, PrescriptionActivity.class).putExtra("iuid", askId));
                break;
            case R.id.ll_info:
                startActivity(new Intent(this, InquiryDetailsActivity.class).putExtra("iuid", askId));
                break;
            case R.id.tv_photograph:
                startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_PHOTO);
                break;
            case R.id.tv_end_session:
                endSession();
                break;
            // The chosen attribute's value is parsed as a number and lowered by one, so value "1"
            // opens position 0. The editor's return comes back with REQUEST_PRESCRIPTION.
            case R.id.tv_prescription:
                // the type first (普通处方, 中药饮片, 中药颗粒), then the prescription editor
                BottomListDialog.show(this, Utilt.getPrescriptionAttribute(), false, type -> startActivityForResult(
                        new Intent(this, SelectNewPrescriptionDetailsActivity.class).putExtra("position", Integer.parseInt(type.getValue()) - 1)
                                .putExtra("iuid", askId).putExtra("session_id", session_id).putExtra("isMessge", true)
                                .putExtra("touserId", touserId).putExtra("touserName", titleTv.getText().toString())
                                .putExtra("patientid", getIntent().getStringExtra("patientid")), REQUEST_PRESCRIPTION));
                break;
        }
    }
}
