/*
 * Loads the shop's product categories for the mall page. findProductType() posts with no
 * parameters. MessageEvent reads the reply with fastjson rather than a DTO and hands the view only
 * the data array.
 */
package com.example.doctorclient.actions;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.ui.impl.MallFragmentView;
import com.lgh.huanglib.actions.Action;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallFragmentAction extends BaseAction<MallFragmentView> {

    public MallFragmentAction(RxAppCompatActivity activity, MallFragmentView view) {
        super(activity);
        attachView(view);
    }

    public void findProductType() {
        // The path is also the identifier MessageEvent matches on.
        post("shop/findProductType", false, httpPostService -> manager.runHttp(httpPostService.PostData_1("shop/findProductType")));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        switch (action.getIdentifying()) {
            case "shop/findProductType":
                if (action.getErrorType() == 200) {
                    // As for shop/findProductByType, a "code" of 0 marks success.
                    JSONObject j = JSON.parseObject(action.getUserData().toString());
                    // Only code 0 forwards the array; with any other code the method ends without
                    // calling the view.
                    if (j.getIntValue("code") == 0) {
                        view.findProductTypeSuccessful(j.getJSONArray("data"));
                    }
                } else {
                    view.onError(action.getMsg(action), action.getErrorType());
                }
                break;
        }
    }
}
