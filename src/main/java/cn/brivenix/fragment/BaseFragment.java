/*
 * Base for the app's fragments. It adds one helper that shows a view in a full-screen popup and
 * returns the window so the caller can dismiss it later.
 */
package cn.brivenix.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 所有Fragment的基类
 */
public class BaseFragment extends Fragment {

    /**
     * 显示弹窗, as BaseActivity's: full screen, focusable, Back dismisses it.
     */
    protected PopupWindow showPopupWindow(View view, int gravity) {
        PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);
        // A non-null background lets the window handle Back. With outside touches off, only Back
        // or dismiss() closes it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAtLocation(view, gravity, 0, 0);
        return mPopupWindow;
    }
}
