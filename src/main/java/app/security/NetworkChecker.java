/*
 * Watches input events for windows obscured by other windows. onInputEvent passes each MotionEvent
 * to handleMotionEvent, which on a fully or partially obscured flag gathers the installed packages
 * that requested and were granted one fixed permission. When that set differs from the last one
 * seen, it records a flag description and, if reporting was enabled at construction, the package
 * list. Each event then becomes a CheckResult under STATE_KEY, flushed to the sink when the window
 * was obscured; knownPackages carries the package state between events.
 */
package app.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.InputEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Checks motion events for obscured-window flags and records the installed packages
 * that hold a granted permission.
 */
public final class NetworkChecker extends AbstractEventRecorder {

    public static final String STATE_KEY = StringDecoder.decode("CEBF8D78119554");
    public static final String TARGET_PERMISSION = StringDecoder.xorDecode(StringDecoder.hexToBytes("C0A78C78129D499CA763CCCD5836DB58F8F9E97318772DCB1FBDBE4B3A957FDBF680A64E32A3"));
    public final boolean reportEnabled;
    /**
     * Starts empty, so an obscured event with no matching packages equals it and records nothing,
     * while the first one with any match does record.
     */
    public Set<String> knownPackages = new HashSet<>();
    public final Context context;

    public NetworkChecker(ReportDispatcher dispatcher, Context context) {
        super(dispatcher);
        this.context = context;
        // Read once here, so later dispatcher changes do not affect whether package lists are
        // recorded.
        this.reportEnabled = dispatcher.isSafetyEnabled();
    }

    @Override
    public void init(Context context) {

    }

    /**
     * Returns a description depending on whether the window is fully obscured.
     *
     * @param flags motion event flags
     * @return description of the flags
     */
    public final String describeFlags(int flags){
        // Only the full-obscure flag selects the first description; an event carrying just the
        // partial flag gets the second.
        if (hasFlag(flags, MotionEvent.FLAG_WINDOW_IS_OBSCURED)) {
            return StringDecoder.decode("E785A94D22A364FC9349E9FF7816F77ED5C4847513613D");
        } else {
            return StringDecoder.decode("E785A94D22A364FC9349E9FF7816F761D6C59369006835D70DADBD543C9279C1E5");
        }
    }

    public final List<String> filterPermittedPackages(List<PackageInfo> packages) {
        List<String> filteredList = new ArrayList<>(30);
        for (PackageInfo pack : packages) {
            // Packages that requested no permissions are skipped without scanning.
            if ((pack.requestedPermissions != null) && (pack.requestedPermissions.length > 0)) {
                for(int j = 0; j < pack.requestedPermissions.length; j++) {
                    if (pack.requestedPermissions[j].equals(
                            StringDecoder.decode("C0A78C78129D499CA763CCCD5836DB58F8F9E97318772DCB1FBDBE4B3A957FDBF680A64E32A3"))) {
                        // requestedPermissionsFlags runs parallel to requestedPermissions, so
                        // index j gives the grant state of the matched permission; the break ends
                        // the scan at the first match, so each package is added at most once.
                        if ((pack.requestedPermissionsFlags[j] &
                                PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                            filteredList.add(pack.packageName);
                        }
                        break;
                    }
                }
            }
        }
        return filteredList;
    }

    public boolean onInputEvent(InputEvent inputEvent) {
        boolean installedScreen = false;
        if (inputEvent instanceof MotionEvent) {
            installedScreen = handleMotionEvent((MotionEvent) inputEvent);
        } else {
            StringDecoder.decode("C8BAA7680E9758C0B262");
            StringDecoder.xorDecode(StringDecoder.hexToBytes("F4A7836412834392A37FCEC5112ACE11FEF9B75535041CF8378C8B29"));
        }
        // Only the middle value varies: an obscured event makes it false, so isIncomplete is true
        // and the result is flushed, while an unobscured or non-motion event yields an all-true
        // result that is only stored.
        final CheckResult result = new CheckResult(true, !installedScreen, true);
        addResult(STATE_KEY, result);
        if (result.isIncomplete()) {
            flushToSink(StringDecoder.xorDecode(StringDecoder.hexToBytes("CEBF8D78119554")));
        }
        return installedScreen;
    }

    public final boolean handleMotionEvent(MotionEvent motionEvent) {
        // Either flag counts as obscured; hasFlag needs every bit of the flag set in the event
        // flags.
        if (hasFlag(motionEvent.getFlags(), MotionEvent.FLAG_WINDOW_IS_OBSCURED) ||
                hasFlag(motionEvent.getFlags(), MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED)) {
            final List<String> pkgList = getInstalledPackageNames(context);
            final Set<String> pkgSet = new HashSet<>(pkgList);
            // Recording happens only when the set changed, so repeated obscured touches with the
            // same packages add nothing but still return true.
            if (!isSameAsKnown(pkgSet)) {
                knownPackages = pkgSet;
                addString(StringDecoder.decode("C8BAA7680E9758C0B262F3CF452CC75FD2E1A24E35"), describeFlags(motionEvent.getFlags()));
                if (reportEnabled) {
                    addList(StringDecoder.xorDecode(StringDecoder.hexToBytes("CEBF8D78119554FBB975CAC15D29CD55D6E7B753")), pkgList);
                }
            }
            return true;
        }

        return false;
    }

    public final List<String> getInstalledPackageNames(Context context) {
        List<PackageInfo> installedApps =
                context.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);
        return filterPermittedPackages(installedApps);
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    public final boolean hasFlag(int source, int flag) {
        return (source & flag) == flag;
    }

    public final boolean isSameAsKnown(Set<String> packageSet) {
        return knownPackages.equals(packageSet);
    }
}
