/*
 * Holds the state of one playable media item behind the MediaState interface. This includes its
 * stream sets, optional text and audio settings, a start stream, a selected-track map and group
 * index, features, manifest, metadata and dimension. Most values are fixed once built. The
 * selected-track map, the group index and the manifest resource can be replaced later through
 * setLabels, setPriority and setListener. The interface getters read the fields directly, and the
 * property-named accessors only forward to those getters. Variants come from copy or copyWith,
 * which always build a new instance, and the shorter constructors fill omitted arguments through a
 * bit mask.
 */
package app.player;

import android.net.Uri;

import app.exoplayer.TrackTypes;
import app.media.Dimension;
import app.media.ManifestResource;
import app.media.MediaMeta;
import app.media.MediaResource;
import app.media.MediaStreamSet;
import app.media.MediaText;
import app.media.PlayerFeature;
import app.media.StreamSource;
import audio.mixing.AudioNormalizeParams;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Equality and hash code cover all fourteen constructor values, including the three that setters
 * can replace.
 */
public final class DefaultMediaStreamSource implements MediaState {

  /**
   * Returned by getItems.
   */
  @NotNull
  private final List<MediaStreamSet> streamSets;

  /**
   * Read by getName only; setName and getTitle do not use it.
   */
  @Nullable
  private final String multiTrackUrlTemplate;

  /**
   * Read by getTextTracks; may be null rather than empty.
   */
  @Nullable
  private final List<MediaText> textTracks;

  /**
   * Read by getDataSource.
   */
  @Nullable
  private final AudioNormalizeParams audioNormalizeParam;

  /**
   * Read by isLive and isPlaying; setLive does not change it.
   */
  private final boolean isLive;

  /**
   * Stored as the reference passed in, so later changes the caller makes to that map show through
   * getExtras.
   */
  @NotNull
  private final Map<String, Object> extra;

  /**
   * Read by getAdPlaybackState; when the selected-track map is defaulted, this stream's track type
   * and track id seed it.
   */
  @Nullable
  private final StreamSource startStream;

  /**
   * Non-final: setLabels swaps the whole map, and getLabels hands out this same reference.
   */
  @NotNull
  private Map<Integer, String> selectedTrack;

  /**
   * Defaults to -1; read by getPriority, written by setPriority, and carried over unchanged by
   * copyWith.
   */
  private int selectedTrackGroupIndex;

  /**
   * Read by getCapabilities.
   */
  @NotNull
  private final Set<PlayerFeature> features;

  /**
   * Non-final: setListener replaces it and getListener reads it.
   */
  @Nullable
  private ManifestResource manifestResource;

  /**
   * Read by getRenderer.
   */
  @Nullable
  private final MediaMeta meta;

  /**
   * Read by getMetadata.
   */
  @Nullable
  private final MediaResource resource;

  /**
   * Read by getConfig; never null.
   */
  @NotNull
  private final Dimension dimension;

  /**
   * Full constructor: all fourteen values are stored as passed, with no copy of any list, map or
   * set. Only the five non-null reference parameters are checked.
   */
  @JvmOverloads
  public DefaultMediaStreamSource(
      @NotNull List<MediaStreamSet> streamSets,
      @Nullable String multiTrackUrlTemplate,
      @Nullable List<MediaText> textTracks,
      @Nullable AudioNormalizeParams audioNormalizeParam,
      boolean isLive,
      @NotNull Map<String, Object> extra,
      @Nullable StreamSource startStream,
      @NotNull Map<Integer, String> selectedTrack,
      int selectedTrackGroupIndex,
      @NotNull Set<? extends PlayerFeature> features,
      @Nullable ManifestResource manifestResource,
      @Nullable MediaMeta meta,
      @Nullable MediaResource resource,
      @NotNull Dimension dimension) {
    // Each check throws before any field is assigned if its argument is null, so no half-built
    // instance is seen.
    Intrinsics.checkNotNullParameter(streamSets, "streamSets");
    Intrinsics.checkNotNullParameter(extra, "extra");
    Intrinsics.checkNotNullParameter(selectedTrack, "selectedTrack");
    Intrinsics.checkNotNullParameter(features, "features");
    Intrinsics.checkNotNullParameter(dimension, "dimension");
    this.streamSets = streamSets;
    this.multiTrackUrlTemplate = multiTrackUrlTemplate;
    this.textTracks = textTracks;
    this.audioNormalizeParam = audioNormalizeParam;
    this.isLive = isLive;
    this.extra = extra;
    this.startStream = startStream;
    this.selectedTrack = selectedTrack;
    this.selectedTrackGroupIndex = selectedTrackGroupIndex;
    // The cast only narrows the wildcard type for storage; the same set object is kept.
    this.features = (Set<PlayerFeature>) features;
    this.manifestResource = manifestResource;
    this.meta = meta;
    this.resource = resource;
    this.dimension = dimension;
  }

