/*
 * Decides whether a region string means Japan by normalising it with toLowerCaseUs and looking it
 * up in a fixed set of four lowercase codes. It also reads the player's current country, returning
 * null if that lookup throws.
 */
package app.util;

import app.media.Media;

import java.util.Set;

import kotlin.collections.SetsKt;

import app.player.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JapanRegionKt {

    private static final Set<String> japaneseRegionCodes;

    @Nullable
    public static final String currentRegionCode() {
        try {
            return Player.companion.getInstance().getCountry();
        } catch (Throwable e) {
            return null;
        }
    }

    public static final boolean isJapanRegion(@NotNull Media $this$isJapanRegion) {
        return isJapaneseCode($this$isJapanRegion.getMediaApi().getRegion());
    }

    public static final boolean isJapaneseCode(@Nullable String $this$isJapaneseCode) {
        // A null region never matches; after normalisation, inputs such as "JP" or "Japan" match
        // the set.
        return $this$isJapaneseCode != null && japaneseRegionCodes.contains(AppUtilsKt.toLowerCaseUs($this$isJapaneseCode));
    }

    static {
        japaneseRegionCodes = SetsKt.setOf(new String[]{"ja", "jp", "japan", "japanese"});
    }
}
