/*
 * Shows one prescription fetched by the "iuid" intent extra and lets the user edit or delete it.
 * init reads the id and calls loadView, which calls getPreInfoNew; that asks
 * NewPrescriptionDetailsAction for the record, and the action answers through
 * getPreInfoNewSuccessful, deletePrescriptionSuccessful or onError. The success callback fills the
 * header, fees, patient and diagnosis views, stores askId and picks a list or grid adapter for the
 * drug rows. The title-bar menu reuses the stored iuid and askId to open the edit screen or to
 * request deletion. The action is registered in onResume and unregistered in onPause.
 */
package com.example.doctorclient.ui.mine.prescription;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.NewPrescriptionDetailsAction;
import com.example.doctorclient.adapter.NewPrescriptionDetailsAdapter;
import com.example.doctorclient.event.NewPrescriptionDetailsDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.NewPrescriptionDetailsView;
import com.example.doctorclient.ui.mine.inquiry.SelectNewPrescriptionDetailsActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.dialog.PrescriptionEditDialog;
import com.example.doctorclient.util.dialog.SimpleframeDialog;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.GlideUtil;

import java.lang.ref.WeakReference;

/**
 *处方详情新
 */

public class NewPrescriptionDetailsActivity extends UserBaseActivity<NewPrescriptionDetailsAction> implements NewPrescriptionDetailsView {

