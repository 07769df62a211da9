/*
 * Persists a public key and a separate string value in HashedStorage, storing the key as Base64 of
 * its encoded form. loadPublicKey decodes the Base64 and rebuilds the key through KeyFactory from
 * an X.509-encoded spec.
 */
package app.security;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

public class PublicKeyStore {

    public final static String STORED_KEY_NAME = Decoder.decode("C3A0866E149A4AEDB668DAD25E2CCC6EFEF3");
    public final static String PUBLIC_KEY_NAME = Decoder.decodeParsed(Decoder.parseHex("C3A0866E149A4AEDA773DCCC5826F75AF2EE"));
    public final HashedStorage prefs;

    public PublicKeyStore(Context context) {
        prefs = new HashedStorage(context);
    }

    /**
     * getEncoded gives the key's standard encoding, which is the form X509EncodedKeySpec reads
     * back in loadPublicKey.
     */
    public void savePublicKey(@NonNull PublicKey publicKey) {
        String base64Key = Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP);
        this.prefs.putString(Decoder.decode("C3A0866E149A4AEDA773DCCC5826F75AF2EE"), base64Key);
    }

    /**
     * Returns null when no value is stored.
     */
    public String getStoredValue() {
        if (!prefs.contains(STORED_KEY_NAME)) {
            return null;
        }
        return prefs.getString(Decoder.decodeParsed(Decoder.parseHex("C3A0866E149A4AEDB668DAD25E2CCC6EFEF3")));
    }

    /**
     * Returns null both when nothing is stored and when KeyFactory cannot rebuild the key, so a
     * caller cannot tell the two apart.
     */
    public PublicKey loadPublicKey() {
        if (!prefs.contains(Decoder.decode("C3A0866E149A4AEDA773DCCC5826F75AF2EE"))) {
            return null;
        }

        String base64Stored = prefs.getString(Decoder.decodeParsed(Decoder.parseHex("C3A0866E149A4AEDA773DCCC5826F75AF2EE")));
        // Malformed Base64 throws IllegalArgumentException here, before the try block.
        byte[] keyBytes = Base64.decode(base64Stored, Base64.NO_WRAP);

        try {
            KeyFactory keyFactory = KeyFactory.getInstance(Decoder.decodeParsed(Decoder.parseHex("F39AA9")));
            return keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
        } catch (Exception e) {
            return null;
        }
    }

    public void saveValue(@NonNull String value) {
        this.prefs.putString(STORED_KEY_NAME, value);
    }

    public boolean hasValue() {
        return prefs.contains(STORED_KEY_NAME);
    }
}
