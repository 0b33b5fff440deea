/*
 * Lets the user create or edit an online diagnosis for a consultation. The user picks a diagnosis
 * type and a syndrome from lists the server supplies, picks a disease through SearchNameActivity,
 * and posts the form. onCreate loads both option lists, and when an iuid extra arrives,
 * askDiagnose fills the form from the stored diagnosis. Chinese and western disease names are kept
 * in separate name/id pairs, and whether tvType's text contains "中" decides which pair the picker,
 * the search result and the submit read or write. On a successful save it sends a "diag" message,
 * sets result 2 and finishes, and isUpdata makes back or destroy set result 3001.
 */
package com.example.doctorclient.ui.physicianvisits;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.example.doctorclient.event.SendMessageDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.Call;

public class NewOnlineActivity extends UserBaseActivity {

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
    @BindView(R.id.tv_online_typename)
    TextView tvTypeName;
    @BindView(R.id.tv_online_name)
    TextView tvName;
    @BindView(R.id.tv_syndrometype_ed)
    TextView tv_syndrometype_ed;
    @BindView(R.id.ll_syndrometype_ed)
    LinearLayout ll_syndrometype_ed;

    /**
     * Filled once from "诊断类型编码" (a second answer finds it filled), and the first entry becomes
     * the default type.
     */
    ArrayList<Online> typeList = new ArrayList<>();
    /**
     * Server value of the chosen diagnosis type; while empty, submit is refused and getListData
     * may fill in the first list entry as the default.
     */
    String typeValue = "";
    /**
     * Filled once from "中医证型". After the first tap that opens it, it also holds the placeholder
     * Selectonline.
     */
    ArrayList<Online> syndromeList = new ArrayList<>();
    String flagValue = "";
    /**
     * Holds the chosen syndrome's value, not its name, and that same value is what
     * tv_syndrometype_ed displays.
     */
    String diagnose_zheng="";
    String nameValue = "";
    String nameId = "";
    String iuid = "";
    /**
     * Consultation id sent as askid: it comes from the askId extra, is replaced by iuid when that
     * extra is present, and is replaced again by the askid that askDiagnose returns.
     */
    String askId = "";
    /**
     * Id of the diagnosis to update, sent as iuid; saveDiagnosis turns a null into an empty
     * string.
     */
    String diagnosisId = "";
    /**
     * Entry with an empty value, appended to syndromeList the first time its picker opens, so
     * choosing it clears diagnose_zheng.
     */
    private Online Selectonline;
    /**
     * Becomes true after a successful save, so that onBackPressed and onDestroy set result 3001.
     */
    boolean isUpdata;

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_newonline;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
        loadDialog(this);
        // Both lists load without opening a picker (isShow false), and each answer calls loadDiss,
        // closing the loading dialog opened above.
        getListData("诊断类型编码", false);
        getListData("中医证型", false);
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        Intent intent = getIntent();
        askId = intent.getStringExtra("askId");
        iuid = intent.getStringExtra("iuid");
        // With an iuid extra the screen edits an existing diagnosis, and iuid stands in as askId
        // until askDiagnose's answer replaces it.
        if (iuid != null && !iuid.isEmpty()) {
            askId = iuid;
            askDiagnose(askId);//添加查询按患者Iuid查询诊断
        }
        // askDiagnose answers asynchronously after this line, so when its data carries an iuid,
        // that value replaces the extra read here.
        diagnosisId = intent.getStringExtra("diagnosisId");
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar
                .statusBarView(R.id.top_view)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("NewsActivity")
                .init();

        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        titleTv.setText("在线诊断");
    }

    @OnClick({R.id.ll_syndrometype_ed, R.id.rl_online_name, R.id.rl_online_type, R.id.tv_online_submit})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_syndrometype_ed:
                // An empty list means the startup load failed or has not answered yet, so it is
                // requested again with isShow true to open the picker on arrival.
                if (syndromeList.isEmpty()) {
                    getListData("中医证型", true);
                } else {
                    // A non-null Selectonline marks the placeholder as already appended, so it
                    // sits once at the end, after the loaded entries.
                    if (Selectonline == null) {
                        Selectonline = new Online();
                        Selectonline.setName("请选择");
                        Selectonline.setValue("");
                        syndromeList.add(Selectonline);
                    }
                    showSelectorDialog(syndromeList, 2);
                }
                break;
            case R.id.rl_online_type:
                //显示诊断类型
                if (typeList.isEmpty()) {
                    getListData("诊断类型编码", true);
                } else {
                    showSelectorDialog(typeList, 1);
                }
                break;
            case R.id.rl_online_name:
                //跳转搜索疾病
                String type = tvType.getText().toString();
                // The search needs a type whose text holds "中" or "西", and that text is passed on
                // as the search hint; the answer returns under request code 2000.
                if (type.contains("中") || type.contains("西")) {
                    startActivityForResult(new Intent(this, SearchNameActivity.class).putExtra("hint", type), 2000);
                } else {
                    showNormalToast("请选择诊断类型");
                }
                break;
            case R.id.tv_online_submit:
                String explain = etExplain.getText().toString();
                //提交
                if (typeValue.isEmpty()) {
                    showNormalToast("请选择诊断类型");
                } else if (tvName.getText().toString().isEmpty()) {
                    showNormalToast("请选择临床诊断");
                } else {
                    // The type text picks the pair to send: for example "中医诊断" sends chinese_ill
                    // and chinese_illid, while any text without "中" sends the western pair.
                    if (tvType.getText().toString().contains("中")) {
                        nameValue = chinese_ill;
                        nameId = chinese_illid;
                    } else {
                        nameValue = west_ill;
                        nameId = west_illid;
                    }
                    saveDiagnosis(diagnosisId, askId, explain, typeValue, diagnose_zheng, nameValue, nameId, tvType.getText().toString().contains("中"));
                }
                break;
        }
    }

    NormalListDialog dialog;

    /**
     * Lists the entries' names in a picker, where flag 1 handles diagnosis types and any other
     * flag handles syndromes; every element is cast to Online, so the list must hold only Online
     * objects.
     */
    private void showSelectorDialog(ArrayList list, int flag) {
        String[] mStringList = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            mStringList[i] = ((Online) list.get(i)).getName();
        }
        dialog = new NormalListDialog(this, mStringList);
        dialog.title("请选择")
                .titleBgColor(Color.parseColor("#409ED7"))
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                Online online = (Online) list.get(position);
                if (flag == 1) {
                    tvType.setText(online.getName());
                    typeValue = online.getValue();//key值上传
                    // Switching type shows the disease already remembered for that type, so a
                    // Chinese and a western pick are both kept while the user switches.
                    if (tvType.getText().toString().contains("中")) {
                        tvName.setText(chinese_ill);
                    } else {
                        tvName.setText(west_ill);
                    }
                } else {
                    // The placeholder's empty value clears the syndrome shown and sent.
                    diagnose_zheng = online.getValue();
                    tv_syndrometype_ed.setText(diagnose_zheng);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Disease name and id for each type, set by askDiagnose or by a search result; submit reads
     * only the pair that matches the type text.
     */
    private String chinese_ill;
    private String chinese_illid;
    private String west_ill;
    private String west_illid;

    //  添加查询按患者Iuid查询诊断
    private void askDiagnose(String Iuid) {
        // Fetches the diagnosis stored for the given iuid and copies it into the form; on a
        // request error nothing changes.
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "Prescription/getAskDiagnose")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addParams("iuid", Iuid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i(response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Only code "1" fills the form; any other answer leaves every field as it
                        // was.
                        if (jsonObject != null && jsonObject.getString("code").equals("1")) {
                            JSONObject data = JSON.parseObject(jsonObject.getString("data"));
                            if (data != null) {
                                if (data.getString("iuid") != null) {
                                    diagnosisId = data.getString("iuid");
                                }
                                // askid and the note are copied as returned, without a null check,
                                // unlike the iuid above.
                                askId = data.getString("askid");
                                etExplain.setText(data.getString("diagnose_note"));
                                // Only the value is set here. The type label below comes from
                                // which disease field is filled.
                                typeValue = data.getString("diagnose_class");

                                diagnose_zheng = data.getString("diagnose_zheng");
                                tv_syndrometype_ed.setText(diagnose_zheng);

                                String west_ill = data.getString("west_ill");
                                // A non-empty west_ill marks a western diagnosis; in every other
                                // case the record is shown as Chinese, even when chinese_ill is
                                // empty too.
                                if (west_ill != null && !west_ill.isEmpty()) {
                                    //判定为西医
                                    tvType.setText("西医诊断");
                                    tvName.setText(west_ill);
                                    NewOnlineActivity.this.west_ill = west_ill;
                                    NewOnlineActivity.this.west_illid = data.getString("west_illid");
                                } else {
                                    //判定为中医
                                    tvType.setText("中医诊断");
                                    String chinese_ill = data.getString("chinese_ill");
                                    tvName.setText(chinese_ill);
                                    NewOnlineActivity.this.chinese_ill = chinese_ill;
                                    NewOnlineActivity.this.chinese_illid = data.getString("chinese_illid");
                                }
                            }
                        }
                    }
                });
    }


    /**
     * The type name decides the target list. Names containing "编码" fill typeList, and all others
     * fill syndromeList. The loading dialog is closed on both success and error.
     */
    private void getListData(String type, boolean isShow) {
        // Posts the list type name and fills the matching list from the returned data array of
        // Online entries.
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "ask/getSelectValue")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i(response);
                        // loadDiss runs before the code check, so the loading dialog closes even
                        // when the server refuses.
                        loadDiss();
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject.getString("code").equals("1")) {
                            // "诊断类型编码" contains "编码" and "中医证型" does not, which routes the two
                            // startup requests to different lists.
                            if (type.contains("编码")) {
                                if (typeList.isEmpty()) typeList.addAll(JSON.parseArray(jsonObject.getString("data"), Online.class));
                                // With isShow true the picker opens even if another answer filled
                                // the list first.
                                if (isShow) showSelectorDialog(typeList, 1);
                                // Defaults the selection to the first entry, unless a loaded
                                // diagnosis set it already. If the list arrived empty, the earlier
                                // selection stays.
                                if (typeList != null && typeList.size() > 0 && (typeValue == null || typeValue.isEmpty())) {
                                    tvType.setText(typeList.get(0).getName());
                                    typeValue = typeList.get(0).getValue();
                                }
                            } else {
                                //中医证型
                                if (syndromeList.isEmpty()) syndromeList.addAll(JSON.parseArray(jsonObject.getString("data"), Online.class));
                                if (isShow) showSelectorDialog(syndromeList, 2);
                            }
                        }
                    }
                });
    }

    /**
     * Sends the form to addAndUpdateDiagnose; the parameters shadow the fields with the same
     * names, so the assignments below leave the fields unchanged.
     */
    private void saveDiagnosis(String diagnosisId, String askId, String explain, String typeValue,String diagnose_zheng, String nameValue, String nameId, boolean isChinese) {
        loadDialog(this);
        // A null diagnosis id and a null syndrome are sent as empty strings.
        if (diagnosisId == null) diagnosisId = "";
        if (diagnose_zheng == null) diagnose_zheng = "";
        String chinese_illid;
        String chinese_ill;
        String west_ill;
        String west_illid;
        // Only the pair for the chosen type carries values and the other pair is sent empty, so a
        // Chinese save sends blank western fields and the reverse.
        if (isChinese) {
            chinese_illid = nameId;
            chinese_ill = nameValue;
            west_ill = "";
            west_illid = "";
        } else {
            chinese_ill = "";
            chinese_illid = "";
            west_illid = nameId;
            west_ill = nameValue;
        }
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "Diagnose/addAndUpdateDiagnose")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addParams("iuid", diagnosisId)
                .addParams("askid", askId)
                .addParams("diagnose_note", explain)
                .addParams("diagnose_class", typeValue)
                .addParams("diagnose_flag", "1")
                .addParams("diagnose_zheng", diagnose_zheng)//中医-证型
                .addParams("chinese_illid", chinese_illid)
                .addParams("chinese_ill", chinese_ill)
                .addParams("west_illid", west_illid)
                .addParams("west_ill", west_ill)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i(response);
                        loadDiss();
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject.getString("code").equals("1")) {
                            // Set before the message step, so result 3001 still applies on leaving
                            // if that step stops early.
                            isUpdata = true;
                            Gson gson = new Gson();
                            SendMessageDto msg;
                            try {
                                // The whole response is mapped to SendMessageDto and passed to
                                // MainActivity under "diag"; a JsonSyntaxException returns before
                                // setResult and finish, leaving the screen open.
                                msg = gson.fromJson(jsonObject.toString(), SendMessageDto.class);
                                MainActivity.sendMessage("diag", msg, NewOnlineActivity.this);
                            } catch (JsonSyntaxException e) {
                                return;
                            }
                            setResult(2);
                            finish();
                        } else {
                            // Any other code shows the server's msg and keeps the form for another
                            // try.
                            showToast(jsonObject.getString("msg"));
                        }
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the disease search (request 2000) answered with 2001; its "name" extra
        // holds a SearchName as JSON.
        if (requestCode == 2000 && resultCode == 2001) {
            SearchName searchName = JSON.parseObject(data.getStringExtra("name"), SearchName.class);
            // The pick goes into the pair for the current type, and the explanation text is
            // overwritten with the disease name.
            if (tvType.getText().toString().contains("中")) {
                chinese_illid = searchName.getId();
                chinese_ill = searchName.getName();
            } else {
                west_illid = searchName.getId();
                west_ill = searchName.getName();
            }
            tvName.setText(searchName.getName());
            etExplain.setText(searchName.getName());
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
        // Repeats the 3001 result for exits that skip onBackPressed, such as the toolbar arrow,
        // which calls finish.
        if (isUpdata) {
            setResult(3001, new Intent());
        }
        super.onDestroy();
    }
}
