/*
 * Lists the doctors this doctor invited. init sets up the list, then posts to
 * DMine/getInvitedDoctors with the session cookie and token. The reply, parsed with Gson into
 * InvitedtionListDto, fills the adapter once. When the reply has no data, a 暂无数据 toast is shown
 * instead.
 */
package com.example.doctorclient.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.InvitedAdapter;
import com.example.doctorclient.event.InvitedtionListDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.google.gson.Gson;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;

//我的邀请: the doctors this doctor invited
public class InvitationActivity extends UserBaseActivity {

    private InvitedAdapter adapter;

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WeakReference keeps the stack from holding the activity after it finishes.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // The status bar view top_view is set with dark icons at 0.2 alpha; the back arrow closes
        // the screen.
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(true, 0.2f).init();
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.f_title_tv)).setText("我的邀请");
    }

    @Override
    protected void init() {
        super.init();
        // The adapter is attached before the request starts, so the reply only has to call
        // refresh.
        adapter = new InvitedAdapter(mContext);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "DMine/getInvitedDoctors")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .build().execute(new StringCallback() {
            // Network failures are ignored: the list stays empty and no toast is shown.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                InvitedtionListDto dto = new Gson().fromJson(response, InvitedtionListDto.class);
                // A reply without data, e.g. when nobody has been invited, shows a toast instead
                // of filling the list.
                if (dto.getData() != null) {
                    adapter.refresh(dto.getData());
                } else {
                    showNormalToast("暂无数据");
                }
            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_invitation;
    }
}
