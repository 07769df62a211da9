/*
 * Lists three link kinds, with no further behavior or data.
 */
package shortform;

public enum ShortFormLinkType {
   SHOPPING,
   PLACE,
   EXTERNAL
}
