/*
 * Uploads one file on a new thread. The file is read whole into memory and posted as raw bytes
 * with its URL-encoded name in the query. The reply, or the exception text, goes back through
 * ServiceCall.
 */
package cn.brivenix.services.file;

import cn.brivenix.R;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.NetReq;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.URLEncoder;

/**
 * Uploads a file to the server's upload address (server_url + "upload"). The reply is
 * {"url":...}, the stored file's full address; callbacks run on the main thread.
 */
public class FileService {

    public interface ServiceCall {
        void onSuccess(String json);

        void onFailure(String error);
    }

    public static void upload(final File file, final ServiceCall call) {
        // Resolved on the calling thread before the new thread starts, so BaseService's
        // currentActivity must already be set.
        final String server = BaseService.getInstance().currentActivity.getString(R.string.server_url);
        new Thread() {
            @Override
            public void run() {
                try {
                    byte[] bytes = new byte[(int) file.length()];
                    DataInputStream in = new DataInputStream(new FileInputStream(file));
                    // readFully throws EOFException if the file ends before the array is full, and
                    // that failure reaches onFailure.
                    in.readFully(bytes);
                    in.close();
                    final String json = NetReq.post(server + "upload?name=" + URLEncoder.encode(file.getName(), "UTF-8"),
                            bytes, "application/octet-stream");
                    NetReq.onMain(new Runnable() {
                        @Override
                        public void run() {
                            call.onSuccess(json);
                        }
                    });
                } catch (final Exception e) {
                    // Any failure, whether in reading or on the network, reaches onFailure as
                    // e.toString(), not as a server reply.
                    NetReq.onMain(new Runnable() {
                        @Override
                        public void run() {
                            call.onFailure(e.toString());
                        }
                    });
                }
            }
        }.start();
    }
}
