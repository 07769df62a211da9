package app.model;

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

/**
 * Message with id and version string fields.
 */
public final class VersionInfo extends
    l1_2<VersionInfo, VersionInfo.VersionInfoBuilder> implements
    VersionInfoOrBuilder {
  private VersionInfo() {
    id_ = "";
    version_ = "";
  }
  public static final int ID_FIELD_NUMBER = 1;
  private String id_;
  /**
   * <code>string id = 1;</code>
   * @return The id.
   */
  @Override
  public String getId() {
    return id_;
  }
  /**
   * <code>string id = 1;</code>
   * @return The bytes for id.
   */
  @Override
  public u_2
      getIdBytes() {
    return u_2.R(id_);
  }
  /**
   * <code>string id = 1;</code>
   * @param value The id to set.
   */
  private void setId(
      String value) {
    value.getClass();
  
    id_ = value;
  }
  /**
   * <code>string id = 1;</code>
   */
  private void clearId() {
    
    id_ = getDefaultInstance().getId();
  }
  /**
   * <code>string id = 1;</code>
   * @param value The bytes for id to set.
   */
  private void setIdBytes(
      u_2 value) {
    a_2.checkByteStringIsUtf8(value);
    id_ = value.M0();
    
  }

  public static final int VERSION_FIELD_NUMBER = 2;
  private String version_;
  /**
   * <code>string version = 2;</code>
   * @return The version.
   */
  @Override
  public String getVersion() {
    return version_;
  }
  /**
   * <code>string version = 2;</code>
   * @return The bytes for version.
   */
  @Override
  public u_2
      getVersionBytes() {
    return u_2.R(version_);
  }
  /**
   * <code>string version = 2;</code>
   * @param value The version to set.
   */
  private void setVersion(
      String value) {
    value.getClass();
  
    version_ = value;
  }
  /**
   * <code>string version = 2;</code>
   */
  private void clearVersion() {
    
    version_ = getDefaultInstance().getVersion();
  }
  /**
   * <code>string version = 2;</code>
   * @param value The bytes for version to set.
   */
  private void setVersionBytes(
      u_2 value) {
    a_2.checkByteStringIsUtf8(value);
    version_ = value.M0();
    
  }

  public static VersionInfo parseFrom(
      ByteBuffer data)
      throws y1_2 {
    return l1_2.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static VersionInfo parseFrom(
      ByteBuffer data,
      v0_2 extensionRegistry)
      throws y1_2 {
    return l1_2.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VersionInfo parseFrom(u_2 data)
      throws y1_2 {
    return l1_2.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static VersionInfo parseFrom(
      u_2 data,
      v0_2 extensionRegistry)
      throws y1_2 {
    return l1_2.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VersionInfo parseFrom(byte[] data)
      throws y1_2 {
    return l1_2.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static VersionInfo parseFrom(
      byte[] data,
      v0_2 extensionRegistry)
      throws y1_2 {
    return l1_2.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VersionInfo parseFrom(InputStream input)
      throws IOException {
    return l1_2.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static VersionInfo parseFrom(
      InputStream input,
      v0_2 extensionRegistry)
      throws IOException {
    return l1_2.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static VersionInfo parseDelimitedFrom(
      InputStream input,
      v0_2 extensionRegistry)
      throws IOException {
    return l1_2.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static VersionInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    return l1_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static VersionInfo parseFrom(
      z_2 input)
      throws IOException {
    return l1_2.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static VersionInfo parseFrom(
      z_2 input,
      v0_2 extensionRegistry)
      throws IOException {
    return l1_2.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static VersionInfoBuilder newBuilder() {
    return (VersionInfoBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static VersionInfoBuilder newBuilder(VersionInfo prototype) {
    return (VersionInfoBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Builder for {@link VersionInfo}.
   */
  public static final class VersionInfoBuilder extends
      l1_2.b_2<
          VersionInfo, VersionInfoBuilder> implements
      VersionInfoOrBuilder {
    private VersionInfoBuilder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string id = 1;</code>
     * @return The id.
     */
    @Override
    public String getId() {
      return instance.getId();
    }
    /**
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    @Override
    public u_2
        getIdBytes() {
      return instance.getIdBytes();
    }
    /**
     * <code>string id = 1;</code>
     * @param value The id to set.
     * @return This builder for chaining.
     */
    public VersionInfoBuilder setId(
        String value) {
      copyOnWrite();
      instance.setId(value);
      return this;
    }
    /**
     * <code>string id = 1;</code>
     * @return This builder for chaining.
     */
    public VersionInfoBuilder clearId() {
      copyOnWrite();
      instance.clearId();
      return this;
    }
    /**
     * <code>string id = 1;</code>
     * @param value The bytes for id to set.
     * @return This builder for chaining.
     */
    public VersionInfoBuilder setIdBytes(
        u_2 value) {
      copyOnWrite();
      instance.setIdBytes(value);
      return this;
    }

    /**
     * <code>string version = 2;</code>
     * @return The version.
     */
    @Override
    public String getVersion() {
      return instance.getVersion();
    }
    /**
     * <code>string version = 2;</code>
     * @return The bytes for version.
     */
    @Override
    public u_2
        getVersionBytes() {
      return instance.getVersionBytes();
    }
    /**
     * <code>string version = 2;</code>
     * @param value The version to set.
     * @return This builder for chaining.
     */
    public VersionInfoBuilder setVersion(
        String value) {
      copyOnWrite();
      instance.setVersion(value);
      return this;
    }
    /**
     * <code>string version = 2;</code>
     * @return This builder for chaining.
     */
    public VersionInfoBuilder clearVersion2() {
      copyOnWrite();
      instance.clearVersion();
      return this;
    }
    /**
     * <code>string version = 2;</code>
     * @param value The bytes for version to set.
     * @return This builder for chaining.
     */
    public VersionInfoBuilder setVersionBytes(
        u_2 value) {
      copyOnWrite();
      instance.setVersionBytes(value);
      return this;
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      l1_2.i_2 method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new VersionInfo();
      }
      case NEW_BUILDER: {
        return new VersionInfoBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "id_",
            "version_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        k3_2<VersionInfo> parser = PARSER;
        if (parser == null) {
          synchronized (VersionInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new l1_2.c_2<>(DEFAULT_INSTANCE);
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


  private static final VersionInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new VersionInfo();
    l1_2.registerDefaultInstance(
        VersionInfo.class, DEFAULT_INSTANCE);
  }

  public static VersionInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile k3_2<VersionInfo> PARSER;

  public static k3_2<VersionInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
