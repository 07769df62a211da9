package pp

/** A highlight as one row of the replay's highlight index shows it: selected or not, with its image or without. */
data class HighlightInfo(
    val item: HighlightItem,
    val isSelected: Boolean,
    val hasImage: Boolean,
)
