// Stand-in for Android-PickerView 3.x (Bigkoo) IPickerViewData: the text an option shows in the wheel.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
