// Stand-in, not the Flutter engine's plug-in API (the engine that loads a Flutter plug-in is a host program
// no registry here serves). Only the members security/checker/SecurityCheckerPlugin uses; no engine attaches
// plug-ins here.
package io.flutter.embedding.engine.plugins;

import io.flutter.plugin.common.BinaryMessenger;

public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    /** What the engine hands a plug-in when it attaches it. */
    interface FlutterPluginBinding {
        BinaryMessenger getBinaryMessenger();
    }
}
