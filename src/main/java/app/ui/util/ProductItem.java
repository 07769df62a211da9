package app.ui.util;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/** File helpers of the downloader. */
final class ProductItem {
    private ProductItem() {
    }

    /** Creates the directory and its missing parents; an existing directory is kept. */
    static void createDirectories(@NotNull String dirPath) throws IOException {
        File dir = new File(dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dirPath);
        }
    }
}
