/*
 * Read access to the name field, shared by NameMessage and its builder, as text or UTF-8 bytes.
 */
package cynoro;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface NameMessageOrBuilder extends
        MessageLiteOrBuilder {

    String getName();

    ByteString
    getNameBytes();
}
