/*
 * Sends a remove-notification request for the tapped row when the network is up, passing the
 * notification's id and the current user id. A RemoveNotificationCallback shows the progress
 * dialog and then removes the row. Without a network connection it only shows an error message.
 */
package app.ui.adapter;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import app.task.ApiTask;

public final class RemoveNotificationClickListener implements View.OnClickListener {

    public final int position;
    public final RecyclerView.ViewHolder holder;
    public final NotificationAdapter owner;

    public RemoveNotificationClickListener(NotificationAdapter sub, int pos, RecyclerView.ViewHolder viewHolder) {
        this.owner = sub;
        this.position = pos;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The click goes ahead only while the row still has an adapter position. A row that was
        // recycled or removed yields NO_POSITION and is ignored.
        if (position <= owner.items.size() && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // The request uses the row's current position, not the position stored at bind time.
            // The callback receives this same value.
            final int pos = holder.getAdapterPosition();

            if (owner.adManager.isNetworkConnected()) {
                ProgressDialog progressDialog = new ProgressDialog(owner.context, R.style.ThemeDialog);
                progressDialog.setMessage(owner.context.getString(R.string.loading));
                // Only the action name, the notification id and the user id are filled in. Every
                // other request field is an empty string, and the last one is null.
                new ApiTask(
                        new RemoveNotificationCallback(owner,progressDialog, pos),
                        owner.adManager.buildRequest("remove_notification", 0, owner.items.get(pos).id,
                                "", "", "", owner.dataHelper.getUserId(),
                                "", "", "", "",
                                "", "", "", null),
                        1
                ).execute();

            } else {
                Toast.makeText(owner.context, owner.context.getString(R.string.error_internet_not_connected), Toast.LENGTH_SHORT).show();
            }

        }
    }
}
