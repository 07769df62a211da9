/*
 * Device helpers: converting between dp and pixels, reading the music-stream volume as a
 * percentage, checking for sensors, and a flag saying whether the AVC decoder is usable. The
 * decoder flag is worked out once, when the file's state is first loaded, and stored in
 * AVC_DECODER_SAFE, so isAvcDecoderSafe never queries the codec again.
 */
@file:JvmName("DeviceUtil")

package app.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.Build
import android.util.DisplayMetrics

private val AVC_DECODER_SAFE = computeAvcDecoderSafe()

/**
 * Adding .5 before truncating rounds non-negative results to the nearest pixel, e.g. 10dp at
 * density 2.75 gives 27.5 + .5, which becomes 28.
 */
fun DisplayMetrics.dpToPx(dp: Float) = (dp * density + .5f).toInt()

fun DisplayMetrics.pxToDp(px: Int) = px / density

/**
 * The volume is measured from the stream minimum, which is read only on API 28 and above and taken
 * as 0 below that. Integer division truncates, e.g. 7 of 15 gives 46. If no AudioManager is
 * available, the result is 0.
 */
fun getVolumePercent(context: Context): Int = (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.run {
    val current = getStreamVolume(AudioManager.STREAM_MUSIC)
    val max = getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    val min = if (Build.VERSION.SDK_INT >= 28) {
        getStreamMinVolume(AudioManager.STREAM_MUSIC)
    } else 0
    ((current - min) * 100 / (max - min)).coerceIn(0, 100)
} ?: 0

/**
 * True when SensorManager has a default sensor for the given type.
 */
fun hasSensor(context: Context, type: Int): Boolean {
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    val sensor = if (type == Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR) sensorManager.getDefaultSensor(Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR)
    else when (type) {
        Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED, Sensor.TYPE_GAME_ROTATION_VECTOR, Sensor.TYPE_GYROSCOPE_UNCALIBRATED -> sensorManager.getDefaultSensor(type)
        else -> sensorManager.getDefaultSensor(type)
    }
    return sensor != null
}

private fun computeAvcDecoderSafe(): Boolean {
    // Only API 23 is checked. A first AVC decoder whose name starts with "OMX.broadcom", in any
    // case, marks AVC as unsafe. A failed decoder query leaves the result true.
    if (Build.VERSION.SDK_INT == 23) try {
        val info = com.google.android.exoplayer2.mediacodec.MediaCodecUtil.getDecoderInfo(MimeTypes.VIDEO_AVC, false, false)
        if (info != null && info.name.startsWith("OMX.broadcom", true)) return false
    } catch (e: com.google.android.exoplayer2.mediacodec.MediaCodecUtil.DecoderQueryException) {
        // Decoder query failed: fall through to the default
    }
    return true
}

fun isAvcDecoderSafe(): Boolean = AVC_DECODER_SAFE
