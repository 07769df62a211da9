package app.viewer.prefs;

import py.n0_2;

/**
 * Supplies the log tag for CalreDexViewerPrefs, its simple class name.
 */
final class ViewerTagSupplier extends n0_2<String> implements oy.a_2<String> {
    public static final ViewerTagSupplier INSTANCE = new ViewerTagSupplier();

    ViewerTagSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return CalreDexViewerPrefs.class.getSimpleName();
    }
}
