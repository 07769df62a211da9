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

public final class LegacyRuleList extends GeneratedMessageLite<LegacyRuleList, LegacyRuleList.Builder> implements LegacyRuleListOrBuilder {
    private static final LegacyRuleList DEFAULT_INSTANCE;
    private static volatile Parser<LegacyRuleList> PARSER = null;
    public static final int RULES_FIELD_NUMBER = 1;
    private Internal.ProtobufList<LegacyRule> rules_ = GeneratedMessageLite.emptyProtobufList();

    static {
        LegacyRuleList defaultInstance = new LegacyRuleList();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LegacyRuleList.class, defaultInstance);
    }

    private LegacyRuleList() {
    }

    private void removeRule(int i) {
        ensureRulesMutable();
        this.rules_.remove(i);
    }

    private void setRule(int i, LegacyRule legacyRule) {
        legacyRule.getClass();
        ensureRulesMutable();
        this.rules_.set(i, legacyRule);
    }

    private void ensureRulesMutable() {
        Internal.ProtobufList<LegacyRule> protoList = this.rules_;
        if (!protoList.isModifiable()) {
            this.rules_ = GeneratedMessageLite.mutableCopy(protoList);
        }
    }

    private void addRule(LegacyRule legacyRule) {
        legacyRule.getClass();
        ensureRulesMutable();
        this.rules_.add(legacyRule);
    }

    private void addAllRules(Iterable<? extends LegacyRule> iterable) {
        ensureRulesMutable();
        AbstractMessageLite.addAll(iterable, this.rules_);
    }

    private void insertRule(int i, LegacyRule legacyRule) {
        legacyRule.getClass();
        ensureRulesMutable();
        this.rules_.add(i, legacyRule);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke dynamicMethod, Object obj, Object obj2) {
        switch (dynamicMethod) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new LegacyRuleList();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"rules_", LegacyRule.class});
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LegacyRuleList> parser = PARSER;
                if (parser == null) {
                    synchronized (LegacyRuleList.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<LegacyRuleList, LegacyRuleList.Builder> implements LegacyRuleListOrBuilder {
        @Override // app.descriptors.LegacyRuleListOrBuilder
        public LegacyRule getRules(int index) {
            return ((LegacyRuleList) this.instance).getRules(index);
        }

        @Override // app.descriptors.LegacyRuleListOrBuilder
        public int getRulesCount() {
            return ((LegacyRuleList) this.instance).getRulesCount();
        }

        @Override // app.descriptors.LegacyRuleListOrBuilder
        public List<LegacyRule> getRulesList() {
            return Collections.unmodifiableList(((LegacyRuleList) this.instance).getRulesList());
        }

        public Builder addAllRules(Iterable<? extends LegacyRule> iterable) {
            copyOnWrite();
            ((LegacyRuleList) this.instance).addAllRules(iterable);
            return this;
        }

        public Builder clearRules() {
            copyOnWrite();
            ((LegacyRuleList) this.instance).clearRules();
            return this;
        }

        public Builder removeRule(int i) {
            copyOnWrite();
            ((LegacyRuleList) this.instance).removeRule(i);
            return this;
        }

        public Builder setRule(int index, LegacyRule.Builder builderForValue) {
            copyOnWrite();
            ((LegacyRuleList) this.instance).setRule(index, builderForValue.build());
            return this;
        }

        public Builder setRule(int index, LegacyRule value) {
            copyOnWrite();
            ((LegacyRuleList) this.instance).setRule(index, value);
            return this;
        }

        public Builder addRule(LegacyRule.Builder builderForValue) {
            copyOnWrite();
            ((LegacyRuleList) this.instance).addRule(builderForValue.build());
            return this;
        }

        public Builder addRule(LegacyRule value) {
            copyOnWrite();
            ((LegacyRuleList) this.instance).addRule(value);
            return this;
        }

        public Builder addRule(int index, LegacyRule.Builder builderForValue) {
            copyOnWrite();
            ((LegacyRuleList) this.instance).insertRule(index, builderForValue.build());
            return this;
        }

        public Builder addRule(int index, LegacyRule value) {
            copyOnWrite();
            ((LegacyRuleList) this.instance).insertRule(index, value);
            return this;
        }

        private Builder() {
            super(LegacyRuleList.DEFAULT_INSTANCE);
        }
    }

    public static Builder builder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder builderFrom(LegacyRuleList legacyRuleList) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(legacyRuleList);
    }

    public static LegacyRuleList parseDelimitedFromStream(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LegacyRuleList parseDelimitedFromStream(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static LegacyRuleList parseFromStream(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LegacyRuleList parseFromStream(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static LegacyRuleList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LegacyRuleList parseFromBuffer(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static LegacyRuleList parseFromBuffer(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static LegacyRuleList parseFromByteString(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static LegacyRuleList parseFromByteString(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static LegacyRuleList parseFromCodedStream(CodedInputStream codedInput) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInput);
    }

    public static LegacyRuleList parseFromCodedStream(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInput, extensionRegistry);
    }

    public static LegacyRuleList parseFromBytes(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static LegacyRuleList parseFromBytes(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    private void clearRules() {
        this.rules_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static Parser<LegacyRuleList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // app.descriptors.LegacyRuleListOrBuilder
    public LegacyRule getRules(int index) {
        return this.rules_.get(index);
    }

    @Override // app.descriptors.LegacyRuleListOrBuilder
    public int getRulesCount() {
        return this.rules_.size();
    }

    @Override // app.descriptors.LegacyRuleListOrBuilder
    public List<LegacyRule> getRulesList() {
        return this.rules_;
    }

    public LegacyRuleOrBuilder getRulesOrBuilder(int i) {
        return this.rules_.get(i);
    }

    public List<? extends LegacyRuleOrBuilder> getRulesOrBuilderList() {
        return this.rules_;
    }
}
