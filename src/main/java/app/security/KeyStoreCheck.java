/*
 * Checks that a key store holds an entry under the configured alias and that the entry has the
 * expected class. It keeps its own references to the config and key store for this purpose.
 */
package app.security;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;

public class KeyStoreCheck extends KeyStoreCheckBase {

    public final KeyStoreManager.KeyAlias config;
    public final KeyStore keyStore2;

    public KeyStoreCheck(KeyStoreCheckBase.KeyParams config, KeyStore keyStore) {
        super(config, keyStore);
        this.config = config;
        this.keyStore2 = keyStore;
    }

    /**
     * Throws when the config or key store is missing and returns false when the alias is absent.
     * Otherwise it returns true only when the entry's runtime class equals getEntryClass exactly,
     * so a subclass does not match.
     */
    @Override
    public boolean checkEntry() throws KeyStoreException {
        if (config == null || keyStore2 == null) {
            throw new KeyStoreException(Decoder.decode("EAAC9179099B5FD7F769CC805A20D111E7F6B5412C5759E721C2917213AB05"));
        }

        boolean containsAlias = keyStore2.containsAlias(config.getAlias());

        if (!containsAlias) {
            return false;
        }

        try {
            KeyStore.Entry entry = keyStore2.getEntry(config.getAlias(), null);
            return entry.getClass() == getEntryClass();
        } catch (NoSuchAlgorithmException | UnrecoverableEntryException e) {
            throw new KeyStoreException(Decoder.decode("E4BB9A650FD442D1B473CCD254218846FFFEAB45614711EB3189966918E742E281A28D730E8042C0B226DDCF5F31C958F9E4E7452F500BF77C"));
        } catch (NullPointerException e) {
            throw new KeyStoreException(Decoder.decode("E8A79C6F0F9A4CDEF76FCDD344208858F9B7B348240412EB2B918B680DA20BE6C8A78C6F0FD449D7A363DDD4542186"), e);
        }
    }
}
