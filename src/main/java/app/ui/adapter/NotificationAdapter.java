/*
 * Shows a list of notifications followed by one extra progress row, so the item count is always
 * one more than the list size. Each notification row gets its title, note and date, and its close
 * area gets a RemoveNotificationClickListener built from this adapter, the position and the
 * holder. The progress row's bar is hidden when there are no notifications, the case in which that
 * row is the only item.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import app.listeners.CommonUtils;
import app.item.NotificationItem;
import lantevik.tamilaudiopro.activity.NotificationActivity;
import app.ads3.AdManager;
import app.ads3.AppSettings;

public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<NotificationItem> items;
    public final Context context;
    public final AdManager adManager;
    public final AppSettings dataHelper;

    public NotificationAdapter(NotificationActivity context, ArrayList<NotificationItem> facts) {
        this.items = facts;
        this.context = context;
        this.adManager = new AdManager(context);
        this.dataHelper = new AppSettings(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 is a notification row; any other type, which is 0 from getItemViewType, gets
        // the progress layout.
        if (viewType == 1) {
            View itemView = CommonUtils.inflateLayout(parent, R.layout.row_notification, parent, false);
            return new NotificationViewHolder(itemView);
        } else {
            View itemView = CommonUtils.inflateLayout(parent, R.layout.row_progressbar, parent, false);
            return new ProgressViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof NotificationViewHolder) {
            NotificationViewHolder itemHolder = (NotificationViewHolder) viewHolder;
            itemHolder.titleView.setText(items.get(position).title);
            itemHolder.noteView.setText(items.get(position).note);
            itemHolder.dateView.setText(items.get(position).date);
            itemHolder.dateView.setText(items.get(position).date);
            // The listener receives the position at bind time together with the holder.
            itemHolder.closeLayout.setOnClickListener(new RemoveNotificationClickListener(this,position,viewHolder));
        } else {
            // getItemCount returns items.size() + 1, so a count of 1 means the list is empty; with
            // any notifications the bar keeps whatever visibility it already had.
            if (getItemCount() == 1) {
                // progressBar is static and holds the bar of the most recently created
                // ProgressViewHolder, so that bar is the one hidden.
                ProgressViewHolder.progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids shift whenever items before a row are removed.
        return position;
    }

    // The extra last position shows the progress row
    @Override
    public int getItemViewType(int position) {
        // E.g. with 3 items, positions 0 to 2 return 1 for notification rows and position 3
        // returns 0 for the progress row.
        return (position == items.size()) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout closeLayout;
        public final TextView titleView;
        public final TextView noteView;
        public final TextView dateView;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tv_not_title);
            this.noteView = itemView.findViewById(R.id.tv_not_note);
            this.dateView = itemView.findViewById(R.id.tv_not_date);
            this.closeLayout = itemView.findViewById(R.id.rl_not_close);
        }
    }

    public static final class ProgressViewHolder extends RecyclerView.ViewHolder {
        /**
         * Static and shared by every instance; each new holder overwrites it with its own bar.
         */
        public static ProgressBar progressBar;
        public ProgressViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
