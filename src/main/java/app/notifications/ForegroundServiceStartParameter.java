/*
 * Serializable value carrying notification details, a start mode and a list of foreground service
 * types, all fixed in the constructor and printed by toString.
 */
package app.notifications;

import com.dexterous.flutterlocalnotifications.models.NotificationDetails;

import java.io.Serializable;
import java.util.ArrayList;

public class ForegroundServiceStartParameter implements Serializable {
  public static final String CLASS_NAME =
      "com.dexterous.flutterlocalnotifications.ForegroundServiceStartParameter";

  public final NotificationDetails notificationData;
  public final int startMode;
  /**
   * The list is stored as passed, not copied, so later edits to the caller's list show through.
   * Serializing this object also serializes notificationData, so that type must be serializable as
   * well.
   */
  public final ArrayList<Integer> foregroundServiceTypes;

  public ForegroundServiceStartParameter(
      NotificationDetails notificationData,
      int startMode,
      ArrayList<Integer> foregroundServiceTypes) {
    this.notificationData = notificationData;
    this.startMode = startMode;
    this.foregroundServiceTypes = foregroundServiceTypes;
  }

  @Override
  public String toString() {
    return "ForegroundServiceStartParameter{"
        + "notificationData="
        + notificationData
        + ", startMode="
        + startMode
        + ", foregroundServiceTypes="
        + foregroundServiceTypes
        + '}';
  }
}
