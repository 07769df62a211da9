// Stand-in, not the device-integrity library's native bridge (a native .so that no registry serves).
// No native check runs here: every call reports no finding (false, 0, null, an empty digest).
// Member names are the ones app/security/Native*.java call.
package com.aheaditec.talsec_security.security;

import android.content.Context;
import android.util.Pair;

import java.security.cert.X509Certificate;

public final class Natives {
    public static final Natives INSTANCE = new Natives();
    public static final Natives a = INSTANCE;

    private Natives() {
    }

    /** Checks the given paths; no finding. */
    public boolean b(String[] paths) {
        return false;
    }

    /** Details of a native scan; none. */
    public String[] i() {
        return null;
    }

    /** Device compromised; no finding. */
    public boolean j() {
        return false;
    }

    /** Native status code; 0. */
    public int l() {
        return 0;
    }

    public boolean h() {
        return false;
    }

    public boolean m() {
        return false;
    }

    public boolean n() {
        return false;
    }

    /** Native digest; empty. */
    public byte[] c(String input, String name, String identifier, String hash, String signature) {
        return new byte[0];
    }

    /** Certificate mismatch; none. */
    public Pair<String, X509Certificate> a(Context context, String[] references) {
        return null;
    }

    /** Fingerprint mismatch; none. */
    public String d(Context context, String[] digests) {
        return null;
    }

    /** Checksum mismatch; none. */
    public String e(Context context, String[] algorithms) {
        return null;
    }
}
