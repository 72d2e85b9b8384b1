// Stand-in for the Facebook SDK FetchedAppSettings (obfuscated name): auto-log flag h.
package com.facebook.internal;

public class o_2 {
    public boolean h;
}
