package app.download;

/** Thrown when the free space of the download volume is below the required share. */
public final class InsufficientStorageException extends RuntimeException {
    private final int freePercent;
    private final int requiredPercent;

    public InsufficientStorageException(int freePercent, int requiredPercent) {
        super("Insufficient storage: " + freePercent + "% free, " + requiredPercent + "% required");
        this.freePercent = freePercent;
        this.requiredPercent = requiredPercent;
    }

    public int getFreePercent() {
        return freePercent;
    }

    public int getRequiredPercent() {
        return requiredPercent;
    }
}
