package cynoro;

import vj.i0_2;
import vj.t2_2;
import vj.u_2;

/**
 * Read access shared by the message and its builder.
 */
public interface TimeoutConfigOrBuilder extends t2_2 {
    String getName();

    u_2 getNameBytes();

    /**
     * Never null; when unset this returns the default timeout instead.
     */
    i0_2 getTimeout();

    boolean hasTimeout();
}
