/*
 * Lets a doctor view and edit a professional profile: education, specialty, note,
 * general-practitioner flag and start of practice. During title-bar setup it fetches the current
 * profile, fills the labels and learns show_flag, which locks the education, flag and time rows
 * while the account is certified or under review. Each picker change updates one shared
 * UserInfoPost2 and posts the whole object at once without closing the screen. The specialty and
 * note rows open EditOtherActivity and come back through onActivityResult. Submit posts the object
 * again and finishes on success.
 */
package com.example.doctorclient.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.event.Online;
import com.example.doctorclient.event.post.UserInfoPost2;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.picker.TimePickerBuilder;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class UserInfo2Activity extends UserBaseActivity {


    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.tv_userinfo2_item1)
    TextView title1Tv;
    @BindView(R.id.tv_userinfo2_item2)
    TextView title2Tv;
    @BindView(R.id.tv_userinfo2_item3)
    TextView title3Tv;
    @BindView(R.id.tv_userinfo2_item4)
    TextView title4Tv;
    @BindView(R.id.tv_userinfo2_item5)
    TextView title5Tv;
    /**
     * Education options cached after the first fetch; while this is empty, the first tap on the
     * education row must load them.
     */
    ArrayList<Online> educationList = new ArrayList<>();
    /**
     * Code value of the chosen education, not its display name; an empty or null value blocks
     * submit.
     */
    String eduValue = "";
    /**
     * Only whether these are null decides the filled or unfilled labels; the text itself is passed
     * to the editor.
     */
    String the_spec = "", the_note = "";
    int show_flag;//1已认证 3认证中
    /**
     * Starts at 2 so that an absent server value reads as no.
     */
    int alldepart_flag = 2;//1是 2否
    String practicing_time;//从业时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
    }

    /**
     * Keeps only the year and month, as a four-digit year then a two-digit month, so both the
     * default time and picked times drop the day.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view).navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("UserInfo1Activity")
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("专业专长");
        // The picker callback compares the chosen text with 是, so this label, not its position,
        // decides the flag.
        typeLists.add("是");
        typeLists.add("否");
        // Default of the current month, shown only if the server sends no practice time.
        practicing_time = format.format(new Date(System.currentTimeMillis()));
        // Runs here because the reply writes into the bound TextViews.
        getDoctorsInfo();
    }

    List<String> typeLists = new ArrayList<String>();

    /**
     * One request object is shared by every save. Each edit sets its own field and sends the whole
     * object, so values set by earlier edits in this visit go out again, while fields not yet set
     * stay unset on this object.
     */
    UserInfoPost2 mUserInfoPost2 = new UserInfoPost2();

    @OnClick({R.id.rl_userinfo2_item1, R.id.rl_userinfo2_item2, R.id.rl_userinfo2_item3, R.id.rl_userinfo2_item4, R.id.rl_userinfo2_item5, R.id.tv_userinfo2_submit})
    void OnClick(View view) {
        // The education, flag and time rows refuse changes while show_flag is 1 or 3; the
        // specialty and note rows open the editor regardless.
        switch (view.getId()) {
            case R.id.rl_userinfo2_item1:
                if (show_flag == 1) {
                    showNormalToast("已通过认证,不能修改");
                } else if (show_flag == 3) {
                    showNormalToast("认证中,暂无法修改");
                } else {
                    // On the first tap, the fetch's reply opens the dialog itself; later taps
                    // reuse the cache.
                    if (educationList.isEmpty()) {
                        getEducation("文化程度代码");
                    } else {
                        showSelectorDialog(educationList);
                    }
                }
                break;
            case R.id.rl_userinfo2_item2:
                // Both editor launches share request code 5000, so onActivityResult tells
                // specialty from note only by the isSpec extra in the returned data.
                Intent intent = new Intent(UserInfo2Activity.this, EditOtherActivity.class);
                intent.putExtra("the_spec", the_spec);
                intent.putExtra("isSpec", true);
                startActivityForResult(intent, 5000);
                break;
            case R.id.rl_userinfo2_item3:
                startActivityForResult(new Intent(UserInfo2Activity.this, EditOtherActivity.class).putExtra("the_note", the_note), 5000);
                break;
            case R.id.rl_userinfo2_item4:
                if (show_flag == 1) {
                    showNormalToast("已通过认证,不能修改");
                } else if (show_flag == 3) {
                    showNormalToast("认证中,暂无法修改");
                } else
                    new TimePickerBuilder(mContext).setSexPicker(typeLists, "是否全科医生", new TimePickerBuilder.SexPickerCustomListener() {
                        @Override
                        public void sexSelect(String wName) {
                            // Any choice other than 是 becomes 2.
                            alldepart_flag = wName.equals("是") ? 1 : 2;
                            title4Tv.setText(wName);
                            mUserInfoPost2.setAlldepart_flag(alldepart_flag);
                            // false saves quietly: there is no toast and the screen stays open.
                            saveInfo(mUserInfoPost2, false);
                        }
                    }).show();
                break;
            case R.id.rl_userinfo2_item5:
                if (show_flag == 1) {
                    showNormalToast("已通过认证,不能修改");
                } else if (show_flag == 3) {
                    showNormalToast("认证中,暂无法修改");
                } else
                    new TimePickerBuilder(mContext).TimePickerBuilder(new TimePickerBuilder.TimePickerCustomListener() {
                        @Override
                        public void customLayout(Date date) {
                            title5Tv.setText(format.format(date));
                            // The picker result is trimmed to year and month before it is shown
                            // and sent.
                            practicing_time = format.format(date);
                            mUserInfoPost2.setPracticing_time(practicing_time);
                            saveInfo(mUserInfoPost2, false);
                        }
                    }).show();

                break;
            case R.id.tv_userinfo2_submit:
                // A locked profile cannot be edited, so submit just closes the screen without
                // sending.
                if (show_flag == 1 || show_flag == 3) {
                    finish();
                } else if (eduValue == null || eduValue.isEmpty()) {
                    showNormalToast("请选择学历");
                } else {
                    // Copies all three locally held values so the final save carries them even if
                    // their pickers were never used.
                    mUserInfoPost2.setThe_edu(eduValue);
                    mUserInfoPost2.setAlldepart_flag(alldepart_flag);
                    mUserInfoPost2.setPracticing_time(practicing_time);
                    saveInfo(mUserInfoPost2, true);
                }
                break;
        }
    }

    /**
     * Posts the object as a JSON string in the form field param, with the stored session cookie
     * and token headers. b chooses the ending: true shows the server's msg and finishes on code 1,
     * while false stays silent. A failed request or any other code only hides the loading dialog.
     */
    private void saveInfo(UserInfoPost2 mUserInfoPost2, boolean b) {
        L.i(JSON.toJSONString(mUserInfoPost2));
        loadDialog(UserInfo2Activity.this);
        OkHttpUtils
                .post()
                .url(WebUrlUtil.BASE_URL + "DMine/updateDoctorsAuth")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addParams("param", JSON.toJSONString(mUserInfoPost2))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                loadDiss();
            }

            @Override
            public void onResponse(String response, int id) {
                L.i(response);
                loadDiss();
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject.getInteger("code") == 1) {
                    if (b) {
                        showNormalToast(jsonObject.getString("msg"));
                        finish();
                    }
                }

            }
        });

    }

    /**
     * Loads the current profile and is the only place show_flag is set, so until its reply arrives
     * show_flag is 0 and every row is editable.
     */
    private void getDoctorsInfo() {
        loadDialog(UserInfo2Activity.this);
        OkHttpUtils
                .post()
                .url(WebUrlUtil.BASE_URL + "DMine/getDoctorsInfoApp")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                loadDiss();
            }

            @Override
            public void onResponse(String response, int id) {
                L.i(response);
                loadDiss();
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject.getInteger("code") == 1) {
                    // The profile sits under data as a nested JSON string and is parsed a second
                    // time.
                    JSONObject mJSONObject = JSON.parseObject(jsonObject.getString("data"));

                    // getIntValue yields 0 when the key is missing, which falls through to the
                    // editable case.
                    show_flag = mJSONObject.getIntValue("show_flag");
                    eduValue = mJSONObject.getString("the_edu");
                    title1Tv.setText(mJSONObject.getString("the_edu_name") == null ? "请选择学历" : mJSONObject.getString("the_edu_name"));
                    the_spec = mJSONObject.getString("the_spec");
                    title2Tv.setText(the_spec == null ? "未填写" : "已填写");
                    the_note = mJSONObject.getString("the_note");
                    title3Tv.setText(the_note != null ? "已填写" : "未填写");
                    // Reads the key as a string first to test whether it is present, so a missing
                    // flag becomes 2 and shows 否.
                    if (mJSONObject.getString("alldepart_flag") != null)
                        alldepart_flag = mJSONObject.getInteger("alldepart_flag");
                    else
                        alldepart_flag = 2;
                    title4Tv.setText(alldepart_flag == 1 ? "是" : "否");
                    // Seeds the shared object so later quiet saves send the server's flag unless
                    // the user changes it.
                    mUserInfoPost2.setAlldepart_flag(alldepart_flag);
                    String time = mJSONObject.getString("practicing_time");
                    if (time != null && !time.isEmpty()) {
                        // Keeps the text before the first space, dropping a trailing time-of-day
                        // part if the server sends one.
                        practicing_time = time.split(" ")[0];
                    }
                    title5Tv.setText(practicing_time);
                }

            }
        });

    }

    @Override
    protected BaseAction initAction() {
        // No action object is used; every request is made directly in this class.
        return null;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_userinfo2;
    }

    //------------获取学历--------------------------------
    private void getEducation(String type) {
        //加载学历
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "DMine/getcode")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addParams("type", type)
                .build().execute(new StringCallback() {
            // On failure the cache stays empty, so the next tap on the row fetches again.
            @Override
            public void onError(Call call, Exception e, int i) {
                showNormalToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String s, int i) {

                // Fills the cache that later taps reuse, replacing what an earlier reply put in.
                educationList.clear();
                // The reply is read straight as a JSON array of Online, with no code or data
                // wrapper.
                educationList.addAll(JSON.parseArray(s, Online.class));
                showSelectorDialog(educationList);
            }
        });
    }

    //-------------学历选择器---------------------
    private void showSelectorDialog(final ArrayList<Online> items) {
        // Names keep list order, so a clicked position indexes the same entry in items.
        String[] str = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            str[i] = items.get(i).getName();
        }
        final NormalListDialog dialog = new NormalListDialog(this, str);
        dialog.title("请选择")
                .titleBgColor(Color.parseColor("#409ED7"))
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an entry updates the label and the code, closes the dialog and saves
                // quietly.
                Online mOnline = items.get(position);
                title1Tv.setText(mOnline.getName());
                eduValue = mOnline.getValue();
                dialog.dismiss();
                mUserInfoPost2.setThe_edu(eduValue);

                saveInfo(mUserInfoPost2, false);

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 5001 from the editor counts; other results, such as a back press,
        // change nothing.
        if (requestCode == 5000 && resultCode == 5001) {
            String content = data.getStringExtra("content");
            Boolean isSpec = data.getBooleanExtra("isSpec", false);
            // Empty or missing content keeps the old text; otherwise the label always becomes 已填写,
            // since content is non-null here.
            if (content != null && !content.isEmpty())
                if (isSpec) {
                    the_spec = content;
                    title2Tv.setText(the_spec != null ? "已填写" : "未填写");
                } else {
                    the_note = content;
                    title3Tv.setText(the_note != null ? "已填写" : "未填写");
                }
        }
    }

}