  /**
   * Swaps the selected-track map. Since the map takes part in equals and hashCode, an instance
   * stored as a hash key changes its hash after this call.
   */
  @Override
  public void setLabels(@NotNull Map<Integer, String> map) {
    // A null map throws here and leaves the current map in place.
    Intrinsics.checkNotNullParameter(map, "<set-?>");
    selectedTrack = map;
  }

  /**
   * Builds a new instance from every argument except the group index. Parameter names follow the
   * interface: name maps to the URL template, dataSource to the audio params, adPlaybackState to
   * the start stream, renderer to meta, metadata to resource and listener to the manifest
   * resource.
   */
  @Override
  @NotNull
  public MediaState copyWith(
      @NotNull List<MediaStreamSet> streamSets,
      @Nullable String name,
      @Nullable List<MediaText> textTracks,
      @Nullable AudioNormalizeParams dataSource,
      @NotNull Map<Integer, String> selectedTrackGroup,
      @Nullable StreamSource adPlaybackState,
      @Nullable MediaMeta renderer,
      @Nullable MediaResource metadata,
      @NotNull Dimension dimension,
      @Nullable ManifestResource listener,
      boolean isLive,
      @NotNull Set<? extends PlayerFeature> features,
      @NotNull Map<String, Object> extra) {
    Intrinsics.checkNotNullParameter(streamSets, "streamSets");
    Intrinsics.checkNotNullParameter(selectedTrackGroup, "selectedTrackGroup");
    Intrinsics.checkNotNullParameter(dimension, "dimension");
    Intrinsics.checkNotNullParameter(features, "features");
    Intrinsics.checkNotNullParameter(extra, "extra");
    // Only mask bit 256 is set, so copy$default swaps the 0 below for getPriority(). Every other
    // slot, nulls included, goes into the copy as given; a null start stream here yields a copy
    // with none.
    return copy$default(
        this,
        streamSets,
        name,
        textTracks,
        dataSource,
        isLive,
        extra,
        adPlaybackState,
        selectedTrackGroup,
        0,
        features,
        listener,
        renderer,
        metadata,
        dimension,
        256,
        null);
  }

  @JvmOverloads
  public DefaultMediaStreamSource(@NotNull List<MediaStreamSet> list) {
    // Mask 16382 sets every bit from 2 to 8192, so all values but the stream sets take defaults.
    // With bits 64 and 128 both set, the selected-track map is empty and the group index is -1.
    this(list, null, null, null, false, null, null, null, 0, null, null, null, null, null, 16382, null);
  }

  @JvmOverloads
  public DefaultMediaStreamSource(@NotNull List<MediaStreamSet> list, @Nullable String str) {
    // Mask 16380 is 16382 with bit 2 cleared, so the template string is kept. Each longer overload
    // clears the bit of the next argument it supplies.
    this(list, str, null, null, false, null, null, null, 0, null, null, null, null, null, 16380, null);
  }

  @JvmOverloads
  public DefaultMediaStreamSource(@NotNull List<MediaStreamSet> list, @Nullable String str, @Nullable List<MediaText> list2) {
    // Mask 16376 also clears bit 4, keeping the text tracks.
    this(list, str, list2, null, false, null, null, null, 0, null, null, null, null, null, 16376, null);
  }

  @JvmOverloads
  public DefaultMediaStreamSource(@NotNull List<MediaStreamSet> list, @Nullable String str, @Nullable List<MediaText> list2, @Nullable AudioNormalizeParams audioNormalizeParams) {
    // Mask 16368 also clears bit 8, keeping the audio params.
    this(list, str, list2, audioNormalizeParams, false, null, null, null, 0, null, null, null, null, null, 16368, null);
  }

