// Stand-in for the crash/log-report SDK, whose internals no registry serves:
// single values kept in small files (the install id, a project's saved version).
package storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class PrefStore {
    private PrefStore() {
    }

    /** The file name of a project's saved version. */
    public static String projectFileName(String projectToken) {
        return "nelo_project_" + projectToken;
    }

    public static void save(String value, File file) {
        if (value == null || file == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // Not kept: the next load gives the default again.
        }
    }

    /** The file's text, or the default when there is no such file or it can't be read. */
    public static String load(File file, String defaultValue) {
        if (file == null || !file.exists()) {
            return defaultValue;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return defaultValue;
        }
    }
}
