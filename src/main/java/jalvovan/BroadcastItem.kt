package jalvovan

/** The kinds of teaser a short clip's answer carries (JalvoVanInfo.getTeaserInfo). */
enum class BroadcastItem { MAINTENANCE, LAYER }
