package cn.brivenix.services.https;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.brivenix.R;
import cn.brivenix.activity.Http_custom;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.GetLoanDetailParam;
import cn.brivenix.data.vo.BaseVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.commons.Response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * Talks to the lender's server: each request POSTs the param as JSON (plus the session token) to
 * the server_url address on a background thread, parses the reply into the class of param.data,
 * stores it back in param.data and calls back on the main thread. A progress dialog shows while a
 * request with show == true runs.
 */
public class NetReq {
    static final Charset UTF8 = Charset.forName("UTF-8");
    /** Result code of a request that got no reply from the server. */
    static final String NET_ERROR = "-1";
    static final String NET_ERROR_MSG = "网络连接失败，请稍后重试";

    private final Context context;

    /** Only keeps the context: screens build this before onCreate. */
    public NetReq(Context context) {
        this.context = context;
    }

    /** resultCode "0000" reaches onSuccess, any other result or a failed request onFailure. */
    public <P extends BaseParam> void request(final P param, final NetCall<? super P> call) {
        call.context = context;
        send(param, new Reply() {
            @Override
            void done(String text, Exception error) {
                Response head = error == null ? param.data.head : null;
                if (head != null && "0000".equals(head.resultCode)) {
                    call.onSuccess(param);
                } else {
                    call.onFailure(head != null ? head : new Response(NET_ERROR, NET_ERROR_MSG));
                }
            }
        });
    }

    /** For status/data/errors replies; a failed request arrives as status 0 with one error. */
    public <V extends BaseVo> void request(final BaseParam<V> param, final Callback<V> call) {
        send(param, new Reply() {
            @Override
            void done(String text, Exception error) {
                if (error != null) {
                    param.data = JSON.parseObject("{\"status\":0,\"errors\":[{\"message\":\"" + NET_ERROR_MSG + "\"}]}",
                            (Class<V>) param.data.getClass());
                }
                call._onResponse(param.data);
            }
        });
    }

    public <V> void request(final BaseParam param, final Http_custom<V> call) {
        send(param, new Reply() {
            @Override
            void done(String text, Exception error) {
                if (error == null) {
                    call.onNext((V) param.data);
                } else {
                    call.onError(error);
                }
            }
        });
    }

    /** Hands over the raw reply text; info is "0" on success, else the message to show. */
    public void getLoanDetail(final GetLoanDetailParam param, final HttpsCallbackListener listener) {
        send(param, new Reply() {
            @Override
            void done(String text, Exception error) {
                Response head = error == null ? param.data.head : new Response(NET_ERROR, NET_ERROR_MSG);
                listener.netReqOk(text, 0, "0000".equals(head.resultCode) ? "0" : head.msg);
            }
        });
    }

    private void send(final BaseParam param, final Reply reply) {
        final ProgressDialog dialog = param.show && context instanceof Activity
                ? ProgressDialog.show(context, null, "加载中...") : null;
        final String url = context.getString(R.string.server_url);
        JSONObject json = (JSONObject) JSON.toJSON(param);
        json.put("token", BaseService.getInstance().token);
        final byte[] body = json.toJSONString().getBytes(UTF8);
        new Thread() {
            @Override
            public void run() {
                String text = null;
                Exception error = null;
                try {
                    text = post(url, body, "application/json; charset=utf-8");
                    param.data = JSON.parseObject(text, param.data.getClass());
                } catch (Exception e) {
                    error = e;
                }
                final String replyText = text;
                final Exception replyError = error;
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        reply.done(replyText, replyError);
                    }
                });
            }
        }.start();
    }

    /** POSTs body and returns the reply text; a status other than 200 is an IOException. */
    public static String post(String url, byte[] body, String contentType) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        OutputStream out = connection.getOutputStream();
        out.write(body);
        out.close();
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return new String(bytes.toByteArray(), UTF8);
    }

    public static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private abstract static class Reply {
        abstract void done(String text, Exception error);
    }

    public abstract static class NetCall<P extends BaseParam> {
        Context context;

        public abstract void onSuccess(P param);

        /** Shows the message as a toast. */
        public void onFailure(Response response) {
            Toast.makeText(context, response.msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** Gets the parsed status/data/errors reply, whatever its status. */
    public abstract static class Callback<V> {
        protected abstract void _onResponse(V response);
    }

    public interface HttpsCallbackListener {
        void netReqOk(String data, int what, String info);
    }
}
