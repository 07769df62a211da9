package app.playback;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

import app.player.Player;
import org.jetbrains.annotations.NotNull;

/**
 * The cipher settings of the player's encrypted preference map (app.media.EncryptedStringMap):
 * keyStrings = [transformation, key, iv]. The key and the iv are made once per install with
 * SecureRandom and kept in the application's private preferences; the code holds no key.
 */
public final class AesCrypto {
    @NotNull
    public static final AesCrypto instance = new AesCrypto();

    private static final String PREFERENCES = "app.playback.AesCrypto";

    private volatile String[] keyStrings;

    private AesCrypto() {
    }

    /** Read on first use, from the installed player configuration's context. */
    @NotNull
    public String[] getKeyStrings() {
        String[] keys = keyStrings;
        if (keys == null) {
            synchronized (this) {
                if (keyStrings == null) {
                    keyStrings = load(Player.companion.getInstance().getContext());
                }
                keys = keyStrings;
            }
        }
        return keys;
    }

    private static String[] load(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String key = preferences.getString("key", null);
        String iv = preferences.getString("iv", null);
        if (key == null || iv == null) {
            key = randomText();
            iv = randomText();
            preferences.edit().putString("key", key).putString("iv", iv).apply();
        }
        return new String[]{"AES/CBC/PKCS5Padding", key, iv};
    }

    /** 12 random bytes as 16 Base64 characters: 16 bytes once UTF-8 encoded, as AES-128 and its iv need. */
    private static String randomText() {
        byte[] bytes = new byte[12];
        new SecureRandom().nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE);
    }
}
