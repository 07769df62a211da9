/*
 * Creates the MediaSessionCompat for MediaControlSession's lazy holder. invoke builds a new
 * session from the stored service and tag each time it runs, and the Kotlin Lazy wrapper limits
 * this to the constructor's first access.
 */
package media.control;

import android.support.v4.media.session.MediaSessionCompat;

import com.naver.prismplayer.service.PlaybackService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class MediaSessionCreator extends Lambda<MediaSessionCompat> implements Function0<MediaSessionCompat> {
    final PlaybackService service;
    final String tag;

    MediaSessionCreator(PlaybackService service, String tag) {
        super(0);
        this.service = service;
        this.tag = tag;
    }

    @Override
    @NotNull
    public final MediaSessionCompat invoke() {
        return new MediaSessionCompat(this.service, this.tag);
    }
}
