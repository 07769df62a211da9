/*
 * Describes mutable playback-item state through getters, setters and a copyWith that takes every
 * field, with a Factory to create instances. DefaultImpls holds static helpers that read and write
 * the ad flag, the cache key and the start position as entries in the getExtras map. Those values
 * therefore live alongside any other extras and need that map to be mutable. ExtraKeys names the
 * extra keys as constants, and isAd is the one default method, delegating to DefaultImpls.
 */
package app.player;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.media.Dimension;
import app.media.ManifestResource;
import app.media.MediaMeta;
import app.media.MediaResource;
import app.media.MediaText;
import app.media.MediaStreamSet;
import app.media.PlayerFeature;
import app.media.StreamSource;
import audio.mixing.AudioNormalizeParams;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public interface MediaState
{
	/**
	 * Backing store for the DefaultImpls setters; their put calls fail if an implementation
	 * returns an unmodifiable map.
	 */
	@NonNull Map<String, Object> getExtras();

	/**
	 * 콘텐츠의 LIVE/VOD 구분
	 */
	boolean isLive();

	void setLive( boolean live );

	@NonNull Set<PlayerFeature> getCapabilities();

	@Nullable List<MediaText> getTextTracks();

	/**
	 * set position
	 */
	void setPosition( long position );

	long getPosition();

	@NonNull Map<Integer, String> getLabels();

	@Nullable Uri getUri();

	void setLabels( @NonNull Map<Integer, String> labels );

	int getPriority( );

	@Nullable MediaResource getMetadata();

	@Nullable ManifestResource getListener();

	void setListener( @Nullable ManifestResource listener );

	boolean isPlaying();

	@Nullable AudioNormalizeParams getDataSource();

	@NonNull List<MediaStreamSet> getItems();

	@Nullable StreamSource getAdPlaybackState();

	@NonNull Dimension getConfig();

	@Nullable String getName();

	void setName(@Nullable String name );

	@Nullable String getTitle();

	default boolean isAd() {
		return DefaultImpls.isAd(this);
	}

	@Nullable MediaMeta getRenderer();

	void setPriority( int priority );

	/**
	 * Takes every field at once; DefaultImpls.copyWithDefaults lets a caller keep selected current
	 * values instead.
	 */
	@NonNull MediaState copyWith(@NonNull  List <MediaStreamSet > items, @Nullable String name, @Nullable List <MediaText > textTracks, @Nullable AudioNormalizeParams dataSource, @NonNull Map <Integer, String > label, @Nullable StreamSource adPlaybackState, @Nullable MediaMeta renderer, @Nullable MediaResource metadata, @NonNull  Dimension config, @Nullable ManifestResource listener, boolean live, @NonNull Set <? extends PlayerFeature > capabilities, @NonNull Map <String, Object > extras);

	interface Factory {

		@NonNull MediaState create( );
	}
	
	
	public final class DefaultImpls {

		/**
		 * Each flag bit, 1 through 4096 in copyWith's parameter order, replaces the matching
		 * argument with the state's current value. For example, flags 2|1024 keeps the name and
		 * the live flag and takes the rest from the arguments. A non-null skip throws before any
		 * copy is made.
		 */
		public static MediaState copyWithDefaults(MediaState state, List items, String name, List textTracks, AudioNormalizeParams dataSource, Map labels, StreamSource adPlaybackState, MediaMeta renderer, MediaResource metadata, Dimension config, ManifestResource listener, boolean live, Set capabilities, Map extras, int flags, Object skip) {
	      if (skip != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: copyWith");

	      return state.copyWith((flags & 1) != 0 ? state.getItems() : items, (flags & 2) != 0 ? state.getName() : name, (flags & 4) != 0 ? state.getTextTracks() : textTracks, (flags & 8) != 0 ? state.getDataSource() : dataSource, (flags & 16) != 0 ? state.getLabels() : labels, (flags & 32) != 0 ? state.getAdPlaybackState() : adPlaybackState, (flags & 64) != 0 ? state.getRenderer() : renderer, (flags & 128) != 0 ? state.getMetadata() : metadata, (flags & 256) != 0 ? state.getConfig() : config, (flags & 512) != 0 ? state.getListener() : listener, (flags & 1024) != 0 ? state.isLive() : live, (flags & 2048) != 0 ? state.getCapabilities() : capabilities, (flags & 4096) != 0 ? state.getExtras() : extras);
	   }
	  

	    @Nullable
	    public static Uri getUri(@NonNull MediaState state) {
	        // Yields the metadata's cover image, or null when no metadata is set.
	        MediaResource metadata = state.getMetadata();
	        return metadata != null ? metadata.getCoverImage() : null;
	    }

	    @NonNull
	    public static Set<PlayerFeature> getSessionTypes(@NonNull MediaState state) {
	        // The state argument is not read; the result comes from PlayerFeature.featureSet for
	        // every state.
	        return PlayerFeature.featureSet.getEnabled();
	    }
	    
	    
	    

	    
		public static void setAd(@NonNull MediaState state, boolean ad) {
	        // Stored as a boxed Boolean, so isAd's equality test against Boolean.TRUE matches it.
	        state.getExtras().put("extra_ad", ad);
	    }

	    @Nullable
	    public static String getPlayerCacheKey(@NonNull MediaState state) {
	        Object value = state.getExtras().get("extra_player_cache_key");
	        // A missing entry or any non-String value reads as null.
	        if (!(value instanceof String)) {
	            value = null;
	        }

	        return (String) value;
	    }

	    /**
	     * 시작 위치
	     */
	    public static long getStartPosition(@NonNull MediaState state) {
	        Object value = state.getExtras().get("extra_start_position_key");
	        // Only a Long counts; an Integer or an absent entry gives 0. Writing through
	        // setStartPosition boxes the value as a Long and so round-trips.
	        if (!(value instanceof Long)) {
	            value = null;
	        }

	        Long position = (Long) value;
	        return position != null ? position.longValue() : 0L;
	    }

	    /**
	     * 광고 여부
	     */
	    public static boolean isAd(@NonNull MediaState state) {
	        // A missing key or any value other than Boolean.TRUE yields false.
	        return Objects.equals(state.getExtras().get("extra_ad"), Boolean.TRUE);
	    }

	    public static void setPlayerCacheKey(@NonNull MediaState state, @Nullable String key) {
	        state.getExtras().put("extra_player_cache_key", key);
	    }

	    public static void setStartPosition(@NonNull MediaState state, long position) {
	        state.getExtras().put("extra_start_position_key", position);
	    }
	}

	/**
	 * The same literals are written inline in DefaultImpls, so changing a constant here does not
	 * change what those helpers read or write.
	 */
	final class ExtraKeys {

		@NonNull public static final ExtraKeys INSTANCE = new ExtraKeys();

		/** 광고 여부 */
		@NonNull
		public static final String AD = "extra_ad";

		@NonNull
		public static final String PLAYER_CACHE_KEY = "extra_player_cache_key";

		/** 시작 위치 */
		@NonNull
		public static final String START_POSITION_KEY = "extra_start_position_key";

		@NonNull
		public static final String START_OFFSET_KEY = "extra_start_offset_key";

		private ExtraKeys() {}
		
		

	}
}
