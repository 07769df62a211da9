/*
 * Builds a JSON report from DeviceInfo2, with top-level fields plus a nested extras object stored
 * under KEY_EXTRAS. The biometric status and security patch are added only when non-null; the
 * other fields are put without checks.
 */
package app.security;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportMapper {
    public final static String KEY_ROOT_STATUS = Decoder.decode("D2AC8B7F0F9D59CB");
    public final static String KEY_BIOMETRIC_STATUS = Decoder.decodeParsed(Decoder.parseHex("C3A0876718805FDBB475"));
    public final static String KEY_DEVICE_ID = Decoder.decodeParsed(Decoder.parseHex("C9BEAA6B1E9F48D69C63C7C35924C15F"));
    public final static String KEY_ADB_ENABLED_TEXT = Decoder.decodeParsed(Decoder.parseHex("C8BAA96E1FB143D3B56ADBC4"));
    public final static String KEY_PLAY_SERVICES_AVAILABLE = Decoder.decodeParsed(Decoder.parseHex("C9A89B4D129B4ADEB24BD1C25829CD62F2E5B14922410A"));
    public final static String KEY_ROOT_PACKAGE_PRESENT = Decoder.decodeParsed(Decoder.parseHex("C9A89B4208955AD7BE4BD1C25829CD62F2E5B14922410A"));
    public final static String KEY_SECURITY_PATCH = Decoder.decodeParsed(Decoder.parseHex("D2AC8B7F0F9D59CB8767CAC359"));
    public final static String KEY_TAG_STATE = Decoder.decodeParsed(Decoder.parseHex("C3BC816619A748DEBE68CBD86137C741F2E5B359"));
    public final static String KEY_CPU_STATE = Decoder.decodeParsed(Decoder.parseHex("C3A6877E2E9141DBB973C6F0432AD854E5E3BE"));
    public final static String KEY_PATH_STATE = Decoder.decodeParsed(Decoder.parseHex("D2AC8463138155FFB862DB"));
    public final static String KEY_MOUNT_STATE = Decoder.decodeParsed(Decoder.parseHex("D2AC8463138155F7B960D1D25220C554F9E381492D413AE13C969A690B"));
    public final static String KEY_REFLECTION_FLAG_ONE = Decoder.decodeParsed(Decoder.parseHex("D2AC8463138155F7B967DCCC5421FA54F1FBA24335"));
    public final static String KEY_REFLECTION_FLAG_TWO = Decoder.decodeParsed(Decoder.parseHex("D2AC8463138155F7B960D1D25220CC63F2F1AB452250"));
    public final static String KEY_EXTRAS = Decoder.decodeParsed(Decoder.parseHex("D2AC8463138155E2A569CEC54331C154E4"));

    /**
     * Any failing put aborts the whole map; JSONException propagates to the caller.
     */
    public JSONObject toMap(DeviceInfo2 info) throws JSONException {
        final JSONObject report = new JSONObject();
        // For object values, JSONObject.put with null removes the key instead of storing null, so
        // even an unconditional put can leave a field out.
        report.put(KEY_ROOT_STATUS, info.getRootStatus());

        String biometricStatus = info.getBiometricStatus();
        if (biometricStatus != null) {
            report.put(KEY_BIOMETRIC_STATUS, biometricStatus);
        }

        report.put(KEY_DEVICE_ID, info.getDeviceId());
        report.put(KEY_ADB_ENABLED_TEXT, info.getAdbEnabledText());
        report.put(KEY_PLAY_SERVICES_AVAILABLE, info.isPlayServicesAvailable());
        report.put(KEY_ROOT_PACKAGE_PRESENT, info.isRootPackagePresent());

        //extras
        final JSONObject extras = new JSONObject();
        // The extras object is filled completely and then attached as a single value of the
        // report.
        extras.put(KEY_TAG_STATE, info.getTagState());
        extras.put(KEY_PATH_STATE, info.getPathState());
        extras.put(KEY_CPU_STATE, info.getCpuState());
        extras.put(KEY_MOUNT_STATE, info.getMountState());
        extras.put(KEY_REFLECTION_FLAG_ONE, info.getReflectionFlagOne());
        extras.put(KEY_REFLECTION_FLAG_TWO, info.getReflectionFlagTwo());
        report.put(KEY_EXTRAS, extras);

        // The report is assembled in this order, but JSONObject does not guarantee key order when
        // serialized.
        String securityPatch = info.getSecurityPatch();
        if (securityPatch != null) {
            report.put(KEY_SECURITY_PATCH, securityPatch);
        }

        return report;
    }
}
