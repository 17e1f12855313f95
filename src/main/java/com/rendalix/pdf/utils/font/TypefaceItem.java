/*
 * One font entry, made of a name, three int fields and a map of TypefaceAxis values keyed by
 * string, with value equality and Parcel support. A Map has no typed-list form, so writeToParcel
 * writes a count followed by key/value pairs, and the private constructor reads that layout back.
 * The fields before the map are written and read in the same fixed order.
 */
package com.rendalix.pdf.utils.font;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class TypefaceItem implements Parcelable {
    private final String name;
    private final int weight;
    private final int style;
    private final int index;
    private final Map<String, TypefaceAxis> axises;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TypefaceItem that = (TypefaceItem) o;
        // The int fields are compared first, so a mismatch there returns before the map is
        // compared; map equality does not depend on insertion order.
        return weight == that.weight &&
            style == that.style &&
            index == that.index &&
            ObjectHelper.safeEquals(this.name, that.name) &&
            ObjectHelper.safeEquals(this.axises, that.axises);
    }

    @Override
    public int hashCode() {
        return ObjectHelper.hashAll(this.name, this.weight, this.style, this.index, this.axises);
    }

    @Override
    public String toString() {
        return "TypefaceItem{" +
            "name='" + name + '\'' +
            ", weight=" + weight +
            ", style=" + style +
            ", index=" + index +
            ", axises=" + axises +
            '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.weight);
        dest.writeInt(this.style);
        dest.writeInt(this.index);

        // A null map and an empty map both write a count of 0, and the constructor turns a count
        // of 0 into a null map, so an empty map comes back as null.
        int size = axises == null ? 0 : axises.size();
        dest.writeInt(size);
        if (size > 0)
            for (Map.Entry<String, TypefaceAxis> entry : axises.entrySet()) {
                dest.writeString(entry.getKey());
                // writeParcelable records each value's class name ahead of its data, so
                // readParcelable can locate TypefaceAxis.CREATOR; the caller's flags are passed
                // through unchanged.
                dest.writeParcelable(entry.getValue(), flags);
            }
    }

    private TypefaceItem(Parcel in) {
        this.name = in.readString();
        this.weight = in.readInt();
        this.style = in.readInt();
        this.index = in.readInt();

        int size = in.readInt();
        if (size > 0) {
            axises = new HashMap<>(size);
            // Keys and values are read in the same alternating order as the write loop;
            // readParcelable uses TypefaceAxis's class loader to resolve the class name written
            // with each value.
            for (int i = 0; i < size; i++)
                axises.put(in.readString(), in.readParcelable(TypefaceAxis.class.getClassLoader()));
        } else {
            axises = null;
        }
    }

    public static final Parcelable.Creator<TypefaceItem> CREATOR = new Parcelable.Creator<TypefaceItem>() {
        @Override
        public TypefaceItem createFromParcel(Parcel source) {
            return new TypefaceItem(source);
        }

        @Override
        public TypefaceItem[] newArray(int size) {
            return new TypefaceItem[size];
        }
    };
}
