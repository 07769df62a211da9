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

public final class BloomFilter
        extends GeneratedMessageLite<BloomFilter, BloomFilter.Builder>
        implements GroupUtil {
    private static final BloomFilter DEFAULT_INSTANCE;
    public static final int BITS_FIELD_NUMBER = 1;
    private BitmapPadding bits_;
    public static final int HASH_COUNT_FIELD_NUMBER = 2;
    private int hashCount_;
    private static volatile Parser<BloomFilter> PARSER;

    private void setBits(BitmapPadding value) {
        value.getClass();
        this.bits_ = value;
    }

    private void mergeBits(BitmapPadding value) {
        value.getClass();
        BitmapPadding bitmapPadding = this.bits_;
        if (bitmapPadding != null && bitmapPadding != BitmapPadding.getDefaultInstance()) {
            this.bits_ = BitmapPadding.newBuilder(this.bits_).mergeFrom(value).buildPartial();
        } else {
            this.bits_ = value;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            default:
                throw new UnsupportedOperationException();
            case NEW_MUTABLE_INSTANCE:
                return new BloomFilter();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                arg1 = new Object[]{"bits_", "hashCount_"};
                arg0 = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\u0004";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, (String)arg0, (Object[])arg1);

            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<BloomFilter> parser = PARSER;
                if (parser == null) {
                    synchronized (BloomFilter.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<BloomFilter>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case GET_MEMOIZED_IS_INITIALIZED:
                break;
        }
        return Byte.valueOf((byte)1);
    }

    @Override
    public BitmapPadding getBits() {
        BitmapPadding bitmapPadding = this.bits_;
        if (bitmapPadding == null) {
            bitmapPadding = BitmapPadding.getDefaultInstance();
        }
        return bitmapPadding;
    }

    @Override
    public int getHashCount() {
        return this.hashCount_;
    }

    @Override
    public boolean hasBits() {
        boolean bl = this.bits_ != null;
        return bl;
    }

    private BloomFilter() {
    }

    public static BloomFilter fromStream(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (BloomFilter) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BloomFilter fromByteBuffer(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (BloomFilter) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static BloomFilter fromByteBuffer(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BloomFilter) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static BloomFilter fromByteString(ByteString byteString) throws InvalidProtocolBufferException {
        return (BloomFilter) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static BloomFilter fromByteString(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BloomFilter) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static BloomFilter fromCodedStream(CodedInputStream codedInputStream) throws IOException {
        return (BloomFilter) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static BloomFilter fromDelimitedStream(InputStream inputStream) throws IOException {
        return (BloomFilter) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BloomFilter fromCodedStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (BloomFilter) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static BloomFilter fromBytes(byte[] byArray) throws InvalidProtocolBufferException {
        return (BloomFilter) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byArray);
    }

    public static BloomFilter fromBytes(byte[] byArray, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BloomFilter) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byArray, extensionRegistryLite);
    }

    private void setHashCount(int n) {
        this.hashCount_ = n;
    }

    public static Builder newBuilder(BloomFilter bloomFilter) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(bloomFilter);
    }

    private void clearBits() {
        this.bits_ = null;
    }

    public static BloomFilter fromDelimitedStream(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (BloomFilter) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static BloomFilter fromStream(InputStream inputStream) throws IOException {
        return (BloomFilter) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Parser<BloomFilter> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void clearHashCount() {
        this.hashCount_ = 0;
    }

    public static BloomFilter getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new BloomFilter();
        GeneratedMessageLite.registerDefaultInstance(BloomFilter.class, DEFAULT_INSTANCE);
    }

    public static final class Builder
            extends GeneratedMessageLite.Builder<BloomFilter, Builder>
            implements GroupUtil {
        public Builder clearBits() {
            this.copyOnWrite();
            ((BloomFilter) this.instance).clearBits();
            return this;
        }

        public Builder clearHashCount() {
            this.copyOnWrite();
            ((BloomFilter) this.instance).clearHashCount();
            return this;
        }

        @Override
        public BitmapPadding getBits() {
            return this.instance.getBits();
        }

        @Override
        public int getHashCount() {
            return this.instance.getHashCount();
        }

        @Override
        public boolean hasBits() {
            return this.instance.hasBits();
        }

        public Builder mergeBits(BitmapPadding bitmapPadding) {
            this.copyOnWrite();
            ((BloomFilter) this.instance).mergeBits(bitmapPadding);
            return this;
        }

        public Builder setBits(BitmapPadding.BitmapPaddingBuilder builder) {
            this.copyOnWrite();
            ((BloomFilter) this.instance).setBits(builder.build());
            return this;
        }

        public Builder setBits(BitmapPadding bitmapPadding) {
            this.copyOnWrite();
            ((BloomFilter) this.instance).setBits(bitmapPadding);
            return this;
        }

        public Builder setHashCount(int n) {
            this.copyOnWrite();
            ((BloomFilter) this.instance).setHashCount(n);
            return this;
        }

        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

}
