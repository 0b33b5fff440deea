/*
 * Pairs a display name with a value for a picker; getPickerViewText returns name, so the picker
 * lists names while callers read value for the chosen entry.
 */
package com.example.doctorclient.event;

import com.contrarywind.interfaces.IPickerViewData;

/** A child entry of an Online1. */
public class Online2 implements IPickerViewData {
    public String name, value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
