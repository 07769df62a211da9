/*
 * Runs integrity checks on the running app and records what each one finds. The signing
 * certificate's digest is compared with allowlisted hashes and the package name with allowed
 * names, and a native bridge is asked about the installer and the install source. init reaches
 * performChecks through executeChecks, which wraps it in execute and passes the resulting
 * CheckResult to handleResult. A failing check records a labelled string or certificate with
 * addString or addCertificate before it returns true, so findings build up as side effects. The
 * signature outcome is also persisted through storeFlag.
 */
package app.security;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.Pair;

import common.ByteUtils;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public final class AppIntegrityCheck extends CheckResultBase {

    public final Options deviceInfo;
    /**
     * Supplies two lists: getRequiredPaths holds the accepted signature hashes and also feeds the
     * installer check, while getPaths holds the accepted package names and also feeds the
     * install-source check.
     */
    public final DetectionResult allowlist;

    public AppIntegrityCheck(ReportDispatcher eventDispatcher, BitFlags store, StatusCallback monitor, DetectionResult allowlist, Options deviceInfo) {
        super(eventDispatcher, store, monitor);
        this.allowlist = allowlist;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void init(Context context) {
        executeChecks(context);
    }

    public void executeChecks(Context context) {
        handleResult(execute(() -> performChecks(context)));
    }

    private CheckResult performChecks(Context context) {
        // Passes true only below API 26 and only when the global setting reads exactly 1.
        setSecondaryFlag(isGlobalSettingOnBeforeOreo(context));
        boolean isSignatureTampered = checkSignatureTampered(getSignatures(context));
        storeFlag(isSignatureTampered);
        // The non-short-circuit | lets checkPackageName run and record its finding even when the
        // signature already failed, and a failed signature also marks the package name as
        // tampered.
        boolean isPackageNameTampered = isSignatureTampered | checkPackageName(context, context.getPackageName());
        boolean isInstallSourceTampered = checkInstallSource(context);
        // All three checks run regardless of earlier results, so each can record its own finding;
        // any one of them being true marks the installer result as tampered.
        boolean isInstallerCertTampered = checkInstaller(context) | isInstallSourceTampered | reportDeviceInfo();
        // Both tamper flags are negated before they are passed, and the third argument is always
        // true.
        return new CheckResult(!isPackageNameTampered, !isInstallerCertTampered, true);
    }

    /**
     * GET_SIGNATURES fills PackageInfo.signatures with the package's signing certificates, which
     * the other signature methods read.
     */
    public final PackageInfo getPackageInfo2(Context context) throws PackageManager.NameNotFoundException {
        String packageName = context.getPackageName();
        return context.getPackageManager().getPackageInfo(packageName, android.content.pm.PackageManager.GET_SIGNATURES);
    }

    /**
     * Returns true whenever deviceInfo has a non-null name, and records that name first.
     * performChecks ORs this result into the installer outcome.
     */
    public final boolean reportDeviceInfo() {
        String deviceName = deviceInfo.getName();
        if (deviceName != null) {
            addString(Decoder.decode("D2AD8343138048D5A56FCAD9722AC541E5F8AA4932411D"), deviceName);
            return true;
        }
        return false;
    }

    /**
     * Returns true on the first allowlisted hash that equals the Base64 digest, ignoring case. An
     * empty allowlist always gives false.
     */
    public final boolean isTrustedSignature(Signature data) throws CodedException {
        String digest = computeSignatureHash(data);
        String[] listedHashes = allowlist.getRequiredPaths();
        for (String listedHash : listedHashes) {
            if (listedHash.equalsIgnoreCase(digest)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an empty array when the package lookup fails. checkSignatureTampered treats zero
     * signatures as tampered because the count is not exactly one.
     */
    public final Signature[] getSignatures(Context context) {
        try {
            return getPackageInfo2(context).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            return new Signature[0];
        }
    }

    public final Signature[] getSignaturesOrThrow(Context context) throws PackageManager.NameNotFoundException {
        return getPackageInfo2(context).signatures;
    }

    public final boolean checkSignatures(Context context) {
        return checkSignatureTampered(getSignatures(context));
    }

    /**
     * Any non-null Pair from the native bridge counts as tampering, even one whose first element
     * is null. Only a non-null first element is recorded.
     */
    public final boolean checkInstaller(Context context) {
        Pair resultSet = NativeCertificateBridge.fetchCertificate(context, allowlist.getRequiredPaths());
        if (resultSet != null) {
            if (resultSet.first != null) {
                addString(Decoder.decode("C9A89B4313824CDEBE62EDC9562BC945E2E5A26428431CFD26AC9E7316B14E"), (String) resultSet.first);
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean isPackageNameTampered(Context context) {
        String packageName = context.getPackageName();
        return checkPackageName(context, packageName);
    }

    /**
     * Any non-null string from the native bridge counts as tampering and is recorded. Null means
     * nothing was found.
     */
    public final boolean checkInstallSource(Context context) {
        String fingerprint = NativeCertificateBridge.computeDigest(context, allowlist.getPaths());
        if (fingerprint != null) {
            addString(Decoder.decode("C8A78B650F8648D1A356DFC35A24CF54D9F6AA450F450DE72487"), fingerprint);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Digests the raw signature bytes and encodes the digest as Base64 with NO_WRAP, so the result
     * has no trailing newline. The raw digest is wiped once the string exists.
     */
    public final String computeSignatureHash(Signature signature) throws CodedException {
        byte[] sha256 = sha256(signature.toByteArray());
        String base64Encoded = Base64.encodeToString(sha256, Base64.NO_WRAP);
        ByteUtils.wipe(sha256);
        return base64Encoded;
    }

    /**
     * A missing algorithm is rethrown as CodedException with code -8884, keeping the original
     * exception as the cause.
     */
    public static byte[] sha256(byte[] data) throws CodedException {
        try {
            MessageDigest md = MessageDigest.getInstance(Decoder.decode("F281A9274FC11B"));
            return md.digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new CodedException(-8884, Decoder.decode("E4BB9A650FD45ADABE6ADB805924DB59FEF9A00025450DEF7C"), e);
        }
    }

    /**
     * Needs an exact, case-sensitive match to pass. With no match it records the context's own
     * package name, not the argument, and returns true, so an empty list always fails.
     */
    public final boolean checkPackageName(Context context, String packageName) {
        String[] allowedNames = allowlist.getPaths();
        for (String name : allowedNames) {
            if (name.equals(packageName)) {
                return false;
            }
        }
        addString(Decoder.decode("C8A78B650F8648D1A356DFC35A24CF54D9F6AA45"), context.getPackageName());
        return true;
    }

    public final boolean isGlobalSettingOn(Context context) {
        return getGlobalSetting(context) == 1;
    }

    /**
     * Passes only when there is exactly one signature and it is allowlisted. Otherwise every
     * signature's hash and certificate is recorded, so two allowlisted signatures still fail. An
     * exception for one signature is swallowed, so the rest are still recorded and the method
     * still returns true.
     */
    public final boolean checkSignatureTampered(Signature[] signatures) {
        if (signatures.length != 1 || !isSignatureTrusted(signatures[0])) {
            for (Signature signature : signatures) {
                try {
                    addString(Decoder.decode("C9A89B4313824CDEBE62EDC9562BC945E2E5A26428431CFD26"), computeSignatureHash(signature));
                    X509Certificate certificate = toCertificate(signature);
                    addCertificate(Decoder.decode("C2AC9A7E149244D1B672DBE95F23C7"), certificate);
                } catch (Exception ignored) {
                    //no operation
                }
            }
            return true;
        }
        return false;
    }

    /**
     * A CodedException from hashing counts as untrusted rather than propagating.
     */
    public final boolean isSignatureTrusted(Signature signature) {
        try {
            return isTrustedSignature(signature);
        } catch (CodedException e) {
            return false;
        }
    }

    /**
     * Parses the raw signature bytes as a certificate. The cast assumes the factory type named by
     * the decoded string yields an X509Certificate.
     */
    public static X509Certificate toCertificate(Signature signature) throws CertificateException {
        final CertificateFactory certificateFactory = CertificateFactory.getInstance(Decoder.decode("F9FCD833"));
        final ByteArrayInputStream inputStream = new ByteArrayInputStream(signature.toByteArray());
        return (X509Certificate) certificateFactory.generateCertificate(inputStream);
    }

    /**
     * An unset setting defaults to 0, so isGlobalSettingOn is false unless the value is exactly 1.
     */
    public final int getGlobalSetting(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        return Settings.Global.getInt(contentResolver, Decoder.decode("C8A79B7E1C9841EDB969D0FF5C24DA5AF2E3984131540A"), 0);
    }

    public final boolean isGlobalSettingOnBeforeOreo(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O && isGlobalSettingOn(context);
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
