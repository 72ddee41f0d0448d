/*
 * A step-count dial view that fills its background, lays a 50-pixel grid over it, draws an outer
 * circle, an inner circle and four fixed ring arcs, and writes the animated step count with a
 * fixed label. Colours come from the XiaoMiStep attributes in the constructor, and init then
 * creates the paints and the first AnimatorSet. onMeasure stores the size and radii that onDraw
 * reads, and starts the animation on the first pass. startAnim runs three int animators together
 * for 2000 ms, treating 8000 steps as a full 360 degrees; each update stores a field and calls
 * postInvalidate so onDraw repaints.
 */
package com.valrilio.family.view.progressbar;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.valrilio.family.R;

/**
 * 统计运动步数
 *
 */
public class SportStepView_copy extends View {
    private int background_color;
    private int line_color;
    private int othet_text_color;
    private int outer_circle_color;
    private int outer_dot_color;
    private int ring_color;
    private int step_num_color;
    private Paint mPaint;//画笔
    private Paint mGridPaint;
    private int count = 2;
    //控件宽高
    private int widthBg;
    private int heightBg;
    private int ra_out_circle;//最外层圆的半径
    private int ra_inner_circle;//最内层的圆的半径
    private int line_length;
    /**
     * Counts up from 0 to myFootNum through walkAnimator; it is the number onDraw prints.
     */
    private int currentFootNum;//当前计步
    private AnimatorSet animSet;//属性动画集合
    private int currentCal; //当前卡路里
    private Paint arcPaint;//画弧的画笔
    private float currentDistance;//当前路程
    /**
     * Runs from -90 to myFootNum*360/8000-90, so 0 steps sits at -90 degrees and 4000 steps ends
     * at 90.
     */
    private int angle;//圆点移动角度值
    /**
     * Runs from 0 to myFootNum*360/8000 degrees, e.g. 2000 steps gives 90.
     */
    private int currentFootNumPre;//圆环范围
    private Paint textPaint;//画文字的画笔
    private Paint pointPaint;//画圆点画笔
    Point winPoint;
    private int myFootNum;
    public int getOuter_circle_color() {
        return outer_circle_color;
    }

    public void setOuter_circle_color(int outer_circle_color) {
        this.outer_circle_color = outer_circle_color;
    }

