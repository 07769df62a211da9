/*
 * Inspects the device by matching Build fields, directory paths, command output and telephony
 * values against lists in ClientConstants, and records each match through addString. runChecks
 * drives the scan and sorts the checks into three booleans. The first DeviceRuleSet match can add
 * a hit to one of those groups. A StateFlags built in a lambda goes through execute, and its
 * result goes to handleResult. The static helpers only forward to the instance checks.
 */
package app.security;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

public class ThreatScanner extends CheckBase {

    public ThreatScanner(ReportDispatcher eventReporter, BitFlags reporter, StatusCallback settings) {
        super(eventReporter, reporter, settings);
    }

    @Override
    public void init(Context context) {
        // Initialisation runs the whole scan at once with the given context.
        runChecks(context);
    }

    public void runChecks(@NonNull Context context) {
        handleResult(execute(() -> {
            // The non-short-circuit | makes every Build and path check run and record its match,
            // even after an earlier check has already hit.
            boolean buildHit = productHit(this) | manufacturerHit(this) | brandHit(this) | deviceHit(this) | modelHit(this) | hardwareHit(this) | fingerprintHit(this) | suspiciousPathHit(this);
            boolean phoneHit = telephonyHit(this, context);
            // Command output from checkSignatures forms the third group, kept apart from Build
            // data and telephony.
            boolean propertyHit = signatureHit(this);
            DeviceRuleSet deviceRuleSet = new DeviceRuleSet();
            List<DeviceRuleSet.DeviceRule> rules = deviceRuleSet.matchingRules();
            if (!rules.isEmpty()) {
                // Only the first matching rule is recorded. Its extra goes under the same encoded
                // key that checkBrand uses, and its map is added as JSON data.
                reportTo(this, StringDecoder.decode("C2A18D6916B140C7BB67CACF4307DA50F9F3"), rules.get(0).extra);
                sendFlag(this, StringDecoder.decodeRaw(StringDecoder.parseHex("C7A8836F39915BDBB463EED25E23C15DF2")), rules.get(0).toMap());
                // The first matching rule decides which result it counts against
                if (StringCheck.equalsDecoded("C7BC8466", StringDecoder.decodeRaw(StringDecoder.parseHex("C3A89B631E")))) {
                    propertyHit = true;
                } else {
                    buildHit = true;
                }
            }
            // Each flag is inverted, so true means no hit. For example, a manufacturer match alone
            // gives StateFlags(false, true, true).
            return new StateFlags(!buildHit, !phoneHit, !propertyHit);
        }));
    }

    public final boolean checkBrand() {
        // Tests whether Build.BRAND contains a list value as a substring. The loop stops at the
        // first value found, so only that value is recorded, and an empty list gives false. The
        // other Build checks below follow the same pattern, each with its own list and key.
        for (String value : ClientConstants.optionalFields) {
            if (Build.BRAND.contains(value)) {
                addString(StringDecoder.decode("C2A18D6916B140C7BB67CACF4307DA50F9F3"), value);
                return true;
            }
        }
        return false;
    }

    public final boolean checkDevice() {
        for (String value : ClientConstants.secureFields) {
            if (Build.DEVICE.contains(value)) {
                addString(StringDecoder.decode("C2A18D6916B140C7BB67CACF4301CD47FEF4A2"), value);
                return true;
            }
        }
        return false;
    }

    public final boolean checkModel() {
        for (String value : ClientConstants.headerNames) {
            if (Build.MODEL.contains(value)) {
                addString(StringDecoder.decode("C2A18D6916B140C7BB67CACF4308C755F2FB"), value);
                return true;
            }
        }
        return false;
    }

    public final boolean checkHardware() {
        for (String value : ClientConstants.queryNames) {
            if (Build.HARDWARE.contains(value)) {
                addString(StringDecoder.decode("C2A18D6916B140C7BB67CACF430DC943F3E0A65224"), value);
                return true;
            }
        }
        return false;
    }

    public final boolean checkFingerprint() {
        for (String value : ClientConstants.pathNames) {
            if (Build.FINGERPRINT.contains(value)) {
                addString(StringDecoder.decode("C2A18D6916B140C7BB67CACF4303C15FF0F2B550334D17FA"), value);
                return true;
            }
        }
        return false;
    }

