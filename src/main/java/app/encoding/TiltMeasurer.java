/*
 * Turns accelerometer and magnetometer readings into a pitch angle. From two or three captured
 * angles plus a height in centimetres, it computes a value that it hands to a MeasureCallback as
 * an MsResult. The constructor builds the sensor listener, startMeasuring registers it and stores
 * the callback, and each sensor event stores its array and calls updateOrientation. A pitch is
 * captured only after requestCapture sets a flag. recordAngle routes each captured pitch to
 * baseAngle, secondAngle or currentAngle by mode and calls publishResult once the last needed
 * angle arrives.
 */
package app.encoding;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import app.util2.StringDecoder;

import com.bw.ui_measure.data.MsResult;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 工具类：处理所有与倾斜角度测量和高度计算相关的计算逻辑
 */
public class TiltMeasurer {

    // 上下文用于获取传感器服务
    public Context appContext;

    // 当前参数
    public int heightCm = 175; // 默认身高 175cm
    public boolean standingMode = true; // 站立模式 or 平躺模式
    public float currentAngle = 0f;
    /**
     * Holds the first captured angle, which publishResult feeds to estimateDistance to derive the
     * distance.
     */
    public float baseAngle = 0f;
    /**
     * These flags decide which field the next capture fills; publishing does not clear them, only
     * reset() does.
     */
    public boolean hasFirstReading = false;
    public boolean hasSecondReading = false;
    /**
     * Set by requestCapture and cleared by updateOrientation after recording, so each request
     * yields at most one angle.
     */
    public boolean captureRequested = false; // 外部请求缓存当前角度

    /**
     * Both arrays must be non-null before any pitch is computed, so a capture waits until each
     * sensor has reported at least once.
     */
    public float[] gravity; // 加速度计数据
    public float[] geomagnetic; // 磁力计数据

    public interface MeasureCallback {
        void onResult(MsResult result);
    }

    /**
     * Set by startMeasuring; when it is null, publishResult still computes the result but delivers
     * nothing.
     */
    public MeasureCallback callback;

    public void updateOrientation() {
        if (gravity == null || geomagnetic == null) return;

        // Filled by getRotationMatrix; the inclination matrix is not needed, so null is passed for
        // it.
        float[] R = new float[9];
        float[] I = null;
        float[] orientation = new float[3];

        // 获取旋转矩阵
        SensorManager.getRotationMatrix(R, I, gravity, geomagnetic);
        SensorManager.getOrientation(R, orientation);

        // orientation[1] 是绕 X 轴旋转角度（单位：弧度）
        float pitch = (float) Math.toDegrees(orientation[1]);
        // Clearing the flag after recording stops later events from recording again before the
        // next requestCapture.
        if (captureRequested) {
            recordAngle(pitch);
            captureRequested = false;
        }
    }

    public void setStandingMode(boolean mode) {
        standingMode = mode;
    }

    public void setHeightCm(int h) {
        heightCm = h;
    }

    /**
     * Clears only the flags; the stored angles stay until overwritten, and the next capture
     * becomes the base angle again.
     */
    public void reset() {
        hasFirstReading = false;
        hasSecondReading = false;
    }

    public boolean isStandingMode() {
        return standingMode;
    }

