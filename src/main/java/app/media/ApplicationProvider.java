/*
 * Supplies the Application held by the shared Player instance as a no-argument function, so a lazy
 * value can fetch it on first use.
 */
package app.media;

import android.app.Application;

import androidx.annotation.NonNull;

import app.player.Player;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ApplicationProvider extends Lambda<Application> implements Function0<Application> {
    public static final ApplicationProvider INSTANCE = new ApplicationProvider();

    ApplicationProvider() {
        super(0);
    }

    @NonNull
    @Override
    public final Application invoke() {
        return Player.companion.getInstance().getApplication();
    }
}
