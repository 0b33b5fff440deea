/*
 * Joins a video conference by room number and password. A tap on the join button checks the input
 * and hands both values to the action. The JSON reply comes back through joinRoomSuccessful, which
 * keeps the returned user id and then checks the mandatory permission set. The room connection
 * starts once every permission in that set is granted: at once if they already are, or later from
 * onRequestPermissionsResult. The action is registered while the screen is resumed and
 * unregistered on pause.
 */
package com.example.doctorclient.ui.home;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.JoinVideoConferenceAction;
import com.example.doctorclient.ui.impl.JoinVideoConferenceView;
import com.example.doctorclient.util.RongIMUtil.RongRoomUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class JoinVideoConferenceActivity extends UserBaseActivity<JoinVideoConferenceAction> implements JoinVideoConferenceView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;

    @BindView(R.id.et_user_name)
    TextView et_user_name;//用户昵称
    @BindView(R.id.et_conuslts_name)
    EditText et_conuslts_name;//会议房间号
    @BindView(R.id.et_visitor_code)
    EditText et_visitor_code;//会议密码
    /**
     * Permissions still missing. The list is created in checkPermissions and refilled from each
     * permission result.
     */
    List<String> unGrantedPermissions;
    /**
     * User id read from a successful join reply. It is passed to connectToRoom together with the
     * room number.
     */
    private String adminId="";
    //权限
    private static final String[] MANDATORY_PERMISSIONS = {"android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.RECORD_AUDIO", "android.permission.INTERNET", "android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.BLUETOOTH_ADMIN", "android.permission.BLUETOOTH"};

    @Override
    protected JoinVideoConferenceAction initAction() {
        return new JoinVideoConferenceAction(this, this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_joinvideoconference_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stack holds only a weak reference, so registering here does not by itself keep a
        // finished activity in memory.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void init() {
        super.init();
        // Both context fields are set before initViews, which reads saved preferences through
        // mContext.
        mActicity = this;
        mContext = this;
        initViews();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();

        mImmersionBar.statusBarView(R.id.top_view).navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("CreateConsultsActivity")
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("加入会议");
    }

    /**
     * Fills the nickname from saved preferences. The room number is prefilled only when the
     * launching intent carries a non-null, non-empty roomId extra; otherwise the field keeps its
     * layout content.
     */
    private void initViews() {
        et_user_name.setText(MySp.getRoogUserName(mContext));
        if(getIntent().getStringExtra("roomId") != null && !getIntent().getStringExtra("roomId").isEmpty()) {
            et_conuslts_name.setText(getIntent().getStringExtra("roomId"));
        }
    }


    @OnClick({R.id.tv_join_conference})
    void OnClick(View view) {
        if(view.getId() == R.id.tv_join_conference)
            {//加入会议
            joinRoom();
        }
    }

    @Override
    public void joinRoom() {
        if(et_conuslts_name.getText().toString().isEmpty()){
            showNormalToast("请输入会议房间号");
        }else{
            if(et_visitor_code.getText().toString().isEmpty()){
                showNormalToast("请输入会议密码");
            }else{
                if(CheckNetwork.checkNetwork2(mContext)){
                    baseAction.joinRoom(et_conuslts_name.getText().toString(),et_visitor_code.getText().toString());
                }
            }
        }
    }

    @Override
    public void joinRoomSuccessful(String result) {
        JSONObject jsonObject = JSON.parseObject(result);
        if(jsonObject.getInteger("code")==1){
            adminId=jsonObject.getString("userid");
            checkPermissions();
        }else{//1为成功
            showNormalToast(jsonObject.getString("msg"));
        }
    }

    /**
     * Collects each permission that is not yet granted, in MANDATORY_PERMISSIONS order. With none
     * missing it connects right away; otherwise it asks for just the missing ones, and the answer
     * arrives in onRequestPermissionsResult. For example, with only CAMERA and RECORD_AUDIO
     * missing, the request names RECORD_AUDIO and then CAMERA.
     */
    private void checkPermissions() {
        unGrantedPermissions = new ArrayList<>();
        String[] permissions = MANDATORY_PERMISSIONS;

        for(int i = 0; i < permissions.length; ++i) {
            String perm = permissions[i];
            if (ContextCompat.checkSelfPermission(this.mContext, perm) != PackageManager.PERMISSION_GRANTED) {
                unGrantedPermissions.add(perm);
            }
        }

        if (unGrantedPermissions.size() == 0) {
            // The room number is read from the input field at this moment, and adminId comes from
            // the join reply.
            RongRoomUtil.getInstance().connectToRoom(mContext,mActicity,et_conuslts_name.getText().toString(),adminId,false);
        } else {
            // Request code 0 is reused for the re-request below. onRequestPermissionsResult does
            // not look at it.
            ActivityCompat.requestPermissions(this.mActicity, unGrantedPermissions.toArray(new String[unGrantedPermissions.size()]), 0);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The list is rebuilt from this result alone.
        this.unGrantedPermissions.clear();
        for(int i = 0; i < permissions.length; ++i) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                this.unGrantedPermissions.add(permissions[i]);
            }
        }

        if (this.unGrantedPermissions.size() > 0) {
            List<String> again = new ArrayList<>();
            for (String perm : this.unGrantedPermissions) {
                // Right after a denial, false means the system will not show the dialog again, so
                // a toast names the permission instead. Otherwise the denied permissions are
                // requested again, all in one request.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this.mActicity, perm)) {
                    Toast.makeText(this.mActicity, this.getString(R.string.PermissionStr) + perm + this.getString(R.string.plsopenit), Toast.LENGTH_SHORT).show();
                    continue;
                }
                again.add(perm);
            }
            // When every denied permission only got a toast, no new request is made. Another tap
            // on join restarts the whole flow.
            if (!again.isEmpty()) {
                ActivityCompat.requestPermissions(this.mActicity, again.toArray(new String[0]), 0);
            }
        } else {
            // Nothing in this result was denied, but a cancelled dialog answers with empty arrays
            // and a re-request names only some permissions: every mandatory one must be granted.
            for (String perm : MANDATORY_PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(this.mContext, perm) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            // This is the second of the two places that connect. Like the one in checkPermissions,
            // it is reached only with the full mandatory set granted.
            RongRoomUtil.getInstance().connectToRoom(mContext,mActicity,et_conuslts_name.getText().toString(),adminId,false);
        }
    }

    @Override
    public void onError(String errMsg, int code) {

    }

    @Override
    public void onLigonError() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (baseAction!=null){
            baseAction.toRegister();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction!=null){
            baseAction.toUnregister();
        }
    }
}