    public final boolean checkProduct() {
        for (String value : ClientConstants.allowedFields) {
            if (Build.PRODUCT.contains(value)) {
                addString(StringDecoder.decode("C2A18D6916B140C7BB67CACF4315DA5EF3E2A454"), value);
                return true;
            }
        }
        return false;
    }

    public final boolean checkManufacturer() {
        for (String value : ClientConstants.requiredFields) {
            if (Build.MANUFACTURER.contains(value)) {
                addString(StringDecoder.decode("C2A18D6916B140C7BB67CACF4308C95FE2F1A64335510BEB20"), value);
                return true;
            }
        }
        return false;
    }

    /**
     * Tests Build.USER for one encoded value and records that same value on a match.
     */
    public final boolean checkUser() {
        if (Build.USER.contains(StringDecoder.decode("C0A78C78129D499FB573D7CC55"))) {
            addString(StringDecoder.decodeRaw(StringDecoder.parseHex("C2A18D6916B140C7BB67CACF4310DB54E5")), StringDecoder.decodeRaw(StringDecoder.parseHex("C0A78C78129D499FB573D7CC55")));
            return true;
        }
        return false;
    }

    public final boolean checkSuspiciousPaths() {
        // A path counts only if it exists and is a directory. A plain file at that path does not
        // count.
        for (String path : ClientConstants.scopeNames) {
            File file = new File(path);
            try {
                if (file.exists() && file.isDirectory()) {
                    // Records under the same encoded key as checkProduct, with a fixed value in
                    // place of the path.
                    addString(StringDecoder.decode("C2A18D6916B140C7BB67CACF4315DA5EF3E2A454"), StringDecoder.decode("E3A59D6F2E804CD1BC75"));
                    return true;
                }
            } catch (SecurityException ignored) { }
        }
        return false;
    }

    public final boolean checkSignatures() {
        boolean found = false;
        for (TokenPayload spec : ClientConstants.resourceSpecs) {
            // Runs the encoded command prefix joined with each spec token. A null result means no
            // output was obtained, and the spec is skipped.
            String result = CommandRunner.runCommandSafely(StringDecoder.decode("C6AC9C7A0F9B5D92") + spec.token);
            if (result != null) {
                // The |= keeps scanning every spec after a hit, so each match is recorded. A spec
                // without values counts any non-empty output, while a spec with values needs an
                // exact match.
                found |= spec.values == null ? reportPlainMatch(spec, result) : reportMatches(spec, result);
            }
        }
        return found;
    }

    public final boolean reportPlainMatch(TokenPayload spec, String result) {
        // Any output counts: "0" is a hit while "" is not.
        if (result.length() != 0) {
            addString(StringDecoder.decode("C2A18D6916A45FDDA763CCD44812C058F4FF8E530E4A15F71D8CBA6A0AAB4AF0CEBB"), spec.token);
            return true;
        }
        return false;
    }

    public final boolean reportMatches(TokenPayload spec, String result) {
        boolean matched = false;
        String[] values = spec.values;
        // Every value is compared, not only up to the first match, so a result that equals two
        // list entries is recorded twice.
        for (String value : values) {
            if (result.equals(value)) {
                // The stored value joins the token, a decoded separator and the output.
                addString(StringDecoder.decode("C2A18D6916B140C7BB67CACF4315DA5EE7F2B554387218E227878C"), spec.token + StringDecoder.decodeRaw(StringDecoder.parseHex("81F3C8")) + result);
                matched = true;
            }
        }
        return matched;
    }

