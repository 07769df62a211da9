package jalvovan;

import app.lounge.LoungeFeatureToggle;

import calredex.jalvovan.JalvoVanStatus;
import calredex.jalvovan.JalvoVanTeaserInfo;

import org.jetbrains.annotations.Nullable;

import calredex.jalvovan.JalvoVanProductResult;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import product.ExternalProduct;
import shortform.ShortFormBannerResult;
import shortform.ShortFormProductResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A short clip (JalvoVan) as the server answers it (read by Gson). Polling runs on the intervals it
 * carries: INFO and COUNT on pollingInterval, DT on dtPollingInterval, each only when the server sends
 * one. It has the members its readers read.
 */
public final class JalvoVanInfo implements Cloneable, LoungeFeatureToggle {
    @Nullable
    private JalvoVanStatus status;
    @Nullable
    private Integer pollingInterval;
    @Nullable
    private Integer dtPollingInterval;
    // The short clip's broadcaster, as an alarm prompt shows it.
    @Nullable
    private String nickname;
    @Nullable
    private String profileUrl;
    @Nullable
    private String broadcasterEndUrl;
    @Nullable
    private Boolean isSmartStore;
    // What the short-clip viewer shows of the clip: title, description, subtitle, whether it is on air and muted.
    @Nullable
    private String title;
    @Nullable
    private String description;
    @Nullable
    private String subtitle;
    @Nullable
    private Boolean isOnAir;
    @Nullable
    private Boolean isMuted;
    // The clip's stream, as a broadcast's answer carries its playback.
    @Nullable
    private String playback;

    @Nullable
    public final String getTitle() {
        return title;
    }

    @Nullable
    public final String getDescription() {
        return description;
    }

    @Nullable
    public final String getSubtitle() {
        return subtitle;
    }

    @Nullable
    public final Boolean isOnAir() {
        return isOnAir;
    }

    @Nullable
    public final Boolean isMuted() {
        return isMuted;
    }

    @Nullable
    public final String getPlayback() {
        return playback;
    }

    @Nullable
    public final String getNickname() {
        return nickname;
    }

    @Nullable
    public final String getProfileUrl() {
        return profileUrl;
    }

    @Nullable
    public final String getBroadcasterEndUrl() {
        return broadcasterEndUrl;
    }

    @Nullable
    public final Boolean isSmartStore() {
        return isSmartStore;
    }

    @Nullable
    public final JalvoVanStatus getStatus() {
        return status;
    }

    /** In milliseconds. */
    @Nullable
    public final Integer getPollingInterval() {
        return pollingInterval;
    }

    /** In milliseconds. */
    @Nullable
    public final Integer getDtPollingInterval() {
        return dtPollingInterval;
    }

    public final boolean isPollingAvailable() {
        return pollingInterval != null;
    }

    public final boolean isDtPollingAvailable() {
        return dtPollingInterval != null;
    }

    // The clip's products and banner (JalvoVanProductViewModel): the products answer of v1/shortclip/{id}/products
    // (withProducts), or an external host's own products (externalProducts, our JSON name).
    @Nullable
    private List<JalvoVanProductResult> products;
    @Nullable
    private List<ExternalProduct> externalProducts;
    @Nullable
    private ShortFormBannerResult banner;

    /** A copy of this clip (all its fields) with the products and banner of the products answer. */
    public final JalvoVanInfo withProducts(ShortFormProductResult result) {
        JalvoVanInfo copy;
        try {
            copy = (JalvoVanInfo) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        copy.products = result.getProductList();
        copy.banner = result.getBanner();
        copy.externalProductList = null;
        return copy;
    }

    /** This clip answer with the products and banner that [stored] holds (a later clip answer keeps them). */
    public final JalvoVanInfo keepProducts(@Nullable JalvoVanInfo stored) {
        if (stored != null && products == null) {
            products = stored.products;
            banner = stored.banner;
        }
        return this;
    }

    @Nullable
    public final List<JalvoVanProductResult> getInternalProducts() {
        return products;
    }

    /** {@link #getInternalProducts()} under the name the heads-up reads them by. */
    @Nullable
    public final List<JalvoVanProductResult> getProducts() {
        return products;
    }

    @Nullable
    private transient List<JalvoVanLiveProduct> externalProductList;

    /** The external host's products, made once per answer. */
    @Nullable
    public final List<JalvoVanLiveProduct> getExternalProducts() {
        if (externalProducts == null) return null;
        if (externalProductList == null) {
            externalProductList = new ArrayList<>(externalProducts.size());
            for (ExternalProduct product : externalProducts) externalProductList.add(new JalvoVanLiveProduct(product));
        }
        return externalProductList;
    }

    @Nullable
    public final ShortFormBannerResult getBannerInfo() {
        return banner;
    }

    public final boolean hasBanner() {
        return banner != null;
    }

    /** The number of products the viewer shows: the external host's own when it exposes them, else the clip's. */
    public final int getProductCount() {
        List<?> shown = CalreDexViewerSdkConfigsManager.INSTANCE.isSolutionExternalProductExpose() ? externalProducts : products;
        return shown == null ? 0 : shown.size();
    }

    /** The clip is on air. */
    public final boolean isLive() {
        return Boolean.TRUE.equals(isOnAir);
    }

    /** The product page's header: the clip's title and its broadcaster. */
    @Nullable
    public final String getHeaderTitle() {
        return title;
    }

    @Nullable
    public final String getHeaderSubtitle() {
        return nickname;
    }

    // The clip's teasers by kind (the heads-up's maintenance and layer notices).
    @Nullable
    private Map<BroadcastItem, JalvoVanTeaserInfo> teasers;
    // The clip's channel, as the short-clip alarm subscribes to it.
    @Nullable
    private Long channelId;
    @Nullable
    private String channelName;
    @Nullable
    private String channelUrl;
    // The clip's lounge is on (the lounge's feature toggle, as a broadcast's answer carries it).
    private boolean loungeEnabled;

    @Nullable
    /** The live broadcast that the clip belongs to, if any (its id goes with a product-click reward). */
    private CurrentLiveInfo currentLiveInfo;

    public final CurrentLiveInfo getCurrentLiveInfo() {
        return currentLiveInfo;
    }

    public static final class CurrentLiveInfo {
        private Long id;

        public final Long getId() {
            return id;
        }
    }

    public final JalvoVanTeaserInfo getTeaserInfo(BroadcastItem item) {
        return teasers == null ? null : teasers.get(item);
    }

    @Nullable
    public final Long getChannelId() {
        return channelId;
    }

    @Nullable
    public final String getChannelName() {
        return channelName;
    }

    @Nullable
    public final String getChannelUrl() {
        return channelUrl;
    }

    @Override
    public boolean isEnabled() {
        return loungeEnabled;
    }
}
