/*
 * Screen for creating a video consultation room. On start it asks the action for a new room number
 * and shows it. The user enters a visitor password and taps done, which sends the room number and
 * password through the action. If the reply has code 1, the screen notifies the static listener,
 * joins the room through RongRoomUtil and closes; any other reply shows the server's message.
 */
package com.example.doctorclient.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.CreateConsultsAction;
import com.example.doctorclient.event.ConsultsRoomDto;
import com.example.doctorclient.ui.impl.CreateConsultsView;
import com.example.doctorclient.util.RongIMUtil.RongRoomUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;

public class CreateConsultsActivity extends UserBaseActivity<CreateConsultsAction> implements CreateConsultsView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.et_conuslts_room)
    TextView et_conuslts_room;
    @BindView(R.id.et_visitor_code)
    EditText et_visitor_code;
    @BindView(R.id.tv_done_creat)
    TextView tv_done_creat;

    /**
     * Static, so it is shared by all instances and outlives any one screen. setOnClickListener
     * must be called before a create succeeds, because the success path calls this listener
     * without a check.
     */
    static OnClickListener onClickListener;

    public interface OnClickListener {
        void OnRoomSuccessfulClick();
    }

    @Override
    protected CreateConsultsAction initAction() {
        return new CreateConsultsAction(this, this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_createconsults_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<Activity>(this));
        binding();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = CreateConsultsActivity.this;
        mContext = this;
        getNewRoomid();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("CreateConsultsActivity").init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("创建会议");
    }

    @OnClick(R.id.tv_done_creat)
    void OnClick(View view) {
        if (view.getId() == R.id.tv_done_creat) {
            // An empty visitor password stops the request with a toast; the room number is not
            // checked here.
            if (et_visitor_code.getText().toString().isEmpty()) {
                showNormalToast("请设置访客密码");
                return;
            }
            addVideoRoom();
        }
    }


    @Override
    public void getNewRoomid() {
        // Both requests are sent only when the network check passes; without a connection nothing
        // happens.
        if (CheckNetwork.checkNetwork2(mContext))
            baseAction.getRoomID();
    }

    @Override
    public void getNewRoomidSuccessful(ConsultsRoomDto result) {
        // A null result, null data or an empty string leaves the room field unchanged.
        if (result != null && result.getData() != null && !result.getData().isEmpty())
            et_conuslts_room.setText(result.getData());
    }

    @Override
    public void addVideoRoom() {
        if (CheckNetwork.checkNetwork2(mContext))
            baseAction.addVideoRoom(et_conuslts_room.getText().toString(), et_visitor_code.getText().toString());
    }

    @Override
    public void addVideoRoomSuccessful(String result) {
        JSONObject jsonObject = JSON.parseObject(result);
        // For example, {"code":1} joins the room as the stored user and finishes the screen, while
        // {"code":0,"msg":"m"} shows m and keeps the screen open.
        if (jsonObject.getInteger("code") == 1) {
            onClickListener.OnRoomSuccessfulClick();
            RongRoomUtil.getInstance().connectToRoom(mContext, mActicity, et_conuslts_room.getText().toString(), MySp.getRoogUserId(mContext), false);
            finish();
        } else {
            showNormalToast(jsonObject.getString("msg"));
        }
    }

    @Override
    public void onError(String msg, int code) {

    }

    @Override
    public void onLigonError() {

    }

    public static void setOnClickListener(OnClickListener onClickListener) {
        CreateConsultsActivity.onClickListener = onClickListener;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The action is registered on each resume and unregistered on each pause, so it is
        // registered only while the screen is in front.
        if (null != baseAction) {
            baseAction.toRegister();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != baseAction) {
            baseAction.toUnregister();
        }
    }
}
