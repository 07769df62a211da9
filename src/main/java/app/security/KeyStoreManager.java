package app.security;

import android.os.Build;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.UserNotAuthenticatedException;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.util.Date;

import javax.crypto.NoSuchPaddingException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A manager class responsible for handling cryptographic keys and secure protection using the Android Keystore system.
 * This class provides an abstraction for creating, validating, storing, and managing keys in a KeyStore.
 * It is designed to be subclassed for specific secure storage or encryption use cases.
 */
public abstract class KeyStoreManager implements SecureStore {

    /**
     * The constructor rejects any KeyStore whose provider name differs from this constant.
     */
    public static final String providerName = StringDecoder.decode("E0A78C78129D49F9B27FEDD45E37CD");
    public final KeyAlias alias;
    public final KeyStore keyStore;

    /**
     * Throws IllegalArgumentException when the provider check fails. The alias is assigned first,
     * but a rejected object is never returned.
     */
    public KeyStoreManager(@NonNull KeyAlias alias, @NonNull KeyStore keyStore) {
        this.alias = alias;
        if (!isProviderValid(keyStore)) {
            throw new IllegalArgumentException(StringDecoder.decode("F1A89B7918900DC7B975CBD0412ADA45F2F3E74B245D0AFA3D909A"));
        }
        this.keyStore = keyStore;
    }

    @Override
    public void reset() throws CheckException {
        // Any KeyStoreException from the delete is wrapped as CheckException code -7772.
        try {
            deleteEntry();
        } catch (KeyStoreException e) {
            throw createErrorWithMessage(StringDecoder.decode("E4BB9A650FD442D1B473CCD254218846FFFEAB4561561CE33D94966918E74FE5D5A8C86C0F9B4092BC63C7D3452ADA54"), e);
        }
    }

    @Override
    public void clear() throws CheckException {
        // One Date feeds both calls, so the entry and its protection are built from the same
        // instant.
        Date currentTime = new Date();
        storeEntry(createEntry(currentTime), createProtection(currentTime));
    }

    /**
     * Retrieves the cryptographic key associated with this object.
     *
     * @return the Key associated with the current object
     * @throws CheckException if the key does not exist or cannot be validated
     */
    @Override
    @NonNull
    public Key getKey() throws CheckException {
        // Checking existence first makes a missing or wrongly typed entry fail with -7778, not
        // with a load error.
        if (!exists()) {
            throw createError(null);
        }
        Key key = toKey(getEntry());
        // The key is returned only after a cipher accepts it.
        validateKey(key);
        return key;
    }

