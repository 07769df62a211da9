/*
 * Turns a JSON array of tracks into MetadataTrack objects by walking down through tracks,
 * components and events, and then into each event's timing method and regions; it also tests
 * whether a parsed timing covers a playback position. Every parse function except parseTracks
 * catches any failure, logs it under the "META" tag and returns null. Each caller drops null
 * results and entries that are not objects, so one bad element is lost without losing its
 * siblings. parseColor turns a region's color string into an int and falls back to 0.
 */
package app.media2;

import android.graphics.Color;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import logging.Logger2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.util.JsonUtilsKt;

public final class MetadataParserKt {
   private static final String TAG = "META";
   @NotNull
   private static final PointF ZERO_POINT = new PointF(0.0F, 0.0F);

   /**
    * Picks the test by timing kind; for example, a RANGE item with time 1000 and duration 500
    * matches positions 1000 through 1500, with both ends included.
    */
   public static final boolean containsTime(@NotNull BroadcastItem $this$contains, long position) {
      switch ($this$contains.getType()) {
      case RANGE:
         if ($this$contains.getTime() <= position && position <= $this$contains.getTime() + $this$contains.getDuration()) {
            return true;
         }
         break;
      case PERIODIC: {
         // For periodic items the time holds the interval; the item is shown for its duration at the start of each interval.
         if ($this$contains.getTime() == 0L) {
            break;
         }
         long duration = $this$contains.getDuration();
         // Example: interval 10000 and duration 2000 give offset 1500 for position 21500, which
         // matches, but offset 5000 for position 25000, which does not.
         long offset = position % $this$contains.getTime();
         if (0L > offset || duration < offset) {
            break;
         }
         return true;
      }
      case TIME_TABLE: {
         Iterable<BroadcastItem> items = (Iterable<BroadcastItem>) $this$contains.getItems();
         // An empty time table never matches; otherwise one entry whose inclusive window holds the
         // position is enough.
         if (items instanceof Collection && ((Collection<?>) items).isEmpty()) {
            break;
         }
         for (BroadcastItem item : items) {
            if (item.getTime() <= position && position <= item.getTime() + item.getDuration()) {
               return true;
            }
         }
         return false;
      }
      case POINT:
         // A point item matches every position at or after its time, so it stays active once
         // reached.
         if ($this$contains.getTime() <= position) {
            return true;
         }
         break;
      default:
         // Raised for any type value outside the four handled kinds.
         throw new NoWhenBranchMatchedException();
      }

      return false;
   }

   /**
    * Returns 0 for null input or for any string Color.parseColor rejects, since every failure is
    * caught; "FF112233" becomes "#FF112233", while "#112233" is passed through unchanged.
    */
   public static final int parseColor(@Nullable String $this$parseColor) {
      int defaultColor = 0;
      if ($this$parseColor == null) {
         return 0;
      }
      Integer color;
      try {
         // Eight-character values without '#' get it prepended before parsing.
         color = !kotlin.text.StringsKt.startsWith($this$parseColor, "#", false) && $this$parseColor.length() == 8
               ? Color.parseColor("#" + $this$parseColor)
               : Color.parseColor($this$parseColor);
      } catch (Throwable e) {
         color = null;
      }
      return color != null ? color : defaultColor;
   }

   /**
    * Requires componentId, componentType, serviceId, version, visible and events; if one is
    * missing or has the wrong type, the throw is logged and the whole component becomes null.
    */
   @Nullable
   public static final ViewerViewModel parseComponent(@NotNull JSONObject json) {
      try {
         String componentId = json.getString("componentId");
         String componentType = json.getString("componentType");
         String serviceId = json.getString("serviceId");
         String version = json.getString("version");
         boolean visible = json.getBoolean("visible");
         // opt returns the raw JSON value, so an object or array becomes its JSON text and an
         // explicit JSON null becomes the string "null".
         Object customDataValue = json.opt("customData");
         String customData = customDataValue != null ? customDataValue.toString() : null;
         JSONArray eventsJson = json.getJSONArray("events");
         ArrayList<DrmInfo> events = new ArrayList<>(eventsJson.length());
         int count = eventsJson.length();
         for (int i = 0; i < count; i++) {
            // Entries that are not objects, and events whose parse returns null, are skipped so
            // the rest of the list survives.
            Object entry = eventsJson.get(i);
            DrmInfo event;
            if (entry instanceof JSONObject) {
               event = parseEvent((JSONObject) entry);
            } else {
               event = null;
            }
            if (event != null) {
               events.add(event);
            }
         }
         return new ViewerViewModel(componentId, componentType, serviceId, version, visible, customData, events);
      } catch (Throwable e) {
         Logger2.error("META", "error: metaComponentOf", e);
         return null;
      }
   }

