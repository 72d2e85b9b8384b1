// Stand-in for the in-app-messaging InAppMessage model (renamed).
package messages;

import com.google.firebase.inappmessaging.model.MessageType;

public class InAppMessage {
    public CampaignMetadata campaignMetadata;
    public MessageType messageType;

    public static class CampaignMetadata {
        public boolean testMessage;
    }
}
