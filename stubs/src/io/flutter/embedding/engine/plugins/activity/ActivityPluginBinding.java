// Stand-in, not the Flutter engine's activity binding (see FlutterPlugin): the activity it hands a plug-in.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
    Activity getActivity();
}
