/*
 * Immutable value holding eight ad settings (debug flag, optional log, timeout, redirect limit,
 * player type, user agent, open-URI flag, VR flag). Every public constructor ends in the mask
 * constructor, where each bit chosen by a shorter overload replaces its argument with a default,
 * and that constructor then calls the eight-argument constructor, which alone assigns the fields.
 * Builder offers a mutable, chainable path with the same defaults, and toBuilder/build convert
 * between the two forms. copy and copyWithDefaults derive changed instances, and equals, hashCode
 * and toString all cover the same eight fields.
 */
package ads;

import java.util.concurrent.TimeUnit;

import adlog.AdLog;

public final class AdSettings {
    
    /**
     * Mutable builder whose field defaults match the mask constructor's defaults; it has no
     * enableVr field, so every instance it builds has enableVr false.
     */
    public static final class Builder {
        @org.jetbrains.annotations.Nullable
        private AdLog adLog;
        private boolean debugMode;
        private boolean enableOpenUri = true;
        private int maxRedirectCount = 5;
        @org.jetbrains.annotations.NotNull
        private String playerType = "neon_and";
        /**
         * TimeUnit.MILLISECONDS.toMillis(15000L) is 15000, so the default timeout is 15000 and the
         * value is kept in milliseconds.
         */
        private long timeout = TimeUnit.MILLISECONDS.toMillis(15000L);
        @org.jetbrains.annotations.NotNull
        private String userAgent = "";
    
        @org.jetbrains.annotations.NotNull
        public final AdSettings build() {
            // Mask 128 sets only the enableVr bit, so the false passed before it is replaced by
            // the default false, and the other seven values come straight from the builder.
            return new AdSettings(
                    debugMode,
                    adLog,
                    timeout,
                    maxRedirectCount,
                    playerType,
                    userAgent,
                    enableOpenUri,
                    false,
                    128,
                    null
            );
        }
    
        @org.jetbrains.annotations.Nullable
        public final AdLog getAdLog() {
            return this.adLog;
        }
    
        public final boolean isDebugMode() {
            return debugMode;
        }
    
        public final boolean isEnableOpenUri() {
            return this.enableOpenUri;
        }
    
        public final int getMaxRedirectCount() {
            return this.maxRedirectCount;
        }
    
        @org.jetbrains.annotations.NotNull
        public final String getPlayerType() {
            return this.playerType;
        }
    
        public final long getTimeout() {
            return timeout;
        }
    
        @org.jetbrains.annotations.NotNull
        public final String getUserAgent() {
            return this.userAgent;
        }
        
        /**
         * The set* methods return nothing; each with* method below stores the same field and
         * returns this so calls can be chained.
         */
        public final void setAdLog(@org.jetbrains.annotations.Nullable AdLog adLog) {
            this.adLog = adLog;
        }
        
        public final void setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
        }
        
        public final void setEnableOpenUri(boolean enableOpenUri) {
            this.enableOpenUri = enableOpenUri;
        }
        
        /**
         * No range check here or in setTimeout: zero or negative values are stored as given.
         */
        public final void setMaxRedirectCount(int maxRedirectCount) {
            this.maxRedirectCount = maxRedirectCount;
        }
        
        public final void setPlayerType(@org.jetbrains.annotations.NotNull String playerType) {
            // Rejects null before assigning, so build() never hands a null playerType to the
            // constructor's own null check.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerType, "<set-?>");
            this.playerType = playerType;
        }
    
        public final void setTimeout(long timeout) {
            this.timeout = timeout;
        }
        
