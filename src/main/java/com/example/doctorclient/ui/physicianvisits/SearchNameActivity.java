/*
 * Lets the user pick a diagnosis name by typing. Each non-empty edit posts the text to one of two
 * server lists, and the matching names fill a RecyclerView. init wires the hint, adapter and
 * listeners. searchName sends the request with the stored session cookie and token, and its
 * callback replaces nameList only when the answer is for the text now in the field. Tapping a row
 * returns that entry as JSON under "name" with result code 2001 and closes the screen.
 */
package com.example.doctorclient.ui.physicianvisits;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.SearchNameAdapter;
import com.example.doctorclient.event.SearchName;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.Call;

public class SearchNameActivity extends UserBaseActivity{

    @BindView(R.id.rv_search_list)RecyclerView rvSearch;
    @BindView(R.id.et_search_content)EditText etSearch;
    SearchNameAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * shows the new entries after notifyDataSetChanged.
     */
    ArrayList<SearchName>nameList=new ArrayList<>();
    /**
     * Read from the "hint" extra; it is used in the field hint and, in searchName, picks which
     * server list is queried.
     */
    String hintStr;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.f_title_tv) TextView titleTv;
    @BindView(R.id.top_view) View topView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected BaseAction initAction() {
        // No action object here: requests go straight through OkHttpUtils in searchName.
        return null;
    }

    @Override
    protected void init() {
        super.init();
        mActicity=this;
        mContext=this;
        hintStr=getIntent().getStringExtra("hint");
        etSearch.setHint("输入并选择"+hintStr+"名称");
        adapter=new SearchNameAdapter(R.layout.layout_item_search,nameList);
        rvSearch.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen SearchName is serialized to JSON so the caller can parse it back from
                // the "name" extra under result code 2001.
                setResult(2001,new Intent().putExtra("name",JSON.toJSONString(nameList.get(position))));
                finish();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text sends nothing, so the last results stay on screen after the field is
                // cleared.
                if (s!=null&&s.length()>0){
                    searchName(s.toString(),hintStr);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Pads top_view for the status bar and switches the status bar to dark icons.
        mImmersionBar.statusBarView(R.id.top_view)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("NewsActivity")
                .init();
        // The toolbar's back arrow only closes the screen, so no result is set.
        toolbar.setNavigationOnClickListener(v ->finish());
        titleTv.setText("搜索诊断名称");
    }

    private void searchName(String name, String hintStr) {
        PostFormBuilder builder = OkHttpUtils.post();
        // A hint containing 中 queries the Chinese-medicine disease list; any other hint queries
        // the disease-classification list.
        if (hintStr.contains("中")) {
            builder.url(WebUrlUtil.BASE_URL + "DMine/getAllBaseChineseMedicineDisease");
        } else {
            builder.url(WebUrlUtil.BASE_URL + "DMine/getAllBaseDiseaseClassificationMedicineDisease");
        }
        // The session cookie and token are read from stored preferences and sent with every
        // search.
        builder.addParams("name", name)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only calls loadDiss; the list keeps its previous
                        // entries.
                        loadDiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i(response);
                        // the answer for an earlier text comes too late
                        if (!name.equals(etSearch.getText().toString())) {
                            return;
                        }
                        // The data array is mapped onto SearchName objects; only code "1" replaces
                        // the list, and any other code leaves the shown names unchanged.
                        JSONObject object= JSON.parseObject(response);
                        if (object.getString("code").equals("1")){
                            // Clearing in place keeps the adapter bound to the same list object.
                            if (nameList.size()>0) {
                                nameList.removeAll(nameList);
                            }
                            nameList.addAll(JSON.parseArray(object.getString("data"), SearchName.class));
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_search;
    }



}
