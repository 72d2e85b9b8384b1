/*
 * Fetches one page of news on a background thread and merges it into NewsActivity's list on the UI
 * thread. doInBackground sends params through ApiClient and walks the TAMIL_AUDIO_PRO_APP array.
 * Entries without a success key become NewsItem objects, while an entry with one sets status and
 * message instead. The UI callbacks reach the activity through the holder cast and share its
 * state: newsList, page, isLastPage, isLoading, adapter and errorMessage. onPostExecute picks one
 * outcome: an empty state, appending items with null ad slots, a verification dialog when status
 * is "-1", or a server error.
 */
package app.task;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.applovin.exoplayer2.a.b0_2;
import com.applovin.exoplayer2.h.m0_2;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import app.callback.NewsHolder;
import config.AppConfig;
import app.listeners.ViewUtils;
import app.item.NewsItem;
import app.listeners2.DialogCloseListener;
import app.listeners2.DialogDoneListener;
import app.network.ApiRequest;
import app.network.ApiRequest;
import app.ui.adapter.AsyncFileTask;
import app.ads3.ApiClient;

import lantevik.tamilaudiopro.activity.NewsActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NewsLoadTask extends AsyncTask<String, String, String> {

    /**
     * Declared as NewsHolder, but the constructor only accepts a NewsActivityHolder, which is why
     * both UI callbacks can cast it back to reach the activity.
     */
    public final NewsHolder holder;
    public final ApiRequest params;
    /**
     * Set only when a response entry has a success key; otherwise "0" and "" remain, and
     * onPostExecute treats only "-1" as the unauthorized case.
     */
    public String status = "0", message = "";
    /**
     * Holds this page's items only; onPostExecute copies them into activity.newsList.
     */
    public final ArrayList<NewsItem> news  = new ArrayList<>();

    public NewsLoadTask(NewsActivity.NewsActivityHolder holder, ApiRequest params) {
        this.holder = holder;
        this.params = params;
    }

    @Override
    public final String doInBackground(String... id) {
        String result;
        try {
            Boolean enabled = AppConfig.enabled;
            // Any failure here or while parsing, such as a missing key, is caught below and
            // returns "0", and onPostExecute then ignores whatever was already collected.
            result = ApiClient.request(params);

            JSONObject respons = new JSONObject(result);
            JSONArray jsonArray = respons.getJSONArray("TAMIL_AUDIO_PRO_APP");
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject c = jsonArray.getJSONObject(i);
                // An entry with success carries status and MSG instead of a news row; if several
                // such entries appear, the last one wins.
                if (!c.has("success")) {
                    String newsId = c.getString("id");
                    String newsTitle = c.getString("news_title");
                    String newsImage = c.getString("news_url");
                    NewsItem news = new NewsItem(newsTitle, newsImage);
                    this.news.add(news);
                } else {
                    String verifyStatus = c.getString("success");
                    status = verifyStatus;
                    message = c.getString("MSG");
                }
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    public final void onPreExecute() {
        NewsActivity activity = ((NewsActivity.NewsActivityHolder) holder).activity;
        // The spinner appears only when nothing has been loaded yet, so later page loads leave the
        // existing list in view.
        if (activity.newsList.size()==0) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
        super.onPreExecute();
    }

    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    @Override
    public final void onPostExecute(String StrRes) {
        NewsActivity activity = ((NewsActivity.NewsActivityHolder) holder).activity;
        if (StrRes.equals("1")) {
            if (!status.equals("-1")) {
                // An empty page sets isLastPage and hides the footer progress bar, and the no-data
                // text is set even when earlier pages exist; showEmptyState decides what is shown.
                if (news.size() == 0) {
                    activity.isLastPage = Boolean.TRUE;
                    // The static footer holder may not be bound yet, so any failure is caught and
                    // only logged.
                    try {
                        AsyncFileTask.progressViewHolder.progressBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.errorMessage = activity.getString(R.string.error_no_data_found);
                    activity.showEmptyState();
                } else {
                    for (int i = 0; i < news.size(); i++) {
                        activity.newsList.add(news.get(i));
                        if (AppConfig.isNativeAd) {
                            // insert a null placeholder after every adInterval items
                            int lastAdIndex = activity.newsList.lastIndexOf(null);
                            // Example with adPerPage 4: no null yet gives lastAdIndex -1, so after
                            // the 4th item 4 % 4 == 0 and a null goes in at index 4; after the 8th
                            // item the size is 9 and 9 - 5 = 4, so the next null follows.
                            if ((activity.newsList.size() - (lastAdIndex + 1)) % activity.adPerPage == 0) {
                                activity.newsList.add(null);
                            }
                        }
                    }
                    // page advances only when items arrived, so an empty or failed response leaves
                    // the same page number for the next request.
                    activity.page++;
                    // The first non-empty page creates the adapter over newsList; later pages
                    // reuse it and only call notifyDataSetChanged.
                    if (activity.adapter == null) {
                        activity.adapter = new AsyncFileTask(activity, activity.newsList, new b0_2(activity, 13));
                        activity.recyclerView.setAdapter(activity.adapter);
                        activity.showEmptyState();
                        // Native ads are requested only when the adapter is first created, for
                        // networks other than the four named, and only once the list holds at
                        // least 10 entries, placeholders included.
                        if (AppConfig.isNativeAd && !AppConfig.adNetwork.equals("applovins") && !AppConfig.adNetwork.equals("startapp")
                                && !AppConfig.adNetwork.equals("wortise") && !AppConfig.adNetwork.equals("iron") && activity.newsList.size() >= 10) {
                            AdLoader.Builder builder = new AdLoader.Builder(activity, AppConfig.nativeAdId);
                            Bundle extras = new Bundle();
                            // npa=1 is added unless consent is PERSONALIZED; for admob this bundle
                            // goes to AdMobAdapter, otherwise AdMobAdapter gets an empty bundle
                            // and this one goes to the Facebook mediation adapter.
                            if (ConsentInformation.getInstance(activity).getConsentStatus() != ConsentStatus.PERSONALIZED) {
                                extras.putString("npa", "1");
                            }
                            AdRequest adRequest;
                            if (AppConfig.adNetwork.equals("admob")) {
                                adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                            } else {
                                adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, new Bundle())
                                        .addNetworkExtrasBundle(FacebookMediationAdapter.class, extras).build();
                            }
                            activity.adLoader = builder.forNativeAd(new m0_2(activity, 14)).build();
                            // Asks for up to 5 native ads in one request.
                            activity.adLoader.loadAds(adRequest, 5);
                        }
                    } else {
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            } else {
                // A status of "-1" shows a non-cancelable dialog with the server's MSG text, and
                // no items are merged.
                String title = activity.getString(R.string.error_unauthorized_access);
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_verify);
                dialog.setCancelable(false);
                TextView tvTitle = dialog.findViewById(R.id.tv_dialog_title);
                TextView tvMessage = dialog.findViewById(R.id.tv_dialog_message);
                tvTitle.setText(title);
                tvMessage.setText(message);
                dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogCloseListener(dialog, 2));
                dialog.findViewById(R.id.tv_dialog_done).setOnClickListener(new DialogDoneListener(dialog, 1));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                ViewUtils.showDialog(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            activity.errorMessage = activity.getString(R.string.error_server);
            activity.showEmptyState();
        }
        // Cleared on every path: success, empty page, unauthorized and server error.
        activity.isLoading = false;
        super.onPostExecute(StrRes);
    }
}
