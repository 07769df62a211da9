package app.descriptors;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access to a {@link Rule2} (the type RuleList2 names); the message declares no fields.
 */
public interface RuleOrBuilder2 extends MessageLiteOrBuilder {
}
