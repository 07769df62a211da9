package app.track;

/**
 * Gives a current int value, e.g. a limit that track selection reads each time it decides.
 */
public interface ValueProvider {
    int getCurrentValue();
}
