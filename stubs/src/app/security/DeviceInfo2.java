// Stand-in, not the device-integrity SDK's device report model (no file holds it, no registry serves the
// SDK): the values app/security/ReportMapper writes into its report. Where the mapper fixes no type
// (JSONObject.put takes any value) the value is an Object.
package app.security;

public interface DeviceInfo2 {
    Object getRootStatus();

    String getBiometricStatus();

    Object getDeviceId();

    Object getAdbEnabledText();

    boolean isPlayServicesAvailable();

    boolean isRootPackagePresent();

    Object getTagState();

    Object getPathState();

    Object getCpuState();

    Object getMountState();

    Object getReflectionFlagOne();

    Object getReflectionFlagTwo();

    String getSecurityPatch();
}
