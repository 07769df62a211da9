package app.bloom;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.Parser;

public final class ListCollectionIdsResponse extends
        com.google.protobuf.GeneratedMessageLite<
                ListCollectionIdsResponse, ListCollectionIdsResponse.ListCollectionIdsResponseBuilder> implements
        ListCollectionIdsResponseOrBuilder {
private ListCollectionIdsResponse() {
    collectionIds_ = emptyProtobufList();
    nextPageToken_ = "";
}
public static final int COLLECTION_IDS_FIELD_NUMBER = 1;
private com.google.protobuf.Internal.ProtobufList<String> collectionIds_;
/**
 * <pre>
 * The collection ids.
 * </pre>
 *
 * <code>repeated string collection_ids = 1;</code>
 * @param index The index of the element to return.
 * @return The bytes of the collectionIds at the given index.
 */
@Override
public com.google.protobuf.ByteString
getItemBytes(int index) {
    return com.google.protobuf.ByteString.copyFromUtf8(
            collectionIds_.get(index)
            );
}
public static final int NEXT_PAGE_TOKEN_FIELD_NUMBER = 2;
private String nextPageToken_;
/**
 * <code>string next_page_token = 2;</code>
 * @return The nextPageToken.
 */
@Override
public String getToken() {
    return nextPageToken_;
}
/**
 * <code>string next_page_token = 2;</code>
 * @return The bytes for nextPageToken.
 */
@Override
public com.google.protobuf.ByteString
getTokenBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(
            nextPageToken_
            );
}
private void setCollectionIdsAt(
                                int index, String value) {
        value.getClass();
        ensureCollectionIdsIsMutable();
        collectionIds_.set(index, value);
    }
private void setNextPageTokenBytes(
                                   com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        nextPageToken_ = value.toStringUtf8();
    }
private void setNextPageTokenString(String value) {
    value.getClass();
    nextPageToken_ = value;
}
private void addCollectionIdsBytes(
                                   com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureCollectionIdsIsMutable();
        collectionIds_.add(value.toStringUtf8());
    }
private void addAllCollectionIds(
        Iterable<String> values) {
        ensureCollectionIdsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(values, collectionIds_);
    }
private void addCollectionIds(String value) {
    value.getClass();
    ensureCollectionIdsIsMutable();
    collectionIds_.add(value);
}
private void ensureCollectionIdsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<
            String> tmp = collectionIds_;
    if (!tmp.isModifiable()) {
        collectionIds_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
    }
}
private void clearNextPageToken() {
    nextPageToken_ = getDefaultInstance().getToken();
}
private void clearCollectionIds() {
    collectionIds_ = emptyProtobufList();
}
public static ListCollectionIdsResponse parseFrom(
        InputStream input)
        throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
}
public static ListCollectionIdsResponse parseFrom(
                     com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
}
public static ListCollectionIdsResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
}
public static ListCollectionIdsResponseBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
}
@Override
public String getItem(final int index) {
    return collectionIds_.get(index);
}
@Override
public int getItemCount() {
    return collectionIds_.size();
}
public static ListCollectionIdsResponseBuilder newBuilderFrom(
        ListCollectionIdsResponse prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
}
public static ListCollectionIdsResponse parseFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
}
public static ListCollectionIdsResponse parseFrom(
                     com.google.protobuf.ByteString data,
                     com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
}
public static ListCollectionIdsResponse parseDelimitedFrom(InputStream input)
        throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
            DEFAULT_INSTANCE, input);
}
@Override
public List<String> getItemsList() {
    return collectionIds_;
}
public static ListCollectionIdsResponse parseDelimitedFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
}
public static ListCollectionIdsResponse parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
}
public static ListCollectionIdsResponse parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
}
public static ListCollectionIdsResponse parseFrom(
        ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
}
public static ListCollectionIdsResponse parseFrom(
        ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
}
public static ListCollectionIdsResponse parseFrom(
        byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
}
public static ListCollectionIdsResponse parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
}
public static final class ListCollectionIdsResponseBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
                ListCollectionIdsResponse, ListCollectionIdsResponseBuilder>
