// Stand-in for the in-app-messaging FetchEligibleCampaignsResponse proto (renamed).
package oc;

public abstract class CampaignsResponse {
    public abstract long expirationMillis();
}
