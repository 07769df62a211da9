/*
 * Preferences store that replaces each key with a Base64 digest of the key before writing. Reads
 * look up the hashed key first and fall back to the plain key, so entries written under plain keys
 * stay readable. The constructor passes a fixed preferences name and entry list to
 * FileMarkedPreferences, then deletes a legacy file and removes one hashed key. contains is
 * defined through getString, so it is true only when getString returns non-null.
 */
package app.security;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import androidx.annotation.NonNull;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

/**
 * Storage that hashes keys before storing them; lookups fall back to the plain key.
 */
public class HashedStorage extends FileMarkedPreferences {

    public static final String PREFS_NAME = Decoder.decode("E081AA6214A374FEA44CFBF27524EA09E7D0854737743DCD67AABE3208EC5BD2D8BA905F38BB4583B474869D");
    public static final String LEGACY_FILE_NAME = Decoder.decodeParsed(Decoder.parseHex("F5A88479189772E187"));
    public static final String[] STORE_ENTRIES = {
            Decoder.decodeParsed(Decoder.parseHex("C2A6853B")),
            Decoder.decodeParsed(Decoder.parseHex("E2A6853B")),
            Decoder.decodeParsed(Decoder.parseHex("C286853B")),
            Decoder.decodeParsed(Decoder.parseHex("E286853B")),
            Decoder.decodeParsed(Decoder.parseHex("C2A6A53B")),
            Decoder.decodeParsed(Decoder.parseHex("E2A6A53B")),
            Decoder.decodeParsed(Decoder.parseHex("C286A53B")),
            Decoder.decodeParsed(Decoder.parseHex("E286A53B")),
            Decoder.decodeParsed(Decoder.parseHex("E286A53B")),
            Decoder.decodeParsed(Decoder.parseHex("C2A68538")),
            Decoder.decodeParsed(Decoder.parseHex("E2A68538")),
            Decoder.decodeParsed(Decoder.parseHex("C2868538")),
            Decoder.decodeParsed(Decoder.parseHex("E2868538")),
            Decoder.decodeParsed(Decoder.parseHex("C2A6A538")),
            Decoder.decodeParsed(Decoder.parseHex("E2A6A538")),
            Decoder.decodeParsed(Decoder.parseHex("C286A538")),
            Decoder.decodeParsed(Decoder.parseHex("E286A538")),
            Decoder.decodeParsed(Decoder.parseHex("E286A538")),
            Decoder.decodeParsed(Decoder.parseHex("C2A68539")),
            Decoder.decodeParsed(Decoder.parseHex("E2A68539")),
            Decoder.decodeParsed(Decoder.parseHex("C2868539")),
            Decoder.decodeParsed(Decoder.parseHex("E2868539")),
            Decoder.decodeParsed(Decoder.parseHex("C2A6A539")),
            Decoder.decodeParsed(Decoder.parseHex("E2A6A539")),
            Decoder.decodeParsed(Decoder.parseHex("C286A539")),
            Decoder.decodeParsed(Decoder.parseHex("E286A539")),
            Decoder.decodeParsed(Decoder.parseHex("E286A539")),
            Decoder.decodeParsed(Decoder.parseHex("C2A6853E")),
            Decoder.decodeParsed(Decoder.parseHex("E2A6853E")),
            Decoder.decodeParsed(Decoder.parseHex("C286853E")),
            Decoder.decodeParsed(Decoder.parseHex("E286853E")),
            Decoder.decodeParsed(Decoder.parseHex("C2A6A53E")),
            Decoder.decodeParsed(Decoder.parseHex("E2A6A53E")),
            Decoder.decodeParsed(Decoder.parseHex("C286A53E")),
            Decoder.decodeParsed(Decoder.parseHex("E286A53E")),
            Decoder.decodeParsed(Decoder.parseHex("E286A53E"))
    };

    /**
     * super must run first so the underlying preferences exist before removeKey is called.
     */
    public HashedStorage(Context context) {
        super(context, PREFS_NAME, STORE_ENTRIES);
        removeLegacyFile(context);
        removeKey(hashKey(Decoder.decode("E9A89B62189072DFBE61CCC14520CC")));
    }

    /**
     * Digests the key's UTF-8 bytes and encodes them as Base64 with NO_WRAP. If hashing throws,
     * the plain key comes back instead, and putString and getString then both use that same plain
     * key.
     */
    public static String hashKey(@NonNull String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance(Decoder.decode("F281A9274FC11B"));
            byte[] hashBytes = digest.digest(key.getBytes(kotlin.text.Charsets.UTF_8));
            return Base64.encodeToString(hashBytes, Base64.NO_WRAP);
        } catch (Exception ignored) {
            // Fallback to plain key if hashing fails
            return key;
        }
    }

    /**
     * A hashed entry takes priority. A plain-key entry is returned only when no hashed one exists.
     */
    @Override
    public String getString(String key) {
        String hashedKey = hashKey(key);
        if (prefs.contains(hashedKey)) {
            return super.getString(hashedKey);
        } else {
            return super.getString(key);
        }
    }

    /**
     * Builds the path from the parent of the files directory, MARKER_DIR and two decoded parts. On
     * API 26 and later Files.delete throws when deletion fails; earlier versions check
     * File.delete's result. Every exception is caught here, so construction never fails because of
     * this file.
     */
    public final void removeLegacyFile(Context context) {
        try {
            String path = context.getFilesDir().getParent() +
                    MARKER_DIR +
                    Decoder.decode("F5A88479189772E187") +
                    Decoder.decode("8FB18566");
            File oldFile = new File(path);
            if (oldFile.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Files.delete(oldFile.toPath());
                } else if (!oldFile.delete()) {
                    new CheckException(CheckException.ERROR_CODE_7774, Decoder.decode("E2A69D66199A0AC6F762DBCC5431CD11F8FBA30031561CE837909A691CA20BE2C8A58D"));
                }
            }
        } catch (Exception e) {
            new CheckException(CheckException.ERROR_CODE_7774, Decoder.decode("E4B18B6F0D8044DDB926DAD5432CC656B7F8AB4461540BEB34878D6211A44EF781BB8D6712824CDEF9"), e);
        }
    }

    /**
     * Always writes under the hashed key. An older plain-key entry for the same name stays in
     * place, but getString then prefers the hashed one.
     */
    @Override
    public void putString(String key, String value) {
        super.putString(hashKey(key), value);
    }

    /**
     * Because this goes through getString, it also finds entries stored under plain keys.
     */
    @Override
    public boolean contains(String key) {
        return getString(key) != null;
    }
}