        public final void setUserAgent(@org.jetbrains.annotations.NotNull String userAgent) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userAgent, "<set-?>");
            this.userAgent = userAgent;
        }
    
        @org.jetbrains.annotations.NotNull
        public final Builder withAdLog(@org.jetbrains.annotations.Nullable AdLog adLog) {
            this.adLog = adLog;
            return this;
        }
    
        @org.jetbrains.annotations.NotNull
        public final Builder withDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }
    
        @org.jetbrains.annotations.NotNull
        public final Builder withEnableOpenUri(boolean enableOpenUri) {
            this.enableOpenUri = enableOpenUri;
            return this;
        }
    
        @org.jetbrains.annotations.NotNull
        public final Builder withMaxRedirectCount(int maxRedirectCount) {
            this.maxRedirectCount = maxRedirectCount;
            return this;
        }
    
        @org.jetbrains.annotations.NotNull
        public final Builder withPlayerType(@org.jetbrains.annotations.NotNull String playerType) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerType, "playerType");
            this.playerType = playerType;
            return this;
        }
    
        @org.jetbrains.annotations.NotNull
        public final Builder withTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }
    
        @org.jetbrains.annotations.NotNull
        public final Builder withUserAgent(@org.jetbrains.annotations.NotNull String userAgent) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userAgent, "userAgent");
            this.userAgent = userAgent;
            return this;
        }
    }
    
    /**
     * All eight fields are final and set only by the eight-argument constructor.
     */
    private final boolean debugMode;
    @org.jetbrains.annotations.Nullable
    private final AdLog adLog;
    private final long timeout;
    private final int maxRedirectCount;
    @org.jetbrains.annotations.NotNull
    private final String playerType;
    @org.jetbrains.annotations.NotNull
    private final String userAgent;
    private final boolean enableOpenUri;
    private final boolean enableVr;
    
    @kotlin.jvm.JvmOverloads
    public AdSettings() {
        // Mask 255 sets all eight bits, so every field takes its default: false, null, 15000, 5,
        // "neon_and", "", true, false.
        this(false, null, 0L, 0, null, null, false, false, 255, null);
    }
    
    /**
     * Copies seven fields into a new Builder; enableVr is not carried over, so toBuilder().build()
     * on an instance with enableVr true returns one with enableVr false.
     */
    @org.jetbrains.annotations.NotNull
    public final AdSettings.Builder toBuilder() {
        AdSettings.Builder builder = new AdSettings.Builder();
        builder.setDebugMode(this.debugMode);
        builder.setAdLog(this.adLog);
        builder.setTimeout(this.timeout);
        builder.setMaxRedirectCount(this.maxRedirectCount);
        builder.setPlayerType(this.playerType);
        builder.setUserAgent(this.userAgent);
        builder.setEnableOpenUri(this.enableOpenUri);
        return builder;
    }

    @kotlin.jvm.JvmOverloads
    public AdSettings(boolean debugMode) {
        // Mask 254 clears only bit 1, so debugMode comes from the argument and the other seven
        // fields take their defaults.
        this(debugMode, null, 0L, 0, null, null, false, false, 254, null);
    }

    @kotlin.jvm.JvmOverloads
    public AdSettings(boolean debugMode, @org.jetbrains.annotations.Nullable AdLog adLog) {
        // Mask 252 clears bits 1 and 2, keeping debugMode and adLog from the arguments.
        this(debugMode, adLog, 0L, 0, null, null, false, false, 252, null);
    }

    @kotlin.jvm.JvmOverloads
    public AdSettings(boolean debugMode, @org.jetbrains.annotations.Nullable AdLog adLog, long timeout) {
        // Mask 248 is 128+64+32+16+8: bits 1, 2 and 4 are clear, so debugMode, adLog and timeout
        // come from the arguments, while maxRedirectCount becomes 5, playerType "neon_and",
        // userAgent "", enableOpenUri true and enableVr false.
        this(debugMode, adLog, timeout, 0, null, null, false, false, 248, null);
    }

    @kotlin.jvm.JvmOverloads
    public AdSettings(boolean debugMode, @org.jetbrains.annotations.Nullable AdLog adLog, long timeout, int maxRedirectCount) {
        // Mask 240 keeps the first four arguments and defaults the last four.
        this(debugMode, adLog, timeout, maxRedirectCount, null, null, false, false, 240, null);
    }

    @kotlin.jvm.JvmOverloads
    public AdSettings(boolean debugMode, @org.jetbrains.annotations.Nullable AdLog adLog, long timeout, int maxRedirectCount, @org.jetbrains.annotations.NotNull String playerType) {
        // Mask 224 keeps the first five arguments; the null userAgent is replaced by "" before any
        // null check runs.
        this(debugMode, adLog, timeout, maxRedirectCount, playerType, null, false, false, 224, null);
    }

    @kotlin.jvm.JvmOverloads
    public AdSettings(boolean debugMode, @org.jetbrains.annotations.Nullable AdLog adLog, long timeout, int maxRedirectCount, @org.jetbrains.annotations.NotNull String playerType, @org.jetbrains.annotations.NotNull String userAgent) {
        // Mask 192 keeps the first six arguments and defaults enableOpenUri and enableVr.
        this(debugMode, adLog, timeout, maxRedirectCount, playerType, userAgent, false, false, 192, null);
    }

    @kotlin.jvm.JvmOverloads
    public AdSettings(boolean debugMode, @org.jetbrains.annotations.Nullable AdLog adLog, long timeout, int maxRedirectCount, @org.jetbrains.annotations.NotNull String playerType, @org.jetbrains.annotations.NotNull String userAgent, boolean enableOpenUri) {
        // Mask 128 keeps the first seven arguments and defaults only enableVr to false.
        this(debugMode, adLog, timeout, maxRedirectCount, playerType, userAgent, enableOpenUri, false, 128, null);
    }

    /**
     * Only playerType and userAgent are checked for null; adLog may be null and the numeric values
     * are not range-checked.
     */
    @kotlin.jvm.JvmOverloads
    public AdSettings(boolean debugMode, @org.jetbrains.annotations.Nullable AdLog adLog, long timeout, int maxRedirectCount, @org.jetbrains.annotations.NotNull String playerType, @org.jetbrains.annotations.NotNull String userAgent, boolean enableOpenUri, boolean enableVr) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerType, "playerType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userAgent, "userAgent");
        this.debugMode = debugMode;
        this.adLog = adLog;
        this.timeout = timeout;
        this.maxRedirectCount = maxRedirectCount;
        this.playerType = playerType;
        this.userAgent = userAgent;
        this.enableOpenUri = enableOpenUri;
        this.enableVr = enableVr;
    }

    public AdSettings(boolean debugMode, AdLog adLog, long timeout, int maxRedirectCount, String playerType, String userAgent, boolean enableOpenUri, boolean enableVr, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bits map to parameters in order: 1 debugMode, 2 adLog, 4 timeout, 8 maxRedirectCount, 16
        // playerType, 32 userAgent, 64 enableOpenUri, 128 enableVr. A set bit discards the
        // argument for its default, which is why the shorter overloads can pass null strings
        // without failing the null checks. The marker argument is ignored.
        this((mask & 1) != 0 ? false : debugMode, (mask & 2) != 0 ? null : adLog, (mask & 4) != 0 ? TimeUnit.MILLISECONDS.toMillis(15000L) : timeout, (mask & 8) != 0 ? 5 : maxRedirectCount, (mask & 16) != 0 ? "neon_and" : playerType, (mask & 32) != 0 ? "" : userAgent, (mask & 64) != 0 ? true : enableOpenUri, (mask & 128) != 0 ? false : enableVr);
    }
    
    /**
     * The mask is read the other way from the constructor's: a set bit keeps adSettings' current
     * value and a clear bit takes the argument. With mask 254 and debugMode true, the result
     * differs from adSettings only in debugMode. The last argument is ignored.
     */
    public static AdSettings copyWithDefaults(AdSettings adSettings, boolean debugMode, AdLog adLog, long timeout, int maxRedirectCount, String playerType, String userAgent, boolean enableOpenUri, boolean enableVr, int mask, Object unused) {
        return adSettings.copy(
                (mask & 1) != 0 ? adSettings.debugMode : debugMode,
                (mask & 2) != 0 ? adSettings.adLog : adLog,
                (mask & 4) != 0 ? adSettings.timeout : timeout,
                (mask & 8) != 0 ? adSettings.maxRedirectCount : maxRedirectCount,
                (mask & 16) != 0 ? adSettings.playerType : playerType,
                (mask & 32) != 0 ? adSettings.userAgent : userAgent,
                (mask & 64) != 0 ? adSettings.enableOpenUri : enableOpenUri,
                (mask & 128) != 0 ? adSettings.enableVr : enableVr
        );
    }

    public final boolean isDebugMode() {
        return this.debugMode;
    }

    @org.jetbrains.annotations.Nullable
    public final AdLog getAdLog() {
        return this.adLog;
    }

    public final long getTimeout() {
        return this.timeout;
    }

    public final int getMaxRedirectCount() {
        return this.maxRedirectCount;
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object obj) {
        // Returns true at once for the same reference; otherwise obj must be an AdSettings whose
        // eight fields all match, with adLog, playerType and userAgent compared through areEqual,
        // which accepts nulls.
        if (this != obj) {
            if (obj instanceof AdSettings) {
                AdSettings adSettings = (AdSettings) obj;
                if (this.debugMode == adSettings.debugMode && kotlin.jvm.internal.Intrinsics.areEqual(this.adLog, adSettings.adLog)) {
                    if ((this.timeout == adSettings.timeout) && this.maxRedirectCount == adSettings.maxRedirectCount && kotlin.jvm.internal.Intrinsics.areEqual(this.playerType, adSettings.playerType) && kotlin.jvm.internal.Intrinsics.areEqual(this.userAgent, adSettings.userAgent) && this.enableOpenUri == adSettings.enableOpenUri && this.enableVr == adSettings.enableVr) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @org.jetbrains.annotations.NotNull
    public final String getPlayerType() {
        return this.playerType;
    }

    @org.jetbrains.annotations.NotNull
    public final String getUserAgent() {
        return this.userAgent;
    }

    public final boolean isEnableOpenUri() {
        return this.enableOpenUri;
    }

    @Override
    public int hashCode() {
        // Folds the eight fields in equals' order with multiplier 31, counting booleans as 1 or 0
        // and a null reference as 0, so equal instances hash alike. With debugMode true the first
        // step gives 31. Overflow wraps silently as int arithmetic.
        int result = (this.debugMode ? 1 : 0) * 31;
        AdLog adLog = this.adLog;
        result = (((result + (adLog != null ? adLog.hashCode() : 0)) * 31 + Long.hashCode(this.timeout)) * 31 + this.maxRedirectCount) * 31;
        String playerType = this.playerType;
        result = (result + (playerType != null ? playerType.hashCode() : 0)) * 31;
        String userAgent = this.userAgent;
        result = (result + (userAgent != null ? userAgent.hashCode() : 0)) * 31;
        result = (result + (this.enableOpenUri ? 1 : 0)) * 31;
        return result + (this.enableVr ? 1 : 0);
    }

    public final boolean isEnableVr() {
        return this.enableVr;
    }

    @org.jetbrains.annotations.NotNull
    public final AdSettings copy(boolean debugMode, @org.jetbrains.annotations.Nullable AdLog adLog, long timeout, int maxRedirectCount, @org.jetbrains.annotations.NotNull String playerType, @org.jetbrains.annotations.NotNull String userAgent, boolean enableOpenUri, boolean enableVr) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerType, "playerType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userAgent, "userAgent");
        return new AdSettings(debugMode, adLog, timeout, maxRedirectCount, playerType, userAgent, enableOpenUri, enableVr);
    }

    @org.jetbrains.annotations.Nullable
    public final AdLog getLog() {
        return this.adLog;
    }

    public final boolean getDebugMode() {
        return this.debugMode;
    }

    public final boolean getEnableOpenUri() {
        return this.enableOpenUri;
    }

    public final boolean getEnableVr() {
        return this.enableVr;
    }

    public final int getRedirectLimit() {
        return this.maxRedirectCount;
    }

    @org.jetbrains.annotations.NotNull
    public final String getPlayerTypeName() {
        return this.playerType;
    }

    public final long getTimeoutMillis() {
        return this.timeout;
    }

    @org.jetbrains.annotations.NotNull
    public final String getUserAgentString() {
        return this.userAgent;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public String toString() {
        // Produces "AdSettings(debugMode=…, adLog=…, …, enableVr=…)" with fields in declaration
        // order; a null adLog prints as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("AdSettings(debugMode=");
        sb.append(this.debugMode);
        sb.append(", adLog=");
        sb.append(this.adLog);
        sb.append(", timeout=");
        sb.append(this.timeout);
        sb.append(", maxRedirectCount=");
        sb.append(this.maxRedirectCount);
        sb.append(", playerType=");
        sb.append(this.playerType);
        sb.append(", userAgent=");
        sb.append(this.userAgent);
        sb.append(", enableOpenUri=");
        sb.append(this.enableOpenUri);
        sb.append(", enableVr=");
        sb.append(this.enableVr);
        sb.append(")");
        return sb.toString();
    }
}
