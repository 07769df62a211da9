package app.descriptors;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Message with a type, display name, description, labels, name and launch stage.
 */
public final class MonitoredResourceDescriptor extends
        com.google.protobuf.GeneratedMessageLite<MonitoredResourceDescriptor, MonitoredResourceDescriptor.Builder>
        implements MonitoredResourceDescriptorOrBuilder {
  private MonitoredResourceDescriptor() {
    type_ = "";
    name_ = "";
    displayName_ = "";
    description_ = "";
    labels_ = emptyProtobufList();
  }
  public static final int TYPE_FIELD_NUMBER = 1;
  private String type_;
  /**
   * <code>string type = 1;</code>
   */
  @java.lang.Override
  public String getType() {
    return type_;
  }
  /**
   * <code>string type = 1;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getTypeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(type_);
  }
  /**
   * <code>string type = 1;</code>
   */
  private void setType(
      String value) {
    value.getClass();
    type_ = value;
  }
  /**
   * <code>string type = 1;</code>
   */
  private void clearType() {
    
    type_ = getDefaultInstance().getType();
  }
  /**
   * <code>string type = 1;</code>
   */
  private void setTypeBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    type_ = value.toStringUtf8();
      
  }

  public static final int DISPLAY_NAME_FIELD_NUMBER = 2;
  private String displayName_;
  /**
   * <code>string display_name = 2;</code>
   */
  @java.lang.Override
  public String getDisplayName() {
    return displayName_;
  }
  /**
   * <code>string display_name = 2;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getDisplayNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(displayName_);
  }
  /**
   * <code>string display_name = 2;</code>
   */
  private void setDisplayName(
      String value) {
    value.getClass();
    displayName_ = value;
  }
  /**
   * <code>string display_name = 2;</code>
   */
  private void clearDisplayName() {
    
    displayName_ = getDefaultInstance().getDisplayName();
  }
  /**
   * <code>string display_name = 2;</code>
   */
  private void setDisplayNameBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    displayName_ = value.toStringUtf8();
      
  }

  public static final int DESCRIPTION_FIELD_NUMBER = 3;
  private String description_;
  /**
   * <code>string description = 3;</code>
   */
  @java.lang.Override
  public String getDescription() {
    return description_;
  }
  /**
   * <code>string description = 3;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getDescriptionBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(description_);
  }
  /**
   * <code>string description = 3;</code>
   */
  private void setDescription(
      String value) {
    value.getClass();
    description_ = value;
  }
  /**
   * <code>string description = 3;</code>
   */
  private void clearDescription() {
    
    description_ = getDefaultInstance().getDescription();
  }
  /**
   * <code>string description = 3;</code>
   */
  private void setDescriptionBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    description_ = value.toStringUtf8();
      
  }

  public static final int LABELS_FIELD_NUMBER = 4;
  private com.google.protobuf.Internal.ProtobufList<LabelDescriptor> labels_;
  /**
   * <code>repeated LabelDescriptor labels = 4;</code>
   */
  @java.lang.Override
  public java.util.List<LabelDescriptor> getLabelsList() {
    return labels_;
  }
  /**
   * <code>repeated LabelDescriptor labels = 4;</code>
   */
  public java.util.List<? extends LabelDescriptorOrBuilder>
      getLabelsOrBuilderList() {
    return labels_;
  }
  /**
   * <code>repeated LabelDescriptor labels = 4;</code>
   */
  @java.lang.Override
  public int getLabelsCount() {
    return labels_.size();
  }
  /**
   * <code>repeated LabelDescriptor labels = 4;</code>
   */
  @java.lang.Override
  public LabelDescriptor getLabels(int index) {
    return labels_.get(index);
  }
  /**
   * <code>repeated LabelDescriptor labels = 4;</code>
   */
  public LabelDescriptorOrBuilder getLabelsOrBuilder(
      int index) {
    return labels_.get(index);
  }
  private void ensureLabelsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<LabelDescriptor> tmp = labels_;
    if (!tmp.isModifiable()) {
      labels_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  /**
   * <code>repeated LabelDescriptor labels = 4;</code>
   */
  private void setLabels(
      int index, LabelDescriptor value) {
    value.getClass();
  ensureLabelsIsMutable();
    labels_.set(index, value);
  }
  /**
   * <code>repeated LabelDescriptor labels = 4;</code>
   */
  private void addLabels(LabelDescriptor value) {
    value.getClass();
  ensureLabelsIsMutable();
    labels_.add(value);
  }
  /**
   * <code>repeated LabelDescriptor labels = 4;</code>
   */
  private void addLabels(
      int index, LabelDescriptor value) {
    value.getClass();
  ensureLabelsIsMutable();
    labels_.add(index, value);
  }
  /**
   * <code>repeated LabelDescriptor labels = 4;</code>
   */
  private void addAllLabels(
      Iterable<? extends LabelDescriptor> values) {
    ensureLabelsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, labels_);
  }
  /**
   * <code>repeated LabelDescriptor labels = 4;</code>
   */
  private void clearLabels() {
    labels_ = emptyProtobufList();
  }
  /**
   * <code>repeated LabelDescriptor labels = 4;</code>
   */
  private void removeLabels(int index) {
    ensureLabelsIsMutable();
    labels_.remove(index);
  }

  public static final int NAME_FIELD_NUMBER = 5;
  private String name_;
  /**
   * <code>string name = 5;</code>
   */
  @java.lang.Override
  public String getName() {
    return name_;
  }
  /**
   * <code>string name = 5;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(name_);
  }
  /**
   * <code>string name = 5;</code>
   */
  private void setName(
      String value) {
    value.getClass();
    name_ = value;
  }
  /**
   * <code>string name = 5;</code>
   */
  private void clearName() {
    
    name_ = getDefaultInstance().getName();
  }
  /**
   * <code>string name = 5;</code>
   */
  private void setNameBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();
      
  }

  public static final int LAUNCH_STAGE_FIELD_NUMBER = 7;
  private int launchStage_;
  /**
   * <code>LaunchStage launch_stage = 7;</code>
   */
  @java.lang.Override
  public int getLaunchStageValue() {
    return launchStage_;
  }
  /**
   * <code>LaunchStage launch_stage = 7;</code>
   */
  @java.lang.Override
  public LaunchStage getLaunchStage() {
    LaunchStage result = LaunchStage.forNumber(launchStage_);
    return result == null ? LaunchStage.UNRECOGNIZED : result;
  }
  /**
   * <code>LaunchStage launch_stage = 7;</code>
   */
  private void setLaunchStageValue(int value) {
      launchStage_ = value;
  }
  /**
   * <code>LaunchStage launch_stage = 7;</code>
   */
  private void setLaunchStage(LaunchStage value) {
    launchStage_ = value.getNumber();
      
  }
  /**
   * <code>LaunchStage launch_stage = 7;</code>
   */
  private void clearLaunchStage() {
    
    launchStage_ = 0;
  }

  public static MonitoredResourceDescriptor parseFrom(
      ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static MonitoredResourceDescriptor parseFrom(
      ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MonitoredResourceDescriptor parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static MonitoredResourceDescriptor parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MonitoredResourceDescriptor parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static MonitoredResourceDescriptor parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MonitoredResourceDescriptor parseFrom(java.io.InputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static MonitoredResourceDescriptor parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static MonitoredResourceDescriptor parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static MonitoredResourceDescriptor parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static MonitoredResourceDescriptor parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static MonitoredResourceDescriptor parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(MonitoredResourceDescriptor prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Builder for {@link MonitoredResourceDescriptor}.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        MonitoredResourceDescriptor, Builder> implements
      MonitoredResourceDescriptorOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>string type = 1;</code>
     */
    @java.lang.Override
    public String getType() {
      return ((MonitoredResourceDescriptor) instance).getType();
    }
    /**
     * <code>string type = 1;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTypeBytes() {
      return ((MonitoredResourceDescriptor) instance).getTypeBytes();
    }
    /**
     * <code>string type = 1;</code>
     */
    public Builder setType(
        String value) {
      copyOnWrite();
      ((MonitoredResourceDescriptor) instance).setType(value);
      return this;
    }
    /**
     * <code>string type = 1;</code>
     */
    public Builder clearType() {
      copyOnWrite();
      ((MonitoredResourceDescriptor) instance).clearType();
      return this;
    }
    /**
     * <code>string type = 1;</code>
     */
    public Builder setTypeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      ((MonitoredResourceDescriptor) instance).setTypeBytes(value);
      return this;
    }

    /**
     * <code>string display_name = 2;</code>
     */
    @java.lang.Override
    public String getDisplayName() {
      return ((MonitoredResourceDescriptor) instance).getDisplayName();
    }
    /**
     * <code>string display_name = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDisplayNameBytes() {
      return ((MonitoredResourceDescriptor) instance).getDisplayNameBytes();
    }
    /**
     * <code>string display_name = 2;</code>
     */
    public Builder setDisplayName(
        String value) {
      copyOnWrite();
      ((MonitoredResourceDescriptor) instance).setDisplayName(value);
      return this;
    }
    /**
     * <code>string display_name = 2;</code>
     */
    public Builder clearDisplayName() {
      copyOnWrite();
      ((MonitoredResourceDescriptor) instance).clearDisplayName();
      return this;
    }
    /**
     * <code>string display_name = 2;</code>
     */
    public Builder setDisplayNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      ((MonitoredResourceDescriptor) instance).setDisplayNameBytes(value);
      return this;
    }

    /**
     * <code>string description = 3;</code>
     */
    @java.lang.Override
    public String getDescription() {
      return ((MonitoredResourceDescriptor) instance).getDescription();
    }
    /**
     * <code>string description = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDescriptionBytes() {
      return ((MonitoredResourceDescriptor) instance).getDescriptionBytes();
    }
    /**
     * <code>string description = 3;</code>
     */
    public Builder setDescription(
        String value) {
      copyOnWrite();
      ((MonitoredResourceDescriptor) instance).setDescription(value);
      return this;
    }
    /**
     * <code>string description = 3;</code>
     */
    public Builder clearDescription() {
      copyOnWrite();
      ((MonitoredResourceDescriptor) instance).clearDescription();
      return this;
    }
    /**
     * <code>string description = 3;</code>
     */
    public Builder setDescriptionBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      ((MonitoredResourceDescriptor) instance).setDescriptionBytes(value);
      return this;
    }

    /**
     * <code>repeated LabelDescriptor labels = 4;</code>
     */
    @java.lang.Override
    public java.util.List<LabelDescriptor> getLabelsList() {
      return java.util.Collections.unmodifiableList(
          ((MonitoredResourceDescriptor) instance).getLabelsList());
    }
    /**
     * <code>repeated LabelDescriptor labels = 4;</code>
     */
    @java.lang.Override
    public int getLabelsCount() {
      return ((MonitoredResourceDescriptor) instance).getLabelsCount();
    }/**
     * <code>repeated LabelDescriptor labels = 4;</code>
     */
    @java.lang.Override
    public LabelDescriptor getLabels(int index) {
      return ((MonitoredResourceDescriptor) instance).getLabels(index);
    }
    /**
     * <code>repeated LabelDescriptor labels = 4;</code>
     */
    public Builder setLabels(
        int index, LabelDescriptor value) {
      copyOnWrite();
      ((MonitoredResourceDescriptor) instance).setLabels(index, value);
      return this;
    }
    /**
     * <code>repeated LabelDescriptor labels = 4;</code>
     */
    public Builder setLabels(
        int index, LabelDescriptor.Builder builderForValue) {
      copyOnWrite();
      ((MonitoredResourceDescriptor) instance).setLabels(
          index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated LabelDescriptor labels = 4;</code>
     */
    public Builder addLabels(LabelDescriptor value) {
      copyOnWrite();
      ((MonitoredResourceDescriptor) instance).addLabels(value);
      return this;
    }
    /**
     * <code>repeated LabelDescriptor labels = 4;</code>
     */
    public Builder addLabels(
        int index, LabelDescriptor value) {
      copyOnWrite();
      ((MonitoredResourceDescriptor) instance).addLabels(index, value);
      return this;
    }
    /**
     * <code>repeated LabelDescriptor labels = 4;</code>
     */
    public Builder addLabels(
        LabelDescriptor.Builder builderForValue) {
      copyOnWrite();
      ((MonitoredResourceDescriptor) instance).addLabels(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated LabelDescriptor labels = 4;</code>
     */
    public Builder addLabels(
        int index, LabelDescriptor.Builder builderForValue) {
      copyOnWrite();
      ((MonitoredResourceDescriptor) instance).addLabels(
          index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated LabelDescriptor labels = 4;</code>
     */
    public Builder addAllLabels(
        Iterable<? extends LabelDescriptor> values) {
      copyOnWrite();
      ((MonitoredResourceDescriptor) instance).addAllLabels(values);
      return this;
    }
    /**
     * <code>repeated LabelDescriptor labels = 4;</code>
     */
    public Builder clearLabels() {
      copyOnWrite();
      ((MonitoredResourceDescriptor) instance).clearLabels();
      return this;
    }
    /**
     * <code>repeated LabelDescriptor labels = 4;</code>
     */
    public Builder removeLabels(int index) {
      copyOnWrite();
      ((MonitoredResourceDescriptor) instance).removeLabels(index);
      return this;
    }

    /**
     * <code>string name = 5;</code>
     */
    @java.lang.Override
    public String getName() {
      return ((MonitoredResourceDescriptor) instance).getName();
    }
    /**
     * <code>string name = 5;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      return ((MonitoredResourceDescriptor) instance).getNameBytes();
    }
    /**
     * <code>string name = 5;</code>
     */
    public Builder setName(
        String value) {
      copyOnWrite();
      ((MonitoredResourceDescriptor) instance).setName(value);
      return this;
    }
    /**
     * <code>string name = 5;</code>
     */
    public Builder clearName() {
      copyOnWrite();
      ((MonitoredResourceDescriptor) instance).clearName();
      return this;
    }
    /**
     * <code>string name = 5;</code>
     */
    public Builder setNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      ((MonitoredResourceDescriptor) instance).setNameBytes(value);
      return this;
    }

    /**
     * <code>LaunchStage launch_stage = 7;</code>
     */
    @java.lang.Override
    public int getLaunchStageValue() {
      return ((MonitoredResourceDescriptor) instance).getLaunchStageValue();
    }
    /**
     * <code>LaunchStage launch_stage = 7;</code>
     */
    public Builder setLaunchStageValue(int value) {
      copyOnWrite();
      ((MonitoredResourceDescriptor) instance).setLaunchStageValue(value);
      return this;
    }
    /**
     * <code>LaunchStage launch_stage = 7;</code>
     */
    @java.lang.Override
    public LaunchStage getLaunchStage() {
      return ((MonitoredResourceDescriptor) instance).getLaunchStage();
    }
    /**
     * <code>LaunchStage launch_stage = 7;</code>
     */
    public Builder setLaunchStage(LaunchStage value) {
      copyOnWrite();
      ((MonitoredResourceDescriptor) instance).setLaunchStage(value);
      return this;
    }
    /**
     * <code>LaunchStage launch_stage = 7;</code>
     */
    public Builder clearLaunchStage() {
      copyOnWrite();
      ((MonitoredResourceDescriptor) instance).clearLaunchStage();
      return this;
    }
  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new MonitoredResourceDescriptor();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "type_",
            "displayName_",
            "description_",
            "labels_",
            LabelDescriptor.class,
            "name_",
            "launchStage_",
          };
          String info =
              "\u0000\u0006\u0000\u0000\u0001\u0007\u0006\u0000\u0001\u0000\u0001\u0208\u0002" +
              "\u0208\u0003\u0208\u0004\u001b\u0005\u0208\u0007\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<MonitoredResourceDescriptor> parser = PARSER;
        if (parser == null) {
          synchronized (MonitoredResourceDescriptor.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<MonitoredResourceDescriptor>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }

  private static final MonitoredResourceDescriptor DEFAULT_INSTANCE;
  static {
    MonitoredResourceDescriptor defaultInstance = new MonitoredResourceDescriptor();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      MonitoredResourceDescriptor.class, defaultInstance);
  }

  public static MonitoredResourceDescriptor getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<MonitoredResourceDescriptor> PARSER;

  public static com.google.protobuf.Parser<MonitoredResourceDescriptor> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
