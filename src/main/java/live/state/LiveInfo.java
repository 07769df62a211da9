package live.state;

import calredex.viewer.model.CalreDexSessionStatus;

import org.jetbrains.annotations.Nullable;

/**
 * A broadcast as the viewer's API answers it (v1/broadcast/{id}, read by Gson): its id and title,
 * the playback it plays, its session status and the panel state that can blind it.
 */
public final class LiveInfo {
    private final long id;
    @Nullable private final String title;
    @Nullable private final String playback;
    @Nullable private final CalreDexSessionStatus sessionStatus;
    @Nullable private final PanelState panelState;
    @Nullable private Long groupId;
    @Nullable private Long durationMillis;

    public LiveInfo(long id, @Nullable String title, @Nullable String playback, @Nullable CalreDexSessionStatus sessionStatus, @Nullable PanelState panelState) {
        this.id = id;
        this.title = title;
        this.playback = playback;
        this.sessionStatus = sessionStatus;
        this.panelState = panelState;
    }

    public final long getId() {
        return id;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    @Nullable
    public final String getPlayback() {
        return playback;
    }

    @Nullable
    public final CalreDexSessionStatus getSessionStatus() {
        return sessionStatus;
    }

    @Nullable
    public final PanelState getPanelState() {
        return panelState;
    }

    /** The broadcast's group (0 or none: not in a group). */
    @Nullable
    public final Long getGroupId() {
        return groupId;
    }

    /** The watching-time (DT) polling period the server asks for, in milliseconds. */
    @Nullable
    public final Long getDurationMillis() {
        return durationMillis;
    }

    /** The session status under the name the polling managers and the PIP view model read. */
    @Nullable
    public final CalreDexSessionStatus getStatus() {
        return sessionStatus;
    }
}
