/*
 * Read accessors shared by TimeoutConfig and its Builder; hasTimeout tells an unset timeout from a
 * default one.
 */
package cynoro;

import com.google.protobuf.Duration;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ByteString;

public interface TimeoutConfigOrBuilder extends MessageLiteOrBuilder {
    String getName();

    ByteString getNameBytes();

    Duration getTimeout();

    boolean hasTimeout();
}
