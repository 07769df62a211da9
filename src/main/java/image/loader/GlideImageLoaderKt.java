/*
 * Wraps Glide to load remote or resource images into views or bitmap targets, starting each
 * request with Glide.with on the given context or the view's context. Six of the nine loaders
 * build their options through createRequestOptions. It sets disk caching, placeholder and error
 * image, and can turn transformations off. Some loaders then add a center crop, rounded corners or
 * a fixed size taken from ImageSizeType. Each $default method is the Kotlin default-argument
 * bridge for the loader it names: a set bit in mask swaps in that parameter's default before
 * delegating.
 */
package image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import app.extensions.NumberExtKt;

import androidx.annotation.ColorRes;

import com.bumptech.glide.load.DataSource;

import logging.AppLogger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import go.AppResources;

import com.bumptech.glide.request.target.Target;

import kotlin.text.StringsKt;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import app.ui.util.ResourceUtil;

public final class GlideImageLoaderKt {
    private static final int DEFAULT_SIZE = 200;

    /**
     * Delivers the decoded bitmap to the caller's CustomTarget instead of a view, so the target's
     * callbacks decide what is shown and when.
     */
    public static final void loadBitmap(@Nullable String url, @NotNull Context context, @ColorRes @Nullable Integer placeholderRes, @DrawableRes @Nullable Integer errorRes, @NotNull CustomTarget<Bitmap> target) {
        Glide.with(context).asBitmap().load(url).into(target);
    }

    /**
     * Glide's option setters change this same RequestOptions instance, so their return values need
     * not be kept, and the CheckResult lint is suppressed.
     */
    @android.annotation.SuppressLint("CheckResult")
    @NotNull
    public static final RequestOptions createRequestOptions(@DrawableRes @Nullable Integer placeholderRes, @NotNull DiskCacheStrategy cacheStrategy, @DrawableRes @Nullable Integer errorRes, boolean extraOption) {
        RequestOptions diskCacheStrategy = new RequestOptions().diskCacheStrategy(cacheStrategy);
        // A null placeholder or error id leaves that option unset.
        if (placeholderRes != null) {
            diskCacheStrategy.placeholder(placeholderRes.intValue());
        }
        if (errorRes != null) {
            diskCacheStrategy.error(errorRes.intValue());
        }
        // When true, dontTransform clears the transformations on these options, so the loaders
        // that add crops or rounded corners pass false.
        if (extraOption) {
            diskCacheStrategy.dontTransform();
        }
        return diskCacheStrategy;
    }

    /**
     * Bit 1 sets the placeholder to AppResources.Placeholders.defaultImage, 2 sets the cache to
     * DiskCacheStrategy.RESOURCE, 4 makes the error id null, and 8 makes extraOption true.
     * loadImage passes 10 (bits 2 and 8), so it gets RESOURCE caching and dontTransform but keeps
     * its own placeholder and error ids.
     */
    public static RequestOptions createRequestOptions$default(Integer placeholderRes, DiskCacheStrategy cacheStrategy, Integer errorRes, boolean extraOption, int mask, Object obj) {
        if ((mask & 1) != 0) {
            placeholderRes = Integer.valueOf(AppResources.Placeholders.defaultImage);
        }
        if ((mask & 2) != 0) {
            cacheStrategy = DiskCacheStrategy.RESOURCE;
        }
        if ((mask & 4) != 0) {
            errorRes = null;
        }
        if ((mask & 8) != 0) {
            extraOption = true;
        }
        return createRequestOptions(placeholderRes, cacheStrategy, errorRes, extraOption);
    }

