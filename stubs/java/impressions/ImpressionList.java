// Stand-in for the in-app-messaging CampaignImpressionList proto (renamed).
package impressions;

import com.google.protobuf.w_2;

import java.util.ArrayList;
import java.util.List;

public class ImpressionList extends w_2 {
    public final List<Impression> impressions = new ArrayList<>();

    public static w_2.a_2 newBuilder(ImpressionList list) {
        ImpressionList copy = new ImpressionList();
        copy.impressions.addAll(list.impressions);
        return new w_2.a_2(copy);
    }

    public static void addImpression(Impression impression, ImpressionList list) {
        list.impressions.add(impression);
    }
}