  @JvmOverloads
  public DefaultMediaStreamSource(@NotNull List<MediaStreamSet> list, @Nullable String str, @Nullable List<MediaText> list2, @Nullable AudioNormalizeParams audioNormalizeParams, boolean z) {
    // Mask 16352 also clears bit 16, so z is used instead of false.
    this(list, str, list2, audioNormalizeParams, z, null, null, null, 0, null, null, null, null, null, 16352, null);
  }

  @JvmOverloads
  public DefaultMediaStreamSource(@NotNull List<MediaStreamSet> list, @Nullable String str, @Nullable List<MediaText> list2, @Nullable AudioNormalizeParams audioNormalizeParams, boolean z, @NotNull Map<String, Object> map) {
    // Mask 16320 also clears bit 32, so the given map is stored instead of a new LinkedHashMap.
    this(list, str, list2, audioNormalizeParams, z, map, null, null, 0, null, null, null, null, null, 16320, null);
  }

  @JvmOverloads
  public DefaultMediaStreamSource(@NotNull List<MediaStreamSet> list, @Nullable String str, @Nullable List<MediaText> list2, @Nullable AudioNormalizeParams audioNormalizeParams, boolean z, @NotNull Map<String, Object> map, @Nullable StreamSource streamSource) {
    // Mask 16256 leaves bit 64 clear and bit 128 set. A non-null stream therefore seeds the
    // selected-track map with a single entry, and a null one gives an empty map.
    this(list, str, list2, audioNormalizeParams, z, map, streamSource, null, 0, null, null, null, null, null, 16256, null);
  }

  @JvmOverloads
  public DefaultMediaStreamSource(@NotNull List<MediaStreamSet> list, @Nullable String str, @Nullable List<MediaText> list2, @Nullable AudioNormalizeParams audioNormalizeParams, boolean z, @NotNull Map<String, Object> map, @Nullable StreamSource streamSource, @NotNull Map<Integer, String> map2) {
    // Mask 16128 clears bit 128, so map2 is used as given even when a start stream is also passed.
    this(list, str, list2, audioNormalizeParams, z, map, streamSource, map2, 0, null, null, null, null, null, 16128, null);
  }

  @JvmOverloads
  public DefaultMediaStreamSource(@NotNull List<MediaStreamSet> list, @Nullable String str, @Nullable List<MediaText> list2, @Nullable AudioNormalizeParams audioNormalizeParams, boolean z, @NotNull Map<String, Object> map, @Nullable StreamSource streamSource, @NotNull Map<Integer, String> map2, int i) {
    // Mask 15872 clears bit 256, so i replaces the -1 default index.
    this(list, str, list2, audioNormalizeParams, z, map, streamSource, map2, i, null, null, null, null, null, 15872, null);
  }

  @JvmOverloads
  public DefaultMediaStreamSource(@NotNull List<MediaStreamSet> list, @Nullable String str, @Nullable List<MediaText> list2, @Nullable AudioNormalizeParams audioNormalizeParams, boolean z, @NotNull Map<String, Object> map, @Nullable StreamSource streamSource, @NotNull Map<Integer, String> map2, int i, @NotNull Set<? extends PlayerFeature> set) {
    // Mask 15360 clears bit 512, so the given set replaces PlayerFeature.getFeatureSet().
    this(list, str, list2, audioNormalizeParams, z, map, streamSource, map2, i, set, null, null, null, null, 15360, null);
  }

  @JvmOverloads
  public DefaultMediaStreamSource(@NotNull List<MediaStreamSet> list, @Nullable String str, @Nullable List<MediaText> list2, @Nullable AudioNormalizeParams audioNormalizeParams, boolean z, @NotNull Map<String, Object> map, @Nullable StreamSource streamSource, @NotNull Map<Integer, String> map2, int i, @NotNull Set<? extends PlayerFeature> set, @Nullable ManifestResource manifestResource) {
    // Mask 14336 keeps the manifest resource as well.
    this(list, str, list2, audioNormalizeParams, z, map, streamSource, map2, i, set, manifestResource, null, null, null, 14336, null);
  }

