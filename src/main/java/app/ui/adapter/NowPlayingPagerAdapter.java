/*
 * Shows one page per now-playing screen style, each with an icon and a title. Each page position
 * is mapped through the array from EnumValues.ordinals(7). That array sets the page count, and its
 * entries select the icon and the title.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vmstudio.masstamilanpro.R;

import app.image.ImageLoader;
import enums.EnumValues;
import lantevik.tamilaudiopro.activity.SettingNowPlayingActivity;
import paging.BasePagerAdapter;

public final class NowPlayingPagerAdapter extends BasePagerAdapter {

    public final Context context;

    public NowPlayingPagerAdapter(SettingNowPlayingActivity context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The array is built again on every call. The page count is its length.
        return EnumValues.ordinals(7).length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The position indexes the ordinals array. The entry at that index, not the position
        // itself, selects the icon and the title.
        final int itemPosition = EnumValues.ordinals(7)[position];
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.row_now_playing_screen, container, false);
        // The page is attached to the container before it is filled, and the same view is returned
        // as its key, which isViewFromObject matches by identity.
        container.addView(layout);
        ImageView ivIcon = layout.findViewById(R.id.image);
        TextView textView = layout.findViewById(R.id.title);
        int iconRes = EnumValues.icon(itemPosition);
        ImageLoader.get().load(iconRes).into(ivIcon, null);
        textView.setText(EnumValues.title(itemPosition));
        return layout;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title uses the same position-to-entry mapping as the page content, so the tab title
        // and the page always agree.
        int titleRes = EnumValues.title(EnumValues.ordinals(7)[position]);
        return context.getString(titleRes);
    }
}
