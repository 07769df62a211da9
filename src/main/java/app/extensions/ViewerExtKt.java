/*
 * Runs a block only when the viewer configuration singleton reports an external viewer, and skips
 * it otherwise; the method returns nothing, so callers cannot tell whether the block ran.
 */
package app.extensions;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ViewerExtKt {
    public static final void runIfExternalViewer(@NotNull Function0<Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        if (!CalreDexViewerSdkConfigsManager.INSTANCE.isExternalViewer()) {
            return;
        }
        block.invoke();
    }
}
