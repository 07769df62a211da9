/*
 * Exposes three static entry points that null-check their Context and String array arguments, then
 * delegate to members of Natives and return their results unchanged.
 */
package app.security;

import android.content.Context;
import android.util.Pair;

import com.aheaditec.talsec_security.security.Natives;

import java.security.cert.X509Certificate;

public final class NativeCertificateBridge {
  @org.jetbrains.annotations.NotNull
  public static final NativeCertificateBridge INSTANCE = new NativeCertificateBridge();

  /**
   * JvmStatic lets Java callers invoke these as plain static methods on the class.
   */
  @kotlin.jvm.JvmStatic
  @org.jetbrains.annotations.Nullable
  public static final Pair<String, X509Certificate> fetchCertificate(@org.jetbrains.annotations.NotNull Context context,
      @org.jetbrains.annotations.NotNull String[] referenceArray) {
    // checkNotNullParameter throws NullPointerException, naming the decoded parameter string, if a
    // caller passes null despite the annotation.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, StringDecoder.decode("C2A6867E188C59"));
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(referenceArray, StringDecoder.xorDecode(StringDecoder.hexToBytes("C0B998421C8745D7A4")));
    // The result is nullable and is passed through as is, so callers must handle null.
    return Natives.a.a(context, referenceArray);
  }

  @kotlin.jvm.JvmStatic
  @org.jetbrains.annotations.Nullable
  public static final String computeDigest(@org.jetbrains.annotations.NotNull Context context,
      @org.jetbrains.annotations.NotNull String[] digestArray) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, StringDecoder.decode("C2A6867E188C59"));
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(digestArray, StringDecoder.xorDecode(StringDecoder.hexToBytes("C0A584650A9149E2BC61F0C15C20DB")));
    // Same checks as fetchCertificate, then the result of this delegate is returned unchanged.
    return Natives.a.d(context, digestArray);
  }

  @kotlin.jvm.JvmStatic
  @org.jetbrains.annotations.Nullable
  public static final String computeChecksum(@org.jetbrains.annotations.NotNull Context context,
      @org.jetbrains.annotations.NotNull String[] algorithmArray) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, StringDecoder.decode("C2A6867E188C59"));
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(algorithmArray, StringDecoder.xorDecode(StringDecoder.hexToBytes("C0A584650A9149E1A369CCC542")));
    // Same checks again; null from the delegate reaches the caller.
    return Natives.a.e(context, algorithmArray);
  }
}
