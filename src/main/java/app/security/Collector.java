package app.security;

/** Writes its part of a report into the given JSON object. */
public interface Collector {
    void collect(org.json.JSONObject details) throws org.json.JSONException;
}
