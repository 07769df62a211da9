/*
 * Connects a Flutter plugin to the platform side. Attaching to the engine creates a
 * MethodCallHandler and starts it listening on the engine's binary messenger, and detaching stops
 * it. Activity callbacks pass the current Activity, or null, into that handler. Configuration
 * changes reuse the normal attach and detach paths.
 */
package security.checker;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import org.jetbrains.annotations.NotNull;

public final class SecurityCheckerPlugin implements FlutterPlugin, ActivityAware {
    private MethodCallHandler methodCallHandler;

    @Override
    public void onAttachedToEngine(@NonNull @NotNull FlutterPluginBinding flutterPluginBinding) {
        methodCallHandler = new MethodCallHandler();
        methodCallHandler.startListening(flutterPluginBinding.getBinaryMessenger());
    }

    @Override
    public void onDetachedFromEngine(@NonNull @NotNull FlutterPluginBinding binding) {
        if (methodCallHandler != null) methodCallHandler.stopListening();
    }

    /**
     * Relies on onAttachedToEngine having already created the handler. Reattachment after a
     * configuration change also lands here.
     */
    @Override
    public void onAttachedToActivity(@NotNull ActivityPluginBinding activityPluginBinding) {
        methodCallHandler.setActivity(activityPluginBinding.getActivity());
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NotNull ActivityPluginBinding activityPluginBinding) {
        onAttachedToActivity(activityPluginBinding);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        methodCallHandler.setActivity(null);
    }
}
