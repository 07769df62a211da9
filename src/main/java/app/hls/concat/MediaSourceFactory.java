/*
 * Builds the ExoPlayer DataSource.Factory chain used for playback, either for a single stream or
 * for a concatenation of sources. createMediaSource dispatches concatenated sources to
 * createMultiSource, which builds one plain chain per child. Any other source has its query
 * parameters, track id resolver, protections, captions and extras gathered and goes through
 * createFactoryFromPlaybackParams into createDataSourceFactory. That method starts from
 * createHttpDataSourceFactory and wraps it layer by layer: data spec rewrites, HLS template,
 * offline or cache, playlist filters, data fetchers and a secure live resolver. Each later wrapper
 * is outermost, so it sees a request first. The *WithDefaults methods replace masked arguments
 * before delegating, and the static key factory and Cronet executor are shared by every call.
 */
package app.hls.concat;

import android.content.Context;
import android.net.Uri;

import app.download.DownloadManager;
import app.download.DownloadMeta;
import app.download.DownloadType;

import app.hls2.DataKeyGenerator;
import app.hls2.Filter;
import app.hls2.MasterPlaylistFilter;
import app.hls2.HlsPlaylistSource;
import app.hls2.PlaylistTagStripper;
import app.hls2.UriFilter;

import app.media.ContentProtection;
import app.media.DrmSystem;
import app.media.ExtensionLoader;
import app.media.ManifestResource;
import app.media.MediaText;
import app.media.PlayerFeature;
import app.media.StreamSource;

import app.playback.ProductItem;

import app.player.ConcatenatingSource;
import app.player.DataFetcher;
import app.player.MediaState;
import app.player.PlaybackParams;
import app.player.Player;
import app.player.PlayerCache;

import kotlin.jvm.functions.Function0;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.android.exoplayer2.offline.Download;

import offlineplayback.OfflineWrapper;

import kotlin.ranges.IntRange;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.ResolvingDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * Creates data source factories for media playback, also compatible with
 * concatenated media sources
 */
public final class MediaSourceFactory {

  public static final DataKeyGenerator<Uri, String> cacheKeyFactory = StripQueryKeyFactory.INSTANCE;

  /**
   * Single-thread executor shared by all Cronet factories created here.
   */
  private static final ExecutorService cronetExecutor = Executors.newSingleThreadExecutor();

  /**
   * get data source factory composed of a factory for each concatenated media source
   */
  private static DataSource.Factory createMultiSource(Context context,
                                                     List<? extends MediaState> mediaSources,
                                                     BandwidthMeter bandwidthMeter,
                                                     PlaybackParams playbackParams,
                                                     String[] exclusiveTags) {
    // Factories are added in the same order as mediaSources, and both lists are handed together to
    // ConcatenatedDataSource.Factory.
    List<DataSource.Factory> mediaSourceFactories = new ArrayList<>(mediaSources.size());
    for (MediaState mediaSource : mediaSources) {
      // The access mode is read directly, so here playbackParams and its access mode must be
      // non-null, unlike in createFactoryFromPlaybackParams. Every child gets the same cache
      // flags.
      boolean cacheRead = playbackParams.getAccessMode().isReadable();
      boolean cacheWrite = playbackParams.getAccessMode().isWritable();
      Set<PlayerFeature> capabilities = mediaSource.getCapabilities();

      // Children get no query parameters, manifest, transforms, fetchers, protections or text
      // tracks. A null mediaId adds no offline or cache layer, a null range adds no resolution
      // filter, and bitrate 0 keeps the reorder filter off because it needs a bitrate above 0.
      DataSource.Factory playerSource = createDataSourceFactory(
          /* context= */ context,
          /* bandwidthMeter= */ bandwidthMeter,
          /* queryParameters= */ null,
          /* preferredHeight= */ -1,
          /* preferredBitrate= */ 0,
          /* resolutionRange= */ null,
          /* mediaId= */ null,
          /* readable= */ cacheRead,
          /* writable= */ cacheWrite,
          /* manifestResource= */ null,
          /* transforms= */ null,
          /* dataFetchers= */ null,
          /* contentProtections= */ null,
          /* textTracks= */ null,
          /* features= */ capabilities,
          /* connectTimeoutMs= */ playbackParams.getConnectTimeoutMs(),
          /* readTimeoutMs= */ playbackParams.getReadTimeoutMs(),
          /* tags= */ exclusiveTags,
          /* userData= */ new LinkedHashMap<String, Object>() {{
            // Copies the child's extras but drops null values. The anonymous LinkedHashMap
            // subclass keeps their insertion order.
            Map<String, ?> extraData = mediaSource.getExtras();
            for (Map.Entry<String, ?> entry : extraData.entrySet()) {
              if (entry.getValue() != null) {
                put(entry.getKey(), entry.getValue());
              }
            }
          }}
      );

      mediaSourceFactories.add(playerSource);
    }

    // Each child's chain is independent; no cache key, executor or user data map is shared between
    // children except the static ones.
    return new ConcatenatedDataSource.Factory(mediaSources, mediaSourceFactories);
  }

