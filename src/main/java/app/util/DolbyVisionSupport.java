/*
 * Decides whether the device can play Dolby Vision and delivers the answer as an RxJava Single or
 * through a callback. Each check first asks HdrFormat about DOLBY_VISION and answers true at once.
 * Otherwise, when the DOLBY_DVA feature is enabled, it fetches device metadata, mapping a
 * non-empty string to true and any error to false; with the feature off it answers false. The
 * observe methods subscribe and wrap the subscription in a Cancelable, and the $default methods
 * fill omitted arguments chosen by a bit mask.
 */
package app.util;

import android.content.Context;
import android.os.Build;

import app.media.FeaturesKt;
import app.media.HdrFormat;
import app.media.PlayerFeature;
import app.player.Player;

import com.naver.prismplayer.api.OptionsV1;

import lorbetor.LorbeTorProvidersKt;
import lorbetor.MetaProvider;

import androidx.annotation.VisibleForTesting;

import io.reactivex.Single;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 돌비 비전 사용가능한 단말인지 체크
 * app.util.DolbyVisionSupport
 **/
public final class DolbyVisionSupport {

/**
 * The metadata lookup uses the given token and timeout; an empty metadata string yields false, as
 * does any error from the fetch.
 */
@VisibleForTesting
@NotNull
public static final Single<Boolean> isDolbyVisionSupported2(
        @NotNull Context context,
        @NotNull String modelName,
        @Nullable String token,
        long timeout) {
        if (HdrFormat.Companion.isSupported(HdrFormat.DOLBY_VISION)) {
            return Single.just(true);
        }
        return FeaturesKt.isFeatureSupported(PlayerFeature.DOLBY_DVA, PlayerFeature.featureSet.getEnabled())
                ? LorbeTorProvidersKt.fetchDeviceMeta(context, modelName, token, timeout)
                .map(NonEmptyStringMapper.INSTANCE)
                .onErrorReturn(ErrorToFalseMapper.INSTANCE)
                : Single.just(false);

}

/**
 * Same decision order as isDolbyVisionSupported2. Here the meta provider is built by
 * dvaPqProviderFactory for whatever LorbeTorPolicy is asked for.
 */
@NotNull
public static final Single<Boolean> isDvaSupported(
    @NotNull Context context,
    @NotNull String modelName,
    @NotNull Function1<? super OptionsV1.LorbeTorPolicy, ? extends MetaProvider> dvaPqProviderFactory) {
    if (HdrFormat.Companion.isSupported(HdrFormat.DOLBY_VISION)) {
        return Single.just(true);
    }
    return FeaturesKt.isFeatureSupported(PlayerFeature.DOLBY_DVA, PlayerFeature.featureSet.getEnabled())
            ? LorbeTorProvidersKt
            .fetchDeviceMetaWith(context, modelName, dvaPqProviderFactory)
            .map(DvaNonEmptyStringMapper.INSTANCE)
            .onErrorReturn(DvaErrorToFalseMapper.INSTANCE)
            : Single.just(false);
}

/**
* @param modelName for simple usage, use <code>android.os.Build.MODEL</code>
* @param token Pass null if there is none.
* */
@VisibleForTesting
@NotNull
public static final Cancelable observeDolbyVisionSupport(
        @NotNull Context context,
        @NotNull String modelName,
        @Nullable String token,
        long timeout,
        @NotNull Function1<? super Boolean, Unit> callback
) {
    // The Single passes through RxExtensionsKt.observeOnUi before subscribing, and the
    // subscription hands only success values to the callback.
    Disposable disposable = RxExtensionsKt.observeOnUi(
                                        isDolbyVisionSupported2(context, modelName, token, timeout))
                                        .subscribe(new CallbackConsumer(callback));
    return toCancellable(disposable);
}

@NotNull
public static final Cancelable observeDvaSupport(
        @NotNull Context context,
        @NotNull String modelName,
        @NotNull Function1<? super Boolean, Unit> callback)
{
        // Mask 4 keeps context and modelName as passed but replaces the null factory with one that
        // builds a LorbeTor provider from this context.
        Disposable disposable = RxExtensionsKt.observeOnUi(
                isDvaSupported$default(context, modelName, null, 4, null))
                .subscribe(new CallbackConsumer(callback));
        return toCancellable(disposable);
}

/**
 * Uses the device's own Build.MODEL as the model name.
 */
@NotNull
public static final Cancelable observeDeviceDolbyVisionSupport(
        @NotNull Context context,
        @NotNull Function1<? super Boolean, Unit> callback
) {
    return observeDvaSupport(context, Build.MODEL, callback);
}

// Fills in the defaults of isDvaSupported for every bit set in mask.
public static Single isDvaSupported$default(
        Context context,
        String modelName,
        Function1<? super OptionsV1.LorbeTorPolicy, ? extends MetaProvider> dvaPqProviderFactory,
        int mask,
        Object marker) {
    // Bit 1 defaults the context, bit 2 the model name and bit 4 the provider factory; for example
    // mask 5 keeps only the given modelName.
    if ((mask & 1) != 0) {
        context = Player.companion.getInstance().getContext();
    }
    if ((mask & 2) != 0) {
        modelName = Build.MODEL;
    }
    if ((mask & 4) != 0) {
        // The context default is applied before this point, so the factory captures the final
        // context; the effectively-final copy lets the lambda capture it.
        final Context providerContext = context;
        dvaPqProviderFactory = policy -> LorbeTorProvidersKt.createLorbeTorProvider(providerContext, policy);
    }
    return isDvaSupported(context, modelName, dvaPqProviderFactory);
}

@NotNull
private static final Cancelable toCancellable(@NotNull Disposable disposable) {
    return new Cancelable() {
        public void cancel() {
            // The isDisposed check makes any cancel call after the first do nothing.
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    };
}

public static Single isDolbyVisionSupported2$default(
        Context context,
        String modelName,
        String token,
        long timeout,
        int mask,
        Object marker) {
    // Only bits 4 and 8 are read: bit 4 sets token to null and bit 8 sets timeout to 0, so mask 12
    // calls with (context, modelName, null, 0); context and modelName always pass through.
    return isDolbyVisionSupported2(context, modelName, (mask & 4) != 0 ? null : token, (mask & 8) != 0 ? 0L : timeout);
}

public static Cancelable observeDolbyVisionSupport$default(
        Context context,
        String modelName,
        String token,
        long timeout,
        Function1 callback,
        int mask,
        Object marker) {
    // Uses the same bits as isDolbyVisionSupported2$default; callback always passes through.
    return observeDolbyVisionSupport(context, modelName, (mask & 4) != 0 ? null : token, (mask & 8) != 0 ? 0L : timeout, callback);
}

public static Cancelable observeDeviceDolbyVisionSupport$default(
        Context context,
        Function1 callback,
        int mask,
        Object marker) {
    // Bit 1 swaps the given context for the one held by the Player instance.
    return observeDeviceDolbyVisionSupport((mask & 1) != 0 ? Player.companion.getInstance().getContext() : context, callback);
}
}
