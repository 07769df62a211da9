package app.viewer.prefs;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the log tag for CalreDexViewerPrefs, its simple class name.
 */
final class ViewerTagSupplier extends Lambda<String> implements kotlin.jvm.functions.Function0<String> {
    public static final ViewerTagSupplier INSTANCE = new ViewerTagSupplier();

    ViewerTagSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return CalreDexViewerPrefs.class.getSimpleName();
    }
}
