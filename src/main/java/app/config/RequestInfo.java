/*
 * Reads a message's header and body, each with a presence check.
 */
package app.config;

public interface RequestInfo extends com.google.protobuf.MessageLiteOrBuilder {

	RequestHeader getHeader();

	boolean hasHeader();

	boolean hasBody();

	DebugChecker getBody();

}
