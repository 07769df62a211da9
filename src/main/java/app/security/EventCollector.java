/*
 * Accumulates named EventRecords and serializes them into one JSON object keyed by name. addEvent
 * creates a record on a name's first event and routes every later event for that name through
 * applyEvent into the existing record.
 */
package app.security;

import java.util.HashMap;
import java.util.Map;

public class EventCollector {
  /**
   * Not synchronized; HashMap iteration gives collectReports output no fixed key order.
   */
  public final Map<String, EventRecord> entries = new HashMap<>(10);

  public org.json.JSONObject collectReports() throws org.json.JSONException {
    org.json.JSONObject jsonObject = new org.json.JSONObject();
    for (Map.Entry<String, EventRecord> entry : this.entries.entrySet()) {
      jsonObject.put(entry.getKey(), entry.getValue().toJson());
    }
    return jsonObject;
  }

  public final void applyEvent(@androidx.annotation.NonNull EventRecord record,
      @androidx.annotation.NonNull EventRecord.EventType eventType,
      @androidx.annotation.Nullable Long value) {
    // A non-null value picks addWithValue, a null one the value-less add.
    if (value != null) {
      record.addWithValue(eventType, value);
    } else {
      record.add(eventType);
    }

  }

  public void addEvent(@androidx.annotation.NonNull String name,
      @androidx.annotation.NonNull EventRecord.EventType eventType,
      @androidx.annotation.Nullable Long value) {
    EventRecord existingRecord = this.entries.get(name);
    if (existingRecord != null) {
      this.applyEvent(existingRecord, eventType, value);
    } else {
      // The first event for a name becomes the new record's initial event instead of going through
      // applyEvent.
      EventRecord newRecord = new EventRecord(eventType, value);
      this.entries.put(name, newRecord);
    }

  }
}
