package app.descriptors;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access to a {@link Rule} (the type RuleList and RuleListOrBuilder name); the message declares no fields.
 */
public interface RuleOrBuilder extends MessageLiteOrBuilder {
}
