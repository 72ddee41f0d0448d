package com.valrilio.family.view.progressbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Loading animation: two balls of different colours swap places over and over, the one moving
 * forward drawn on top. start() runs the animation, stop() ends it; the caller hides the view.
 */
public class DYLoadingView extends View {
    private static final int COLOR_LEFT = 0xFFFF4A6B;
    private static final int COLOR_RIGHT = 0xFF29C5E8;
    private static final long DURATION = 500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /** 0 to 1 along one swap. */
    private float fraction;
    /** Flips after each swap so the balls keep changing sides. */
    private boolean swapped;

    public DYLoadingView(Context context) {
        this(context, null);
    }

    public DYLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DYLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a given size the view is 60 x 30 dp.
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (60 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    public void start() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                swapped = !swapped;
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        fraction = 0f;
        swapped = false;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth() / 4f, getHeight() / 2f) * 0.8f;
        float cy = getHeight() / 2f;
        float leftX = getWidth() / 2f - radius;
        float rightX = getWidth() / 2f + radius;
        float distance = rightX - leftX;
        // Ball A travels left to right, ball B right to left; B grows and A shrinks a little on the
        // way, as if passing in front of and behind each other.
        float aX = leftX + distance * fraction;
        float bX = rightX - distance * fraction;
        float scale = (float) Math.sin(Math.PI * fraction) * 0.25f;
        int colorA = swapped ? COLOR_RIGHT : COLOR_LEFT;
        int colorB = swapped ? COLOR_LEFT : COLOR_RIGHT;
        paint.setColor(colorA);
        canvas.drawCircle(aX, cy, radius * (1f - scale), paint);
        paint.setColor(colorB);
        canvas.drawCircle(bX, cy, radius * (1f + scale), paint);
    }
}