    /**
     * 根据角度计算距离
     * @param height 设定高度
     * @param angle 当前角度
     * @return 计算结果
     */
    public final float estimateDistance(int height, float angle) {
        // 将角度转换为弧度
        BigDecimal h = new BigDecimal(height);
        // Multiplies tan(angle) by height, divides by ten twice and rounds to 2 places HALF_UP.
        // Example: height 175 and angle 45 give about 175 × 1.0 / 100 = 1.75. Dividing by ten
        // always terminates, so divide() without a scale cannot throw.
        BigDecimal tanValue = BigDecimal.valueOf(Math.tan(Math.toRadians(angle)));
        return tanValue.multiply(h).divide(BigDecimal.TEN).divide(BigDecimal.TEN).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * 上坡计算差值
     * @param distance 估算距离
     * @param angle 角度
     * @return 差值
     */
    public final float computeFootOffset(float distance, float angle){
        BigDecimal dis = BigDecimal.valueOf(distance);
        // Subtracts tan(90 - angle) × distance, rounded to 2 places, from heightCm/100. Example:
        // distance 1.75 and angle 60 give 1.75 × 0.5774 ≈ 1.01, so the result is 1.75 - 1.01 =
        // 0.74.
        BigDecimal calcStep1 = BigDecimal.valueOf(Math.tan(Math.toRadians(90 - angle)));
        float distance2 = calcStep1.multiply(dis).setScale(2, RoundingMode.HALF_UP).floatValue();
        Log.d(StringDecoder.decode("",""), StringDecoder.decode("","")+distance2);

        BigDecimal height = new BigDecimal(heightCm);

        float distance3 = height.divide(BigDecimal.TEN).divide(BigDecimal.TEN).subtract(BigDecimal.valueOf(distance2)).setScale(2, RoundingMode.HALF_UP).floatValue();
        Log.d(StringDecoder.decode("",""), StringDecoder.decode("","")+distance3);


        return distance3;
    }

    /**
     * 下坡计算差值
     * @param distance 估算距离
     * @param angle 角度
     * @return 差值
     */
    public final float computeHeadOffset(float distance, float angle){
        BigDecimal dis = BigDecimal.valueOf(distance);
        // Mirrors computeFootOffset for angles above 90: tan(angle - 90) × distance is added to
        // heightCm/100. Example: distance 1.75 and angle 120 give 1.75 + 1.01 = 2.76.
        BigDecimal calcStep1 = BigDecimal.valueOf(Math.tan(Math.toRadians(angle - 90)));
        float distance2 = calcStep1.multiply(dis).setScale(2, RoundingMode.HALF_UP).floatValue();
        Log.d(StringDecoder.decode("",""), StringDecoder.decode("","")+distance2);

        BigDecimal height = new BigDecimal(heightCm);

        float distance3 = height.divide(BigDecimal.TEN).divide(BigDecimal.TEN).add(BigDecimal.valueOf(distance2)).setScale(2, RoundingMode.HALF_UP).floatValue();
        StringDecoder.decode("","");
        Log.d(StringDecoder.decode("",""), StringDecoder.decode("","")+distance3);


        return distance3;
    }

    /**
     * 计算偏移量
     * @param distance 估算距离
     * @param angle 角度
     * @return 偏移量
     */
    public final float computeHeight(float distance, float angle){
        // An angle of exactly 90 takes this branch, where tan(0) makes the offset zero and the
        // result heightCm/100.
        if(angle <= 90){
            return computeFootOffset(distance, angle);
        } else {
            return computeHeadOffset(distance, angle);
        }
    }

    /**
     * 记录角度数据（由成员调用）
     * @param angle 当前角度
     */
    public void recordAngle(float angle) {
        // Rounds to 2 places HALF_UP before storing, so 37.456 becomes 37.46, and every later
        // calculation uses the rounded value.
        float processedAngle = BigDecimal.valueOf(angle).setScale(2, RoundingMode.HALF_UP).floatValue();
        if (!hasFirstReading) {
            baseAngle = processedAngle;
            hasFirstReading = true;
        } else {
            // === 根据模式决定记录哪个角度 ===
            if (standingMode) {
                // 站立模式：直接记录第二次角度
                currentAngle = processedAngle;
                publishResult();
            } else {
                // 平躺模式：需要两次记录
                if (!hasSecondReading) {
                    // Only lying mode needs this middle angle. Because the flags stay set after
                    // publishing, each further capture in either mode publishes again, reusing the
                    // stored earlier angles.
                    secondAngle = processedAngle; // 记录第二次角度
                    hasSecondReading = true;
                } else {
                    currentAngle = processedAngle; // 记录第三次角度，用于计算
                    publishResult();
                }
            }
        }
    }

    /**
     * 创建测量器并初始化传感器监听器
     */
    public TiltMeasurer(Context context) {
        // The listener is created here but registered only in startMeasuring, so no events arrive
        // before that call.
        this.appContext = context;
        init();
    }

    /**
     * 初始化传感器监听器
     */
    public final void init(){
        // 构造成员sensorListener
        createSensorListener();
    }

    public SensorEventListener sensorListener;
    /**
     * 创建传感器监听器
     */
    public final void createSensorListener(){
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER){
                    setGravity(event.values);
                }
                if(event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD){
                    setGeomagnetic(event.values);
                }
                // Runs after every event from either sensor, so the pitch always uses the newest
                // readings of both.
                updateOrientation();
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {}
        };
    }

    /**
     * Registers both sensors with the same listener at SENSOR_DELAY_NORMAL; onSensorChanged tells
     * them apart by sensor type.
     */
    public void startMeasuring(MeasureCallback cb) {
        callback = cb;

        SensorManager sensorManager = (SensorManager) appContext.getSystemService(StringDecoder.decode("", ""));
        Sensor accel = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorListener, accel, SensorManager.SENSOR_DELAY_NORMAL);

        // 磁力计监听器
        Sensor magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Unregisters the listener from every sensor it was registered for; the callback and stored
     * angles are kept.
     */
    public void stopMeasuring() {
        SensorManager sensorManager = (SensorManager) appContext.getSystemService(StringDecoder.decode("", ""));
        sensorManager.unregisterListener(sensorListener);
    }

    /**
     * Only raises the flag: the angle is taken on the next sensor event once both readings exist,
     * and repeated calls before then collapse into one capture.
     */
    public void requestCapture() {
        if (captureRequested) return;
        captureRequested = true;
    }

    /**
     * 设置重力加速度向量
     * @param gravity 重力加速度向量
     */
    public void setGravity(float[] gravity) {
        this.gravity = gravity;
    }

    /**
     * 获取重力加速度向量
     * @return 重力加速度向量
     */
    public float[] getGravity() {
        return gravity;
    }

    /**
     * 设置地磁感应数据
     * @param geomagnetic 地磁感应数据
     */
    public void setGeomagnetic(float[] geomagnetic) {
        this.geomagnetic = geomagnetic;
    }

    /**
     * 获取地磁感应数据
     * @return 地磁感应数据
     */
    public float[] getGeomagnetic() {
        return geomagnetic;
    }

    /**
     * 获取身高（厘米）
     * @return 身高
     */
    public int getHeightCm() {
        return heightCm;
    }

    /**
     * Used only in lying mode; in standing mode it keeps whatever value it had and is still passed
     * into the MsResult.
     */
    public float secondAngle = 0f; // 用于平躺模式记录第二次角度
    /**
     * 发布测量结果
     */
    public final void publishResult() {
        // Absolute values make a negative pitch give the same result as its positive counterpart;
        // the fields themselves are overwritten.
        baseAngle = Math.abs(baseAngle);
        currentAngle = Math.abs(currentAngle);
        secondAngle = Math.abs(secondAngle);
        StringDecoder.decode("","");
        StringDecoder.decode("","");
        StringDecoder.decode("","");
        StringDecoder.decode("","");
        StringDecoder.decode(standingMode?"":"","");
        StringDecoder.decode("","");


        float estimatedDistance = estimateDistance(heightCm, baseAngle);

        StringDecoder.decode("","");

        float origin = 0;
        // In lying mode the offset at secondAngle is the zero point, so the result is the
        // difference of two offsets; in standing mode origin stays 0.
        if(!standingMode){
            // 平躺模式下，需要计算第一次角度对应的偏移量
            origin = computeHeight(estimatedDistance, secondAngle);
        }

        float height = computeHeight(estimatedDistance, currentAngle);

        BigDecimal h = BigDecimal.valueOf(height);
        // Example in lying mode with distance 1.75: secondAngle 60 gives origin 0.74, and
        // currentAngle 30 gives 1.75 - 3.03 = -1.28, so the result is -1.28 - 0.74 = -2.02.
        BigDecimal end = h.subtract(BigDecimal.valueOf(origin));


        float result = end.setScale(2, RoundingMode.HALF_UP).floatValue();
        StringDecoder.decode("","");
        StringDecoder.decode("","");

        // Carries the absolute angles, the derived distance, the height and the rounded
        // difference.
        MsResult res = new MsResult(currentAngle, secondAngle, baseAngle, estimatedDistance, heightCm, result);
        if (callback != null) {
            callback.onResult(res);
        }
    }

}
