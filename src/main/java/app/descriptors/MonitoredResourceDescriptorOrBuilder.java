package app.descriptors;



/**
 * The read side of MonitoredResourceDescriptor: its field getters, shared by the message and its builder.
 */
public interface MonitoredResourceDescriptorOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

  String getType();

  com.google.protobuf.ByteString getTypeBytes();

  String getDisplayName();

  com.google.protobuf.ByteString getDisplayNameBytes();

  String getDescription();

  com.google.protobuf.ByteString getDescriptionBytes();

  java.util.List<LabelDescriptor> getLabelsList();

  int getLabelsCount();

  LabelDescriptor getLabels(int index);

  String getName();

  com.google.protobuf.ByteString getNameBytes();

  int getLaunchStageValue();

  LaunchStage getLaunchStage();
}
