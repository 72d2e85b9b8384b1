/*
 * Clears the app's internal and external cache directories off the main thread, with a blocking
 * progress dialog before and a toast after. The task reaches the settings screen only through the
 * activity held by its CacheClickListener, using that activity's progressDialog and tvCacheSize,
 * so both must exist before execute is called. AsyncTask runs onPreExecute and onPostExecute on
 * the UI thread and doInBackground between them on a worker thread.
 */
package lantevik.tamilaudiopro.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.widget.Toast;

import com.vmstudio.masstamilanpro.R;

import java.io.File;

import storage.FileDeleter;

public final class CacheClearTask extends AsyncTask<String, String, String> {

    private final CacheClickListener listener;

    public CacheClearTask(CacheClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onPreExecute() {
        listener.activity.progressDialog.show();
        super.onPreExecute();
    }

    @Override
    public final String doInBackground(String... urls) {
        // Each directory is handled in its own guarded blocks, so a failure on the internal cache
        // still lets the external one be cleared; the string arguments are ignored and the result
        // is always null.
        try {
            File cacheDir = listener.activity.getCacheDir();
            if (cacheDir != null) {
                try {
                    if (cacheDir.isDirectory()) {
                        FileDeleter.deleteRecursively(cacheDir);
                    }
                } catch (Exception ignored) {
                    // Deletion is best effort
                }
                try {
                    // The contents are removed first because File.delete only removes a directory
                    // once it is empty.
                    cacheDir.delete();
                } catch (Exception ignored) {
                    // Deletion is best effort
                }
            }
            File externalCacheDir = listener.activity.getExternalCacheDir();
            if (externalCacheDir != null) {
                try {
                    if (externalCacheDir.isDirectory()) {
                        FileDeleter.deleteRecursively(externalCacheDir);
                    }
                } catch (Exception ignored) {
                    // Deletion is best effort
                }
                try {
                    externalCacheDir.delete();
                } catch (Exception ignored) {
                    // Deletion is best effort
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onPostExecute(String result) {
        listener.activity.progressDialog.dismiss();
        Toast.makeText(listener.activity, listener.activity.getString(R.string.cache_cleared), Toast.LENGTH_SHORT).show();
        // The label is set to a fixed value rather than remeasured, so it reads 0 MB even if some
        // files stayed behind.
        listener.activity.tvCacheSize.setText("0 MB");
        super.onPostExecute(result);
    }
}
