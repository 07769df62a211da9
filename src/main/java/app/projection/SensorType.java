/*
 * Lists the two sensor sources a ProjectionConfig can name for interaction.
 */
package app.projection;

public enum SensorType {
    ROTATION_VECTOR,
    ACCEL_GYRO
}
