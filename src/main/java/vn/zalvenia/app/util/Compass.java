/*
 * Listens to the accelerometer and magnetometer between start and stop, keeping the latest reading
 * of each. On every event it combines the two into a rotation matrix and an azimuth. It then
 * updates arrowView and the listener. arrowView and the listener must both be set before start,
 * because every computed event uses them.
 */
package vn.zalvenia.app.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.ImageView;

/**
 * Heading from the accelerometer and magnetic field sensors: turns arrowView against it and reports
 * it in degrees 0..360.
 */
public class Compass implements SensorEventListener {
    public ImageView arrowView;
    private final SensorManager sensorManager;
    /**
     * Copies of the last readings are kept, because each event brings only one sensor's values.
     */
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    /**
     * Stay false until each sensor has reported once, which keeps zero vectors out of the matrix.
     */
    private boolean hasGravity, hasGeomagnetic;
    private ResultRotate resultRotate;

    public interface ResultRotate {
        void returnRotate(float degrees);
    }

    public Compass(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setResultRotateListener(ResultRotate resultRotate) {
        this.resultRotate = resultRotate;
    }

    public void start() {
        // SENSOR_DELAY_GAME gives a fast update rate, so the arrow follows turns smoothly.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        // Unregisters this listener from both sensors in one call.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        float[] r = new float[9];
        // getRotationMatrix returns false when the readings cannot give an orientation. The event
        // is then skipped.
        if (!hasGravity || !hasGeomagnetic || !SensorManager.getRotationMatrix(r, null, gravity, geomagnetic)) {
            return;
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(r, orientation);
        // The azimuth comes in radians from −π to π. Converting to degrees and then adding 360 and
        // taking the modulo maps it to 0..360, so −90° becomes 270°.
        float azimuth = ((float) Math.toDegrees(orientation[0]) + 360) % 360;
        // The arrow turns opposite to the heading, so it keeps pointing toward magnetic north as
        // the device turns.
        arrowView.setRotation(-azimuth);
        resultRotate.returnRotate(azimuth);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
