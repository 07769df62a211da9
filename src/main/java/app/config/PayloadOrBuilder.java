/*
 * Shared read contract for Payload and its Builder; it adds no fields.
 */
package app.config;

public interface PayloadOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {
}
