/*
 * Draws an air quality index inside a ring: the number and its description centered, over two
 * translucent waves that fill the lower part of the circle and drift sideways. setAirQuality takes
 * the description and color from AirQualityUtil and recolors the ring and wave gradient. onMeasure
 * records the size and computes the clip circle, wave paths and text baselines. Two endless
 * ValueAnimators with different periods each shift one wave by up to one wave period, and every
 * update rebuilds the geometry and invalidates. The animators run while the window is visible and
 * stop when it is hidden or the view is detached.
 */
package dranerel.weather.widget.graph;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import dranerel.weather.util.AirQualityUtil;

/*
 * 圆形区域的空气质量指数,带波浪动效.
 */
public class AirQualityCircleView extends View {
    /**
     * Tags passed to onAnimationUpdateExecute to choose which wave offset an update sets.
     */
    private static final int ANIMATOR_1 = 1;
    private static final int ANIMATOR_2 = 2;
    private Paint mCirclePaint;
    private Paint mAqiNumPaint;
    private Paint mAqiDescPaint;
    private Paint mRipplePaint;
    private int mWidth;
    private int mHeight;
    /**
     * These are in dp at declaration, and initializeView scales both to pixels once per instance.
     * WATER_WAVE_WIDTH is half a wave (one trough or one crest), so a full period is 2 ×
     * WATER_WAVE_WIDTH.
     */
    private float WATER_WAVE_HEIGHT = 15;
    private float WATER_WAVE_WIDTH = 90;

    /**
     * Static, read from the system display metrics when the first instance is built, then shared
     * by all instances.
     */
    private static float mDensity;
    /**
     * Horizontal wave offsets in pixels, from 0 up to one full period, set by
     * onAnimationUpdateExecute.
     */
    private float mAdjustDistance1;
    private float mAdjustDistance2;
    /**
     * Text baselines computed in calculatePositionAndDistance and used by onDraw.
     */
    private float mAqiDescBaseY;
    private float mAqiNumBaseY;
    private String mAirQualityDesc;
    private Path mWavePath1 = new Path();
    private Path mWavePath2 = new Path();
    private Path mClipPath = new Path();

    protected ValueAnimator mValueAnimator1;
    protected ValueAnimator mValueAnimator2;
    /**
     * Until setAirQuality runs, onDraw shows "0" with no description.
     */
    private int mAirQuality = 0;

    public AirQualityCircleView(Context context) {
        this(context, null);
    }

    public AirQualityCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AirQualityCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    private void initializeView(Context context) {
        if (mDensity == 0) {
            mDensity = Resources.getSystem().getDisplayMetrics().density;
        }

        // At density 2 the half-wave is 180 px, the amplitude 30 px and the full period 360 px.
        WATER_WAVE_WIDTH = WATER_WAVE_WIDTH * mDensity;
        WATER_WAVE_HEIGHT = WATER_WAVE_HEIGHT * mDensity;

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStrokeWidth(4 * mDensity);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setColor(Color.parseColor("#7ACC7A"));

        mAqiNumPaint = new Paint();
        mAqiNumPaint.setFakeBoldText(false);
        mAqiNumPaint.setAntiAlias(true);
        mAqiNumPaint.setTextSize(70 * mDensity);
        mAqiNumPaint.setColor(Color.parseColor("#FFFFFF"));
        mAqiNumPaint.setStyle(Paint.Style.FILL);
        mAqiNumPaint.setTextAlign(Paint.Align.CENTER);

        mAqiDescPaint = new Paint();
        mAqiDescPaint.setFakeBoldText(false);
        mAqiDescPaint.setAntiAlias(true);
        mAqiDescPaint.setTextSize(24 * mDensity);
        mAqiDescPaint.setColor(Color.parseColor("#FFFFFF"));
        mAqiDescPaint.setStyle(Paint.Style.FILL);
        mAqiDescPaint.setTextAlign(Paint.Align.CENTER);

        mRipplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRipplePaint.setStrokeWidth(4 * mDensity);
        mRipplePaint.setStyle(Paint.Style.FILL);

        // This default gradient stays until setAirQuality replaces it. It spans 6 ×
        // WATER_WAVE_HEIGHT from y 0, and MIRROR reflects it back and forth below that.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, WATER_WAVE_HEIGHT * 6,
                Color.parseColor("#0D7ACC7A"), Color.parseColor("#407ACC7A"), Shader.TileMode.MIRROR);
        mRipplePaint.setShader(linearGradient);

