/*
 * Enumerates live and clip badge states. Each state pairs a badge visual with a description string
 * resource. Every constant has exactly one visual: a drawable id with a null animation asset, or
 * icon 0 with a JSON animation asset name. Callers read the three values through the getters.
 */
package app.solrera.ui;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.Nullable;

import go.AppResources;

// 상태별 아이콘(또는 애니메이션 에셋)과 설명 문자열
public enum LiveState {
    /**
     * Mask 2 forces animationAsset to null, so this state shows only its drawable.
     */
    LIVE_PLAN(AppResources.drawable.live_badge_plan, null, AppResources.string.live_state_plan, 2, null),
    LIVE_SOON(AppResources.drawable.live_badge_soon, null, AppResources.string.live_state_soon, 2, null),
    /**
     * Mask 1 forces iconRes to 0, so the JSON asset is the only visual. LIVE_IN_EDGE_NOT shares
     * this description string but uses a static drawable.
     */
    LIVE_IN_EDGE(0, "shopping_live_viewer_live_badge.json", AppResources.string.live_state_live, 1, null),
    LIVE_IN_EDGE_NOT(AppResources.drawable.live_badge_live, null, AppResources.string.live_state_live, 2, null),
    END(AppResources.drawable.live_badge_end, null, AppResources.string.live_state_end, 2, null),
    REPLAY(AppResources.drawable.live_badge_replay, null, AppResources.string.live_state_replay, 2, null),
    SHORT_CLIP_HIGHLIGHT(0, "JalvoVanViewer.json", AppResources.string.live_state_highlight, 1, null),
    SHORT_CLIP_TEASER(0, "TeaserViewer.json", AppResources.string.live_state_teaser, 1, null);

    private final int iconRes;

    private final int descriptionRes;

    @Nullable
    private final String animationAsset;

    /**
     * All three values are stored as given, and a 0 icon means the animation asset is used
     * instead.
     */
    LiveState(@DrawableRes int iconRes, String animationAsset, @StringRes int descriptionRes) {
        this.iconRes = iconRes;
        this.animationAsset = animationAsset;
        this.descriptionRes = descriptionRes;
    }

    // mask 비트가 선 인자는 기본값으로 대체
    LiveState(int iconRes, String animationAsset, int descriptionRes, int mask, DefaultConstructorMarker marker) {
        // descriptionRes has no mask bit and is always taken as passed.
        this((mask & 1) != 0 ? 0 : iconRes, (mask & 2) != 0 ? null : animationAsset, descriptionRes);
    }

    public final int getDescriptionRes() {
        return this.descriptionRes;
    }

    @Nullable
    public final String getAnimationAsset() {
        return this.animationAsset;
    }

    public final int getIconRes() {
        return this.iconRes;
    }
}
