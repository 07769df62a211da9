package app.security;

/**
 * Container for the results of a set of checks and the timestamp since the Epoch
 * ({@link java.util.Date#getTime()}) at which the checks were performed.
 */
public class CheckResult{

    public final boolean primary;

    public final boolean secondary;

    public final boolean tertiary;

    /**
     * The timestamp since the Epoch ({@link java.util.Date#getTime()}) at which
     * the checks were done. Null until set.
     */
    public Long timestamp = null;

    public CheckResult(boolean primary, boolean secondary, boolean tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Evaluates the primary result, and also the secondary one depending on a
     * decoded string comparison.
     */
    public boolean isValid() {
        if (StringDecoder.decode("C3A89B631E").contains(StringDecoder.xorDecode(StringDecoder.hexToBytes("C7BC8466")))){
            // Returns true when either primary or secondary is false.
            return !primary || !secondary;
        }else{
            // Returns true only when primary is false. Secondary and tertiary are ignored on this
            // branch.
            return !primary; //Only primary is compulsory
        }
    }

    /**
     * Returns the timestamp since the Epoch ({@link java.util.Date#getTime()}) at which
     * the checks were done, or null if it was not set.
     */
    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * Set timestamp since the Epoch ({@link java.util.Date#getTime()}) at which
     * the checks were done.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns if any of the checks is false.
     */
    /** isValid under the name some checks read: the result is a finding. */
    public boolean isFlagged() {
        return isValid();
    }

    /** isIncomplete under the name some checks read: the result is reported. */
    public boolean shouldReport() {
        return isIncomplete();
    }

    public boolean isIncomplete() {
        // Tertiary counts here even though isValid never reads it. Any single false value makes
        // this true.
        return !(primary && secondary && tertiary);
    }
}
