package app.descriptors;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Message holding a repeated list of {@link Rule} entries.
 */
public final class RuleList extends
        vj.l1_2<RuleList, RuleList.Builder> implements
        RuleListOrBuilder {
  private RuleList() {
    rules_ = emptyProtobufList();
  }
  public static final int RULES_FIELD_NUMBER = 1;
  private vj.t1_2.k_2<Rule> rules_;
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
    vj.t1_2.k_2<Rule> tmp = rules_;
    if (!tmp.C()) {
      rules_ =
          vj.l1_2.mutableCopy(tmp);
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
    vj.a_2.addAll(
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
      throws vj.y1_2 {
    return vj.l1_2.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RuleList parseFrom(
      ByteBuffer data,
      vj.v0_2 extensionRegistry)
      throws vj.y1_2 {
    return vj.l1_2.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RuleList parseFrom(vj.u_2 data)
      throws vj.y1_2 {
    return vj.l1_2.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RuleList parseFrom(
      vj.u_2 data,
      vj.v0_2 extensionRegistry)
      throws vj.y1_2 {
    return vj.l1_2.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RuleList parseFrom(byte[] data)
      throws vj.y1_2 {
    return vj.l1_2.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RuleList parseFrom(
      byte[] data,
      vj.v0_2 extensionRegistry)
      throws vj.y1_2 {
    return vj.l1_2.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RuleList parseFrom(java.io.InputStream input)
      throws IOException {
    return vj.l1_2.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RuleList parseFrom(
      java.io.InputStream input,
      vj.v0_2 extensionRegistry)
      throws IOException {
    return vj.l1_2.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RuleList parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return vj.l1_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static RuleList parseDelimitedFrom(
      java.io.InputStream input,
      vj.v0_2 extensionRegistry)
      throws IOException {
    return vj.l1_2.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RuleList parseFrom(
      vj.z_2 input)
      throws IOException {
    return vj.l1_2.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RuleList parseFrom(
      vj.z_2 input,
      vj.v0_2 extensionRegistry)
      throws IOException {
    return vj.l1_2.parseFrom(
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
      vj.l1_2.b_2<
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
      vj.l1_2.i_2 method,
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
        vj.k3_2<RuleList> parser = PARSER;
        if (parser == null) {
          synchronized (RuleList.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new vj.l1_2.c_2<RuleList>(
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
    vj.l1_2.registerDefaultInstance(
      RuleList.class, defaultInstance);
  }

  public static RuleList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile vj.k3_2<RuleList> PARSER;

  public static vj.k3_2<RuleList> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
