/*
 * Turns one X509 certificate into a JSON object of issuer and subject fields and stores it in a
 * caller's details object under this report's own key. collect reads the distinguished names,
 * serial number and unique IDs straight from the certificate. It routes alternative names through
 * issuerAltNames or subjectAltNames and then toAltNameList, and unique-ID bit arrays through
 * bitsToString. The JSON key names are static and set at class initialization, before any instance
 * exists.
 */
package app.security;

import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;

public class CertificateReport implements Collector {
  public static final String issuerDnKey;
  public static final String issuerAltNamesKey;
  public static final String issuerUniqueIdKey;
  public static final String serialNumberKey;
  public static final String subjectDnKey;
  public static final String subjectAltNamesKey;
  public static final String subjectUniqueIdKey;
  /**
   * Key under which collect nests the certificate object in the caller's details; a second report
   * with the same key replaces the first, since JSONObject.put overwrites.
   */
  public final String certKey;
  public final X509Certificate certificate;

  public CertificateReport(String certKey, X509Certificate certificate) {
    this.certKey = certKey;
    this.certificate = certificate;
  }

  @Override
  public void collect(org.json.JSONObject details) throws org.json.JSONException {
    // A null certificate adds nothing, so the details object gets no entry for certKey at all.
    if (this.certificate != null) {
      org.json.JSONObject certificateInfo = new org.json.JSONObject();
      certificateInfo.put(issuerDnKey, this.certificate.getIssuerDN().getName());
      certificateInfo.put(issuerAltNamesKey, this.issuerAltNames(this.certificate));
      certificateInfo.put(issuerUniqueIdKey, this.bitsToString(this.certificate.getIssuerUniqueID()));
      // The serial number goes in as the BigInteger itself, so its JSON form is left to the
      // org.json library.
      certificateInfo.put(serialNumberKey, this.certificate.getSerialNumber());
      certificateInfo.put(subjectDnKey, this.certificate.getSubjectDN().getName());
      certificateInfo.put(subjectAltNamesKey, this.subjectAltNames(this.certificate));
      certificateInfo.put(subjectUniqueIdKey, this.bitsToString(this.certificate.getSubjectUniqueID()));
      details.put(this.certKey, certificateInfo);
    }

  }

  /**
   * Appends one of two decoded strings per bit, in array order, so the output's length in pieces
   * equals the array length. A null array yields null, and org.json's put with a null value
   * removes the key, so a certificate without a unique ID simply has no entry for it.
   */
  public final String bitsToString(boolean[] bits) {
    if (bits == null) {
      return null;
    } else {
      StringBuilder builder = new StringBuilder();
      boolean[] booleanArray = bits;
      int i = bits.length;

      for (int j = 0; j < i; ++j) {
        boolean bit = booleanArray[j];
        if (bit) {
          builder.append(StringDecoder.decode("90"));
        } else {
          builder.append(StringDecoder.decode("91"));
        }
      }

      return builder.toString();
    }
  }

  public final org.json.JSONArray issuerAltNames(X509Certificate certificate) {
    try {
      // getIssuerAlternativeNames returns null when the extension is absent and throws on a
      // malformed one; both end as an empty array.
      Collection<List<?>> names = certificate.getIssuerAlternativeNames();
      return this.toAltNameList(names);
    } catch (Exception e) {
      return new org.json.JSONArray();
    }
  }

  public final org.json.JSONArray toAltNameList(Collection<List<?>> value) {
    org.json.JSONArray jsonArray = new org.json.JSONArray();

    // Null here means the certificate has no such extension, which maps to an empty array.
    if (value == null) {
      return jsonArray;
    }

    // Each entry from X509Certificate is a list of a type number and a name; its toString form,
    // such as "[2, host]", becomes one array element.
    for (List<?> list : value) {
      String listString = list.toString();
      jsonArray.put(listString);
    }
    return jsonArray;
  }

  public final org.json.JSONArray subjectAltNames(X509Certificate certificate) {
    try {
      Collection<List<?>> names = certificate.getSubjectAlternativeNames();
      return this.toAltNameList(names);
    } catch (Exception e) {
      return new org.json.JSONArray();
    }
  }

  static {
    // Keys are decoded once at class load and shared by every instance.
    String value = StringDecoder.decode("C8BA9B7F1886");
    issuerDnKey = value;
    value = StringDecoder.xorDecode(StringDecoder.hexToBytes("C8BA9B7F18866CDEA363CCCE5031C147F2D9A64D2457"));
    issuerAltNamesKey = value;
    value = StringDecoder.xorDecode(StringDecoder.hexToBytes("C8BA9B7F188664D6"));
    issuerUniqueIdKey = value;
    value = StringDecoder.xorDecode(StringDecoder.hexToBytes("D2AC9A631C98"));
    serialNumberKey = value;
    value = StringDecoder.xorDecode(StringDecoder.hexToBytes("D2BC8A60189759"));
    subjectDnKey = value;
    value = StringDecoder.xorDecode(StringDecoder.hexToBytes("D2BC8A60189759F3BB72DBD25F24DC58E1F289412C410A"));
    subjectAltNamesKey = value;
    value = StringDecoder.xorDecode(StringDecoder.hexToBytes("D2BC8A60189759FBB3"));
    subjectUniqueIdKey = value;
  }
}
