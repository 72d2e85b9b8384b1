// Stand-in for the in-app-messaging CampaignImpression proto (renamed).
package messages;

public class Impression {
    public String id;

    public String getId() {
        return id;
    }
}
