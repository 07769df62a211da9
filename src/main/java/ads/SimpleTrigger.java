package ads;

public final class SimpleTrigger implements Trigger {
    @w20.l_2
    private final String name;
    @w20.m_2
    private final Object payload;

    @ny.i_2
    public SimpleTrigger(@w20.l_2 String name) {
        this(name, null, 2, null);
    }

    @ny.i_2
    public SimpleTrigger(@w20.l_2 String name, @w20.m_2 Object payload) {
        py.l0_2.p(name, "name");
        this.name = name;
        this.payload = payload;
    }

    /**
     * Mask bit 2 discards the payload and uses null instead. No other bit has any effect.
     */
    public SimpleTrigger(String name, Object payload, int mask, py.w_2 marker) {
        this(name, (mask & 2) != 0 ? null : payload);
    }

    @w20.m_2
    @Override
    public Object getPayload() {
        return payload;
    }

    @w20.l_2
    @Override
    public String getName() {
        return name;
    }
}
