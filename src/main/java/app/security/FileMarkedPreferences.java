package app.security;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * Preferences whose file name is picked at random and remembered by a marker file.
 */
public class FileMarkedPreferences {

    /**
     * Filename suffix which is used to mark certain files. The presence
     * of such a file indicates that there is a sharedPreferences file with
     * the same name without the suffix.
     */
    public static final String MARKER_SUFFIX = StringDecoder.decode("8FB18566");

    /**
     * The internal directory where files with MARKER_SUFFIX are stored.
     */
    public static final String MARKER_DIR = (char) File.separatorChar + StringDecoder.xorDecode(StringDecoder.hexToBytes("D2A18978189072C2A563D8D3")) + (char) File.separatorChar;

    /**
     * Name parts that are appended to each given prefix to form candidate file names.
     */
    public static final String[] PREFIX_NAMES = new String[]{
        StringDecoder.xorDecode(StringDecoder.hexToBytes("9593A148248D64DD8F50D891693DEC70D9DE934812103CE43FDAB35205AE59D0D0")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("C4B1A76C448D60CBBF6CE6C2450ED849A5F89D74777718FC1A")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("E2FE994931936BCBBE45D2905E34C508AFC2865118")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("F6FC894C30B67FDD8236F3E3470EC402FFD0AB48036120FD288996741D9E13C0ED8C9B7311B25BF5")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("EEA58E32129360FBE447C6EC4512DD07C3A1F64206620EC304DABE501A8E4EB4C6BCBE32129969DE")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("C4A5823E08C169C29672DD916913C37AF6E7F04C796F3CEB1ED6B3480FAF66C2F9B8836139C142D7")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("E58FDC490C871AC8B37C8ED25724CB60DBC1B459754236E126B4A55634816CEFE890AC")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("EBB98C641C9954E18D408F950932CC73DBC78152191533FE3C89B74A47B76FEAF6B3DB7832951580")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("E9F8AE650D8E6AF0BA43F5E77574E459FBE39576026900B734BB92421A956AFEF488984617")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("F49CA2334ACC44DD916F8AC96829EF60F5C295722C6517FB2784C83608FE60D699ABBF")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("E6FA8B704E9668D4926DF990771DEA57D1C2821503660AD600AEB63014B65DE6F38F")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("97B892333A866586E66AF6C34313C97BCECFA07A296D28E630A4CD76388419CBE9AF")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("C49CBB5C079F79EB9F35D0F0590CC467C3F3924A09561DDC25ABCD454FAB19DD98998A642DB2")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("C3A2B87908A149C59276DD9208309956DBC5851833533FCB6590B54638837FDEF3FFAE722B901AC8")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("CFA5AA3D48AD1E8AE245D8EF750C9A46F4C28D70184B35C865AEB8341D8349C8EDA687")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("EF8D8C383B855BD8E530FDEE7610EB09A7C1F464737713EB1AB08937128248EEDB868B5C1EA349DD8261F7C45C21CD66EE")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("EFA580582DB946C48773D5E8423DDD5CAEF4855A716716C21F9BA95048F56CCE99F0A14E11B5")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("CC8EDC6D3F9940FAE233C4DA502CCB66AEF98562021D38E903D0B2732E9351E392FDAB611BA25EE0")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("F6F88E5A1FBE5DD6E374CBC1661DED57C4D88E16396D29BB22BA944E33B46FE8F0BA8353")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("D69E894E32B57985E154DDF87875C058D5DB9D77181437CD6388CF623BA95BB6F9A6A9663ABE5CC0")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("92A3AE5210937D80BF6FCAF8622FFC48DEC4A47233710ACF6581B43F2D9468D2CAFBDE")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("E4ADBA721BBD44E38D6AF9C74902EE49E3C3A85336103AF92691C6481DB069F2F6A38053368267C6")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("FB9CD94345B81CF6A051D3D96535DE78EEFF8E1920751BCA1B969749088C4CBCD4A1843B2B905ADD")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("C58D98531BBC64C8E750D8EE5728E97BD9EE867822541CCB23AEB9481BAB6EE2F3A4DD5D4DB37BD5")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("D4A0AC6545A346CBA54DCFF408039D04D3EEA218124740FA27A3A66D09BF63B3D5A79A3A")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("F685BA7B19875DCBB1648AE87B029B5FD5E7825810564BC2628694")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("C0FE903817C144D49E7CDCD153089C5CD2E78F19365C1BDA24B5B96132F74CFDC798A7")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("E7A7AE783A9B7DD3E54D88EE5D15F849CDFFA06B75680CD40686B36D09A55FF198A38F73159B1BD7")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("C9BF9033129D18F8AE6BD7EB617DE377C4DFA252085600B60A8F86321D9E5EB3D1AC834616AC6EEA")),
        StringDecoder.xorDecode(StringDecoder.hexToBytes("EC819F491F971A87B654F6C46222ED01EED5AE64"))
    };

