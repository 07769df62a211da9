/*
 * Presents a list of media states as one MediaState by forwarding every interface getter, setter
 * and copyWith call to a single base source. The full list is only kept and exposed through
 * getConcatenatedSources. Writes such as setPosition, setLabels or setLive therefore change the
 * base source itself, and anything else holding that base sees the change.
 */
package app.player;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;
import java.util.Set;

import audio.mixing.AudioNormalizeParams;
import app.media.Dimension;
import app.media.ManifestResource;
import app.media.MediaMeta;
import app.media.MediaResource;
import app.media.MediaStreamSet;
import app.media.MediaText;
import app.media.PlayerFeature;
import app.media.StreamSource;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConcatenatingSource implements MediaState {
    @NonNull
    private final List<MediaState> concatenatedSources;
    /**
     * Receives every MediaState call, and is also the state whose metadata describes the whole
     * concatenation.
     */
    private final MediaState baseSource;

    public ConcatenatingSource(@NonNull MediaState baseSource, @NonNull List<? extends MediaState> concatenatedSources) {
        this.baseSource = baseSource;
        // The cast copies nothing, so the caller's list is kept by reference and later changes to
        // it show through getConcatenatedSources.
        this.concatenatedSources = (List<MediaState>) concatenatedSources;
    }

    /**
     * Default-argument entry point: when bit 2 of the mask is set the list argument is ignored and
     * an empty list is stored. For example, mask 2 gives a wrapper around mediaState with no
     * concatenated sources.
     */
    public ConcatenatingSource(MediaState mediaState, List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(mediaState, (i & 2) != 0 ? kotlin.collections.CollectionsKt.emptyList() : list);
    }

    /**
     * The first element becomes the base and also stays in the stored list; an empty list makes
     * get(0) throw IndexOutOfBoundsException.
     */
    public ConcatenatingSource(@NonNull List<? extends MediaState> concatenatedSources) {
        this(concatenatedSources.get(0), concatenatedSources);
    }

    @Override 
    @Nullable
    public StreamSource getAdPlaybackState() {
        return this.baseSource.getAdPlaybackState();
    }

    @Override 
    @NonNull
    public Map<String, Object> getExtras() {
        return this.baseSource.getExtras();
    }

    @Override 
    public boolean isLive() {
        return this.baseSource.isLive();
    }

    @NonNull
    public final List<MediaState> getConcatenatedSources() {
        return this.concatenatedSources;
    }

    @Override
    @NonNull
    public Set<PlayerFeature> getCapabilities() {
        return this.baseSource.getCapabilities();
    }

    @Override 
    @Nullable
    public List<MediaText> getTextTracks() {
        return this.baseSource.getTextTracks();
    }

    /**
     * Seeking moves only the base source; the other concatenated sources are not touched.
     */
    @Override 
    public void setPosition(long j) {
        this.baseSource.setPosition(j);
    }

    @Override 
    public boolean isPlaying() {
        return this.baseSource.isPlaying();
    }

    @Override 
    @Nullable
    public Uri getUri() {
        return this.baseSource.getUri();
    }

    @Override 
    @NonNull
    public Map<Integer, String> getLabels() {
        return this.baseSource.getLabels();
    }

    @Override
    public void setLabels(@NonNull Map<Integer, String> map) {
        this.baseSource.setLabels(map);
    }

    @Override 
    public int getPriority() {
        return this.baseSource.getPriority();
    }

    @Override 
    @Nullable
    public ManifestResource getListener() {
        return this.baseSource.getListener();
    }

    @Override 
    @Nullable
    public AudioNormalizeParams getDataSource() {
        return this.baseSource.getDataSource();
    }

    @Override 
    @NonNull
    public Dimension getConfig() {
        return this.baseSource.getConfig();
    }

    @Override 
    @Nullable
    public MediaMeta getRenderer() {
        return this.baseSource.getRenderer();
    }

    @Override 
    public void setPriority(int i) {
        this.baseSource.setPriority(i);
    }

    @Override 
    public void setLive(boolean z) {
        this.baseSource.setLive(z);
    }

    @Override
    @NonNull
    public MediaState copyWith(@NonNull List<MediaStreamSet> streamSets, @Nullable String title, @Nullable List<MediaText> temporaryTextTracks, @Nullable AudioNormalizeParams temporaryDataSource, @NonNull Map<Integer, String> selectedTrackGroup, @Nullable StreamSource adPlaybackState, @Nullable MediaMeta temporaryRenderer, @Nullable MediaResource temporaryMetadata, @NonNull Dimension temporaryConfig, @Nullable ManifestResource temporaryListener, boolean isLive, @NonNull Set<? extends PlayerFeature> capabilities, @NonNull Map<String, Object> extras) {
        // Returns the base source's own copy, so the result is not a ConcatenatingSource and the
        // concatenated list is not carried over.
        return this.baseSource.copyWith(streamSets, title, temporaryTextTracks, temporaryDataSource, selectedTrackGroup, adPlaybackState, temporaryRenderer, temporaryMetadata, temporaryConfig, temporaryListener, isLive, capabilities, extras);
    }

    @Override 
    @Nullable
    public String getTitle() {
        return this.baseSource.getTitle();
    }

    @Override 
    @Nullable
    public String getName() {
        return this.baseSource.getName();
    }

    @Override
    public void setName(@Nullable String str) {
        this.baseSource.setName(str);
    }

    @Override 
    public long getPosition() {
        return this.baseSource.getPosition();
    }

    @Override 
    @Nullable
    public MediaResource getMetadata() {
        return this.baseSource.getMetadata();
    }

    @Override
    public void setListener(@Nullable ManifestResource manifestResource) {
        this.baseSource.setListener(manifestResource);
    }

    @Override 
    @NonNull
    public List<MediaStreamSet> getItems() {
        // Only the base source's stream sets are returned, not those of the other concatenated
        // sources.
        return this.baseSource.getItems();
    }
}
