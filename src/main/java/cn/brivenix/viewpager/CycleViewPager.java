package cn.brivenix.viewpager;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.brivenix.data.vo.ImageVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad carousel: a ViewPager over image views padded as [last, all..., first], so that paging
 * past either end lands on a copy and then jumps, without animation, to the real page.
 */
public class CycleViewPager extends Fragment {

    public interface ImageCycleViewListener {
        /** position indexes the images given to setData. */
        void onImageClick(int position, View imageView);
    }

    private final Handler handler = new Handler();
    private ViewPager pager;
    private boolean cycle, autoScroll;
    private int interval = 5000;
    private int imageCount;
    private int scrollState;

    /** Moves to the real page once the pager rests on a padding copy. */
    private final Runnable wrap = new Runnable() {
        @Override
        public void run() {
            int page = pager.getCurrentItem();
            if (cycle && realPage(page, imageCount) != page) pager.setCurrentItem(realPage(page, imageCount), false);
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            wrap.run();
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            handler.postDelayed(this, interval);
        }
    };

    /**
     * Padded page {@code page} of {@code n} images as the real page 1..n: page 0 is n, page n + 1
     * is 1. The image shown is realPage - 1.
     */
    static int realPage(int page, int n) {
        return page == 0 ? n : page > n ? 1 : page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pager = new ViewPager(getContext());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) handler.post(wrap);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
                if (state == ViewPager.SCROLL_STATE_IDLE) handler.post(wrap);
            }
        });
        return pager;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setData(List<ImageView> list, List<ImageVo.Image> images, final ImageCycleViewListener listener) {
        final List<ImageView> views = new ArrayList<>(list);
        imageCount = images.size();
        for (int i = 0; i < views.size(); i++) {
            final int page = i;
            views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onImageClick(realPage(page, imageCount) - 1, v);
                }
            });
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(cycle ? 1 : 0, false);
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    public void setInterval(int ms) {
        interval = ms;
    }

    /** Starts auto-scrolling if it is on and there are images; restarts the wait. */
    public void start() {
        handler.removeCallbacks(tick);
        if (autoScroll && imageCount > 0) handler.postDelayed(tick, interval);
    }

    @Override
    public void onStart() {
        super.onStart();
        start();
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacks(tick);
    }
}
