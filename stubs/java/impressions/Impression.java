// Stand-in for the in-app-messaging CampaignImpression proto (renamed).
package impressions;

public class Impression {
}
