/*
 * Shows the doctor's balance and is the way into the income details and withdrawal screens.
 * getIncome runs on every resume and stores the money and rate from a successful reply, writing
 * the balance to two decimals. A tap on the withdrawal row hands those stored values to
 * WithdrawalActivity as double extras. The details row opens IncomeDetailsActivity. No loading
 * dialog is used, and a network error is ignored, so the last values stay on screen.
 */
package com.example.doctorclient.ui.mine.income;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;

//收入: the balance, the way to the details and to a withdrawal
public class IncomeActivity extends UserBaseActivity {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.tv_income_amount)
    TextView incomeAmountTv;

    /**
     * Stays 0 until the first successful reply, so a tap on withdrawal before then passes a
     * balance of 0.
     */
    private double money;
    /** Share of a withdrawal kept as the handling charge. */
    private double rate;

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
        titleTv.setText("收入");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each return, so a withdrawal shows in the balance.
        getIncome();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_income;
    }

    @OnClick({R.id.rl_withdrawal, R.id.rl_billing_details})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_withdrawal:
                // The other screen reads these values with getDoubleExtra under the same keys.
                startActivity(new Intent(mContext, WithdrawalActivity.class).putExtra("money", money).putExtra("rate", rate));
                break;
            case R.id.rl_billing_details:
                // When that screen closes, this one resumes and loads the balance again.
                jumpActivityNotFinish(mContext, IncomeDetailsActivity.class);
                break;
        }
    }

    private void getIncome() {
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "DMine/getIncome")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .build().execute(new StringCallback() {
            // Failures are not reported; money, rate and the shown balance keep their previous
            // values.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject object = JSON.parseObject(response);
                if (object.getIntValue("code") == 1) {
                    // getDoubleValue gives 0 for a missing key. Example: a money of 123.456 is
                    // shown as "123.46".
                    money = object.getJSONObject("data").getDoubleValue("money");
                    rate = object.getJSONObject("data").getDoubleValue("rate");
                    incomeAmountTv.setText(String.format("%.2f", money));
                } else {
                    // For a code other than 1 only msg is toasted, and the stored values are left
                    // as they were.
                    showNormalToast(object.getString("msg"));
                }
            }
        });
    }
}
