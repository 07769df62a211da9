package app.security;

import java.util.HashMap;
import java.util.Map;

/**
 * One record per name. HashMap iteration order is unspecified, so report keys come out in no fixed
 * order.
 */
public class EventCollector {
  public final Map<String, EventRecord> entries = new HashMap<>(10);

  public x20.i_2 collectReports() throws x20.g_2 {
    x20.i_2 jsonObject = new x20.i_2();
    for (Map.Entry<String, EventRecord> entry : this.entries.entrySet()) {
      jsonObject.put(entry.getKey(), entry.getValue().toJson());
    }
    return jsonObject;
  }

  public final void applyEvent(@j.o0_2 EventRecord record,
      @j.o0_2 EventRecord.EventType eventType,
      @j.q0_2 Long value) {
    if (value != null) {
      record.addWithValue(eventType, value);
    } else {
      record.add(eventType);
    }

  }

  /**
   * The first event for a name creates its record. Later events update that same record in place,
   * with a null value taking the no-value path.
   */
  public void addEvent(@j.o0_2 String name,
      @j.o0_2 EventRecord.EventType eventType,
      @j.q0_2 Long value) {
    EventRecord existingRecord = this.entries.get(name);
    if (existingRecord != null) {
      this.applyEvent(existingRecord, eventType, value);
    } else {
      EventRecord newRecord = new EventRecord(eventType, value);
      this.entries.put(name, newRecord);
    }

  }
}
