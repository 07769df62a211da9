/*
 * Holds a single ThumbnailSize for the big profile image, which Gson reads from the key
 * PROFILE_IMAGE_BIG. The no-argument constructor passes mask 1 to the mask constructor, which
 * supplies a built-in default. After that, setProfileImageBig can swap in another non-null value.
 * copy and copy$default create new instances, and equals, hashCode and toString use this single
 * field.
 */
package calredex.viewer.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 프로파일 이미지 모음
 *
 * @property profileImageBig 큰 프로파일 이미지
 */
public final class ProfileInfo {

    @SerializedName("PROFILE_IMAGE_BIG")
    @NotNull
    private ThumbnailSize profileImageBig;

    /**
     * 프로파일 이미지 모음 생성
     */
    public ProfileInfo() {
        // With mask 1, the null passed here is replaced by the default ThumbnailSize and never
        // reaches the field.
        this(null, 1, null);
    }

    /**
     * Rejects null, so hashCode and toString can dereference the field unguarded.
     */
    public final void setProfileImageBig(@NotNull ThumbnailSize thumbnailSize) {
        Intrinsics.checkNotNullParameter(thumbnailSize, "<set-?>");
        this.profileImageBig = thumbnailSize;
    }

    /**
     * 프로파일 이미지 모음 생성
     *
     * @param profileImageBig 큰 프로파일 이미지
     */
    public ProfileInfo(@NotNull ThumbnailSize profileImageBig) {
        // Fails with an exception on null before the field is assigned.
        Intrinsics.checkNotNullParameter(profileImageBig, "profileImageBig");
        this.profileImageBig = profileImageBig;
    }

    public ProfileInfo(ThumbnailSize thumbnailSize, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // When bit 1 is set, the default is used. Otherwise the given value goes to the checking
        // constructor, so passing null with mask 0 fails there.
        this((i & 1) != 0 ? new ThumbnailSize("f180_180_q80", "f140_140_q80") : thumbnailSize);
    }

    /**
     * Bit 1 takes the image from this instance instead of the argument, and copy rechecks it for
     * null.
     */
    public static ProfileInfo copy$default(ProfileInfo profileInfo, ThumbnailSize thumbnailSize, int i, Object obj) {
        if ((i & 1) != 0) {
            thumbnailSize = profileInfo.profileImageBig;
        }
        return profileInfo.copy(thumbnailSize);
    }

    /**
     * 큰 프로파일 이미지
     */
    @NotNull
    public final ThumbnailSize getProfileImageBig() {
        return this.profileImageBig;
    }

    /**
     * 프로파일 이미지 모음 복제
     *
     * @param profileImageBig 큰 프로파일 이미지
     */
    @NotNull
    public final ProfileInfo copy(@NotNull ThumbnailSize profileImageBig) {
        Intrinsics.checkNotNullParameter(profileImageBig, "profileImageBig");
        return new ProfileInfo(profileImageBig);
    }

    /**
     * 큰 프로파일 이미지
     */
    @NotNull
    public final ThumbnailSize getProfileImageBigValue() {
        // Returns the same field as getProfileImageBig.
        return this.profileImageBig;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof ProfileInfo)) return false;

        ProfileInfo rhs = (ProfileInfo) other;
        if (!Intrinsics.areEqual(profileImageBig, rhs.profileImageBig))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the field's own hash, and it changes if setProfileImageBig replaces the
        // field.
        return profileImageBig.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "Profile(profileImageBig=" + profileImageBig + ')';
    }
}