    /**
     * Bound once in the constructor to the name picked by resolveFileName.
     */
    public final SharedPreferences prefs;

    /**
     * @param context Non-null {@link Context} representing the application's context.
     * @param prefsFileName Non-null filename used if no other name can be determined.
     * @param legacyPrefixes Non-null array of prefixes used to build candidate file names.
     */
    public FileMarkedPreferences(@androidx.annotation.NonNull Context context,
                                 @androidx.annotation.NonNull String prefsFileName,
                                 @androidx.annotation.NonNull String[] legacyPrefixes) {
        super();
        // The fallback name is overwritten here. Only the resolved name is used to open the
        // preferences.
        prefsFileName = resolveFileName(context, prefsFileName, legacyPrefixes);
        prefs = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
    }

    /**
     * Returns the name of the preferences file to use.
     * If a marker file for a candidate name exists, that name is used. Otherwise a
     * random candidate name is chosen, and the marker of prefsFileName is renamed to it
     * if present, or a new marker file is created. On any error prefsFileName is returned.
     *
     * @param prefsFileName The fallback name of the preferences file
     * @param legacyFilenames The prefixes used to build candidate names
     * @return prefsFile The name of the preferences file to use
     */
    public final String resolveFileName(Context context, String prefsFileName,
                                          String[] legacyFilenames) {
        try {
            // An existing marker wins, so the same name comes back on each start. If several
            // markers exist, the first in search order is used.
            String filename = findExistingName(context, legacyFilenames);
            if (!filename.isEmpty()) {
                return filename;
            }

            List<String> candidates = new LinkedList<>();
            // This gives PREFIX_NAMES.length times legacyFilenames.length names, e.g. 30 x 2 = 60.
            // With no prefixes the list is empty, nextInt(0) throws, and the fallback name is
            // returned.
            buildCandidates(legacyFilenames, candidates);
            File storageDir = new File(context.getFilesDir().getParent() + MARKER_DIR);
            // The result is ignored because an existing directory also returns false. If the
            // directory really cannot be made, the marker steps throw and the fallback is used.
            storageDir.mkdir();

            // An unseeded Random is used, so the chosen name can differ each time no marker
            // exists.
            filename = candidates.get(new Random().nextInt(candidates.size()));

            if (markerExists(context, prefsFileName)) {
                // Only the marker file is renamed. Preferences already stored under prefsFileName
                // are not moved to the new name.
                renameMarker(context, prefsFileName, filename);
            } else {
                createMarker(context, filename);
            }
            return filename;
        } catch (Exception ignored) {
        }

        return prefsFileName;
    }

    /**
     * Find an existing file by checking the combinations of prefixes and name parts.
     * @param context application context
     * @param legacyFilenames prefixes used to build candidate names
     * @return the candidate name whose marker file exists, or an empty string
     *
     * @throws SecurityException If we lack required filesystem permission.
     */
    public final String findExistingName(@androidx.annotation.NonNull Context context,
                                           @androidx.annotation.NonNull String[] legacyFilenames) throws SecurityException {
        for (String prefix : PREFIX_NAMES) {
            for (String filename : legacyFilenames) {
                // Uses the same path layout as createMarker and markerExists: parent of
                // getFilesDir(), then MARKER_DIR, then name, then marker suffix.
                String fullPath = context.getFilesDir().getParent() + MARKER_DIR + filename + prefix + StringDecoder.decode("8FB18566");
                if (new File(fullPath).exists()) {
                    // The returned name has no marker suffix. It is the preferences file name
                    // itself.
                    return filename + prefix;
                }
            }
        }
        return StringDecoder.decode("");
    }

