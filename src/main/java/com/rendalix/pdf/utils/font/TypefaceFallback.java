/*
 * Per-language, per-variant list of TypefaceItem entries, with value equality and Parcel support.
 * The two strings are written and read in the same order, followed by the typed list, so
 * writeToParcel and the private constructor must be edited together. A null list stays null after
 * the round trip.
 */
package com.rendalix.pdf.utils.font;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TypefaceFallback implements Parcelable{
    private final String lang;
    private final String variant;
    private final List<TypefaceItem> items;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TypefaceFallback that = (TypefaceFallback) o;
        // lang and variant may each be null, and safeEquals treats two nulls as equal; the item
        // list is compared element by element in order.
        return ObjectHelper.safeEquals(this.lang, that.lang) &&
            ObjectHelper.safeEquals(this.variant, that.variant) &&
            ObjectHelper.safeEquals(this.items, that.items);
    }

    @Override
    public int hashCode() {
        return ObjectHelper.hashAll(this.lang, this.variant, this.items);
    }

    @Override
    public String toString() {
        return "TypefaceFallback{" +
            "lang='" + lang + '\'' +
            ", variant='" + variant + '\'' +
            ", items=" + items +
            '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lang);
        dest.writeString(this.variant);
        dest.writeTypedList(this.items);
    }

    private TypefaceFallback(Parcel in) {
        this.lang = in.readString();
        this.variant = in.readString();
        // createTypedArrayList needs TypefaceItem.CREATOR to rebuild each element from the data
        // that TypefaceItem.writeToParcel produced.
        this.items = in.createTypedArrayList(TypefaceItem.CREATOR);
    }

    public static final Parcelable.Creator<TypefaceFallback> CREATOR = new Parcelable.Creator<TypefaceFallback>() {
        @Override
        public TypefaceFallback createFromParcel(Parcel source) {
            return new TypefaceFallback(source);
        }

        @Override
        public TypefaceFallback[] newArray(int size) {
            return new TypefaceFallback[size];
        }
    };
}