    /**
     * Request code for the edit screen; deletePrescriptionSuccessful passes the same number, 104,
     * to setResult as a literal.
     */
    public static final int REQUEST_CODE_REFRESHDATA = 104;

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.f_title_right)
    TextView f_title_right;

    @BindView(R.id.rv_prescription)
    RecyclerView rv_prescription;
    @BindView(R.id.tv_hospitalname)
    TextView tv_hospitalname;
    @BindView(R.id.tv_prescription_name)
    TextView tv_prescription_name;
    @BindView(R.id.tv_prescription_tiem)
    TextView tv_prescription_tiem;
    @BindView(R.id.tv_patients_name)
    TextView tv_patients_name;
    @BindView(R.id.tv_patients_sex)
    TextView tv_patients_sex;
    @BindView(R.id.tv_patients_age)
    TextView tv_patients_age;
    @BindView(R.id.tv_departmentoffice)
    TextView tv_departmentoffice;
    @BindView(R.id.tv_diagnosis)
    TextView tv_diagnosis;
    @BindView(R.id.tv_doctor_orders)
    TextView tv_doctor_orders;
    @BindView(R.id.tv_dosages)
    TextView tv_dosages;
    @BindView(R.id.tv_notes)
    TextView tv_notes;
    @BindView(R.id.tv_doctor)
    TextView tv_doctor;
    @BindView(R.id.tv_amount_of_prescription)
    TextView tv_amount_of_prescription;
    @BindView(R.id.tv_registration_fee)
    TextView tv_registration_fee;
    @BindView(R.id.tv_charge_for_decocting)
    TextView tv_charge_for_decocting;

    @BindView(R.id.tv_delivery_charge)
    TextView tv_delivery_charge;
    @BindView(R.id.tv_total)
    TextView tv_total;

    @BindView(R.id.iv_official_seal)
    ImageView iv_official_seal;
    @BindView(R.id.ll_chinese_layout)
    LinearLayout ll_chinese_layout;
    @BindView(R.id.ll_charge_for_decocting)
    LinearLayout ll_charge_for_decocting;
    @BindView(R.id.ns_prescriptiondetails_layout)
    NestedScrollView ns_prescriptiondetails_layout;

    @BindView(R.id.ig_dele_layout)
    ImageView ig_dele_layout;

    /**
     * Prescription id from the launching intent, used to load, edit and delete the record.
     */
    private String iuid;
    /**
     * Set only by a successful load; until then the edit intent carries null under "iuid".
     */
    private String askId;
    /**
     * Created on the first menu tap and reused, so its listener is attached once.
     */
    PrescriptionEditDialog dialog;

    NewPrescriptionDetailsAdapter newPrescriptionDetailsAdapter;

    @Override
    protected NewPrescriptionDetailsAction initAction() {
        return new NewPrescriptionDetailsAction(this, this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps only a weak reference, so the stack does not keep a finished activity alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("NewPrescriptionDetailsActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("处方详情");
        titleTv.setTextColor(0xffffffff);
        toolbar.setBackgroundColor(this.getResources().getColor(R.color.colorPrimary));

        // The listener stays attached even after the label is cleared by a delete or an empty
        // load.
        f_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDiaLog();
            }
        });
    }

    /**
     * Builds the edit/delete menu lazily; later taps just show the same instance again.
     */
    private void showSelectDiaLog() {
        if (dialog == null) {
            dialog = new PrescriptionEditDialog(this, R.style.MY_AlertDialog);
            dialog.setOnClickListener(new PrescriptionEditDialog.OnClickListener() {
                @Override
                public void onEdit() {
                    // The edit screen gets the prescription id under "iuid1", an update flag, and
                    // the stored askId under "iuid", and its result comes back with
                    // REQUEST_CODE_REFRESHDATA.
                    Intent intent = new Intent(mContext, SelectNewPrescriptionDetailsActivity.class);
                    intent.putExtra("iuid1", iuid);
                    intent.putExtra("update", true);
                    intent.putExtra("iuid", askId);
                    startActivityForResult(intent, REQUEST_CODE_REFRESHDATA);
                }

                @Override
                public void onDelete() {
                    // Deleting needs a second confirmation; the request is sent only from confirm,
                    // and the screen changes only when deletePrescriptionSuccessful is called
                    // back.
                    final SimpleframeDialog simpleframeDialog = new SimpleframeDialog(mContext, R.style.MY_AlertDialog);
                    simpleframeDialog.setTitle("确定删除？");
                    simpleframeDialog.setOnClickListener(new SimpleframeDialog.OnClickListener() {
                        @Override
                        public void confirm() {
                            baseAction.deletePrescription(iuid);
                            simpleframeDialog.dismiss();
                        }
                    });
                    simpleframeDialog.show();
                }
            });
        }
        dialog.show();
    }

    @Override
    protected void init() {
        super.init();
        // Both context fields must point at this activity before loadView, since the network check
        // and dialogs use mContext.
        mContext = NewPrescriptionDetailsActivity.this;
        mActicity = NewPrescriptionDetailsActivity.this;
        // A missing extra leaves iuid null, and that null is passed on to the load request.
        iuid = getIntent().getStringExtra("iuid");
        loadView();
    }

    @Override
    protected void loadView() {
        super.loadView();
        getPreInfoNew(iuid);
    }

    private void setAdapter(boolean isSelect) {
        if (isSelect) {
            newPrescriptionDetailsAdapter = new NewPrescriptionDetailsAdapter(this, isSelect);
            rv_prescription.setLayoutManager(new GridLayoutManager(mContext, 2));
            rv_prescription.setAdapter(newPrescriptionDetailsAdapter);
        } else {
            newPrescriptionDetailsAdapter = new NewPrescriptionDetailsAdapter(this, isSelect);
            rv_prescription.setLayoutManager(new LinearLayoutManager(mContext));
            rv_prescription.setAdapter(newPrescriptionDetailsAdapter);
        }
    }


    @Override
    public void getPreInfoNew(String iuid) {
        if(CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            baseAction.getPreInfoNew(iuid);
        }
    }

    @Override
    public void getPreInfoNewSuccessful(NewPrescriptionDetailsDto data) {
        loadDiss();
        if(data!=null&&data.getData()!=null){
            if(data.getData().getAskdrugheadMV()!=null){
                if(data.getData().getAskdrugheadMV().getOut_buy_flag()==1){
                    titleTv.setText("处方详情(外购处方)");
                }
                if(data.getData().getAskdrugheadMV().getPay_flag()==0){
                    // The menu label appears only when pay_flag is 0; otherwise the label keeps
                    // its layout text.
                    f_title_right.setText(". . .");
                }
                tv_hospitalname.setText(data.getData().getAskdrugheadMV().getHospitalname());
                tv_prescription_name.setText("处方："+data.getData().getAskdrugheadMV().getOtc_class_text());
                tv_departmentoffice.setText(data.getData().getAskdrugheadMV().getDepart_name());
                tv_doctor.setText(data.getData().getAskdrugheadMV().getDoctor_name());
                tv_doctor_orders.setText(data.getData().getAskdrugheadMV().getDoctoradvice_note());
                String img = data.getData().getAskdrugheadMV().getHospital_img();
                if (img != null && !img.isEmpty()) {
                    // The stored image path is relative and is prefixed with the server image URL;
                    // a null or empty path leaves the seal view unchanged.
                    GlideUtil.setImage(mContext, WebUrlUtil.IMG_URL + img, iv_official_seal, 0);
                }
               String create_time= data.getData().getAskdrugheadMV().getCreate_time();
                if(create_time!=null){
                    // Keeps only the text before the first space, so "x y" shows "x"; a value
                    // without a space is shown whole.
                    tv_prescription_tiem.setText(create_time.split(" ")[0]);
                }
                // A null class or "1" hides nothing and skips the dosage/notes block; any other
                // class makes that block visible.
                if(data.getData().getAskdrugheadMV().getOtc_class()!=null&&!data.getData().getAskdrugheadMV().getOtc_class().equals("1")){
                    //非西方
                    ll_chinese_layout.setVisibility(View.VISIBLE);
                    tv_dosages.setText(""+data.getData().getAskdrugheadMV().getChinese_drug_num());
                    // Method and usage are joined with three spaces into one line.
                    tv_notes.setText(data.getData().getAskdrugheadMV().getChinese_drug_method()+"   "+data.getData().getAskdrugheadMV().getChinese_drug_use());
                }
                tv_amount_of_prescription.setText("￥"+data.getData().getAskdrugheadMV().getDrug_money());
                tv_registration_fee.setText("￥"+data.getData().getAskdrugheadMV().getService_money());
                // The decocting row is made visible only for a positive price; at 0 or below it
                // keeps its layout visibility.
                if(data.getData().getAskdrugheadMV().getFrying_price()>0){
                    ll_charge_for_decocting.setVisibility(View.VISIBLE);
                    tv_charge_for_decocting.setText("￥"+data.getData().getAskdrugheadMV().getFrying_price());
                }
                tv_delivery_charge.setText("￥"+data.getData().getAskdrugheadMV().getKuaidi_price());
                tv_total.setText("￥"+data.getData().getAskdrugheadMV().getTotal_money());
                // Saved for the edit intent built in showSelectDiaLog.
                askId=data.getData().getAskdrugheadMV().getAskid();
            }
            if(data.getData().getPatientMV()!=null){
                tv_patients_name.setText(data.getData().getPatientMV().getName());
                tv_patients_sex.setText(data.getData().getPatientMV().getSex());
                tv_patients_age.setText(data.getData().getPatientMV().getAge_year()+"岁");
            }
            if(data.getData().getDiagnosisMV()!=null){
                String tv="";
                // Without the second part the diagnosis is the note alone; with it the text is
                // note, ";", second part, e.g. "a;b".
                if(data.getData().getDiagnosisMV().getDiagnose_zheng()==null){
                    tv=data.getData().getDiagnosisMV().getDiagnose_note();
                }else {
                    tv=data.getData().getDiagnosisMV().getDiagnose_note()+";"+ data.getData().getDiagnosisMV().getDiagnose_zheng();
                }
                tv_diagnosis.setText(tv);
            }

            if(data.getData().getAskdrugheadMV()!=null){
                // "1" or no class gets the single-column list; any other class gets the
                // two-column grid, matching the layout chosen above.
                if(data.getData().getAskdrugheadMV().getOtc_class()==null||data.getData().getAskdrugheadMV().getOtc_class().equals("1")) {
                    setAdapter(false);
                }else {
                    setAdapter(true);
                }
                // The adapter is replaced on every successful load, and an empty or null drug list
                // leaves the new adapter without a refresh.
                if(data.getData().getDrugMV()!=null&&data.getData().getDrugMV().size()>0){
                    newPrescriptionDetailsAdapter.refresh(data.getData().getDrugMV());
                }
            }

        }else {
            // Same empty state that deletePrescriptionSuccessful shows: image visible, details
            // hidden, menu label cleared.
            ig_dele_layout.setVisibility(View.VISIBLE);
            ns_prescriptiondetails_layout.setVisibility(View.GONE);
            f_title_right.setText("");
        }


    }

    @Override
    public void deletePrescriptionSuccessful() {
        f_title_right.setText("");
        ig_dele_layout.setVisibility(View.VISIBLE);
        ns_prescriptiondetails_layout.setVisibility(View.GONE);
        setResult(104);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers the case where the action does not exist yet; onPause undoes this
        // registration.
        if (baseAction != null) {
            baseAction.toRegister();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction != null) {
            baseAction.toUnregister();
        }
    }


    @Override
    public void onError(String msg, int errorCode) {
        // Closes the loading dialog opened by getPreInfoNew before showing the message, so a
        // failed load does not leave it spinning.
        loadDiss();
        showNormalToast(msg);
    }

    @Override
    public void onLigonError() {

    }


    @Override
    public int intiLayout() {
        return R.layout.activity_newprescriptiondetails_layout;
    }


}
