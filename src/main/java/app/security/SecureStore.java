package app.security;

import java.security.Key;

public interface SecureStore {

    boolean isAvailable() throws CheckException;
    void reset() throws CheckException;
    void clear() throws CheckException;
    boolean isValid() throws CheckException;
    @j.o0_2 Key getKey() throws CheckException;
}
