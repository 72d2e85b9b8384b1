// Stand-in for the in-app-messaging Dagger component the providers read from.
package app.di.providers;

import android.app.Application;

import java.util.concurrent.Executor;

import analytics.Analytics;
import data.CacheStore;
import data.Config;
import data.Database;
import data.ImpressionExpiryFilter;
import data.ImpressionManager;
import data.Logger;
import data.NetworkClient;
import data.ResourceStore;
import images.ImageLoader;
import keys.Key;
import prefs.PreferenceStore;
import session.SessionStore;
import storage.AdStorage;

public interface AppComponent {
    AdStorage adStorage();
    Analytics analytics();
    Application application();
    Executor backgroundExecutor();
    CacheStore cacheStore();
    Config config();
    Database database();
    ImpressionExpiryFilter impressionExpiryFilter();
    Executor executor();
    ImageLoader imageLoader();
    Logger logger();
    NetworkClient networkClient();
    PreferenceStore preferenceStore();
    ResourceStore resourceStore();
    ImpressionManager impressionManager();
    SessionStore sessionStore();
    Key<String> settingsKey();
    Key<String> stringKey();
}
