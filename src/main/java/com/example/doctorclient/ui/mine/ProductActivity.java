/*
 * Shows the shop's products and lets the doctor recommend one by tapping it. Both requests go
 * through post(), which opens the loading dialog, and both replies are handled by Reply, which
 * closes it. The list request fills products, the list shared with the adapter. A tap sends that
 * product's iuid, and on code 1 the screen closes.
 */
package com.example.doctorclient.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.ProductAdapter;
import com.example.doctorclient.event.Product;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.base.ActivityStack;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * Recommends a product: the shop's products (DMine/getProductList); a tap recommends one
 * (DMine/addDoctorProduct), which then shows on the homepage's 名医膏方 page.
 */
public class ProductActivity extends UserBaseActivity {
    /**
     * Owned by this activity and handed to the adapter, so adding items here and notifying is how
     * the list grows.
     */
    private final ArrayList<Product> products = new ArrayList<>();
    private ProductAdapter adapter;

    @Override
    public int intiLayout() {
        return R.layout.activity_product;
    }

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(true).init();
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.f_title_tv)).setText("推荐商品");
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;
        adapter = new ProductAdapter(R.layout.layout_item_product, products);
        ((RecyclerView) findViewById(R.id.rv_product_list)).setAdapter(adapter);
        // The tapped position indexes straight into products, which is the adapter's own list.
        adapter.setOnItemClickListener((a, view, position) ->
                post("DMine/addDoctorProduct").addParams("productid", products.get(position).getIuid())
                        .build().execute(new Reply(true)));
        // The list is requested once, from init.
        post("DMine/getProductList").build().execute(new Reply(false));
    }

    /**
     * Every request opens the loading dialog here; each Reply callback, error or response,
     * dismisses it.
     */
    private PostFormBuilder post(String path) {
        loadDialog(this);
        return Utilt.post(path);
    }

    /** recommend: the msg is shown and code 1 closes the screen; else code 1 fills the list. */
    private class Reply extends StringCallback {
        /**
         * true for a recommendation tap, false for the list load.
         */
        private final boolean recommend;

        Reply(boolean recommend) {
            this.recommend = recommend;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            loadDiss();
        }

        @Override
        public void onResponse(String response, int id) {
            loadDiss();
            JSONObject object = JSON.parseObject(response);
            if (recommend) {
                // Only a recommendation shows the server's msg; the list load stays silent.
                showNormalToast(object.getString("msg"));
            }
            // Any code other than 1 stops here, leaving the list unchanged and the screen open.
            if (object.getIntValue("code") != 1) {
                return;
            }
            if (recommend) {
                finish();
            } else {
                // The data array is appended to products; since the list is loaded only once, it
                // starts out empty.
                products.addAll(JSON.parseArray(object.getString("data"), Product.class));
                adapter.notifyDataSetChanged();
            }
        }
    }
}
