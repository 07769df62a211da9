package app.security;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The events recorded under one name (EventCollector): each event's type with its value (a
 * check's duration in ms, or none). In the report each type that occurred lists its values,
 * none standing as JSON null.
 */
public class EventRecord {
    private final Map<EventType, List<Long>> events = new EnumMap<>(EventType.class);

    public EventRecord(EventType eventType, Long value) {
        addWithValue(eventType, value);
    }

    public void add(EventType eventType) {
        addWithValue(eventType, null);
    }

    public void addWithValue(EventType eventType, Long value) {
        List<Long> values = events.get(eventType);
        if (values == null) {
            values = new ArrayList<>();
            events.put(eventType, values);
        }
        values.add(value);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<EventType, List<Long>> entry : events.entrySet()) {
            JSONArray values = new JSONArray();
            for (Long value : entry.getValue()) {
                values.put(value == null ? JSONObject.NULL : value);
            }
            json.put(entry.getKey().name(), values);
        }
        return json;
    }

    /** How a check run ended. */
    public enum EventType {
        COMPLETE,
        INCOMPLETE
    }
}
