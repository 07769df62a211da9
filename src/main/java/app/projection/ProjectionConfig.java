/*
 * Immutable bundle of the five settings a projection view is attached with: stereo mode,
 * projection type, sensor interaction, pinch settings and display mode. Every field is
 * null-checked in the constructor and again in copy, so a built instance never holds null.
 * Equality compares each field through its own equals, so two configs match only when their
 * PinchConfig values match field by field. Each field has two getters, getX and getXValue, which
 * return the same reference.
 */
package app.projection;

import app.gl.DisplayMode;

import app.media.ProjectionType;
import app.media.StereoMode;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProjectionConfig {
    @NotNull
    private final DisplayMode displayMode;
    @NotNull
    private final SensorType interaction;
    @NotNull
    private final PinchConfig pinch;
    @NotNull
    private final ProjectionType projection;
    @NotNull
    private final StereoMode stereoMode;

    public ProjectionConfig(@NotNull StereoMode stereoMode, @NotNull ProjectionType projection, @NotNull SensorType interaction, @NotNull PinchConfig pinch, @NotNull DisplayMode displayMode) {
        // Each check throws, naming the parameter, before any field is assigned.
        Intrinsics.checkNotNullParameter(stereoMode, "stereoMode");
        Intrinsics.checkNotNullParameter(projection, "projection");
        Intrinsics.checkNotNullParameter(interaction, "interaction");
        Intrinsics.checkNotNullParameter(pinch, "pinch");
        Intrinsics.checkNotNullParameter(displayMode, "displayMode");
        this.stereoMode = stereoMode;
        this.projection = projection;
        this.interaction = interaction;
        this.pinch = pinch;
        this.displayMode = displayMode;
    }

    /**
     * Replaces each argument whose mask bit is set with the matching field of projectionConfig,
     * then calls copy: bit 1 stereoMode, 2 projection, 4 interaction, 8 pinch, 0x10 displayMode;
     * the trailing Object is not read. With mask 0x18, pinch and displayMode are kept from
     * projectionConfig and the other three come from the arguments.
     */
    public static ProjectionConfig copy$default(ProjectionConfig projectionConfig, StereoMode stereoMode, ProjectionType projectionType, SensorType sensorType, PinchConfig pinchConfig, DisplayMode displayMode, int mask, Object unused) {
        if ((mask & 1) != 0) {
            stereoMode = projectionConfig.stereoMode;
        }
        if ((mask & 2) != 0) {
            projectionType = projectionConfig.projection;
        }
        if ((mask & 4) != 0) {
            sensorType = projectionConfig.interaction;
        }
        if ((mask & 8) != 0) {
            pinchConfig = projectionConfig.pinch;
        }
        if ((mask & 0x10) != 0) {
            displayMode = projectionConfig.displayMode;
        }
        return projectionConfig.copy(stereoMode, projectionType, sensorType, pinchConfig, displayMode);
    }

    /**
     * This getter and the other ...Value getters return the same fields as the plain getters
     * further down.
     */
    @NotNull
    public final StereoMode getStereoModeValue() {
        return this.stereoMode;
    }

    @NotNull
    public final ProjectionType getProjectionValue() {
        return this.projection;
    }

    @NotNull
    public final SensorType getInteractionValue() {
        return this.interaction;
    }

    @NotNull
    public final PinchConfig getPinchValue() {
        return this.pinch;
    }

    @NotNull
    public final DisplayMode getDisplayModeValue() {
        return this.displayMode;
    }

    @NotNull
    public final ProjectionConfig copy(@NotNull StereoMode stereoMode, @NotNull ProjectionType projection, @NotNull SensorType interaction, @NotNull PinchConfig pinch, @NotNull DisplayMode displayMode) {
        // These checks repeat the constructor's, so a null argument fails here, naming the
        // parameter, before the constructor runs.
        Intrinsics.checkNotNullParameter(stereoMode, "stereoMode");
        Intrinsics.checkNotNullParameter(projection, "projection");
        Intrinsics.checkNotNullParameter(interaction, "interaction");
        Intrinsics.checkNotNullParameter(pinch, "pinch");
        Intrinsics.checkNotNullParameter(displayMode, "displayMode");
        return new ProjectionConfig(stereoMode, projection, interaction, pinch, displayMode);
    }

    @Override
    public boolean equals(@Nullable Object that) {

        if (this != that) {
            if (that instanceof ProjectionConfig) {
                ProjectionConfig other = (ProjectionConfig) that;
                // Intrinsics.areEqual is a null-safe equals call, so pinch is compared through
                // PinchConfig.equals.
                if (Intrinsics.areEqual(stereoMode, other.stereoMode) && Intrinsics.areEqual(projection, other.projection) && Intrinsics.areEqual(interaction, other.interaction) && Intrinsics.areEqual(pinch, other.pinch) && Intrinsics.areEqual(displayMode, other.displayMode)) {
                    return true;
                }
                return false;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        StereoMode stereoMode = this.stereoMode;
        int displayModeHash = 0;
        // Folds the field hashes with multiplier 31 in constructor-argument order, stereoMode
        // first and displayMode last, which covers the same fields equals compares.
        int hashCode = (stereoMode != null ? stereoMode.hashCode() : 0) * 31;
        ProjectionType projection = this.projection;
        int hashCode2 = (hashCode + (projection != null ? projection.hashCode() : 0)) * 31;
        SensorType interaction = this.interaction;
        int hashCode3 = (hashCode2 + (interaction != null ? interaction.hashCode() : 0)) * 31;
        PinchConfig pinch = this.pinch;
        int hashCode4 = (hashCode3 + (pinch != null ? pinch.hashCode() : 0)) * 31;
        DisplayMode displayMode = this.displayMode;
        if (displayMode != null) {
            displayModeHash = displayMode.hashCode();
        }
        return hashCode4 + displayModeHash;
    }

    @Override
    @NotNull
    public String toString() {
        // Nested values print through their own toString, so pinch shows as Pinch(enable=...,
        // min=..., max=..., default=...).
        return "ProjectionConfig(stereoMode=" + this.stereoMode + ", projection=" + this.projection + ", interaction=" + this.interaction + ", pinch=" + this.pinch + ", displayMode=" + this.displayMode + ')';
    }

    @NotNull
    public final ProjectionType getProjection() {
        return this.projection;
    }

    @NotNull
    public final SensorType getInteraction() {
        return this.interaction;
    }

    @NotNull
    public final PinchConfig getPinch() {
        return this.pinch;
    }

    @NotNull
    public final DisplayMode getDisplayMode() {
        return this.displayMode;
    }

    @NotNull
    public final StereoMode getStereoMode() {
        return this.stereoMode;
    }
}
