package app.media2

/**
 * The live provider's extra data (sent with a live status) as player metadata. The player keeps one of it in its
 * metadata list: upsert replaces the entry of the same type.
 */
class LiveMetadata(private val data: Any) : Metadata2 {
    override fun getData(): Any = data

    override fun getType(): String = TYPE

    override fun toBytes(): ByteArray? = Metadata2.MetadataBytes.toBytes(this)

    companion object {
        const val TYPE = "LIVE_METADATA"
    }
}
