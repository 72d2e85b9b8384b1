/*
 * Immutable Parcelable value with two ints and a Bundle. writeToParcel writes the fields under ids
 * 1 to 3, and CREATOR is the Creator Android uses to read instances back.
 */
package app.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import base.ParcelableBase;

public final class ParcelablePayload extends ParcelableBase {
    public static final Parcelable.Creator<ParcelablePayload> CREATOR = new ParcelablePayloadCreator();
    public final int code;
    public final int count;
    public final Bundle extras;

    public ParcelablePayload(int code, int count, Bundle extras) {
        this.code = code;
        this.count = count;
        // The Bundle reference is kept as passed, not copied, so later changes by the caller show
        // up here.
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Open an object header, write fields 1-3 by id, then close the header.
        int header = androidx.activity.n_2.K(parcel, 20293);
        // Each field goes out under its own numeric id, so these ids must stay distinct.
        androidx.activity.n_2.B(parcel, 1, this.code);
        androidx.activity.n_2.B(parcel, 2, this.count);
        androidx.activity.n_2.x(parcel, 3, this.extras);
        androidx.activity.n_2.M(parcel, header);
    }
}