    public static final void loadImage(@NotNull ImageView imageView, @Nullable String url, @ColorRes @Nullable Integer placeholderRes, @DrawableRes @Nullable Integer errorRes, @Nullable RequestListener<Drawable> listener, boolean applyStrategy) {
        RequestBuilder<Drawable> load = Glide.with(imageView.getContext()).load(url);
        // Mask 10 replaces the false passed here with true, so these options call dontTransform,
        // and it replaces the null cache argument with RESOURCE.
        RequestOptions options = createRequestOptions$default(placeholderRes, null, errorRes, false, 10, null);
        // CENTER_INSIDE downsampling shrinks large sources while they are decoded. It is a decode
        // option, not a transformation, so dontTransform does not cancel it.
        if (applyStrategy) {
            options.downsample(DownsampleStrategy.CENTER_INSIDE);
        }
        // The listener may be null. When one is given, its return value decides whether Glide
        // still sets the result on the view.
        load.apply(options).transition(DrawableTransitionOptions.withCrossFade(200)).listener(listener).into(imageView);
    }

    /**
     * Bit 1 (url) has no default and changes nothing. Bit 2 clears the placeholder, 4 clears the
     * error id, 8 clears the listener, and 16 turns applyStrategy off.
     */
    public static void loadImage$default(ImageView imageView, String url, Integer placeholderRes, Integer errorRes, RequestListener listener, boolean applyStrategy, int mask, Object obj) {
        if ((mask & 2) != 0) {
            placeholderRes = null;
        }
        if ((mask & 4) != 0) {
            errorRes = null;
        }
        if ((mask & 8) != 0) {
            listener = null;
        }
        if ((mask & 16) != 0) {
            applyStrategy = false;
        }
        loadImage(imageView, url, placeholderRes, errorRes, listener, applyStrategy);
    }

    public static final void loadResizedBitmap(@NotNull ImageView imageView, @Nullable String url, @Nullable Integer placeholderRes, boolean crossFade, @Nullable ImageSizeType imageSizeType) {
        // A null or blank url is logged under the tag Glide and the view is left untouched, so it
        // keeps the image it showed before.
        if (url == null || StringsKt.isBlank(url)) {
            AppLogger.log$default(AppLogger.INSTANCE, "Glide", "loadGlideAsBitmap error > url:" + url, null, 4, null);
            return;
        }
        // Mask 6 gives RESOURCE caching and a null error id. extraOption stays false, so
        // dontTransform is not applied.
        RequestOptions options = createRequestOptions$default(placeholderRes, null, null, false, 6, null);
        RequestBuilder<Bitmap> apply = Glide.with(imageView.getContext()).asBitmap().load(url).apply(options);
        if (crossFade) {
            apply.transition(BitmapTransitionOptions.withCrossFade(200));
        }
        // The size is fixed only when both sides are positive. SQUARE_SMALL gives override(200,
        // 200), while FULL_WIDTH, with height -1, is skipped and the view's own size is used.
        if (imageSizeType != null && imageSizeType.getWidth() > 0 && imageSizeType.getHeight() > 0) {
            apply.override(imageSizeType.getWidth(), imageSizeType.getHeight());
        }
        apply.into(imageView);
    }

    /**
     * Bit 2 sets the placeholder to AppResources.Placeholders.defaultImage, 4 turns crossFade on,
     * and 8 drops the size override.
     */
    public static void loadResizedBitmap$default(ImageView imageView, String url, Integer placeholderRes, boolean crossFade, ImageSizeType imageSizeType, int mask, Object obj) {
        if ((mask & 2) != 0) {
            placeholderRes = Integer.valueOf(AppResources.Placeholders.defaultImage);
        }
        if ((mask & 4) != 0) {
            crossFade = true;
        }
        if ((mask & 8) != 0) {
            imageSizeType = null;
        }
        loadResizedBitmap(imageView, url, placeholderRes, crossFade, imageSizeType);
    }

    /**
     * A plain bitmap load with a 200 ms crossfade and no placeholder, error image or size
     * override.
     */
    public static final void loadThumbnail(@NotNull ImageView imageView, @NotNull String url) {
        Glide.with(imageView.getContext()).asBitmap().load(url).transition(BitmapTransitionOptions.withCrossFade(200)).into(imageView);
    }

    /**
     * The id is boxed so that Glide treats it as a drawable resource model rather than a url.
     */
    public static final void loadResourceImage(@NotNull ImageView imageView, @DrawableRes int resId) {
        Glide.with(imageView.getContext()).load(Integer.valueOf(resId)).into(imageView);
    }