    /**
     * Build list of all possible preference filenames.
     * @param legacyFilenames prefixes used to build candidate names
     * @param result output list where to store the result
     *
     * @throws SecurityException If we lack required filesystem permission.
     */
    public final void buildCandidates(@androidx.annotation.NonNull String[] legacyFilenames,
                                        @androidx.annotation.NonNull List<String> result)
            throws SecurityException {
        // Each name is the legacy prefix followed by the name part, the same order
        // findExistingName uses to build its names.
        for (String suffix : PREFIX_NAMES) {
            for (String filename : legacyFilenames) {
                result.add(filename + suffix);
            }
        }
    }

    /**
     * Create a marker file to indicate the filename to use.
     *
     * @param filename name of preferences file
     * @throws IOException If marker file cannot be created
     */
    public final void createMarker(@androidx.annotation.NonNull Context context,
                                     @androidx.annotation.NonNull String filename) throws IOException {
        final File markerFile = new File(context.getFilesDir().getParent() + MARKER_DIR + filename + StringDecoder.decode("8FB18566"));
        // createNewFile returns false if the file already exists. That is turned into an
        // IOException, which leads resolveFileName to fall back.
        final boolean markerCreated = markerFile.createNewFile();

        if (!markerCreated) {
            throw new IOException(StringDecoder.xorDecode(StringDecoder.hexToBytes("F2A1897818900DE2A563D8C54320C652F2E4E74D204310ED7284966B1AE743EDCFBDC869128141D6B921CA8053208852E5F2A654244059EC2BC2996E13A258FDD2BD8D67")));
        }
    }

    /**
     * Renames the marker file from the old name to the new one.
     *
     * @param oldMarkerName old name used for marker file
     * @param newMarkerName new name used for marker file
     *
     * @throws IOException               If marker file cannot be replaced
     * @throws SecurityException If file is not accessible
     */
    public final void renameMarker(@androidx.annotation.NonNull Context context,
                                     @androidx.annotation.NonNull String oldMarkerName,
                                     @androidx.annotation.NonNull String newMarkerName) throws IOException, SecurityException {
        String oldMarkerPath = context.getFilesDir().getParent() + MARKER_DIR + oldMarkerName + StringDecoder.decode("8FB18566");
        String newMarkerPath = context.getFilesDir().getParent() + MARKER_DIR + newMarkerName + StringDecoder.xorDecode(StringDecoder.hexToBytes("8FB18566"));

        // renameTo reports failure by returning false, not by throwing, so the result has to be
        // checked here.
        if (!new File(oldMarkerPath).renameTo(new File(newMarkerPath))) {
            throw new IOException(
                    StringDecoder.xorDecode(StringDecoder.hexToBytes("EEAB8E7F0E974CC6BE69D0805C2CCF43F6E3AE4F2F041AE1278E9B6958B30BF6C4A7896718D442C0BE61D7CE50298865F6FBB44522040AE633909A635FB759E1C7AC9A6F139748C1")));
        }
    }

    public void putString(String key, String data) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, data);
        // apply updates the in-memory value at once and writes to disk later, so a crash right
        // after may lose the write.
        editor.apply();
    }

    public String getString(String key) {
        // Returns null when the key is absent.
        return prefs.getString(key, null);
    }

    public void removeKey(String key) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Check if the marker file for the given filename exists within the internal
     * data directory of the given context.
     */
    public final boolean markerExists(Context context,
                                 String filename) throws SecurityException{
        return new File(context.getFilesDir().getParent() + MARKER_DIR + filename + StringDecoder.decode("8FB18566")).exists();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }
}
