package app.security;

/**
 * Allows converting an object into a map representation.
 */
public interface MapSerializable {

    /**
     * Adds the object data into the given map.
     * @param out target map to receive values
     */
    public void collect(org.json.JSONObject out) throws org.json.JSONException;
}
