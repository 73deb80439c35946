package cn.brivenix.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ViewFactory {

    /** An ImageView that Universal Image Loader (initialised by the caller) fills from url. */
    public static ImageView getImageView(Context context, String url) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.getInstance().displayImage(url, view);
        return view;
    }
}
