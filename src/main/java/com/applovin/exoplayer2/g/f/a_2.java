/*
 * Holds one metadata entry made of a string key, a byte array and two int fields, and gives it
 * content-based equality and a Parcel round trip through CREATOR.
 */
package com.applovin.exoplayer2.g.f;

import android.os.Parcel;
import android.os.Parcelable;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.g.h_2;
import com.applovin.exoplayer2.l.ai_2;
import com.applovin.exoplayer2.v_2;

import java.util.Arrays;

/**
 * A metadata entry that stores a raw byte array value of a key.
 */
public final class a_2 implements com.applovin.exoplayer2.g.a_2.a_3 {

  /**
   * Rebuilds entries through the private Parcel constructor, so that constructor's read order must
   * match writeToParcel.
   */
  public static final Parcelable.Creator<a_2> CREATOR = new Parcelable.Creator<a_2>() {
    public a_2 createFromParcel(Parcel source) {
      return new a_2(source);
    }

    public a_2[] newArray(int size) {
      return new a_2[size];
    }
  };

  public final String a_5;
  public final byte[] b;
  public final int c;
  public final int d;

  public a_2(String key, byte[] value, int typeIndicator, int localeIndicator) {
    this.a_5 = key;
    this.b = value;
    this.c = typeIndicator;
    this.d = localeIndicator;
  }

  /**
   * Reads key, bytes, c, then d; if this order and the one in writeToParcel differ, the fields
   * come back misaligned.
   */
  private a_2(Parcel in) {
    a_5 = ai_2.a(in.readString());
    b = ai_2.a(in.createByteArray());
    c = in.readInt();
    d = in.readInt();
  }

  @Override
  public final v_2 a() {
    return h_2.a(this);
  }

  @Override
  public final byte[] b() {
    return h_2.c(this);
  }

  @Override
  public final void a(ac_2.a_2 builder) {
    h_2.b(this, builder);
  }

  @Override
  public String toString() {
    return "mdta: key=" + a_5;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    a_2 other = (a_2) obj;
    // The byte arrays are compared by content, so two entries built from distinct but equal arrays
    // are equal.
    return a_5.equals(other.a_5) && Arrays.equals(b, other.b) && c == other.c && d == other.d;
  }

  @Override
  public int hashCode() {
    // Mixes the same four fields that equals compares, hashing the array by content, so equal
    // entries always hash alike.
    int result = 17;
    result = 31 * result + a_5.hashCode();
    result = 31 * result + Arrays.hashCode(b);
    result = 31 * result + c;
    result = 31 * result + d;
    return result;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes key, bytes, c, then d, the same order the Parcel constructor reads.
    dest.writeString(a_5);
    dest.writeByteArray(b);
    dest.writeInt(c);
    dest.writeInt(d);
  }

}
