package ads;

public final class AdDisplayKt {
    /**
     * Always clears first, so passing null leaves the display detached rather than still on the
     * previous container.
     */
    public static final void updateContainer(@w20.l_2 AdDisplay $this$onDisplayContainerChanged, @w20.m_2 AdContainer adContainer) {
        py.l0_2.p($this$onDisplayContainerChanged, "$this$onDisplayContainerChanged");
        $this$onDisplayContainerChanged.clearContainer();
        if (adContainer != null) {
            $this$onDisplayContainerChanged.setContainer(adContainer);
        }
    }
}
