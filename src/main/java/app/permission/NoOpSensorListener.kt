package app.permission

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

/**
 * Creates a SensorEventListener, with default implementation for convenience purpose.
 */
class NoOpSensorListener : SensorEventListener {
    /**
     * Both overrides ignore their arguments, so every sensor event and accuracy change is
     * discarded.
     */
    override fun onSensorChanged(event: SensorEvent) {
        /* No operation */
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        /* No operation */
    }
}
