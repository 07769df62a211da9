package app.security;

/** Receives the result code of a check. */
public interface ResultListener {
    void onResult(int result);
}
