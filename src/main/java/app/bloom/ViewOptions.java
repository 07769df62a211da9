/*
 * Declares read-only getters for five boolean view flags and six styling parts, on a protobuf lite
 * message or builder type.
 */
package app.bloom;

public interface ViewOptions extends
    com.google.protobuf.MessageLiteOrBuilder {

  boolean isVisible();

  boolean isEditable();

  boolean isLocked();

  boolean isExpanded();

  boolean isSelected();

  TextStyle getTextStyle();

  Layout2.Border getBorder();

  Fill getFill();

  Shadow getShadow();

  Filter getFilter();

  Alignment getAlignment();

}
