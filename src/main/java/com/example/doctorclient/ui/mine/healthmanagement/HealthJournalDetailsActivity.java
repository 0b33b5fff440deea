/*
 * Shows one health diary entry whose id arrives as the "ID" intent extra. init stores that id and
 * calls loadView, which asks HealthJournalDetailsAction for the record when a network is
 * available. The action answers through getHealthRecordSuccessful. That method copies each present
 * field into its TextView, formats the creation time and fills a four-column image grid. Fields
 * absent from the response leave their views with the layout's text. The action is registered in
 * onResume and unregistered in onPause.
 */
package com.example.doctorclient.ui.mine.healthmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.HealthJournalDetailsAction;
import com.example.doctorclient.adapter.HealthJournaldetailAdapter;
import com.example.doctorclient.event.HealthJournalDetailsDto;
import com.example.doctorclient.ui.impl.HealthJournalDetailsView;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

//健康日记详情
public class HealthJournalDetailsActivity extends UserBaseActivity<HealthJournalDetailsAction> implements HealthJournalDetailsView {



    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_createdate)
    TextView tv_createdate;
    @BindView(R.id.tv_breakfast)
    TextView tv_breakfast;
    @BindView(R.id.tv_lunch)
    TextView tv_lunch;
    @BindView(R.id.tv_dinner)
    TextView tv_dinner;
    @BindView(R.id.tv_defecationcount)
    TextView tv_defecationcount;
    @BindView(R.id.tv_morningweight)
    TextView tv_morningweight;
    @BindView(R.id.tv_eveningweight)
    TextView tv_eveningweight;
    @BindView(R.id.tv_motioncount)
    TextView tv_motioncount;
    @BindView(R.id.tv_armcircumference)
    TextView tv_armcircumference;
    @BindView(R.id.tv_thighcircumference)
    TextView tv_thighcircumference;
    @BindView(R.id.tv_waistline)
    TextView tv_waistline;
    @BindView(R.id.tv_hips)
    TextView tv_hips;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;



    /**
     * Record id from the launching intent. It is read in init before loadView so that
     * getHealthRecord has it, and it stays null when the extra was not supplied.
     */
    private  String id;

    private HealthJournaldetailAdapter healthJournaldetailAdapter;

    @Override
    protected HealthJournalDetailsAction initAction(){
        return new HealthJournalDetailsAction(this,this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept weakly in ActivityStack, so the stack does not keep this screen alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();

    }
    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // No field is bound for top_view here; the immersion bar looks it up by resource id
        // instead.
        mImmersionBar
                .statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("HealthJournalDetailsActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });

    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;
        Intent intent = getIntent();
         // getStringExtra yields null when the intent carries no "ID" extra, and that null is
         // still passed on to the request.
         id = intent.getStringExtra("ID");
        loadView();

    }

    @Override
    protected void loadView() {
        super.loadView();
        getHealthRecord();

    }
    @Override
    public void getHealthRecord() {
        // When the network check fails, nothing is requested and every view keeps the text the
        // layout gave it.
        if (CheckNetwork.checkNetwork2(mContext)){
            baseAction.getHealthRecord(id);
        }
    }

    @Override
    public void getHealthRecordSuccessful(HealthJournalDetailsDto healthJournalDetailsDto) {
        // A null response or null data leaves the screen unchanged and shows no toast.
        if (healthJournalDetailsDto!=null &&healthJournalDetailsDto.getData()!=null) {

            HealthJournalDetailsDto.DataBean dataBean = healthJournalDetailsDto.getData();
            if (dataBean.getCreateDate()!=null) {
                String CreateDateStr = dataBean.getCreateDate();
                if (!CreateDateStr.isEmpty()){
                    // Keeps the characters between the first six and the last two, which must form
                    // a decimal millisecond count for Long.parseLong. For example, "/Date(1000)/"
                    // yields "1000". SimpleDateFormat then formats that count in the device's
                    // default time zone.
                    String mills= CreateDateStr.substring(6,CreateDateStr.length()-2);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    tv_createdate.setText(sdf.format(new Date(Long.parseLong(mills))));
                }
            }

            // Text fields are set only when non-null and non-empty. Otherwise the view keeps
            // whatever text the layout gave it.
            if (dataBean.getBreakfast()!=null && !dataBean.getBreakfast().isEmpty()){
                tv_breakfast.setText(dataBean.getBreakfast());
            }
            if (dataBean.getLunch()!=null && !dataBean.getLunch().isEmpty()){
                tv_lunch.setText(dataBean.getLunch());
            }
            if (dataBean.getDinner()!=null && !dataBean.getDinner().isEmpty()){
                tv_dinner.setText(dataBean.getDinner());
            }
            // If the getter returns a null object, concatenation yields the text "null", and the
            // equals check skips it. The same pattern repeats for each measurement below.
            String defecationcount = dataBean.getDefecationCount()+"";
            if (defecationcount!=null&&!defecationcount.equals("null")){
                tv_defecationcount.setText(defecationcount);
            }
            String morningweight = dataBean.getMorningWeight()+"";
            if (morningweight!=null&&!morningweight.equals("null")){
                tv_morningweight.setText(morningweight);
            }
            String eveningweight = dataBean.getEveningWeight()+"";
            if (eveningweight!=null&&!eveningweight.equals("null")){
                tv_eveningweight.setText(eveningweight);
            }
            String motioncount = dataBean.getMotionCount()+"";
            if (motioncount!=null&&!motioncount.equals("null")){
                tv_motioncount.setText(motioncount);
            }
            String armcircumference = dataBean.getArmCircumference()+"";
            if (armcircumference!=null&&!armcircumference.equals("null")){
                tv_armcircumference.setText(armcircumference);
            }
            String thighcircumference = dataBean.getThighCircumference()+"";
            if (thighcircumference!=null&&!thighcircumference.equals("null")){
                tv_thighcircumference.setText(thighcircumference);
            }
            String waistline = dataBean.getWaistline()+"";
            if (waistline!=null&&!waistline.equals("null")){
                tv_waistline.setText(waistline);
            }
            String hips = dataBean.getHips()+"";
            if (hips!=null&&!hips.equals("null")){
                tv_hips.setText(hips);
            }
            if (dataBean.getRemark()!=null && !dataBean.getRemark().isEmpty()){
                tv_remark.setText(dataBean.getRemark());
            }
            // The grid adapter and its four-column layout are built only when there is at least
            // one image. Each such response creates a new adapter that replaces the previous one.
            if (dataBean.getImgs()!=null && dataBean.getImgs().size()>0){
                healthJournaldetailAdapter = new HealthJournaldetailAdapter(mContext);
                recyclerView.setLayoutManager(new GridLayoutManager(this,4));
                recyclerView.setAdapter(healthJournaldetailAdapter);
                healthJournaldetailAdapter.refresh(dataBean.getImgs());
            }
        }
    }

    @Override
    public void onError(String message, int whitch) {

    }

    @Override
    public void onLigonError() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips registration when no action exists. This pairs with toUnregister in onPause.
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
        return R.layout.activity_healthjournaldetail_layout;
    }
}
