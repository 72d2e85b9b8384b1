// Stand-in for Unity SCAR's ScarAdMetadata (renamed).
package admeta;

public class AdUnitRequest {
    public String adUnitId;
}
