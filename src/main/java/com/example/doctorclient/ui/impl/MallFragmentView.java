package com.example.doctorclient.ui.impl;

import com.alibaba.fastjson.JSONArray;

public interface MallFragmentView extends BaseView {
    /** The product types, each {name, big_class, type}. */
    void findProductTypeSuccessful(JSONArray types);
}
