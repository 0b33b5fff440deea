/*
 * Lets the doctor enter or edit one diagnosis for a consultation. The doctor picks a diagnosis
 * type and a diagnosis flag from option lists served by the server, picks a diagnosis name on a
 * search screen, types a note, and saves everything with one POST. When started with an "iuid"
 * extra, the screen first loads the existing diagnosis and fills the form, so the save updates
 * that record. Option lists are fetched on first use and cached in typeList and flagList, and the
 * flag list is also fetched at start so that a loaded flag code can be shown by name. A successful
 * save returns result code 3001.
 */
package com.example.doctorclient.ui.physicianvisits;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.event.Online;
import com.example.doctorclient.event.SearchName;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.Call;

public class OnlineActivity extends UserBaseActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.et_online_explain)
    EditText etExplain;
    @BindView(R.id.tv_online_type)
    TextView tvType;
    @BindView(R.id.tv_online_flag)
    TextView tvFlag;
    @BindView(R.id.tv_online_typename)
    TextView tvTypeName;
    @BindView(R.id.tv_online_name)
    TextView tvName;

    /**
     * Cached options for the type selector. getListData fills the list, and showSelectorDialog
     * reuses it once it is non-empty instead of fetching again.
     */
    ArrayList<Online> typeList = new ArrayList<>();
    /**
     * Codes sent as diagnose_class and diagnose_flag. An empty value means nothing is chosen yet,
     * and the submit step then refuses to save.
     */
    String typeValue = "";
    ArrayList<Online> flagList = new ArrayList<>();
    String flagValue = "";
    /**
     * The chosen diagnosis name and its id. They come from the search screen result or from a
     * loaded diagnosis, and are cleared whenever the type selector is reopened.
     */
    String nameValue = "";
    String nameId = "";
    String iuid = "";
    String askId = "";
    /**
     * Id of an existing diagnosis record. It stays empty for a new diagnosis, so saveDiagnosis
     * leaves "iuid" out of the payload.
     */
    String diagnosisId = "";
    boolean isUpdata;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
        // Loads the flag options without opening a dialog, so that a flag code returned by
        // askDiagnose can be turned into its display name whichever response arrives first.
        getListData("诊断标志", false);
    }

    @Override
    protected void init() {
        super.init();
        this.mActicity = this;
        this.mContext = this;
        Intent intent = getIntent();
        // When the extra is absent, iuid keeps its empty default, so the check below skips loading
        // and the form starts blank.
        if (intent.hasExtra("iuid")) {
            iuid = intent.getStringExtra("iuid");
        }
        askId = intent.getStringExtra("askId");
        if (!iuid.isEmpty()) {
            askDiagnose(iuid);
        }
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("NewsActivity")
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("在线诊断");
    }

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_online;
    }


    @OnClick({R.id.rl_online_type, R.id.rl_online_flag, R.id.rl_online_name, R.id.tv_online_submit})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_online_type:
                // The chosen name belongs to the previous type, so it is dropped before a new type
                // can be picked.
                if (!nameValue.isEmpty()) {
                    tvTypeName.setText("诊断名称");
                    tvName.setText("");
                    nameValue = "";
                    nameId = "";
                }
                // Resetting to the four-character generic label makes a name click open the type
                // selector again, until a type is picked in the dialog.
                tvTypeName.setText("诊断名称");
                // The first use fetches the list and opens the dialog from the response; later
                // uses show the cached list directly.
                if (typeList.isEmpty()) {
                    getListData("诊断类型编码", true);
                } else {
                    showSelectorDialog(typeList, 1);
                }
                break;
            case R.id.rl_online_flag:
                if (flagList.isEmpty()) {
                    getListData("诊断标志", true);
                } else {
                    showSelectorDialog(flagList, 2);
                }
                break;
            case R.id.rl_online_name:
                String typeName = tvTypeName.getText().toString();
                // The generic four-character label means no diagnosis type has been chosen yet
                if (typeName.length() == 4) {
                    if (typeList.isEmpty()) {
                        getListData("诊断类型编码", true);
                    } else {
                        showSelectorDialog(typeList, 1);
                    }
                } else {
                    // The label text is passed as the search hint. The pick comes back in
                    // onActivityResult under request code 2000.
                    startActivityForResult(new Intent(this, SearchNameActivity.class).putExtra("hint", typeName), 2000);
                }
                break;
            case R.id.tv_online_submit:
                String explain = etExplain.getText().toString();
                // Checks run in form order and report only the first missing choice. The note may
                // be left empty.
                if (typeValue.isEmpty()) {
                    showNormalToast("请选择诊断类型");
                } else if (flagValue.isEmpty()) {
                    showNormalToast("请选择诊断标志");
                } else if (nameValue.isEmpty()) {
                    showNormalToast("请选择诊断名称");
                } else {
                    // The kind of name is read back from the type label. After the user picks a
                    // type whose name contains 中, tvType shows that name and isZhong is true, so
                    // the name goes under the chinese_ill keys; otherwise it goes under west_ill.
                    saveDiagnosis(diagnosisId, askId, explain, typeValue, flagValue, nameValue, nameId, tvType.getText().toString().contains("中"));
                }
                break;
        }
    }

    /**
     * Shows the names from list in a dialog. The name array is built in list order, so the clicked
     * position indexes the same Online item. When type is 1, the pick sets the diagnosis type, and
     * the name label switches on whether the name contains 中. Any other value of type sets the
     * diagnosis flag.
     */
    private void showSelectorDialog(final ArrayList list, final int type) {
        String[] stringArray = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            stringArray[i] = ((Online) list.get(i)).getName();
        }
        NormalListDialog dialog = new NormalListDialog(this, stringArray);
        dialog.title("请选择")
                .titleBgColor(Color.parseColor("#409ED7"))
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                Online item = (Online) list.get(position);
                if (type == 1) {
                    tvType.setText(item.getName());
                    typeValue = item.getValue();
                    if (item.getName().contains("中")) {
                        tvTypeName.setText("中医诊断名称");
                    } else {
                        tvTypeName.setText("西医诊断名称");
                    }
                } else {
                    tvFlag.setText(item.getName());
                    flagValue = item.getValue();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Loads the saved diagnosis for iuid and copies it into the form and into the fields that
     * saveDiagnosis reads. The response counts only when code is "1". Its data field holds a JSON
     * object encoded as a string, hence the second parse.
     */
    private void askDiagnose(String iuid) {
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "Prescription/getAskDiagnose")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addParams("iuid", iuid)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                L.i(response);
                JSONObject json = JSON.parseObject(response);
                if (json.getString("code").equals("1")) {
                    JSONObject jo = JSON.parseObject(json.getString("data"));
                    // A returned record id is the only thing that turns the later save into an
                    // update.
                    if (jo.getString("iuid") != null) {
                        diagnosisId = jo.getString("iuid");
                    }
                    etExplain.setText(jo.getString("diagnose_note"));
                    typeValue = jo.getString("diagnose_class");
                    flagValue = jo.getString("diagnose_flag");
                    L.i("---------2222222222222222222222222------------" + flagValue);
                    // If the flag options are already cached, the code is mapped to its name here.
                    // Otherwise a fixed label is shown, and getListData maps the code when the
                    // list arrives.
                    if (!flagList.isEmpty()) {
                        for (Online online : flagList) {
                            if (online.getValue().equals(flagValue)) {
                                tvFlag.setText(online.getName());
                            }
                        }
                    } else {
                        tvFlag.setText("主要诊断");
                    }
                    String westIll = jo.getString("west_ill");
                    // A record with no west_ill value is taken as the chinese_ill case. This also
                    // sets the type label that the submit step reads to choose the payload keys.
                    if (westIll == null || westIll.isEmpty()) {
                        tvType.setText("中医诊断");
                        tvTypeName.setText("中医诊断名称");
                        String chineseIll = jo.getString("chinese_ill");
                        tvName.setText(chineseIll);
                        nameValue = chineseIll;
                        nameId = jo.getString("chinese_illid");
                    } else {
                        tvType.setText("西医诊断");
                        tvTypeName.setText("西医诊断名称");
                        tvName.setText(westIll);
                        nameValue = westIll;
                        nameId = jo.getString("west_illid");
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Fetches the options for one selector category. The category text picks the cache: a category
     * containing 编码 fills typeList, and any other fills flagList. With isShow, the matching dialog
     * opens when the data arrives. Without it, a flag code already loaded by askDiagnose is mapped
     * to its display name.
     */
    private void getListData(final String type, final boolean isShow) {
        loadDialog(this);
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "ask/getSelectValue")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addParams("type", type)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadDiss();
            }

            @Override
            public void onResponse(String response, int id) {
                L.i(response);
                // The loading dialog is closed before parsing, and onError closes it as well.
                loadDiss();
                JSONObject json = JSON.parseObject(response);
                if (json.getString("code").equals("1")) {
                    if (type.contains("编码")) {
                        typeList.addAll(JSON.parseArray(json.getString("data"), Online.class));
                        if (isShow) {
                            showSelectorDialog(typeList, 1);
                        }
                    } else {
                        flagList.addAll(JSON.parseArray(json.getString("data"), Online.class));
                        if (isShow) {
                            showSelectorDialog(flagList, 2);
                        } else {
                            L.i("---------111111111111111111111111------------" + flagValue);
                            if (!flagValue.isEmpty()) {
                                for (Online online : flagList) {
                                    if (online.getValue().equals(flagValue)) {
                                        tvFlag.setText(online.getName());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the diagnosis as one JSON object and posts it as the single form field "diagnosis".
     * iuid is included only when id is non-empty, and isZhong picks which pair of keys carries
     * name and nameId. Success needs code "1" and data 200; the screen then closes with result
     * 3001.
     */
    private void saveDiagnosis(String id, String askid, String explain, String type, String flag, String name, String nameId, boolean isZhong) {
        loadDialog(this);
        JSONObject jObject = new JSONObject();
        if (!id.isEmpty()) {
            jObject.put("iuid", id);
        }
        jObject.put("askid", askid);
        jObject.put("diagnose_note", explain);
        jObject.put("diagnose_class", type);
        jObject.put("diagnose_flag", flag);
        if (isZhong) {
            jObject.put("chinese_illid", nameId);
            jObject.put("chinese_ill", name);
        } else {
            jObject.put("west_illid", nameId);
            jObject.put("west_ill", name);
        }
        L.i(JSON.toJSONString(jObject));
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "Prescription/addAskDiagnose")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addParams("diagnosis", JSON.toJSONString(jObject))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadDiss();
            }

            @Override
            public void onResponse(String response, int id) {
                L.i(response);
                loadDiss();
                JSONObject json = JSON.parseObject(response);
                if (json.getString("code").equals("1") && json.getInteger("data") == 200) {
                    // Marks a successful save, reported with result code 3001 (also by
                    // onBackPressed).
                    isUpdata = true;
                    showNormalToast("保存/修改成功");
                    setResult(3001, new Intent());
                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the reply to the search started with request code 2000 that ends with
        // result 2001. Its "name" extra is a JSON-encoded SearchName, whose name and id become the
        // chosen diagnosis.
        if (requestCode == 2000 && resultCode == 2001) {
            SearchName name = JSON.parseObject(data.getStringExtra("name"), SearchName.class);
            tvName.setText(name.getName());
            nameValue = name.getName();
            nameId = name.getId();
        }
    }

    @Override
    public void onBackPressed() {
        if (isUpdata) {
            setResult(3001, new Intent());
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (isUpdata) {
            setResult(3001, new Intent());
        }
        super.onDestroy();
    }
}
