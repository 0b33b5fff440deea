/*
 * Shows one product type's items in a list, loading them page by page from shop/findProductByType,
 * four at a time. initData asks for page 1; the scroll listener asks for pageShown + 1 once the
 * list can't scroll further down, no request is in flight, and the last page was full. Each
 * response goes into productsList and is shown through filter, so the current search key applies
 * to old and new items alike.
 */
package com.example.doctorclient.ui.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.adapter.MallItemAdapter;
import com.example.doctorclient.event.Product;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.NewBaseFragment;
import com.lgh.huanglib.util.CheckNetwork;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MallItemFragment  extends NewBaseFragment {
    /**
     * All products loaded so far across pages; the adapter is given filtered copies built from it.
     */
    private ArrayList<Product> productsList=new ArrayList<>();
    private MallItemAdapter mallItemAdapter;
    /**
     * The last search text, kept so that every newly loaded page is shown through the same filter.
     */
    private String key = "";
    /** The last page shown, whether a page is on its way, and whether the last page was full. */
    private int pageShown;
    private boolean loading, more;

    /**
     * bigClass and type go into the arguments, where initView and initData read them back and send
     * them as the big_class and type request parameters.
     */
    public static MallItemFragment newInstance(String bigClass, String type) {
        MallItemFragment fragment = new MallItemFragment();
        Bundle b = new Bundle();
        b.putString("bigClass", bigClass);
        b.putString("type", type);
        fragment.setArguments(b);
        return fragment;
    }
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {

        RecyclerView rvList = (RecyclerView) inflater.inflate(R.layout.fragment_mallitem_layout,container,false);
        // The adapter is made before it is attached, starting from whatever productsList already
        // holds.
        initAdapter();
        rvList.setAdapter(mallItemAdapter);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // At the end of the list the next page is asked for, until one comes back short.
                if (more && !loading && !recyclerView.canScrollVertically(1)) {
                    findProductByType(getArguments().getString("bigClass"), getArguments().getString("type"), String.valueOf(pageShown + 1));
                }
            }
        });
        return rvList;
    }

    @Override
    protected void initData() {
        // Always asks for page 1; when it returns, productsList is cleared before the new items
        // are added.
        findProductByType(getArguments().getString("bigClass"), getArguments().getString("type"), "1");

    }

    @Override
    protected void initEvent() {

    }
    private void initAdapter(){
        mallItemAdapter=new MallItemAdapter();
        mallItemAdapter.refresh(productsList);
    }

    /** Shows only the products whose name contains key (the mall's search box). */
    void filter(String key) {
        // The key is stored even while the adapter is still null, so the next response applies it.
        this.key = key;
        ArrayList<Product> shown = new ArrayList<>();
        for (Product p : productsList) {
            // Products without a name are left out of every filtered result.
            if (p.getName() != null && p.getName().contains(key)) {
                shown.add(p);
            }
        }
        if (mallItemAdapter != null) {
            mallItemAdapter.refresh(shown);
        }
    }
    private void findProductByType(String bigClass,String type,String page){
        // With no network nothing is sent, and loading keeps its previous value.
        if (CheckNetwork.checkNetwork2(getActivity())) {
            // Set before sending so the scroll listener can't ask again while this page is in
            // flight; both callbacks clear it.
            loading = true;
            OkHttpUtils
                    .post()
                    .url(WebUrlUtil.BASE_URL+"shop/findProductByType")
                    .addParams("big_class", bigClass)
                    .addParams("type", type)
                    .addParams("page", page)
                    .addParams("limit", "4")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            loading = false;
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            loading = false;
                            JSONObject j = JSON.parseObject(response);
                            // Only code 0 counts as success; any other code leaves the list and
                            // paging state as they were.
                            if (j.getInteger("code") == 0) {
                                // A view made again loads the first page again; later pages are appended.
                                if (page.equals("1")) {
                                    productsList.clear();
                                }
                                List<Product> products = JSON.parseArray(j.getString("data"), Product.class);
                                productsList.addAll(products);
                                pageShown = Integer.parseInt(page);
                                // A full page means more may follow: a page of 3 stops further
                                // requests, while a final page of exactly 4 costs one more request
                                // that returns fewer.
                                more = products.size() == 4;
                                filter(key);
                            }
                        }
            });
        }

    }
}
