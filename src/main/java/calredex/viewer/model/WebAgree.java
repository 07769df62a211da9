package calredex.viewer.model;

import py.l0_2;
import w20.l_2;
import w20.m_2;

/**
 * Wraps a nullable alarm agreement flag.
 */
public final class WebAgree {

    @m_2
    private final Boolean alarm;

    public WebAgree(@m_2 Boolean alarm) {
        this.alarm = alarm;
    }

    // Copies the value; the field is taken from the given value when bit 1 of mask is set.
    public static WebAgree copy$default(WebAgree webAgree, Boolean alarm, int mask, Object obj) {
        // Bit 1 keeps alarm from webAgree; 0 takes the argument as passed.
        if ((mask & 1) != 0) {
            alarm = webAgree.alarm;
        }
        return webAgree.copy(alarm);
    }

    @m_2
    public final Boolean component1() {
        return this.alarm;
    }

    @l_2
    public final WebAgree copy(@m_2 Boolean alarm) {
        return new WebAgree(alarm);
    }

    @m_2
    public final Boolean getAlarm() {
        return this.alarm;
    }

    @Override
    public boolean equals(@m_2 Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebAgree)) {
            return false;
        }
        if (!l0_2.g(this.alarm, ((WebAgree) obj).alarm)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Boolean alarm = this.alarm;
        // Hash equals the Boolean's own: 1231 for true, 1237 for false, and 0 when alarm is null.
        return alarm == null ? 0 : alarm.hashCode();
    }

    @Override
    @l_2
    public String toString() {
        return "WebAgree(alarm=" + this.alarm + ")";
    }
}
