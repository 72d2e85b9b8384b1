// Stand-in for the in-app-messaging CampaignCacheClient (obfuscated name): cached response d.
package sb;

public class g {
    public oc.e_2 d;
}
