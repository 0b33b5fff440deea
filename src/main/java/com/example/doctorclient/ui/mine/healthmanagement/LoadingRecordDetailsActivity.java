/*
 * Shows the details of one weigh-in record and its normal ranges. init reads a record id from the
 * launching intent and calls loadView, which calls getPrevious to ask LoadingRecordDetailsAction
 * for that record. The result arrives in getPreviousSuccessful, which writes each measurement and
 * each range it finds into the bound text views. The id field links init to the request, so it
 * must be set before loadView runs. The action is registered in onResume and unregistered in
 * onPause, and error callbacks leave the screen unchanged.
 */
package com.example.doctorclient.ui.mine.healthmanagement;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.LoadingRecordDetailsAction;
import com.example.doctorclient.event.LoadingRecordDetailsDto;
import com.example.doctorclient.ui.impl.LoadingRecordDetailsView;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;

/**
 * @Description : 上秤记录详情
 */

public class LoadingRecordDetailsActivity extends UserBaseActivity<LoadingRecordDetailsAction> implements LoadingRecordDetailsView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.tv_score)
    TextView tv_score;//评分
    @BindView(R.id.tv_weight)
    TextView tv_weight;//体重
    @BindView(R.id.tv_weightdp)
    TextView tv_weightdp;//体重正常范围
    @BindView(R.id.tv_bim)
    TextView tv_bim;//bim
    @BindView(R.id.tv_bimdp)
    TextView tv_bimdp;//bim正常范围
    @BindView(R.id.tv_bodyfat)
    TextView tv_bodyfat;//体脂率
    @BindView(R.id.tv_bodyfatdp)
    TextView tv_bodyfatdp;//体脂率正常范围
    @BindView(R.id.tv_muscle)
    TextView tv_muscle;//肌肉率
    @BindView(R.id.tv_muscledp)
    TextView tv_muscledp;//肌肉率正常范围
    @BindView(R.id.tv_moisture)
    TextView tv_moisture;//水分
    @BindView(R.id.tv_moisturedp)
    TextView tv_moisturedp;//水分正常范围
    @BindView(R.id.tv_boneweight)
    TextView tv_boneweight;//骨量
    @BindView(R.id.tv_boneweightdp)
    TextView tv_boneweightdp;//骨量正常范围
    @BindView(R.id.tv_metabolism)
    TextView tv_metabolism;//基础代谢
    /**
     * The resource id is spelled tv_Metabolismdp with a capital M while the field is lowercase;
     * the binding goes by the annotation's id, so both spellings must stay as they are.
     */
    @BindView(R.id.tv_Metabolismdp)
    TextView tv_metabolismdp;//基础代谢正常范围
    @BindView(R.id.tv_visceralfat)
    TextView tv_visceralfat;//内脏脂肪
    @BindView(R.id.tv_visceralfatdp)
    TextView tv_visceralfatdp;//内脏脂肪正常范围
    @BindView(R.id.tv_subcutaneousfat)
    TextView tv_subcutaneousfat;//皮下脂肪
    @BindView(R.id.tv_subcutaneousfatdp)
    TextView tv_subcutaneousfatdp;//皮下脂肪正常范围
    @BindView(R.id.tv_protein)
    TextView tv_protein;//蛋白质
    @BindView(R.id.tv_proteindp)
    TextView tv_proteindp;//蛋白质正常范围
    @BindView(R.id.tv_skeletalmuscle)
    TextView tv_skeletalmuscle;//骨骼肌
    @BindView(R.id.tv_bodybonemuscleweight)
    TextView tv_bodybonemuscleweight;//身体质量
    @BindView(R.id.tv_bodybonemuscleweightdp)
    TextView tv_bodybonemuscleweightdp;//身体质量正常范围
    @BindView(R.id.tv_fat)
    TextView tv_fat;//脂肪
    @BindView(R.id.tv_fatdp)
    TextView tv_fatdp;//脂肪正常范围
    @BindView(R.id.tv_fat_freeweight)
    TextView tv_fat_freeweight;//去脂体重
    @BindView(R.id.tv_fat_freeweightdp)
    TextView tv_fat_freeweightdp;//去脂体重正常范围
    @BindView(R.id.tv_musclemass)
    TextView tv_musclemass;//肌肉质量
    @BindView(R.id.tv_musclemassdp)
    TextView tv_musclemassdp;//肌肉质量正常范围
    @BindView(R.id.tv_proteinamount)
    TextView tv_proteinamount;//蛋白量
    @BindView(R.id.tv_proteinamountdp)
    TextView tv_proteinamountdp;//蛋白量正常范围
    @BindView(R.id.tv_obesitygrade)
    TextView tv_obesitygrade;//肥胖程度
    @BindView(R.id.tv_bodyage)
    TextView tv_bodyage;//体年龄

    /**
     * Record id taken from the intent extra "ID" in init and sent with the request; it is null if
     * the launching intent carried no such extra.
     */
    private String id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stack holds only a weak reference, so keeping the activity in it does not stop the
        // activity from being garbage collected once it is destroyed.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();


    }
    @Override
    protected void initTitlebar() {
        super.initTitlebar();

        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)//1.0f是完全不透明，0.0f是完全透明
                .addTag("HealthJournalDetailsActivity")
                .navigationBarWithKitkatEnable(false)
                .init();

        // The toolbar's navigation icon closes this screen and returns to the previous one.
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("上秤数据详情");
    }
    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;
        // This must run before loadView, because getPrevious sends this id with the request.
        id = getIntent().getStringExtra("ID");
        loadView();
    }

    @Override
    protected void loadView() {
        super.loadView();
        getPrevious();
    }

    @Override
    protected LoadingRecordDetailsAction initAction() {
        // The activity is passed as both context and view, which lets the action report results
        // through view methods such as getPreviousSuccessful.
        return new LoadingRecordDetailsAction(this, this);
    }


    @Override
    public int intiLayout() {
        // The view ids in this layout must match the @BindView ids above, otherwise binding fails.
        return R.layout.activity_loadingrecorddetail_layout ;
    }

    /**
     * Left empty, so a login error does not change what is shown.
     */
    @Override
    public void onLigonError() {

    }

    /**
     * Left empty, so a failed request leaves every text view with its layout default and does not
     * retry.
     */
    @Override
    public void onError(String str, int requestCode) {

    }


    /**
    *获取当前上秤数据
    */
    @Override
    public void getPrevious() {
        // When checkNetwork2 reports no network, no request is sent and the screen keeps its
        // layout defaults.
        if (CheckNetwork.checkNetwork2(mContext)) {
            baseAction.getPrevious(id);
        }
    }

    @Override
    public void getPreviousSuccessful(LoadingRecordDetailsDto loadingrecorddetailsDto) {
        // A missing response or a missing data object ends the method before any view is touched.
        if (loadingrecorddetailsDto == null || loadingrecorddetailsDto.getData() == null) {
            return;
        } else {
            LoadingRecordDetailsDto.DataBean dataBean = loadingrecorddetailsDto.getData();
            // Appending "" turns a null value from the getter into the text "null", which the
            // equals check then rejects. For example, a score of 86 is shown as "86", while a null
            // score leaves the view with its existing text. The same pattern is used for every
            // measurement below.
            String score = dataBean.getScore() + "";
            if (score != null && !score.equals("null")) {
                tv_score.setText(score);
            }
            String weight = dataBean.getWeight() + "";
            if (weight != null && !weight.equals("null")) {
                tv_weight.setText(weight);
            }
            String bim = dataBean.getBIM() + "";
            if (bim != null && !bim.equals("null")) {
                tv_bim.setText(bim);
            }
            String bodyFat = dataBean.getBodyFat() + "";
            if (bodyFat != null && !bodyFat.equals("null")) {
                tv_bodyfat.setText(bodyFat);
            }
            String muscle = dataBean.getMuscle() + "";
            if (muscle != null && !muscle.equals("null")) {
                tv_muscle.setText(muscle);
            }
            String moisture = dataBean.getMoisture() + "";
            if (moisture != null && !moisture.equals("null")) {
                tv_moisture.setText(moisture);
            }
            String boneWeight = dataBean.getBoneWeight() + "";
            if (boneWeight != null && !boneWeight.equals("null")) {
                tv_boneweight.setText(boneWeight);
            }
            String metabolism = dataBean.getMetabolism() + "";
            if (metabolism != null && !metabolism.equals("null")) {
                tv_metabolism.setText(metabolism);
            }
            String visceralFat = dataBean.getVisceralFat() + "";
            if (visceralFat != null && !visceralFat.equals("null")) {
                tv_visceralfat.setText(visceralFat);
            }
            String subcutaneousFat = dataBean.getSubcutaneousFat() + "";
            if (subcutaneousFat != null && !subcutaneousFat.equals("null")) {
                tv_subcutaneousfat.setText(subcutaneousFat);
            }
            String protein = dataBean.getProtein() + "";
            if (protein != null && !protein.equals("null")) {
                tv_protein.setText(protein);
            }
            String skeletalMuscle = dataBean.getSkeletalMuscle() + "";
            if (skeletalMuscle != null && !skeletalMuscle.equals("null")) {
                tv_skeletalmuscle.setText(skeletalMuscle);
            }
            String bodyBoneMuscleWeight = dataBean.getBodyBoneMuscleWeight() + "";
            if (bodyBoneMuscleWeight != null && !bodyBoneMuscleWeight.equals("null")) {
                tv_bodybonemuscleweight.setText(bodyBoneMuscleWeight);
            }
            String fat = dataBean.getFat() + "";
            if (fat != null && !fat.equals("null")) {
                tv_fat.setText(fat);
            }

            String fat_freeWeight = dataBean.getFat_freeWeight() + "";
            if (fat_freeWeight != null && !fat_freeWeight.equals("null")) {
                tv_fat_freeweight.setText(fat_freeWeight);
            }
            String muscleMass = dataBean.getMuscleMass() + "";
            if (muscleMass != null && !muscleMass.equals("null")) {
                tv_musclemass.setText(muscleMass);
            }
            String proteinAmount = dataBean.getProteinAmount() + "";
            if (proteinAmount != null && !proteinAmount.equals("null")) {
                tv_proteinamount.setText(proteinAmount);
            }

            // This value is used as a String with no concatenation, so both a real null and the
            // literal text "null" are skipped.
            String obesityGrade = dataBean.getObesityGrade();
            if (obesityGrade != null && !obesityGrade.equals("null")) {
                tv_obesitygrade.setText(obesityGrade);
            }
            String bodyAge = dataBean.getBodyAge() + "";
            if (bodyAge != null && !bodyAge.equals("null")) {
                tv_bodyage.setText(bodyAge);
            }
            // The range block is optional. Without it, only the measured values are shown.
            if (loadingrecorddetailsDto.getData().getIndexStandardObj() != null) {
                LoadingRecordDetailsDto.DataBean.IndexStandardBean indexStandardBean = loadingrecorddetailsDto.getData().getIndexStandardObj();
                // A range is written only when it is non-null and non-empty, so an empty string
                // keeps the layout's placeholder. Twelve range views are filled here, and the
                // others keep what the layout gives them.
                if (indexStandardBean.getWeight() != null && !indexStandardBean.getWeight().isEmpty()) {
                    tv_weightdp.setText(indexStandardBean.getWeight());
                }
                if (indexStandardBean.getBIM() != null && !indexStandardBean.getBIM().isEmpty()) {
                    tv_bimdp.setText(indexStandardBean.getBIM());
                }
                if (indexStandardBean.getBodyFat() != null && !indexStandardBean.getBodyFat().isEmpty()) {
                    tv_bodyfatdp.setText(indexStandardBean.getBodyFat());
                }
                if (indexStandardBean.getMuscle() != null && !indexStandardBean.getMuscle().isEmpty()) {
                    tv_muscledp.setText(indexStandardBean.getMuscle());
                }
                if (indexStandardBean.getMoisture() != null && !indexStandardBean.getMoisture().isEmpty()) {
                    tv_moisturedp.setText(indexStandardBean.getMoisture());
                }
                if (indexStandardBean.getMetabolism() != null && !indexStandardBean.getMetabolism().isEmpty()) {
                    tv_metabolismdp.setText(indexStandardBean.getMetabolism());
                }
                if (indexStandardBean.getBoneWeight() != null && !indexStandardBean.getBoneWeight().isEmpty()) {
                    tv_boneweightdp.setText(indexStandardBean.getBoneWeight());
                }
                if (indexStandardBean.getVisceralFat() != null && !indexStandardBean.getVisceralFat().isEmpty()) {
                    tv_visceralfatdp.setText(indexStandardBean.getVisceralFat());
                }
                if (indexStandardBean.getProtein() != null && !indexStandardBean.getProtein().isEmpty()) {
                    tv_proteindp.setText(indexStandardBean.getProtein());
                }
                if (indexStandardBean.getFat() != null && !indexStandardBean.getFat().isEmpty()) {
                    tv_fatdp.setText(indexStandardBean.getFat());
                }
                if (indexStandardBean.getMuscleMass() != null && !indexStandardBean.getMuscleMass().isEmpty()) {
                    tv_musclemassdp.setText(indexStandardBean.getMuscleMass());
                }
                if (indexStandardBean.getProteinAmount() != null && !indexStandardBean.getProteinAmount().isEmpty()) {
                    tv_proteinamountdp.setText(indexStandardBean.getProteinAmount());
                }

            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // baseAction may not exist yet. Registering here, with the matching unregister in onPause,
        // limits the registration to the time the screen is in the foreground.
        if (baseAction != null) {
            baseAction.toRegister();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This undoes the registration made in onResume, so the action stays registered only while
        // the screen is resumed.
        if (baseAction != null) {
            baseAction.toUnregister();
        }
    }

}
