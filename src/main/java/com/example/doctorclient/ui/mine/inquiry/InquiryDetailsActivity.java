package com.example.doctorclient.ui.mine.inquiry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.BaseRecyclerAdapter;
import com.example.doctorclient.adapter.DrugsAdapter;
import com.example.doctorclient.adapter.HistoryAdapter;
import com.example.doctorclient.adapter.IllessImgAdapter;
import com.example.doctorclient.adapter.SmartViewHolder;
import com.example.doctorclient.event.InquiryDetailDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.message.MessageDetailActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.google.gson.Gson;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.suke.widget.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;

/**
 * A consultation (extra "iuid"): the patient, the illness and its photos, the prescription and
 * diagnosis, the patient's earlier consultations and prescriptions. While it waits, switching
 * sb_start_message on accepts it and opens the chat. InquiryDetailsActivity2 and
 * PrescriptionActivity show the same consultation in their own layouts.
 */
public class InquiryDetailsActivity extends UserBaseActivity<BaseAction> {

    View topView;
    Toolbar toolbar;
    TextView titleTv;
    TextView nameTv;
    TextView sexTv;
    TextView ageTv;
    TextView weighrTv;
    TextView allergyTv;
    TextView familyTv;
    TextView medicalHistoryTv;
    TextView illnessTv;
    RecyclerView imgIllnessRv;
    LinearLayout prescriptionLl;
    RecyclerView prescriptionRv;
    TextView prescriptionNoteTv;
    TextView diagnosisTv;
    TextView tvEdit;
    TextView tvDiagnose;
    TextView tvList;
    TextView tvPhoto;
    TextView viewChatHistoryTv;
    SwitchButton sb_start_message;
    TextView tv_docdescription;
    RecyclerView rvHistory;
    RecyclerView rvDrugs;

    String iuid;
    InquiryDetailDto.DataBean data;

    @Override
    public int intiLayout() {
        return R.layout.activity_inquiry_details;
    }

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<Activity>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(true, 0.2f).init();
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void init() {
        // the title is the activity's label in the manifest
        titleTv.setText(getTitle());
        iuid = getIntent().getStringExtra("iuid");
        post("Ask/getAskHeadByIdApp").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                InquiryDetailDto dto = new Gson().fromJson(response, InquiryDetailDto.class);
                if (dto.getCode() == 1) {
                    show(dto.getData());
                } else {
                    showNormalToast(dto.getMsg());
                }
            }
        });
    }

    /** A request about this consultation, with the session headers and its iuid. */
    PostFormBuilder post(String path) {
        return OkHttpUtils.post().url(WebUrlUtil.BASE_URL + path)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addParams("iuid", iuid);
    }

    /** Fills the patient summary, then what the screen shows besides. */
    private void show(InquiryDetailDto.DataBean d) {
        data = d;
        nameTv.setText(d.getName());
        sexTv.setText(d.getSex());
        ageTv.setText(d.getAge() + "岁");
        weighrTv.setText(d.getWeight());
        allergyTv.setText(d.getAllergy());
        familyTv.setText(d.getFamily());
        medicalHistoryTv.setText(d.getMedical_history());
        illnessTv.setText(d.getIllness());
        IllessImgAdapter imgAdapter = new IllessImgAdapter(this, imgIllnessRv);
        imgIllnessRv.setAdapter(imgAdapter);
        imgAdapter.refresh(d.getImgs());
        showMore(d);
    }

    void showMore(InquiryDetailDto.DataBean d) {
        showPrescription(d);
        prescriptionLl.setVisibility(d.getDrugMV().isEmpty() ? View.GONE : View.VISIBLE);
        prescriptionNoteTv.setText(d.getDrug_note());
        tv_docdescription.setText(d.getDoc_description());
        ((View) sb_start_message.getParent()).setVisibility(d.getAsk_flag() == 0 ? View.VISIBLE : View.GONE);
        sb_start_message.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                accept();
            }
        });
        HistoryAdapter historyAdapter = new HistoryAdapter(R.layout.layout_item_history, d.getHistory());
        historyAdapter.setOnItemChildClickListener((adapter, view, position) -> openDetails(d.getHistory().get(position).getIUID()));
        rvHistory.setAdapter(historyAdapter);
        DrugsAdapter drugsAdapter = new DrugsAdapter(R.layout.layout_item_drugs, d.getDrugs());
        drugsAdapter.setOnItemChildClickListener((adapter, view, position) -> openDetails(d.getDrugs().get(position)));
        rvDrugs.setAdapter(drugsAdapter);
    }

    /** The diagnosis and the prescribed drugs. */
    void showPrescription(InquiryDetailDto.DataBean d) {
        diagnosisTv.setText(d.getDiagnosisMV().getDiagnose_note());
        BaseRecyclerAdapter<InquiryDetailDto.DrugMVBean> drugAdapter = new BaseRecyclerAdapter<InquiryDetailDto.DrugMVBean>(R.layout.layout_item_inquiry_drug) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, InquiryDetailDto.DrugMVBean model, int position) {
                holder.text(R.id.tv_item_drug_name, model.getName() + " " + model.getThe_spec());
                holder.text(R.id.tv_item_drug_num, "X" + model.getDrug_num());
            }
        };
        prescriptionRv.setAdapter(drugAdapter.refresh(d.getDrugMV()));
    }

    private void openDetails(String askId) {
        startActivity(new Intent(this, InquiryDetailsActivity2.class).putExtra("iuid", askId));
    }

    private void openChat() {
        Intent intent = new Intent(this, MessageDetailActivity.class);
        intent.putExtra("touserId", data.getTouserid());
        intent.putExtra("askId", iuid);
        intent.putExtra("touserName", data.getName());
        intent.putExtra("patientid", data.getPatientid());
        intent.putExtra("session_id", data.getSession_id());
        startActivity(intent);
    }

    /** The server starts the consultation; then the chat opens in place of this screen. */
    private void accept() {
        post("Ask/acceptAsk").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                sb_start_message.setChecked(false);
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject object = JSON.parseObject(response);
                if (object.getIntValue("code") == 1) {
                    openChat();
                    finish();
                } else {
                    showNormalToast(object.getString("msg"));
                    sb_start_message.setChecked(false);
                }
            }
        });
    }

    /** Lets the doctor rewrite the text of view and saves it as the consultation's field. */
    private void edit(String field, TextView view) {
        EditText editText = new EditText(this);
        editText.setText(view.getText());
        new AlertDialog.Builder(this).setView(editText).setNegativeButton("取消", null)
                .setPositiveButton("保存", (dialog, which) -> {
                    String text = editText.getText().toString();
                    post("Ask/updateAsk").addParams(field, text).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            JSONObject object = JSON.parseObject(response);
                            if (object.getIntValue("code") == 1) {
                                view.setText(text);
                            }
                            showNormalToast(object.getString("msg"));
                        }
                    });
                }).show();
    }

    private static void toggle(View view) {
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_illness_edit:
                edit("illness", illnessTv);
                break;
            case R.id.tv_docdescription_edit:
                edit("doc_description", tv_docdescription);
                break;
            case R.id.tv_view_chat_diagnose:
                toggle(diagnosisTv);
                break;
            case R.id.tv_view_chat_list:
                toggle(prescriptionLl);
                break;
            case R.id.tv_view_chat_photo:
                toggle(imgIllnessRv);
                break;
            case R.id.tv_view_chat_history:
                openChat();
                break;
        }
    }
}
