/*
 * Collects finger strokes into one Path drawn with a round black stroke; moves extend the path and
 * redraw only the box around the latest segment.
 */
package cn.brivenix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad: the finger draws a path; each move redraws only the rectangle it touched.
 */
public class PaintInvalidateRectView extends View {
    /** True once the finger has drawn; the caller resets it. */
    public boolean moved;
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Previous touch point; bounds the next redraw box.
     */
    private float lastX, lastY;

    public PaintInvalidateRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void clearPath() {
        path.reset();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Stops a scrolling parent from taking over the gesture while the user signs.
            getParent().requestDisallowInterceptTouchEvent(true);
            // Each touch-down starts a new stroke in the same path, so earlier strokes stay until
            // clearPath.
            path.moveTo(x, y);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            path.lineTo(x, y);
            moved = true;
            // The box grows by the stroke width on each side so round caps are not clipped; a move
            // from (10,10) to (20,30) redraws (4,4) to (26,36).
            int pad = (int) paint.getStrokeWidth();
            invalidate((int) Math.min(x, lastX) - pad, (int) Math.min(y, lastY) - pad,
                    (int) Math.max(x, lastX) + pad, (int) Math.max(y, lastY) + pad);
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
