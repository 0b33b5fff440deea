/*
 * Shows a list of health diary entries fetched through HealthJournalAction. init builds the
 * RecyclerView adapter and then calls loadView, which asks the action for records. The action
 * answers through findHealthRecordSuccessful or onError, which this activity implements as
 * HealthJournalView. Registration with the action is switched on in onResume and off in onPause.
 */
package com.example.doctorclient.ui.mine.healthmanagement;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.HealthJournalAction;
import com.example.doctorclient.adapter.HealthJournalAdapter;
import com.example.doctorclient.event.HealthJournalDto;
import com.example.doctorclient.ui.impl.HealthJournalView;
import com.example.doctorclient.util.SpacesItemDecoration;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;

//健康日记
public class HealthJournalActivity extends UserBaseActivity<HealthJournalAction> implements HealthJournalView {





    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Created once in initAdapter and reused. findHealthRecordSuccessful calls refresh on it, so
     * it must exist before any result arrives.
     */
    private HealthJournalAdapter healthJournalAdapter;


    @Override
    protected HealthJournalAction initAction() {
        return new HealthJournalAction(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held only through a WeakReference, so ActivityStack can reach this screen without
        // keeping it alive after it is destroyed.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();

    }
    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar
                .statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("HealthJournalActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        titleTv.setText("健康日记");
    }

    @Override
    protected void init() {
        super.init();
        // initAdapter and findHealthRecord both read mContext and mActicity, so these two must be
        // set before the calls below.
        mContext = this;
        mActicity = this;
        // The adapter has to be attached before loadView, because the request that loadView starts
        // ends in refresh being called on it.
        initAdapter();
        loadView();

    }

    @Override
    protected void loadView() {
        super.loadView();
        findHealthRecord();


    }

    private void initAdapter(){
        // Only the first call constructs an adapter; later calls reuse the existing one.
        if (healthJournalAdapter == null){
            healthJournalAdapter = new HealthJournalAdapter(mContext,mActicity);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Each call adds another decoration, so initAdapter is meant to run once, as it does from
        // init.
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        recyclerView.setAdapter(healthJournalAdapter);

    }

    @Override
    public void findHealthRecord() {
        // When CheckNetwork.checkNetwork2 returns false, no request is sent and the list keeps its
        // current rows.
        if (CheckNetwork.checkNetwork2(mContext)){
            baseAction.findHealthRecord();
        }
    }

    @Override
    public void findHealthRecordSuccessful(HealthJournalDto healthJournalDto) {
        // A null response or null data shows the no-data toast. A non-null but empty list still
        // goes to refresh.
        if (healthJournalDto!=null && healthJournalDto.getData()!=null){
            healthJournalAdapter.refresh(healthJournalDto.getData());
        }else {
            showNormalToast("暂无数据");
        }
    }

    @Override
    public void onError(String message, int whitch) {
        // Every error is only shown as a toast, whatever code arrives in whitch.
        showNormalToast(message);
    }

    @Override
    public void onLigonError() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check skips registration when no action exists. This pairs with toUnregister in
        // onPause.
        if (null!= baseAction){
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

    @Override
    public int intiLayout() {
        return R.layout.activity_healthjournal_layout;
    }
}
