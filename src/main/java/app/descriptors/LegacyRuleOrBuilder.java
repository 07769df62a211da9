package app.descriptors;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access to a {@link LegacyRule} (the type LegacyRuleList names); the message declares no fields.
 */
public interface LegacyRuleOrBuilder extends MessageLiteOrBuilder {
}
