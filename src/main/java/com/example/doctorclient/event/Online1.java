package com.example.doctorclient.event;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;

/** A code-list entry with its children (DMine/getcode with child=1); public fields, as fastjson fills them. */
public class Online1 implements IPickerViewData {
    public String name, value;
    public ArrayList<Online2> child = new ArrayList<>();

    public ArrayList<Online2> getChild() {
        return child;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
