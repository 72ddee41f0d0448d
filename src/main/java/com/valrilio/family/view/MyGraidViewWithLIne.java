package com.valrilio.family.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * GridView that draws thin lines between its cells: a line on the right of every cell that is not
 * last in its row, and one under every cell that has a row below it.
 */
public class MyGraidViewWithLIne extends GridView {
    private static final int LINE_COLOR = 0xFFE5E5E5;
    private final Paint linePaint = new Paint();

    public MyGraidViewWithLIne(Context context) {
        this(context, null);
    }

    public MyGraidViewWithLIne(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public MyGraidViewWithLIne(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int childCount = getChildCount();
        int columns = getNumColumns();
        if (childCount == 0 || columns <= 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        int total = getCount();
        int rows = (total + columns - 1) / columns;
        for (int i = 0; i < childCount; i++) {
            View cell = getChildAt(i);
            int position = first + i;
            if ((position + 1) % columns != 0 && position + 1 < total) {
                canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), linePaint);
            }
            if (position / columns < rows - 1) {
                canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), linePaint);
            }
        }
    }
}
