// Stand-in for Android-PickerView (com.bigkoo.pickerview), not the library's code.
package com.bigkoo.pickerview.model;

/** An option that shows its own text in the picker; other options show toString(). */
public interface IPickerViewData {
    String getPickerViewText();
}
