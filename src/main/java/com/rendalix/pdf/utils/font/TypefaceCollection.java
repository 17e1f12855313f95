/*
 * Named group of TypefaceItem entries plus TypefaceFallback entries, with value equality over all
 * three fields and Parcel support. writeToParcel writes name, items and fallbacks in that order.
 * The private constructor reads them back in the same order through the nested types' CREATOR
 * objects, so the two methods must change together.
 */
package com.rendalix.pdf.utils.font;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TypefaceCollection implements Parcelable{
    private final String name;
    private final List<TypefaceItem> items;
    private final List<TypefaceFallback> fallbacks;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TypefaceCollection that = (TypefaceCollection) o;
        // List equality compares elements in order, so two collections holding the same items in a
        // different order are not equal; a null list equals only another null list.
        return ObjectHelper.safeEquals(this.name, that.name) &&
            ObjectHelper.safeEquals(this.items, that.items) &&
            ObjectHelper.safeEquals(this.fallbacks, that.fallbacks);
    }

    @Override
    public int hashCode() {
        return ObjectHelper.hashAll(this.name, this.items, this.fallbacks);
    }

    @Override
    public String toString() {
        return "TypefaceCollection{" +
            "name='" + name + '\'' +
            ", items=" + items +
            ", fallbacks=" + fallbacks +
            '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // writeTypedList writes a marker for a null list, and createTypedArrayList turns that
        // marker back into null rather than into an empty list.
        dest.writeTypedList(this.items);
        dest.writeTypedList(this.fallbacks);
    }

    private TypefaceCollection(Parcel in) {
        this.name = in.readString();
        // Each element is rebuilt by TypefaceItem.CREATOR, so after reading the list is an
        // ArrayList whatever List type was written.
        this.items = in.createTypedArrayList(TypefaceItem.CREATOR);
        this.fallbacks = in.createTypedArrayList(TypefaceFallback.CREATOR);
    }

    public static final Parcelable.Creator<TypefaceCollection> CREATOR = new Parcelable.Creator<TypefaceCollection>() {
        @Override
        public TypefaceCollection createFromParcel(Parcel source) {
            return new TypefaceCollection(source);
        }

        @Override
        public TypefaceCollection[] newArray(int size) {
            return new TypefaceCollection[size];
        }
    };
}
