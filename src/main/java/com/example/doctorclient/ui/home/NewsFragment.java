/*
 * Shows a news list of one type. newInstance stores the type name, initData loads the list from
 * Mine/getNewsByType, and initEvent opens WebActivity for a tapped item.
 */
package com.example.doctorclient.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.doctorclient.R;
import com.example.doctorclient.adapter.NewsAdapter;
import com.example.doctorclient.event.NewsDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.WebActivity;
import com.example.doctorclient.util.base.NewBaseFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/** The news of one type (a tab of the home page and of NewsActivity); a tap opens the article. */
public class NewsFragment extends NewBaseFragment {
    private RecyclerView rvList;
    private NewsAdapter adapter;

    /**
     * initData reads type_name from these arguments, so a fragment made with the bare constructor
     * has none.
     */
    public static Fragment newInstance(String typeName) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putString("type_name", typeName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        rvList = view.findViewById(R.id.rv_news_list);
        return view;
    }

    @Override
    protected void initData() {
        adapter = new NewsAdapter(getContext());
        rvList.setAdapter(adapter);
        // doc_flag is fixed at 1; this request carries no session headers.
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "Mine/getNewsByType")
                .addParams("doc_flag", "1")
                .addParams("type_name", getArguments().getString("type_name"))
                .build().execute(new StringCallback() {
            // A failed request is ignored and the adapter simply stays empty.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // The whole body is read as a JSON array of NewsDto and handed to the adapter's
                // refresh.
                adapter.refresh(JSON.parseArray(response, NewsDto.class));
            }
        });
    }

    @Override
    protected void initEvent() {
        // Uses the adapter made in initData, so initData must have run before this.
        adapter.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            // The article is picked by the tapped item's IUID, passed as the uuid extra.
            intent.putExtra("uuid", adapter.mList.get(position).getIUID());
            startActivity(intent);
        });
    }
}
