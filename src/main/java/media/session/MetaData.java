package media.session;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What a media control session shows the user about the media (MediaControlInfo's meta info):
 * title, artist line and artwork. {@link MediaSessionConnector}
 * publishes it as the media session's metadata.
 */
public final class MetaData {
    @NotNull
    private final String title;
    @Nullable
    private final String artist;
    @Nullable
    private final Bitmap albumArt;

    public MetaData(@NotNull String title, @Nullable String artist, @Nullable Bitmap albumArt) {
        this.title = title;
        this.artist = artist;
        this.albumArt = albumArt;
    }

    @NotNull
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getArtist() {
        return artist;
    }

    @Nullable
    public Bitmap getAlbumArt() {
        return albumArt;
    }
}
