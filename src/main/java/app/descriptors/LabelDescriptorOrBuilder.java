package app.descriptors;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access to a {@link LabelDescriptor} (the type MonitoredResourceDescriptor and its OrBuilder name); the message declares no fields.
 */
public interface LabelDescriptorOrBuilder extends MessageLiteOrBuilder {
}
