package app.hls2;

/**
 * Rewrites a loaded entity, e.g. a playlist text. HlsPlaylistSource takes the first non-null result
 * of its filters; null means "not handled".
 */
public interface Filter<T> {
    T filter(T data);
}
