/*
 * Builds a JSON object describing one check result from a CheckConfig: its name, its paths split
 * into a first value plus an array of the rest, a source string and a value string. When source or
 * value is null, a decoded default is written in its place.
 */
package app.security;

public final class ThreatDetailsBuilder {
  public static final String typeKey;
  public static final String firstValueKey;
  public static final String extraValuesKey;
  public static final String statusKey;
  public static final String messageKey;

  public org.json.JSONObject buildDetails(@androidx.annotation.NonNull CheckConfig config) throws org.json.JSONException {
    org.json.JSONObject jsonObject = new org.json.JSONObject();
    jsonObject.put(typeKey, config.getResult().getName());
    String[] values = config.getResult().getPaths();
    // Example: paths {"a","b","c"} store "a" as the first value and ["b","c"] as extras; one path
    // gives no extras key; null or empty gives neither key.
    if (values != null && values.length >= 1) {
      jsonObject.put(firstValueKey, values[0]);
      if (values.length > 1) {
        org.json.JSONArray array = new org.json.JSONArray();

        // Starts at 1 because index 0 is already stored under firstValueKey.
        for (int i = 1; i < values.length; ++i) {
          array.put(values[i]);
        }

        jsonObject.put(extraValuesKey, array);
      }
    }

    String string = config.getResult().getSource();
    if (string == null) {
      string = StringDecoder.xorDecode(StringDecoder.hexToBytes(""));
    }

    jsonObject.put(messageKey, string);
    // getResult is called again for each field, so every call is expected to return the same
    // result.
    string = config.getResult().getValue();
    if (string == null) {
      string = StringDecoder.xorDecode(StringDecoder.hexToBytes("C0AD8A"));
    }

    jsonObject.put(statusKey, string);
    return jsonObject;
  }

  static {
    // Keys are decoded once at class load and shared by every builder.
    String value = StringDecoder.decode("C0B99843199143C6BE60D7C543");
    typeKey = value;
    value = StringDecoder.xorDecode(StringDecoder.hexToBytes("C2AC9A7E35955EDA"));
    firstValueKey = value;
    value = StringDecoder.xorDecode(StringDecoder.hexToBytes("C0A59C6F0F9A4CC6BE70DBE35437DC79F6E4AF4532"));
    extraValuesKey = value;
    value = StringDecoder.xorDecode(StringDecoder.hexToBytes("C8A79B7E1C9841D3A36FD1CE622ADD43F4F2"));
    statusKey = value;
    value = StringDecoder.xorDecode(StringDecoder.hexToBytes("C0B9985C18865EDBB868"));
    messageKey = value;
  }
}
