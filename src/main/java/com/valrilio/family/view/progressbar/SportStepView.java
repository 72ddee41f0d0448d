/*
 * Draws a step gauge: a background fill, a 50-pixel grid, an outer circle, an inner circle, four
 * 50° ring segments, an animated step number and a fixed label. Colours come from the XiaoMiStep
 * styleable attributes read in the constructor. onMeasure derives the radii from the smaller side
 * and starts the animation on the first pass. reSet stores a new target and restarts a two-second
 * AnimatorSet whose animators write currentFootNum, currentFootNumPre and angle, posting an
 * invalidate on every tick so onDraw repaints with the current values.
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

public class SportStepView extends View {
    public int getOuter_circle_color() {
        return outer_circle_color;
    }

    public void setOuter_circle_color(int outer_circle_color) {
        this.outer_circle_color = outer_circle_color;
    }

    private Paint mPaint,textPaint,pointPaint,arcPaint, mGridPaint;
    private AnimatorSet animSet;

    private int ra_out_circle;
    private int ra_inner_circle;
    private int line_length;

    private int background_color;
    private int line_color;
    private int othet_text_color;
    private int outer_circle_color;
    private int outer_dot_color;
    private int ring_color;
    private int step_num_color;

    private int angle;
    private int currentFootNum,currentFootNumPre,currentCal;
    private int myFootNum;//实际的步数

    public int getMyFootNum() {
        return myFootNum;
    }

    public void setMyFootNum(int myFootNum) {
        this.myFootNum = myFootNum;
    }

    private float  currentDistance ;

    //背景的宽高
    private int widthBg;
    private int heightBg;
    /**
     * =====================网格===============================
     */
    private int count=2;
    Point winPoint ;

    public SportStepView(Context context) {
        this(context, null);
    }

    public SportStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    int temp =0;

    public SportStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The TypedArray must be recycled after reading, which happens before init builds the
        // paints.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.XiaoMiStep, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            // Attributes absent from the XML are never visited and stay 0, which is fully
            // transparent.
            switch (attr) {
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
        a.recycle();
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG );
        mGridPaint.setAntiAlias(true);
        animSet = new AnimatorSet();
        winPoint = new Point();
    }

    /**
     * Replaces the target count and restarts every animator from its start value, so the shown
     * number counts up from 0 again.
     */
    public void reSet(int myFootNum) {
        this.myFootNum=myFootNum;
        startAnim();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // When the parent does not fix a size, width takes half the offered size and height three
        // quarters: AT_MOST 1080x1920 gives 540x1440.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = widthSize * 1 / 2;
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = heightSize * 3 / 4;
        }

        widthBg=widthSize;
        heightBg=heightSize;

        // The smaller side sets the radii; for 540x1440, ra_out_circle = 270-39 = 231 and
        // ra_inner_circle = 270-40+20-20 = 230. A side of 0 makes both radii negative.
        if(widthSize>heightSize){
            ra_out_circle = heightSize/2-39;
            ra_inner_circle = heightSize/2-40+20-20*1; //内环的位置
        }else{
            ra_out_circle = widthSize / 2 -39;
            ra_inner_circle = widthSize / 2 - 40+20-20*1; //内环的位置
        }
        line_length = 20;

        setMeasuredDimension(widthSize, heightSize);
        // Only the first measure pass starts the animation; reSet restarts it.
        if (animSet.getChildAnimations().isEmpty()) startAnim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画背景
        mPaint.setColor(background_color);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(new RectF(0,0,widthBg,heightBg),mPaint);

        //画背景网格
        drawGrideVeiw(canvas);


        //画边框
        mPaint.setColor(outer_circle_color);
        // drawLines keeps this STROKE style and changes only the colour and width, so this call
        // has to come first.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        canvas.drawCircle(widthBg / 2, heightBg / 2, ra_out_circle, mPaint);
        drawLines(canvas);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(20);
        arcPaint.setColor(ring_color);
        // The bounds use width and height separately, so the ring segments form an oval in a view
        // that is not square. The rectangle is inset 20 pixels, and the 20-pixel stroke centres on
        // that edge.
        RectF rect = new RectF(20,20,widthBg-20,heightBg-20);
        // Four 50° sweeps start at 20°, 110°, 200° and 290°, measured clockwise from three
        // o'clock, which leaves a 40° gap between segments.
        canvas.drawArc(rect,20,50,false,arcPaint);
        canvas.drawArc(rect,110,50,false,arcPaint);
        canvas.drawArc(rect,200,50,false,arcPaint);
        canvas.drawArc(rect,290,50,false,arcPaint);
        //画中间数字
        textPaint.setColor(step_num_color);
        textPaint.setStrokeWidth(25);
        // Text size scales with width: a 540-pixel view gives 90-pixel digits. They are drawn at a
        // fixed 65-pixel offset left of centre, with the literal suffix "com".
        textPaint.setTextSize(widthBg/6);
        canvas.drawText(String.valueOf(currentFootNum)+"com",widthBg/2-65,heightBg/2-15,textPaint);


        int myFootNum = this.myFootNum;
        // Integer steps scale linearly: 8000 steps gives 6.4 here, and 4000 steps gives
        // 230*4000/8000 = 115 calories with the integer division.
        currentDistance = (float) (myFootNum * 6.4/8000.0);
        currentCal = myFootNum * 230/8000;

        canvas.drawText("优秀",widthBg/2-30,heightBg/2+40,textPaint);

    }

    public void drawGrideVeiw(Canvas canvas) {
        // A new Point is allocated on every draw, sized to the measured view and not to the
        // screen.
        winPoint =new Point();
        winPoint.x = widthBg;
        winPoint.y = heightBg;
        drawGrid(canvas,winPoint,mGridPaint);

    }


    private void drawLines(Canvas canvas) {
        mPaint.setColor(line_color);
        mPaint.setStrokeWidth(5);
        // For the 540-pixel example the circle radius is 230 - 20/2 = 220.
        canvas.drawCircle(widthBg / 2, heightBg / 2, ra_inner_circle - line_length / 2, mPaint);
    }

    private void startAnim() {
        // Integer maths maps 8000 steps to a full turn starting at -90: 4000 steps ends at 180-90
        // = 90. The myFootNum*360 product overflows int above 5,965,232 steps.
        ValueAnimator animRot = ValueAnimator.ofInt(-90,myFootNum*360/8000-90);
        animRot.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (int) animRot.getAnimatedValue();
                postInvalidate();
            }
        });
        animRot.setInterpolator(new LinearInterpolator());

        // The number shown in onDraw comes from this animator, not from myFootNum directly.
        ValueAnimator animFoot = ValueAnimator.ofInt(0,myFootNum);
        animFoot.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentFootNum = (int) animFoot.getAnimatedValue();
                postInvalidate();
            }
        });

        ValueAnimator animArc = ValueAnimator.ofInt(0,myFootNum*360/8000);
        animArc.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentFootNumPre = (int) animArc.getAnimatedValue();
                postInvalidate();
            }
        });

        // All three animators run together for 2000 ms on a fresh AnimatorSet; the one from an
        // earlier call is cancelled with its animators.
        animSet.cancel();
        animSet = new AnimatorSet();
        animSet.setDuration(2000);
        animSet.playTogether(animFoot,animArc,animRot);
        animSet.start();
    }

    /**
     * 实现画网格线的效果
     * @param canvas
     * @param size
     * @param paint
     */
    public void drawGrid(Canvas canvas, Point size, Paint paint) {
        paint.setStrokeWidth(2);
        // The fixed translucent colour overrides whatever colour the passed paint had.
        paint.setColor(Color.parseColor("#33597ef7"));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(gridPath(50,size), paint);
    }

    /**
     * Fills size with the display's pixel size; if the window service is unavailable, the fresh
     * DisplayMetrics leaves both values 0.
     */
    public void loadWinSize(Context context, Point size) {
        WindowManager manger = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (manger != null) {
            manger.getDefaultDisplay().getMetrics(outMetrics);
        }
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        size.x = width;
        size.y = height;
    }


    /**
     * Builds a single path of full-length lines every step pixels, starting at 0. For 540x1440 and
     * step 50 there are 1440/50+1 = 29 horizontal lines, up to y 1400, and 540/50+1 = 11 vertical
     * lines, up to x 500.
     */
    public Path gridPath(int step, Point size) {
        Path tmpPath = new Path();
        //画大网格
        for (int i = 0; i < size.y/step + 1; i++) {
            float y = step * i ;
            //网格线
            tmpPath.moveTo(0, y);
            tmpPath.lineTo(size.x, y);
        }
        for (int i = 0; i < size.x/step + 1; i++){
            float x = step * i ;
            //网格线
            tmpPath.moveTo(x, 0);
            tmpPath.lineTo(x, size.y);
        }temp++;
        Log.i("point",size.x+"---"+size.y+"执行了多少次="+temp);
        return tmpPath;
    }


}
