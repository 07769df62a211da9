package app.bloom;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import vj.a_2;
import vj.k3_2;
import vj.l1_2;
import vj.u_2;
import vj.v0_2;
import vj.y1_2;
import vj.z_2;

public final class DocumentPrecondition extends
    l1_2<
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
  public u_2
      getNameBytes() {
    return u_2.R(name_);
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
      u_2 value) {
    a_2.checkByteStringIsUtf8(value);
    name_ = value.M0();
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
      throws y1_2 {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DocumentPrecondition parseFrom(
      ByteBuffer data,
      v0_2 extensionRegistry)
      throws y1_2 {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DocumentPrecondition parseFrom(
      u_2 data)
      throws y1_2 {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DocumentPrecondition parseFrom(
      u_2 data,
      v0_2 extensionRegistry)
      throws y1_2 {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DocumentPrecondition parseFrom(byte[] data)
      throws y1_2 {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DocumentPrecondition parseFrom(
      byte[] data,
      v0_2 extensionRegistry)
      throws y1_2 {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DocumentPrecondition parseFrom(InputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static DocumentPrecondition parseFrom(
      InputStream input,
      v0_2 extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DocumentPrecondition parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DocumentPrecondition parseDelimitedFrom(
      InputStream input,
      v0_2 extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DocumentPrecondition parseFrom(
      z_2 input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static DocumentPrecondition parseFrom(
      z_2 input,
      v0_2 extensionRegistry)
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
      l1_2.b_2<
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
    public u_2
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
        u_2 value) {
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
      l1_2.i_2 method,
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
        k3_2<DocumentPrecondition> parser = PARSER;
        if (parser == null) {
          synchronized (DocumentPrecondition.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new l1_2.c_2<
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
    l1_2.registerDefaultInstance(
      DocumentPrecondition.class, defaultInstance);
  }

  public static DocumentPrecondition getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile k3_2<DocumentPrecondition> PARSER;

  public static k3_2<DocumentPrecondition> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