    /**
     * Maps cipher-init failures to codes. A missing algorithm or padding gives -7773. Any other
     * InvalidKeyException gives -7772.
     */
    public final void validateKey(@NonNull Key key) throws CheckException {
        try {
            initCipher(key);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw createInvalidKeyError(e);
        } catch (InvalidKeyException e) {
            // These checks need an API level above M, so on M itself both subclasses fall through
            // to the generic -7772 error.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && (e instanceof UserNotAuthenticatedException)) {
                // A key that only waits for user authentication counts as valid
                return;
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && e instanceof KeyPermanentlyInvalidatedException) {
                // A permanently invalidated key gives -7779, with no message and no cause.
                throw createPermanentlyInvalidatedError();
            }
            throw createErrorWithMessage(StringDecoder.decode("E4BB9A650FD442D1B473CCD254218846FFFEAB45615218E23B869E7316A94CA4C5A89C6B5D9242C0BA26D5C54836DC5EE5F2"), e);
        }
    }

    public final void deleteEntry() throws KeyStoreException {
        keyStore.deleteEntry(alias.getAlias());
    }

    public final void storeEntry(@NonNull KeyStore.Entry entry, @Nullable KeyStore.ProtectionParameter protection) throws CheckException {
        try {
            keyStore.setEntry(alias.getAlias(), entry, protection);
        } catch (KeyStoreException e) {
            throw createErrorWithMessage(StringDecoder.decode("E4BB9A650FD442D1B473CCD254218846FFFEAB4561570DE1208B91605FA34AF0C0E99C655D9F48CBA472D1D254"), e);
        }
    }

    public abstract void initCipher(@NonNull Key key) throws NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException;

    @NonNull
    public abstract KeyStore.Entry createEntry(Date currentTime) throws CheckException;

    @NonNull
    public abstract KeyStore.ProtectionParameter createProtection(@NonNull Date currentTime);

    /**
     * Only the provider name is compared, not the provider instance.
     */
    public final boolean isProviderValid(@NonNull KeyStore keyStore) {
        return providerName.equals(keyStore.getProvider().getName());
    }

    public final boolean exists() throws CheckException {
        try {
            return checkEntry();
        } catch (KeyStoreException e) {
            throw createErrorWithMessage(StringDecoder.decode("E4BB9A650FD442D1B473CCD254218846FFFEAB4561561CFA208B9A7116A94CA4C5A89C6B5D925FDDBA26D5C54836DC5EE5F2"), e);
        }
    }

    /**
     * Checks whether an entry associated with this object exists and is an instance of the expected entry class.
     *
     * @return true if the entry exists and is of the expected type, false otherwise
     * @throws KeyStoreException if there is an issue accessing the keystore
     */
    public boolean checkEntry() throws KeyStoreException {
        // Both lookups always run. The entry counts only if the alias exists and holds an entry of
        // getEntryClass().
        boolean containsAlias = keyStore.containsAlias(alias.getAlias());
        boolean isValidType = keyStore.entryInstanceOf(alias.getAlias(), getEntryClass());
        return containsAlias && isValidType;
    }

    /**
     * Retrieves the KeyStore entry stored under the alias.
     *
     * @return the KeyStore.Entry instance representing the retrieved entry.
     * @throws CheckException if an error occurs while attempting to load the entry.
     */
    @NonNull
    public KeyStore.Entry getEntry() throws CheckException {
        try {
            return loadEntry();
        } catch (NoSuchAlgorithmException | KeyStoreException | UnrecoverableEntryException e) {
            throw createErrorWithMessage(StringDecoder.decode("E4BB9A650FD442D1B473CCD254218846FFFEAB4561561CFA208B9A7116A94CA4C5A89C6B5D925FDDBA26D5C54836DC5EE5F2"), e);
        }
    }

    @NonNull
    public KeyStore.Entry loadEntry() throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, CheckException {
        // No protection parameter is passed. A null entry becomes the not-found error -7778.
        KeyStore.Entry entry = keyStore.getEntry(alias.getAlias(), null);
        if (entry == null) {
            throw createError(null);
        }
        return entry;
    }

    /**
     * Creates a new CheckException indicating a key not found error with the given exception as cause.
     *
     * @param e the Exception that serves as the underlying cause of this error, can be null
     */
    @NonNull
    public CheckException createError(@Nullable Exception e) {
        // Codes used here: -7778 not found, -7773 invalid key, -7779 permanently invalidated,
        // -7772 generic with message.
        return new CheckException(-7778, StringDecoder.decode("E4BB9A650FD442D1B473CCD254218846FFFEAB4561561CFA208B9A7116A94CA4C5A89C6B5D925FDDBA26D5C54836DC5EE5F2"), e);
    }

    @NonNull
    public CheckException createInvalidKeyError(@Nullable Exception e) {
        return new CheckException(-7773, StringDecoder.decode("E4BB9A650FD442D1B473CCD254218846FFFEAB4561561CFA208B9A7116A94CA4CAAC912A149A4BDDF760CCCF5C65C354EEE4B34F3341"), e);
    }

    @NonNull
    public CheckException createPermanentlyInvalidatedError() {
        return new CheckException(-7779, null);
    }

    @NonNull
    public final CheckException createErrorWithMessage(@Nullable String message, @Nullable Exception e) {
        return new CheckException(-7772, message, e);
    }

    /**
     * Converts a KeyStore.Entry into a Key object.
     *
     * @param entry the KeyStore entry to be converted to a Key
     * @return the Key retrieved from the specified KeyStore entry
     */
    @NonNull
    public abstract Key toKey(KeyStore.Entry entry);

    /**
     * Retrieves the class of the KeyStore entry type used for managing secure keys.
     *
     * @return the Class of the KeyStore entry
     */
    @NonNull
    public abstract Class<? extends KeyStore.Entry> getEntryClass();

    @Override
    public boolean isValid() throws CheckException {
        // Reflects only presence and entry type. The key is not run through validateKey here.
        return exists();
    }

    /**
     * Pairs the keystore entry name with a key name. This class uses only the alias as the entry
     * name.
     */
    public static class KeyAlias {
        public final String alias;
        public final String keyName;

        public KeyAlias(@NonNull String alias, @NonNull String keyName) {
            this.alias = alias;
            this.keyName = keyName;
        }

        @NonNull
        public String getKeyName() {
            return keyName;
        }

        @NonNull
        public String getAlias() {
            return alias;
        }
    }
}
