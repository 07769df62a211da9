package app.security;

public class MapWriter implements Collector {

    public final String key;
    public final org.json.JSONObject values;

    public MapWriter(String key, org.json.JSONObject value) {
        this.key = key;
        if (value == null) {
            this.values = new org.json.JSONObject();
        } else {
            this.values = value;
        }
    }

    @Override
    public void collect(org.json.JSONObject collectorMap) throws org.json.JSONException {
        // JSONObject.put replaces any entry already under this key, so if two writers share a key
        // only the later one's values remain.
        collectorMap.put(key, values);
    }
}
