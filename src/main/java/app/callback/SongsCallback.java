/*
 * Two-step callback: a start notice, then status, code, message and the sections list.
 */
package app.callback;

import java.util.ArrayList;

import app.item.Artist2;

/**
 * Search results: one entry per section.
 */
public interface SongsCallback {
    void onStart();

    void onResult(String status, String code, String message, ArrayList<Artist2> sections);
}
