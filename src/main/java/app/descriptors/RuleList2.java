package app.descriptors;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class RuleList2 extends GeneratedMessageLite<RuleList2, RuleList2.Builder> implements RuleListOrBuilder2 {
    private static final RuleList2 DEFAULT_INSTANCE;
    private static volatile Parser<RuleList2> PARSER = null;
    public static final int RULES_FIELD_NUMBER = 1;
    private Internal.ProtobufList<Rule2> rules_ = GeneratedMessageLite.emptyProtobufList();

    static {
        RuleList2 defaultInstance = new RuleList2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RuleList2.class, defaultInstance);
    }

    private RuleList2() {
    }

    private void removeRule(int index) {
        ensureRulesMutable();
        this.rules_.remove(index);
    }

    private void setRule(int i, Rule2 rule2) {
        rule2.getClass();
        ensureRulesMutable();
        this.rules_.set(i, rule2);
    }

    private void ensureRulesMutable() {
        Internal.ProtobufList<Rule2> protoList = this.rules_;
        if (!protoList.isModifiable()) {
            this.rules_ = GeneratedMessageLite.mutableCopy(protoList);
        }
    }

    private void addRule(Rule2 rule2) {
        rule2.getClass();
        ensureRulesMutable();
        this.rules_.add(rule2);
    }

    private void addAllRules(Iterable<? extends Rule2> iterable) {
        ensureRulesMutable();
        AbstractMessageLite.addAll(iterable, this.rules_);
    }

    private void insertRule(int i, Rule2 rule2) {
        rule2.getClass();
        ensureRulesMutable();
        this.rules_.add(i, rule2);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke dynamicMethod, Object obj, Object obj2) {
        switch (dynamicMethod) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new RuleList2();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"rules_", Rule2.class});
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RuleList2> parser = PARSER;
                if (parser == null) {
                    synchronized (RuleList2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RuleList2, RuleList2.Builder> implements RuleListOrBuilder2 {
        @Override // app.descriptors.RuleListOrBuilder2
        public Rule2 getRules(int index) {
            return ((RuleList2) this.instance).getRules(index);
        }

        @Override // app.descriptors.RuleListOrBuilder2
        public int getRulesCount() {
            return ((RuleList2) this.instance).getRulesCount();
        }

        @Override // app.descriptors.RuleListOrBuilder2
        public List<Rule2> getRulesList() {
            return Collections.unmodifiableList(((RuleList2) this.instance).getRulesList());
        }

        public Builder addAllRules(Iterable<? extends Rule2> iterable) {
            copyOnWrite();
            ((RuleList2) this.instance).addAllRules(iterable);
            return this;
        }

        public Builder clearRules() {
            copyOnWrite();
            ((RuleList2) this.instance).clearRules();
            return this;
        }

        public Builder removeRule(int i) {
            copyOnWrite();
            ((RuleList2) this.instance).removeRule(i);
            return this;
        }

        public Builder setRule(int index, Rule2.Builder builderForValue) {
            copyOnWrite();
            ((RuleList2) this.instance).setRule(index, builderForValue.build());
            return this;
        }

        public Builder setRule(int index, Rule2 value) {
            copyOnWrite();
            ((RuleList2) this.instance).setRule(index, value);
            return this;
        }

        public Builder addRule(Rule2.Builder builderForValue) {
            copyOnWrite();
            ((RuleList2) this.instance).addRule(builderForValue.build());
            return this;
        }

        public Builder addRule(Rule2 value) {
            copyOnWrite();
            ((RuleList2) this.instance).addRule(value);
            return this;
        }

        public Builder addRule(int index, Rule2.Builder builderForValue) {
            copyOnWrite();
            ((RuleList2) this.instance).insertRule(index, builderForValue.build());
            return this;
        }

        public Builder addRule(int index, Rule2 value) {
            copyOnWrite();
            ((RuleList2) this.instance).insertRule(index, value);
            return this;
        }

        private Builder() {
            super(RuleList2.DEFAULT_INSTANCE);
        }
    }

    public static Builder builder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder builderFrom(RuleList2 ruleList2) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(ruleList2);
    }

    public static RuleList2 parseDelimitedFromStream(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RuleList2 parseDelimitedFromStream(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static RuleList2 parseFromStream(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RuleList2 parseFromStream(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static RuleList2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RuleList2 parseFromBuffer(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static RuleList2 parseFromBuffer(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static RuleList2 parseFromByteString(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static RuleList2 parseFromByteString(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static RuleList2 parseFromCodedStream(CodedInputStream codedInput) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInput);
    }

    public static RuleList2 parseFromCodedStream(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInput, extensionRegistry);
    }

    public static RuleList2 parseFromBytes(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static RuleList2 parseFromBytes(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    private void clearRules() {
        this.rules_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static Parser<RuleList2> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // app.descriptors.RuleListOrBuilder2
    public Rule2 getRules(int index) {
        return this.rules_.get(index);
    }

    @Override // app.descriptors.RuleListOrBuilder2
    public int getRulesCount() {
        return this.rules_.size();
    }

    @Override // app.descriptors.RuleListOrBuilder2
    public List<Rule2> getRulesList() {
        return this.rules_;
    }

    public RuleOrBuilder2 getRulesOrBuilder(int i) {
        return this.rules_.get(i);
    }

    public List<? extends RuleOrBuilder2> getRulesOrBuilderList() {
        return this.rules_;
    }
}
