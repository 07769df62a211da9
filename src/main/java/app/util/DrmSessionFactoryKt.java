/*
 * Turns a list of ContentProtection entries into ExoPlayer DRM objects: a DefaultDrmSessionManager
 * (createSessionManager, which delegates to buildSessionManager) or a MediaItem.DrmConfiguration.
 * Both paths take the first entry whose protection system passes TrackSelectionKt.isFrameworkDrm
 * and isSupported. They parse its system id as the scheme UUID and pass on its license URL and its
 * request headers that have a non-empty key and value. Each $default method mimics Kotlin default
 * arguments: a set bit in mask swaps the matching parameter for its default. License HTTP requests
 * go through a data source built from the player's user agent.
 */
package app.util;

import app.media.ContentProtection;
import app.media.DrmSystem;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.player.Player;

import app.hls.concat.HttpDataSourceFactoryKt;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.DummyExoMediaDrm;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DrmSessionFactoryKt {

    @Nullable
    public static final DefaultDrmSessionManager createSessionManager(@Nullable List<ContentProtection> $this$createSessionManager, @Nullable byte[] keySetId) {
        // A null or empty list yields null, which means no DRM is set up for the media.
        if ($this$createSessionManager == null || $this$createSessionManager.isEmpty()) {
            return null;
        }

        // The first matching entry wins, so the list order acts as the priority order among DRM
        // systems.
        ContentProtection selectedCp = null;
        for (ContentProtection it : $this$createSessionManager) {
            if (it.getProtectionSystem() != null && TrackSelectionKt.isFrameworkDrm(it.getProtectionSystem()) && TrackSelectionKt.isSupported(it)) {
                selectedCp = it;
                break;
            }
        }

        if (selectedCp != null) {
            DrmSystem protectionSystem = selectedCp.getProtectionSystem();
            // The system id must be a UUID string; a null or malformed id makes UUID.fromString
            // throw rather than return null.
            UUID drmSchemeUuid = UUID.fromString(protectionSystem != null ? protectionSystem.getSystemId() : null);
            String licenseUrl = selectedCp.getLicenseUrl();
            // Mask 24 is 8|16, so enableMultiSession falls back to true and checkDRM to false. Bit
            // 32 is clear, so keySetId passes through unchanged. A null license URL is sent as an
            // empty string.
            return buildSessionManager$default(drmSchemeUuid, licenseUrl == null ? "" : licenseUrl, selectedCp.getRequestProperties(), false, false, keySetId, 24, null);
        }
        return null;
    }

    /**
     * Bit 2 of mask replaces keySetId with null. The list is always passed through as given.
     */
    public static DefaultDrmSessionManager createSessionManager$default(List list, byte[] keySetId, int mask, Object handler) {
        return createSessionManager(list, (mask & 2) != 0 ? null : keySetId);
    }

    @Nullable
    public static final MediaItem.DrmConfiguration createDrmConfiguration(@Nullable List<ContentProtection> $this$createDrmConfiguration, @Nullable byte[] keySetId) {
        if ($this$createDrmConfiguration == null || $this$createDrmConfiguration.isEmpty()) {
            return null;
        }

        // If any entry is SECURE_VOD, no configuration is built at all, even when another entry
        // would have matched.
        for (ContentProtection it : $this$createDrmConfiguration) {
            if (it.getProtectionSystem() == DrmSystem.SECURE_VOD) {
                return null;
            }
        }

        ContentProtection selectedCp = null;
        for (ContentProtection it : $this$createDrmConfiguration) {
            if (it.getProtectionSystem() != null && TrackSelectionKt.isFrameworkDrm(it.getProtectionSystem()) && TrackSelectionKt.isSupported(it)) {
                selectedCp = it;
                break;
            }
        }

        if (selectedCp != null) {
            DrmSystem protectionSystem = selectedCp.getProtectionSystem();
            MediaItem.DrmConfiguration.Builder builder = new MediaItem.DrmConfiguration.Builder(UUID.fromString(protectionSystem != null ? protectionSystem.getSystemId() : null)).setLicenseUri(selectedCp.getLicenseUrl());
            if (selectedCp.getRequestProperties() != null) {
                Map<String, String> requestProperties = selectedCp.getRequestProperties();
                // Only pairs with a non-empty key and value are copied, and the LinkedHashMap
                // keeps the source order.
                Map<String, String> headers = new LinkedHashMap<>();
                for (Map.Entry<String, String> entry : requestProperties.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (key != null && key.length() != 0 && value != null && value.length() != 0) {
                        headers.put(key, value);
                    }
                }
                // License headers are set only when at least one pair survives the filter.
                if (!headers.isEmpty()) {
                    builder.setLicenseRequestHeaders(headers);
                }
            }

            // Multi-session is always on here. A null keySetId leaves the builder without stored
            // keys.
            return builder.setMultiSession(true).setKeySetId(keySetId).build();
        }
        return null;
    }

    /**
     * Same mask convention as createSessionManager$default: bit 2 resets keySetId to null.
     */
    public static MediaItem.DrmConfiguration createDrmConfiguration$default(List list, byte[] keySetId, int mask, Object handler) {
        return createDrmConfiguration(list, (mask & 2) != 0 ? null : keySetId);
    }

    @NotNull
    public static final DefaultDrmSessionManagerProvider createHttpDataSourceFactory() {
        DefaultDrmSessionManagerProvider provider = new DefaultDrmSessionManagerProvider();
        provider.setDrmHttpDataSourceFactory(HttpDataSourceFactoryKt.create$default(Player.companion.getInstance().getUserAgent(), null, 0, 0, 14, null));
        return provider;
    }

    @NotNull
    public static final DefaultDrmSessionManager buildSessionManager(@NotNull UUID uuid, @NotNull String licenseUrl, @Nullable Map<String, String> requestProperties, boolean enableMultiSession, boolean checkDRM, @Nullable byte[] keySetId) {
        // Each call builds its own data source factory for the license callback.
        HttpDataSource.Factory dataSourceFactory = HttpDataSourceFactoryKt.create$default(Player.companion.getInstance().getUserAgent(), null, 0, 0, 14, null);
        HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(licenseUrl, dataSourceFactory);
        // Pairs with a null or empty key or value are skipped; the rest are added to every key
        // request this callback sends.
        if (requestProperties != null) {
            for (Map.Entry<String, String> entry : requestProperties.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key != null && key.length() != 0 && value != null && value.length() != 0) {
                    drmCallback.setKeyRequestProperty(key, value);
                }
            }
        }

        DefaultDrmSessionManager.Builder builder = new DefaultDrmSessionManager.Builder();
        // The custom provider is used only when the caller asks for checkDRM and the scheme is
        // Widevine; every other case gets the framework default provider.
        if (checkDRM && uuid.equals(DrmSystem.WIDEVINE.getUuid())) {
            // Widevine with the security level forced to L3, falling back to a dummy DRM when unavailable
            builder.setUuidAndExoMediaDrmProvider(uuid, new ExoMediaDrm.Provider() {
                @Override
                @NotNull
                public final ExoMediaDrm acquireExoMediaDrm(@NotNull UUID uuid_) {
                    ExoMediaDrm result;
                    try {
                        FrameworkMediaDrm mediaDrm = FrameworkMediaDrm.newInstance(uuid_);
                        mediaDrm.setPropertyString("securityLevel", "L3");
                        result = mediaDrm;
                    } catch (Throwable e) {
                        // Any Throwable from creating the MediaDrm or setting the property falls
                        // through to a DummyExoMediaDrm, so session setup continues without real
                        // DRM instead of failing.
                        result = null;
                    }

                    ExoMediaDrm fallback = new DummyExoMediaDrm();
                    return result != null ? result : fallback;
                }
            });
        } else {
            builder.setUuidAndExoMediaDrmProvider(uuid, FrameworkMediaDrm.DEFAULT_PROVIDER);
        }

        // DefaultLoadErrorHandlingPolicy(5) sets a minimum of five retries for failed loads.
        DefaultDrmSessionManager sessionManager = builder.setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(5)).setMultiSession(enableMultiSession).build(drmCallback);
        if (keySetId != null) {
            // Mode 0 is MODE_PLAYBACK; with a keySetId the sessions restore those stored offline
            // keys.
            sessionManager.setMode(0, keySetId);
        }

        return sessionManager;
    }

    /**
     * Bits 8, 16 and 32 stand for enableMultiSession, checkDRM and keySetId, whose defaults are
     * true, false and null. For example, mask 24 gives multi-session on and checkDRM off, and
     * keeps the supplied keySetId.
     */
    public static DefaultDrmSessionManager buildSessionManager$default(UUID uuid, String licenseUrl, Map requestProperties, boolean enableMultiSession, boolean checkDRM, byte[] keySetId, int mask, Object handler) {
        if ((mask & 8) != 0) {
            enableMultiSession = true;
        }

        if ((mask & 16) != 0) {
            checkDRM = false;
        }

        if ((mask & 32) != 0) {
            keySetId = null;
        }

        return buildSessionManager(uuid, licenseUrl, requestProperties, enableMultiSession, checkDRM, keySetId);
    }
}
