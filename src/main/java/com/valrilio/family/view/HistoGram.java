package com.valrilio.family.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

/**
 * Heart-rate histogram: one bar per heart-rate value, scaled to the largest value, on a base line
 * with the time labels under it (an empty label leaves its slot blank). The view is as wide as the
 * width passed in (pixels) and takes the height its parent gives, 150 dp when the parent leaves it
 * open.
 */
public class HistoGram extends View {
    private static final int BAR_COLOR = 0xFFFF6B6B;
    private static final int AXIS_COLOR = 0xFFCCCCCC;
    private static final int TEXT_COLOR = 0xFF999999;

    private final String[] heartData;
    private final String[] timeData;
    private final int chartWidth;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public HistoGram(Context context, String[] heartData, String[] timeData, int chartWidth) {
        super(context);
        this.heartData = heartData == null ? new String[0] : heartData;
        this.timeData = timeData == null ? new String[0] : timeData;
        this.chartWidth = chartWidth;
        density = context.getResources().getDisplayMetrics().density;
        barPaint.setColor(BAR_COLOR);
        barPaint.setStyle(Paint.Style.FILL);
        axisPaint.setColor(AXIS_COLOR);
        axisPaint.setStrokeWidth(density);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(chartWidth, resolveSize((int) (150 * density), heightMeasureSpec));
    }

    /**
     * A value that is not a number counts as 0.
     */
    private static float parse(String value) {
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = heartData.length;
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float baseLine = getHeight() - textHeight - 4 * density;
        float top = 4 * density;
        float max = 0f;
        for (String value : heartData) {
            max = Math.max(max, parse(value));
        }
        if (max <= 0f) {
            max = 1f;
        }
        float slot = (float) getWidth() / count;
        float barWidth = slot * 0.6f;
        for (int i = 0; i < count; i++) {
            float barHeight = (baseLine - top) * parse(heartData[i]) / max;
            float left = i * slot + (slot - barWidth) / 2;
            canvas.drawRect(left, baseLine - barHeight, left + barWidth, baseLine, barPaint);
        }
        canvas.drawLine(0, baseLine, getWidth(), baseLine, axisPaint);
        // Labels are centred under their bar but kept inside the view, so the first and the last
        // one are not cut off at the edges.
        float textY = baseLine + 2 * density - fm.ascent;
        for (int i = 0; i < timeData.length && i < count; i++) {
            String label = timeData[i];
            if (TextUtils.isEmpty(label)) {
                continue;
            }
            float textWidth = textPaint.measureText(label);
            float x = i * slot + slot / 2 - textWidth / 2;
            x = Math.max(0, Math.min(x, getWidth() - textWidth));
            canvas.drawText(label, x, textY, textPaint);
        }
    }
}