  /**
   * create data source factory for the given media source using HTTP source
   */
  public static DataSource.Factory createMediaSource(Context context,
                                                     MediaState mediaStreamSource,
                                                     PlaybackParams playbackParams,
                                                     BandwidthMeter bandwidthMeter,
                                                     StreamSource selectedStream,
                                                     String mediaId,
                                                     Function0<String> multiTrackId,
                                                     List<? extends DataFetcher> dataFetchers,
                                                     boolean includeCaptions,
                                                     String[] tagsToReplace) {
    // For a concatenated source, selectedStream, mediaId, multiTrackId, dataFetchers and
    // includeCaptions are ignored, and only tagsToReplace is passed on, as the tags for every
    // child.
    if (mediaStreamSource instanceof ConcatenatingSource) {
      return createMultiSource(context, ((ConcatenatingSource) mediaStreamSource).getConcatenatedSources(),
          bandwidthMeter, playbackParams, tagsToReplace);
    }

    ManifestResource manifestResource = mediaStreamSource.getListener();
    // selectedStream must be non-null here. Its secure parameters become a QueryParameterRewriter
    // in createDataSourceFactory.
    Map<String, String> queryParameters = selectedStream.getSecureParameters();
    StreamSource adPlaybackState = mediaStreamSource.getAdPlaybackState();
    // Protections come from the ad playback state and are null when it is absent. They drive both
    // the fetchers' user data and the secure live resolver.
    List<ContentProtection> contentProtections = (adPlaybackState != null) ?
      adPlaybackState.getContentProtections() : null;
    // A null stream name gives no resolver, so transforms stays null and no track id rewriting
    // happens.
    ResolvingDataSource.Resolver streamsTransform =
        createTrackIdTransform(mediaStreamSource.getName(), multiTrackId);
    List<ResolvingDataSource.Resolver> transforms =
        (streamsTransform == null) ? null : Collections.singletonList(streamsTransform);
    // Captions are passed on only when requested, and a non-empty list adds the embedded subtitle
    // playlist filter.
    List<MediaText> textTracks = includeCaptions ? mediaStreamSource.getTextTracks() : null;
    Set<PlayerFeature> capabilities = mediaStreamSource.getCapabilities();
    Map<String, ?> extraData = mediaStreamSource.getExtras();

    return createFactoryFromPlaybackParams(
        /* context= */ context,
        /* bandwidthMeter= */ bandwidthMeter,
        /* playbackParams= */ playbackParams,
        /* queryParameters= */ queryParameters,
        /* mediaId= */ mediaId,
        /* manifestResource= */ manifestResource,
        /* transforms= */ transforms,
        /* dataFetchers= */ dataFetchers,
        /* contentProtections= */ contentProtections,
        /* mediaTexts= */ textTracks,
        /* features= */ capabilities,
        /* tags= */ tagsToReplace,
        /* userData= */ new LinkedHashMap<String, Object>() {{
          // As in createMultiSource, null extra values are dropped and order is kept.
          for (Map.Entry<String, ?> entry : extraData.entrySet()) {
            if (entry.getValue() != null) {
              put(entry.getKey(), entry.getValue());
            }
          }
        }}
    );
  }

