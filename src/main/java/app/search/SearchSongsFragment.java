/*
 * Song list for the current search: it fills SongsFragment's page request with the
 * "get_search_audio" method and AppConfig.searchQuery, keys the queue by that query, and gives the
 * empty view's downloads button a ClickDispatcher.
 */
package app.search;

import android.view.View;

import app.network.ApiRequest;
import app.ui2.ClickDispatcher;
import config.AppConfig;

/**
 * All songs found for AppConfig.searchQuery ("view all" of the songs search section).
 */
public class SearchSongsFragment extends SongsFragment {
    public static final int DEFAULT_INT = 0;

    @Override
    public ApiRequest request(int page) {
        return apiClient.buildRequest("get_search_audio", page, "", "", AppConfig.searchQuery, "", "", "", "", "", "", "", "", "", null);
    }

    @Override
    public String source() {
        // Including the query makes each search its own queue: query "abc" gives "searchabc", so
        // play() replaces the queue when the query changes.
        return "search" + AppConfig.searchQuery;
    }

    @Override
    public View.OnClickListener downloadsClick() {
        // Kind 23 is handed to ClickDispatcher in place of the default handler that opens
        // downloads.
        return new ClickDispatcher(this, 23);
    }
}
