package app.search;

import java.util.ArrayList;

import app.network.ApiRequest;
import model.Category;

/**
 * The songs of one category (type is AppConfig.APP_CATEGORY_TYPE); categories is the list it was
 * picked from.
 */
public class DetailedTagsFragment extends SongsFragment {
    public final String id;
    public final String name;
    public final String type;
    public final ArrayList<Category> categories;

    public DetailedTagsFragment(String id, String name, String type, ArrayList<Category> categories) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.categories = categories;
    }

    @Override
    public ApiRequest request(int page) {
        return apiClient.buildRequest("cat_songs", page, "", id, "", "", "", "", "", "", "", "", "", "", null);
    }

    @Override
    public String source() {
        return type + id;
    }
}