  public static DataKeyGenerator<Uri, String> getCacheKeyFactory() {
    return cacheKeyFactory;
  }

  /**
   * create data source factory with providing properties
   */
  public static DataSource.Factory createDataSourceFactory(Context context,
                                                           BandwidthMeter bandwidthMeter,
                                                           Map<String, String> queryParameters,
                                                           int preferredHeight,
                                                           long preferredBitrate,
                                                           IntRange resolutionRange,
                                                           String mediaId,
                                                           boolean readable,
                                                           boolean writable,
                                                           ManifestResource manifestResource,
                                                           List<? extends ResolvingDataSource.Resolver> transforms,
                                                           List<? extends DataFetcher> dataFetchers,
                                                           List<ContentProtection> contentProtections,
                                                           List<MediaText> textTracks,
                                                           Set<? extends PlayerFeature> features,
                                                           Integer connectTimeoutMs,
                                                           Integer readTimeoutMs,
                                                           String[] tags,
                                                           Map<String, ?> userData) {
    // create the HTTP dataSource factory chain with optional debug logging and cronet support
    DataSource.Factory dataSourceFactory =
        createHttpDataSourceFactory(context,
            (bandwidthMeter != null) ? bandwidthMeter.getTransferListener() : null,
            connectTimeoutMs,
            readTimeoutMs,
            features);

    // add optional standard data specs transformations
    List<ResolvingDataSource.Resolver> dataSpecTransforms = new ArrayList<>();
    // Caller transforms come first and the query rewriter last. For example, with a track id
    // rewriter and query parameters, the id is rewritten first and the query is then applied to
    // the rewritten spec.
    if (transforms != null) {
      dataSpecTransforms.addAll(transforms);
    }
    if (queryParameters != null) {
      // The parameter map is copied, so later changes to the caller's map do not reach the
      // rewriter.
      dataSpecTransforms.add(new QueryParameterRewriter(new HashMap<>(queryParameters)));
    }
    // The layer is added only when there is at least one transform, so a call with neither
    // transforms nor query parameters leaves the HTTP factory unwrapped here.
    if (!dataSpecTransforms.isEmpty()) {
      ResolvingDataSource.Resolver dataSpecRewriter = new ResolvingDataSource.Resolver() {
        @Override
        public DataSpec resolveDataSpec(DataSpec dataSpec) throws IOException {
          // Each resolver receives the previous one's output, and an IOException from any of them
          // stops the chain and propagates.
          for (ResolvingDataSource.Resolver transform : dataSpecTransforms) {
            dataSpec = transform.resolveDataSpec(dataSpec);
          }
          return dataSpec;
        }
      };
      dataSourceFactory = new ResolvingDataSource.Factory(dataSourceFactory, dataSpecRewriter);
    }

    // add HLS template manifest support
    if (features.contains(PlayerFeature.HLS_TEMPLATE) && manifestResource != null) {
      dataSourceFactory =
          new HlsTemplateDataSource.Factory(
              dataSourceFactory,
              manifestResource,
              cacheKeyFactory,
              false,
              8,
              null
          );
    }

    // The lookup runs even with a null mediaId, but the offline branch is entered only when both
    // the id and a download exist.
    Download download = DownloadManager.INSTANCE.getOfflineDownload(mediaId, features);
    boolean isServerOfflinePlayback = false;
    if (mediaId != null && download != null) {
      // The flag is set for every found download, including the SHLS, NCG and AUDIO_CLOUD types
      // that add no wrapper, so any of them still skips the playback cache below.
      isServerOfflinePlayback = true;
      DownloadMeta dmeta = DownloadMeta.Companion.parse(download.request.data);
      // With no parsable metadata or no type, the download is wrapped just like any type outside
      // the three listed ones.
      DownloadType downloadType = (dmeta != null)?dmeta.getDownloadTypeValue():null;
      if(downloadType != null){
        switch (downloadType){
          case SHLS:
          case NCG:
          case AUDIO_CLOUD:
              break;
          default:
            dataSourceFactory = OfflineWrapper.wrap(mediaId, dataSourceFactory);
        }
      } else {
        dataSourceFactory = OfflineWrapper.wrap(mediaId, dataSourceFactory);
      }
    }

    // The cache layer needs no offline download, the PLAYBACK_CACHE feature, a media id and read
    // access. writable is passed on, so a read-only cache can be used without writing.
    if (!isServerOfflinePlayback && features.contains(PlayerFeature.PLAYBACK_CACHE) && mediaId != null && readable) {
      dataSourceFactory = PlayerCache.INSTANCE.createDataSourceFactory$app_release(context, mediaId, dataSourceFactory, writable);
    }

    // add playlist filter
    ArrayList<Filter<String>> playlistFilters = new ArrayList<>();
    if (tags != null) {
      playlistFilters.add(new PlaylistTagStripper(tags));
    }
    // Only a range with first strictly below last filters, so 480..1080 adds a filter, while
    // 720..720 or 1080..480 adds none.
    if (resolutionRange != null && resolutionRange.getFirst() < resolutionRange.getLast()) {
      MasterPlaylistFilter filter =
          MasterPlaylistFilter.forResolutionRange(resolutionRange.getFirst(), resolutionRange.getLast());
      playlistFilters.add(filter);
    }
    if (!(textTracks == null || textTracks.isEmpty())) {
      Filter<String> captionFilter = MasterPlaylistFilter.forEmbeddedSubtitles(textTracks);
      playlistFilters.add(captionFilter);
    }
    // Reordering needs the feature and a bitrate above 0, so the -1 height and 0 bitrate passed by
    // the other builders always leave it off.
    if (features.contains(PlayerFeature.HLS_MANIFEST_REORDER) && preferredBitrate > 0) {
      MasterPlaylistFilter reorderFilter =
          MasterPlaylistFilter.forManifestReorder(preferredHeight, preferredBitrate);
      playlistFilters.add(reorderFilter);
    }
    if (features.contains(PlayerFeature.TRICK_AUDIO_INTO_VIDEO)) {
      MasterPlaylistFilter audioIntoVideoFilter = MasterPlaylistFilter.trickAudioIntoVideo();
      playlistFilters.add(audioIntoVideoFilter);
    }

    // The playlist layer is added only with at least one filter, and it is given the m3u8 uri
    // filter together with the filter list.
    if (!playlistFilters.isEmpty()) {
      dataSourceFactory =
          new HlsPlaylistSource.Factory(
              dataSourceFactory, UriFilter.m3u8UriFilter, null, playlistFilters
          );
    }

    // add data fetchers, passing content protections keyed by their system id along with the user data
    boolean hasDataFetchers = (dataFetchers != null && !dataFetchers.isEmpty());
    // User data is extended only when there are both fetchers and protections. The new map copies
    // the user data first and then puts each protection under its system id, using "" when there
    // is none. So a protection replaces a user entry with the same key, and of two protections
    // sharing an id the later one wins.
    final Map<String, ?> userDataFinal =
        (!hasDataFetchers || contentProtections == null || contentProtections.isEmpty()) ? userData :
        new LinkedHashMap<String, Object>() {{
          putAll(userData);
          for (ContentProtection cp : contentProtections) {
            DrmSystem ds = cp.getProtectionSystem();
            String systemId = (ds == null) ? null : ds.getSystemId();
            put((systemId == null) ? "" : systemId, cp);
          }
        }};
    // Each fetcher wraps the previous chain, so the last fetcher in the list is outermost, and all
    // of them share the same user data map.
    if (hasDataFetchers) {
      for (DataFetcher dataFetcher : dataFetchers) {
        dataSourceFactory = new ViewerViewModel.Factory(dataSourceFactory, dataFetcher, userDataFinal);
      }
    }

    // enable secure streaming for secure live content protection
    ContentProtection drmWidevine = null;
    // Only the first protection whose system is SECURE_LIVE_GDA or SECURE_LIVE_SMP is used; any
    // later match is ignored.
    if (contentProtections != null) {
      for (ContentProtection cp : contentProtections) {
        if (cp.getProtectionSystem() == DrmSystem.SECURE_LIVE_GDA ||
            cp.getProtectionSystem() == DrmSystem.SECURE_LIVE_SMP) {
          drmWidevine = cp;
          break;
        }
      }
    }
    if (drmWidevine != null) {
      // This resolver is added last, so it is the outermost layer and rewrites each data spec
      // before any other layer sees it.
      ResolvingDataSource.Resolver widevineRewriter = new ProductItem(context, drmWidevine, null, 4, null);
      dataSourceFactory = new ResolvingDataSource.Factory(dataSourceFactory, widevineRewriter);
    }

    return dataSourceFactory;
  }

