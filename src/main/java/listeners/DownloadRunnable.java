/*
 * Drains DownloadService's four static lists, which must stay parallel: index 0 of urls,
 * filePaths, fileNames and queuedItems together describe the current entry. Each pass streams the
 * body into the partial file, renames it, fetches the cover, inserts the row and then drops all
 * four heads. The service's uiHandler gets what 0 at the start of each entry, what 1 with a
 * percent string while bytes arrive, and what 2 when the loop ends without an early return.
 */
package listeners;

import android.content.ContentValues;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.ads3.AudioDatabase;
import lantevik.tamilaudiopro.activity.DownloadService;
import lantevik.tamilaudiopro.activity.PlayerService;
import model.Song;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import utils.DownloadHelper;

/**
 * The download worker: takes the head of the service's queue until it is empty. The audio is
 * written AES/CTR-encrypted with the player's key to temp/<id> and renamed to temp/<id>.mp3 when
 * complete; the cover goes to <id>.jpg beside temp (the downloads screens list every temp file
 * whose name holds a download's id) and the song to the "download" table.
 */
public final class DownloadRunnable implements Runnable {
    public final DownloadService service;
    /**
     * The call in flight, kept so the failure path can ask whether it was cancelled.
     */
    public Call call;

    public DownloadRunnable(DownloadService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // The client is created once and stored on the service, so later runs reuse it.
        if (service.client == null) {
            service.client = new OkHttpClient();
        }
        while (!DownloadService.urls.isEmpty() && !Thread.currentThread().isInterrupted()) {
            String fileName = DownloadService.fileNames.get(0);
            // The partial file drops ".mp3" from the name, so 42.mp3 gives 42; the same id names
            // the cover and fills the row's tempid.
            String tempId = fileName.replace(".mp3", "");
            File dir = new File(DownloadService.filePaths.get(0));
            File part = new File(dir, tempId);
            Song song = DownloadService.queuedItems.get(0);
            service.uiHandler.sendEmptyMessage(0);
            try {
                // A new cipher is set up for each entry, so every file's CTR stream starts again
                // from the IV.
                Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(PlayerService.keyBytes, "AES"), new IvParameterSpec(PlayerService.ivBytes));
                Request request = new Request.Builder().url(DownloadService.urls.get(0)).tag("c_tag").build();
                call = service.client.newCall(request);
                // Closing the cipher stream here flushes its last bytes to disk before the rename
                // below.
                try (Response response = call.execute();
                     InputStream in = response.body().byteStream();
                     OutputStream out = new CipherOutputStream(new FileOutputStream(part), cipher)) {
                    // contentLength is -1 when no length is sent; then total is not above 0 and no
                    // progress messages go out.
                    long total = response.body().contentLength(), done = 0;
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        // STOP interrupts this thread: once the body is read, the call has left
                        // the client's running calls that STOP cancels.
                        if (Thread.currentThread().isInterrupted()) {
                            throw new InterruptedIOException();
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            // Integer percent: 4096 of 8192 bytes sends "50". done is a long, so
                            // done * 100 stays in range for large files.
                            service.uiHandler.sendMessage(Message.obtain(service.uiHandler, 1, String.valueOf(done * 100 / total)));
                        }
                    }
                }
                part.renameTo(new File(dir, fileName));
                File cover = new File(dir.getParentFile(), tempId + ".jpg");
                // Cover errors are caught here only, so a failed cover still lets the row be
                // inserted with the cover path.
                try (Response response = service.client.newCall(new Request.Builder().url(song.imageUrl).build()).execute();
                     InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(cover)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        // STOP interrupts this thread: once the body is read, the call has left
                        // the client's running calls that STOP cancels.
                        if (Thread.currentThread().isInterrupted()) {
                            throw new InterruptedIOException();
                        }
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AudioDatabase database = DownloadHelper.instance.database;
                ContentValues values = new ContentValues();
                values.put("sid", song.id);
                values.put("title", song.title.replace("'", "%27"));
                values.put("description", song.description);
                values.put("artist", song.artist);
                values.put("lyrics", song.lyrics);
                // The three audio URLs and the cover path go through the database's codec; the
                // other fields are stored as given.
                values.put("url", database.codec.encode(song.url));
                values.put("url_high", database.codec.encode(song.urlHigh));
                values.put("url_low", database.codec.encode(song.urlLow));
                values.put("image", database.codec.encode(cover.getAbsolutePath()));
                values.put("avg_rate", song.averageRating);
                values.put("views", song.views);
                values.put("downloads", song.downloads);
                values.put("tempid", tempId);
                database.database.insert("download", null, values);
            } catch (Exception e) {
                e.printStackTrace();
                // A failure after the rename deletes nothing, because the partial file no longer
                // exists under this name.
                part.delete();
                // STOP cancels a call still waiting for its answer before it interrupts this
                // thread and empties the queue.
                if (Thread.currentThread().isInterrupted() || DownloadService.urls.isEmpty() || (call != null && call.isCanceled())) {
                    return;
                }
            }
            // Reached after a success, or after a failure that was not a stop. All four heads are
            // removed together to keep the lists aligned, so a failed entry is skipped, not
            // retried.
            DownloadService.urls.remove(0);
            DownloadService.filePaths.remove(0);
            DownloadService.fileNames.remove(0);
            DownloadService.queuedItems.remove(0);
        }
        // Not sent after the early return on a stop.
        service.uiHandler.sendEmptyMessage(2);
    }
}
