/*
 * Deprecated set of manifest kinds: none, two HLS playlist forms, and MPD.
 */
package app.media;

@kotlin.Deprecated(message = "since 2.12.x")
public enum ManifestType {
    NONE,
    HLS_MASTER_PLAYLIST,
    HLS_MEDIA_PLAYLIST,
    MPD
}
