/*
 * Runs a series of device-integrity probes and folds them into three flags: build tags, file and
 * path existence, writable mounts, shell commands, running processes, usage stats, installed
 * packages and native checks. init calls startCheck, which wraps runChecks in a task and hands it
 * to the CheckTask base class. Each probe returns true on a hit and records a tagged entry through
 * the inherited addString, or addPendingString in safe mode, and most stop at their first match.
 * The isDebug field decides whether an entry shows the matched name or a fixed decoded string.
 */
package app.security;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RootChecker extends CheckTask {

    /**
     * Read from the context at construction. When true, entries carry the actual matched package,
     * process or command instead of a fixed decoded string.
     */
    public final boolean isDebug;
    /**
     * Taken from the callback's status and possibly null. runChecks uses it only to decide whether
     * one extra command check runs.
     */
    public final Integer sdkVersion;

    public RootChecker(Context2 context2, BitFlags bitFlags, StatusCallback callback) {
        super(context2, bitFlags, callback);
        this.sdkVersion = callback.getStatus().getSdkVersion();
        this.isDebug = context2.isDebug();
    }

    /**
     * Gets a package list from the native bridge, turns it into installed APK paths through
     * getSourceDirs, and lets the native bridge judge those paths. A positive verdict is recorded.
     * A null list returns false before any native verification.
     */
    public final boolean getAllDeviceEncryptedPrefs(Context context) {

        String[] strArray = NativeBridge.getDetails();

        if (strArray == null) {
            return false;
        }

        // Packages that are not installed are dropped here, so the native side may receive fewer
        // paths than names, or an empty array.
        String[] details = getSourceDirs(context, strArray);

        boolean isCompromised = NativeBridge.verifyStrings(details);
        if (isCompromised) {
            addString(StringDecoder.decode(""), StringDecoder.xorDecode(StringDecoder.hexToBytes("")));
        }

        return isCompromised;
    }

    /**
     * Returns null instead of throwing when the package is not installed, which lets getSourceDirs
     * skip it.
     */
    public final ApplicationInfo findAppInfo(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public boolean isActive() {
        return true;
    }

    /**
     * Scans apps that appear in a daily-interval usage stats query over the last 100,000,000 ms,
     * which is about 27.8 hours. In safe mode it matches names from emptyNames and records a
     * pending entry. Otherwise it matches hookNames plus one extra substring and records a regular
     * entry. It returns on the first match, and a missing service or a null stats list gives
     * false.
     */
    @androidx.annotation.RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public final boolean getPrivateKey(Context context, boolean isSafeMode) {
        String tag = StringDecoder.decode("");
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(StringDecoder.xorDecode(StringDecoder.hexToBytes("")));
        if (usm == null) {
            return false;
        }
        long time = System.currentTimeMillis();
        List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 100000000L, time);
        if (stats == null) {
            return false;
        }

        for (UsageStats stat : stats) {
            String pkg = stat.getPackageName();
            if (pkg != null) {
                if (isSafeMode) {
                    for (String name : ReportKeys.emptyNames) {
                        if (pkg.contains(name)) {
                            // When isDebug is false, the package name is replaced by a fixed
                            // decoded string, so the entry does not expose it.
                            String reportName = isDebug ? pkg : StringDecoder.xorDecode(StringDecoder.hexToBytes(""));
                            addPendingString(tag, reportName);
                            return true;
                        }
                    }
                } else {
                    for (String name : ReportKeys.hookNames) {
                        if (pkg.contains(name)) {
                            String reportName = isDebug ? pkg : StringDecoder.xorDecode(StringDecoder.hexToBytes(""));
                            addString(tag, reportName);
                            return true;
                        }
                    }
                    // This extra substring test applies only outside safe mode.
                    if (pkg.contains(StringDecoder.xorDecode(StringDecoder.hexToBytes("")))) {
                        String reportName = isDebug ? pkg : StringDecoder.xorDecode(StringDecoder.hexToBytes(""));
                        addString(tag, reportName);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void init(Context context) {
        startCheck(context);
    }

    public void startCheck(@androidx.annotation.NonNull Context context) {
        PackageManager pm = context.getPackageManager();
        // The PackageManager is fetched before the task is built and is captured by the lambda, so
        // runChecks reuses one instance for every package probe.
        super.performCheck(createTask(() -> runChecks(context, pm)));
    }

    private StateFlags runChecks(Context context, PackageManager pm) {
        // The non-short-circuit | makes every probe run and record its finding even after an
        // earlier probe has hit. With ||, later probes would be skipped after the first hit and
        // their entries lost.
        boolean rootFound = checkBuildTags()
                | getAllDeviceEncryptedPrefs(context)
                | checkProperty(
                StringDecoder.decode(""),
                StringDecoder.xorDecode(StringDecoder.hexToBytes(""))
        )
                | checkRootFilesExist()
                | checkSuFiles()
                | checkPathEnv();

        // The null test must come first because sdkVersion is a boxed Integer, and comparing a
        // null with 2 would unbox it and throw NullPointerException.
        if (sdkVersion != null && (sdkVersion == 2 || sdkVersion == 3)) {
            rootFound |= checkCommand(StringDecoder.xorDecode(StringDecoder.hexToBytes("")));
        }

        rootFound |= checkMissingFile()
                | checkWritableSystemPaths();

        rootFound |= checkRunningProcesses(context, false)
                | checkSystemProperties(false)
                | checkPackageInstalled(pm, false);

        rootFound |= getPrivateKey(context, false);

        // checkRootApps, the package-manager scan, runs only when this string comparison succeeds.
        if (StringCheck.equalsDecoded("", StringDecoder.xorDecode(StringDecoder.hexToBytes("")))) {
            rootFound |= checkRootApps(pm);
        }

        // Tamper findings are kept apart from root findings and feed the second flag.
        boolean tamperFound = checkDangerousProps()
                | checkPathBinaries(StringDecoder.xorDecode(StringDecoder.hexToBytes("")))
                | checkBuildProps();

        boolean extraFound = false;
        // extraFound stays false unless one of these gated groups runs and hits.
        if (StringCheck.equalsDecoded("", StringDecoder.xorDecode(StringDecoder.hexToBytes("")))) {
            extraFound = checkFileInPaths(StringDecoder.xorDecode(StringDecoder.hexToBytes("")))
                    | checkCommand(StringDecoder.xorDecode(StringDecoder.hexToBytes("")))
                    | checkPathBinaries(StringDecoder.xorDecode(StringDecoder.hexToBytes("")))
                    | checkCommandOutput();
        }

        if (StringCheck.equalsDecoded("", StringDecoder.xorDecode(StringDecoder.hexToBytes("")))) {
            extraFound |= checkReserved();
        }

        // Each flag is inverted, so true means nothing was found. For example, a device where only
        // a tamper probe hit yields (true, false, true).
        return new StateFlags(!rootFound, !tamperFound, !extraFound);
    }

    /**
     * Keeps the input order but leaves out names whose lookup returns null, so the result can be
     * shorter than packages.
     */
    public final String[] getSourceDirs(Context context, String[] packages) {
        ArrayList<String> sourceDirs = new ArrayList<>();
        for (String packageName : packages) {
            ApplicationInfo info = findAppInfo(context, packageName);
            if (info != null) {
                sourceDirs.add(info.sourceDir);
            }
        }
        return sourceDirs.toArray(new String[sourceDirs.size()]);
    }

    /**
     * Looks for a substring in Build.TAGS and records the whole tag string on a match. Null tags
     * count as no match.
     */
    public final boolean checkBuildTags() {
        String tags = Build.TAGS;
        boolean result = tags != null && tags.contains(StringDecoder.decode(""));
        if (result) {
            addString(StringDecoder.decode(""), tags);
        }
        return result;
    }

    /**
     * Returns at the first path from rootBinaryNames that exists, and records only that path.
     */
    public final boolean checkRootFilesExist() {
        for (String path : ReportKeys.rootBinaryNames) {
            if (new File(path).exists()) {
                addString(StringDecoder.decode(""), path);
                return true;
            }
        }
        return false;
    }

    /**
     * Passes each name to checkFileInPaths, which does the recording, and stops at the first hit.
     */
    public final boolean checkSuFiles() {
        for (String suPath : ReportKeys.suPaths) {
            if (checkFileInPaths(suPath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs each root app path joined with the binary name. Any non-null result from
     * runCommandSafely counts as found, whatever its content.
     */
    public final boolean checkPathBinaries(String binary) {
        for (String path : ReportKeys.rootAppNames) {
            String result = ShellExecutor.runCommandSafely(path + StringDecoder.decode("") + binary);
            boolean found = result != null;
            if (found) {
                addString(StringDecoder.xorDecode(StringDecoder.hexToBytes("")), path + StringDecoder.xorDecode(StringDecoder.hexToBytes("")) + binary);
                return true;
            }
        }
        return false;
    }

    /**
     * Any exception from ShellExecutor.runCommand is swallowed and treated as a miss, so this
     * returns true only when the command produced non-null output.
     */
    public final boolean runCommand(String str) {
        boolean result = false;
        try {
            if (ShellExecutor.runCommand(str) != null) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Runs one command and compares its trimmed output with a decoded expected value. A null
     * output is a miss.
     */
    public final boolean checkCommandOutput() {
        String output = ShellExecutor.runCommandSafely(StringDecoder.decode(""));
        if (output != null && StringCheck.equalsDecoded("", output.trim())) {
            addString(StringDecoder.xorDecode(StringDecoder.hexToBytes("")), StringDecoder.xorDecode(StringDecoder.hexToBytes("")));
            return true;
        }
        return false;
    }

    /**
     * Records the command text itself as the finding when runCommand succeeds.
     */
    public final boolean checkCommand(String command) {
        boolean result = runCommand(command);
        if (result) {
            addString(StringDecoder.decode(""), command);
        }
        return result;
    }

    /**
     * Uses short-circuit ||, so only the first matching property pair is checked and recorded, and
     * later pairs are skipped.
     */
    public final boolean checkBuildProps() {
        return checkProperty(StringDecoder.decode(""), StringDecoder.xorDecode(StringDecoder.hexToBytes("")))
                || checkProperty(StringDecoder.xorDecode(StringDecoder.hexToBytes(
                "")), StringDecoder.xorDecode(StringDecoder.hexToBytes("")))
                || checkProperty(StringDecoder.xorDecode(StringDecoder.hexToBytes(
                "")), StringDecoder.xorDecode(StringDecoder.hexToBytes(""))) || checkProperty(
                StringDecoder.xorDecode(StringDecoder.hexToBytes("")),
                StringDecoder
                        .xorDecode(StringDecoder.hexToBytes(""))
        );
    }

    public final boolean checkProperty(String key, String val) {
        // The command prefix is joined directly to the key, and the output must equal val exactly.
        // Unlike checkCommandOutput, no trimming is applied.
        String prop = ShellExecutor.runCommandSafely(StringDecoder.decode("") + key);
        boolean result = prop != null && prop.equals(val);
        if (result) {
            addString(StringDecoder.xorDecode(StringDecoder.hexToBytes("")), key + StringDecoder.xorDecode(StringDecoder.hexToBytes("")) + val);
        }
        return result;
    }

    /**
     * Each base path is joined to str by plain concatenation, so a base path must already end in a
     * separator to name a file inside it.
     */
    public final boolean checkFileInPaths(String str) {
        for (String basePath : ReportKeys.tamperPaths) {
            File file = new File(basePath + str);
            if (file.exists()) {
                addString(StringDecoder.decode(""), basePath + str);
                return true;
            }
        }
        return false;
    }

    /**
     * File.canWrite reports whether this process may write to the path, and the first writable
     * mount point is recorded.
     */
    public final boolean checkWritableSystemPaths() {
        for (String mountPoint : ReportKeys.mountNames) {
            File file = new File(mountPoint);
            if (file.canWrite()) {
                addString(StringDecoder.decode(""), mountPoint);
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns false, so its gated call in runChecks never sets extraFound.
     */
    public final boolean checkReserved(){
        return false;
    }

    /**
     * The test is inverted: a hit is the absence of the decoded path, not its presence.
     */
    public final boolean checkMissingFile() {
        File file = new File(StringDecoder.decode(""));
        boolean result = !file.exists();
        if (result) {
            addString(StringDecoder.xorDecode(StringDecoder.hexToBytes("")), StringDecoder.xorDecode(StringDecoder.hexToBytes("")));
        }
        return result;
    }

    /**
     * Relies wholly on the native bridge's verdict and records a fixed decoded pair when the
     * bridge reports a problem.
     */
    public final boolean checkDangerousProps() {
        if (NativeBridge.isCompromised()) {
            addString(StringDecoder.decode(""), StringDecoder.xorDecode(StringDecoder.hexToBytes("")));
            return true;
        }
        return false;
    }

    /**
     * Splits an environment variable on a decoded separator and checks each directory for a
     * decoded file name, recording the first directory that contains it.
     */
    public final boolean checkPathEnv() {
        String path = System.getenv(StringDecoder.decode(""));
        String[] dirs = path.split(StringDecoder.xorDecode(StringDecoder.hexToBytes("")));
        for (String dir : dirs) {
            if (new File(dir, StringDecoder.xorDecode(StringDecoder.hexToBytes(""))).exists()) {
                addString(StringDecoder.xorDecode(StringDecoder.hexToBytes("")), dir);
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the same pattern as getPrivateKey but inspects running app process names: the same
     * safe-mode split, the same isDebug-dependent entry and a return on the first match.
     */
    public final boolean checkRunningProcesses(Context context, boolean isSafeMode) {
        String tag = StringDecoder.decode("");
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.xorDecode(StringDecoder.hexToBytes("")));
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo process : processes) {
            String processName = process.processName;
            if (processName != null) {
                if (isSafeMode) {
                    for (String name : ReportKeys.emptyNames) {
                        if (processName.contains(name)) {
                            String reportName = isDebug ? processName : StringDecoder.xorDecode(StringDecoder.hexToBytes(""));
                            addPendingString(tag, reportName);
                            return true;
                        }
                    }
                } else {
                    for (String name : ReportKeys.hookNames) {
                        if (processName.contains(name)) {
                            String reportName = isDebug ? processName : StringDecoder.xorDecode(StringDecoder.hexToBytes(""));
                            addString(tag, reportName);
                            return true;
                        }
                    }
                    if (processName.contains(StringDecoder.xorDecode(StringDecoder.hexToBytes("")))) {
                        String reportName = isDebug ? processName : StringDecoder.xorDecode(StringDecoder.hexToBytes(""));
                        addString(tag, reportName);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final boolean checkSystemProperties(boolean isSafeMode) {
        String tag = StringDecoder.decode("");
        String[] commands = {
                StringDecoder.xorDecode(StringDecoder.hexToBytes("")),
                StringDecoder.xorDecode(StringDecoder.hexToBytes("")),
                StringDecoder.xorDecode(StringDecoder.hexToBytes(""))
        };

        // The three commands run in order, and the first output that contains a listed name ends
        // the scan. A null output skips to the next command.
        for (String cmd : commands) {
            String output = ShellExecutor.runCommandSafely(cmd);
            if (output != null) {
                if (isSafeMode) {
                    for (String name : ReportKeys.emptyNames) {
                        if (output.contains(name)) {
                            // When isDebug is true, the entry names both the command and the
                            // matched name. Otherwise only the command is shown.
                            String reportName = isDebug ? cmd + StringDecoder.xorDecode(StringDecoder.hexToBytes("")) + name : cmd;
                            addPendingString(tag, reportName);
                            return true;
                        }
                    }
                } else {
                    for (String name : ReportKeys.hookNames) {
                        if (output.contains(name)) {
                            String reportName = isDebug ? cmd + StringDecoder.xorDecode(StringDecoder.hexToBytes("")) + name : cmd;
                            addString(tag, reportName);
                            return true;
                        }
                    }
                    if (output.contains(StringDecoder.xorDecode(StringDecoder.hexToBytes("")))) {
                        String reportName = isDebug ? cmd + StringDecoder.xorDecode(StringDecoder.hexToBytes("")) + StringDecoder.xorDecode(StringDecoder.hexToBytes("")) : cmd;
                        addString(tag, reportName);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A package counts as installed when getApplicationInfo returns without NameNotFoundException,
     * and that exception simply moves on to the next name. Unlike the other scans, the non-safe
     * branch has no extra substring check.
     */
    public final boolean checkPackageInstalled(PackageManager pm, boolean isSafeMode) {
        String tag = StringDecoder.decode("");
        if (isSafeMode) {
            for (String name : ReportKeys.emptyNames) {
                try {
                    pm.getApplicationInfo(name, 0);
                    String reportName = isDebug ? name : StringDecoder.xorDecode(StringDecoder.hexToBytes(""));
                    addPendingString(tag, reportName);
                    return true;
                } catch (PackageManager.NameNotFoundException ignored) { }
            }
        } else {
            for (String name : ReportKeys.hookNames) {
                try {
                    pm.getApplicationInfo(name, 0);
                    String reportName = isDebug ? name : StringDecoder.xorDecode(StringDecoder.hexToBytes(""));
                    addString(tag, reportName);
                    return true;
                } catch (PackageManager.NameNotFoundException ignored) { }
            }
        }
        return false;
    }

    /**
     * Scans apps that answer a decoded intent and flags the first non-system one that fits a fixed
     * profile. The profile is exactly two activities, two services, one receiver and one provider,
     * every permission in a nine-entry set, and an APK size in one of two ranges.
     */
    public final boolean checkRootApps(PackageManager pm) {
        List<ResolveInfo> apps;
        try {
            // Any failure of the query itself ends the scan with false.
            apps = pm.queryIntentActivities(new Intent(StringDecoder.decode("")), PackageManager.MATCH_ALL);
            if (apps == null) return false;
        } catch (Exception e) {
            return false;
        }

        for (ResolveInfo info : apps) {
            // Exceptions for one package are ignored, so the scan continues with the next.
            try {
                PackageInfo pkg = pm.getPackageInfo(
                        info.activityInfo.packageName,
                        PackageManager.GET_ACTIVITIES |
                                PackageManager.GET_RECEIVERS |
                                PackageManager.GET_SERVICES |
                                PackageManager.GET_PROVIDERS |
                                PackageManager.GET_PERMISSIONS
                );
                if (pkg == null) continue;

                ApplicationInfo appInfo = pkg.applicationInfo;
                // System apps are skipped, as are entries whose application info is missing.
                if (appInfo == null || (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                    continue;

                ActivityInfo[] activities = pkg.activities;
                ServiceInfo[] services = pkg.services;
                ActivityInfo[] receivers = pkg.receivers;
                ProviderInfo[] providers = pkg.providers;

                // Null component arrays mean the package declares none of that kind, so it cannot
                // fit the exact-count profile.
                if (activities == null || services == null || receivers == null || providers == null)
                    continue;

                if (activities.length != 2 || services.length != 2 || receivers.length != 1 || providers.length != 1)
                    continue;

                Set<String> requiredPermissions = new HashSet<>(Arrays.asList(
                        StringDecoder.xorDecode(StringDecoder.hexToBytes("")),
                        StringDecoder.xorDecode(StringDecoder.hexToBytes("")),
                        StringDecoder.xorDecode(StringDecoder.hexToBytes("")),
                        StringDecoder.xorDecode(StringDecoder.hexToBytes("")),
                        StringDecoder.xorDecode(StringDecoder.hexToBytes("")),
                        StringDecoder.xorDecode(StringDecoder.hexToBytes("")),
                        StringDecoder.xorDecode(StringDecoder.hexToBytes("")),
                        StringDecoder.xorDecode(StringDecoder.hexToBytes("")),
                        StringDecoder.xorDecode(StringDecoder.hexToBytes(""))
                ));

                String[] reqPerms = pkg.requestedPermissions;
                // A quick length test before the set comparison: fewer requested permissions than
                // the set's size can never contain them all.
                if (reqPerms == null || reqPerms.length < requiredPermissions.size()) continue;

                Set<String> permSet = new HashSet<>(Arrays.asList(pkg.requestedPermissions));
                if (!permSet.containsAll(requiredPermissions)) continue;

                // File.length returns 0 for a missing file, and 0 KiB falls outside both ranges.
                File apkFile = new File(appInfo.sourceDir);
                // APK size in KiB
                long size = apkFile.length() / 1024;

                // Integer division truncates, so 41,983 bytes is 40 KiB and matches, while 41,984
                // bytes is 41 KiB and does not. The second range runs from 9,216 to 20,480 KiB,
                // that is 9 to 20 MiB.
                if ((size >= 20 && size <= 40) || (size >= 9 * 1024 && size <= 20 * 1024)) {
                    String reportName = isDebug ? pkg.packageName : StringDecoder.xorDecode(StringDecoder.hexToBytes(""));
                    addString(StringDecoder.xorDecode(StringDecoder.hexToBytes("")), reportName);
                    return true;
                }

            } catch (Exception ignored) { }
        }
        return false;
    }
}
