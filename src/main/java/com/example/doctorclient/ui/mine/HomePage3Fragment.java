/*
 * Shows the doctor's products as the third page of HomePageActivity's pager: a left list of
 * product types and a right list of the products of the selected type. Each onResume creates both
 * adapters on first use, empties the lists and requests them again. The reply builds the tabs,
 * stores each tab's products in its LeftTab and copies the first tab's products into rightList.
 * Tapping a tab copies that tab's products into rightList. Tapping a child view of a right row
 * deletes that product on the server, then drops it from both lists. The adapters were given
 * leftList and rightList, so every update changes these objects in place and then notifies.
 */
package com.example.doctorclient.ui.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.doctorclient.R;
import com.example.doctorclient.adapter.LeftAdapter;
import com.example.doctorclient.adapter.RightAdapter;
import com.example.doctorclient.event.LeftTab;
import com.example.doctorclient.event.PageProduct;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.NewBaseFragment;
import com.example.doctorclient.util.data.MySp;
import com.hjq.toast.ToastUtils;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomePage3Fragment extends NewBaseFragment {
    @BindView(R.id.rv_homepage3_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_homepage3_right)
    RecyclerView rvRight;

    private LeftAdapter leftAdapter;
    private ArrayList<LeftTab> leftList = new ArrayList<>();
    private RightAdapter rightAdapter;
    private ArrayList<PageProduct> rightList = new ArrayList<>();
    /**
     * Index into leftList of the tab whose products rightList holds; reset to 0 on each load.
     */
    private int selectorPosition = 0;

    public static HomePage3Fragment newInstance() {
        return new HomePage3Fragment();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_homepage3, container, false);
        ((HomePageActivity) getActivity()).cvp_page.setViewPosition(view, 2);
        return view;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    private void initAdapter() {
        leftAdapter = new LeftAdapter(R.layout.layout_item_homepage3_left, leftList);
        rvLeft.setAdapter(leftAdapter);

        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the already selected tab does nothing. Example: with tab 0 selected,
                // tapping tab 2 marks tab 2, unmarks tab 0 and fills rightList with tab 2's
                // products, and selectorPosition becomes 2. It is updated last because the
                // unmarking above still needs the old index.
                if (selectorPosition != position) {
                    LeftTab leftTab = leftList.get(position);
                    leftTab.setSelector(true);
                    leftList.get(selectorPosition).setSelector(false);

                    rightList.clear();
                    // rightList gets its own copy of the tab's references rather than sharing the
                    // tab's list, so a deletion has to remove from both.
                    rightList.addAll(leftTab.getPageProducts());
                    leftAdapter.notifyDataSetChanged();
                    rightAdapter.notifyDataSetChanged();
                    selectorPosition = position;
                }
            }
        });

        rightAdapter = new RightAdapter(R.layout.layout_item_homepage3_right, rightList);
        rvRight.setAdapter(rightAdapter);

        // The delete is triggered by a click on a child view inside a row, not by the row itself.
        rightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tab index and row index as they are at the moment of the tap. The
                // product and its tab's list are taken from them at once, for the response.
                delectDoctorProduct(rightList.get(position).getIuid(), selectorPosition, position);
            }
        });
    }

    /**
     * 删除商品
     */
    private void delectDoctorProduct(String iuid, int selectorPosition, int position) {
        final PageProduct product = rightList.get(position);
        final List<PageProduct> tabProducts = leftList.get(selectorPosition).getPageProducts();
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "DMine/delectDoctorProductByIUID")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addParams("iuid", iuid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject object = JSON.parseObject(response);
                // The deletion counts as done only when code is 1; the server's msg is shown
                // whatever the code.
                if (object.getInteger("code") == 1) {
                    // Removes from the tab's own list as well, so reselecting the tab does not
                    // bring the deleted product back. Removed by identity: the tab, the rows or the
                    // lists may have changed since the tap.
                    tabProducts.remove(product);
                    rightList.remove(product);
                    rightAdapter.notifyDataSetChanged();
                }
                ToastUtils.show(object.getString("msg"));
            }
        });
    }

    /**
     * 获取医生商品列表
     */
    private void getDoctorsProduct() {
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "DMine/getDoctorProduct")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject object = JSON.parseObject(response);
                // Success here is code 0, unlike the delete call, which checks for 1.
                if (object.getInteger("code") == 0) {
                    // A reply replaces what an earlier reply of the same reload put in.
                    leftList.clear();
                    rightList.clear();
                    selectorPosition = 0;
                    // data is an array of type names; each becomes a tab in order, and the one at
                    // index 0 starts selected.
                    List<String> res = JSON.parseArray(object.getString("data"), String.class);
                    for (String the_type : res) {
                        LeftTab leftTab;
                        if (res.indexOf(the_type) == 0) {
                            leftTab = new LeftTab(the_type, true);
                        } else {
                            leftTab = new LeftTab(the_type);
                        }
                        leftList.add(leftTab);
                    }
                    res.clear();

                    // data2 is an array of product arrays matched to tabs by index. Example: data
                    // [A, B] and data2 [[p1], [p2, p3]] give tabs A (selected) and B, and
                    // rightList shows p1.
                    JSONArray array = JSON.parseArray(object.getString("data2"));
                    if (array.size() > 0) {
                        for (int i = 0; i < array.size(); i++) {
                            List<PageProduct> pageProducts = JSON.parseArray(array.get(i).toString(), PageProduct.class);
                            leftList.get(i).setPageProducts(pageProducts);
                            // selectorPosition was reset to 0 above, so only the first tab's
                            // products reach the right list.
                            if (i == selectorPosition) rightList.addAll(pageProducts);
                        }
                    }
                    leftAdapter.notifyDataSetChanged();
                    rightAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both adapters are created on the first resume; the response handlers notify them, so
        // they must exist before any request starts.
        if (leftAdapter == null) {
            initAdapter();
        }

        // The old contents are cleared before refetching (getDoctorsProduct clears them again
        // when its reply arrives).
        if (leftList.size() > 0) {
            leftList.clear();
            leftAdapter.notifyDataSetChanged();
            rightList.clear();
            rightAdapter.notifyDataSetChanged();
            // the reloaded list selects the first tab again
            selectorPosition = 0;
        }
        getDoctorsProduct();
    }
}
