package cn.brivenix.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an ad's address in whatever app views it.
 */
public class UrlSkip {

    public static UrlSkip newIntent(Activity activity) {
        return new UrlSkip();
    }

    public void skipUrl(String url, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