  @JvmOverloads
  public DefaultMediaStreamSource(@NotNull List<MediaStreamSet> list, @Nullable String str, @Nullable List<MediaText> list2, @Nullable AudioNormalizeParams audioNormalizeParams, boolean z, @NotNull Map<String, Object> map, @Nullable StreamSource streamSource, @NotNull Map<Integer, String> map2, int i, @NotNull Set<? extends PlayerFeature> set, @Nullable ManifestResource manifestResource, @Nullable MediaMeta mediaMeta) {
    // Mask 12288 keeps the meta as well.
    this(list, str, list2, audioNormalizeParams, z, map, streamSource, map2, i, set, manifestResource, mediaMeta, null, null, 12288, null);
  }

  @JvmOverloads
  public DefaultMediaStreamSource(@NotNull List<MediaStreamSet> list, @Nullable String str, @Nullable List<MediaText> list2, @Nullable AudioNormalizeParams audioNormalizeParams, boolean z, @NotNull Map<String, Object> map, @Nullable StreamSource streamSource, @NotNull Map<Integer, String> map2, int i, @NotNull Set<? extends PlayerFeature> set, @Nullable ManifestResource manifestResource, @Nullable MediaMeta mediaMeta, @Nullable MediaResource mediaResource) {
    // Mask 8192 leaves only the dimension defaulted.
    this(list, str, list2, audioNormalizeParams, z, map, streamSource, map2, i, set, manifestResource, mediaMeta, mediaResource, null, 8192, null);
  }

  // The default selected track is derived from the start stream, if one is given.
  public /* synthetic */ DefaultMediaStreamSource(List list, String str, List list2, AudioNormalizeParams audioNormalizeParams, boolean z, Map map, StreamSource streamSource, Map map2, int i, Set set, ManifestResource manifestResource, MediaMeta mediaMeta, MediaResource mediaResource, Dimension dimension, int i2, DefaultConstructorMarker defaultConstructorMarker) {
    // streamSets has no bit here and is always used as passed. extra defaults to a new
    // LinkedHashMap for each instance, selectedTrackGroupIndex to -1, and features to
    // PlayerFeature.getFeatureSet(). The start stream feeds the selected track only when bit
    // 64 is clear and the stream is non-null. It then gives one entry, keyed by TrackTypes.toInt
    // of its track, with its track id as value; otherwise MapsKt.emptyMap() is used. An explicit selected
    // track map, with bit 128 clear, always wins. For dimension, 511 sets the nine low bits, one
    // for each argument before it.
    this(list, (i2 & 2) != 0 ? null : str, (i2 & 4) != 0 ? null : list2, (i2 & 8) != 0 ? null : audioNormalizeParams, (i2 & 16) != 0 ? false : z, (i2 & 32) != 0 ? new LinkedHashMap() : map, (i2 & 64) != 0 ? null : streamSource, (i2 & 128) != 0 ? ((i2 & 64) == 0 && streamSource != null ? MapsKt.mapOf(TuplesKt.to(Integer.valueOf(TrackTypes.typeOf(streamSource.getTrack())), streamSource.getTrackId())) : MapsKt.emptyMap()) : map2, (i2 & 256) != 0 ? -1 : i, (i2 & 512) != 0 ? PlayerFeature.getFeatureSet() : set, (i2 & 1024) != 0 ? null : manifestResource, (i2 & 2048) != 0 ? null : mediaMeta, (i2 & 4096) != 0 ? null : mediaResource, (i2 & 8192) != 0 ? new Dimension(null, null, null, 0.0f, 0.0f, 0.0f, false, null, null, 511, null) : dimension);
  }

