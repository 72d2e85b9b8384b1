// Stand-in for the in-app-messaging CampaignImpressionList proto (renamed).
package messages;

import com.google.protobuf.w_2;

import java.util.ArrayList;
import java.util.List;

public class ImpressionList extends w_2 {
    public final List<Impression> impressions = new ArrayList<>();

    public static w_2.a_2 newBuilder() {
        return new w_2.a_2(new ImpressionList());
    }

    public List<Impression> getImpressions() {
        return impressions;
    }

    public static void appendImpression(Impression impression, ImpressionList list) {
        list.impressions.add(impression);
    }

    /**
     * Prints only the list, unlike protobuf lite's field dump.
     */
    @Override
    public String toString() {
        return impressions.toString();
    }
}
