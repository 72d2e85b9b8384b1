// Stand-in for the in-app-messaging ThickContent proto (renamed).
package campaigns;

import java.util.List;

public abstract class Campaign {
    public abstract boolean isTestCampaign();

    public abstract List<triggers.Trigger> getTriggers();
}
