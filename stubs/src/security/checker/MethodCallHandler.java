// Stand-in, not the device-integrity SDK's Flutter channel handler (it answers the plug-in's Dart side,
// whose channel and methods no file holds; no Flutter engine runs here). It keeps the messenger while
// listening and the current activity; no call ever arrives.
// Members are the ones security/checker/SecurityCheckerPlugin calls.
package security.checker;

import android.app.Activity;

import io.flutter.plugin.common.BinaryMessenger;

final class MethodCallHandler {
    private BinaryMessenger messenger;
    private Activity activity;

    void startListening(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    void stopListening() {
        this.messenger = null;
    }

    void setActivity(Activity activity) {
        this.activity = activity;
    }
}
