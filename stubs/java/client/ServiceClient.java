// Stand-in for the Play services telemetry client (renamed).
package client;

import com.google.android.gms.common.api.a_2;

import common.ApiClient;

public class ServiceClient extends ApiClient implements a_2.e_2 {
}
