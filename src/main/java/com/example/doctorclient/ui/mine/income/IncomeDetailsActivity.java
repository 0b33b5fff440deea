/*
 * Lists the doctor's income records from DMine/getIncomeDetails in a vertical RecyclerView. One
 * IncomeDetailsAdapter is created with the activity and reused for every load. init attaches it
 * and does the first load, and each pull-down calls the same request again. Both the error and the
 * response path stop the refresh indicator first, and the reply is parsed with Gson into
 * IncomeDetailsListDto. Data that is not null goes to the adapter, otherwise a no-data toast is
 * shown.
 */
package com.example.doctorclient.ui.mine.income;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.IncomeDetailsAdapter;
import com.example.doctorclient.event.IncomeDetailsListDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.google.gson.Gson;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;

//收益明细: pulling the list down loads it again
public class IncomeDetailsActivity extends UserBaseActivity {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.rv_income_details)
    RecyclerView incomeDetailsRv;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    /**
     * Final and created with the activity, so init can attach it at once and every reload feeds
     * the same instance.
     */
    private final IncomeDetailsAdapter adapter = new IncomeDetailsAdapter();

    @Override
    protected BaseAction initAction() {
        return null;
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
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(true, 0.2f).init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("收益明细");
    }

    @Override
    protected void init() {
        super.init();
        // RecyclerView lays out no items without a layout manager.
        incomeDetailsRv.setLayoutManager(new LinearLayoutManager(mContext));
        incomeDetailsRv.setAdapter(adapter);
        // Each pull-down sends a new request; the indicator stops when that request's callback
        // runs.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getIncomeDetails());
        getIncomeDetails();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_income_details;
    }

    private void getIncomeDetails() {
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "DMine/getIncomeDetails")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Stopped on error too; otherwise the pull-down indicator would keep spinning.
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(String response, int id) {
                mRefreshLayout.finishRefresh();
                // The reply code is not checked here, only data: a failure reply that has no data
                // falls into the no-data toast.
                IncomeDetailsListDto dto = new Gson().fromJson(response, IncomeDetailsListDto.class);
                if (dto.getData() != null) {
                    // The parsed list is handed to the adapter, which keeps it across later loads.
                    adapter.refresh(dto.getData());
                } else {
                    showNormalToast("暂无数据");
                }
            }
        });
    }
}
