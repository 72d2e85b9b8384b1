/*
 * Foreground service that queues audio downloads and shows their progress in one custom
 * notification. The queue is held in four static parallel lists, where the same index describes
 * one download, and a static count of items in the current batch. START appends an item and starts
 * a thread running DownloadRunnable. ADD appends an item only if its song id is not already
 * queued, and refreshes the notification. STOP, and also onDestroy, cancel running calls, clear
 * the lists and stop the service. uiHandler turns messages 0, 1 and 2 into notification updates.
 */
package lantevik.tamilaudiopro.activity;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.vmstudio.masstamilanpro.R;

import java.io.File;
import java.util.ArrayList;

import app.ads3.AudioDatabase;
import utils.DownloadHelper;
import listeners.DownloadRunnable;

import model.Song;

public class DownloadService extends Service {

    public static DownloadService instance;
    /**
     * Number of items queued in the current batch, used as the total in "n/total". It is reset to
     * 0 when the batch finishes or is cancelled.
     */
    public static int count = 0;
    /**
     * This list and the three below stay aligned by index. The notification title and
     * cancelDownloads treat index 0 as the current download.
     */
    public static final ArrayList<String> fileNames = new ArrayList<>();
    public static final ArrayList<String> filePaths = new ArrayList<>();
    public static final ArrayList<String> urls = new ArrayList<>();
    public static final ArrayList<Song> queuedItems = new ArrayList<>();
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public RemoteViews notificationView;
    public OkHttpClient client;
    public DownloadHelper helper;
    public Thread downloadThread;
    public Boolean isStopped = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // The helper is created lazily and shared; each onCreate points it at this service and a
        // new database.
        if (DownloadHelper.instance == null) {
            DownloadHelper.instance = new DownloadHelper();
        }
        helper = DownloadHelper.instance;
        helper.service = this;
        helper.database = new AudioDatabase(DownloadService.this);
        // Notification builder
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channel id "download_ch_1" must match the channel created below for API 26 and above, or
        // the notification won't show there.
        notificationBuilder = new NotificationCompat.Builder(this, "download_ch_1");
        notificationBuilder.setSmallIcon(R.drawable.ic_audio_download);
        notificationBuilder.setContentTitle(getResources().getString(R.string.downloading));
        notificationBuilder.setWhen(System.currentTimeMillis());
        // Only the first post alerts, so the frequent progress updates do not sound or vibrate
        // again.
        notificationBuilder.setOnlyAlertOnce(true);
        // Notice view for notification
        notificationView = new RemoteViews(getPackageName(), R.layout.row_custom_notification);
        notificationView.setTextViewText(R.id.nf_title, getString(R.string.app_name));
        notificationView.setProgressBar(R.id.progress, 100, 0, false);
        notificationView.setTextViewText(R.id.nf_percentage, getResources().getString(R.string.downloading) + " (" + 0 + "%)" );
        // The stop button sends STOP back to this service through onStartCommand. FLAG_IMMUTABLE
        // is required for PendingIntents on recent Android versions.
        Intent in = new Intent(DownloadService.this, DownloadService.class);
        in.setAction("com.mydownload.action.STOP");
        PendingIntent pi = PendingIntent.getService(DownloadService.this, 0, in, PendingIntent.FLAG_IMMUTABLE);
        notificationView.setOnClickPendingIntent(R.id.iv_stop_download, pi);
        notificationBuilder.setCustomContentView(notificationView);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("download_ch_1", "Online Channel download", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Id 1002 is reused by every notify in uiHandler, so each update replaces this
        // notification instead of adding a new one.
        startForeground(1002, notificationBuilder.build());
    }

