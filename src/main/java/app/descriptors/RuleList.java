package app.descriptors;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Message holding a repeated list of {@link Rule} entries.
 */
public final class RuleList extends
        com.google.protobuf.GeneratedMessageLite<RuleList, RuleList.Builder> implements
        RuleListOrBuilder {
  private RuleList() {
    rules_ = emptyProtobufList();
  }
  public static final int RULES_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<Rule> rules_;
  /**
   * <code>repeated Rule rules = 1;</code>
   */
  @java.lang.Override
  public java.util.List<Rule> getRulesList() {
    return rules_;
  }
  /**
   * <code>repeated Rule rules = 1;</code>
   */
  public java.util.List<? extends RuleOrBuilder>
      getRulesOrBuilderList() {
    return rules_;
  }
  /**
   * <code>repeated Rule rules = 1;</code>
   */
  @java.lang.Override
  public int getRulesCount() {
    return rules_.size();
  }
  /**
   * <code>repeated Rule rules = 1;</code>
   */
  @java.lang.Override
  public Rule getRules(int index) {
    return rules_.get(index);
  }
  /**
   * <code>repeated Rule rules = 1;</code>
   */
  public RuleOrBuilder getRulesOrBuilder(
      int index) {
    return rules_.get(index);
  }
  private void ensureRulesIsMutable() {
    com.google.protobuf.Internal.ProtobufList<Rule> tmp = rules_;
    if (!tmp.isModifiable()) {
      rules_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  /**
   * <code>repeated Rule rules = 1;</code>
   */
  private void setRules(
      int index, Rule value) {
    value.getClass();
  ensureRulesIsMutable();
    rules_.set(index, value);
  }
  /**
   * <code>repeated Rule rules = 1;</code>
   */
  private void addRules(Rule value) {
    value.getClass();
  ensureRulesIsMutable();
    rules_.add(value);
  }
  /**
   * <code>repeated Rule rules = 1;</code>
   */
  private void addRules(
      int index, Rule value) {
    value.getClass();
  ensureRulesIsMutable();
    rules_.add(index, value);
  }
  /**
   * <code>repeated Rule rules = 1;</code>
   */
  private void addAllRules(
      Iterable<? extends Rule> values) {
    ensureRulesIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, rules_);
  }
  /**
   * <code>repeated Rule rules = 1;</code>
   */
  private void clearRules() {
    rules_ = emptyProtobufList();
  }
  /**
   * <code>repeated Rule rules = 1;</code>
   */
  private void removeRules(int index) {
    ensureRulesIsMutable();
    rules_.remove(index);
  }

  public static RuleList parseFrom(
      ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RuleList parseFrom(
      ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RuleList parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RuleList parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RuleList parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RuleList parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RuleList parseFrom(java.io.InputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RuleList parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RuleList parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static RuleList parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RuleList parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RuleList parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(RuleList prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Builder for {@link RuleList}.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        RuleList, Builder> implements
      RuleListOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>repeated Rule rules = 1;</code>
     */
    @java.lang.Override
    public java.util.List<Rule> getRulesList() {
      return java.util.Collections.unmodifiableList(
          ((RuleList) instance).getRulesList());
    }
    /**
     * <code>repeated Rule rules = 1;</code>
     */
    @java.lang.Override
    public int getRulesCount() {
      return ((RuleList) instance).getRulesCount();
    }/**
     * <code>repeated Rule rules = 1;</code>
     */
    @java.lang.Override
    public Rule getRules(int index) {
      return ((RuleList) instance).getRules(index);
    }
    /**
     * <code>repeated Rule rules = 1;</code>
     */
    public Builder setRules(
        int index, Rule value) {
      copyOnWrite();
      ((RuleList) instance).setRules(index, value);
      return this;
    }
    /**
     * <code>repeated Rule rules = 1;</code>
     */
    public Builder setRules(
        int index, Rule.Builder builderForValue) {
      copyOnWrite();
      ((RuleList) instance).setRules(
          index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated Rule rules = 1;</code>
     */
    public Builder addRules(Rule value) {
      copyOnWrite();
      ((RuleList) instance).addRules(value);
      return this;
    }
    /**
     * <code>repeated Rule rules = 1;</code>
     */
    public Builder addRules(
        int index, Rule value) {
      copyOnWrite();
      ((RuleList) instance).addRules(index, value);
      return this;
    }
    /**
     * <code>repeated Rule rules = 1;</code>
     */
    public Builder addRules(
        Rule.Builder builderForValue) {
      copyOnWrite();
      ((RuleList) instance).addRules(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated Rule rules = 1;</code>
     */
    public Builder addRules(
        int index, Rule.Builder builderForValue) {
      copyOnWrite();
      ((RuleList) instance).addRules(
          index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated Rule rules = 1;</code>
     */
    public Builder addAllRules(
        Iterable<? extends Rule> values) {
      copyOnWrite();
      ((RuleList) instance).addAllRules(values);
      return this;
    }
    /**
     * <code>repeated Rule rules = 1;</code>
     */
    public Builder clearRules() {
      copyOnWrite();
      ((RuleList) instance).clearRules();
      return this;
    }
    /**
     * <code>repeated Rule rules = 1;</code>
     */
    public Builder removeRules(int index) {
      copyOnWrite();
      ((RuleList) instance).removeRules(index);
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
        return new RuleList();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "rules_",
            Rule.class,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<RuleList> parser = PARSER;
        if (parser == null) {
          synchronized (RuleList.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<RuleList>(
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

  private static final RuleList DEFAULT_INSTANCE;
  static {
    RuleList defaultInstance = new RuleList();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      RuleList.class, defaultInstance);
  }

  public static RuleList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<RuleList> PARSER;

  public static com.google.protobuf.Parser<RuleList> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
