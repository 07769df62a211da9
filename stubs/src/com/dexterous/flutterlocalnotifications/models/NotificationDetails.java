// Stand-in, not the Flutter local-notifications plug-in's model (a Flutter plug-in, not on Maven Central):
// the notification data that app/notifications/ForegroundServiceStartParameter holds and serializes.
package com.dexterous.flutterlocalnotifications.models;

import java.io.Serializable;

public class NotificationDetails implements Serializable {
}
