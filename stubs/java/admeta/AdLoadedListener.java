// Stand-in for Unity SCAR's IScarLoadListener (renamed).
package admeta;

public interface AdLoadedListener {
    void onAdLoaded();
}
