// Stand-in for Dagger's Preconditions.checkNotNull and GMS SafeParcelWriter, merged under one obfuscated name.
package androidx.activity;

import android.os.Bundle;
import android.os.Parcel;

public final class n_2 {
    public static Object g(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static int K(Parcel parcel, int header) {
        parcel.writeInt(header);
        return parcel.dataPosition();
    }

    public static void B(Parcel parcel, int id, int value) {
        parcel.writeInt(id);
        parcel.writeInt(value);
    }

    public static void x(Parcel parcel, int id, Bundle value) {
        parcel.writeInt(id);
        parcel.writeBundle(value);
    }

    /**
     * Writes no size back, unlike SafeParcelWriter's finishObjectHeader.
     */
    public static void M(Parcel parcel, int start) {
    }
}
