package calredex.viewer.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * One promotion event of a broadcast, as the socket's promotion message and the promotion list
 * carry it (read by Gson): the stream product it belongs to, its status, its date and whether it
 * was deleted.
 */
public final class CalreDexProduct {
    @Nullable private final String streamProductNo;
    @Nullable private final CalreDexStatus status;
    @Nullable private final String date;
    @Nullable private final Boolean deleted;
    /** The event's words: a chat holding one of them takes part in the event (the live chat reads them). */
    @Nullable private List<String> keywords;

    public CalreDexProduct(@Nullable String streamProductNo, @Nullable CalreDexStatus status, @Nullable String date, @Nullable Boolean deleted) {
        this.streamProductNo = streamProductNo;
        this.status = status;
        this.date = date;
        this.deleted = deleted;
    }

    @Nullable
    public final String getStreamProductNo() {
        return streamProductNo;
    }

    @Nullable
    public final CalreDexStatus getStatus() {
        return status;
    }

    @Nullable
    public final String getDate() {
        return date;
    }

    @Nullable
    public final Boolean getDeleted() {
        return deleted;
    }

    @Override
    public String toString() {
        return "CalreDexProduct(streamProductNo=" + streamProductNo + ", status=" + status + ", date=" + date + ", deleted=" + deleted + ")";
    }

    @Nullable
    public final List<String> getKeywords() {
        return keywords;
    }

    /** A copy with every value kept (CalreDexProductUtils copies the listed products before adding one). */
    public final CalreDexProduct copy() {
        CalreDexProduct copy = new CalreDexProduct(streamProductNo, status, date, deleted);
        copy.keywords = keywords;
        return copy;
    }
}
