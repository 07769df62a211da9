/*
 * Builds lists of schema rules for an ApiVersion and StabilityLevel. Each of the four public
 * collect methods takes a SchemaSource whose getters produce the rules, rejects versions below the
 * minimum supported one, picks a version-specific list of key/factory pairs, and sends every pair
 * through createIfApplicable. A rule is kept only when its key admits the stability level and its
 * minimum and maximum versions cover the version. Factories are lambdas, so a source getter runs
 * only for a pair that passes both checks. Primary and secondary collection replace the caller's
 * stability with UNIQUE for V_1, while version and tertiary collection keep the caller's level.
 */
package app.compat;

import java.util.ArrayList;
import java.util.List;

import app.fingerprint.FingerprintApi.ApiVersion;

import app.rules.AnalyticsEventListener;
import app.rules.AppChecker;
import app.rules.Attributes;
import app.rules.BaseScanner;
import app.rules.BroadcastItem;
import app.rules.Builder;
import app.rules.Bundle;
import app.rules.Cache;
import app.rules.Catalog;
import app.rules.Check;
import app.rules.CheckResult;
import app.rules.Clock;
import app.rules.CodecMapper;
import app.rules.Config;
import app.rules.ContentProtection;
import app.rules.CoroutineUtils;
import app.rules.Decryptor;
import app.rules.ErrorType;
import app.rules.ErrorUtils;
import app.rules.EventSnippet;
import app.rules.Fallback;
import app.rules.FileChecker;
import app.rules.FlickingDirection;
import app.rules.GroupUtil;
import app.rules.Holder;
import app.rules.Lambda;
import app.rules.LiveResult;
import app.rules.MapSerializable;
import app.rules.MediaFormat2;
import app.rules.Metadata;
import app.rules.NetworkType;
import app.rules.Notifier;
import app.rules.OverlayPanelBinding;
import app.rules.PlayMode;
import app.rules.ProductItem;
import app.rules.Profile;
import app.rules.Provider;
import app.rules.Router;
import app.rules.Sampler;
import app.rules.Scheduler;
import app.rules.SchemaRule;
import app.rules.SchemaRule.RuleKey;
import app.rules.SchemaSource;
import app.rules.Session;
import app.rules.Settings;
import app.rules.JalvoVanInfo;
import app.rules.Sink;
import app.rules.Statistics;
import app.rules.Storage;
import app.rules.Timeline;
import app.rules.Tracker;
import app.rules.UrlUtils;

import app.stability.StabilityLevel;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Collects the schema rules that apply to a given API version and stability level.
 */
public final class RuleRegistry {
    /**
     * Shared instance; the class keeps no per-call state, so this one object can serve every
     * caller and any call order.
     */
    @NotNull
    public static final RuleRegistry INSTANCE = new RuleRegistry();

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private RuleRegistry() {
    }

    /**
     * Creates the rule if its key allows the stability level and its version range
     * covers the given version; otherwise returns null.
     */
    private <T extends SchemaRule<?>> T createIfApplicable(
            ApiVersion version, StabilityLevel stabilityLevel,
            Pair<RuleKey, Function0<T>> entry
    ) {
        // The key carries the stability rule and the version bounds; the factory in the second
        // slot is left untouched until both checks pass.
        RuleKey key = entry.getFirst();
        // Both checks must pass: the key's stability must allow the requested level, and
        // DrmInfo.isInRange must place the version within the key's own bounds. A pair listed for
        // a version is still dropped if its key's range excludes that version. Because the factory
        // runs only after the checks, a rejected rule never reaches its SchemaSource getter. The
        // unchecked cast relies on the pair's factory producing a T.
        return key.getStability().isAllowed(stabilityLevel) && DrmInfo.isInRange(version, key.getMinVersion(), key.getMaxVersion())
                ? (T)entry.getSecond().invoke()
                : null;
    }

