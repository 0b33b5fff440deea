// Stand-in for Android-PickerView 4.x wheel view (com.contrarywind.interfaces.IPickerViewData).
package com.contrarywind.interfaces;

/** An item that tells the picker the text to show for it (otherwise toString() is shown). */
public interface IPickerViewData {
    String getPickerViewText();
}
