// Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator), written from this app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A line at the bottom under the selected title that slides along while the pager scrolls.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole title view. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans only the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private final float lineHeight;
    private List<View> titleViews = new ArrayList<>();
    private int[] colors = {Color.BLACK};
    /**
     * Only the two modes above are handled; the library also has MODE_EXACTLY, with a set line
     * width.
     */
    private int mode = MODE_MATCH_EDGE;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        // Fixed at 3dp with no setter, unlike the library, which has setLineHeight.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    /** One colour per page, repeated when there are fewer colours than pages. */
    public void setColors(int... colors) {
        if (colors.length > 0) {
            this.colors = colors;
            invalidate();
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        this.titleViews = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.positionOffset = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = titleViews.size();
        if (count == 0) {
            return;
        }
        int from = Math.max(0, Math.min(position, count - 1));
        int to = Math.min(from + 1, count - 1);
        float[] a = edges(titleViews.get(from));
        float[] b = edges(titleViews.get(to));
        float left = a[0] + (b[0] - a[0]) * positionOffset;
        float right = a[1] + (b[1] - a[1]) * positionOffset;
        // Uses the colour of the page scrolled from; the library blends it into the next page's
        // colour by the offset.
        paint.setColor(colors[from % colors.length]);
        line.set(left, getHeight() - lineHeight, right, getHeight());
        // Rounds the ends by half the height; the library's round radius is 0 unless set.
        canvas.drawRoundRect(line, lineHeight / 2, lineHeight / 2, paint);
    }

    private float[] edges(View title) {
        float left = title.getLeft();
        float right = title.getRight();
        if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView textView = (TextView) title;
            float half = textView.getPaint().measureText(textView.getText().toString()) / 2;
            float center = (left + right) / 2;
            left = center - half;
            right = center + half;
        }
        return new float[]{left, right};
    }
}
