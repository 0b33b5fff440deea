/*
 * Takes money out of the balance that IncomeActivity passes in. init reads money and rate from the
 * intent, taking 0 when they are missing, loads the bank names from withdrawal_banks and
 * preselects the first. It then refreshes the fee shown each time the amount text changes. The
 * withdraw button checks that the amount is above 0 and not above the balance, then posts the
 * amount and bank to DMine/withdrawal. A code of 1 closes the screen.
 */
package com.example.doctorclient.ui.mine.income;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.flyco.dialog.widget.NormalListDialog;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;

//提现: the balance and the fee rate come from IncomeActivity ("money", "rate")
public class WithdrawalActivity extends UserBaseActivity {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.tv_income_amount)
    TextView incomeAmountTv;
    @BindView(R.id.tv_handlingcharge)
    TextView tv_handlingcharge;
    @BindView(R.id.ed_withdrawal_amount)
    EditText ed_withdrawal_amount;

    /**
     * The balance from the intent is the upper limit checked before sending, and it is not
     * refreshed while this screen is open.
     */
    private double money;
    private double rate;
    /**
     * banks holds the names offered in the dialog; bank is the chosen one and is sent as the bank
     * value.
     */
    private String[] banks;
    private String bank;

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
        titleTv.setText("提现");
    }

    @Override
    protected void init() {
        super.init();
        money = getIntent().getDoubleExtra("money", 0);
        rate = getIntent().getDoubleExtra("rate", 0);
        banks = getResources().getStringArray(R.array.withdrawal_banks);
        // The array must have at least one entry, or this lookup throws when the screen starts.
        bank = banks[0];
        incomeAmountTv.setText(String.format("%.2f", money));
        ed_withdrawal_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with a rate of 0.006, typing 100 shows "0.60", and text that is not a
                // number shows "0.00".
                tv_handlingcharge.setText(String.format("%.2f", amount() * rate));
            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_withdrawal;
    }

    /** The amount typed, 0 when it is not a number. */
    private double amount() {
        try {
            // An empty field throws NumberFormatException here and so counts as 0.
            return Double.parseDouble(ed_withdrawal_amount.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @OnClick({R.id.ll_withdrawal_amount, R.id.ll_bank, R.id.tv_withdrawal})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_withdrawal_amount:
                ed_withdrawal_amount.requestFocus();
                break;
            case R.id.ll_bank:
                // A new dialog is built on each tap, from the same array that banks indexes.
                NormalListDialog dialog = new NormalListDialog(this, banks);
                dialog.title("选择到账银行").show();
                dialog.setOnOperItemClickL((parent, v, position, id) -> {
                    // position indexes banks because the dialog was built from that same array.
                    bank = banks[position];
                    ((TextView) findViewById(R.id.tv_bank)).setText(bank);
                    dialog.dismiss();
                });
                break;
            case R.id.tv_withdrawal:
                // Example: with a balance of 50.00, an empty field or 0 gives the first toast and
                // 60 gives the second; 50 is allowed.
                if (amount() <= 0) {
                    showNormalToast("请输入提现金额");
                } else if (amount() > money) {
                    showNormalToast("提现金额不能大于可提现余额");
                } else {
                    withdrawal();
                }
                break;
        }
    }

    private void withdrawal() {
        loadDialog();
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "DMine/withdrawal")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addParams("money", ed_withdrawal_amount.getText().toString())
                .addParams("bank", bank)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadError("网络异常，请稍后重试", mContext);
            }

            @Override
            public void onResponse(String response, int id) {
                loadDiss();
                JSONObject object = JSON.parseObject(response);
                // msg is shown for every code, and only code 1 closes the screen.
                showNormalToast(object.getString("msg"));
                if (object.getIntValue("code") == 1) {
                    finish();
                }
            }
        });
    }
}
