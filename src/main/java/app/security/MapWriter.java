package app.security;

public class MapWriter implements Collector {

    public final String key;
    public final x20.i_2 values;

    public MapWriter(String key, x20.i_2 value) {
        this.key = key;
        if (value == null) {
            this.values = new x20.i_2();
        } else {
            this.values = value;
        }
    }

    @Override
    public void collect(x20.i_2 collectorMap) throws x20.g_2 {
        collectorMap.put(key, values);
    }
}
