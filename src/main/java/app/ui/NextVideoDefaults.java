package app.ui;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.media.SpriteSheet;

import com.naver.prismplayer.live.LiveStatus;
import com.naver.prismplayer.live.LiveStatusModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds shared placeholder instances. The same object is returned on every call.
 */
public final class NextVideoDefaults {
    public static final @NotNull NextVideoDefaults INSTANCE = new NextVideoDefaults();

    private NextVideoDefaults() {
    }

    public static final @Nullable Drawable emptyDrawable = null;

    /**
     * 비어 있는 Drawable을 가져옵니다.
     */
    public final @Nullable Drawable getEmptyDrawable() {
        return emptyDrawable;
    }

    /**
     * Mask 16 lets LiveStatusModel apply its own default for the fifth argument.
     */
    public static final @NotNull LiveStatusModel emptyLiveStatus = new LiveStatusModel("", LiveStatus.STARTED, null, 0L, null, 16, null);

    /**
     * 가장 기본이 되는 LiveStatus 더미 데이터를 가져옵니다.
     * - {@link #emptyLiveStatus}
     */
    public final @NotNull LiveStatusModel getEmptyLiveStatus() {
        return emptyLiveStatus;
    }

    /**
     * An empty URI array with all numeric fields at 0.
     */
    public static final @NotNull SpriteSheet emptyVideoSource = new SpriteSheet(new Uri[0], 0, 0, 0, 0, 0, 0);

    /**
     * 가장 기본이 되는 썸네일시트 더미 데이터를 가져옵니다.
     * - {@link #emptyVideoSource}
     */
    public final @NotNull SpriteSheet getEmptyVideoSource() {
        return emptyVideoSource;
    }

    /**
     * Same as the no-argument constructor, so hasContent returns false.
     */
    public static final @NotNull NextVideoMeta emptyMeta = new NextVideoMeta(null, null, false, 7, null);

    /**
     * 가장 기본이 되는 NextVideoMeta 더미 데이터를 가져옵니다.
     * - {@link #emptyMeta}
     */
    public final @NotNull NextVideoMeta getEmptyMeta() {
        return emptyMeta;
    }

    /**
     * This single list instance is mutable through its setters, so any change is visible to every
     * caller of getEmptyRelatedItems.
     */
    public static final @NotNull RelatedItemList emptyRelatedItems = new RelatedItemList(null, 0, null, 7, null);

    /**
     * 가장 기본이 되는 NextVideoRelatedItems 더미 데이터를 가져옵니다.
     * - {@link #emptyRelatedItems}
     */
    public final @NotNull RelatedItemList getEmptyRelatedItems() {
        return emptyRelatedItems;
    }
}
