package app.descriptors;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by RequestMatchRule and its Builder, so callers can read fields from either without
 * building. Unset fields read as empty strings, which the message constructor assigns.
 */
public interface RequestMatchRuleOrBuilder extends MessageLiteOrBuilder {

    /**
     * <code>string url_query_parameter = 3;</code>
     * @return The urlQueryParameter.
     */
    String getUrlQueryParameter();
    /**
     * <code>string url_query_parameter = 3;</code>
     * @return The bytes for urlQueryParameter.
     */
    ByteString
          getUrlQueryParameterBytes();

    /**
     * <code>string http_header = 2;</code>
     * @return The httpHeader.
     */
    String getHttpHeader();
    /**
     * <code>string http_header = 2;</code>
     * @return The bytes for httpHeader.
     */
    ByteString
          getHttpHeaderBytes();

    /**
     * <code>string name = 1;</code>
     * @return The name.
     */
    String getName();
    /**
     * <code>string name = 1;</code>
     * @return The bytes for name.
     */
    ByteString
          getNameBytes();
}