   /**
    * An event needs eventId, criteria and a method object that parseTime accepts; if the timing
    * cannot be read, the whole event is null, while regions are optional.
    */
   @Nullable
   public static final DrmInfo parseEvent(@NotNull JSONObject json) {
      try {
         String eventId = json.getString("eventId");
         String criteria = json.getString("criteria");
         Object customDataValue = json.opt("customData");
         String customData = customDataValue != null ? customDataValue.toString() : null;
         JSONObject methodJson = json.getJSONObject("method");
         BroadcastItem time = parseTime(methodJson);
         if (time == null) {
            return null;
         }

         JSONArray regionsJson = json.optJSONArray("regions");
         List<ExceptionBase> regions;
         if (regionsJson != null) {
            ArrayList<ExceptionBase> parsedRegions = new ArrayList<>(regionsJson.length());
            int count = regionsJson.length();
            for (int i = 0; i < count; i++) {
               Object entry = regionsJson.get(i);
               ExceptionBase region;
               if (entry instanceof JSONObject) {
                  region = parseRegion((JSONObject) entry);
               } else {
                  region = null;
               }
               if (region != null) {
                  parsedRegions.add(region);
               }
            }
            regions = parsedRegions;
         } else {
            // A missing regions key gives an empty list rather than null, so every parsed event
            // carries a non-null region list.
            regions = CollectionsKt.emptyList();
         }
         return new DrmInfo(eventId, criteria, time, customData, regions);
      } catch (Throwable e) {
         Logger2.error("META", "error: metaEventOf", e);
         return null;
      }
   }

   /**
    * Only bgColor is required, and only when a color object is present. Without a color object the
    * color is 0 and alpha is 1.0. Missing position, original size, size or pivot objects become
    * (0, 0), and a missing rotation becomes 0.
    */
   @Nullable
   public static final ExceptionBase parseRegion(@NotNull JSONObject json) {
      try {
         JSONObject colorJson = json.optJSONObject("color");
         String bgColor = colorJson != null ? colorJson.getString("bgColor") : null;
         float alpha = colorJson != null ? JsonUtilsKt.getFloat(colorJson, "alpha") : 1.0F;
         JSONObject positionJson = json.optJSONObject("position");
         PointF position = positionJson != null
               ? new PointF(JsonUtilsKt.getFloat(positionJson, "x"), JsonUtilsKt.getFloat(positionJson, "y"))
               : new PointF(0.0F, 0.0F);
         int rotation = json.optInt("rotation", 0);
         JSONObject originalSizeJson = json.optJSONObject("originalSize");
         PointF originalSize = originalSizeJson != null
               ? new PointF(JsonUtilsKt.getFloat(originalSizeJson, "width"), JsonUtilsKt.getFloat(originalSizeJson, "height"))
               : new PointF(0.0F, 0.0F);
         JSONObject sizeJson = json.optJSONObject("size");
         PointF size = sizeJson != null
               ? new PointF(JsonUtilsKt.getFloat(sizeJson, "width"), JsonUtilsKt.getFloat(sizeJson, "height"))
               : new PointF(0.0F, 0.0F);
         JSONObject pivotJson = json.optJSONObject("pivot");
         PointF pivot = pivotJson != null
               ? new PointF(JsonUtilsKt.getFloat(pivotJson, "x"), JsonUtilsKt.getFloat(pivotJson, "y"))
               : new PointF(0.0F, 0.0F);
         int color = parseColor(bgColor);
         Object customDataValue = json.opt("customData");
         String customData = customDataValue != null ? customDataValue.toString() : null;
         return new ExceptionBase(position, rotation, originalSize, size, pivot, color, alpha, customData);
      } catch (Throwable e) {
         Logger2.error("META", "error: metaEventRegionOf", e);
         return null;
      }
   }

