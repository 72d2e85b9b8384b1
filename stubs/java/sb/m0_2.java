// Stand-in for the in-app-messaging ProviderInstaller (obfuscated name): application a.
package sb;

import android.app.Application;

public class m0_2 {
    public Application a;
}
