/*
 * Describes how a modal web view's header is laid out, as a closed family of six nested
 * subclasses. Each subclass stores, in final fields, a minimum and maximum ratio, bottom and top
 * margins, a text color and a full-screen flag. Some also store a title, a subtitle, an image
 * resource or a dismissible flag. The final getters on the base class branch on the concrete
 * subclass to derive padding, title, subtitle and image, so callers never need to cast. Each
 * subclass has a bit-mask constructor that fills unset arguments with defaults, several read from
 * CalreDexViewerSdkUiConfigsManager, and Companion.create picks DefaultHeaderType or
 * TitleHeaderType from CalreDexViewerSdkConfigsManager on each call.
 */
package app.braderia;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager;

import go.AppResources;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class HeaderType {

    /**
     * Private, so only the nested classes in this file can extend HeaderType. The instanceof
     * chains in the getters below rely on that closed set of six, so a seventh kind needs a branch
     * in each of them.
     */
    private HeaderType() {
    }

    /**
     * Each of the six abstract values is backed by a final field in every subclass and set once in
     * its constructor. Defaults taken from the UI config manager are therefore read at
     * construction and do not follow later config changes.
     */
    public abstract float getMinRatio();

    public abstract float getMaxRatio();

    public abstract int getBottomMargin();

    public abstract int getTextColor();

    public abstract boolean isFullScreen();

    public abstract int getTopMargin();

    /**
     * Icon and transparent headers get 20 and the other four kinds get 0; for example a
     * MinimalHeaderType returns 0 and an IconHeaderType returns 20.
     */
    public final int getHeaderPadding() {
        if (this instanceof DefaultHeaderType || this instanceof TitleHeaderType
                || this instanceof MinimalHeaderType || this instanceof CloseHeaderType) {
            return 0;
        } else if (this instanceof IconHeaderType || this instanceof TransparentHeaderType) {
            return 20;
        }
        // Reached only when the receiver matches none of the kinds above, which cannot happen with
        // the six nested kinds that exist; a new kind left out of both branches makes this throw
        // at run time.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Close, Transparent and Minimal headers have no title and return null. The other three kinds
     * return a stored string, which may itself be null.
     */
    @Nullable
    public final String getTitle() {
        if (this instanceof CloseHeaderType || this instanceof TransparentHeaderType
                || this instanceof MinimalHeaderType) {
            return null;
        } else if (this instanceof TitleHeaderType) {
            return ((TitleHeaderType) this).getHeaderTitle();
        } else if (this instanceof IconHeaderType) {
            // An icon header has no separate title field, so its subtitle is reported here as the
            // title, while getSubtitle still returns null for it.
            return ((IconHeaderType) this).getHeaderSubtitle();
        } else if (this instanceof DefaultHeaderType) {
            return ((DefaultHeaderType) this).getHeaderTitle();
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Transparent, icon and close headers return their own stored image resource, and Default,
     * Title and Minimal headers fall back to AppResources.ImageIds.defaultHeaderImage. Unlike the
     * instanceof getters above, this one never throws.
     */
    public final int getHeaderImageResource() {
        return this instanceof TransparentHeaderType ? ((TransparentHeaderType) this).getImageResource()
                : this instanceof IconHeaderType ? ((IconHeaderType) this).getImageResource()
                : this instanceof CloseHeaderType ? ((CloseHeaderType) this).getImageResource()
                : AppResources.ImageIds.defaultHeaderImage;
    }

    /**
     * Only DefaultHeaderType carries a subtitle here. Every other kind returns null, including
     * IconHeaderType, whose subtitle serves as its title.
     */
    @Nullable
    public final String getSubtitle() {
        return this instanceof DefaultHeaderType ? ((DefaultHeaderType) this).getHeaderSubtitle() : null;
    }

    /**
     * A TransparentHeaderType returns 20 here and also 20 from getHeaderPadding; every other kind
     * returns 0.
     */
    public final int getTransparentHeaderPadding() {
        return this instanceof TransparentHeaderType ? 20 : 0;
    }

    /**
     * Header with no title and no image of its own: getTitle returns null and
     * getHeaderImageResource falls back to the default image. It takes six arguments, so its masks
     * use bits 1 to 0x20.
     */
    public static final class MinimalHeaderType extends HeaderType {

        private final float minRatio;
        private final float maxRatio;
        private final int bottomMargin;
        private final int textColor;
        private final boolean fullScreen;
        private final int topMargin;

        /**
         * 63 sets all six mask bits, so each zero argument is replaced: ratios 0.52 and 0.98,
         * bottomMargin and textColor from the config pair, topMargin from
         * AppResources.ResourceIds.defaultHeaderIcon and fullScreen false.
         */
        public MinimalHeaderType() {
            this(0f, 0f, 0, 0,
                    0, false, 63, null);
        }

        // arguments whose bit is set in mask take their default value
        public MinimalHeaderType(
                float minRatio,
                float maxRatio,
                int bottomMargin,
                int textColor,
                int topMargin,
                boolean fullScreen,
                int mask,
                DefaultConstructorMarker marker) {
            // Bits follow argument order: 1 minRatio, 2 maxRatio, 4 bottomMargin, 8 textColor,
            // 0x10 topMargin, 0x20 fullScreen. With mask 3 the caller's margins, color and flag
            // are kept and only the ratios become 0.52 and 0.98. The bottomMargin and textColor
            // defaults are the first and second values of getWebModalNavigationIndicator(), each
            // cast to Number and converted with intValue, so both values must be numbers.
            this(
                    ((mask & 1) != 0) ? 0.52f : minRatio,
                    ((mask & 2) != 0) ? 0.98f : maxRatio,
                    ((mask & 4) != 0)
                            ? ((Number) CalreDexViewerSdkUiConfigsManager.INSTANCE.getWebModalNavigationIndicator().getFirst()).intValue()
                            : bottomMargin,
                    ((mask & 8) != 0)
                            ? ((Number) CalreDexViewerSdkUiConfigsManager.INSTANCE.getWebModalNavigationIndicator().getSecond()).intValue()
                            : textColor,
                    ((mask & 0x10) != 0) ? AppResources.ResourceIds.defaultHeaderIcon : topMargin,
                    ((mask & 0x20) != 0) ? false : fullScreen
            );
        }

        /**
         * Stores the values as given, with no range check; every other constructor of this class
         * ends here.
         */
        public MinimalHeaderType(
                float minRatio,
                float maxRatio,
                int bottomMargin,
                int textColor,
                int topMargin,
                boolean fullScreen) {
            super();
            this.minRatio = minRatio;
            this.maxRatio = maxRatio;
            this.bottomMargin = bottomMargin;
            this.textColor = textColor;
            this.topMargin = topMargin;
            this.fullScreen = fullScreen;
        }

        @Override
        public float getMinRatio() {
            return minRatio;
        }

        @Override
        public float getMaxRatio() {
            return maxRatio;
        }

        @Override
        public int getBottomMargin() {
            return bottomMargin;
        }

        @Override
        public int getTextColor() {
            return textColor;
        }

        @Override
        public int getTopMargin() {
            return topMargin;
        }

        @Override
        public boolean isFullScreen() {
            return fullScreen;
        }
    }

    /**
     * Header that shows a stored title with the default image; getSubtitle returns null for it.
     * Its masks use seven bits, bit 1 being the title.
     */
    public static final class TitleHeaderType extends HeaderType {

        @Nullable
        private final String title;
        private final float minRatio;
        private final float maxRatio;
        private final int bottomMargin;
        private final int textColor;
        private final boolean fullScreen;
        private final int topMargin;

        public TitleHeaderType() {
            // 127 sets all seven bits: title null, ratios 0.52 and 0.98, bottomMargin and
            // textColor from the config pair, topMargin from defaultHeaderIcon and fullScreen
            // false.
            this(null, 0f, 0f, 0, 0,
                    0, false, 127, null);
        }

        // arguments whose bit is set in mask take their default value
        public TitleHeaderType(
                String title,
                float minRatio,
                float maxRatio,
                int bottomMargin,
                int textColor,
                int topMargin,
                boolean fullScreen,
                int mask,
                DefaultConstructorMarker marker) {
            // Bit 1 nulls the title and moves every other bit up one place compared with
            // MinimalHeaderType: 2 minRatio, 4 maxRatio, 8 bottomMargin, 0x10 textColor, 0x20
            // topMargin, 0x40 fullScreen.
            this(
                    ((mask & 1) != 0) ? null : title,
                    ((mask & 2) != 0) ? 0.52f : minRatio,
                    ((mask & 4) != 0) ? 0.98f : maxRatio,
                    ((mask & 8) != 0)
                            ? ((Number) CalreDexViewerSdkUiConfigsManager.INSTANCE.getWebModalNavigationIndicator().getFirst()).intValue()
                            : bottomMargin,
                    ((mask & 0x10) != 0)
                            ? ((Number) CalreDexViewerSdkUiConfigsManager.INSTANCE.getWebModalNavigationIndicator().getSecond()).intValue()
                            : textColor,
                    ((mask & 0x20) != 0) ? AppResources.ResourceIds.defaultHeaderIcon : topMargin,
                    ((mask & 0x40) != 0) ? false : fullScreen
            );
        }

        /**
         * The FloatRange annotation documents maxRatio as 0.5 to 0.99, which the 0.98 default
         * meets. It is a lint hint only, and the constructor itself does not check the value.
         */
        public TitleHeaderType(
                @Nullable String title,
                float minRatio,
                @androidx.annotation.FloatRange(from = 0.5, to = 0.99) float maxRatio,
                int bottomMargin,
                int textColor,
                int topMargin,
                boolean fullScreen) {
            super();
            this.title = title;
            this.minRatio = minRatio;
            this.maxRatio = maxRatio;
            this.bottomMargin = bottomMargin;
            this.textColor = textColor;
            this.topMargin = topMargin;
            this.fullScreen = fullScreen;
        }

        @Nullable
        public final String getHeaderTitle() {
            return title;
        }

        @Override
        public float getMinRatio() {
            return minRatio;
        }

        @Override
        public float getMaxRatio() {
            return maxRatio;
        }

        @Override
        public int getBottomMargin() {
            return bottomMargin;
        }

        @Override
        public int getTextColor() {
            return textColor;
        }

        @Override
        public int getTopMargin() {
            return topMargin;
        }

        @Override
        public boolean isFullScreen() {
            return fullScreen;
        }
    }

    /**
     * Header with its own image and a subtitle that getTitle reports as the title;
     * getHeaderPadding gives it 20. Its masks use eight bits.
     */
    public static final class IconHeaderType extends HeaderType {

        private final int imageResource;
        @Nullable
        private final String subtitle;
        private final float minRatio;
        private final float maxRatio;
        private final int bottomMargin;
        private final int textColor;
        private final boolean fullScreen;
        private final int topMargin;

        public IconHeaderType() {
            // 255 sets all eight bits: image AppResources.ImageIds.defaultHeaderImage, subtitle
            // null, ratios 0.52 and 1.0, bottomMargin and textColor from the config pair,
            // topMargin from AppResources.ResourceIds.fullHeaderIcon and fullScreen false.
            this(0, null, 0f, 0f, 0,
                    0, 0, false, 255, null);
        }

        // arguments whose bit is set in mask take their default value
        public IconHeaderType(
                int imageResource,
                String subtitle,
                float minRatio,
                float maxRatio,
                int bottomMargin,
                int textColor,
                int topMargin,
                boolean fullScreen,
                int mask,
                DefaultConstructorMarker marker) {
            // Bits: 1 image, 2 subtitle, 4 minRatio, 8 maxRatio, 0x10 bottomMargin, 0x20
            // textColor, 0x40 topMargin, 0x80 fullScreen. Unlike the title and default kinds, the
            // maxRatio default here is 1.0 and the topMargin default comes from fullHeaderIcon.
            this(
                    ((mask & 1) != 0) ? AppResources.ImageIds.defaultHeaderImage : imageResource,
                    ((mask & 2) != 0) ? null : subtitle,
                    ((mask & 4) != 0) ? 0.52f : minRatio,
                    ((mask & 8) != 0) ? 1.0f : maxRatio,
                    ((mask & 0x10) != 0)
                            ? ((Number) CalreDexViewerSdkUiConfigsManager.INSTANCE.getWebModalNavigationIndicator().getFirst()).intValue()
                            : bottomMargin,
                    ((mask & 0x20) != 0)
                            ? ((Number) CalreDexViewerSdkUiConfigsManager.INSTANCE.getWebModalNavigationIndicator().getSecond()).intValue()
                            : textColor,
                    ((mask & 0x40) != 0) ? AppResources.ResourceIds.fullHeaderIcon : topMargin,
                    ((mask & 0x80) != 0) ? false : fullScreen
            );
        }

        /**
         * The stored imageResource is what getHeaderImageResource returns for this kind.
         */
        public IconHeaderType(
                @androidx.annotation.ColorRes int imageResource,
                @Nullable String subtitle,
                float minRatio,
                float maxRatio,
                int bottomMargin,
                int textColor,
                int topMargin,
                boolean fullScreen) {
            super();
            this.imageResource = imageResource;
            this.subtitle = subtitle;
            this.minRatio = minRatio;
            this.maxRatio = maxRatio;
            this.bottomMargin = bottomMargin;
            this.textColor = textColor;
            this.topMargin = topMargin;
            this.fullScreen = fullScreen;
        }

        public final int getImageResource() {
            return imageResource;
        }

        @Nullable
        public final String getHeaderSubtitle() {
            return subtitle;
        }

        @Override
        public float getMinRatio() {
            return minRatio;
        }

        @Override
        public float getMaxRatio() {
            return maxRatio;
        }

        @Override
        public int getBottomMargin() {
            return bottomMargin;
        }

        @Override
        public int getTextColor() {
            return textColor;
        }

        @Override
        public int getTopMargin() {
            return topMargin;
        }

        @Override
        public boolean isFullScreen() {
            return fullScreen;
        }
    }

    /**
     * Header with its own image and a dismissible flag but no title. It is the only kind that gets
     * 20 from getTransparentHeaderPadding, on top of 20 from getHeaderPadding.
     */
    public static final class TransparentHeaderType extends HeaderType {

        private final int imageResource;
        /**
         * Only stored and returned by isDismissible; none of the base-class getters read it.
         */
        private final boolean dismissible;
        private final float minRatio;
        private final float maxRatio;
        private final int bottomMargin;
        private final boolean fullScreen;
        private final int textColor;
        private final int topMargin;

        public TransparentHeaderType() {
            // 255 sets all eight bits and gives the same defaults as IconHeaderType's no-argument
            // constructor, with dismissible false in place of a null subtitle.
            this(0, false, 0f, 0f,
                    0, 0, 0, false, 255, null);
        }

        // arguments whose bit is set in mask take their default value
        public TransparentHeaderType(
                int imageResource,
                boolean dismissible,
                float minRatio,
                float maxRatio,
                int bottomMargin,
                int textColor,
                int topMargin,
                boolean fullScreen,
                int mask,
                DefaultConstructorMarker marker) {
            // Same bit layout as IconHeaderType, with bit 2 for dismissible. The last test uses ==
            // 0 with its branches swapped, which picks the same value as the != 0 form elsewhere:
            // with 0x80 set, fullScreen is false.
            this(
                    ((mask & 1) != 0) ? AppResources.ImageIds.defaultHeaderImage : imageResource,
                    ((mask & 2) != 0) ? false : dismissible,
                    ((mask & 4) != 0) ? 0.52f : minRatio,
                    ((mask & 8) != 0) ? 1.0f : maxRatio,
                    ((mask & 0x10) != 0)
                            ? ((Number) CalreDexViewerSdkUiConfigsManager.INSTANCE.getWebModalNavigationIndicator().getFirst()).intValue()
                            : bottomMargin,
                    ((mask & 0x20) != 0)
                            ? ((Number) CalreDexViewerSdkUiConfigsManager.INSTANCE.getWebModalNavigationIndicator().getSecond()).intValue()
                            : textColor,
                    ((mask & 0x40) != 0) ? AppResources.ResourceIds.fullHeaderIcon : topMargin,
                    ((mask & 0x80) == 0) ? fullScreen : false
            );
        }

        public TransparentHeaderType(
                @androidx.annotation.ColorRes int imageResource,
                boolean dismissible,
                float minRatio,
                float maxRatio,
                int bottomMargin,
                int textColor,
                int topMargin,
                boolean fullScreen) {
            super();
            this.imageResource = imageResource;
            this.dismissible = dismissible;
            this.minRatio = minRatio;
            this.maxRatio = maxRatio;
            this.bottomMargin = bottomMargin;
            this.textColor = textColor;
            this.topMargin = topMargin;
            this.fullScreen = fullScreen;
        }

        public final int getImageResource() {
            return imageResource;
        }

        public final boolean isDismissible() {
            return dismissible;
        }

        @Override
        public float getMinRatio() {
            return minRatio;
        }

        @Override
        public float getMaxRatio() {
            return maxRatio;
        }

        @Override
        public int getBottomMargin() {
            return bottomMargin;
        }

        @Override
        public int getTextColor() {
            return textColor;
        }

        @Override
        public int getTopMargin() {
            return topMargin;
        }

        @Override
        public boolean isFullScreen() {
            return fullScreen;
        }
    }

    /**
     * Header with both a title and a subtitle, the only kind for which getSubtitle can return
     * non-null. Companion.create builds this kind when the SDK config asks for the default header
     * type.
     */
    public static final class DefaultHeaderType extends HeaderType {

        @Nullable
        private final String title;
        @Nullable
        private final String subtitle;
        private final float minRatio;
        private final float maxRatio;
        private final int bottomMargin;
        private final int textColor;
        private final int topMargin;
        private final boolean fullScreen;

        public DefaultHeaderType() {
            // 255 sets all eight bits: title and subtitle null, ratios 0.52 and 0.98, bottomMargin
            // and textColor from the config pair, topMargin from defaultHeaderIcon and fullScreen
            // false.
            this(null, null, 0f, 0f, 0,
                    0, 0, false, 255, null);
        }

        // arguments whose bit is set in mask take their default value
        public DefaultHeaderType(
                String title,
                String subtitle,
                float minRatio,
                float maxRatio,
                int bottomMargin,
                int textColor,
                int topMargin,
                boolean fullScreen,
                int mask,
                DefaultConstructorMarker marker) {
            // Bits: 1 title, 2 subtitle, 4 minRatio, 8 maxRatio, 0x10 bottomMargin, 0x20
            // textColor, 0x40 topMargin, 0x80 fullScreen. The subtitle test uses == 0 with swapped
            // branches, so a set bit 2 still means null.
            this(
                    ((mask & 1) != 0) ? null : title,
                    ((mask & 2) == 0) ? subtitle : null,
                    ((mask & 4) != 0) ? 0.52f : minRatio,
                    ((mask & 8) != 0) ? 0.98f : maxRatio,
                    ((mask & 0x10) != 0)
                            ? ((Number) CalreDexViewerSdkUiConfigsManager.INSTANCE.getWebModalNavigationIndicator().getFirst()).intValue()
                            : bottomMargin,
                    ((mask & 0x20) != 0)
                            ? ((Number) CalreDexViewerSdkUiConfigsManager.INSTANCE.getWebModalNavigationIndicator().getSecond()).intValue()
                            : textColor,
                    ((mask & 0x40) != 0) ? AppResources.ResourceIds.defaultHeaderIcon : topMargin,
                    ((mask & 0x80) != 0) ? false : fullScreen
            );
        }

        /**
         * As in TitleHeaderType, maxRatio carries a 0.5 to 0.99 FloatRange hint, which the 0.98
         * default meets.
         */
        public DefaultHeaderType(
                @Nullable String title,
                @Nullable String subtitle,
                float minRatio,
                @androidx.annotation.FloatRange(from = 0.5, to = 0.99) float maxRatio,
                int bottomMargin,
                int textColor,
                int topMargin,
                boolean fullScreen) {
            super();
            this.title = title;
            this.subtitle = subtitle;
            this.minRatio = minRatio;
            this.maxRatio = maxRatio;
            this.bottomMargin = bottomMargin;
            this.textColor = textColor;
            this.topMargin = topMargin;
            this.fullScreen = fullScreen;
        }

        @Nullable
        public final String getHeaderTitle() {
            return title;
        }

        @Nullable
        public final String getHeaderSubtitle() {
            return subtitle;
        }

        @Override
        public float getMinRatio() {
            return minRatio;
        }

        @Override
        public float getMaxRatio() {
            return maxRatio;
        }

        @Override
        public int getBottomMargin() {
            return bottomMargin;
        }

        @Override
        public int getTextColor() {
            return textColor;
        }

        @Override
        public int getTopMargin() {
            return topMargin;
        }

        @Override
        public boolean isFullScreen() {
            return fullScreen;
        }
    }

    /**
     * Header with its own image and no title. Unlike the icon and transparent kinds, it gets 0
     * from getHeaderPadding. Its masks use seven bits.
     */
    public static final class CloseHeaderType extends HeaderType {

        private final int imageResource;
        private final float minRatio;
        private final float maxRatio;
        private final int bottomMargin;
        private final int textColor;
        private final boolean fullScreen;
        private final int topMargin;

        public CloseHeaderType() {
            // 127 sets all seven bits: default image, ratios 0.52 and 1.0, bottomMargin and
            // textColor from the config pair, topMargin from fullHeaderIcon and fullScreen false.
            this(0, 0f, 0f,
                    0, 0, 0, false, 127, null);
        }

        // arguments whose bit is set in mask take their default value
        public CloseHeaderType(
                int imageResource,
                float minRatio,
                float maxRatio,
                int bottomMargin,
                int textColor,
                int topMargin,
                boolean fullScreen,
                int mask,
                DefaultConstructorMarker marker) {
            // Bits: 1 image, 2 minRatio, 4 maxRatio, 8 bottomMargin, 0x10 textColor, 0x20
            // topMargin, 0x40 fullScreen.
            this(
                    ((mask & 1) != 0) ? AppResources.ImageIds.defaultHeaderImage : imageResource,
                    ((mask & 2) != 0) ? 0.52f : minRatio,
                    ((mask & 4) != 0) ? 1.0f : maxRatio,
                    ((mask & 8) != 0)
                            ? ((Number) CalreDexViewerSdkUiConfigsManager.INSTANCE.getWebModalNavigationIndicator().getFirst()).intValue()
                            : bottomMargin,
                    ((mask & 0x10) != 0)
                            ? ((Number) CalreDexViewerSdkUiConfigsManager.INSTANCE.getWebModalNavigationIndicator().getSecond()).intValue()
                            : textColor,
                    ((mask & 0x20) != 0) ? AppResources.ResourceIds.fullHeaderIcon : topMargin,
                    ((mask & 0x40) != 0) ? false : fullScreen
            );
        }

        public CloseHeaderType(
                @androidx.annotation.ColorRes int imageResource,
                float minRatio,
                float maxRatio,
                int bottomMargin,
                int textColor,
                int topMargin,
                boolean fullScreen) {
            super();
            this.imageResource = imageResource;
            this.minRatio = minRatio;
            this.maxRatio = maxRatio;
            this.bottomMargin = bottomMargin;
            this.textColor = textColor;
            this.topMargin = topMargin;
            this.fullScreen = fullScreen;
        }

        public final int getImageResource() {
            return imageResource;
        }

        @Override
        public float getMinRatio() {
            return minRatio;
        }

        @Override
        public float getMaxRatio() {
            return maxRatio;
        }

        @Override
        public int getBottomMargin() {
            return bottomMargin;
        }

        @Override
        public int getTextColor() {
            return textColor;
        }

        @Override
        public int getTopMargin() {
            return topMargin;
        }

        @Override
        public boolean isFullScreen() {
            return fullScreen;
        }
    }

    /**
     * Single shared instance through which Java code reaches create and the mask helpers; its
     * constructor is private, so no other instance exists.
     */
    @NotNull
    public static final Companion Companion = new Companion();

    /** The header of a modal whose caller names none (BradeRiaDialogFragment): Companion.create with no title. */
    @NotNull
    public static HeaderType defaultHeader() {
        // The kind returned depends on CalreDexViewerSdkConfigsManager at the moment of the call,
        // so two calls can give different kinds if that setting changes in between.
        return Companion.create(null, null);
    }

    /**
     * The header of a modal that opens page [url] (the live view model's home page): no file tells how an address
     * picks a header, so it is the modal's default header (Companion.create with no title).
     */
    public static HeaderType fromUrl(@Nullable String url) {
        return Companion.create(null, null);
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Builds a new header on every call; its kind follows isModalWebViewDefaultHeaderType.
         */
        @NotNull
        public final HeaderType create(@Nullable String title, @Nullable String subtitle) {
            // Read on every call and not cached, so a config change is seen by the next header
            // created.
            final boolean isDefaultHeaderType = CalreDexViewerSdkConfigsManager.INSTANCE.isModalWebViewDefaultHeaderType();
            // 252 is 0xFC: bits 1 and 2 are clear, so title and subtitle are kept. Bits 4 to 0x80
            // are set, giving ratios 0.52 and 0.98, bottomMargin and textColor from the config,
            // the defaultHeaderIcon top margin and fullScreen false. The TitleHeaderType branch
            // uses 127 with every bit set, so the title and subtitle passed in are not used and
            // its title is null.
            return isDefaultHeaderType ? new DefaultHeaderType(title, subtitle, 0f, 0f,
                    0, 0, 0, false, 252, null)
                    : new TitleHeaderType(null, 0f, 0f,
                    0, 0, 0, false, 127, null);
        }

        /** [HeaderType.fromUrl] in its Kotlin default-argument form (the report presenter's call; bit 2 defaults the second argument). */
        public static HeaderType fromUrl$default(Companion companion, String url, String title, int mask, Object marker) {
            // Returns fromUrl(url) whatever the title and mask are.
            return HeaderType.fromUrl(url);
        }

        /** [createDefault] under the Kotlin default-argument name its Java callers use. */
        public static HeaderType create$default(Companion companion, String title, String subtitle, int mask, Object marker) {
            return createDefault(companion, title, subtitle, mask, marker);
        }

        // arguments whose bit is set in mask are replaced by null
        public static HeaderType createDefault(
                Companion companion,
                String title,
                String subtitle,
                int mask,
                Object object) {
            // Bit 1 nulls the title and bit 2 the subtitle. For example, mask 2 with title "Live"
            // calls create("Live", null), and mask 3 gives the same result as defaultHeader().
            return companion.create(((mask & 1) != 0) ? null : title, ((mask & 2) != 0) ? null : subtitle);
        }
    }
}