  /**
   * Each bit set in i2 replaces that slot with the current value from the matching getter, from
   * bit 1 for the stream sets to bit 8192 for the dimension. Unlike the constructor mask, bit 1
   * exists here. obj is not read, and with mask 0 every argument is used as passed.
   */
  public static /* synthetic */ DefaultMediaStreamSource copy$default(DefaultMediaStreamSource defaultMediaStreamSource, List list, String str, List list2, AudioNormalizeParams audioNormalizeParams, boolean z, Map map, StreamSource streamSource, Map map2, int i, Set set, ManifestResource manifestResource, MediaMeta mediaMeta, MediaResource mediaResource, Dimension dimension, int i2, Object obj) {
    return defaultMediaStreamSource.copy((i2 & 1) != 0 ? defaultMediaStreamSource.getItems() : list, (i2 & 2) != 0 ? defaultMediaStreamSource.getName() : str, (i2 & 4) != 0 ? defaultMediaStreamSource.getTextTracks() : list2, (i2 & 8) != 0 ? defaultMediaStreamSource.getDataSource() : audioNormalizeParams, (i2 & 16) != 0 ? defaultMediaStreamSource.isLive() : z, (i2 & 32) != 0 ? defaultMediaStreamSource.getExtras() : map, (i2 & 64) != 0 ? defaultMediaStreamSource.getAdPlaybackState() : streamSource, (i2 & 128) != 0 ? defaultMediaStreamSource.getLabels() : map2, (i2 & 256) != 0 ? defaultMediaStreamSource.getPriority() : i, (i2 & 512) != 0 ? defaultMediaStreamSource.getCapabilities() : set, (i2 & 1024) != 0 ? defaultMediaStreamSource.getListener() : manifestResource, (i2 & 2048) != 0 ? defaultMediaStreamSource.getRenderer() : mediaMeta, (i2 & 4096) != 0 ? defaultMediaStreamSource.getMetadata() : mediaResource, (i2 & 8192) != 0 ? defaultMediaStreamSource.getConfig() : dimension);
  }

  /**
   * Returns the start stream, or null.
   */
  @Override
  @Nullable
  public StreamSource getAdPlaybackState() {
    return this.startStream;
  }

  /**
   * This accessor and the ones below up to getManifestResourceValue expose the field names and
   * only forward to the interface getters.
   */
  @Nullable
  public final MediaMeta getMeta() {
    return getRenderer();
  }

  @Nullable
  public final MediaResource getResource() {
    return getMetadata();
  }

  @NotNull
  public final Dimension getDimension() {
    return getConfig();
  }

  @NotNull
  public final List<MediaStreamSet> getItemsValue() {
    return getItems();
  }

  @Nullable
  public final String getMultiTrackUrlTemplate() {
    return getName();
  }

  @Nullable
  public final List<MediaText> getTextTracks2() {
    return getTextTracks();
  }

  @Nullable
  public final AudioNormalizeParams getAudioNormalizeParam() {
    return getDataSource();
  }

  /**
   * Returns the stored isLive flag; no playback state is read.
   */
  public final boolean isPlaying() {
    return isLive();
  }

  @NotNull
  public final Map<String, Object> getExtra() {
    return getExtras();
  }

  @Nullable
  public final StreamSource getStartStreamValue() {
    return getAdPlaybackState();
  }

  @NotNull
  public final Map<Integer, String> getSelectedTrack() {
    return getLabels();
  }

  public final int getSelectedTrackGroupIndex() {
    return getPriority();
  }

  @NotNull
  public final Set<PlayerFeature> getFeaturesValue() {
    return getCapabilities();
  }

  @Nullable
  public final ManifestResource getManifestResourceValue() {
    return getListener();
  }

  /**
   * Always builds through the full constructor, so no defaults apply here. Every argument,
   * including nulls, is stored as given, and the non-null checks run again there.
   */
  @NotNull
  public final DefaultMediaStreamSource copy(
      @NotNull List<MediaStreamSet> streamSets,
      @Nullable String multiTrackUrlTemplate,
      @Nullable List<MediaText> textTracks,
      @Nullable AudioNormalizeParams audioNormalizeParam,
      boolean isLive,
      @NotNull Map<String, Object> extra,
      @Nullable StreamSource startStream,
      @NotNull Map<Integer, String> selectedTrack,
      int selectedTrackGroupIndex,
      @NotNull Set<? extends PlayerFeature> features,
      @Nullable ManifestResource manifestResource,
      @Nullable MediaMeta meta,
      @Nullable MediaResource resource,
      @NotNull Dimension dimension) {
    Intrinsics.checkNotNullParameter(streamSets, "streamSets");
    Intrinsics.checkNotNullParameter(extra, "extra");
    Intrinsics.checkNotNullParameter(selectedTrack, "selectedTrack");
    Intrinsics.checkNotNullParameter(features, "features");
    Intrinsics.checkNotNullParameter(dimension, "dimension");
    return new DefaultMediaStreamSource(streamSets, multiTrackUrlTemplate, textTracks, audioNormalizeParam, isLive, extra, startStream, selectedTrack, selectedTrackGroupIndex, features, manifestResource, meta, resource, dimension);
  }

