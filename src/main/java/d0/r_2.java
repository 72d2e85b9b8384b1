package d0;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

// androidx.core.app.NotificationCompat.Builder under its obfuscated name: x channel id, B the notification's
// icon/when/flags, w the custom content view, j(title), f(flag, on), a() build
public class r_2 extends NotificationCompat.Builder {
    public String x;
    public final Notification B = new Notification();
    public RemoteViews w;

    public r_2(Context context, String channelId) {
        super(context, channelId);
        x = channelId;
    }

    public r_2 j(CharSequence title) {
        setContentTitle(title);
        return this;
    }

    public r_2 f(int mask, boolean on) {
        if (on) {
            B.flags |= mask;
        } else {
            B.flags &= ~mask;
        }
        return this;
    }

    public Notification a() {
        setChannelId(x);
        setSmallIcon(B.icon);
        setWhen(B.when);
        setCustomContentView(w);
        Notification notification = build();
        notification.flags |= B.flags;
        return notification;
    }
}
