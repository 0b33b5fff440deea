package com.example.doctorclient.util;

import java.util.ArrayList;
import java.util.List;

public class Utilt {

    /** The home page's top entries, in the order HomeFragment's click switch expects. */
    public List<String> getListData() {
        List<String> list = new ArrayList<>();
        list.add("我的患者");
        list.add("问诊");
        list.add("我的处方");
        list.add("新闻");
        list.add("咨询");
        return list;
    }
}
