/*
 * Draws the scanning frame as a green outlined square, six pixels thick. The square is recomputed
 * and redrawn on each size change and exposed through getFramingRect. ScanTest reads that
 * rectangle to place a code where the scanner looks.
 */
package core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ViewFinderView extends View implements IViewFinder {
    private final Paint paint = new Paint();
    private Rect framingRect;

    public ViewFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    // A centred square of three quarters of the shorter side.
    @Override
    public void setupViewFinder() {
        // Example: a 1080x1920 view gives side 810, left (1080-810)/2 = 135 and top (1920-810)/2 =
        // 555. A view of zero size gives an empty rectangle at the origin.
        int side = Math.min(getWidth(), getHeight()) * 3 / 4;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        framingRect = new Rect(left, top, left + side, top + side);
        invalidate();
    }

    @Override
    public Rect getFramingRect() {
        // Null until setupViewFinder has run, which onSizeChanged does on the first layout.
        return framingRect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        setupViewFinder();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(framingRect, paint);
    }
}
