package cn.brivenix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler dragged under the view's centre; graduation k stands for k * 100 yuan.
 */
public class SliderRuler extends View {

    public interface SliderChangedListener {
        void onSliderChanged(int value);
    }

    private Drawable high, low, highlight;
    private int count, spacing, longEvery, min, max, selected;
    /** Pixels scrolled; selected * spacing when the ruler rests. */
    private float offset;
    private float lastX;
    private SliderChangedListener listener;

    public SliderRuler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws graduations 0 to count - 1, {@code spacing} px apart. Every (shortPerLong + 1)-th one
     * (from 0) is a long mark drawn with {@code high}, the ones between with {@code low}, the
     * selected one with {@code highlight}. {@code ends} graduations, half at each end, cannot be
     * selected, so with ends 2 the reachable ones are 1 to count - 2. {@code start} is selected
     * first. The marks keep their drawables' intrinsic sizes (a missing size: 2 px wide, half the
     * view high) and stand on the bottom edge.
     */
    public void initRuler(int count, Drawable high, Drawable low, Drawable highlight,
                          int spacing, int shortPerLong, int ends, int start) {
        this.count = count;
        this.high = high;
        this.low = low;
        this.highlight = highlight;
        this.spacing = spacing;
        longEvery = shortPerLong + 1;
        min = ends / 2;
        max = count - 1 - ends / 2;
        select(Math.max(min, Math.min(max, start)));
        offset = selected * spacing;
        invalidate();
    }

    /** The listener hears the current value at once and then each change. */
    public void setSliderChangedListener(SliderChangedListener l) {
        listener = l;
        l.onSliderChanged(selected * 100);
    }

    private void select(int k) {
        selected = k;
        if (listener != null) listener.onSliderChanged(k * 100);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset = Math.max(min * spacing, Math.min(max * spacing, offset + lastX - e.getX()));
                int k = Math.round(offset / spacing);
                if (k != selected) select(k);
                break;
            default:
                offset = selected * spacing;
        }
        lastX = e.getX();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        for (int k = 0; k < count; k++) {
            int x = Math.round(getWidth() / 2 + k * spacing - offset);
            if (x < -spacing || x > getWidth() + spacing) continue;
            Drawable d = k == selected ? highlight : k % longEvery == 0 ? high : low;
            int w = Math.max(d.getIntrinsicWidth(), 2);
            int dh = d.getIntrinsicHeight() > 0 ? Math.min(d.getIntrinsicHeight(), h) : h / 2;
            d.setBounds(x - w / 2, h - dh, x - w / 2 + w, h);
            d.draw(canvas);
        }
    }
}
