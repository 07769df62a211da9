package app.bloom;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

public final class Transaction extends GeneratedMessageLite<Transaction, Transaction.Builder> implements MapSerializable {
    private static final Transaction DEFAULT_INSTANCE = new Transaction();
    private static volatile Parser<Transaction> PARSER = null;
    public static final int TRANSACTION_FIELD_NUMBER = 1;
    private ByteString transaction_ = ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(Transaction.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Transaction, Builder> implements MapSerializable {
        public Builder clearTransaction() {
            copyOnWrite();
            ((Transaction) this.instance).clearTransaction();
            return this;
        }

        @Override // app.bloom.MapSerializable
        public ByteString getTransaction() {
            return ((Transaction) this.instance).getTransaction();
        }

        public Builder setTransaction(ByteString value) {
            copyOnWrite();
            ((Transaction) this.instance).setTransaction(value);
            return this;
        }

        private Builder() {
            super(Transaction.DEFAULT_INSTANCE);
        }
    }

    private Transaction() {
    }

    private void setTransaction(ByteString value) {
        value.getClass();
        this.transaction_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Transaction();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"transaction_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\n", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Transaction> parser = PARSER;
                if (parser == null) {
                    synchronized (Transaction.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public ByteString getTransaction() {
        return this.transaction_;
    }

    private void clearTransaction() {
        this.transaction_ = getDefaultInstance().getTransaction();
    }

    public static Transaction parseFromCodedInput(CodedInputStream input) throws IOException {
        return (Transaction) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Transaction parseFromCodedInput(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Transaction) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Transaction parseFromBytes(byte[] data) throws InvalidProtocolBufferException {
        return (Transaction) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Transaction parseFromBytes(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Transaction) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Transaction parseFromByteBuffer(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Transaction) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newTransactionBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Transaction parseFromByteBuffer(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Transaction) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder builderFrom(Transaction prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Transaction parseFromStream(InputStream input) throws IOException {
        return (Transaction) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Transaction parseFromByteString(ByteString data) throws InvalidProtocolBufferException {
        return (Transaction) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Transaction parseFromStream(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Transaction) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Transaction parseFromByteString(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Transaction) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Transaction getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Transaction> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Transaction parseDelimitedFromStream(InputStream input) throws IOException {
        return (Transaction) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Transaction parseDelimitedFromStream(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Transaction) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
