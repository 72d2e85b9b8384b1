/*
 * Static holder reached through instance, which stays null until it is assigned; both fields start
 * null.
 */
package utils;

import app.ads3.AudioDatabase;
import lantevik.tamilaudiopro.activity.DownloadService;

/**
 * Shared by the download service and its worker thread: the running service and its database.
 */
public final class DownloadHelper {
    public static DownloadHelper instance;
    public DownloadService service;
    public AudioDatabase database;
}
