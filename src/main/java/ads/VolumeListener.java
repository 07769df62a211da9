/*
 * Single-method callback that receives the new volume as a float.
 */
package ads;

public interface VolumeListener {
    void onVolumeChanged(float volume);
}
