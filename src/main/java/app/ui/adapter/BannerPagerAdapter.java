/*
 * Shows a list of banners as swipeable pages, each with a title, a description and a picture.
 * Every page is inflated on demand. Its picture URL is sent both to ImageLoader for the image view
 * and to a BitmapLoadTask for the border view. The constructor builds an AdManager around a
 * callback. That callback opens the audio-by-id screen for the banner at whatever position the
 * AdManager reports back. The adapter and its superclass share the same banner list, so any change
 * to it shows in both.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import app.ads3.AdManager;
import app.ads3.BitmapLoadTask;
import app.callback.AdCompletionCallback;
import config.AppConfig;
import app.image.ImageLoader;
import app.model.Banner;
import lantevik.tamilaudiopro.activity.AudioByIDActivity;
import pager.ListPagerAdapter;

public final class BannerPagerAdapter extends ListPagerAdapter {

    public final Context context;
    public final ArrayList<Banner> items;
    public final LayoutInflater inflater;
    public final AdManager adManager;

    public BannerPagerAdapter(Context context, ArrayList<Banner> list) {
        super(list);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = list;
        // The tabId argument is ignored. The position is used as an index into items, so the
        // banner list must still hold that index when the AdManager calls back. The intent carries
        // the banner string resource as "type", plus the banner's id and title.
        AdCompletionCallback adCompletionCallback = (position, tabId) -> {
            Intent i = new Intent(BannerPagerAdapter.this.context, AudioByIDActivity.class);
            i.putExtra("type", context.getString(R.string.banner));
            i.putExtra("id", items.get(position).id);
            i.putExtra("name", items.get(position).title);
            context.startActivity(i);
        };
        adManager = new AdManager(context, adCompletionCallback);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, @NonNull Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getItemPosition() {
        return -2;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is not attached during inflation because it is added to the container by hand
        // below. The same view is then returned as the page key, and isViewFromObject matches that
        // key by identity.
        View view = inflater.inflate(R.layout.item_home_banner, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_home_banner);
        TextView tvDesc = view.findViewById(R.id.tv_home_banner_desc);
        ImageView ivArt = view.findViewById(R.id.iv_home_banner);
        View borderView = view.findViewById(R.id.view_home_banner);
        tvTitle.setText(items.get(position).title);
        tvDesc.setText(items.get(position).description);

        // The placeholder follows the global dark-mode flag as it stands when the page is built.
        // Pages already on screen keep the placeholder they were made with.
        if (AppConfig.isDarkMode) {/*Night*/
            ImageLoader.get().load(items.get(position).imageUrl).placeholder(R.drawable.placeholder_folder_night).into(ivArt, null);
        } else {
            ImageLoader.get().load(items.get(position).imageUrl).placeholder(R.drawable.placeholder_folder_light).into(ivArt, null);
        }

        new BitmapLoadTask(borderView).execute(new String[]{items.get(position).imageUrl});

        view.setOnClickListener(new BannerClickListener(this, position));
        // The tag joins the text and the index, so position 3 is tagged
        // "ENCHANTED_VIEWPAGER_POSITION3".
        view.setTag("ENCHANTED_VIEWPAGER_POSITION" + position);
        container.addView(view);

        return view;
    }
}
