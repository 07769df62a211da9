/*
 * Describes media already downloaded to the device, built from an ExoPlayer MediaItem plus an
 * optional DownloadMeta. Static helpers derive the id, url, data and title that go to the
 * MediaSource constructor. The download record travels as the data value, and getDownloadItem
 * recovers it. The optional fallback source and its loader are kept for DownloadSourceLoader,
 * which loads the fallback and merges the local content into it.
 */
package app.media;

import android.net.Uri;

import app.download.DownloadMeta;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.player.Player;

/**
* 로컬에 다운로드된 리소스 객체.
*
* @property downloadItem 다운로드된 Item 정보
* @property fallbackSource 로딩 결과를 다운로드된 Item 과 병합할 source
* @property baseLoader fallbackSource 로딩을 위한 loader
*/
public final class DownloadSource extends MediaSource {
  /**
   * 로딩 결과를 다운로드된 Item 과 병합할 source
   */
  @Nullable
  private final MediaSource fallbackSource;

  /**
   * fallbackSource 로딩을 위한 loader
   */
  @NotNull
  private final MediaLoader baseLoader;

  public DownloadSource(com.google.android.exoplayer2.MediaItem mediaItem,
                        DownloadMeta downloadItem,
                        MediaSource fallbackSource,
                        MediaLoader baseLoader,
                        int mask,
                        DefaultConstructorMarker marker) {
    // Mask bits choose defaults: bit 2 drops downloadItem, bit 4 drops fallbackSource, and bit 8
    // replaces baseLoader with the configured source factory. For example, mask 12 keeps only
    // downloadItem from the arguments.
    this(mediaItem,
            (mask & 2) != 0 ? null : downloadItem,
            (mask & 4) != 0 ? null : fallbackSource,
            (mask & 8) != 0 ? Player.companion.getConfig().getSourceFactory() : baseLoader);
  }

  public DownloadSource(@NotNull com.google.android.exoplayer2.MediaItem mediaItem,
                        @Nullable DownloadMeta downloadItem,
                        @Nullable MediaSource fallbackSource,
                        @NotNull MediaLoader baseLoader) {
    super(mediaIdOf(mediaItem), urlOf(mediaItem), dataOf(mediaItem, downloadItem), null, titleOf(mediaItem, downloadItem), null, null, 104, null);
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseLoader, "baseLoader");
    this.fallbackSource = fallbackSource;
    this.baseLoader = baseLoader;
  }

  private static String mediaIdOf(com.google.android.exoplayer2.MediaItem mediaItem) {
    String mediaId = mediaItem.mediaId;
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mediaId, "mediaItem.mediaId");
    return mediaId;
  }

  private static String urlOf(com.google.android.exoplayer2.MediaItem mediaItem) {
    com.google.android.exoplayer2.MediaItem.LocalConfiguration localConfiguration = mediaItem.localConfiguration;
    Uri uri;
    String url;
    // Uses the local configuration URI as text when it is present and the media id otherwise, so a
    // MediaItem without a URI yields its id as the url.
    if (localConfiguration == null || (uri = localConfiguration.uri) == null || (url = uri.toString()) == null) {
      url = mediaItem.mediaId;
    }
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(url, "mediaItem.localConfigura\u2026ng() ?: mediaItem.mediaId");
    return url;
  }

  private static Object dataOf(com.google.android.exoplayer2.MediaItem mediaItem, @Nullable DownloadMeta downloadItem) {
    Object data;
    // The data slot holds either the DownloadMeta or the media id string; getDownloadItem relies
    // on this to tell the two apart.
    if (downloadItem != null) {
      data = downloadItem;
    } else {
      String id = mediaItem.mediaId;
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(id, "mediaItem.mediaId");
      data = id;
    }
    return data;
  }

  @Nullable
  private static String titleOf(com.google.android.exoplayer2.MediaItem mediaItem, @Nullable DownloadMeta downloadItem) {
    String title;
    // Title order: the download's title, then the MediaItem metadata title, else null.
    if (downloadItem == null || (title = downloadItem.getTitleValue()) == null) {
      CharSequence sequence = mediaItem.mediaMetadata.title;
      title = sequence != null ? sequence.toString() : null;
    }
    return title;
  }

  @NotNull
  public final MediaLoader getBaseLoader() {
    return baseLoader;
  }

  @Nullable
  public final MediaSource getFallbackSource() {
    return fallbackSource;
  }

  /**
   * 다운로드된 Item 정보
   */
  @Nullable
  public final DownloadMeta getDownloadItem() {
    final Object dataValue = getData();
    // Returns null whenever data is not a DownloadMeta, which includes every source built without
    // a download item.
    return dataValue instanceof DownloadMeta ? (DownloadMeta) dataValue : null;
  }
}