    public static final void loadBitmapOnReady(@NotNull final ImageView imageView, @Nullable String url, @DrawableRes int placeholderRes, @NotNull DiskCacheStrategy cacheStrategy, @DrawableRes @Nullable Integer errorRes) {
        // dontAnimate is set on the options, and a crossfade transition is then added on the
        // builder. The listener's onResourceReady runs before the bitmap reaches the view and
        // first clears the view's current bitmap. Returning false in both callbacks lets Glide go
        // on to set the bitmap, or the error image on failure.
        Glide.with(imageView.getContext()).asBitmap().load(url).apply(createRequestOptions(Integer.valueOf(placeholderRes), cacheStrategy, errorRes, false).dontAnimate()).transition(BitmapTransitionOptions.withCrossFade(200)).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(@Nullable Bitmap resource, @Nullable Object model, @Nullable Target<Bitmap> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                imageView.setImageBitmap(null);
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }
        }).into(imageView);
    }

    /**
     * Bit 2 uses AppResources.Images.defaultError as the placeholder, 4 gives RESOURCE caching,
     * and 8 clears the error id.
     */
    public static void loadBitmapOnReady$default(ImageView imageView, String url, int placeholderRes, DiskCacheStrategy cacheStrategy, Integer errorRes, int mask, Object obj) {
        if ((mask & 2) != 0) {
            placeholderRes = AppResources.Images.defaultError;
        }
        if ((mask & 4) != 0) {
            cacheStrategy = DiskCacheStrategy.RESOURCE;
        }
        if ((mask & 8) != 0) {
            errorRes = null;
        }
        loadBitmapOnReady(imageView, url, placeholderRes, cacheStrategy, errorRes);
    }

    public static final void loadCenterCroppedRoundedImage(@NotNull ImageView imageView, @Nullable String url, int radiusDp, @DrawableRes @Nullable Integer errorRes, @Nullable RequestListener<Bitmap> listener, @ColorRes @Nullable Integer placeholderRes) {
        // A null or blank url returns silently, with no log and no change to the view.
        if (!(url == null || StringsKt.isBlank(url))) {
            RequestBuilder<Bitmap> load = Glide.with(imageView.getContext()).asBitmap().load(url);
            // DATA caches the fetched source bytes rather than the transformed result, so requests
            // with other sizes or radii can reuse the download.
            DiskCacheStrategy cacheStrategy = DiskCacheStrategy.DATA;
            RequestOptions options = createRequestOptions(placeholderRes, cacheStrategy, errorRes, false);
            CenterCrop centerCrop = new CenterCrop();
            RoundedCorners roundedCorners = new RoundedCorners(NumberExtKt.intDpToPx(radiusDp));
            // The crop runs before the rounding, so the corners are cut on the cropped bitmap; in
            // the reverse order the crop could trim the rounded corners away. The radius is
            // converted with NumberExtKt.intDpToPx, while the other two rounded loaders use
            // ResourceUtil.dpToPx.
            RequestBuilder<Bitmap> requestBuilder = load.apply(options.transform(centerCrop, roundedCorners));
            BitmapTransitionOptions transitionOptions = BitmapTransitionOptions.withCrossFade(200);
            requestBuilder.transition(transitionOptions).listener(listener).into(imageView);
        }
    }

    public static void loadCenterCroppedRoundedImage$default(ImageView imageView, String url, int radiusDp, Integer errorRes, RequestListener listener, Integer placeholderRes, int mask, Object obj) {
        if ((mask & 4) != 0) {
            errorRes = null;
        }
        if ((mask & 8) != 0) {
            listener = null;
        }
        if ((mask & 16) != 0) {
            placeholderRes = null;
        }
        loadCenterCroppedRoundedImage(imageView, url, radiusDp, errorRes, listener, placeholderRes);
    }

    public static final void loadImageWithCornerType(@NotNull ImageView imageView, @Nullable String url, int radiusDp, @NotNull CornerType cornerType, @DrawableRes @Nullable Integer errorRes, @Nullable RequestListener<Bitmap> listener, @ColorRes @Nullable Integer placeholderRes) {
        // Unlike loadCenterCroppedRoundedImage, this loader has no blank-url check, so a null or
        // blank url goes straight to Glide.
        RequestBuilder<Bitmap> load = Glide.with(imageView.getContext()).asBitmap().load(url);
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.DATA;
        RequestOptions options = createRequestOptions(placeholderRes, cacheStrategy, errorRes, false);
        CenterCrop centerCrop = new CenterCrop();
        // Takes the radius in pixels, a margin of 0 and cornerType, which picks the corners to
        // round. It runs after CenterCrop, as in loadCenterCroppedRoundedImage.
        RoundedCornersTransformation roundedCornerTransform = new RoundedCornersTransformation(ResourceUtil.dpToPx(radiusDp), 0, cornerType);
        RequestBuilder<Bitmap> requestBuilder = load.apply(options.transform(centerCrop, roundedCornerTransform));
        BitmapTransitionOptions transitionOptions = BitmapTransitionOptions.withCrossFade(200);
        requestBuilder.transition(transitionOptions).listener(listener).into(imageView);
    }

    /**
     * Bit 4 rounds all corners with CornerType.ALL, 8 clears the error id, 16 clears the listener,
     * and 32 clears the placeholder.
     */
    public static void loadImageWithCornerType$default(ImageView imageView, String url, int radiusDp, CornerType cornerType, Integer errorRes, RequestListener listener, Integer placeholderRes, int mask, Object obj) {
        if ((mask & 4) != 0) {
            cornerType = CornerType.ALL;
        }
        if ((mask & 8) != 0) {
            errorRes = null;
        }
        if ((mask & 16) != 0) {
            listener = null;
        }
        if ((mask & 32) != 0) {
            placeholderRes = null;
        }
        loadImageWithCornerType(imageView, url, radiusDp, cornerType, errorRes, listener, placeholderRes);
    }

    /**
     * Has no crop step, so the corners are rounded on the bitmap as decoded. Like
     * loadImageWithCornerType, it has no blank-url check.
     */
    public static final void loadRoundedImage(@NotNull ImageView imageView, @Nullable String url, int radiusDp, @DrawableRes @Nullable Integer errorRes, @Nullable RequestListener<Bitmap> listener, @ColorRes @Nullable Integer placeholderRes) {
        RequestBuilder<Bitmap> load = Glide.with(imageView.getContext()).asBitmap().load(url);
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.DATA;
        RequestOptions options = createRequestOptions(placeholderRes, cacheStrategy, errorRes, false);
        RoundedCorners roundedCorners = new RoundedCorners(ResourceUtil.dpToPx(radiusDp));
        RequestBuilder<Bitmap> requestBuilder = load.apply(options.transform(roundedCorners));
        BitmapTransitionOptions transitionOptions = BitmapTransitionOptions.withCrossFade(200);
        requestBuilder.transition(transitionOptions).listener(listener).into(imageView);
    }

    /**
     * Bit 4 clears the error id, 8 clears the listener, and 16 clears the placeholder; radiusDp
     * has no default.
     */
    public static void loadRoundedImage$default(ImageView imageView, String url, int radiusDp, Integer errorRes, RequestListener listener, Integer placeholderRes, int mask, Object obj) {
        if ((mask & 4) != 0) {
            errorRes = null;
        }
        if ((mask & 8) != 0) {
            listener = null;
        }
        if ((mask & 16) != 0) {
            placeholderRes = null;
        }
        loadRoundedImage(imageView, url, radiusDp, errorRes, listener, placeholderRes);
    }

    /**
     * Bit 2 clears the placeholder and bit 4 clears the error id before delegating.
     */
    public static void loadBitmap$default(String url, Context context, Integer placeholderRes, Integer errorRes, CustomTarget target, int mask, Object obj) {
        if ((mask & 2) != 0) {
            placeholderRes = null;
        }
        if ((mask & 4) != 0) {
            errorRes = null;
        }
        loadBitmap(url, context, placeholderRes, errorRes, target);
    }
}
