// Stand-in for the Play services measurement service host (renamed).
package service;

import android.content.Context;

import settings.ClientSettings;
import sources.TaskSource;

public interface ApiCallback {
    TaskSource getTaskSource();

    LogConfig getLogConfig();

    Context getContext();

    ServiceHandle getServiceHandle();

    ClientSettings getClientSettings();
}
