/*
 * Manages a symmetric key in a KeyStore according to a KeyParams. createEntry fills a new secret
 * key with random bytes of the configured size, createProtection supplies the purposes, block
 * modes and paddings it is imported with, and initCipher checks that the key can initialize an
 * encrypting Cipher. loadKeyInfo fetches the stored key through the inherited getKey, reads its
 * KeyInfo from a provider's SecretKeyFactory, and rejects it unless purposes, size and algorithm
 * match the params. isAvailable then reports whether that key lives in secure hardware, while
 * toKey and getEntryClass fix the entry type as SecretKeyEntry.
 */
package app.security;

import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProtection;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.SecretKeySpec;

/**
 * Manager that creates and checks a secret key in the key store.
 * The key is configured by {@link KeyParams}.
 */
public class KeyStoreCheckBase extends KeyStoreManager {

    public final KeyParams params;

    public KeyStoreCheckBase(KeyParams params, KeyStore keyStore) {
        super(params, keyStore);
        this.params = params;
    }

    @Override
    @androidx.annotation.NonNull
    public KeyStore.Entry createEntry(Date start) {
        // getKeySize is counted in bytes here, so the array length is the key length in bytes.
        byte[] data = new byte[params.getKeySize()];
        new SecureRandom().nextBytes(data);
        // getKeyName serves as the key algorithm of the spec, and verifyKeyInfo later requires the
        // stored key's getAlgorithm to equal it.
        SecretKeySpec secretKeySpec = new SecretKeySpec(data, params.getKeyName());
        return new KeyStore.SecretKeyEntry(secretKeySpec);
    }

    @android.annotation.SuppressLint("WrongConstant")
    @Override
    @androidx.annotation.NonNull
    public KeyStore.ProtectionParameter createProtection(@androidx.annotation.NonNull Date start) {
        return new KeyProtection.Builder(params.getPurposes())
                .setBlockModes(this.params.getBlockMode())
                .setEncryptionPaddings(this.params.getEncryptionPadding())
                .setUserAuthenticationRequired(false) // do not require a password or other authentication for access
                .setUserAuthenticationValidityDurationSeconds(Integer.MAX_VALUE)
                .build();
    }

    @Override
    public void initCipher(@androidx.annotation.NonNull Key key) throws NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException {
        // The transformation is fixed rather than taken from params; if the key's protection does
        // not permit it, init throws and the exception propagates to the caller.
        final Cipher c = Cipher.getInstance(StringDecoder.decode("E08CBB253EB66E9D9969EEC15521C15FF0"));
        c.init(Cipher.ENCRYPT_MODE, key);
    }

    /**
     * Get key information with a set of flags that identify the properties of
     * this key.
     *
     * @param secretKey  Secret key to get flags from.
     */
    public final KeyInfo getKeyInfo(@androidx.annotation.NonNull SecretKey secretKey) throws CheckException {
        try {
            // The factory is looked up by the key's own algorithm from a named provider, and
            // getKeySpec with KeyInfo.class reads the stored key's properties.
            final SecretKeyFactory factory = SecretKeyFactory.getInstance(secretKey.getAlgorithm(),
                    StringDecoder.decode("E0A78C78129D49F9B27FEDD45E37CD"));
            return (KeyInfo)factory.getKeySpec(secretKey, KeyInfo.class);
        } catch (InvalidKeySpecException ex) {
            // A bad spec maps to the base class's general error, while a missing algorithm or
            // provider, or a provider fault, maps to its invalid-key error, so callers can tell
            // the two apart.
            throw super.createError(ex);
        } catch (NoSuchAlgorithmException|NoSuchProviderException|ProviderException ex) {
            throw super.createInvalidKeyError(ex);
        }
    }

    public final void verifyKeyInfo(@androidx.annotation.NonNull Key key, @androidx.annotation.NonNull KeyInfo keyInfo) throws CheckException {
        final int purposes = keyInfo.getPurposes();
        // KeyInfo reports size in bits and params hold bytes: a 256-bit key gives 32 and passes
        // only when params.getKeySize() is 32.
        final int keySize = keyInfo.getKeySize() / 8;
        final String keyName = key.getAlgorithm();
        if (purposes != this.params.getPurposes() ||
                keySize != this.params.getKeySize() ||
                !this.params.getKeyName().equals(keyName)) {
            // Every mismatch of purposes, size or algorithm uses the same code, so the caller
            // cannot tell which property differed.
            throw new CheckException(-7779, null);
        }
    }

    public KeyInfo loadKeyInfo() throws CheckException {
        // The cast relies on the stored key being a SecretKey, as createEntry produces.
        SecretKey secretKey = (SecretKey)getKey();
        final KeyInfo keyInfo = getKeyInfo(secretKey);
        verifyKeyInfo(secretKey, keyInfo);
        return keyInfo;
    }

    /**
     * Returns true if the key is stored inside secure hardware.
     */
    @Override
    public boolean isAvailable() throws CheckException {
        // A missing, mismatched or unreadable key surfaces as a CheckException rather than false;
        // false means the key passed verification but sits outside secure hardware.
        return loadKeyInfo().isInsideSecureHardware();
    }

    @androidx.annotation.NonNull
    @Override
    public Key toKey(KeyStore.Entry entry) {
        // The cast throws ClassCastException for any other entry type; getEntryClass declares
        // SecretKeyEntry as the expected type.
        KeyStore.SecretKeyEntry myEntry = (KeyStore.SecretKeyEntry) entry;
        return myEntry.getSecretKey();
    }

    @androidx.annotation.NonNull
    @Override
    public Class<? extends KeyStore.Entry> getEntryClass() {
        return KeyStore.SecretKeyEntry.class;
    }

    /**
     * Key settings shared by createEntry, createProtection and verifyKeyInfo; purposes must equal
     * the stored key's KeyInfo purposes exactly.
     */
    public static class KeyParams extends KeyStoreManager.KeyAlias {
        public final String blockMode;
        public final String encryptionPadding;
        public final int keySize;
        public final int purposes;

        public KeyParams(@androidx.annotation.NonNull String alias,
                         int keySize,
                         @androidx.annotation.NonNull String name,
                         int purposes,
                         String blockMode,
                         String encryptionPadding) {
            super(alias, name);
            // Rejects zero and negative sizes: a negative size would fail the array allocation in
            // createEntry, and a zero-length key would be refused by SecretKeySpec.
            if (keySize <= 0) {
                throw new IllegalArgumentException(StringDecoder.decode("CDAC866D099C0DC2B674DFCD1128DD42E3B7A54561430BEB33969A755FB343E5CFE9D8"));
            }
            this.keySize = keySize;
            this.purposes = purposes;
            this.blockMode = blockMode;
            this.encryptionPadding = encryptionPadding;
        }

        public String getBlockMode() {
            return blockMode;
        }

        public int getKeySize() {
            return keySize;
        }

        public String getEncryptionPadding() {
            return encryptionPadding;
        }

        public int getPurposes() {
            return purposes;
        }
    }

}
