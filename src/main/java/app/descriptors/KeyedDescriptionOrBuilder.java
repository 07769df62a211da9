package app.descriptors;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only accessors for code, description, key and category; Category is nested in this
 * package's LabelDescriptor.
 */
public interface KeyedDescriptionOrBuilder extends MessageLiteOrBuilder {

    /**
     * @return The code.
     */
    int getCode();

    /**
     * @return The bytes for description.
     */
    ByteString
    getDescriptionBytes();
    /**
     * @return The description.
     */
    String getDescription();

    /**
     * @return The bytes for key.
     */
    ByteString
    getKeyBytes();
    /**
     * @return The key.
     */
    String getKey();

    /**
     * @return The category.
     */
    LabelDescriptor.Category getCategory();
}
