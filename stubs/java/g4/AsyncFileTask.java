// Stand-in for the Facebook SDK FileDownloadTask (renamed): downloads nothing here.
package g4;

import java.io.File;

public class AsyncFileTask {
    public final String url;
    public final File destination;
    public final Callback callback;

    public AsyncFileTask(String url, File destination, Callback callback) {
        this.url = url;
        this.destination = destination;
        this.callback = callback;
    }

    public void execute() {
    }

    public interface Callback {
        void onFileReady(File file);
    }
}
