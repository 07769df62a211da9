package app.security;

import android.content.Context;
import android.util.Pair;

import com.aheaditec.talsec_security.security.Natives;

import java.security.cert.X509Certificate;

/**
 * Entry points into the native layer. The methods are static and keep no state, so INSTANCE
 * carries nothing they depend on.
 */
public final class NativeCertificateBridge {
  @w20.l_2
  public static final NativeCertificateBridge INSTANCE = new NativeCertificateBridge();

  /**
   * The three methods differ only in which native entry they call and which decoded label goes
   * with the array argument. The context label is the same in all three.
   */
  @ny.m_2
  @w20.m_2
  public static final Pair<String, X509Certificate> fetchCertificate(@w20.l_2 Context context,
      @w20.l_2 String[] referenceArray) {
    // Both arguments go through this check before the native call, so the checks always run first.
    py.l0_2.p(context, StringDecoder.decode("C2A6867E188C59"));
    py.l0_2.p(referenceArray, StringDecoder.xorDecode(StringDecoder.hexToBytes("C0B998421C8745D7A4")));
    return Natives.a.a(context, referenceArray);
  }

  @ny.m_2
  @w20.m_2
  public static final String computeDigest(@w20.l_2 Context context,
      @w20.l_2 String[] digestArray) {
    py.l0_2.p(context, StringDecoder.decode("C2A6867E188C59"));
    py.l0_2.p(digestArray, StringDecoder.xorDecode(StringDecoder.hexToBytes("C0A584650A9149E2BC61F0C15C20DB")));
    return Natives.a.d(context, digestArray);
  }

  @ny.m_2
  @w20.m_2
  public static final String computeChecksum(@w20.l_2 Context context,
      @w20.l_2 String[] algorithmArray) {
    py.l0_2.p(context, StringDecoder.decode("C2A6867E188C59"));
    py.l0_2.p(algorithmArray, StringDecoder.xorDecode(StringDecoder.hexToBytes("C0A584650A9149E1A369CCC542")));
    return Natives.a.e(context, algorithmArray);
  }
}