   /**
    * Reads the first key of the method object and builds a timing item for it, accepting only
    * timeTable, point, range or periodic.
    */
   @Nullable
   public static final BroadcastItem parseTime(@NotNull JSONObject json) {
      try {
         // The method object carries a single key naming the timing kind.
         String key = (String) json.keys().next();
         if (key != null) {
            switch (key) {
               case "timeTable": {
                  Config type = Config.TIME_TABLE;
                  JSONArray timeTable = json.getJSONArray(key);
                  ArrayList<BroadcastItem> items = new ArrayList<>(timeTable.length());
                  int count = timeTable.length();
                  for (int i = 0; i < count; i++) {
                     Object entry = timeTable.get(i);
                     BroadcastItem item;
                     if (entry instanceof JSONObject) {
                        // Each row keeps its own startTime and exposureTime, while the parent item
                        // holds zeros and carries the rows as its items.
                        item = new BroadcastItem(Config.TIME_TABLE, ((JSONObject) entry).getLong("startTime"),
                              ((JSONObject) entry).getLong("exposureTime"), null, 8, null);
                     } else {
                        item = null;
                     }
                     if (item != null) {
                        items.add(item);
                     }
                  }
                  return new BroadcastItem(type, 0L, 0L, items);
               }
               case "point": {
                  JSONObject point = json.getJSONObject(key);
                  // A point has only a start time, so its duration is 0.
                  return new BroadcastItem(Config.POINT, point.getLong("pointTime"), 0L, null, 8, null);
               }
               case "range": {
                  JSONObject range = json.getJSONObject(key);
                  long startTime = range.getLong("startTime");
                  // Stores the duration as end minus start, so startTime 3000 and endTime 8000
                  // give time 3000 and duration 5000.
                  return new BroadcastItem(Config.RANGE, startTime, range.getLong("endTime") - startTime, null, 8, null);
               }
               case "periodic": {
                  JSONObject periodic = json.getJSONObject(key);
                  // The interval goes in the time slot and the exposure in the duration slot,
                  // which is how containsTime reads PERIODIC items.
                  return new BroadcastItem(Config.PERIODIC, periodic.getLong("intervalTime"),
                        periodic.getLong("exposureTime"), null, 8, null);
               }
               default:
                  break;
            }
         }
         // Reached for any other key name; the exception is caught at once, so the caller only
         // sees null.
         throw new IllegalArgumentException("Unknown key: `" + key + "`");
      } catch (Throwable e) {
         Logger2.error("META", "error: metaEventTimeOf", e);
         return null;
      }
   }

   /**
    * Needs trackId, trackType and a components array; components that fail are dropped, but a
    * missing required field makes the whole track null.
    */
   @Nullable
   public static final MetadataTrack parseTrack(@NotNull JSONObject json) {
      try {
         String trackId = json.getString("trackId");
         String trackType = json.getString("trackType");
         JSONArray componentsJson = json.getJSONArray("components");
         ArrayList<ViewerViewModel> components = new ArrayList<>(componentsJson.length());
         int count = componentsJson.length();
         for (int i = 0; i < count; i++) {
            Object entry = componentsJson.get(i);
            ViewerViewModel component;
            if (entry instanceof JSONObject) {
               component = parseComponent((JSONObject) entry);
            } else {
               component = null;
            }
            if (component != null) {
               components.add(component);
            }
         }
         return new MetadataTrack(trackId, trackType, components);
      } catch (Throwable e) {
         Logger2.error("META", "error: metaTrackOf", e);
         return null;
      }
   }

   /**
    * Has no catch of its own, yet failed tracks are still dropped because parseTrack absorbs their
    * errors.
    */
   @NotNull
   public static final List<MetadataTrack> parseTracks(@NotNull JSONArray json) throws JSONException {
      ArrayList<MetadataTrack> tracks = new ArrayList<>(json.length());
      int count = json.length();
      for (int i = 0; i < count; i++) {
         Object entry = json.get(i);
         MetadataTrack track;
         if (entry instanceof JSONObject) {
            track = parseTrack((JSONObject) entry);
         } else {
            track = null;
         }
         if (track != null) {
            tracks.add(track);
         }
      }
      return tracks;
   }

   /**
    * Exposes one shared PointF at the origin; parseRegion builds its own zero points rather than
    * handing out this instance.
    */
   @NotNull
   public static final PointF getZERO_POINT() {
      return ZERO_POINT;
   }
}
