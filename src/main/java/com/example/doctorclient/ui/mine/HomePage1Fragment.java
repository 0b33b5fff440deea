/*
 * Builds the introduction page from the note and specialty given to newInstance, which are kept in
 * the fragment's arguments. initView places the view into the activity's cvp_page at position 0
 * and starts the review request. The adapter is filled when the reply arrives. initEvent wires the
 * specialty text to SpecialtyActivity with request 5000, and onActivityResult writes back the
 * returned "content" when the result code is 5001.
 */
package com.example.doctorclient.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.doctorclient.R;
import com.example.doctorclient.adapter.EvaluationAdapter;
import com.example.doctorclient.event.EvaluationListDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.NewBaseFragment;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * First page of the homepage pager (医生简介): the doctor's introduction, specialty and the
 * patients' reviews. Tapping the specialty edits it in SpecialtyActivity.
 */
public class HomePage1Fragment extends NewBaseFragment {
    private TextView specTv;

    /**
     * Both values go into the arguments Bundle rather than into fields, so they survive the
     * fragment being recreated by the framework.
     */
    public static HomePage1Fragment newInstance(String note, String spec) {
        HomePage1Fragment fragment = new HomePage1Fragment();
        Bundle args = new Bundle();
        args.putString("the_note", note);
        args.putString("the_spec", spec);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to container; the caller adds the returned view.
        View view = inflater.inflate(R.layout.fragment_homepage1, container, false);
        ((HomePageActivity) getActivity()).cvp_page.setViewPosition(view, 0);
        ((TextView) view.findViewById(R.id.tv_homepage1_note)).setText(getArguments().getString("the_note"));
        // Kept as a field because initEvent and onActivityResult both use it after initView
        // returns.
        specTv = view.findViewById(R.id.tv_homepage1_spec);
        specTv.setText(getArguments().getString("the_spec"));
        EvaluationAdapter adapter = new EvaluationAdapter(getContext());
        ((RecyclerView) view.findViewById(R.id.rv_homepage1_evaluation)).setAdapter(adapter);
        // The request starts at once; the list stays empty until the reply arrives.
        loadEvaluations(adapter);
        return view;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        // specTv must already be set by initView. The current text travels as the_spec so the
        // editor opens pre-filled.
        specTv.setOnClickListener(v -> startActivityForResult(new Intent(getContext(), SpecialtyActivity.class)
                .putExtra("the_spec", specTv.getText().toString()), 5000));
    }

    /** The patients' reviews of this doctor. */
    private void loadEvaluations(EvaluationAdapter adapter) {
        // Sends the stored session cookie and token. onError does nothing, so on failure the
        // review list simply stays empty.
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "DMine/getDoctorEvaluation")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // The whole reply is mapped onto EvaluationListDto, and its data list goes to the
                // adapter in one refresh.
                EvaluationListDto dto = JSON.parseObject(response, EvaluationListDto.class);
                adapter.refresh(dto.getData());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; a cancelled edit leaves the old text in place.
        if (requestCode == 5000 && resultCode == 5001) {
            specTv.setText(data.getStringExtra("content"));
        }
    }
}