  public static DataSource.Factory createFactoryFromPlaybackParams(
      Context context,
      BandwidthMeter bandwidthMeter,
      PlaybackParams playbackParams,
      Map<String, String> queryParameters,
      String mediaId,
      ManifestResource manifestResource,
      List<? extends ResolvingDataSource.Resolver> transforms,
      List<? extends DataFetcher> dataFetchers,
      List<ContentProtection> contentProtections,
      List<MediaText> mediaTexts,
      Set<? extends PlayerFeature> features,
      String[] tags,
      Map<String, ?> userData) {
    // Both cache flags fall back to false when playbackParams or its access mode is null.
    boolean cacheRead = (playbackParams != null && playbackParams.getAccessMode() != null) &&
        playbackParams.getAccessMode().isReadable();
    boolean cacheWrite = (playbackParams != null &&
        playbackParams.getAccessMode() != null) ? playbackParams.getAccessMode().isWritable() : false;

    // Fixed -1, 0 and null mean no resolution filter and no manifest reorder. Timeouts left null
    // become 8000 ms in createHttpDataSourceFactory.
    return createDataSourceFactory(
        /* context= */ context,
        /* bandwidthMeter= */ bandwidthMeter,
        /* queryParameters= */ queryParameters,
        /* preferredHeight= */ -1,
        /* preferredBitrate= */ 0,
        /* resolutionRange= */ null,
        /* mediaId= */ mediaId,
        /* readable= */ cacheRead,
        /* writable= */ cacheWrite,
        /* manifestResource= */ manifestResource,
        /* transforms= */ transforms,
        /* dataFetchers= */ dataFetchers,
        /* contentProtections= */ contentProtections,
        /* textTracks= */mediaTexts,
        /* features= */ features,
        /* connectTimeoutMs= */ (playbackParams != null) ? playbackParams.getConnectTimeoutMs() : null,
        /* readTimeoutMs= */ (playbackParams != null) ? playbackParams.getReadTimeoutMs() : null,
        /* tags= */ tags,
        /* userData= */ userData
    );
  }

