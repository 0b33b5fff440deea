/*
 * Shows the doctor's news list as the second page of HomePageActivity's pager and opens a tapped
 * item in WebActivity by its IUID. Each onResume builds the adapter on first use, empties the list
 * and requests it again. The reply refills newsList, and the click handler looks up row positions
 * in that list. The fragment must be hosted by HomePageActivity, because initView casts its
 * activity to reach the pager.
 */
package com.example.doctorclient.ui.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.doctorclient.R;
import com.example.doctorclient.adapter.NewsAdapter;
import com.example.doctorclient.event.NewsDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.WebActivity;
import com.example.doctorclient.util.base.NewBaseFragment;
import com.example.doctorclient.util.data.MySp;
import com.hjq.toast.ToastUtils;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomePage2Fragment extends NewBaseFragment {
    @BindView(R.id.rv_homepage2_list)
    RecyclerView rvList;

    private NewsAdapter adapter;
    /**
     * Items the click handler indexes by row position; the same list object is refilled in place,
     * so the handler always reads the latest reply.
     */
    private ArrayList<NewsDto> newsList = new ArrayList<>();

    public static HomePage2Fragment newInstance() {
        return new HomePage2Fragment();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_homepage2, container, false);
        ((HomePageActivity) getActivity()).cvp_page.setViewPosition(view, 1);
        return view;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    private void initAdapter() {
        adapter = new NewsAdapter(getContext());
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With an empty list, as right after onResume clears it, a tap starts nothing.
                if (!newsList.isEmpty()) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("uuid", newsList.get(position).getIUID());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取新闻列表
     */
    private void getDoctorsNews() {
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "DMine/getDoctorNews")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .build().execute(new StringCallback() {
            // On an error the list stays as onResume left it, which is empty after a reload, and
            // the user is told.
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                L.i(response);
                List<NewsDto> res = JSON.parseArray(response, NewsDto.class);
                // An empty reply array leaves the list as it stood, so items cleared by onResume
                // stay cleared.
                if (!res.isEmpty()) {
                    // Replaces the items, also those of an earlier reply when the page resumed
                    // twice before it came.
                    newsList.clear();
                    newsList.addAll(res);
                    adapter.refresh(newsList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is built once, on the first resume; later resumes reuse it.
        if (adapter == null) {
            initAdapter();
        }

        // Clears the old items before the request, so the list is empty until the reply arrives.
        if (newsList.size() > 0) {
            newsList.clear();
            adapter.notifyDataSetChanged();
        }
        getDoctorsNews();
    }
}
