// Stand-in for Android-PickerView's wheel adapter (com.contrarywind.adapter.WheelAdapter), with the member names the app's ListWheelAdapter implements.
package com.contrarywind.adapter;

/** The items a WheelView shows; each is drawn as its toString(). */
public interface WheelAdapter {

    /**
     * Named getItemsCount in the library.
     */
    int getItemCount();

    Object getItem(int index);
}