  /**
   * calls {@link #createDataSourceFactory} using default values for the arguments flagged in the mask
   */
  public static DataSource.Factory createDataSourceFactoryWithDefaults(Context context,
      BandwidthMeter bandwidthMeter, Map queryParameters, int preferredHeight, long preferredBitrate,
      IntRange resolutionRange, String mediaId, boolean readable, boolean writable,
      ManifestResource manifestResource, List transforms, List dataFetchers, List contentProtections,
      List textTracks, Set features, Integer connectTimeoutMs, Integer readTimeoutMs, String[] tags, Map userData,
      int mask, Object marker) {
    // Bit 1 (context) is never checked, and each higher bit replaces one argument in order. For
    // example, mask 0x180 forces readable and writable to false, and 0x4000 swaps features for
    // PlayerFeature.getFeatureSet(). Bit 0x100 is tested with == 0, which has the same effect as
    // the other tests.
    return createDataSourceFactory(context, (mask & 2) != 0 ? null : bandwidthMeter,
        (mask & 4) != 0 ? null : queryParameters, (mask & 8) != 0 ? -1 : preferredHeight,
        (mask & 0x10) != 0 ? 0L : preferredBitrate, (mask & 0x20) != 0 ? null : resolutionRange,
        (mask & 0x40) != 0 ? null : mediaId, (mask & 0x80) != 0 ? false : readable,
        (mask & 0x100) == 0 ? writable : false, (mask & 0x200) != 0 ? null : manifestResource,
        (mask & 0x400) != 0 ? null : transforms, (mask & 0x800) != 0 ? null : dataFetchers,
        (mask & 0x1000) != 0 ? null : contentProtections, (mask & 0x2000) != 0 ? null : textTracks,
        (mask & 0x4000) != 0 ? PlayerFeature.getFeatureSet() : features,
        (mask & 0x8000) != 0 ? null : connectTimeoutMs, (mask & 0x10000) != 0 ? null : readTimeoutMs,
        (mask & 0x20000) != 0 ? null : tags, (mask & 0x40000) != 0 ? Collections.emptyMap() : userData);
  }

