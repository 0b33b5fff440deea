/*
 * Loads one consultation by iuid from Ask/getAskHeadByIdApp and fills the screen from the reply's
 * data object, which it keeps in data for the chat extras. show fills the patient part, then hands
 * off to showMore, the hook the subclasses override: InquiryDetailsActivity2 keeps only the
 * prescription, and PrescriptionActivity puts an editable diagnosis there instead. Each request in
 * this class goes through post(), which adds the iuid. Accepting by the switch, editing the
 * illness or the doctor's note, and opening the chat all act on this consultation; rows in the two
 * history lists open other consultations read only.
 */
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
import com.example.doctorclient.adapter.DrugsAdapter;
import com.example.doctorclient.adapter.HistoryAdapter;
import com.example.doctorclient.adapter.IllessImgAdapter;
import com.example.doctorclient.adapter.PrescriptionDetailDrugAdapter;
import com.example.doctorclient.event.History;
import com.example.doctorclient.event.PrescriptionDetailDto;
import com.example.doctorclient.ui.message.MessageDetailActivity;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.util.base.ActivityStack;
import com.suke.widget.SwitchButton;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.List;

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

    /**
     * Read from the intent in init and added by post() to every request, so it must be set before
     * the first one.
     */
    String iuid;
    /**
     * The reply's data object, set by show; openChat and PrescriptionActivity read the chat ids
     * and names from it.
     */
    JSONObject data;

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
        // Registered with the shared activity stack through a weak reference, so the stack alone
        // does not keep this screen alive.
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
        // A failed request leaves the screen empty and silent; a reply with a code other than 1
        // only shows its msg.
        post("Ask/getAskHeadByIdApp").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject object = JSON.parseObject(response);
                if (object.getIntValue("code") == 1) {
                    show(object.getJSONObject("data"));
                } else {
                    showNormalToast(object.getString("msg"));
                }
            }
        });
    }

    /** A request about this consultation, with the session headers and its iuid. */
    PostFormBuilder post(String path) {
        return Utilt.post(path).addParams("iuid", iuid);
    }

    /** Fills the patient summary, then what the screen shows besides. */
    private void show(JSONObject d) {
        // Stored first, so openChat and the subclasses can read it once the views are filled.
        data = d;
        nameTv.setText(d.getString("name"));
        sexTv.setText(d.getString("sex"));
        ageTv.setText(d.getString("age") + "岁");
        weighrTv.setText(d.getString("weight"));
        allergyTv.setText(d.getString("allergy"));
        familyTv.setText(d.getString("family"));
        medicalHistoryTv.setText(d.getString("medical_history"));
        illnessTv.setText(d.getString("chat_note"));
        IllessImgAdapter imgAdapter = new IllessImgAdapter(this, imgIllnessRv);
        imgIllnessRv.setAdapter(imgAdapter);
        // The photo list is the imgs array read as plain strings.
        imgAdapter.refresh(d.getJSONArray("imgs").toJavaList(String.class));
        // Subclasses replace what follows the patient summary by overriding showMore.
        showMore(d);
    }

    /**
     * Shows the prescription and diagnosis, the doctor's note, the accept switch when waiting, and
     * the two lists of earlier consultations.
     */
    void showMore(JSONObject d) {
        showPrescription(d);
        // The prescription block is hidden when drugMV is empty, but the list is still filled
        // above.
        prescriptionLl.setVisibility(d.getJSONArray("drugMV").isEmpty() ? View.GONE : View.VISIBLE);
        prescriptionNoteTv.setText(d.getString("drug_note"));
        tv_docdescription.setText(d.getString("doc_description"));
        ((View) sb_start_message.getParent()).setVisibility(d.getIntValue("ask_flag") == 0 ? View.VISIBLE : View.GONE);
        // Only turning the switch on acts; accept turns it back off on failure, and that unchecked
        // call is ignored here.
        sb_start_message.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                accept();
            }
        });
        // history arrives as a field that Gson parses from its string form into History rows.
        List<History> history = new Gson().fromJson(d.getString("history"), new TypeToken<List<History>>() {
        }.getType());
        HistoryAdapter historyAdapter = new HistoryAdapter(R.layout.layout_item_history, history);
        // A tap on a row's child view opens that earlier consultation, by its IUID, in the
        // read-only screen.
        historyAdapter.setOnItemChildClickListener((adapter, view, position) -> openDetails(history.get(position).getIUID()));
        rvHistory.setAdapter(historyAdapter);
        // the earlier consultations that have a prescription
        List<String> drugs = d.getJSONArray("drugs").toJavaList(String.class);
        DrugsAdapter drugsAdapter = new DrugsAdapter(R.layout.layout_item_drugs, drugs);
        // Each entry is already a consultation iuid, so it is passed on as it is.
        drugsAdapter.setOnItemChildClickListener((adapter, view, position) -> openDetails(drugs.get(position)));
        rvDrugs.setAdapter(drugsAdapter);
    }

    /** The diagnosis and the prescribed drugs. */
    void showPrescription(JSONObject d) {
        // The diagnosis is diagnosisMV.diagnose_note; the same key fills PrescriptionActivity's
        // editor.
        diagnosisTv.setText(d.getJSONObject("diagnosisMV").getString("diagnose_note"));
        // refresh is chained and its return value becomes the adapter; the rows are drugMV parsed
        // with Gson.
        prescriptionRv.setAdapter(new PrescriptionDetailDrugAdapter(this).refresh(new Gson().fromJson(d.getString("drugMV"),
                new TypeToken<List<PrescriptionDetailDto.DataBean.DrugMVBean>>() {
                }.getType())));
    }

    private void openDetails(String askId) {
        // A new read-only screen for the chosen iuid, stacked on this one.
        startActivity(new Intent(this, InquiryDetailsActivity2.class).putExtra("iuid", askId));
    }

    private void openChat() {
        // The chat gets the other party's id and name, this consultation's id, the patient id and
        // the session id, all from data.
        Intent intent = new Intent(this, MessageDetailActivity.class);
        intent.putExtra("touserId", data.getString("touserid"));
        intent.putExtra("askId", iuid);
        intent.putExtra("touserName", data.getString("name"));
        intent.putExtra("patientid", data.getString("patientid"));
        intent.putExtra("session_id", data.getString("session_id"));
        startActivity(intent);
    }

    /** The server starts the consultation; then the chat opens in place of this screen. */
    private void accept() {
        // On success the chat opens and this screen closes; on a network error or any code but 1
        // the switch goes back off, so it can be tried again.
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
        // The text box starts with the view's current text; Cancel drops any change.
        EditText editText = new EditText(this);
        editText.setText(view.getText());
        new AlertDialog.Builder(this).setView(editText).setNegativeButton("取消", null)
                .setPositiveButton("保存", (dialog, which) -> {
                    String text = editText.getText().toString();
                    // Sends only the one field with the iuid; the view takes the new text only on
                    // code 1, the msg is shown either way, and a failed request changes nothing.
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

    /**
     * Flips between shown and gone; a view that is invisible counts as hidden and becomes shown.
     */
    private static void toggle(View view) {
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Dispatches on the id of the tapped view; other ids do nothing.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_illness_edit:
                edit("chat_note", illnessTv);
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
                // Opens the chat without accepting and without closing this screen.
                openChat();
                break;
        }
    }
}
