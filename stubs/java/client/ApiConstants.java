// Stand-in for the Play services telemetry Api constant (renamed).
package client;

import com.google.android.gms.common.api.a_2;

import common.ParcelableResult;

public final class ApiConstants {
    public static final a_2<ParcelableResult> API = new a_2<>();
}