  /**
   * calls {@link #createFactoryFromPlaybackParams} using default values for the arguments flagged in the mask
   */
  public static DataSource.Factory createFactoryFromPlaybackParamsWithDefaults(Context context,
      BandwidthMeter bandwidthMeter, PlaybackParams playbackParams, Map queryParameters, String mediaId,
      ManifestResource manifestResource, List transforms, List dataFetchers, List contentProtections,
      List mediaTexts, Set features, String[] tags, Map userData, int mask, Object marker) {
    // The mask follows the same scheme: bit 1 (context) is unused, 0x400 supplies
    // PlayerFeature.getFeatureSet() and 0x1000 an empty user data map, while every other set bit
    // passes null.
    return createFactoryFromPlaybackParams(context, (mask & 2) != 0 ? null : bandwidthMeter,
        (mask & 4) != 0 ? null : playbackParams, (mask & 8) != 0 ? null : queryParameters,
        (mask & 0x10) != 0 ? null : mediaId, (mask & 0x20) != 0 ? null : manifestResource,
        (mask & 0x40) != 0 ? null : transforms, (mask & 0x80) != 0 ? null : dataFetchers,
        (mask & 0x100) != 0 ? null : contentProtections, (mask & 0x200) != 0 ? null : mediaTexts,
        (mask & 0x400) != 0 ? PlayerFeature.getFeatureSet() : features,
        (mask & 0x800) != 0 ? null : tags, (mask & 0x1000) != 0 ? Collections.emptyMap() : userData);
  }

  /**
   * creates the track id resolver for the named stream
   */
  private static ResolvingDataSource.Resolver createTrackIdTransform(String playerId,
                                                                     Function0<String> multiTrackId) {
    // A null name means no track id rewriting, and the caller then passes no transforms.
    if (playerId == null) {
      return null;
    }

    return new TrackIdRewriter(playerId, multiTrackId);
  }

