/*
 * Maps language tags in ISO 639-1, ISO 639-3 or locale form to LanguageCodes entries and converts
 * between two- and three-letter codes. Lookups go first to a fixed table keyed by three-letter
 * codes. Misses fall back to the JVM's installed locales or to a Locale built from the raw tag.
 * Every table is lazy, so no locale scan runs until a conversion needs it.
 */
package app.util

import java.util.Locale

/** Manages conversion between different ISO language code representations and locale information. */
class LanguageCodes(
    val locale: Locale,
    val displayName: String = locale.getDisplayName(locale).capitalize(locale),
    val variantName: String? = null,
) {

    companion object {
        val THAILAND = Locale("th", "TH")
        val HONG_KONG = Locale("zh", "HK")
        val SINGAPORE = Locale("zh", "SG")
        val SPAIN = Locale("es", "ES")
        val INDONESIA = Locale("in", "ID")
        val MALAYSIA = Locale("ms", "MY")
        val VIETNAM = Locale("vi", "VN")
        val PORTUGAL = Locale("pt", "PT")
        val BRAZIL = Locale("pt", "BR")
        val TURKEY = Locale("tr", "TR")
        val RUSSIA = Locale("ru", "RU")

        /**
         * A two-letter tag is matched by locale, a three-letter tag by table key; if that misses,
         * any non-null tag is parsed as a locale string, so a non-null tag can still yield an
         * entry outside the table; a null tag returns null.
         */
        @JvmStatic
        fun forTag(tag: String?, subTag: String? = null): LanguageCodes? =
            (when (tag?.length) {
                2 -> findTwoLetterLanguage(tag!!, subTag)?.second
                3 -> findThreeLetterLanguage(tag!!)
                else -> null
            } ?: tag?.let { parseUnknownTag(it) })

        /**
         * Several keys share one locale ("zcn"/"zho", "fre"/"fra"), and mapOf keeps insertion
         * order, so reverse searches return the first listed key, e.g. Locale.CHINA gives "zcn".
         */
        private val languageTable: Map<String, LanguageCodes> by lazy {
            mapOf(
                "eng" to LanguageCodes(Locale.US, "English"),
                "tha" to LanguageCodes(THAILAND, "ไทย"),
                "twn" to LanguageCodes(Locale.TAIWAN, "中文", "繁體"),
                "kor" to LanguageCodes(Locale.KOREA, "한국어"),
                "zhk" to LanguageCodes(HONG_KONG, "中文", "香港"),
                "zcn" to LanguageCodes(Locale.CHINA, "中文", "简体"),
                "zho" to LanguageCodes(Locale.CHINA, "中文", "简体"),
                "jpn" to LanguageCodes(Locale.JAPAN, "日本語"),
                "spa" to LanguageCodes(SPAIN, "Español", "España"),
                "ind" to LanguageCodes(INDONESIA, "Indonesia"),
                "mys" to LanguageCodes(MALAYSIA, "Malaysia"),
                "vie" to LanguageCodes(VIETNAM, "Tiếng Việt"),
                "por" to LanguageCodes(PORTUGAL, "Português"),
                "bra" to LanguageCodes(BRAZIL, "Português", "Brasil"),
                "tur" to LanguageCodes(TURKEY, "Türkçe"),
                "ita" to LanguageCodes(Locale.ITALY, "Italiano"),
                "deu" to LanguageCodes(Locale.GERMANY, "Deutsch"),
                "rus" to LanguageCodes(RUSSIA, "Русский"),
                "fre" to LanguageCodes(Locale.FRANCE, "Français"),
                "fra" to LanguageCodes(Locale.FRANCE, "Français")
            )
        }

        /** ISO 639-3 to ISO 639-1 language codes */
        private val availableLanguages: Map<String, String> by lazy {
            // isO3Language can throw for locales with no three-letter code, so such locales, and
            // those whose key comes out null, are dropped; if two locales share a key, toMap keeps
            // the last.
            Locale.getAvailableLocales()
                .asSequence()
                .mapNotNull {
                    val key =
                        runCatching { it.isO3Language }
                            .getOrNull()
                            ?.lowerUs()
                            ?.takeIfNotEmpty()
                    key?.let { nonNullKey ->
                        nonNullKey to it.language
                    }
                }
                .toMap()
        }

        /**
         * Keys are whole hyphenated tags, so only that exact spelling hits an alias.
         */
        private val legacyAliases: Map<String, String> by lazy {
            mapOf(
                "ms-ind" to "in",
                "no-nob" to "nb",
                "no-nno" to "nn",
                "ak-twi" to "tw",
                "hbs-bos" to "bs",
                "hbs-hrv" to "hr",
                "hbs-srp" to "sr"
            )
        }

        private fun findTwoLetterLanguage(
            language: String,
            variant: String?
        ): Pair<String, LanguageCodes>? {
            if (language.isBlank()) {
                return null
            }
            // The variant becomes the country, so "pt" with "BR" yields pt_BR.
            val length1 = createLocale(language, variant)
            // An exact locale match wins, or with no variant, the first entry of that language:
            // "zh" alone matches nothing exactly, then finds "twn" (zh_TW) before "zhk" and "zcn".
            return languageTable.asSequence().find {
                it.value.locale == length1 ||
                        (variant == null &&
                                it.value.locale.language == language)
            }?.let { Pair(it.key, it.value) }
        }

        private fun findThreeLetterLanguage(language: String): LanguageCodes? {
            if (language.isBlank()) {
                return null
            }
            val key = language.lowercase(Locale.US)
            return languageTable[key]
        }

        private fun parseUnknownTag(tag: String): LanguageCodes? {
            // A separator at position 0 gives no usable language, so such tags go to the
            // single-argument branch.
            val isLocale = tag.indexOfFirst { it == '_' || it == '-' }
            // Any exception thrown while building the Locale or entry becomes null.
            return runCatching {
                if (isLocale > 0) {
                    // "ms-ind" maps to "in" and resolves to the "ind" entry; an alias with no
                    // table match, or any other tag, is split at the first separator, so "en-GB"
                    // becomes Locale("en", "GB").
                    legacyAliases[tag]?.let { findTwoLetterLanguage(it, null) }?.second
                        ?: LanguageCodes(Locale(tag.substring(0, isLocale), tag.substring(isLocale + 1)))
                } else {
                    LanguageCodes(Locale(tag))
                }
            }.getOrNull()
        }

        @JvmStatic
        fun toIso3Language(iso2Language: String, variant: String? = null): String =
            when (iso2Language.length) {
                // Prefers the table key, then any installed three-letter code whose two-letter
                // language matches, and otherwise returns the input unchanged.
                2 -> findTwoLetterLanguage(iso2Language, variant)?.first
                    ?: availableLanguages.asSequence()
                        .find { (_, value) -> value == iso2Language }?.key
                    ?: iso2Language

                else -> iso2Language
            }

        @JvmStatic
        fun toIso2Language(iso3Language: String): String =
            when (iso3Language.length) {
                // The table lookup lowercases the code but availableLanguages is queried as given,
                // so mixed-case codes can only hit the table.
                3 -> findThreeLetterLanguage(iso3Language)?.locale?.language
                    ?: availableLanguages[iso3Language]
                    ?: iso3Language

                else -> iso3Language
            }

        @JvmStatic
        fun normalizeLanguage(language: String): String =
            if (language.length == 3) toIso2Language(language) else language

        /**
         * A blank variant counts as none, giving a language-only Locale.
         */
        fun createLocale(language: String, variant: String? = null): Locale =
            if (variant == null || variant.isBlank()) Locale(language) else Locale(
                language,
                variant
            )
    }
}
