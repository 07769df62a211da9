package app.descriptors;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only accessors for title and summary, each offered as a String and as bytes.
 */
public interface MatchSpecOrBuilder extends MessageLiteOrBuilder {

    /**
     * @return The title.
     */
    String getTitle();
    /**
     * @return The bytes for title.
     */
    ByteString
            getTitleBytes();

    /**
     * @return The summary.
     */
    String getSummary();
    /**
     * @return The bytes for summary.
     */
    ByteString
            getSummaryBytes();
}
