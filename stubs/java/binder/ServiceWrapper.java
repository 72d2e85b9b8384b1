// Stand-in for a Play services AIDL proxy base (renamed).
package binder;

import android.os.IBinder;

public class ServiceWrapper {
    public String descriptor;
    public IBinder remote;
}