    /**
     * Collects the primary rules.
     */
    @NotNull
    public final List<SchemaRule<?>> collectPrimaryRules(
            @NotNull SchemaSource source,
            @NotNull ApiVersion version,
            @NotNull StabilityLevel stabilityLevel
    ) {
        // Versions ordered before the minimum supported one throw IllegalArgumentException before
        // any list is built or any getter runs. An equal version passes, since only a negative
        // compareTo throws.
        if (version.compareTo(ApiVersion.MIN_SUPPORTED.getVersion()) < 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        List<Pair<RuleKey, Function0<SchemaRule<?>>>> entries;
        // effVersion is never reassigned, so createIfApplicable sees the caller's version
        // unchanged; only the stability level can differ from the arguments.
        ApiVersion effVersion = version;
        StabilityLevel effStability = stabilityLevel;

        // V_1 always uses the UNIQUE stability level
        if (version == ApiVersion.V_1) {
            effStability = StabilityLevel.UNIQUE;
        }

        // The same V_1 test that set the stability level also picks the candidate list; each of
        // the two lists holds 22 pairs.
        if (version == ApiVersion.V_1) {
            // Compared with the other list, this one has NetworkType, Router and Decryptor and
            // lacks CodecMapper, Provider and Fallback. The other 19 keys appear in both lists in
            // the same relative order.
            entries = CollectionsKt.listOf(
                    TuplesKt.to(Profile.Companion.getKey(), () -> source.getProfile()),
                    TuplesKt.to(GroupUtil.Companion.getKey(), () -> source.getGroupUtil()),
                    TuplesKt.to(ErrorType.Companion.getKey(), () -> source.getErrorType()),
                    TuplesKt.to(Sink.Companion.getKey(), () -> source.getSink()),
                    TuplesKt.to(Holder.Companion.getKey(), () -> source.getHolder()),
                    TuplesKt.to(MapSerializable.Companion.getKey(), () -> source.getMapSerializable()),
                    TuplesKt.to(Catalog.Companion.getKey(), () -> source.getCatalog()),
                    TuplesKt.to(Metadata.Companion.getKey(), () -> source.getMetadata()),
                    TuplesKt.to(NetworkType.Companion.getKey(), () -> source.getNetworkType()),
                    TuplesKt.to(Builder.Companion.getKey(), () -> source.getBuilder()),
                    TuplesKt.to(Settings.Companion.getKey(), () -> source.getSettings()),
                    TuplesKt.to(LiveResult.Companion.getKey(), () -> source.getLiveResult()),
                    TuplesKt.to(BaseScanner.Companion.getKey(), () -> source.getBaseScanner()),
                    TuplesKt.to(Tracker.Companion.getKey(), () -> source.getTracker()),
                    TuplesKt.to(Scheduler.Companion.getKey(), () -> source.getScheduler()),
                    TuplesKt.to(Router.Companion.getKey(), () -> source.getRouter()),
                    TuplesKt.to(Decryptor.Companion.getKey(), () -> source.getDecryptor()),
                    TuplesKt.to(CoroutineUtils.Companion.getKey(), () -> source.getCoroutineUtils()),
                    TuplesKt.to(PlayMode.Companion.getKey(), () -> source.getPlayMode()),
                    TuplesKt.to(ContentProtection.Companion.getKey(), () -> source.getContentProtection()),
                    TuplesKt.to(Check.Companion.getKey(), () -> source.getCheck()),
                    TuplesKt.to(BroadcastItem.Companion.getKey(), () -> source.getBroadcastItem())
            );
        } else {
            // Every version other than V_1 uses this list. Keys whose own range excludes the
            // version are still filtered out, pair by pair, in the loop below.
            entries = CollectionsKt.listOf(
                    TuplesKt.to(Profile.Companion.getKey(), () -> source.getProfile()),
                    TuplesKt.to(GroupUtil.Companion.getKey(), () -> source.getGroupUtil()),
                    TuplesKt.to(ErrorType.Companion.getKey(), () -> source.getErrorType()),
                    TuplesKt.to(Sink.Companion.getKey(), () -> source.getSink()),
                    TuplesKt.to(Holder.Companion.getKey(), () -> source.getHolder()),
                    TuplesKt.to(MapSerializable.Companion.getKey(), () -> source.getMapSerializable()),
                    TuplesKt.to(Catalog.Companion.getKey(), () -> source.getCatalog()),
                    TuplesKt.to(Metadata.Companion.getKey(), () -> source.getMetadata()),
                    TuplesKt.to(Builder.Companion.getKey(), () -> source.getBuilder()),
                    TuplesKt.to(Settings.Companion.getKey(), () -> source.getSettings()),
                    TuplesKt.to(LiveResult.Companion.getKey(), () -> source.getLiveResult()),
                    TuplesKt.to(BaseScanner.Companion.getKey(), () -> source.getBaseScanner()),
                    TuplesKt.to(Tracker.Companion.getKey(), () -> source.getTracker()),
                    TuplesKt.to(Scheduler.Companion.getKey(), () -> source.getScheduler()),
                    TuplesKt.to(CoroutineUtils.Companion.getKey(), () -> source.getCoroutineUtils()),
                    TuplesKt.to(PlayMode.Companion.getKey(), () -> source.getPlayMode()),
                    TuplesKt.to(ContentProtection.Companion.getKey(), () -> source.getContentProtection()),
                    TuplesKt.to(Check.Companion.getKey(), () -> source.getCheck()),
                    TuplesKt.to(BroadcastItem.Companion.getKey(), () -> source.getBroadcastItem()),
                    TuplesKt.to(CodecMapper.Companion.getKey(), () -> source.getCodecMapper()),
                    TuplesKt.to(Provider.Companion.getKey(), () -> source.getProvider()),
                    TuplesKt.to(Fallback.Companion.getKey(), () -> source.getFallback())
            );
        }

        // Rules are appended in list order and nulls from createIfApplicable are skipped. The
        // result therefore keeps the listed order, and it is empty when no key passes.
        Iterable candidates = entries;
        ArrayList rules = new ArrayList();

        // Example: for V_1, whatever level the caller asked for, each of the 22 pairs is checked
        // against UNIQUE. If only the Profile and Sink keys allow UNIQUE and cover V_1, the result
        // is [Profile rule, Sink rule], and no other getter on source is called.
        for (Object element : candidates) {
            SchemaRule<?> it = this.createIfApplicable(effVersion, effStability, (Pair<RuleKey, Function0<SchemaRule<?>>>)element);
            if (it != null) {
                rules.add(it);
            }
        }

        // A new list is built on every call, so callers never share the returned list.
        return (List<SchemaRule<?>>)rules;
    }

    /**
     * Collects the version rules.
     */
    @NotNull
    public final List<SchemaRule<?>> collectVersionRules(
            @NotNull SchemaSource source,
            @NotNull ApiVersion version,
            @NotNull StabilityLevel stabilityLevel
    ) {
        // Same minimum-version guard as primary collection, applied before any list is chosen.
        if (version.compareTo(ApiVersion.MIN_SUPPORTED.getVersion()) < 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        List<Pair<RuleKey, Function0<SchemaRule<?>>>> entries;

        // No stability override applies here, so V_1 keeps the caller's level. V_1 gets seven
        // pairs: Cache, MediaFormat2, FileChecker, Attributes, Sampler, ErrorUtils and UrlUtils.
        // The following range test is inclusive at both ends, so V_2 and V_3 each get 13 pairs:
        // those seven plus AnalyticsEventListener, Clock, Notifier, Statistics, CheckResult and
        // ProductItem.
        if (version == ApiVersion.V_1) {
            entries = CollectionsKt.listOf(
                    TuplesKt.to(Cache.Companion.getKey(), () -> source.getCache()),
                    TuplesKt.to(MediaFormat2.Companion.getKey(), () -> source.getMediaFormat2()),
                    TuplesKt.to(FileChecker.Companion.getKey(), () -> source.getFileChecker()),
                    TuplesKt.to(Attributes.Companion.getKey(), () -> source.getAttributes()),
                    TuplesKt.to(Sampler.Companion.getKey(), () -> source.getSampler()),
                    TuplesKt.to(ErrorUtils.Companion.getKey(), () -> source.getErrorUtils()),
                    TuplesKt.to(UrlUtils.Companion.getKey(), () -> source.getUrlUtils())
            );
        } else if (version.compareTo(ApiVersion.V_3) <= 0 && version.compareTo(ApiVersion.V_2) >= 0) {
            // V_2 through V_3
            entries = CollectionsKt.listOf(
                    TuplesKt.to(Cache.Companion.getKey(), () -> source.getCache()),
                    TuplesKt.to(MediaFormat2.Companion.getKey(), () -> source.getMediaFormat2()),
                    TuplesKt.to(FileChecker.Companion.getKey(), () -> source.getFileChecker()),
                    TuplesKt.to(Attributes.Companion.getKey(), () -> source.getAttributes()),
                    TuplesKt.to(Sampler.Companion.getKey(), () -> source.getSampler()),
                    TuplesKt.to(ErrorUtils.Companion.getKey(), () -> source.getErrorUtils()),
                    TuplesKt.to(UrlUtils.Companion.getKey(), () -> source.getUrlUtils()),
                    TuplesKt.to(AnalyticsEventListener.Companion.getKey(), () -> source.getAnalyticsEventListener()),
                    TuplesKt.to(Clock.Companion.getKey(), () -> source.getClock()),
                    TuplesKt.to(Notifier.Companion.getKey(), () -> source.getNotifier()),
                    TuplesKt.to(Statistics.Companion.getKey(), () -> source.getStatistics()),
                    TuplesKt.to(CheckResult.Companion.getKey(), () -> source.getCheckResult()),
                    TuplesKt.to(ProductItem.Companion.getKey(), () -> source.getProductItem())
            );
        } else {
            // Any version not matched above, including those ordered after V_3, gets 15 pairs: the
            // 13 of the middle list plus Storage and AppChecker. The order differs from the middle
            // list, and it sets the order of the returned rules.
            entries = CollectionsKt.listOf(
                    TuplesKt.to(Cache.Companion.getKey(), () -> source.getCache()),
                    TuplesKt.to(MediaFormat2.Companion.getKey(), () -> source.getMediaFormat2()),
                    TuplesKt.to(FileChecker.Companion.getKey(), () -> source.getFileChecker()),
                    TuplesKt.to(Attributes.Companion.getKey(), () -> source.getAttributes()),
                    TuplesKt.to(Sampler.Companion.getKey(), () -> source.getSampler()),
                    TuplesKt.to(Storage.Companion.getKey(), () -> source.getStorage()),
                    TuplesKt.to(ErrorUtils.Companion.getKey(), () -> source.getErrorUtils()),
                    TuplesKt.to(UrlUtils.Companion.getKey(), () -> source.getUrlUtils()),
                    TuplesKt.to(AppChecker.Companion.getKey(), () -> source.getAppChecker()),
                    TuplesKt.to(Clock.Companion.getKey(), () -> source.getClock()),
                    TuplesKt.to(AnalyticsEventListener.Companion.getKey(), () -> source.getAnalyticsEventListener()),
                    TuplesKt.to(ProductItem.Companion.getKey(), () -> source.getProductItem()),
                    TuplesKt.to(Notifier.Companion.getKey(), () -> source.getNotifier()),
                    TuplesKt.to(Statistics.Companion.getKey(), () -> source.getStatistics()),
                    TuplesKt.to(CheckResult.Companion.getKey(), () -> source.getCheckResult())
            );
        }

        Iterable candidates = entries;
        ArrayList rules = new ArrayList();

        for (Object element : candidates) {
            // Passes the caller's version and stability level directly, so a V_1 call here is
            // judged by the level the caller supplied, not by UNIQUE.
            SchemaRule<?> it = this.createIfApplicable(version, stabilityLevel, (Pair<RuleKey, Function0<SchemaRule<?>>>)element);
            if (it != null) {
                rules.add(it);
            }
        }

        // Holds the surviving rules in candidate order, possibly none.
        return (List<SchemaRule<?>>)rules;
    }

    /**
     * Collects the secondary rules.
     */
    @NotNull
    public final List<SchemaRule<?>> collectSecondaryRules(
            @NotNull SchemaSource source,
            @NotNull ApiVersion version,
            @NotNull StabilityLevel stabilityLevel
    ) {
        // Same minimum-version guard as the other collect methods.
        if (version.compareTo(ApiVersion.MIN_SUPPORTED.getVersion()) < 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        List<Pair<RuleKey, Function0<SchemaRule<?>>>> entries;
        // The version passes through as given; the stability override for V_1 below works the same
        // way as in primary collection.
        ApiVersion effVersion = version;

        // V_1 always uses the UNIQUE stability level
        StabilityLevel effStability = stabilityLevel;
        if (version == ApiVersion.V_1) {
            effStability = StabilityLevel.UNIQUE;
        }

        // V_1 checks only Timeline. Other versions check OverlayPanelBinding after it, so this
        // method returns at most two rules.
        if (version == ApiVersion.V_1) {
            entries = CollectionsKt.listOf(
                    TuplesKt.to(Timeline.Companion.getKey(), () -> source.getTimeline())
            );
        } else {
            entries = CollectionsKt.listOf(
                    TuplesKt.to(Timeline.Companion.getKey(), () -> source.getTimeline()),
                    TuplesKt.to(OverlayPanelBinding.Companion.getKey(), () -> source.getOverlayPanelBinding())
            );
        }

        Iterable candidates = entries;
        ArrayList rules = new ArrayList();

        for (Object element : candidates) {
            // Uses the overridden level. For V_1, Timeline is kept only if its key allows UNIQUE
            // and its range covers V_1.
            SchemaRule<?> it = this.createIfApplicable(effVersion, effStability, (Pair<RuleKey, Function0<SchemaRule<?>>>)element);
            if (it != null) {
                rules.add(it);
            }
        }

        // New list on each call, in candidate order.
        return (List<SchemaRule<?>>)rules;
    }

    /**
     * Collects the tertiary rules.
     */
    @NotNull
    public final List<SchemaRule<?>> collectTertiaryRules(
            @NotNull SchemaSource source,
            @NotNull ApiVersion version,
            @NotNull StabilityLevel stabilityLevel
    ) {
        // Same minimum-version guard as the other collect methods.
        if (version.compareTo(ApiVersion.MIN_SUPPORTED.getVersion()) < 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        List<Pair<RuleKey, Function0<SchemaRule<?>>>> entries;

        // The two tertiary lists share no key. V_1 checks only Bundle, while every other version
        // checks the six keys below and never Bundle.
        if (version == ApiVersion.V_1) {
            entries = CollectionsKt.listOf(
                    TuplesKt.to(Bundle.Companion.getKey(), () -> source.getBundle())
            );
        } else {
            // Order here, from Config through JalvoVanInfo, is the order of the returned rules for
            // any version other than V_1.
            entries = CollectionsKt.listOf(
                    TuplesKt.to(Config.Companion.getKey(), () -> source.getConfig()),
                    TuplesKt.to(FlickingDirection.Companion.getKey(), () -> source.getFlickingDirection()),
                    TuplesKt.to(Session.Companion.getKey(), () -> source.getSession()),
                    TuplesKt.to(EventSnippet.Companion.getKey(), () -> source.getEventSnippet()),
                    TuplesKt.to(Lambda.Companion.getKey(), () -> source.getLambda()),
                    TuplesKt.to(JalvoVanInfo.Companion.getKey(), () -> source.getJalvoVanInfo())
            );
        }

        Iterable candidates = entries;
        ArrayList rules = new ArrayList();

        for (Object element : candidates) {
            // Like version collection, passes the caller's own level even for V_1, with no UNIQUE
            // override.
            SchemaRule<?> it = this.createIfApplicable(version, stabilityLevel, (Pair<RuleKey, Function0<SchemaRule<?>>>)element);
            if (it != null) {
                rules.add(it);
            }
        }

        // May be empty, for example when a V_1 call's level is not allowed by the Bundle key.
        return (List<SchemaRule<?>>)rules;
    }
}
