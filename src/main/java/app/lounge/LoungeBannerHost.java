/*
 * Supplies banner visibility and banner lounge data as LiveData, and takes a string callback when
 * the banner is clicked.
 */
package app.lounge;

import androidx.lifecycle.LiveData;

import calredex.viewer.model.CalreDexLoungeResult;

import org.jetbrains.annotations.NotNull;

public interface LoungeBannerHost {

    @NotNull LiveData<Boolean> isBannerVisible();

    @NotNull LiveData<CalreDexLoungeResult> getBannerLounge();

    void onBannerClick(@NotNull String pageUrl);

}
