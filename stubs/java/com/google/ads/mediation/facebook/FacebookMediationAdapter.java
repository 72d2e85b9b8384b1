// Stand-in for the Meta Audience Network mediation adapter class (used only as a network-extras key).
package com.google.ads.mediation.facebook;

public final class FacebookMediationAdapter {
}
