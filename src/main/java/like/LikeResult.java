package like;

/**
 * The like count of a broadcast: the answer to a like (POST v1/broadcast/{id}/like, CalreDexViewerLiveApi.requestLike)
 * and the socket like message (CalreDexSocketManager), read from JSON by Gson. It has the
 * members its readers read.
 */
public final class LikeResult {
    /** The broadcast's like count. */
    @org.jetbrains.annotations.Nullable
    private Long count;

    @org.jetbrains.annotations.Nullable
    public final Long getCount() {
        return count;
    }

    /** The broadcast's like count after the like (the replay like view model's name for it). */
    @org.jetbrains.annotations.Nullable
    public final Long getTotalLikeCount() {
        return count;
    }

    /** The broadcast's like count (the live extras' like info, as the live like view model reads it). */
    @org.jetbrains.annotations.Nullable
    public final Long getLikeCount() {
        return count;
    }

    @Override
    public String toString() {
        return "LikeResult(count=" + count + ")";
    }
}
