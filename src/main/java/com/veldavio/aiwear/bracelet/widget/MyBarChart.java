/*
 * Draws a horizontally scrollable bar chart of MyBarChartEntity values, with a Y axis rounded up
 * from the data, horizontal grid lines, a value above each bar and X labels below. setDataEntity
 * copies the entries, and processData derives the axis maximum and six tick values. onDraw then
 * sizes the layout in getItemsWidth, clamps the scroll offset leftMoving and paints the layers in
 * a fixed order. Drags change leftMoving directly, while a release starts a Scroller fling whose
 * positions computeScroll turns into more offset. Taps go through a GestureDetector and are
 * matched against the bar edges recorded during the last drawBars call, and startAnimation grows
 * the bars by animating percent.
 */
package com.veldavio.aiwear.bracelet.widget;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class MyBarChart extends View {
    /**
     * 某条柱形的背景色
     */
    private Paint barBgRectPaint;
    /**
     * 某条柱形的颜色
     */
    private Paint barRectPaint;
    /**
     * 需要展示的数据集合
     */
    private List<MyBarChartEntity> list = new ArrayList<>();
    /**
     * 左边Y轴的字体颜色
     */
    private Paint yAxisPaint;
    /**
     * 记录Y轴的坐标数值的集合
     */
    private List<Double> yAxisValueList = new ArrayList<>();
    /**
     * Y轴上能到达的最大值
     */
    private int maxYAxisValue;
    /**
     * 每次移动的位置
     */
    private float movingThisTime = 0;
    /**
     * 水平参考线的画笔
     */
    private Paint imaginaryLinePaint;
    /**
     * 柱形的宽度
     */
    private int barWidth;
    /**
     * 柱形之间的最小间隔
     */
    private int barMinSpace;
    /**
     * Top color of each bar's vertical gradient; barBottomColor is the bottom color.
     */
    private int barUpColor;
    /**
     * 左右边界相应的滚动的临界值
     */
    private int minRight, maxRight;
    /**
     * 屏幕上展示的最多的柱形个数
     */
    private int maxBarInOneScreen;
    /**
     * 总的柱形图宽度
     */
    private int totalWidth;
    /**
     * 左边界的X坐标值
     */
    private int leftLine;
    /**
     * 内容区的间隔值
     */
    private int barSpaceWidth;
    /**
     * 每个条目的宽度
     */
    private int eachWidth;
    /**
     * 记录第一个条目的左边位置
     */
    private int firstLeftPoint;
    /**
     * 扣除左Y轴字体区域的宽度
     */
    private int barAreaWidth;
    /**
     * 上边界的Y坐标值
     */
    private int topLine;
    /**
     * 柱形最底部的Y轴坐标值
     */
    private int bottomLine;
    /**
     * 数据中的最大Y值
     */
    private int maxY;
    private Paint xAxisPaint;
    /**
     * Right edge of the content area (view width minus right padding); everything to its right is
     * covered by a white strip after the bars are drawn.
     */
    private int rightLine;
    private Paint descriptionPaint;
    /**
     * 图表显示的内容概要
     */
    private String description = "";
    /**
     * Reused for every bar's value label, so drawBars does not allocate a Rect per bar.
     */
    private Rect measureRectF = new Rect();
    /**
     * Appended only to the top Y-axis label; xAxiasUnit is likewise appended only to the last X
     * label.
     */
    private String yAxiasUnit = "";
    private String xAxiasUnit = "";
    private float maxDivisionValue;

    public boolean isHasBarBackgroundColor() {
        return hasBarBackgroundColor;
    }

    public void setHasBarBackgroundColor(boolean hasBarBackgroundColor) {
        this.hasBarBackgroundColor = hasBarBackgroundColor;
    }

    private boolean hasBarBackgroundColor;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Horizontal scroll offset in pixels, subtracted from every bar and X label position; positive
     * values shift the content left. Touch and fling change it freely, and checkTheLeftMoving
     * clamps it to 0..(maxRight - minRight) at the start of each draw.
     */
    private float leftMoving;

    public int getBarBottomColor() {
        return barBottomColor;
    }

    public void setBarBottomColor(int barBottomColor) {
        this.barBottomColor = barBottomColor;
    }

    private int barBottomColor;
    private int barMinSpaceWidth;
    /**
     * 总高度
     */
    private int totalHeight;
    /**
     * Fraction of its full height drawn for every bar, from 0 to 1; startAnimation drives it, and
     * otherwise it stays at 1.
     */
    private float percent = 1f;
    private boolean hasTrueData;
    private TimeInterpolator pointInterpolator = new DecelerateInterpolator();
    private Paint bgPaint;
    /**
     * 覆盖在柱状图两侧的白色矩形的画笔
     */
    private Paint leftWhitePaint;
    /**
     * 总高度
     */
    private int viewHeight;
    /**
     * 总宽度
     */
    private int viewWidth;
    /**
     * 左Y轴刻度字体能达到的最大宽度
     */
    private float leftYAxistextMaxWidth;

    public String getxAxiasUnit() {
        return xAxiasUnit;
    }

    public void setxAxiasUnit(String xAxiasUnit) {
        this.xAxiasUnit = xAxiasUnit;
    }

    public String getyAxiasUnit() {
        return yAxiasUnit;
    }

    public void setyAxiasUnit(String yAxiasUnit) {
        this.yAxiasUnit = yAxiasUnit;
    }

    public void clear() {
        list.clear();
        invalidate();
    }

    public void setBarUpColor(int barColor) {
        this.barUpColor = barColor;
    }

    /**
     * 设置是否有真实数据
     */
    public void setHasData(boolean hasData) {
        hasTrueData = hasData;
    }

    public boolean isHasTrueData() {
        return hasTrueData;
    }

    public MyBarChart(Context context) {
        super(context);
        initBarChart(context);
    }

    public MyBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBarChart(context);
    }

    public MyBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBarChart(context);
    }

    /**
     * Caches the content box from the padding; every draw method positions against these fields,
     * so they hold zero until the first layout.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int leftPadding = getPaddingLeft();
        int topPadding = getPaddingTop();
        int rightPadding = getPaddingRight();
        int bottomPadding = getPaddingBottom();
        totalHeight = h - topPadding - bottomPadding;
        totalWidth = w - leftPadding - rightPadding;
        leftLine = leftPadding;
        topLine = topPadding;
        rightLine = w - rightPadding;
        bottomLine = h - bottomPadding;
        viewHeight = h;
        viewWidth = w;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void initBarChart(Context context) {
        setWillNotDraw(false);
        scroller = new Scroller(context);
        // Upper bound passed to computeCurrentVelocity when a drag ends, which limits fling speed.
        maxVelocity =
                ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        mGestureListener = new GestureDetector(context, new RangeBarOnGestureListener());
        yAxisPaint = new Paint();
        yAxisPaint.setColor(getResources().getColor(R.color.color_333333));
        yAxisPaint.setAntiAlias(true);
        yAxisPaint.setTextSize(DisplayUtil.dp2px(getContext(), 10));
        imaginaryLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        imaginaryLinePaint.setColor(getResources().getColor(R.color.color_333333));
        imaginaryLinePaint.setStyle(Paint.Style.STROKE);
        imaginaryLinePaint.setStrokeWidth(1);
        descriptionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        descriptionPaint.setColor(getResources().getColor(R.color.color_333333));
        descriptionPaint.setTextSize(DisplayUtil.dp2px(getContext(), 14));
        barBgRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barBgRectPaint.setColor(getResources().getColor(R.color.color_333333));
        xAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xAxisPaint.setColor(getResources().getColor(R.color.color_333333));
        xAxisPaint.setTextSize(DisplayUtil.dp2px(getContext(), 12));

        leftWhitePaint = new Paint();
        leftWhitePaint.setColor(getResources().getColor(R.color.white));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width;
        int height;

        //Measure Width
        width = getDefaultSize(getSuggestedMinimumWidth(),
                widthMeasureSpec);

        //Measure Height
        height = getDefaultSize(getSuggestedMinimumHeight(),
                heightMeasureSpec);
        // getDefaultSize takes the spec size under EXACTLY and AT_MOST, and the suggested minimum
        // only when the parent leaves the size unspecified.
        setMeasuredDimension(width, height);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bar width and minimum gap are reset to their dp values on every frame, before the layout
        // is derived from them.
        barWidth = DisplayUtil.dp2px(getContext(), 10);
        barMinSpaceWidth = DisplayUtil.dp2px(getContext(), 2);
        // Nothing of the chart is painted until setDataEntity has supplied at least one entry.
        if (yAxisValueList.size() > 0 && list.size() != 0){
            // The first tick is the axis maximum, so its text plus the unit string sets the width
            // of the label column; the plot area starts after that column.
            leftYAxistextMaxWidth = yAxisPaint.measureText(String.valueOf(yAxisValueList.get(0)) + getContext().getString(R.string.axisUnitItem));
            barAreaWidth = (int) (totalWidth - leftYAxistextMaxWidth);
            drawBg(canvas);
            // Layout must be computed and the offset clamped before anything is placed. Bars come
            // before the two white strips, so bars scrolled out of the plot area are hidden, and
            // labels come after the strips so they stay visible.
            getItemsWidth();
            checkTheLeftMoving();
            drawHorizontalImaginaryLine(canvas);
            drawBars(canvas);
            drawLeftWhiteRect(canvas);
            drawRightWhiteRect(canvas);
            drawLeftY(canvas);
            // Must follow drawBars, because eachWidth is assigned there.
            drawXAxisText(canvas);
            drawDescriptionText(canvas);
            drawTopExtraText(canvas);
        }
    }

    /**
     * Centers the no-data text horizontally in the view and vertically on topLine / 2; half of
     * |ascent + descent| lowers the baseline so the glyphs sit centered on that line.
     */
    private void drawTopExtraText(Canvas canvas) {
        if (list == null || list.size() == 0) {
            Paint no_data_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            no_data_paint.setColor(getResources().getColor(R.color.color_333333));
            no_data_paint.setTextSize(DisplayUtil.dp2px(getContext(), 14));
            float dataRangeTextWidth = no_data_paint.measureText(getContext().getString(R.string.no_data));
            float absWidth = Math.abs(no_data_paint.ascent() + no_data_paint.descent()) / 2;
            canvas.drawText(getContext().getString(R.string.no_data),
                    viewWidth / 2 - dataRangeTextWidth / 2, topLine / 2 + absWidth, no_data_paint);
        }
    }

    private void drawRightWhiteRect(Canvas canvas) {
        // Masks everything right of rightLine, including bars scrolled past it.
        Rect rect = new Rect(rightLine, 0, viewWidth, viewHeight);
        canvas.drawRect(rect, leftWhitePaint);
    }

    private void drawLeftWhiteRect(Canvas canvas) {
        // Covers the left padding and the Y label column, hiding any bars and grid lines that
        // scroll under the labels.
        Rect rect = new Rect(0, 0, (int) (leftLine + leftYAxistextMaxWidth), viewHeight);
        canvas.drawRect(rect, leftWhitePaint);
    }

    private void drawXAxisText(Canvas canvas) {
        Log.i("MyBarChart", "drawXAxisText  ");
        for (int i = 0; i < list.size(); i++) {
            String value = list.get(i).getX();
            /**
             * 在此处计算每个X轴文字的左边坐标位置，根据坐标位置判断是否画出
             */
            float length = xAxisPaint.measureText(String.valueOf(value));
            // Centers each label on its bar: with barWidth 10 and a text 30 wide, the label starts
            // 10 px left of the bar's left edge.
            float left = firstLeftPoint + eachWidth * i - (length - barWidth) / 2 - leftMoving;
            // A label is drawn only when its left edge lies strictly between the label column and
            // rightLine; a label whose left edge is under the column is skipped whole.
            if (left > leftLine + leftYAxistextMaxWidth && left < rightLine) {
                if (i == list.size() - 1) {
                    float xAxiasUnitWidth = xAxisPaint.measureText(String.valueOf(value + xAxiasUnit));
                    canvas.drawText(String.valueOf(value + xAxiasUnit), left,
                            bottomLine + DisplayUtil.dip2px(getContext(), 10.0F), xAxisPaint);
                } else {
                    canvas.drawText(String.valueOf(value), left, bottomLine + DisplayUtil.dip2px(getContext(), 10.0F), xAxisPaint);
                }
            }
        }
    }

    /**
     * Fills the plot area, from the label column to rightLine and from topLine to bottomLine, with
     * solid green.
     */
    private void drawBarBg(Canvas canvas) {
        Paint paint = new Paint();
        RectF rectF = new RectF();
        paint.setColor(Color.GREEN);
        rectF.left = leftLine + leftYAxistextMaxWidth;
        rectF.top = topLine;
        rectF.bottom = bottomLine;
        rectF.right = rightLine;
        canvas.drawRect(rectF, paint);
    }

    private void getItemsWidth() {
        barMinSpace = DisplayUtil.dp2px(getContext(), 40);
        // Counts how many 10 dp bars with 40 dp gaps fit across the plot area. When the data has
        // more bars, the gaps are sized for this many and the rest are reached by scrolling.
        maxBarInOneScreen = barAreaWidth / (barMinSpace + barWidth);
        // An even count splits the width into equal cells with half a gap at each end, and an odd
        // count spreads n+1 equal gaps around n bars. With barAreaWidth 300 and barWidth 10, 4
        // bars get a gap of 300/4 - 10 = 65 and the first bar sits 32 px in; 3 bars get (300 -
        // 30)/4 = 67 and the first sits 67 px in.
        if (list.size() % 2 == 0) {
            barSpaceWidth = barAreaWidth / Math.min(maxBarInOneScreen, list.size()) - barWidth;
            firstLeftPoint = (int) (leftLine + barSpaceWidth / 2 + leftYAxistextMaxWidth);
        } else {
            barSpaceWidth = (barAreaWidth - barWidth * (Math.min(maxBarInOneScreen, list.size()))) /
                    ((Math.min(maxBarInOneScreen, list.size()) + 1));
            firstLeftPoint = (int) (leftLine + barSpaceWidth + leftYAxistextMaxWidth);
        }

        // Right edge of all the content: the label column plus n cells and half a gap, less the
        // right padding. maxRight - minRight is the scroll range that checkTheLeftMoving allows.
        maxRight = (int) (leftLine + (barSpaceWidth + barWidth) * list.size() + barSpaceWidth / 2.0 + leftYAxistextMaxWidth - (viewWidth - rightLine));
        minRight = totalWidth - barSpaceWidth;
    }

    private void checkTheLeftMoving() {
        // The upper bound is applied first, so when the range is negative (the content is narrower
        // than the view) the lower bound wins and the offset stays 0.
        if (leftMoving > (maxRight - minRight)) {
            leftMoving = maxRight - minRight;
        }
        if (leftMoving < 0) {
            leftMoving = 0;
        }


    }

    private void getMaxYAxisTextWidth() {
        Log.i("MyBarChart", "maxY =   " + maxY);
    }

    /**
     * 背景
     */
    private void drawBg(Canvas canvas) {
        canvas.drawColor(getResources().getColor(R.color.white));
    }

    private void drawBars(Canvas canvas) {
        // The edge lists are rebuilt every frame in on-screen coordinates, scroll offset included,
        // so taps are matched against what was last drawn.
        mBarLeftXPoints.clear();
        mBarRightXPoints.clear();
        RectF rectF1 = new RectF();
        RectF rectF2 = new RectF();
        int paddingBottom = getPaddingBottom();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int height = canvas.getHeight();
        int width = canvas.getWidth();

        for (int i = 0; i < list.size(); i++) {
            eachWidth = barWidth + barSpaceWidth;
            MyBarChartEntity barEntity = list.get(i);
            double barValue = barEntity.getY();
            int cellHeight = bottomLine - topLine;
            //柱形的背景
            float left1 = i * eachWidth + firstLeftPoint - this.leftMoving;
            float right1 = i * eachWidth + firstLeftPoint + barWidth - this.leftMoving;
            float bottom1 = height - paddingBottom;
            // rectF1 is the full-height column behind the bar. The bar (rectF2) keeps the same
            // sides and rises value / maxYAxisValue of cellHeight, scaled by percent: value 15,
            // axis max 25, cellHeight 200 and percent 1 give a bar 120 px tall with its top at
            // paddingTop + 80.
            rectF1.set(left1, paddingTop, right1, bottom1);
            /**
             * 某条柱形
             */
            rectF2.set(left1, (float) (paddingTop + totalHeight - (barValue / maxYAxisValue) * cellHeight * percent),
                    i * eachWidth + firstLeftPoint + barWidth - leftMoving, bottom1);
            mBarLeftXPoints.add(rectF1.left);
            mBarRightXPoints.add(rectF1.right);
            // The value is truncated to an int for its label, which is centered over the bar and
            // raised one text height above the bar top.
            xAxisPaint.getTextBounds(String.valueOf((int) barValue), 0, String.valueOf((int) barValue).length(), measureRectF);
            int measuredWidth = measureRectF.width();
            int measuredHeight = measureRectF.height();
            canvas.drawText(String.valueOf((int) barValue), (rectF2.left + rectF2.right) / 2
                    - measuredWidth / 2, rectF2.top - measuredHeight, xAxisPaint);

            if (hasBarBackgroundColor) {
                canvas.drawRect(rectF1, barBgRectPaint);
            }
            // Each bar gets its own gradient, from barUpColor at its top to barBottomColor at its
            // base, so short and tall bars both show the full color range.
            LinearGradient mShader = new LinearGradient((rectF2.left + rectF2.right) / 2, rectF2.top, (rectF2.left + rectF2.right) / 2, rectF2.bottom, barUpColor, barBottomColor, Shader.TileMode.CLAMP);
            barRectPaint.setShader(mShader);
            canvas.drawRect(rectF2, barRectPaint);
        }
    }

    private void drawDescriptionText(Canvas canvas) {
        int paddingBottom = getPaddingBottom();
        int height = canvas.getHeight();
        int paddingTop = getPaddingTop();
        float dataRangeTextWidth = descriptionPaint.measureText(description);
        // The text is centered horizontally, and half of |ascent + descent| shifts the baseline so
        // it is vertically centered on the line paddingTop below the content bottom.
        float absWidth = Math.abs(descriptionPaint.ascent() + descriptionPaint.descent()) / 2;
        canvas.drawText(description, viewWidth / 2 -
                dataRangeTextWidth / 2, height - paddingBottom + absWidth + paddingTop, descriptionPaint);
    }

    private void drawHorizontalImaginaryLine(Canvas canvas) {
        Path path = new Path();
        path.reset();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Five equal bands give six lines, at the same y values drawLeftY uses for its ticks.
        // Integer division can leave the last line above bottomLine: a 203 px content height gives
        // a step of 40, so the last line falls at 200.
        int availableHeight = (height - paddingBottom - paddingTop) / 5;
        for (int i = 0; i < 6; i++) {
            float startY = i * availableHeight + paddingTop;
            path.moveTo(paddingLeft, startY);
            path.lineTo(totalWidth + paddingLeft, startY);
            canvas.drawPath(path, imaginaryLinePaint);
        }

    }

    private List<Float> mBarLeftXPoints = new ArrayList<>();
    private List<Float> mBarRightXPoints =new ArrayList<>();

    public synchronized void setDataEntity(List<MyBarChartEntity> dataEntity) {
        // Entries are copied into the chart's own list before the axis is recomputed.
        // postInvalidate allows this call off the UI thread, and the lock it shares with onDraw
        // keeps the lists from changing while a frame is drawn.
        list.clear();
        list.addAll(dataEntity);
        processData(list);
        postInvalidate();
    }

    /**
     * Builds six ticks, top to bottom, up to the next multiple of 5 strictly above the largest
     * value: maxY 23 gives 25 with step 5, and maxY 25 gives 30 with step 6. The largest value is
     * truncated to an int first, and data with no value above 0 falls back to a fixed 0..50 scale.
     */
    private void processData(List<MyBarChartEntity> dataEntitys) {
        yAxisValueList.clear();

        maxY = 0;
        for (int i = 0; i < dataEntitys.size(); i++) {
            MyBarChartEntity myBarChartEntity = dataEntitys.get(i);
            String value = myBarChartEntity.getX();
            double barNumes = myBarChartEntity.getY();
            if (barNumes > maxY) {
                maxY = (int) barNumes;
            }
        }
        if (maxY == 0) {
            maxYAxisValue = 50;
            yAxisValueList.add(Double.valueOf(50));
            yAxisValueList.add(Double.valueOf(40));
            yAxisValueList.add(Double.valueOf(30));
            yAxisValueList.add(Double.valueOf(20));
            yAxisValueList.add(Double.valueOf(10));
            yAxisValueList.add(Double.valueOf(0));
        } else {
            maxYAxisValue = (maxY / 5 + 1) * 5;
            int step = maxYAxisValue / 5;
            yAxisValueList.add(Double.valueOf(maxYAxisValue));
            yAxisValueList.add(Double.valueOf(step * 4));
            yAxisValueList.add(Double.valueOf(step * 3));
            yAxisValueList.add(Double.valueOf(step * 2));
            yAxisValueList.add(Double.valueOf(step * 1));
            yAxisValueList.add(Double.valueOf(step * 0));
        }
    }

    private void drawLeftY(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int paddingLeft = getPaddingLeft();
        // Uses the same step as the grid lines, so each label's baseline sits on its line,
        // left-aligned at leftLine. Ticks are Doubles and print with a decimal part, and only the
        // top tick carries the Y unit.
        int eachHeight = (height - paddingTop - paddingBottom) / 5;

        for (int i = 0; i < yAxisValueList.size(); i++) {
            if (i == 0) {
                float absWidth = Math.abs(yAxisPaint.ascent() + yAxisPaint.descent());
                canvas.drawText(String.valueOf(yAxisValueList.get(i)) + yAxiasUnit, leftLine, topLine + eachHeight * i, yAxisPaint);
            } else {
                float length = yAxisPaint.measureText(String.valueOf(yAxisValueList.get(i)) + "");
                float absWidth = Math.abs(yAxisPaint.ascent() + yAxisPaint.descent());
                canvas.drawText(String.valueOf(yAxisValueList.get(i)) + "", leftLine, topLine + eachHeight * i, yAxisPaint);
            }
        }

    }

    public void startAnimation(int duration) {
        // Animates percent from 0 to 1 with deceleration and redraws each frame, so every bar
        // grows up from its base over duration milliseconds.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(pointInterpolator);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                percent = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
    }

    /**
     * Sets the OnItemBarClickListener
     */
    public void setOnItemBarClickListener(OnItemBarClickListener l) {
        this.mOnItemBarClickListener = l;
    }

    /**
     * Drives flings after a drag; computeScroll turns its x positions into changes of leftMoving.
     */
    private Scroller scroller;
    private int maxVelocity;
    /**
     * Last x fed into leftMoving: from the finger during a drag, from the scroller during a fling.
     * Both share it, so ACTION_UP resets it to the fling's start x.
     */
    private float lastPointX;
    /**
     * Set only on ACTION_DOWN, so the move check compares total vertical travel since the press
     * with the horizontal step of a single move.
     */
    private float lastPointY;
    private VelocityTracker velocityTracker;
    /**
     * Invalid bar position
     */
    public static final int INVALID_POSITION = -1;

    private GestureDetector mGestureListener;
    /**
     * Current click position.
     */
    private int mClickPosition;
    /**
     * OnItemBarClickListener
     */
    private OnItemBarClickListener mOnItemBarClickListener;
    /**
     * Judge if draw ponit border or not
     */
    private boolean isDrawBorder;


    /**
     * Keeps one tracker across gestures; a new one is obtained only after recycleVelocityTracker
     * has released the previous one.
     */
    private void initOrResetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x;
        float y;
        if (mGestureListener != null) {
            // Every event reaches the gesture detector first, so taps are detected even when the
            // chart cannot scroll.
            mGestureListener.onTouchEvent(event);
        }

        // When all bars fit on one screen, events are consumed without scrolling;
        // maxBarInOneScreen comes from the last draw.
        if (maxBarInOneScreen >= list.size()) {
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastPointX = event.getX();
                lastPointY = event.getY();
                scroller.abortAnimation();
                initOrResetVelocityTracker();
                Log.i("computeScroll", "ACTION_DOWN:" + lastPointX);
                break;
            case MotionEvent.ACTION_MOVE:
                x = event.getX();
                y = event.getY();
                // Dragging left lowers x and makes the step positive, which raises leftMoving and
                // moves the content left: going from lastPointX 200 to x 180 adds 20. onDraw
                // clamps the result, not this method.
                movingThisTime = lastPointX - x;
                leftMoving = leftMoving + movingThisTime;
                lastPointX = x;
                invalidate();
                velocityTracker.addMovement(event);
                Log.i("computeScroll", "ACTION_MOVE:" + lastPointX + "-----" + leftMoving);
                // 横向滑动为主时，不让父容器拦截事件
                if (Math.abs(y - lastPointY) < Math.abs(movingThisTime)) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                velocityTracker.addMovement(event);
                // Velocity in pixels per second, capped at maxVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                int velocityX = (int) velocityTracker.getXVelocity();
                velocityTracker.clear();
                // The fling starts at the lift-off x with half the finger velocity, negated so the
                // scroller's x grows while the content should move left, matching the sign of
                // leftMoving. The y bounds are 0 and the x bounds are unlimited, so only
                // checkTheLeftMoving enforces the edges.
                scroller.fling((int) event.getX(), (int) event.getY(), -velocityX / 2, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0,
                        0);

                // Resetting lastPointX to the fling's start x makes the first computeScroll step
                // start from zero.
                lastPointX = event.getX();
                Log.i("computeScroll", "ACTION_UP:" + lastPointX);
                invalidate();
                recycleVelocityTracker();
                break;
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // While the fling runs, adds each step of the scroller's x to leftMoving and requests
        // another frame; the draw that follows clamps the result.
        if (scroller.computeScrollOffset()) {
            movingThisTime = (scroller.getCurrX()) - lastPointX;
            leftMoving = leftMoving + movingThisTime;
            lastPointX = scroller.getCurrX();
            postInvalidate();

        }
    }

    /**
     * Walks the bars left to right against the edges recorded by the last drawBars. A tap left of
     * the current bar, in a gap or before the first bar, ends the search with INVALID_POSITION. y
     * is not checked, so any height within a bar's column counts.
     */
    private int identifyWhichItemClick(float x, float y) {
        int position = INVALID_POSITION;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                float leftPoint = mBarLeftXPoints.get(i);
                float rightPoint = mBarRightXPoints.get(i);
                if (x < leftPoint) {
                    return INVALID_POSITION;
                }
                if (leftPoint <= x && x <= rightPoint) {
                    return i;
                }
            }
        }
        return position;
    }

    public interface OnItemBarClickListener {
        /**
         * OnItemBarClick
         */
        void onClick(int position);
    }

    /**
     * Handles only single taps; scrolling and flinging are done directly in onTouchEvent.
     */
    private class RangeBarOnGestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true lets GestureDetector keep tracking the gesture, so onSingleTapUp can
            // fire.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int position = identifyWhichItemClick(e.getX(), e.getY());
            // The listener is notified and the click recorded only for a tap inside a bar, and
            // only when a listener is set.
            if (position != INVALID_POSITION) {
                if (mOnItemBarClickListener != null) {
                    mOnItemBarClickListener.onClick(position);
                    setClicked(position);
                    invalidate();
                }
            }
            return true;
        }

        public void setClicked(int position) {
            isDrawBorder = true;
            mClickPosition = position;
        }
    }

    /**
     * 重置左右滑动的值，以让其处在坐标原点
     */
    public void resetLeftMoving() {
        // Takes effect at the next draw, since no redraw is requested here; a fling still running
        // keeps adding to the offset.
        this.leftMoving = 0;
    }

}
