/*
 * Wraps a string map so that values, and keys too when encrypted is true, are stored AES-encrypted
 * and Base64-encoded behind a "@@@" prefix, and are decrypted when read. The cipher name, key and
 * IV all come from AesCrypto's keyStrings, so each write and read uses the same settings.
 */
package app.media

import android.util.Base64
import app.playback.AesCrypto
import app.util.KeyValueMap
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class EncryptedStringMap(
        private val baseMap: KeyValueMap<String, String>,
        val encrypted: Boolean = true
) : KeyValueMap<String, String> {

    /** The Kotlin default-argument form, for Java callers: mask bit 2 takes the default (encrypted). */
    constructor(baseMap: KeyValueMap<String, String>, encrypted: Boolean, mask: Int, marker: Any?) :
        this(baseMap, if (mask and 2 != 0) true else encrypted)

    override fun putAll(map: KeyValueMap<String, String>) = KeyValueMap.KeyValueMapCopier.putAll(this, map)

    override fun getEntries(): List<Pair<String, String>> {
        // Values are decrypted even when encrypted is false; values without the prefix come back
        // unchanged.
        return baseMap.getEntries().map {
            (if (encrypted) it.first.decrypt() else it.first) to it.second.decrypt()
        }
    }

    override fun get(key: String): String? {
        // Lookups by encrypted key work because the IV is fixed, so the same key always encrypts
        // to the same stored string.
        return baseMap[if (encrypted) key.encrypt() else key]?.decrypt()
    }

    override fun set(key: String, value: String?) {
        // A null value is stored as null, not encrypted.
        baseMap[if (encrypted) key.encrypt() else key] = value?.encrypt()
    }

    override fun clear() {
        baseMap.clear()
    }

    companion object CryptoCompanion {
        fun String.decrypt(): String {
            // Strings without the prefix, and any that fail to decrypt, are returned as they are,
            // so a failed decrypt reads like plain text.
            if (!this.startsWith("@@@")) {
                return this
            }

            return runCatching {
                val cipher = Cipher.getInstance(AesCrypto.instance.keyStrings[0])
                val secretKey = SecretKeySpec(AesCrypto.instance.keyStrings[1].toByteArray(Charsets.UTF_8), "AES")
                val iv = AesCrypto.instance.keyStrings[2].toByteArray(Charsets.UTF_8)

                cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))

                val res = this.substring(3)
                val decoded = Base64.decode(res, Base64.DEFAULT)
                cipher.doFinal(decoded).toString(Charsets.UTF_8)
            }.getOrNull() ?: this
        }

        fun String.encrypt(): String {
            // If encryption fails, the plain string is stored without the prefix, and decrypt
            // later passes it through.
            return runCatching {
                val cipher = Cipher.getInstance(AesCrypto.instance.keyStrings[0])
                val secretKey = SecretKeySpec(AesCrypto.instance.keyStrings[1].toByteArray(Charsets.UTF_8), "AES")
                val iv = AesCrypto.instance.keyStrings[2].toByteArray(Charsets.UTF_8)

                cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
                val encrypted = cipher.doFinal(this.toByteArray(Charsets.UTF_8))
                "@@@${Base64.encodeToString(encrypted, Base64.DEFAULT)}"
            }.getOrNull() ?: this
        }
    }
}
