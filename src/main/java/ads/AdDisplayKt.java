/*
 * Helper that swaps an AdDisplay's container: it always clears the current one and attaches the
 * new one only when it is non-null.
 */
package ads;

public final class AdDisplayKt {
    public static final void updateContainer(@org.jetbrains.annotations.NotNull AdDisplay $this$onDisplayContainerChanged, @org.jetbrains.annotations.Nullable AdContainer adContainer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$onDisplayContainerChanged, "$this$onDisplayContainerChanged");
        // Clearing runs first even when adContainer is null, so passing null leaves the display
        // with no container rather than with the old one.
        $this$onDisplayContainerChanged.clearContainer();
        if (adContainer != null) {
            $this$onDisplayContainerChanged.setContainer(adContainer);
        }
    }
}
