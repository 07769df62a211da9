package app.bloom;

import java.util.List;

import com.google.protobuf.Timestamp;

/**
 * getCommitTime returns the default Timestamp when unset, never null; call hasCommitTime to tell
 * an absent time from a zero one.
 */
public interface CommitResponseOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>repeated WriteResult write_results = 1;</code>
   */
  List<WriteResult> 
      getWriteResultsList();
  /**
   * <code>repeated WriteResult write_results = 1;</code>
   */
  WriteResult getWriteResults(int index);
  /**
   * <code>repeated WriteResult write_results = 1;</code>
   */
  int getWriteResultsCount();

  /**
   * <code>.google.protobuf.Timestamp commit_time = 2;</code>
   */
  boolean hasCommitTime();
  /**
   * <code>.google.protobuf.Timestamp commit_time = 2;</code>
   */
  Timestamp getCommitTime();
}
