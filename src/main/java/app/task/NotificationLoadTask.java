/*
 * Loads one page of notifications in the background and hands it to NotificationActivity on the UI
 * thread. doInBackground requests params through ApiClient, turns each TAMIL_AUDIO_PRO_APP entry
 * into a NotificationItem, and returns "0" on any exception. onPostExecute then takes one of three
 * paths. It marks loading finished on an empty page, appends the page and advances page, or shows
 * a server error, working through the activity's notifications, adapter and updateView.
 */
package app.task;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import app.callback.NotificationHolder;
import config.AppConfig;
import app.item.NotificationItem;
import app.network.ApiRequest;
import app.network.ApiRequest;
import app.ui.adapter.NotificationAdapter;
import app.ads3.ApiClient;

import lantevik.tamilaudiopro.activity.NotificationActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NotificationLoadTask extends AsyncTask<String, String, String> {

    public final NotificationHolder holder;
    public final ApiRequest params;
    public final ArrayList<NotificationItem> notifications = new ArrayList<>();

    public NotificationLoadTask(NotificationActivity.NotificationActivityHolder holder, ApiRequest params) {
        this.holder = holder;
        this.params = params;
    }

    @Override
    public final String doInBackground(String... strings) {
        String result;
        try {
            Boolean enabled = AppConfig.enabled;
            // A single missing key in any entry fails the whole page with "0", and onPostExecute
            // then discards the items collected before it.
            result = ApiClient.request(params);

            JSONObject respons = new JSONObject(result);
            JSONArray jsonArray = respons.getJSONArray("TAMIL_AUDIO_PRO_APP");
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject c = jsonArray.getJSONObject(i);
                String id = c.getString("id");
                String song_name = c.getString("notification_title");
                String artist_name = c.getString("notification_msg");
                String song_duration = c.getString("notification_on");
                NotificationItem song = new NotificationItem(id, song_name, artist_name, song_duration);
                notifications.add(song);
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    public final void onPreExecute() {
        NotificationActivity activity = ((NotificationActivity.NotificationActivityHolder) holder).activity;
        // Only the first load hides the list and the empty layout behind the progress bar.
        if (activity.notifications.size() == 0){
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.GONE);
        }
        super.onPreExecute();
    }

    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    @Override
    public final void onPostExecute(String StrRes) {
        NotificationActivity activity = ((NotificationActivity.NotificationActivityHolder) holder).activity;
        if (StrRes.equals("1")) {
            // An empty page sets isLoadFinished and hides the footer progress bar, which may not
            // exist, so errors are only logged; page is not advanced.
            if (notifications.size() == 0) {
                activity.isLoadFinished = Boolean.TRUE;
                try {
                    NotificationAdapter.ProgressViewHolder.progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.errorMessage = activity.getString(R.string.no_notification);
                activity.updateView();
            } else {
                activity.page++;
                activity.notifications.addAll(notifications);
                // isLoadingMore picks the path: false builds a new adapter over the whole list,
                // true only notifies the existing one. This task only reads the flag.
                if (!activity.isLoadingMore) {
                    activity.adapter = new NotificationAdapter(activity, activity.notifications);
                    activity.recyclerView.setAdapter(activity.adapter);
                    activity.updateView();
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } else {
            activity.errorMessage = activity.getString(R.string.error_server_not_connected);
            activity.updateView();
        }
        super.onPostExecute(StrRes);
    }
}
