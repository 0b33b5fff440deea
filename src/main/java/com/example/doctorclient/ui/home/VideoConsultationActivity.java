/*
 * Lists the doctor's video rooms and routes to the create and join screens. init builds the
 * adapter and loads the list once, and the create button also hands getRoomList to
 * CreateConsultsActivity so the list can load again. Rooms come from
 * api/v1/Videomeet/getVideoRoomList with the session cookie and token headers, and they are shown
 * only when the reply's code is 1.
 */
package com.example.doctorclient.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.SelectVideoConsultaAdapter;
import com.example.doctorclient.event.VieoConsultaInfoDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

/**
 * The doctor's video meeting rooms; opens the create and join screens (a tapped room prefills the
 * join screen's room number).
 */
public class VideoConsultationActivity extends UserBaseActivity {
    /**
     * These three views are filled by VideoConsultationActivity_ViewBinding, so they are null
     * before binding and after unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.rv_video_consulta)
    RecyclerView recyclerView;

    private SelectVideoConsultaAdapter adapter;

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_videoconsultation_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // The status bar area is taken by the top_view view and uses dark text.
        mImmersionBar.statusBarView(R.id.top_view).navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("VideoConsultationActivity")
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("视频会议");
    }

    @Override
    protected void init() {
        super.init();
        adapter = new SelectVideoConsultaAdapter(this, this);
        // A tapped room opens the join screen with its roomid under the roomId extra, read from
        // the adapter's current data at that position.
        adapter.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(mContext, JoinVideoConferenceActivity.class)
                .putExtra("roomId", adapter.getAllData().get(position).getRoomid())));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // First load of the list; later loads come only through the listener set when creating a
        // room.
        getRoomList();
    }

    @OnClick({R.id.tv_create_conference, R.id.tv_join_conference})
    void OnClick(View view) {
        if (view.getId() == R.id.tv_create_conference) {
            // CreateConsultsActivity calls this listener unchecked once the room is made.
            CreateConsultsActivity.setOnClickListener(this::getRoomList);
            jumpActivityNotFinish(mContext, CreateConsultsActivity.class);
        } else {
            jumpActivityNotFinish(mContext, JoinVideoConferenceActivity.class);
        }
    }

    private void getRoomList() {
        // Without a network it returns without making any request, and the list keeps what it
        // showed.
        if (!CheckNetwork.checkNetwork2(mContext)) {
            return;
        }
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "api/v1/Videomeet/getVideoRoomList")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .build().execute(new StringCallback() {
            // Network failures are ignored, leaving the current list.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject object = JSON.parseObject(response);
                // Example: a reply of {code:1, data:[...]} refreshes the list; any other code
                // shows msg as a toast and leaves the list unchanged.
                if (object.getInteger("code") == 1) {
                    // The data field is turned back into a JSON string and read by Gson as a List
                    // of VieoConsultaInfoDto through a TypeToken, which keeps the element type.
                    List<VieoConsultaInfoDto> rooms = new Gson().fromJson(object.getString("data"), new TypeToken<List<VieoConsultaInfoDto>>() {
                    }.getType());
                    adapter.refresh(rooms);
                } else {
                    showNormalToast(object.getString("msg"));
                }
            }
        });
    }
}
