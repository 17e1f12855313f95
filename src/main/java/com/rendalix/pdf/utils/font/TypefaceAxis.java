/*
 * Immutable tag/value pair that survives a Parcel round trip: writeToParcel writes the tag string
 * and then the float, and the private Parcel constructor, which CREATOR calls, reads them back in
 * that same order. Equality and hashing cover both fields.
 */
package com.rendalix.pdf.utils.font;

import android.os.Parcel;
import android.os.Parcelable;

public class TypefaceAxis implements Parcelable {
    private final String tag;
    private final float styleValue;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TypefaceAxis that = (TypefaceAxis) o;

        // Float.compare is used instead of == so that two NaN values count as equal and 0.0f
        // differs from -0.0f, which matches the boxed Float that hashCode passes to Objects.hash.
        return Float.compare(that.styleValue, styleValue) == 0 &&
            ObjectHelper.safeEquals(this.tag, that.tag);
    }

    @Override
    public int hashCode() {
        return ObjectHelper.hashAll(this.tag, this.styleValue);
    }

    @Override
    public String toString() {
        return "TypefaceAxis{" +
            "tag='" + tag + '\'' +
            ", styleValue=" + styleValue +
            '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must stay in step with the Parcel constructor below.
        dest.writeString(this.tag);
        dest.writeFloat(this.styleValue);
    }

    private TypefaceAxis(Parcel in) {
        this.tag = in.readString();
        this.styleValue = in.readFloat();
    }

    public static final Parcelable.Creator<TypefaceAxis> CREATOR = new Parcelable.Creator<TypefaceAxis>() {
        @Override
        public TypefaceAxis createFromParcel(Parcel source) {
            return new TypefaceAxis(source);
        }

        @Override
        public TypefaceAxis[] newArray(int size) {
            return new TypefaceAxis[size];
        }
    };
}
