/*
 * Wraps a DataSource.Factory in a ListeningDataSource.Factory that carries a debug logging Config.
 * A second entry point swaps chosen arguments for defaults by mask bit before delegating.
 */
package app.hls.concat;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import app.hls2.ListeningDataSource;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DebugKt {
  public static final DataSource.Factory addDebugLogging(
      DataSource.Factory debug,
      String tag,
      int maxLogLength,
      List<String> allowList,
      List<String> denyList,
      List<String> simplifiedList
  ) {
    // The three lists are copied into LinkedHashSets, so duplicates collapse and first-seen order
    // is kept. A null list throws here.
    return new ListeningDataSource
        .Factory(
        debug,
        new Config(
            tag,
            maxLogLength,
            0L,
            new LinkedHashSet<>(allowList),
            new LinkedHashSet<>(denyList),
            new LinkedHashSet<>(simplifiedList),
            4,
            null
        )
    );
  }

  /**
   * calls {@link #addDebugLogging} using default values for the arguments flagged in the mask
   */
  public static DataSource.Factory addDebugLoggingWithDefaults(DataSource.Factory debug, String tag, int maxLogLength,
      List allowList, List denyList, List simplifiedList, int mask, Object marker) {
    // Each mask bit replaces one argument: 1 replaces the tag with "@http", 2 the length with 30,
    // 4 the allow list with common media extensions, and 8 and 0x10 the deny and simplified lists
    // with empty lists. For example, mask 3 keeps only the caller's three lists.
    return addDebugLogging(debug, (mask & 1) != 0 ? "@http" : tag, (mask & 2) != 0 ? 30 : maxLogLength,
        (mask & 4) != 0 ? Arrays.asList("m3u8", "ts", "mpd", "mp4", "m4v", "m4a", "mp3", "aac", "key")
            : allowList,
        (mask & 8) != 0 ? Collections.emptyList() : denyList,
        (mask & 0x10) != 0 ? Collections.emptyList() : simplifiedList);
  }
}
