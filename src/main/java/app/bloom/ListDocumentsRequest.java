package app.bloom;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import vj.k3_2;

/**
 * Request message with a parent name, a page size and a page token.
 */
public final class ListDocumentsRequest extends
    vj.l1_2<
        ListDocumentsRequest, ListDocumentsRequest.Builder> implements
    ListDocumentsRequestOrBuilder {
  private ListDocumentsRequest() {
    parent_ = "";
    pageToken_ = "";
  }

  public static final int PARENT_FIELD_NUMBER = 1;
  private String parent_;
  @Override
  public String getParent() {
    return parent_;
  }
  @Override
  public vj.u_2
      getParentBytes() {
    return vj.u_2.R(parent_);
  }
  private void setParent(
      String value) {
    Class<?> valueClass = value.getClass();
  
    parent_ = value;
  }
  private void clearParent() {
    parent_ = getDefaultInstance().getParent();
  }
  private void setParentBytes(
      vj.u_2 value) {
    
    vj.a_2.checkByteStringIsUtf8(value);
    parent_ = value.M0();
  }

  public static final int PAGE_SIZE_FIELD_NUMBER = 2;
  private int pageSize_;
  @Override
  public int getPageSize() {
    return pageSize_;
  }
  private void setPageSize(int value) {

    pageSize_ = value;
  }
  private void clearPageSize() {

    pageSize_ = 0;
  }

  public static final int PAGE_TOKEN_FIELD_NUMBER = 3;
  private String pageToken_;
  @Override
  public String getPageToken() {
    return pageToken_;
  }
  @Override
  public vj.u_2
      getPageTokenBytes() {
    return vj.u_2.R(pageToken_);
  }
  private void setPageToken(
      String value) {
    Class<?> valueClass = value.getClass();
  
    pageToken_ = value;
  }
  private void clearPageToken() {
    pageToken_ = getDefaultInstance().getPageToken();
  }
  private void setPageTokenBytes(
      vj.u_2 value) {
    
    vj.a_2.checkByteStringIsUtf8(value);
    pageToken_ = value.M0();
  }

  public static ListDocumentsRequest parseFrom(
      vj.u_2 data)
      throws vj.y1_2 {
    return vj.l1_2.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ListDocumentsRequest parseFrom(
      vj.u_2 data,
      vj.v0_2 extensionRegistry)
      throws vj.y1_2 {
    return vj.l1_2.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ListDocumentsRequest parseFrom(byte[] data)
      throws vj.y1_2 {
    return vj.l1_2.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ListDocumentsRequest parseFrom(
      byte[] data,
      vj.v0_2 extensionRegistry)
      throws vj.y1_2 {
    return vj.l1_2.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ListDocumentsRequest parseFrom(InputStream input)
      throws IOException {
    return vj.l1_2.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ListDocumentsRequest parseFrom(
      InputStream input,
      vj.v0_2 extensionRegistry)
      throws IOException {
    return vj.l1_2.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ListDocumentsRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    return vj.l1_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ListDocumentsRequest parseDelimitedFrom(
      InputStream input,
      vj.v0_2 extensionRegistry)
      throws IOException {
    return vj.l1_2.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ListDocumentsRequest parseFrom(vj.z_2 input)
      throws IOException {
    return vj.l1_2.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ListDocumentsRequest parseFrom(
      vj.z_2 input,
      vj.v0_2 extensionRegistry)
      throws IOException {
    return vj.l1_2.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ListDocumentsRequest parseFrom(ByteBuffer data)
      throws vj.y1_2 {
    return vj.l1_2.parseFrom(
        DEFAULT_INSTANCE, data);
   }
  public static ListDocumentsRequest parseFrom(ByteBuffer data, vj.v0_2 extensionRegistry)
      throws vj.y1_2 {
    return vj.l1_2.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
   }
  
  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ListDocumentsRequest prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Builder for {@link ListDocumentsRequest}.
   */
  public static final class Builder extends
      vj.l1_2.b_2<
        ListDocumentsRequest, Builder> implements
      ListDocumentsRequestOrBuilder {
    // Construct using app.bloom.ListDocumentsRequest.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @Override
    public String getParent() {
      return instance.getParent();
    }
    @Override
    public vj.u_2
        getParentBytes() {
      return instance.getParentBytes();
    }
    /**
     * @param value The parent to set.
     * @return This builder for chaining.
     */
    public Builder setParent(
        String value) {
      copyOnWrite();
      instance.setParent(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearParent() {
      copyOnWrite();
      instance.clearParent();
      return this;
    }
    /**
     * @param value The bytes for parent to set.
     * @return This builder for chaining.
     */
    public Builder setParentBytes(
        vj.u_2 value) {
      copyOnWrite();
      instance.setParentBytes(value);
      return this;
    }

    /**
     * @return The pageSize.
     */
    @Override
    public int getPageSize() {
      return instance.getPageSize();
    }
    /**
     * @param value The pageSize to set.
     * @return This builder for chaining.
     */
    public Builder setPageSize(int value) {
      copyOnWrite();
      instance.setPageSize(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearPageSize() {
      copyOnWrite();
      instance.clearPageSize();
      return this;
    }

    @Override
    public String getPageToken() {
      return instance.getPageToken();
    }
    @Override
    public vj.u_2
        getPageTokenBytes() {
      return instance.getPageTokenBytes();
    }
    /**
     * @param value The pageToken to set.
     * @return This builder for chaining.
     */
    public Builder setPageToken(
        String value) {
      copyOnWrite();
      instance.setPageToken(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearPageToken() {
      copyOnWrite();
      instance.clearPageToken();
      return this;
    }
    /**
     * @param value The bytes for pageToken to set.
     * @return This builder for chaining.
     */
    public Builder setPageTokenBytes(
        vj.u_2 value) {
      copyOnWrite();
      instance.setPageTokenBytes(value);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      i_2 method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ListDocumentsRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "parent_",
            "pageSize_",
            "pageToken_",
          };
          // Encoded field layout: parent (1, string), pageSize (2, int), pageToken (3, string).
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002" +
              "\u0004\u0003\u0208";
          return vj.l1_2.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        k3_2<ListDocumentsRequest> parser = PARSER;
        if (parser == null) {
          synchronized (ListDocumentsRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new vj.l1_2.c_2<>(DEFAULT_INSTANCE);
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


  private static final ListDocumentsRequest DEFAULT_INSTANCE;
  static {
    ListDocumentsRequest defaultInstance =
        new ListDocumentsRequest();
    vj.l1_2.registerDefaultInstance(ListDocumentsRequest.class, defaultInstance);
    DEFAULT_INSTANCE = defaultInstance;
  }

  public static ListDocumentsRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile k3_2<ListDocumentsRequest> PARSER;

  public static k3_2<ListDocumentsRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
