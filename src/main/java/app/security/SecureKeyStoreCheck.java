/*
 * Key store check for API 31 and later. It counts a key as available only when its security level
 * is unknown-secure, trusted environment or StrongBox, and as valid whenever the key exists.
 */
package app.security;

import android.os.Build;
import android.security.keystore.KeyProperties;

import androidx.annotation.RequiresApi;

import java.security.KeyStore;

@RequiresApi(api = Build.VERSION_CODES.S)
public class SecureKeyStoreCheck extends KeyStoreCheck {

    public SecureKeyStoreCheck(KeyStoreCheckBase.KeyParams config, KeyStore keyStore) {
        super(config, keyStore);
    }

    @Override
    public boolean isAvailable() throws CheckException {
        // Any other level, such as software, makes this false.
        int securityLevel = super.loadKeyInfo().getSecurityLevel();
        return securityLevel == KeyProperties.SECURITY_LEVEL_UNKNOWN_SECURE || securityLevel == KeyProperties.SECURITY_LEVEL_TRUSTED_ENVIRONMENT || securityLevel == KeyProperties.SECURITY_LEVEL_STRONGBOX;
    }

    @Override
    public boolean isValid() throws CheckException {
        return exists();
    }
}
