package solrera.polling;

/**
 * Each type maps to at most one timer in CalreDexPollingManager.
 */
public enum PollingType {
    INFO,
    COUNT,
    DT
}
