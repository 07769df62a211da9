/*
 * Builds a frame whose data is a text summary of id, description and value, and precomputes that
 * text's UTF-8 bytes for toBytes; toString leaves out a null description.
 */
package app.media2

class CommentFrame(id: String, val description: String?, val value: String) : BaseFrame(id) {
  private val text: Any = "$id: description=$description: value=$value"
  override fun getData(): Any = text

  private val bytes = (data as String)
      .toByteArray(Charsets.UTF_8)

  override fun toBytes(): ByteArray = bytes

  override fun toString(): String = "$id: $value ${if (description != null) ", description=$description" else ""}"
}
