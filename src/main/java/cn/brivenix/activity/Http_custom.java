package cn.brivenix.activity;

import android.content.Context;

/**
 * Reply handler for NetReq.request: onNext gets the parsed reply whatever its result code,
 * onError the failure of the request itself. Both run on the main thread.
 */
public abstract class Http_custom<V> {
    protected final Context context;

    public Http_custom(Context context) {
        this.context = context;
    }

    public abstract void onNext(V v);

    public abstract void onError(Throwable e);
}
