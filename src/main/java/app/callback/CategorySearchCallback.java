/*
 * Two-step callback for a category request: a start notice, then status, code, message and items.
 */
package app.callback;

import java.util.ArrayList;

import model.Category;

public interface CategorySearchCallback {
    void onStart();

    void onResult(String status, String code, String message, ArrayList<Category> items);
}
