package app.security;

import com.aheaditec.talsec_security.security.Natives;

/**
 * Static forwards to Natives.INSTANCE. Results are returned unchanged.
 */
public final class NativeBridge {
    public static final @w20.l_2 NativeBridge INSTANCE = new NativeBridge();

    @ny.m_2
    public static final boolean verifyStrings(@w20.l_2 String[] packageName) {
        py.l0_2.p(packageName, StringDecoder.decode("C0B98379"));
        return Natives.INSTANCE.b(packageName);
    }

    @ny.m_2
    public static final @w20.m_2 String[] getDetails() {
        return Natives.INSTANCE.i();
    }

    @ny.m_2
    public static final boolean isCompromised() {
        return Natives.INSTANCE.j();
    }

    @ny.m_2
    public static final int getStatus() {
        return Natives.INSTANCE.l();
    }
}
