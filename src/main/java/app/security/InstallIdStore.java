/*
 * Keeps a random per-install UUID and a Base64-encoded byte array in HashedStorage. The
 * constructor reuses a stored ID if one exists, otherwise generates and persists a new one, so the
 * ID stays stable across instances until the storage is cleared.
 */
package app.security;

import android.content.Context;
import android.util.Base64;

import java.util.UUID;

public final class InstallIdStore extends HashedStorage {
  public static final String installIdKey;
  public static final String bytesKey;
  public final String installId;
  public final AssetExtractor hardwareId;

  public InstallIdStore(Context context) {
    super(context);
    if (!this.contains(StringDecoder.decode("C8A79B7E1C9A4ED79E62"))) {
      this.installId = UUID.randomUUID().toString();
      this.putString(StringDecoder.decode("C8A79B7E1C9A4ED79E62"), this.installId);
    } else {
      this.installId = this.getString(StringDecoder.decode("C8A79B7E1C9A4ED79E62"));
    }

    // Built after the ID is settled; getHardwareId reads from it on demand.
    this.hardwareId = new AssetExtractor(context);
  }

  public void storeKey(byte[] array) {
    // Flag 2 is Base64.NO_WRAP, so the stored string has no line breaks; loadKey decodes with the
    // same flag.
    String string = Base64.encodeToString(array, 2);
    this.putString(StringDecoder.decode("C7A5896D0E"), string);
  }

  public byte[] loadKey() {
    if (!this.contains(StringDecoder.decode("C7A5896D0E"))) {
      // With nothing stored, returns a new two-byte array rather than null.
      return new byte[2];
    } else {
      String string = this.getString(StringDecoder.xorDecode(StringDecoder.hexToBytes("C7A5896D0E")));
      return Base64.decode(string, 2);
    }
  }

  /**
   * Returns the AssetExtractor's getExtractedPath result unchanged.
   */
  public String getHardwareId() {
    return this.hardwareId.getExtractedPath();
  }

  public String getInstallId() {
    return this.installId;
  }

  static {
    String value = StringDecoder.decode("C8A79B7E1C9A4ED79E62");
    installIdKey = value;
    value = StringDecoder.xorDecode(StringDecoder.hexToBytes("C7A5896D0E"));
    bytesKey = value;
  }
}
