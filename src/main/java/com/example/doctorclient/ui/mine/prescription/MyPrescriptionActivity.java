/*
 * Shows the doctor's prescriptions under three tabs that share one RecyclerView. `load` marks the
 * chosen tab, asks the server for the list, with photo_flag set only on the third tab, and
 * installs a new adapter whose type depends on the tab. The activity acts as the item listener for
 * the first two tabs' adapters, so a delete there calls `deleItem`, which reloads the current tab
 * on success. A broadcast receiver, registered in onCreate and removed in onDestroy, reloads the
 * current tab when the "123" action arrives.
 */
package com.example.doctorclient.ui.mine.prescription;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.MyPrescriptionAdapter;
import com.example.doctorclient.adapter.MyPrescriptionsAdapter;
import com.example.doctorclient.adapter.PhotographPrescriptionAdapter;
import com.example.doctorclient.event.MyPrescriptionDto;
import com.example.doctorclient.event.MyPrescriptionsDto;
import com.example.doctorclient.event.PrescriptionListDto;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.impl.MyPrescriptionItemListener;
import com.google.gson.Gson;
import com.lgh.huanglib.util.base.ActivityStack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;

/**
 * The doctor's prescriptions (我的处方) in three tabs: each with patient, diagnosis and drugs
 * (MyPrescriptionsAdapter), what each earned (MyPrescriptionAdapter), and those written with photos
 * (PhotographPrescriptionAdapter). A row opens its details; an unpaid one can be deleted.
 */
public class MyPrescriptionActivity extends UserBaseActivity<BaseAction> implements MyPrescriptionItemListener {

    /**
     * A tab's index in this array is its number in load: 0 for prescriptions, 1 for income, 2 for
     * photo.
     */
    private static final int[] TABS = {R.id.tv_tab_prescription, R.id.tv_tab_income, R.id.tv_tab_photo};
    /**
     * The tab most recently requested, reused by the broadcast receiver and after a delete.
     */
    private int tab;
    private RecyclerView rv;
    /** The prescription editor sends "123" after a save: the tab shown is loaded again. */
    private final BroadcastReceiver saved = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            load(tab);
        }
    };

    @Override
    public int intiLayout() {
        return R.layout.activity_my_prescription;
    }

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is added to the shared activity stack through a weak reference, so the
        // stack does not by itself keep it alive.
        ActivityStack.getInstance().addActivity(new WeakReference<Activity>(this));
        binding();
        // From API 33, the flag overload is used with RECEIVER_NOT_EXPORTED, so only broadcasts
        // from within this app reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(saved, new IntentFilter("123"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(saved, new IntentFilter("123"));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate. Without it, the receiver
        // would outlive the activity.
        unregisterReceiver(saved);
        super.onDestroy();
    }

    @Override
    protected void init() {
        super.init();
        ((TextView) findViewById(R.id.f_title_tv)).setText("我的处方");
        // The listener is on the whole toolbar, so a tap anywhere on it closes the screen.
        findViewById(R.id.toolbar).setOnClickListener(v -> finish());
        rv = findViewById(R.id.rv_my_prescription);
        rv.setLayoutManager(new LinearLayoutManager(this));
        for (int i = 0; i < TABS.length; i++) {
            // A per-iteration copy, because the lambda needs an effectively final index.
            int t = i;
            findViewById(TABS[i]).setOnClickListener(v -> load(t));
        }
        load(0);
    }

    /** Shows tab t: the photo tab asks only for the prescriptions written with photos. */
    private void load(int t) {
        // The field is set before the request, so a broadcast that arrives while loading reloads
        // the new tab.
        tab = t;
        for (int i = 0; i < TABS.length; i++) {
            // Only the requested tab's view is marked selected.
            findViewById(TABS[i]).setSelected(i == t);
        }
        loadDialog();
        // Tabs 0 and 1 both send photo_flag "0" and receive the same data, which is parsed with
        // different DTOs. Only tab 2 sends "1".
        Utilt.post("Prescription/getMyPrescription").addParams("photo_flag", t == 2 ? "1" : "0").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On error, only the dialog is closed and the current list stays.
                loadDiss();
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog is closed before parsing, so it goes away whatever the outcome.
                loadDiss();
                JSONObject object = JSON.parseObject(response);
                // Any code other than 1 shows the server's msg and leaves the current adapter in
                // place.
                if (object.getIntValue("code") != 1) {
                    showNormalToast(object.getString("msg"));
                } else if (t == 0) {
                    // A new adapter is built on every load, with this activity as its item
                    // listener.
                    MyPrescriptionsAdapter adapter = new MyPrescriptionsAdapter(mContext);
                    adapter.setMyPrescriptionItemListener(MyPrescriptionActivity.this);
                    rv.setAdapter(adapter.refresh(new Gson().fromJson(response, MyPrescriptionsDto.class).getData()));
                } else if (t == 1) {
                    MyPrescriptionAdapter adapter = new MyPrescriptionAdapter(mContext);
                    adapter.setMyPrescriptionItemListener(MyPrescriptionActivity.this);
                    rv.setAdapter(adapter.refresh(new Gson().fromJson(response, MyPrescriptionDto.class).getData()));
                } else {
                    // The photo adapter gets no item listener, so its rows never reach deleItem
                    // through this activity.
                    rv.setAdapter(new PhotographPrescriptionAdapter(mContext).refresh(new Gson().fromJson(response, PrescriptionListDto.class).getData()));
                }
            }
        });
    }

    @Override
    public void deleItem(String iuid) {
        Utilt.post("Prescription/deletePrescription").addParams("iuid", iuid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject object = JSON.parseObject(response);
                showNormalToast(object.getString("msg"));
                if (object.getIntValue("code") == 1) {
                    load(tab);
                }
            }
        });
    }
}
