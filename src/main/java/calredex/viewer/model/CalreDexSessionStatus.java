/*
 * Models the lifecycle states of a live session as eight constants and answers display and
 * playback questions with boolean predicates. The predicates are built from the eight single-state
 * checks, such as isOnAir or isBlind. Each predicate reduces to a fixed subset of the constants,
 * and many differently named predicates select the same subset, so editing one does not change its
 * look-alikes. The four ShortFormDisplayOptions overrides feed the short-form display from the
 * same checks.
 */
package calredex.viewer.model;

import shortform.ShortFormDisplayOptions;

public enum CalreDexSessionStatus implements ShortFormDisplayOptions {
    NONE,
    STANDBY,
    ONAIR,
    TEMPORARY,
    END,
    BLOCK,
    ABORT,
    BLIND;

    /**
     * True for every state except ABORT and BLIND.
     */
    @Override
    public boolean isCompact() {
        return isNone() || isStandby() || isOnAir() || isTemporary() || isEnd() || isBlock();
    }

    /**
     * isBroadcasting covers ONAIR and TEMPORARY, so this selects the same six states as isCompact.
     */
    @Override
    public boolean isFeatured() {
        return isNone() || isStandby() || isBroadcasting() || isTemporary() || isEnd() || isBlock();
    }

    /**
     * True only for ONAIR, TEMPORARY and END.
     */
    @Override
    public boolean isHighlighted() {
        return isOnAir() || isTemporary() || isEnd();
    }

    /**
     * Same six states as isCompact: all but ABORT and BLIND.
     */
    @Override
    public boolean isShowingPrice() {
        return isNone() || isStandby() || isOnAir() || isTemporary() || isEnd() || isBlock();
    }

    public final boolean isAbort() {
        return this == ABORT;
    }

    public final boolean isAbortBlockOrNone() {
        return isAbort() || isBlock() || isNone();
    }

    public final boolean isAbortOrBlock() {
        return isAbort() || isBlock();
    }

    /**
     * True for every state except NONE and TEMPORARY.
     */
    public final boolean isAnyExceptNoneOrTemporary() {
        return isStandby() || isOnAir() || isEnd() || isBlock() || isAbort() || isBlind();
    }

    public final boolean isAnyLiveOrEndState() {
        return isNone() || isStandby() || isOnAir() || isTemporary() || isEnd() || isBlock();
    }

    public final boolean isBlind() {
        return this == BLIND;
    }

    /**
     * True for BLIND, TEMPORARY, END, BLOCK and ABORT.
     */
    public final boolean isBlindTemporaryOrTerminated() {
        return isBlind() || isTemporary() || isTerminated();
    }

    public final boolean isBlock() {
        return this == BLOCK;
    }

    public final boolean isBroadcasting() {
        return isOnAir() || isTemporary();
    }

    public final boolean isEnd() {
        return this == END;
    }

    public final boolean isEndOrBlock() {
        return isEnd() || isBlock();
    }

    public final boolean isNone() {
        return this == NONE;
    }

    public final boolean isNoneStandbyBroadcastingEndOrBlock() {
        return isNone() || isStandby() || isBroadcasting() || isEnd() || isBlock();
    }

    public final boolean isNoneStandbyOrBroadcasting() {
        return isNone() || isStandby() || isBroadcasting();
    }

    public final boolean isNoneStandbyTemporaryOrBlind() {
        return isNone() || isStandby() || isTemporary() || isBlind();
    }

    /**
     * True for STANDBY, ONAIR, TEMPORARY and END.
     */
    public final boolean isNormalStatus() {
        return !isBlind() && !isNone() && !isBlock() && !isAbort();
    }

    public final boolean isNotBlind() {
        return !isBlind();
    }

    /**
     * True for every state except ONAIR and TEMPORARY, the complement of isBroadcasting.
     */
    public final boolean isNotPlayableOrBlind() {
        return isNone() || isStandby() || isEnd() || isBlock() || isAbort() || isBlind();
    }

    public final boolean isOnAir() {
        return this == ONAIR;
    }

    public final boolean isOnAirOnly() {
        return isOnAir();
    }

    public final boolean isOnAirOrTemporary() {
        return isOnAir() || isTemporary();
    }

    public final boolean isOnAirState() {
        return isOnAir();
    }

    public final boolean isPreLive() {
        return isNone() || isStandby();
    }

    /** The lounge (the pre-live event room) can be joined before the broadcast: a pre-live status. */
    public final boolean isPreLiveDisplayable() {
        return isPreLive();
    }

    public final boolean isPreLiveBroadcastingEndOrBlock() {
        return isPreLive() || isBroadcasting() || isEnd() || isBlock();
    }