  @Override
  @NotNull
  public Map<String, Object> getExtras() {
    // Returns the stored map itself.
    return this.extra;
  }

  @Override
  public boolean isLive() {
    return this.isLive;
  }

  @Override
  @NotNull
  public Set<PlayerFeature> getCapabilities() {
    return this.features;
  }

  @Override
  @Nullable
  public List<MediaText> getTextTracks() {
    return this.textTracks;
  }

  /**
   * No field here changes; the start position goes through
   * MediaState.DefaultImpls.setStartPosition.
   */
  @Override
  public void setPosition(long j) {
    MediaState.DefaultImpls.setStartPosition(this, j);
  }

  /**
   * The other object must be a DefaultMediaStreamSource. Reference values are compared through the
   * getters with the null-tolerant Intrinsics.areEqual, and isLive and the group index with ==.
   * Because three compared values have setters, whether two instances are equal can change after
   * they are built.
   */
  @Override
  public boolean equals(@Nullable Object o) {
      return this == o || ((o instanceof DefaultMediaStreamSource)
              && Intrinsics.areEqual(getItems(), ((DefaultMediaStreamSource) o).getItems())
              && Intrinsics.areEqual(getName(), ((DefaultMediaStreamSource) o).getName())
              && Intrinsics.areEqual(getTextTracks(), ((DefaultMediaStreamSource) o).getTextTracks())
              && Intrinsics.areEqual(getDataSource(), ((DefaultMediaStreamSource) o).getDataSource())
              && isLive() == ((DefaultMediaStreamSource) o).isLive()
              && Intrinsics.areEqual(getExtras(), ((DefaultMediaStreamSource) o).getExtras())
              && Intrinsics.areEqual(getAdPlaybackState(), ((DefaultMediaStreamSource) o).getAdPlaybackState())
              && Intrinsics.areEqual(getLabels(), ((DefaultMediaStreamSource) o).getLabels())
              && getPriority() == ((DefaultMediaStreamSource) o).getPriority()
              && Intrinsics.areEqual(getCapabilities(), ((DefaultMediaStreamSource) o).getCapabilities())
              && Intrinsics.areEqual(getListener(), ((DefaultMediaStreamSource) o).getListener())
              && Intrinsics.areEqual(getRenderer(), ((DefaultMediaStreamSource) o).getRenderer())
              && Intrinsics.areEqual(getMetadata(), ((DefaultMediaStreamSource) o).getMetadata())
              && Intrinsics.areEqual(getConfig(), ((DefaultMediaStreamSource) o).getConfig()));
  }

  /**
   * Combines the same fourteen values as equals with multiplier 31, so equal instances get equal
   * hashes. A null reference adds 0.
   */
  @Override
  public int hashCode() {
    List<MediaStreamSet> items = getItems();
    int iHashCode = (items != null ? items.hashCode() : 0) * 31;
    String name = getName();
    int iHashCode2 = (iHashCode + (name != null ? name.hashCode() : 0)) * 31;
    List<MediaText> textTracks = getTextTracks();
    int iHashCode3 = (iHashCode2 + (textTracks != null ? textTracks.hashCode() : 0)) * 31;
    AudioNormalizeParams dataSource = getDataSource();
    int iHashCode4 = (iHashCode3 + (dataSource != null ? dataSource.hashCode() : 0)) * 31;
    boolean zIsLive = isLive();
    // isLive contributes 1 when true and 0 when false.
    int i = zIsLive ? 1 : 0;
    int i2 = (iHashCode4 + i) * 31;
    Map<String, Object> extras = getExtras();
    int iHashCode5 = (i2 + (extras != null ? extras.hashCode() : 0)) * 31;
    StreamSource adPlaybackState = getAdPlaybackState();
    int iHashCode6 = (iHashCode5 + (adPlaybackState != null ? adPlaybackState.hashCode() : 0)) * 31;
    Map<Integer, String> labels = getLabels();
    // From here the running value is multiplied before each term is added rather than after, and
    // the group index, which may be -1, is added as is.
    int iHashCode7 = ((iHashCode6 + (labels != null ? labels.hashCode() : 0)) * 31) + getPriority();
    Set<PlayerFeature> capabilities = getCapabilities();
    int iHashCode8 = (iHashCode7 * 31) + (capabilities != null ? capabilities.hashCode() : 0);
    ManifestResource listener = getListener();
    int iHashCode9 = (iHashCode8 * 31) + (listener != null ? listener.hashCode() : 0);
    MediaMeta renderer = getRenderer();
    int iHashCode10 = (iHashCode9 * 31) + (renderer != null ? renderer.hashCode() : 0);
    MediaResource metadata = getMetadata();
    int iHashCode11 = (iHashCode10 * 31) + (metadata != null ? metadata.hashCode() : 0);
    Dimension config = getConfig();
    return (iHashCode11 * 31) + (config != null ? config.hashCode() : 0);
  }

