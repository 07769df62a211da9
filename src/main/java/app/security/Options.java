package app.security;

import java.security.PublicKey;

/**
 * Contract used to share a view of configuration.
 */
public interface Options {

    /**
     * @return numeric limits block
     */
    LimitsInfo getLimits();

    /**
     * @return signer info
     */
    SignerInfo getSigner();

    /**
     * Stores a pair of values.
     */
    public void putPair(String key, String value) throws Exception;

    /**
     * @return status block
     */
    StatusInfo getStatus();

    /**
     * @return timestamp
     */
    Long getTimestamp();

    /**
     * @return name
     */
    String getName();

    /**
     * @return label
     */
    String getLabel();

    /**
     * @return named list configuration
     */
    ListSettings getLists();

    /**
     * Container describing signer details.
     */
    public interface SignerInfo {
        PublicKey getPublicKey();
        String getSignerName();
    }

    /**
     * Container describing limit configuration.
     */
    public interface LimitsInfo {
        /**
         * All limits are boxed Integers and may be null. Check before unboxing, or a
         * NullPointerException follows.
         */
        Integer getTimeout();
        Integer getMaxRetries();
        Integer getMinLength();
        Integer getMaxLength();
        Integer getMinDelay();
        Integer getMaxDelay();
        Integer getMinCount();
        Integer getMaxCount();
        Integer getMinRetries();
        Integer getMaxSize();
        Integer getMinSize();
    }

    /**
     * Container exposing list configuration.
     */
    public interface ListSettings {
        String[] getAllowedNames();
        String[] getRequiredNames();
        String[] getBlockedNames();
    }

    /**
     * Container describing status related flags.
     */
    public interface StatusInfo {
        String getCode();
        boolean isEnabled();
        boolean isLocked();
        boolean isActive();
        String getMessage();
    }
}