    // 0: item queued, 1: progress update, 2: all downloads finished
    public final Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch(msg.what) {
                case 0:
                    notificationView.setTextViewText(R.id.nf_title, queuedItems.get(0).title);
                    // Position is count - (urls.size() - 1). For example, with count 3 and three
                    // queued urls it shows "1/3"; with one url left it shows "3/3".
                    notificationView.setTextViewText(R.id.nf_percentage, DownloadService.count - (urls.size() - 1) + "/" + DownloadService.count + " " + getString(R.string.downloading));
                    notificationManager.notify(1002, notificationBuilder.build());
                    break;
                case 1:
                    // msg.obj carries the percentage as text, from 0 to 100.
                    int progress = Integer.parseInt(msg.obj.toString());
                    notificationView.setProgressBar(R.id.progress, 100, progress, false);
                    notificationManager.notify(1002, notificationBuilder.build());
                    break;
                case 2:
                    try {
                        // This blocks the handler's looper thread for 500 ms before the final
                        // update.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    notificationView.setProgressBar(R.id.progress, 100, 100, false);
                    notificationView.setTextViewText(R.id.nf_percentage, DownloadService.count + "/" + DownloadService.count + " " + getString(R.string.downloaded));
                    notificationManager.notify(1002, notificationBuilder.build());
                    // Resetting the count makes the next batch start numbering at 1.
                    DownloadService.count = 0;
                    break;
            }
            // Returning false also lets Handler.handleMessage run, which does nothing by default.
            return false;
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started with intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (intent != null) {
            // Each START intent appends one item and starts a new download thread.
            if (intent.getAction() != null && intent.getAction().equals("com.mydownload.action.START")) {
                urls.add(intent.getStringExtra("downloadUrl"));
                filePaths.add(intent.getStringExtra("file_path"));
                fileNames.add(intent.getStringExtra("file_name"));
                queuedItems.add((Song) intent.getSerializableExtra("item"));
                count++;
                downloadThread = new Thread(new DownloadRunnable(DownloadService.this));
                downloadThread.start();
            } else if (intent.getAction() != null && intent.getAction().equals("com.mydownload.action.STOP")) {
                cancelDownloads(intent);
            } else if (intent.getAction() != null && intent.getAction().equals("com.mydownload.action.ADD")) {
                // ADD queues the song without starting a thread; a song whose id is already queued
                // is ignored.
                Song song = (Song) intent.getSerializableExtra("item");
                boolean isExist = false;
                for (int i = 0; i < queuedItems.size(); i++) {
                    if (song.id.equals(queuedItems.get(i).id)) {
                        isExist = true;
                        break;
                    }
                }
                if(!isExist) {
                    count++;
                    urls.add(intent.getStringExtra("downloadUrl"));
                    filePaths.add(intent.getStringExtra("file_path"));
                    fileNames.add(intent.getStringExtra("file_name"));
                    queuedItems.add(song);
                    Message message = uiHandler.obtainMessage();
                    message.what = 0;
                    uiHandler.sendMessage(message);
                }
                return START_STICKY;
            }
        }
        // With START_STICKY the system may restart the service with a null intent, which the null
        // check above handles.
        return START_STICKY;
    }

    public void cancelDownloads(Intent intent) {
        try {
            count = 0;
            if (client != null) {
                // Cancels only the calls tagged "c_tag". client is set outside this class, so it
                // may still be null.
                for(Call call : client.dispatcher().runningCalls()){
                    if("c_tag".equals(call.request().tag())) {
                        call.cancel();
                    }
                }
            }
            if (downloadThread != null) {
                downloadThread.interrupt();
                downloadThread = null;
            }
            try {
                // Deletes the current item's partial file, which is named without ".mp3": "/dir"
                // plus "song.mp3" gives "/dir/song". An empty queue throws here and is caught.
                new File(filePaths.get(0) + "/" + fileNames.get(0).replace(".mp3", "")).delete();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            queuedItems.clear();
            fileNames.clear();
            urls.clear();
            filePaths.clear();
            stopForeground(true);
            // With an intent the service is stopped through it; with null, as from onDestroy, it
            // stops itself.
            if(intent != null) { stopService(intent); } else { stopSelf(); }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            stopForeground(true);
            // Passing null makes cancelDownloads call stopSelf instead of stopService.
            cancelDownloads(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
