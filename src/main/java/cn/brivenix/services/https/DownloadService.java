/*
 * Runs each download on its own thread, streaming the response body to absoluteFileName in 8 KB
 * chunks. Progress is posted only when the whole-number percent changes. After the loop ends or
 * fails, one of onSuccess or onFailure is posted.
 */
package cn.brivenix.services.https;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file over HTTP on a background thread; progress and result arrive on the main thread.
 */
public class DownloadService {
    private static final DownloadService instance = new DownloadService();

    public interface DownloadCallback {
        void onSuccess();

        void onFailure();

        /** percent of the file received, 0 to 100. */
        void onProgress(int progress);
    }

    public static DownloadService getInstance() {
        return instance;
    }

    public void download(final String url, final String absoluteFileName, final DownloadCallback callback) {
        new Thread() {
            @Override
            public void run() {
                boolean ok;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // getContentLength returns -1 when the server sends no length, and the percent
                    // then stays 0 throughout.
                    long total = connection.getContentLength();
                    // HttpURLConnection throws here for an error status of 400 or above, so such a
                    // reply ends in onFailure.
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(absoluteFileName);
                    byte[] buffer = new byte[8192];
                    long received = 0;
                    int shown = -1;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        received += n;
                        // Example: 4096 of 10000 bytes gives 409600 / 10000 = 40. The long product
                        // avoids int overflow on large files.
                        final int percent = total > 0 ? (int) (received * 100 / total) : 0;
                        // shown starts at -1, so the first chunk always posts. After that,
                        // unchanged percents are skipped, which limits a download to at most 101
                        // progress posts instead of one per chunk.
                        if (percent != shown) {
                            shown = percent;
                            NetReq.onMain(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(percent);
                                }
                            });
                        }
                    }
                    out.close();
                    in.close();
                    ok = true;
                } catch (Exception e) {
                    ok = false;
                }
                // Copied to a final local so that the main-thread Runnable can capture it.
                final boolean success = ok;
                NetReq.onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        }.start();
    }
}
