package app.bloom;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;

public final class DocumentPrecondition extends
    GeneratedMessageLite<
        DocumentPrecondition, DocumentPrecondition.DocumentPreconditionBuilder> implements
    DocumentPreconditionOrBuilder {
  private DocumentPrecondition() {
    name_ = "";
  }
  public static final int NAME_FIELD_NUMBER = 1;
  private String name_;
  /**
   * <pre>
   * Document name.
   * </pre>
   *
   * <code>string name = 1;</code>
   * @return The name.
   */
  @java.lang.Override
  public String getName() {
    return name_;
  }
  /**
   * <pre>
   * Document name.
   * </pre>
   *
   * <code>string name = 1;</code>
   * @return The bytes for name.
   */
  @java.lang.Override
  public ByteString
      getNameBytes() {
    return ByteString.copyFromUtf8(name_);
  }
  /**
   * <pre>
   * Document name.
   * </pre>
   *
   * <code>string name = 1;</code>
   * @param value The name to set.
   */
  private void setName(
      String value) {
    value.getClass();

    name_ = value;
  }
  /**
   * <pre>
   * Document name.
   * </pre>
   *
   * <code>string name = 1;</code>
   */
  private void clearName() {

     name_ = getDefaultInstance().getName();
  }
  /**
   * <pre>
   * Document name.
   * </pre>
   *
   * <code>string name = 1;</code>
   * @param value The bytes for name to set.
   */
  private void setNameBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();
  }

  public static final int CURRENT_DOCUMENT_FIELD_NUMBER = 2;
  private Precondition currentDocument_;
  /**
   * <pre>
   * The current document precondition.
   * </pre>
   *
   * <code>Precondition current_document = 2;</code>
   */
  @java.lang.Override
  public boolean hasCurrentDocument() {
    return currentDocument_ != null;
  }
  /**
   * <pre>
   * The current document precondition.
   * </pre>
   *
   * <code>Precondition current_document = 2;</code>
   */
  @java.lang.Override
  public Precondition getCurrentDocument() {
    return currentDocument_ == null ? Precondition.getDefaultInstance() : currentDocument_;
  }
  /**
   * <pre>
   * The current document precondition.
   * </pre>
   *
   * <code>Precondition current_document = 2;</code>
   */
  private void setCurrentDocument(Precondition value) {
    value.getClass();
  currentDocument_ = value;
    
    }
  /**
   * <pre>
   * The current document precondition.
   * </pre>
   *
   * <code>Precondition current_document = 2;</code>
   */
  private void mergeCurrentDocument(Precondition value) {
    value.getClass();
  if (currentDocument_ != null &&
        currentDocument_ != Precondition.getDefaultInstance()) {
      currentDocument_ =
        Precondition.newBuilder(currentDocument_).mergeFrom(value).buildPartial();
    } else {
      currentDocument_ = value;
    }
    
  }
  /**
   * <pre>
   * The current document precondition.
   * </pre>
   *
   * <code>Precondition current_document = 2;</code>
   */
  private void clearCurrentDocument() {  currentDocument_ = null;
    
  }

  public static DocumentPrecondition parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DocumentPrecondition parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DocumentPrecondition parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DocumentPrecondition parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DocumentPrecondition parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DocumentPrecondition parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DocumentPrecondition parseFrom(InputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static DocumentPrecondition parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DocumentPrecondition parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DocumentPrecondition parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DocumentPrecondition parseFrom(
      CodedInputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static DocumentPrecondition parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static DocumentPreconditionBuilder newBuilder() {
    return (DocumentPreconditionBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static DocumentPreconditionBuilder newBuilder(DocumentPrecondition prototype) {
    return (DocumentPreconditionBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }
  public static final class DocumentPreconditionBuilder extends
      GeneratedMessageLite.Builder<
        DocumentPrecondition, DocumentPreconditionBuilder> implements
      DocumentPreconditionOrBuilder {
    // Construct using DocumentPrecondition.newBuilder()
    private DocumentPreconditionBuilder() {
      super(DEFAULT_INSTANCE);
    }
    /**
     * <pre>
     * Document name.
     * </pre>
     *
     * <code>string name = 1;</code>
     * @return The name.
     */
    @java.lang.Override
    public String getName() {
      return instance.getName();
    }
    /**
     * <pre>
     * Document name.
     * </pre>
     *
     * <code>string name = 1;</code>
     * @return The bytes for name.
     */
    @java.lang.Override
    public ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    /**
     * <pre>
     * Document name.
     * </pre>
     *
     * <code>string name = 1;</code>
     * @param value The name to set.
     * @return This builder for chaining.
     */
    public DocumentPreconditionBuilder setName(
        String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }
    /**
     * <pre>
     * Document name.
     * </pre>
     *
     * <code>string name = 1;</code>
     * @return This builder for chaining.
     */
    public DocumentPreconditionBuilder clearName() {
      copyOnWrite();
      instance.clearName();
      return this;
    }
    /**
     * <pre>
     * Document name.
     * </pre>
     *
     * <code>string name = 1;</code>
     * @param value The bytes for name to set.
     * @return This builder for chaining.
     */
    public DocumentPreconditionBuilder setNameBytes(
        ByteString value) {
      copyOnWrite();
      instance.setNameBytes(value);
      return this;
    }

    /**
     * <pre>
     * The current document precondition.
     * </pre>
     *
     * <code>Precondition current_document = 2;</code>
     */
    @java.lang.Override
    public boolean hasCurrentDocument() {
      return instance.hasCurrentDocument();
    }
    /**
     * <pre>
     * The current document precondition.
     * </pre>
     *
     * <code>Precondition current_document = 2;</code>
     */
    @java.lang.Override
    public Precondition getCurrentDocument() {
      return instance.getCurrentDocument();
    }
    /**
     * <pre>
     * The current document precondition.
     * </pre>
     *
     * <code>Precondition current_document = 2;</code>
     */
    public DocumentPreconditionBuilder setCurrentDocument(Precondition value) {
      copyOnWrite();
      instance.setCurrentDocument(value);
      return this;
      }
    /**
     * <pre>
     * The current document precondition.
     * </pre>
     *
     * <code>Precondition current_document = 2;</code>
     */
    public DocumentPreconditionBuilder setCurrentDocument(
        Precondition.PreconditionBuilder builderForValue) {
      copyOnWrite();
      instance.setCurrentDocument(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * The current document precondition.
     * </pre>
     *
     * <code>Precondition current_document = 2;</code>
     */
    public DocumentPreconditionBuilder mergeCurrentDocument(Precondition value) {
      copyOnWrite();
      instance.mergeCurrentDocument(value);
      return this;
    }
    /**
     * <pre>
     * The current document precondition.
     * </pre>
     *
     * <code>Precondition current_document = 2;</code>
     */
    public DocumentPreconditionBuilder clearCurrentDocument() {  copyOnWrite();
      instance.clearCurrentDocument();
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new DocumentPrecondition();
      }
      case NEW_BUILDER: {
        return new DocumentPreconditionBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "name_",
            "currentDocument_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
              "\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<DocumentPrecondition> parser = PARSER;
        if (parser == null) {
          synchronized (DocumentPrecondition.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<
                      DocumentPrecondition>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return Byte.valueOf((byte) 1);
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }

  private static final DocumentPrecondition DEFAULT_INSTANCE;
  static {
    DocumentPrecondition defaultInstance = new DocumentPrecondition();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      DocumentPrecondition.class, defaultInstance);
  }

  public static DocumentPrecondition getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<DocumentPrecondition> PARSER;

  public static Parser<DocumentPrecondition> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
