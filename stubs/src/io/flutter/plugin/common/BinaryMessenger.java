// Stand-in, not the Flutter engine's messenger to the Dart side (see FlutterPlugin); no Dart side runs here.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