    public SportStepView_copy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleRes is 0, so values come only from the layout, the theme and defStyleAttr.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.XiaoMiStep,defStyleAttr,0);
        int n = a.getIndexCount();
        for (int i=0;i<n;i++){
            int attr = a.getIndex(i);
            // Attributes absent from the layout are never visited and their fields stay 0, which
            // is fully transparent.
            switch (attr){
                case R.styleable.XiaoMiStep_background_color:
                    background_color = a.getColor(attr, Color.WHITE);
                    break;
                case R.styleable.XiaoMiStep_line_color:
                    line_color = a.getColor(attr, Color.WHITE);
                    break;
                case R.styleable.XiaoMiStep_othet_text_color:
                    othet_text_color = a.getColor(attr, Color.WHITE);
                    break;
                case R.styleable.XiaoMiStep_outer_circle_color:
                    outer_circle_color = a.getColor(attr, Color.WHITE);
                    break;
                case R.styleable.XiaoMiStep_outer_dot_color:
                    outer_dot_color = a.getColor(attr, Color.WHITE);
                    break;
                case R.styleable.XiaoMiStep_ring_color:
                    ring_color = a.getColor(attr, Color.WHITE);
                    break;
                case R.styleable.XiaoMiStep_step_num_color:
                    step_num_color = a.getColor(attr, Color.WHITE);
                    break;
            }

        }
        // Every read of the TypedArray must finish before recycle returns it to the pool.
        a.recycle();
        init();
    }

    public int getMyFootNum() {
        return myFootNum;
    }

    /**
     * Only stores the count; the printed number changes only when startAnim runs, as through
     * reSet.
     */
    public void setMyFootNum(int myFootNum) {
        this.myFootNum = myFootNum;
    }

    /**
     * Both shorter constructors chain to the three-argument one, so each runs the attribute loop
     * and init.
     */
    public SportStepView_copy(Context context) {
        this(context, null);
    }

    public SportStepView_copy(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化一系列东西，画笔，动画。
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setAntiAlias(true);
        // Created here so the isEmpty check in onMeasure has a set to query before any animation
        // runs.
        animSet = new AnimatorSet();
        winPoint = new Point();
    }

    /**
     * 设置步数
     *
     */
    public void reSet(int myFootNum) {
        // startAnim cancels any running set and counts again from 0 up to the new value.
        this.myFootNum=myFootNum;
        startAnim();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {// 设置wrap_content的默认宽 / 高值
        // 确定好自定义View的宽高，其真实宽高并不只取决于View本身定义，同时也与父ViewGroup的约束有关
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST and UNSPECIFIED both land here; an offer of 1080 by 1920 becomes 540 by 1440.
        if (widthMode != MeasureSpec.EXACTLY) {// wrap_content
            width = width*1/2;
        }

        if (heightMode != MeasureSpec.EXACTLY) {// wrap_content
            height = height*3/4;
        }
        widthBg = width;
        heightBg = height;

        // Radii follow the shorter side: for 540 by 1440 the outer circle is 540/2-39 = 231 and
        // the inner 230.
        if (widthBg > heightBg) {
            ra_out_circle = heightBg / 2 - 39;
            ra_inner_circle = heightBg / 2 - 40;
        } else {
            ra_out_circle = widthBg / 2 - 39;
            ra_inner_circle = widthBg / 2 - 40;
        }
        line_length = 20;

        // onMeasure must report its size through setMeasuredDimension before returning.
        setMeasuredDimension(width, height);
        // Only the first measure pass starts the animation set; reSet restarts it.
        if (animSet.getChildAnimations().isEmpty()) startAnim();
    }
    int temp=0;
    @Override
    protected void onDraw(Canvas canvas) {
        // Order sets layering, since each later shape covers the earlier ones: background, grid,
        // circles, arcs, text.
        super.onDraw(canvas);
        mPaint.setColor(background_color);//背景色
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(new RectF(0, 0, widthBg, heightBg), mPaint);

        drawGrideVeiw(canvas);//绘制网格背景

        //画最外层的圆
        mPaint.setColor(outer_circle_color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        canvas.drawCircle(widthBg / 2, heightBg / 2, ra_out_circle, mPaint);

        //画内层的圆
        drawLines(canvas);

        //画圆环
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(20);
        arcPaint.setColor(ring_color);
        // The oval is inset 20 pixels from the view bounds, not from the circles, so a 540 by 1440
        // view gives an ellipse from (20,20) to (520,1420).
        RectF oval = new RectF(20, 20, widthBg - 20, heightBg - 20);//外切圆弧矩形
        //画四段圆弧
        canvas.drawArc(oval, 20, 50, false, arcPaint);
        canvas.drawArc(oval, 110, 50, false, arcPaint);
        canvas.drawArc(oval, 200, 50, false, arcPaint);
        canvas.drawArc(oval, 290, 50, false, arcPaint);

        //画文字
        textPaint.setColor(step_num_color);
        textPaint.setStrokeWidth(25);
        // Text size follows the width, e.g. 540 gives 90 pixels, while the text offsets stay
        // fixed.
        textPaint.setTextSize(widthBg/6);
        canvas.drawText(String.valueOf(currentFootNum)+"com", widthBg / 2 - 65, heightBg / 2 - 15, textPaint);//第一个文字
        //路程
        currentDistance = (float) (6.4 * myFootNum / 8000);
        //卡路里
        currentCal = 230 * myFootNum / 8000;
        canvas.drawText("优秀", widthBg / 2 - 30, heightBg / 2 + 40, textPaint);
    }
    //绘制网格
    public void drawGrideVeiw(Canvas canvas) {
        // The point is rebuilt on each draw from the view size, not the screen size.
        winPoint = new Point();
        winPoint.x = widthBg;
        winPoint.y = heightBg;
        this.drawGrid(canvas, winPoint, mGridPaint);//网格背景
    }

    //画内层的圆
    private void drawLines(Canvas canvas) {
        // Style is still STROKE from the outer circle drawn just before in onDraw; the radius is
        // the inner radius minus 10, e.g. 220.
        mPaint.setColor(line_color);
        mPaint.setStrokeWidth(5);
        int radii = ra_inner_circle - line_length / 2;
        canvas.drawCircle(widthBg / 2, heightBg / 2, radii, mPaint);
    }

    /**
     * 开启动画，同时执行三个动画
     */
    private void startAnim() {
        // 设置小圆点转动的属性动画
        final ValueAnimator dotAnimator = ValueAnimator.ofInt(-90, myFootNum*360/8000-90);
        dotAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                angle = (int) dotAnimator.getAnimatedValue();
                // postInvalidate only schedules a redraw, so three updates in one frame still
                // repaint once per frame.
                postInvalidate();
            }
        });
        dotAnimator.setInterpolator(new LinearInterpolator());

        // 走的步数的动画
        final ValueAnimator walkAnimator = ValueAnimator.ofInt(0, myFootNum);
        walkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                currentFootNum = (int) walkAnimator.getAnimatedValue();
                postInvalidate();
            }
        });

        // 圆环范围的动画
        final ValueAnimator arcAnimator = ValueAnimator.ofInt(0, myFootNum*360/8000);
        arcAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                currentFootNumPre = (int) arcAnimator.getAnimatedValue();
                postInvalidate();
            }
        });

        // An earlier call's set is cancelled with its animators, and a fresh one takes the new ones.
        animSet.cancel();
        animSet = new AnimatorSet();
        // The set's duration overrides each child's; only the dot animator is linear, and the
        // other two keep the ValueAnimator default easing.
        animSet.setDuration(2000);
        // 将三个动画加入AnimatorSet集合，来实现同时执行
        animSet.playTogether(walkAnimator,arcAnimator,dotAnimator);
        animSet.start();
    }
    public void drawGrid(Canvas canvas,Point p,Paint paint){
        paint.setStrokeWidth(2);
        // The colour string is parsed again on every call, and mGridPaint is restyled each time.
        paint.setColor(Color.parseColor("#33597ef7"));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(gridPath(50,p), paint);
    }
    /**
     * 加载屏幕尺寸
     */
    public void loadWinSize(Context context, Point p) {
        // DisplayMetrics fields start at 0, so with no WindowManager the point becomes 0 by 0.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(metric);
        }
        p.x = metric.widthPixels;
        p.y = metric.heightPixels;
    }
    public  Path gridPath(int step,Point point) {
        Path pgrid = new Path();
        // A height of 1440 with step 50 gives 1440/50+1 = 29 horizontal lines, at y = 0 to 1400,
        // each its own subpath.
        for (int i = 0; i < point.y / step + 1; i++) {
            pgrid.moveTo(0, step * i);
            pgrid.lineTo(point.x, step * i);
        }
        for (int i = 0; i < point.x / step + 1; i++) {
            pgrid.moveTo(step * i, 0);
            pgrid.lineTo(step * i, point.y);
        }
        // Counts calls over the view's life and logs the total with each grid build.
        temp++;
        Log.i("point",point.x+"---"+point.y+"执行了多少次="+temp);
        return pgrid;
    }
}
