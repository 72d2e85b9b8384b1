/*
 * Callback in two steps: onStart, then onEnd with the status, code, message and list of sections.
 */
package wh;

import java.util.ArrayList;

import app.item.Artist2;

/**
 * Home sections result.
 */
public interface HomeResultCallback {
    void onStart();

    void onEnd(String status, String code, String message, ArrayList<Artist2> sections);
}
