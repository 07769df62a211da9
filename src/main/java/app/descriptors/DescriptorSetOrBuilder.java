package app.descriptors;

import java.util.List;

/**
 * Read-only view of the title, names and fields; this interface declares no setters.
 */
public interface DescriptorSetOrBuilder extends

        com.google.protobuf.MessageLiteOrBuilder {

  /**
   * @return The title.
   */
  String getTitle();
  /**
   * @return The bytes for title.
   */
  com.google.protobuf.ByteString
  getTitleBytes();

  /**
   * @return A list containing the names.
   */
  List<String>
  getNamesList();
  /**
   * @return The count of names.
   */
  int getNamesCount();
  /**
   * @param index The index of the element to return.
   * @return The names at the given index.
   */
  String getNames(int index);
  /**
   * @param index The index of the value to return.
   * @return The bytes of the names at the given index.
   */
  com.google.protobuf.ByteString
  getNamesBytes(int index);

  List<Field>
  getFieldsList();

  /**
   * Valid indexes run from 0 to getFieldsCount() minus one.
   */
  Field getFields(int index);

  int getFieldsCount();
}
