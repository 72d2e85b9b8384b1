// Stand-in for the Firebase components Deferred.
package deferred;

public interface Deferred {
    interface Handler {
        void onResult(Provider provider);
    }
}
