package app.media;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * How a media's picture is laid out: its dimension type, projection, stereo mode, the initial view
 * angles of a VR video, copy protection, HDR format and free extras.
 */
public final class Dimension {
    public static final Companion Companion = new Companion();

    /** An extras key whose value true keeps the media out of Dolby Vision conversion (DVA). */
    public static final String EXTRA_DVA_EXCLUDED = "key.extras.mediaDimension.dvaExcluded";

    private final DimensionType type;
    private final ProjectionType projectionType;
    private final StereoMode stereoMode;
    private final float fieldOfView;
    private final float yaw;
    private final float pitch;
    private final boolean isProtected;
    private final HdrFormat hdrFormat;
    private final Map<String, Object> extras;

    public Dimension(DimensionType type, ProjectionType projectionType, StereoMode stereoMode, float fieldOfView, float yaw,
            float pitch, boolean isProtected, HdrFormat hdrFormat, Map<String, ? extends Object> extras) {
        this.type = type;
        this.projectionType = projectionType;
        this.stereoMode = stereoMode;
        this.fieldOfView = fieldOfView;
        this.yaw = yaw;
        this.pitch = pitch;
        this.isProtected = isProtected;
        this.hdrFormat = hdrFormat;
        this.extras = Collections.unmodifiableMap(extras);
    }

    /** The Kotlin default-argument form: each bit of mask set takes that parameter's default. */
    public Dimension(DimensionType type, ProjectionType projectionType, StereoMode stereoMode, float fieldOfView, float yaw,
            float pitch, boolean isProtected, HdrFormat hdrFormat, Map<String, ? extends Object> extras, int mask,
            DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? DimensionType.DIMENSION_NORMAL : type,
                (mask & 2) != 0 ? ProjectionType.PROJECTION_PLAIN : projectionType,
                (mask & 4) != 0 ? StereoMode.STEREO_MONO : stereoMode,
                (mask & 8) != 0 ? 0.0f : fieldOfView,
                (mask & 16) != 0 ? 0.0f : yaw,
                (mask & 32) != 0 ? 0.0f : pitch,
                (mask & 64) != 0 ? false : isProtected,
                (mask & 128) != 0 ? HdrFormat.NONE : hdrFormat,
                (mask & 256) != 0 ? Collections.<String, Object>emptyMap() : extras);
    }

    public Dimension() {
        this(null, null, null, 0.0f, 0.0f, 0.0f, false, null, null, 511, null);
    }

    public Dimension copy(DimensionType type, ProjectionType projectionType, StereoMode stereoMode, float fieldOfView, float yaw,
            float pitch, boolean isProtected, HdrFormat hdrFormat, Map<String, ? extends Object> extras) {
        return new Dimension(type, projectionType, stereoMode, fieldOfView, yaw, pitch, isProtected, hdrFormat, extras);
    }

    /** copy() where each bit of mask set keeps this dimension's own value. */
    public static Dimension copy$default(Dimension d, DimensionType type, ProjectionType projectionType, StereoMode stereoMode,
            float fieldOfView, float yaw, float pitch, boolean isProtected, HdrFormat hdrFormat,
            Map<String, ? extends Object> extras, int mask, Object marker) {
        return d.copy((mask & 1) != 0 ? d.type : type,
                (mask & 2) != 0 ? d.projectionType : projectionType,
                (mask & 4) != 0 ? d.stereoMode : stereoMode,
                (mask & 8) != 0 ? d.fieldOfView : fieldOfView,
                (mask & 16) != 0 ? d.yaw : yaw,
                (mask & 32) != 0 ? d.pitch : pitch,
                (mask & 64) != 0 ? d.isProtected : isProtected,
                (mask & 128) != 0 ? d.hdrFormat : hdrFormat,
                (mask & 256) != 0 ? d.extras : extras);
    }

    public DimensionType getType() {
        return type;
    }

    public ProjectionType getProjectionType() {
        return projectionType;
    }

    public StereoMode getStereoMode() {
        return stereoMode;
    }

    public float getFieldOfView() {
        return fieldOfView;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public boolean isProtected() {
        return isProtected;
    }

    /** The same flag as {@link #isProtected()}, under the name the renderer reads. */
    public boolean getCopyProtected() {
        return isProtected;
    }

    public HdrFormat getHdrFormat() {
        return hdrFormat;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public boolean isDvaExcluded() {
        return Boolean.TRUE.equals(extras.get(EXTRA_DVA_EXCLUDED));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Dimension)) return false;
        Dimension d = (Dimension) o;
        return type == d.type && projectionType == d.projectionType && stereoMode == d.stereoMode
                && Float.compare(fieldOfView, d.fieldOfView) == 0 && Float.compare(yaw, d.yaw) == 0
                && Float.compare(pitch, d.pitch) == 0 && isProtected == d.isProtected && hdrFormat == d.hdrFormat
                && extras.equals(d.extras);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, projectionType, stereoMode, fieldOfView, yaw, pitch, isProtected, hdrFormat, extras);
    }

    @Override
    public String toString() {
        return "Dimension(type=" + type + ", projectionType=" + projectionType + ", stereoMode=" + stereoMode
                + ", fieldOfView=" + fieldOfView + ", yaw=" + yaw + ", pitch=" + pitch + ", isProtected=" + isProtected
                + ", hdrFormat=" + hdrFormat + ", extras=" + extras + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Dimension getDefault() {
            return new Dimension();
        }
    }
}