        // The two cycles (8 s and 10 s) differ so the waves drift against each other.
        // LinearInterpolator keeps the speed constant, and RESTART's jump from 1 to 0 is seamless
        // because a one-period shift gives the same wave shape.
        mValueAnimator1 = ValueAnimator.ofFloat(0f, 1f);
        mValueAnimator1.setDuration(8000);
        mValueAnimator1.setInterpolator(new LinearInterpolator());
        mValueAnimator1.setRepeatCount(ValueAnimator.INFINITE);
        mValueAnimator1.setRepeatMode(ValueAnimator.RESTART);

        mValueAnimator2 = ValueAnimator.ofFloat(0f, 1f);
        mValueAnimator2.setDuration(10000);
        mValueAnimator2.setInterpolator(new LinearInterpolator());
        mValueAnimator2.setRepeatCount(ValueAnimator.INFINITE);
        mValueAnimator2.setRepeatMode(ValueAnimator.RESTART);
    }

    private int getColorWithAlpha(float alpha, int baseColor) {
        // Scales alpha to 0..255, clamps it and shifts it into the top byte: 0.05 gives 12 (12.75
        // truncated) and 0.30 gives 76. rgb has a cleared top byte, so the addition acts as a
        // bitwise OR even when 255 << 24 is negative.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }

    public void setAirQuality(int quality) {
        this.mAirQuality = quality;
        this.mAirQualityDesc = AirQualityUtil.getAqiDesc(quality, false);

        // The ring uses the full color, and the wave gradient runs from 5% to 30% alpha of that
        // same color.
        int c = AirQualityUtil.getAqiColor(quality);
        int c05 = getColorWithAlpha(0.05f, c);
        int c3 = getColorWithAlpha(0.30f, c);
        mCirclePaint.setColor(c);
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, WATER_WAVE_HEIGHT * 6,
                c05, c3, Shader.TileMode.MIRROR);
        mRipplePaint.setShader(linearGradient);

        // Only a redraw is needed, since the wave and text geometry do not depend on the quality
        // value.
        invalidate();
    }

    private void calculatePositionAndDistance() {
        // Skips work before a real size is measured; onDraw then draws empty paths.
        if (mWidth <= 0 || mHeight <= 0) {
            return;
        }
        //计算绘制波浪线的path
        calculateAllWavePath();
        //圆形水球的path
        mClipPath.reset();
        // The radius is half the shorter side minus 4 dp, matching the ring in onDraw, so the
        // waves are clipped at the stroke's center line. At 300 × 200 px and density 2 the radius
        // is 100 − 8 = 92.
        mClipPath.addCircle(mWidth / 2f, mHeight / 2f, Math.min(mWidth, mHeight) / 2f - 4f * mDensity, Path.Direction.CW);
        mClipPath.close();
        //设置空气质量值和质量描述的位置
        Paint.FontMetrics aimFontMetrics = mAqiNumPaint.getFontMetrics();
        Paint.FontMetrics aimDescFontMetrics = mAqiDescPaint.getFontMetrics();
        //文字整体高度
        float allTextHeight = aimFontMetrics.descent - aimFontMetrics.ascent + aimDescFontMetrics.descent - aimDescFontMetrics.ascent;
        //控制中心点
        float top = (mHeight - allTextHeight) / 2;
        // ascent is negative, so top − ascent places the number's baseline one ascent below top.
        // The description's baseline sits below the number's full height. For a height of 400 and
        // text 120 tall, top is 140.
        mAqiNumBaseY = top - aimFontMetrics.ascent;
        mAqiDescBaseY = top + (aimFontMetrics.descent - aimFontMetrics.ascent) - aimDescFontMetrics.ascent;
    }

    private void calculateOneWavePath(Path path, float adjustDistance) {
        if (path == null) {
            return;
        }
        path.reset();

        // Integer arithmetic on mHeight happens before conversion to float: 301 gives 903 / 4 =
        // 225. The waves rest at three quarters of the height.
        float tempOriginY = mHeight * 3 / 4;
        path.moveTo(adjustDistance, tempOriginY);
        //二阶贝塞尔曲线 WATER_WAVE_WIDTH * 2 为水波周期
        float waveX = adjustDistance;
        // Each pass adds one period: the first curve dips to baseline + HEIGHT (y grows downward),
        // and the second rises to baseline − HEIGHT. The loop stops at the first waveX ≥ mWidth,
        // so the path overshoots the right edge. With width 300, period 360 and start 0, there is
        // one pass and waveX ends at 360.
        for (; waveX < mWidth; waveX += 2 * WATER_WAVE_WIDTH) {
            path.quadTo(waveX + WATER_WAVE_WIDTH / 2, tempOriginY + WATER_WAVE_HEIGHT, waveX + WATER_WAVE_WIDTH, tempOriginY);
            path.quadTo(waveX + WATER_WAVE_WIDTH * 3 / 2, tempOriginY - WATER_WAVE_HEIGHT, waveX + WATER_WAVE_WIDTH * 2, tempOriginY);
        }
        // Drops to the bottom edge and returns to the start x, so the closed path fills everything
        // below the wave.
        path.lineTo(waveX, mHeight);
        path.lineTo(adjustDistance, mHeight);
        path.close();
    }

    /**
     * 计算两个水波线的贝塞尔曲线path
     */
    private void calculateAllWavePath() {
        // The offsets are negated, so as an offset grows the wave starts further left and appears
        // to move left. Wave 2 starts a further half of WATER_WAVE_WIDTH (a quarter period) to the
        // left, so at offset 0 and density 2 the starts are 0 and −90 px.
        calculateOneWavePath(mWavePath1, -mAdjustDistance1);
        calculateOneWavePath(mWavePath2, -mAdjustDistance2 - WATER_WAVE_WIDTH / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Geometry is recomputed on every measure, because paths and baselines depend on the size.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();

        calculatePositionAndDistance();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //大圆
        canvas.drawCircle(mWidth / 2f, mHeight / 2f, Math.min(mWidth, mHeight) / 2f - 4f * mDensity, mCirclePaint);
        //水波纹
        canvas.save();
        // The clip sits between save and restore, so the ring and text drawn outside it are not
        // clipped.
        canvas.clipPath(mClipPath);
        canvas.drawPath(mWavePath1, mRipplePaint);
        canvas.drawPath(mWavePath2, mRipplePaint);
        canvas.restore();

        // The number is drawn after the waves so it sits on top of them.
        canvas.drawText(String.valueOf(mAirQuality), mWidth / 2f, mAqiNumBaseY, mAqiNumPaint);

        //AQI的状态描述语
        if (mAirQualityDesc != null) {
            canvas.drawText(mAirQualityDesc, mWidth / 2f, mAqiDescBaseY, mAqiDescPaint);
        }
    }

    private void onAnimationUpdateExecute(float animatedValue, int animatorType) {
        if (1 == animatorType) {
            // Maps 0..1 to 0..one period; 0.5 gives 180 px at density 2. Each update recomputes
            // all geometry, both paths and the baselines, not only the moving wave.
            mAdjustDistance1 = animatedValue * WATER_WAVE_WIDTH * 2;
            calculatePositionAndDistance();
            invalidate();
        } else if (2 == animatorType) {
            mAdjustDistance2 = animatedValue * WATER_WAVE_WIDTH * 2;
            calculatePositionAndDistance();
            invalidate();
        }
    }

    private void startLoadingAnimator() {
        // A new update listener is attached on each start; stopLoadingAnimator removes listeners
        // when it cancels a running animator.
        if (!mValueAnimator1.isRunning()) {
            mValueAnimator1.addUpdateListener(valueAnimator ->
                    onAnimationUpdateExecute((float) valueAnimator.getAnimatedValue(), ANIMATOR_1));
            mValueAnimator1.start();
        }

        if (!mValueAnimator2.isRunning()) {
            mValueAnimator2.addUpdateListener(valueAnimator ->
                    onAnimationUpdateExecute((float) valueAnimator.getAnimatedValue(), ANIMATOR_2));
            mValueAnimator2.start();
        }
    }

    private void stopLoadingAnimator() {
        if (mValueAnimator1.isRunning()) {
            mValueAnimator1.removeAllListeners();
            mValueAnimator1.removeAllUpdateListeners();
            mValueAnimator1.cancel();
        }

        if (mValueAnimator2.isRunning()) {
            mValueAnimator2.removeAllListeners();
            mValueAnimator2.removeAllUpdateListeners();
            mValueAnimator2.cancel();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any visibility other than VISIBLE stops both animators, so no frames are computed for a
        // hidden window.
        if (visibility == VISIBLE) {
            startLoadingAnimator();
        } else {
            stopLoadingAnimator();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here drops the update listeners, which would otherwise keep invalidating a
        // detached view.
        stopLoadingAnimator();
    }
}
