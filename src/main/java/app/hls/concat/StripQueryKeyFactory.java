package app.hls.concat;

import android.net.Uri;

import app.hls2.DataKeyGenerator;

/**
 * Generates keys from uris with their query removed
 */
final class StripQueryKeyFactory<K, V>
    implements DataKeyGenerator<Uri, String> {
  public static final StripQueryKeyFactory INSTANCE = new StripQueryKeyFactory<>();

  @Override
  public final String generateKey(Uri uri) {
    // Only the query is removed; scheme, path and fragment stay in the key.
    return uri.buildUpon().clearQuery().toString();
  }
}
