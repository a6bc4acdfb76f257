// Stand-in for the colour wheel picker library's ColorPickerView, which no registry here serves:
// a hue/saturation wheel of density rings of dots; a touch picks the dot under the finger.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private int selectedColor = Color.WHITE;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setInitialColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        invalidate();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private static int steps(int ring) {
        return ring == 0 ? 1 : 6 * ring;
    }

    private int colorAt(int ring, int step) {
        return Color.HSVToColor(new float[]{360f * step / steps(ring), (float) ring / (density - 1), 1f});
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec);
        int h = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? w : MeasureSpec.getSize(heightSpec);
        int size = Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float gap = radius() / density;
        float ringStep = (radius() - gap) / (density - 1);
        paint.setStyle(Paint.Style.FILL);
        for (int ring = 0; ring < density; ring++) {
            float sat = (float) ring / (density - 1);
            float dot = gap * (wheelType == WHEEL_TYPE.FLOWER ? 0.25f + 0.3f * sat : 0.45f);
            for (int step = 0; step < steps(ring); step++) {
                double a = 2 * Math.PI * step / steps(ring);
                paint.setColor(colorAt(ring, step));
                canvas.drawCircle(cx + (float) Math.cos(a) * ring * ringStep,
                        cy - (float) Math.sin(a) * ring * ringStep, dot, paint);
            }
        }
        float[] hsv = new float[3];
        Color.colorToHSV(selectedColor, hsv);
        double a = Math.toRadians(hsv[0]);
        float r = hsv[1] * (radius() - gap);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(gap / 6);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(cx + (float) Math.cos(a) * r, cy - (float) Math.sin(a) * r, gap * 0.6f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float gap = radius() / density;
        float dx = event.getX() - getWidth() / 2f, dy = getHeight() / 2f - event.getY();
        int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / ((radius() - gap) / (density - 1))));
        double angle = (Math.atan2(dy, dx) + 2 * Math.PI) % (2 * Math.PI);
        int step = (int) Math.round(angle / (2 * Math.PI) * steps(ring)) % steps(ring);
        selectedColor = colorAt(ring, step);
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onColorSelected(selectedColor);
        }
        return true;
    }
}