implements
        ListCollectionIdsResponseOrBuilder {
    private ListCollectionIdsResponseBuilder() {
        super(DEFAULT_INSTANCE);
    }
    /**
     * <pre>
     * The collection ids.
     * </pre>
     *
     * <code>repeated string collection_ids = 1;</code>
     * @return A list containing the collectionIds.
     */
    @Override
    public List<String>
    getItemsList() {
        return Collections.unmodifiableList(
                instance.getItemsList());
    }
    /**
     * <pre>
     * The collection ids.
     * </pre>
     *
     * <code>repeated string collection_ids = 1;</code>
     * @return The count of collectionIds.
     */
    @Override
    public int getItemCount() {
        return instance.getItemCount();
    }

    /**
     * <pre>
     * The collection ids.
     * </pre>
     *
     * <code>repeated string collection_ids = 1;</code>
     * @param index The index of the element to return.
     * @return The collectionIds at the given index.
     */
    @Override
    public String getItem(int index) {
        return instance.getItem(index);
    }

    /**
     * <pre>
     * The collection ids.
     * </pre>
     *
     * <code>repeated string collection_ids = 1;</code>
     * @param index The index of the value to return.
     * @return The bytes of the collectionIds at the given index.
     */
    @Override
    public com.google.protobuf.ByteString
    getItemBytes(int index) {
        return instance.getItemBytes(index);
    }
    /**
     * <pre>
     * The collection ids.
     * </pre>
     *
     * <code>repeated string collection_ids = 1;</code>
     * @param index The index to set the value at.
     * @param value The collectionIds to set.
     * @return This builder for chaining.
     */
    public ListCollectionIdsResponseBuilder setCollectionIds(
            int index, String value) {
        copyOnWrite();
        instance.setCollectionIdsAt(index, value);
        return this;
    }
    /**
     * <pre>
     * The collection ids.
     * </pre>
     *
     * <code>repeated string collection_ids = 1;</code>
     * @param value The collectionIds to add.
     * @return This builder for chaining.
     */
    public ListCollectionIdsResponseBuilder addCollectionIds(
            String value) {
        copyOnWrite();
        instance.addCollectionIds(value);
        return this;
    }
    /**
     * <pre>
     * The collection ids.
     * </pre>
     *
     * <code>repeated string collection_ids = 1;</code>
     * @param values The collectionIds to add.
     * @return This builder for chaining.
     */
    public ListCollectionIdsResponseBuilder addAllCollectionIds(
            Iterable<String> values) {
        copyOnWrite();
        instance.addAllCollectionIds(values);
        return this;
    }
    /**
     * <pre>
     * The collection ids.
     * </pre>
     *
     * <code>repeated string collection_ids = 1;</code>
     * @return This builder for chaining.
     */
    public ListCollectionIdsResponseBuilder clearCollectionIds() {
        copyOnWrite();
        instance.clearCollectionIds();
        return this;
    }
    /**
     * <pre>
     * The collection ids.
     * </pre>
     *
     * <code>repeated string collection_ids = 1;</code>
     * @param value The bytes of the collectionIds to add.
     * @return This builder for chaining.
     */
    public ListCollectionIdsResponseBuilder addCollectionIdsBytes(
            com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addCollectionIdsBytes(value);
        return this;
    }

    /**
     * <code>string next_page_token = 2;</code>
     * @return The nextPageToken.
     */
    @Override
    public String getToken() {
        return instance.getToken();
    }

    /**
     * <code>string next_page_token = 2;</code>
     * @return The bytes for nextPageToken.
     */
    @Override
    public com.google.protobuf.ByteString
    getTokenBytes() {
        return instance.getTokenBytes();
    }
    /**
     * <code>string next_page_token = 2;</code>
     * @param value The nextPageToken to set.
     * @return This builder for chaining.
     */
    public ListCollectionIdsResponseBuilder setNextPageToken(String value) {
        copyOnWrite();
        instance.setNextPageTokenString(
                value);
        return this;
    }
    /**
     * <code>string next_page_token = 2;</code>
     * @return This builder for chaining.
     */
    public ListCollectionIdsResponseBuilder clearNextPageToken() {
        copyOnWrite();
        instance.clearNextPageToken();
        return this;
    }
    /**
     * <code>string next_page_token = 2;</code>
     * @param value The bytes for nextPageToken to set.
     * @return This builder for chaining.
     */
    public ListCollectionIdsResponseBuilder setNextPageTokenBytes(
            com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setNextPageTokenBytes(value);
        return this;
    }
}
@Override
@SuppressWarnings({"unchecked", "fallthrough"})
protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
    switch (method) {
        case NEW_MUTABLE_INSTANCE: {
            return new ListCollectionIdsResponse();
        }
        case NEW_BUILDER: {
            return new ListCollectionIdsResponseBuilder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
                    "collectionIds_",
                    "nextPageToken_",
            };
            String info =
                    "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000"+
                    "\u0001\u021a\u0002\u0208";
            return com.google.protobuf.GeneratedMessageLite.newMessageInfo(
                    DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
            Parser<ListCollectionIdsResponse> parser = PARSER;
            if (parser == null) {
                synchronized (ListCollectionIdsResponse.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser =
                                new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<ListCollectionIdsResponse>(DEFAULT_INSTANCE);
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
private static final ListCollectionIdsResponse DEFAULT_INSTANCE;
static {
    ListCollectionIdsResponse defaultInstance = new ListCollectionIdsResponse();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
            ListCollectionIdsResponse.class, defaultInstance);
}
private static volatile Parser<ListCollectionIdsResponse> PARSER;
public static Parser<ListCollectionIdsResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
}
}
