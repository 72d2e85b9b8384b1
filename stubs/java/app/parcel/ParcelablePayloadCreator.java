// Stand-in for the generated Parcelable.Creator of the GMS sign-in extension parcelable.
package app.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelablePayloadCreator implements Parcelable.Creator<ParcelablePayload> {
    @Override
    public ParcelablePayload createFromParcel(Parcel in) {
        // reads back what ParcelablePayload.writeToParcel writes through androidx.activity.n_2
        in.readInt();
        in.readInt();
        // Fixed read order; SafeParcelReader finds each field by its id.
        int code = in.readInt();
        in.readInt();
        int count = in.readInt();
        in.readInt();
        Bundle extras = in.readBundle(getClass().getClassLoader());
        return new ParcelablePayload(code, count, extras);
    }

    @Override
    public ParcelablePayload[] newArray(int size) {
        return new ParcelablePayload[size];
    }
}
