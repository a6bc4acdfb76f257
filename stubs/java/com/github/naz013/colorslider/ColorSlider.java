// Stand-in for the colour slider library's ColorSlider (com.github.naz013.colorslider), which no
// registry here serves: a row of colour swatches; touching one selects it and reports it.
package com.github.naz013.colorslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSlider extends View {
    /**
     * The palette here is fixed and cannot be changed, unlike the library's ColorSlider, which
     * takes its colours from setColors or setGradient.
     */
    private static final int[] COLORS = {
            Color.BLACK, Color.WHITE, Color.GRAY, Color.RED, 0xFFFF9800, Color.YELLOW,
            0xFF8BC34A, Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected = -1;
    private OnColorSelectedListener listener;

    public interface OnColorSelectedListener {
        void onColorChanged(int position, int color);
    }

    public ColorSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(height, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = (float) getWidth() / COLORS.length;
        float inset = getHeight() / 6f;
        for (int i = 0; i < COLORS.length; i++) {
            float pad = i == selected ? 0 : inset;
            paint.setColor(COLORS[i]);
            canvas.drawRect(i * w, pad, (i + 1) * w, getHeight() - pad, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int position = (int) (event.getX() * COLORS.length / Math.max(1, getWidth()));
        position = Math.max(0, Math.min(COLORS.length - 1, position));
        if (event.getAction() == MotionEvent.ACTION_DOWN || position != selected) {
            selected = position;
            invalidate();
            if (listener != null) {
                listener.onColorChanged(position, COLORS[position]);
            }
        }
        return true;
    }
}