  @Override
  public boolean isAd() {
    // Answer comes from the MediaState default implementation; no field here is read.
    return MediaState.DefaultImpls.isAd(this);
  }

  @Override
  @Nullable
  public Uri getUri() {
    // URI comes from the MediaState default implementation, not from the stream sets here.
    return MediaState.DefaultImpls.getUri(this);
  }

  @Override
  @NotNull
  public Map<Integer, String> getLabels() {
    // Returns the live map reference, not a copy.
    return this.selectedTrack;
  }

  @Override
  public int getPriority() {
    return this.selectedTrackGroupIndex;
  }

  @Override
  @Nullable
  public ManifestResource getListener() {
    return this.manifestResource;
  }

  @Override
  @Nullable
  public AudioNormalizeParams getDataSource() {
    return this.audioNormalizeParam;
  }

  @Override
  @NotNull
  public Dimension getConfig() {
    return this.dimension;
  }

  @Override
  @Nullable
  public MediaMeta getRenderer() {
    return this.meta;
  }

  /**
   * Writes the group index directly; copyWith carries this new value into later copies.
   */
  @Override
  public void setPriority(int i) {
    this.selectedTrackGroupIndex = i;
  }

  /**
   * Passes the flag to MediaState.DefaultImpls.setAd; the final isLive field and isLive() stay
   * unchanged.
   */
  @Override
  public void setLive(boolean z) {
    MediaState.DefaultImpls.setAd(this, z);
  }

  @Override
  @NotNull
  public String toString() {
    // Labels use the field names, while the values come from the interface getters.
    return "DefaultMediaStreamSource(streamSets=" + getItems() + ", multiTrackUrlTemplate=" + getName() + ", textTracks=" + getTextTracks() + ", audioNormalizeParam=" + getDataSource() + ", isLive=" + isLive() + ", extra=" + getExtras() + ", startStream=" + getAdPlaybackState() + ", selectedTrack=" + getLabels() + ", selectedTrackGroupIndex=" + getPriority() + ", features=" + getCapabilities() + ", manifestResource=" + getListener() + ", meta=" + getRenderer() + ", resource=" + getMetadata() + ", dimension=" + getConfig() + ')';
  }

  @Override
  @Nullable
  public String getTitle() {
    // Returns MediaState.DefaultImpls.getPlayerCacheKey, not the URL template that getName
    // returns.
    return MediaState.DefaultImpls.getPlayerCacheKey(this);
  }

  @Override
  @Nullable
  public String getName() {
    return this.multiTrackUrlTemplate;
  }

  @Override
  public void setName(@Nullable String str) {
    // Hands the string to MediaState.DefaultImpls.setPlayerCacheKey; the template returned by
    // getName is final and unchanged.
    MediaState.DefaultImpls.setPlayerCacheKey(this, str);
  }

  @Override
  public long getPosition() {
    // Read from MediaState.DefaultImpls.getStartPosition; no position field exists here.
    return MediaState.DefaultImpls.getStartPosition(this);
  }

  @Override
  @Nullable
  public MediaResource getMetadata() {
    return this.resource;
  }

  /**
   * Replaces the manifest resource, which takes part in equals and hashCode just like the
   * selected-track map and group index.
   */
  @Override
  public void setListener(@Nullable ManifestResource value) {
    this.manifestResource = value;
  }

  @Override
  @NotNull
  public List<MediaStreamSet> getItems() {
    return this.streamSets;
  }
}
