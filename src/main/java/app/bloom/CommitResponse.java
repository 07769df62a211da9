package app.bloom;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

/**
 * Protobuf type {@code CommitResponse}
 */
public  final class CommitResponse extends
    com.google.protobuf.GeneratedMessageLite<
        CommitResponse, CommitResponse.Builder> implements
    CommitResponseOrBuilder {
  private CommitResponse() {
    writeResults_ = emptyProtobufList();
  }
  public static final int WRITE_RESULTS_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<WriteResult> writeResults_;
  /**
   * <code>repeated WriteResult write_results = 1;</code>
   */
  @Override
  public List<WriteResult> getWriteResultsList() {
    return writeResults_;
  }
  /**
   * <code>repeated WriteResult write_results = 1;</code>
   */
  public List<? extends WriteResultOrBuilder>
      getWriteResultsOrBuilderList() {
    return writeResults_;
  }
  /**
   * <code>repeated WriteResult write_results = 1;</code>
   */
  @Override
  public int getWriteResultsCount() {
    return writeResults_.size();
  }
  /**
   * <code>repeated WriteResult write_results = 1;</code>
   */
  @Override
  public WriteResult getWriteResults(int index) {
    return writeResults_.get(index);
  }
  /**
   * <code>repeated WriteResult write_results = 1;</code>
   */
  public WriteResultOrBuilder getWriteResultsOrBuilder(
      int index) {
    return writeResults_.get(index);
  }
  private void ensureWriteResultsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<WriteResult> tmp = writeResults_;
    if (!tmp.isModifiable()) {
      writeResults_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated WriteResult write_results = 1;</code>
   */
  private void setWriteResults(
      int index, WriteResult value) {
    value.getClass();
  ensureWriteResultsIsMutable();
    writeResults_.set(index, value);
  }
  /**
   * <code>repeated WriteResult write_results = 1;</code>
   */
  private void addWriteResults(WriteResult value) {
    value.getClass();
  ensureWriteResultsIsMutable();
    writeResults_.add(value);
  }
  /**
   * <code>repeated WriteResult write_results = 1;</code>
   */
  private void addWriteResults(
      int index, WriteResult value) {
    value.getClass();
  ensureWriteResultsIsMutable();
    writeResults_.add(index, value);
  }
  /**
   * <code>repeated WriteResult write_results = 1;</code>
   */
  private void addAllWriteResults(
      Iterable<? extends WriteResult> values) {
    ensureWriteResultsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, writeResults_);
  }
  /**
   * <code>repeated WriteResult write_results = 1;</code>
   */
  private void clearWriteResults() {
    writeResults_ = emptyProtobufList();
  }
  /**
   * <code>repeated WriteResult write_results = 1;</code>
   */
  private void removeWriteResults(int index) {
    ensureWriteResultsIsMutable();
    writeResults_.remove(index);
  }

  public static final int COMMIT_TIME_FIELD_NUMBER = 2;
  private Timestamp commitTime_;
  /**
   * <code>.google.protobuf.Timestamp commit_time = 2;</code>
   */
  @Override
  public boolean hasCommitTime() {
    return commitTime_ != null;
  }
  /**
   * <code>.google.protobuf.Timestamp commit_time = 2;</code>
   */
  @Override
  public Timestamp getCommitTime() {
    return commitTime_ == null ? Timestamp.getDefaultInstance() : commitTime_;
  }
  /**
   * <code>.google.protobuf.Timestamp commit_time = 2;</code>
   */
  private void setCommitTime(Timestamp value) {
    value.getClass();
  commitTime_ = value;
    
    }
  /**
   * <code>.google.protobuf.Timestamp commit_time = 2;</code>
   */
  private void mergeCommitTime(Timestamp value) {
    value.getClass();
  if (commitTime_ != null &&
        commitTime_ != Timestamp.getDefaultInstance()) {
      commitTime_ =
        Timestamp.newBuilder(commitTime_).mergeFrom(value).buildPartial();
    } else {
      commitTime_ = value;
    }
    
  }
  /**
   * <code>.google.protobuf.Timestamp commit_time = 2;</code>
   */
  private void clearCommitTime() {  commitTime_ = null;
    
  }

  public static CommitResponse parseFrom(
      ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CommitResponse parseFrom(
      ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CommitResponse parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CommitResponse parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CommitResponse parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CommitResponse parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CommitResponse parseFrom(InputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CommitResponse parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CommitResponse parseDelimitedFrom(InputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static CommitResponse parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CommitResponse parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CommitResponse parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(CommitResponse prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code CommitResponse}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        CommitResponse, Builder> implements
      CommitResponseOrBuilder {
    // Construct using app.bloom.CommitResponse.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>repeated WriteResult write_results = 1;</code>
     */
    @Override
    public List<WriteResult> getWriteResultsList() {
      return Collections.unmodifiableList(
          instance.getWriteResultsList());
    }
    /**
     * <code>repeated WriteResult write_results = 1;</code>
     */
    @Override
    public int getWriteResultsCount() {
      return instance.getWriteResultsCount();
    }/**
     * <code>repeated WriteResult write_results = 1;</code>
     */
    @Override
    public WriteResult getWriteResults(int index) {
      return instance.getWriteResults(index);
    }
    /**
     * <code>repeated WriteResult write_results = 1;</code>
     */
    public Builder setWriteResults(
        int index, WriteResult value) {
      copyOnWrite();
      instance.setWriteResults(index, value);
      return this;
    }
    /**
     * <code>repeated WriteResult write_results = 1;</code>
     */
    public Builder setWriteResults(
        int index, WriteResult.Builder builderForValue) {
      copyOnWrite();
      instance.setWriteResults(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated WriteResult write_results = 1;</code>
     */
    public Builder addWriteResults(WriteResult value) {
      copyOnWrite();
      instance.addWriteResults(value);
      return this;
    }
    /**
     * <code>repeated WriteResult write_results = 1;</code>
     */
    public Builder addWriteResults(
        int index, WriteResult value) {
      copyOnWrite();
      instance.addWriteResults(index, value);
      return this;
    }
    /**
     * <code>repeated WriteResult write_results = 1;</code>
     */
    public Builder addWriteResults(
        WriteResult.Builder builderForValue) {
      copyOnWrite();
      instance.addWriteResults(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated WriteResult write_results = 1;</code>
     */
    public Builder addWriteResults(
        int index, WriteResult.Builder builderForValue) {
      copyOnWrite();
      instance.addWriteResults(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated WriteResult write_results = 1;</code>
     */
    public Builder addAllWriteResults(
        Iterable<? extends WriteResult> values) {
      copyOnWrite();
      instance.addAllWriteResults(values);
      return this;
    }
    /**
     * <code>repeated WriteResult write_results = 1;</code>
     */
    public Builder clearWriteResults() {
      copyOnWrite();
      instance.clearWriteResults();
      return this;
    }
    /**
     * <code>repeated WriteResult write_results = 1;</code>
     */
    public Builder removeWriteResults(int index) {
      copyOnWrite();
      instance.removeWriteResults(index);
      return this;
    }

    /**
     * <code>.google.protobuf.Timestamp commit_time = 2;</code>
     */
    @Override
    public boolean hasCommitTime() {
      return instance.hasCommitTime();
    }
    /**
     * <code>.google.protobuf.Timestamp commit_time = 2;</code>
     */
    @Override
    public Timestamp getCommitTime() {
      return instance.getCommitTime();
    }
    /**
     * <code>.google.protobuf.Timestamp commit_time = 2;</code>
     */
    public Builder setCommitTime(Timestamp value) {
      copyOnWrite();
      instance.setCommitTime(value);
      return this;
      }
    /**
     * <code>.google.protobuf.Timestamp commit_time = 2;</code>
     */
    public Builder setCommitTime(
        Timestamp.Builder builderForValue) {
      copyOnWrite();
      instance.setCommitTime(builderForValue.build());
      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp commit_time = 2;</code>
     */
    public Builder mergeCommitTime(Timestamp value) {
      copyOnWrite();
      instance.mergeCommitTime(value);
      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp commit_time = 2;</code>
     */
    public Builder clearCommitTime() {  copyOnWrite();
      instance.clearCommitTime();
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
        return new CommitResponse();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "writeResults_",
            WriteResult.class,
            "commitTime_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b" +
              "\u0002\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<CommitResponse> parser = PARSER;
        if (parser == null) {
          synchronized (CommitResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<CommitResponse>(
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

  private static final CommitResponse DEFAULT_INSTANCE;
  static {
    CommitResponse defaultInstance = new CommitResponse();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CommitResponse.class, defaultInstance);
  }

  public static CommitResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<CommitResponse> PARSER;

  public static Parser<CommitResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
