// Stand-in, not the crash/log-report SDK's logcat dumper (no registry serves it): it reads the device log
// through the logcat command, and answers "" where there is none to read.
package logging;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public final class LogcatDumper {
    public static final LogcatDumper INSTANCE = new LogcatDumper();

    private LogcatDumper() {
    }

    /** The last {@code lines} lines of the log; only this process's when {@code ownProcessOnly}. */
    public String dump(int lines, boolean ownProcessOnly) {
        StringBuilder text = new StringBuilder();
        try {
            String command = "logcat -d -t " + lines + (ownProcessOnly ? " --pid=" + android.os.Process.myPid() : "");
            Process process = Runtime.getRuntime().exec(command);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    text.append(line).append('\n');
                }
            }
        } catch (Exception e) {
            return "";
        }
        return text.toString();
    }

    /** Kotlin's default-argument bridge: mask 1 takes the default line count (200). */
    public static String dump$default(LogcatDumper dumper, int lines, boolean ownProcessOnly, int mask, Object marker) {
        return dumper.dump((mask & 1) != 0 ? 200 : lines, ownProcessOnly);
    }
}
