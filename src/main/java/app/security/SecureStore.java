package app.security;

import java.security.Key;

public interface SecureStore {

    boolean isAvailable() throws CheckException;
    void reset() throws CheckException;
    void clear() throws CheckException;
    boolean isValid() throws CheckException;
    @androidx.annotation.NonNull Key getKey() throws CheckException;
}