  /**
   * create HTTP data source factory with optional cronet support and debug logging
   */
  public static DataSource.Factory createHttpDataSourceFactory(
      Context context,
      TransferListener transferListener,
      Integer connectTimeoutMs,
      Integer readTimeoutMs,
      Set<? extends PlayerFeature> features) {
    // Each timeout defaults to 8000 ms on its own, so a null connect timeout does not affect a
    // given read timeout.
    int connectTimeout = (connectTimeoutMs != null) ? connectTimeoutMs : 8000;
    int readTimeout = (readTimeoutMs != null) ? readTimeoutMs : 8000;

    // fall back to the default user agent when it can't be obtained
    String userAgent;
    // Any Throwable, not only exceptions, falls back to the fixed user agent, so the HTTP factory
    // can always be built.
    try {
      userAgent = Player.companion.getInstance().getUserAgent();
    } catch (Throwable e) {
      userAgent = "PrismPlayer";
    }
    // The plain HTTP factory is always built, because it is both the non-Cronet path and the
    // fallback handed to the Cronet loader.
    HttpDataSource.Factory httpFactory = HttpDataSourceFactoryKt.create(userAgent,
        transferListener, connectTimeout, readTimeout);

    DataSource.Factory factory;
    // When the Cronet factory cannot be created and comes back null, the plain HTTP factory is
    // used, so CRONET_SUPPORT never leaves the chain without a base.
    if (features.contains(PlayerFeature.CRONET_SUPPORT)) {
      // Each call with CRONET_SUPPORT uses the shared single-thread executor for the Cronet
      // factory.
      ExecutorService executor = cronetExecutor;
      factory = ExtensionLoader.createCronetFactory(
          context,
          executor,
          transferListener,
          connectTimeout,
          readTimeout,
          false,
          userAgent,
          httpFactory
      );

      if (factory == null) {
        factory = httpFactory;
      }
    } else {
      factory = httpFactory;
    }

    // Mask 18 is 0x10 + 0x2, so the length becomes 30 and the null simplified list becomes empty,
    // while the tag and the two empty lists pass through unchanged.
    if (features.contains(PlayerFeature.HTTP_DUMP)) {
      factory = DebugKt.addDebugLoggingWithDefaults(factory, "@HTTP_DUMP", 0, Collections.emptyList(),
          Collections.emptyList(), null, 18, null);
    }

    // The transfer listener is given to both the HTTP layer and this outer factory.
    DefaultDataSource.Factory dataSourceFactory =
        new DefaultDataSource.Factory(
            context,
            factory).setTransferListener(transferListener);
    return dataSourceFactory;
  }

  /**
   * calls {@link #createMediaSource} using default values for the arguments flagged in the mask
   */
  public static DataSource.Factory createMediaSourceWithDefaults(Context context, MediaState mediaStreamSource,
      PlaybackParams playbackParams, BandwidthMeter bandwidthMeter, StreamSource selectedStream, String mediaId,
      Function0 multiTrackId, List dataFetchers, boolean includeCaptions, String[] tagsToReplace, int mask,
      Object marker) {
    // Only bits 0x100 and 0x200 are checked: they set includeCaptions to false and tagsToReplace
    // to null. All other arguments pass through as given.
    return createMediaSource(context, mediaStreamSource, playbackParams, bandwidthMeter, selectedStream, mediaId,
        multiTrackId, dataFetchers, (mask & 0x100) != 0 ? false : includeCaptions,
        (mask & 0x200) != 0 ? null : tagsToReplace);
  }

  /**
   * calls {@link #createHttpDataSourceFactory} using default values for the arguments flagged in the mask
   */
  public static DataSource.Factory createHttpDataSourceFactoryWithDefaults(Context context,
      TransferListener transferListener, Integer connectTimeoutMs, Integer readTimeoutMs, Set features, int mask,
      Object marker) {
    // Bit 1 (context) is unused. Bits 2, 4 and 8 pass null, which becomes the 8000 ms defaults for
    // the timeouts, and 0x10 supplies PlayerFeature.getFeatureSet().
    return createHttpDataSourceFactory(context, (mask & 2) != 0 ? null : transferListener,
        (mask & 4) != 0 ? null : connectTimeoutMs, (mask & 8) != 0 ? null : readTimeoutMs,
        (mask & 0x10) != 0 ? PlayerFeature.getFeatureSet() : features);
  }
}
