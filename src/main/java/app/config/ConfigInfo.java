/*
 * Read-only accessors for a protobuf message's count and three text fields, each text also
 * readable as bytes.
 */
package app.config;

@Deprecated
public interface ConfigInfo extends com.google.protobuf.MessageLiteOrBuilder {

	int getCount();
	String getTitle();
	com.google.protobuf.ByteString getTitleBytes();
	String getDescription();
	boolean hasDescription();
	com.google.protobuf.ByteString getDescriptionBytes();
	com.google.protobuf.ByteString getLabelBytes();
	String getLabel();

}
