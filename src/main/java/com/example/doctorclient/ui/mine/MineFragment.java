/*
 * Holds the mine page's header and its entry rows. Each time the page becomes visible, it either
 * asks QuestionSettingAction for the user info (when logged in) or falls back to the logged-out
 * header. getUserInfoSuccessful keeps the returned DataBean in info, and onClick reads info for
 * the extras of the user info and settings screens. onResume registers the action and onPause
 * unregisters it.
 */
package com.example.doctorclient.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.QuestionSettingAction;
import com.example.doctorclient.event.DocMvAndUserInfoDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.QuestionSettingView;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.ui.mine.healthmanagement.HealthJournalActivity;
import com.example.doctorclient.ui.mine.inquiry.MyInquiryActivity;
import com.example.doctorclient.ui.mine.healthmanagement.LoadingRecordActivity;
import com.example.doctorclient.ui.mine.income.IncomeActivity;
import com.example.doctorclient.util.base.UserBaseFragment;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.config.GlideUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * The mine page (MainActivity page 3): the doctor's name and avatar, and one entry per screen
 * that only this page opens. An entry is a row in ll_mine_entries plus a case in onClick.
 */
public class MineFragment extends UserBaseFragment<QuestionSettingAction> implements QuestionSettingView, View.OnClickListener {

    /**
     * info is null until user info arrives and again after onLigonError; onClick works around both
     * cases.
     */
    private View view;
    private ImageView avatarIv;
    private TextView nameTv;
    private DocMvAndUserInfoDto.DataBean info;

    @Override
    protected QuestionSettingAction initAction() {
        // The host Context is cast to RxAppCompatActivity, so this fragment must sit in such an
        // activity.
        return new QuestionSettingAction((RxAppCompatActivity) getContext(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        binding();
        return view;
    }

    @Override
    protected void initialize() {
        avatarIv = view.findViewById(R.id.iv_mine_avatar);
        nameTv = view.findViewById(R.id.tv_mine_name);
        nameTv.setOnClickListener(this);
        ViewGroup entries = view.findViewById(R.id.ll_mine_entries);
        // Every direct child of ll_mine_entries gets this listener, so each row id must have a
        // matching case below.
        for (int i = 0; i < entries.getChildCount(); i++) {
            entries.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (!isVisible) {
            return;
        }
        // Checked on every visibility change, so logging in or out elsewhere shows up the next
        // time the page appears.
        if (MySp.iSLoginLive(mContext)) {
            getUserInfo();
        } else {
            onLigonError();
        }
    }

    /** Every entry, and the name when logged out, needs a login first. */
    @Override
    public void onClick(View v) {
        // When logged out, any click opens LoginActivity without finishing the host, and the
        // switch is skipped.
        if (!MySp.iSLoginLive(mContext)) {
            jumpActivityNotFinish(mContext, LoginActivity.class);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_mine_homepage:
                startActivity(new Intent(mContext, HomePageActivity.class));
                break;
            case R.id.tv_mine_userinfo:
                // show_flag falls back to 0 while info has not loaded.
                startActivity(new Intent(mContext, UserInfo1Activity.class).putExtra("show_flag", info == null ? 0 : info.getShow_flag()));
                break;
            case R.id.tv_mine_question_setting:
                startActivity(new Intent(mContext, QuestionSettingActivity.class));
                break;
            case R.id.tv_mine_setting:
                Intent intent = new Intent(mContext, SettingActivity.class);
                // fact_price and time are added only when info is loaded, otherwise
                // SettingActivity gets neither. Ask_timelen is cast to long before being put.
                if (info != null) {
                    intent.putExtra("fact_price", info.getFact_price()).putExtra("time", (long) info.getAsk_timelen());
                }
                startActivity(intent);
                break;
            case R.id.tv_mine_inquiry:
                startActivity(new Intent(mContext, MyInquiryActivity.class));
                break;
            case R.id.tv_mine_health_journal:
                startActivity(new Intent(mContext, HealthJournalActivity.class));
                break;
            case R.id.tv_mine_loading_record:
                startActivity(new Intent(mContext, LoadingRecordActivity.class));
                break;
            case R.id.tv_mine_income:
                startActivity(new Intent(mContext, IncomeActivity.class));
                break;
            case R.id.tv_mine_invitation:
                startActivity(new Intent(mContext, InvitationActivity.class));
                break;
        }
    }

    @Override
    public void getUserInfo() {
        // Offline, no request is made and the header stays as it was.
        if (CheckNetwork.checkNetwork2(mContext)) {
            baseAction.getUserInfo();
        }
    }

    @Override
    public void getUserInfoSuccessful(DocMvAndUserInfoDto dto) {
        // info is replaced even when the reply has no data, but the header changes only when data
        // is present.
        info = dto.getData();
        if (info != null) {
            nameTv.setText(info.getName());
            // Settings' 接收消息 switch opens from this copy.
            MySp.setMessage(mContext, info.getAsk_flag() != 0);
            // The avatar address is IMG_URL followed by the_img, drawn as a circle.
            GlideUtil.setImageCircle(mContext, WebUrlUtil.IMG_URL + info.getThe_img(), avatarIv, 0);
        }
    }

    /** Logged out, or the server dropped the session: the login prompt. */
    @Override
    public void onLigonError() {
        // The stored token is cleared, so iSLoginLive can treat the user as logged out on later
        // checks.
        MySp.setToken(mContext, null);
        info = null;
        nameTv.setText("请登录");
        avatarIv.setImageDrawable(null);
    }

    @Override
    public void onError(String message, int code) {
        showToast(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered while resumed and unregistered in onPause, so the two calls stay paired.
        baseAction.toRegister();
    }

    @Override
    public void onPause() {
        super.onPause();
        baseAction.toUnregister();
    }
}
