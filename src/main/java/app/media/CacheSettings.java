/*
 * Stores player settings in a shared-preferences file behind a stack of wrapping maps, and opens
 * that stack lazily on first use. getString and putString are the only paths into the stack, and
 * the typed accessors for cache version and player group convert through them. The device uuid and
 * a 32-byte key are also lazy: each reads its stored value first and, when none exists, generates
 * one and writes it back. Opening the stack compares the stored version with "2" and runs a
 * migration before the map is returned.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.player.Player;
import app.util.KeyValueMap;

import java.security.SecureRandom;
import java.util.UUID;

public final class CacheSettings {
    private static final String VERSION = "2";
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * applicationContext
     */
    private final Context context;
    private final Lazy storage;
    @NotNull
    private final Lazy uuid;
    @NotNull
    private final Lazy secretKey;

    public CacheSettings(@NotNull Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        Context applicationContext = context.getApplicationContext();
        // Falls back to the player instance's context when getApplicationContext returns null, so
        // context is set before any lazy value reads storage.
        this.context = applicationContext == null ? Player.companion.getInstance().getContext() : applicationContext;
        final class StorageInitializer extends Lambda<KeyValueMap<String, String>> implements Function0<KeyValueMap<String, String>> {
            StorageInitializer() {
                super(0);
            }

            @Override
            @NotNull
            public final KeyValueMap<String, String> invoke() {
                return CacheSettings.callCreateStorage(CacheSettings.this);
            }
        }
        // The storage stack is built on the first getString or putString, and the uuid and secret
        // key initializers below go through that same path. Kotlin lazy without a mode argument
        // synchronizes, so concurrent first calls build it only once.
        this.storage = LazyKt.lazy(new StorageInitializer());
        final class UuidInitializer extends Lambda<String> implements Function0<String> {
            @Override
            @NotNull
            public final String invoke() {
                String value = CacheSettings.this.getString("uuid");
                if (value == null) {
                    // A random UUID is generated and saved only when none is stored; the Lazy then
                    // holds it, so later getUuid calls on this object return the same string.
                    value = UUID.randomUUID().toString();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "UUID.randomUUID().toString()");
                    CacheSettings.this.putString("uuid", value);
                }
                return value;
            }

            UuidInitializer() {
                super(0);
            }
        }
        this.uuid = LazyKt.lazy(new UuidInitializer());
        final class SecretKeyInitializer extends Lambda<byte[]> implements Function0<byte[]> {
            @Override
            @NotNull
            public final byte[] invoke() {
                String encodedKey = CacheSettings.this.getString("cacheSecretKey");
                // A stored but empty string counts as missing, so a new key is generated in that
                // case too.
                if (encodedKey != null && encodedKey.length() != 0) {
                    byte[] key = Base64.decode(encodedKey, 0);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(key, "Base64.decode(encodedKey, Base64.DEFAULT)");
                    return key;
                }
                // 저장된 키가 없으면 새로 생성하여 저장한다.
                byte[] key = new byte[32];
                new SecureRandom().nextBytes(key);
                // Encoded with flag 2 (NO_WRAP), which the decode above with flag 0 reads back
                // into the same 32 bytes.
                CacheSettings.this.putString("cacheSecretKey", Base64.encodeToString(key, 2));
                return key;
            }

            SecretKeyInitializer() {
                super(0);
            }
        }
        this.secretKey = LazyKt.lazy(new SecretKeyInitializer());
    }

    private final KeyValueMap<String, String> createStorage() {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("com.naver.prismplayer.pref", 0);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026f\", Context.MODE_PRIVATE)");
        // Each wrapper takes the previous one, so the returned CachedStringMap is the outermost
        // layer and every read or write passes through all four.
        PreferencesStringMap preferencesMap = new PreferencesStringMap(sharedPreferences);
        AsyncPreferenceMap asyncMap = new AsyncPreferenceMap(preferencesMap);
        EncryptedStringMap storageMap = new EncryptedStringMap(asyncMap, false, 2, null);
        CachedStringMap cachedMap = new CachedStringMap(storageMap, 0, 2, null);
        // A null result also fails the comparison with "2" below, so the migration runs in that
        // case as well.
        String version = cachedMap.get("version");
        // 저장된 버전이 다르면 마이그레이션 후 버전을 갱신한다.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(version, "2")) {
            PreferenceMigration.migrateLegacyPreferences(this.context, cachedMap, "2", version);
            cachedMap.set("version", "2");
        }
        return cachedMap;
    }

    /**
     * @param key 해당 값을 찾기 위한 키값
     *
     * @return 값이 없으면 null 을 반환
     */
    @Nullable
    public final String getString(@NotNull String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        return this.getStorage().get(key);
    }

    public final int getCacheVersion() {
        // Returns 0 when nothing is stored or the text is not an integer: "7" gives 7, "abc" gives
        // 0.
        String value = this.getString("cacheVersion");
        if (value != null) {
            Integer version = kotlin.text.StringsKt.toIntOrNull(value);
            if (version != null) {
                return version;
            }
        }
        return 0;
    }

    @Nullable
    public final Integer getPlayerGroup() {
        String value = this.getString("playerGroup.2");
        // An absent or non-numeric value gives null here rather than 0, unlike getCacheVersion.
        return value != null ? kotlin.text.StringsKt.toIntOrNull(value) : null;
    }

    /**
     * key 값에 해당되는 value를 입력한다.
     */
    public final void putString(@NotNull String key, @Nullable String value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        this.getStorage().set(key, value);
    }

    public final void setCacheVersion(int value) {
        // Stored as decimal text so that getCacheVersion can parse it back.
        this.putString("cacheVersion", String.valueOf(value));
    }

    public static final KeyValueMap callCreateStorage(CacheSettings settings) {
        return settings.createStorage();
    }

    private final KeyValueMap<String, String> getStorage() {
        // The first call here runs createStorage, including the version check and any migration.
        return (KeyValueMap) this.storage.getValue();
    }

    @NotNull
    public final byte[] getSecretKey() {
        return (byte[]) this.secretKey.getValue();
    }

    @NotNull
    public final String getUuid() {
        return (String) this.uuid.getValue();
    }

    public final void setPlayerGroup(@Nullable Integer value) {
        // Examples: -1 stores null, 3 stores "3", and null stays null; putString receives the null
        // in both null cases.
        String stored = null;
        if (value != null) {
            // 음수는 저장하지 않는다.
            if (value.intValue() < 0) {
                value = null;
            }
            if (value != null) {
                stored = String.valueOf(value.intValue());
            }
        }
        this.putString("playerGroup.2", stored);
    }

    public final void reset() {
        // Values that getUuid and getSecretKey have already read stay held in their Lazy fields on
        // this object.
        PreferenceMigration.resetSyncKey(this.getStorage());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
