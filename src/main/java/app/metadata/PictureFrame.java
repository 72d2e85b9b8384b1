/*
 * Holds an embedded picture's type code, MIME type, description, dimensions, colour depth, colour
 * count and raw image bytes. A frame comes either from a byte source through parseFrom or from a
 * Parcel, and writeToParcel writes fields in exactly the order the Parcel constructor reads them.
 * When metadata is applied to a builder, only the type code and bytes are passed on. Equality and
 * hashing cover every field, comparing image bytes by content.
 */
package app.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import f7.v_2;

import ha.c_2;

import java.util.Arrays;

import o5.m0_2;
import o5.s0_2;

public final class PictureFrame implements h6.a_2.b_2 {

    public final int pictureType;
    public final String mimeType;
    public final String description;
    public final int width;
    public final int height;
    public final int colorDepth;
    public final int colorCount;
    /**
     * The array is stored by reference, never copied, so changing it later changes this frame,
     * including its equality and hash.
     */
    public final byte[] pictureData;

    public PictureFrame(
        int pictureType,
        String mimeType,
        String description,
        int width,
        int height,
        int depth,
        int colors,
        byte[] pictureData) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.colorDepth = depth;
        this.colorCount = colors;
        this.pictureData = pictureData;
    }

    /**
     * Reads fields in writeToParcel's order; changing the order on only one side shifts every
     * later field.
     */
    public PictureFrame(Parcel in) {
        this.pictureType = in.readInt();
        this.mimeType = in.readString();
        this.description = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.colorDepth = in.readInt();
        this.colorCount = in.readInt();
        this.pictureData = in.createByteArray();
    }

    /**
     * Fields are read in a fixed order: type code; a length, then the MIME string decoded with
     * c_2.a; a length, then the description; width, height, depth and colour count; then a byte
     * count and that many bytes. A negative byte count throws NegativeArraySizeException.
     */
    public static PictureFrame parseFrom(v_2 data) {
        int pictureType = data.c();
        String mimeType = data.p(data.c(), c_2.a);
        String description = data.o(data.c());
        int width = data.c();
        int height = data.c();
        int depth = data.c();
        int colors = data.c();
        int pictureDataSize = data.c();
        byte[] pictureData = new byte[pictureDataSize];
        data.b(pictureData, 0, pictureDataSize);
        return new PictureFrame(pictureType, mimeType, description, width, height, depth, colors, pictureData);
    }

    /**
     * J and T both return null in every case.
     */
    @Override
    public m0_2 J() {
        return null;
    }

    @Override
    public byte[] T() {
        return null;
    }

    @Override
    public void L(s0_2.a_2 builder) {
        // Only the type code and image bytes reach the builder; the text fields and dimensions are
        // not passed on.
        builder.a(pictureType, pictureData);
    }

    @Override
    public String toString() {
        return "Picture: mimeType="
            + mimeType
            + ", description="
            + description;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PictureFrame.class != obj.getClass()) {
            return false;
        }
        PictureFrame other = (PictureFrame) obj;
        // mimeType and description are dereferenced directly, so a null in either, for example
        // from a Parcel, throws here and in hashCode.
        return pictureType == other.pictureType
            && mimeType.equals(other.mimeType)
            && description.equals(other.description)
            && width == other.width
            && height == other.height
            && colorDepth == other.colorDepth
            && colorCount == other.colorCount
            && Arrays.equals(pictureData, other.pictureData);
    }

    @Override
    public int hashCode() {
        // Starts at 17 and combines with a multiplier of 31 over the same fields that equals
        // compares; Arrays.hashCode makes equal byte contents hash alike.
        int result = 17;
        result = 31 * result + pictureType;
        result = 31 * result + mimeType.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + colorDepth;
        result = 31 * result + colorCount;
        result = 31 * result + Arrays.hashCode(pictureData);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pictureType);
        dest.writeString(mimeType);
        dest.writeString(description);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(colorDepth);
        dest.writeInt(colorCount);
        // writeByteArray stores the length before the bytes, and createByteArray relies on that
        // length when reading them back.
        dest.writeByteArray(pictureData);
    }

    public static final Parcelable.Creator<PictureFrame> CREATOR = new Parcelable.Creator<PictureFrame>() {
        @Override
        public PictureFrame createFromParcel(Parcel in) {
            return new PictureFrame(in);
        }

        @Override
        public PictureFrame[] newArray(int size) {
            return new PictureFrame[size];
        }
    };
}