    /**
     Checks telephony like SIM serial number, line 1 number etc.

     @param context Context necessary for Telephony Manager.
     @return {@code true} if device has suspicious telephony, {@code false} otherwise.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public final boolean checkTelephony(Context context) {
        // With no manager, telephony cannot be read, and that counts as no hit rather than as a
        // failure.
        TelephonyManager manager = getTelephonyManager(context);
        if (manager == null) {
            return false;
        }

        // The short-circuit || stops at the first hit, so at most one telephony value is recorded
        // per scan.
        return checkLine1Number(manager) || checkSubscriberId(manager) || checkSimSerial(manager) || checkVoiceMail(manager);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public final boolean checkLine1Number(TelephonyManager tm) {
        // containsValue is a substring test, so the encoded pattern may appear anywhere in the
        // number.
        if (containsValue(tm.getLine1Number(), StringDecoder.decode("90FCDD3F48C61C87E2"))) {
            addString(StringDecoder.decodeRaw(StringDecoder.parseHex("C2A18D6916B844DCB237F0D55C27CD43")), tm.getLine1Number());
            return true;
        }
        return false;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public final boolean checkSubscriberId(TelephonyManager tm) {
        if (containsValue(tm.getSubscriberId(), StringDecoder.decode("92F8D8384BC41D82E7368E90017598"))) {
            addString(StringDecoder.decodeRaw(StringDecoder.parseHex("C2A18D6916A758D0A474D7C25437E155")), tm.getSubscriberId());
            return true;
        }
        return false;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public final boolean checkSimSerial(TelephonyManager tm) {
        if (containsValue(tm.getSimSerialNumber(), StringDecoder.decode("99F0D83B49C51D81E5378F91007D9D00A7A0F510"))) {
            addString(StringDecoder.decodeRaw(StringDecoder.parseHex("C2A18D6916A744DF8463CCC95029")), tm.getSimSerialNumber());
            return true;
        }
        return false;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public final boolean checkVoiceMail(TelephonyManager tm) {
        if (containsValue(tm.getVoiceMailNumber(), StringDecoder.decode("90FCDD3F4FC51A87E73287"))) {
            addString(StringDecoder.decodeRaw(StringDecoder.parseHex("C2A18D6916A242DBB463F3C15829E644FAF5A252")), tm.getVoiceMailNumber());
            return true;
        }
        return false;
    }

    /**
     * A null-safe substring test. A null origin, which the telephony getters may return, gives
     * false.
     */
    public final boolean containsValue(String origin, String filter) {
        return origin != null && origin.contains(filter);
    }

    public final TelephonyManager getTelephonyManager(Context context) {
        // Returns a manager only below Android Q and only when the encoded permission is granted.
        // Otherwise it returns null, which checkTelephony treats as no hit.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && context.checkSelfPermission(StringDecoder.decode("C0A78C78129D499CA763CCCD5836DB58F8F9E97204653DD102AAB0493A9878D0E09DAD")) == PackageManager.PERMISSION_GRANTED) {
            return (TelephonyManager) context.getSystemService(StringDecoder.decodeRaw(StringDecoder.parseHex("D1A1876418")));
        } else {
            return null;
        }
    }

    /**
     * A static forwarder used by the runChecks lambda. Like the others below, it returns the
     * instance check's result unchanged.
     */
    public static boolean manufacturerHit(ThreatScanner scanner) {
        return scanner.checkManufacturer();
    }

    public static boolean brandHit(ThreatScanner scanner) {
        return scanner.checkBrand();
    }

    public static boolean deviceHit(ThreatScanner scanner) {
        return scanner.checkDevice();
    }

    public static boolean modelHit(ThreatScanner scanner) {
        return scanner.checkModel();
    }

    public static boolean hardwareHit(ThreatScanner scanner) {
        return scanner.checkHardware();
    }

    public static boolean fingerprintHit(ThreatScanner scanner) {
        return scanner.checkFingerprint();
    }

    public static boolean suspiciousPathHit(ThreatScanner scanner) {
        return scanner.checkSuspiciousPaths();
    }

    public static boolean signatureHit(ThreatScanner scanner) {
        return scanner.checkSignatures();
    }

    /**
     * reportTo and sendFlag forward to addString and addData so the lambda can record rule
     * details.
     */
    public static void reportTo(ThreatScanner scanner, String key, String value) {
        scanner.addString(key, value);
    }

    public static void sendFlag(ThreatScanner scanner, String key, org.json.JSONObject value) {
        scanner.addData(key, value);
    }

    public static boolean productHit(ThreatScanner scanner) {
        return scanner.checkProduct();
    }

    public static boolean telephonyHit(ThreatScanner scanner, Context context) {
        return scanner.checkTelephony(context);
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
