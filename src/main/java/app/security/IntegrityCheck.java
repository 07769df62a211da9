/*
 * Runs debugger, debuggable-build and tracer checks on init and hands the combined CheckResult to
 * the parent's updateStatus. init calls runChecks, which evaluates inside guard and passes the
 * guarded result up. evaluate folds three checks into the first CheckResult flag and the tracer
 * check into the second, inverting each so true means nothing was detected.
 */
package app.security;

import android.content.Context;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class IntegrityCheck extends ResultHandler {
  public IntegrityCheck(ReportDispatcher recorder, BitFlags settings, StatusCallback tracker) {
    super(recorder, settings, tracker);
  }

  private CheckResult evaluate(Context context) {
    // The non-short-circuit | runs every check, so each logs its own warning even when an earlier
    // one has already fired.
    boolean hasHookDetected = this.isDebuggerAttached() | this.isAppDebuggable(context) | this.isHookDetected();
    boolean hasTracerAttached = this.isTracerAttached();
    return new CheckResult(!hasHookDetected, !hasTracerAttached, true);
  }

  @Override
  public boolean isActive() {
    return true;
  }

  @Override
  public void init(Context context) {
    this.runChecks(context);
  }

  public final boolean isDebuggerAttached() {
    if (Debug.isDebuggerConnected()) {
      this.logWarning(StringDecoder.decode("C8BAAC6F1F814AD5B274FDCF5F2BCD52E3F2A3"));
      return true;
    } else {
      return false;
    }
  }

  public final boolean isAppDebuggable(Context context) {
    // Bit value 2 is ApplicationInfo.FLAG_DEBUGGABLE, set for builds marked debuggable.
    if ((context.getApplicationInfo().flags & 2) != 0) {
      this.logWarning(StringDecoder.decode("C8BAA97A0D9844D1B672D7CF5F03C450F0D2A94123481CEA"));
      return true;
    } else {
      return false;
    }
  }

  public void runChecks(@androidx.annotation.NonNull Context context) {
    super.updateStatus(this.guard(() -> {
      return this.evaluate(context);
    }));
  }

  public final boolean isHookDetected() {
    return false;
  }

  /**
   * Scans a text file for the first line that starts, ignoring case, with the decoded key, then
   * reads the number after the key and one separator character.
   */
  public final boolean isTracerAttached() {
    String tracerKey = StringDecoder.decode("F5BB896918867DDBB3");
    // The reader buffers 1000 characters at a time.
    try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(StringDecoder
        .xorDecode(StringDecoder.hexToBytes("8EB99A651EDB5ED7BB6091D34524DC44E4")))), 1000)) {

      String line;
      while ((line = br.readLine()) != null) {
        if (line.length() > tracerKey.length()
            && line.substring(0, tracerKey.length()).equalsIgnoreCase(tracerKey)) {
          // Integer.decode accepts decimal, 0x hex or leading-zero octal; for example, a trimmed
          // remainder of "1234" gives 1234, which is positive, so a tracer counts as attached.
          int tracerHex = Integer.decode(line.substring(tracerKey.length() + 1).trim());
          if (tracerHex > 0) {
            this.logWarning(StringDecoder.xorDecode(StringDecoder.hexToBytes("C9A89B5E0F954ED7A556D7C4")));
            return true;
          }
          // Only the first matching line is considered; a value of zero stops the scan with no
          // tracer found.
          break;
        }
      }
    } catch (Exception ignored) {
    }
    // Any read or parse failure, including a missing file or a non-numeric value, ends here as no
    // tracer.
    return false;
  }
}