    public final boolean isPreLiveBroadcastingOrEnd() {
        return isPreLive() || isBroadcasting() || isEnd();
    }

    /**
     * Selects NONE, STANDBY, ONAIR, TEMPORARY, END and BLOCK; ABORT and BLIND give false.
     */
    public final boolean isPreLiveBroadcastingOrTerminated() {
        return isNone() || isStandby() || isBroadcasting() || isTemporary() || isEnd() || isBlock();
    }

    public final boolean isPreLiveTemporaryOrBlind() {
        return isPreLive() || isTemporary() || isBlind();
    }

    /** The live chat shows for a broadcast that is waiting, on air, paused or ended (its chat stays readable). */
    public final boolean isChatAvailable() {
        return isStandbyBroadcastingOrEnd();
    }

    /** Chats can be written while the broadcast waits, is on air or is paused. */
    public final boolean isChatInputAvailable() {
        return isStandbyOrOnAir();
    }

    /** A broadcast on air that stopped for a while (TEMPORARY). */
    public final boolean isPaused() {
        return isTemporary();
    }

    public final boolean isEnded() {
        return isEnd();
    }

    public final boolean isRestricted() {
        return isAbort() || isBlock();
    }

    public final boolean isStandby() {
        return this == STANDBY;
    }

    /** {@link #isStandbyBroadcastingOrEnd()} under the name the group live view model reads. */
    public final boolean isLiveStandbyBroadcastingAndEnded() {
        return isStandbyBroadcastingOrEnd();
    }

    public final boolean isStandbyBroadcastingOrEnd() {
        return isStandby() || isBroadcasting() || isEnd();
    }

    /**
     * isBroadcasting includes TEMPORARY, so this is true for STANDBY, ONAIR and TEMPORARY.
     * isStandbyOrOnAirPhase below excludes TEMPORARY.
     */
    public final boolean isStandbyOrOnAir() {
        return isStandby() || isBroadcasting();
    }

    public final boolean isStandbyOrOnAirPhase() {
        return isStandby() || isOnAir();
    }

    public final boolean isTemporary() {
        return this == TEMPORARY;
    }

    public final boolean isTerminated() {
        return isEnd() || isBlock() || isAbort();
    }

    /**
     * True for END, BLOCK, ABORT and BLIND, which is isTerminated plus BLIND.
     */
    public final boolean isTerminatedOrRestricted() {
        return isEnd() || isBlock() || isAbort() || isBlind();
    }

    /**
     * Same set as isAbortBlockOrNone: ABORT, BLOCK and NONE.
     */
    public final boolean isUnavailable() {
        return isAbort() || isBlock() || isNone();
    }

    /** A status whose video plays (not isUnplayable), which the external service's watermark covers. */
    public final boolean isSolutionWatermarkTarget() {
        return !isUnplayable();
    }

    /**
     * True for ABORT, BLIND, BLOCK and NONE; the other four states count as playable.
     */
    public final boolean isUnplayable() {
        return isAbort() || isBlind() || isBlock() || isNone();
    }

    public final boolean isNoneStandbyTemporaryOrBlindAlt() {
        return isNone() || isStandby() || isTemporary() || isBlind();
    }

    /**
     * This and the other Alt variants below all select STANDBY, ONAIR, TEMPORARY and END, the same
     * set as isStandbyBroadcastingOrEnd.
     */
    public final boolean isStandbyBroadcastingOrEndAlt() {
        return isStandby() || isBroadcasting() || isEnd();
    }

    public final boolean isStandbyBroadcastingOrEndAltFive() {
        return isStandby() || isBroadcasting() || isEnd();
    }

    public final boolean isStandbyBroadcastingOrEndAltFour() {
        return isStandby() || isBroadcasting() || isEnd();
    }

    public final boolean isStandbyBroadcastingOrEndAltSeven() {
        return isStandby() || isBroadcasting() || isEnd();
    }

    public final boolean isStandbyBroadcastingOrEndAltSix() {
        return isStandby() || isBroadcasting() || isEnd();
    }

    public final boolean isStandbyBroadcastingOrEndAltThree() {
        return isStandby() || isBroadcasting() || isEnd();
    }

    public final boolean isStandbyBroadcastingOrEndAltTwo() {
        return isStandby() || isBroadcasting() || isEnd();
    }

    /**
     * The extra isTemporary check adds no state beyond isBroadcasting, so the set is again
     * STANDBY, ONAIR, TEMPORARY and END.
     */
    public final boolean isStandbyBroadcastingTemporaryOrEnd() {
        return isStandby() || isBroadcasting() || isTemporary() || isEnd();
    }

    public final boolean isStandbyOrBroadcasting() {
        return isStandby() || isBroadcasting();
    }
}
