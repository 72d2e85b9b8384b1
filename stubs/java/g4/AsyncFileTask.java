// Stand-in for the Facebook SDK FileDownloadTask (renamed): downloads nothing here.
package g4;

import java.io.File;

public class AsyncFileTask {
    public AsyncFileTask(String url, File destination, Callback callback) {
    }

    /**
     * The callback is never invoked, whereas the SDK task calls it once the file is written.
     */
    public void execute() {
    }

    public interface Callback {
        void onFileReady(File file);
    }
}
