// Stand-in for Android-PickerView's selection listener (com.contrarywind.listener.OnItemSelectedListener), named as the app's code names it.
package com.contrarywind.listener;

/** Told the index a WheelView came to rest on after the user turned it. */
public interface ItemSelectedListener {

    void onItemSelected(int index);
}
