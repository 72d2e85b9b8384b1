// Stand-in for an AppLovin SDK internal mediation adapter wrapper (only its name is read).
package com.applovin.impl.mediation;

public class g {
    public static String b(g adapter) {
        return String.valueOf(adapter);
    }
}
