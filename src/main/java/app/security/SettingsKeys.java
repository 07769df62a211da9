package app.security;

/**
 * The flags the checks keep in BitFlags (two bytes, InstallIdStore): each flag its own bit of
 * the first byte. Key and SettingKey are the names some checks use for the same flags.
 */
public final class SettingsKeys {
    private SettingsKeys() {
    }

    public enum Key2 {
        SWITCH_STATE(0, 0),
        FLAG_KEY(0, 1),
        PRIMARY_FLAG(0, 2),
        SECONDARY_FLAG(0, 3),
        RESULT_INCOMPLETE(0, 4),
        CHECK_FLAG(0, 5),
        TOGGLE_ENABLED(0, 6),
        TOGGLE_STATE(0, 7);

        public final int byteIndex;
        public final int bitPosition;

        Key2(int byteIndex, int bitPosition) {
            this.byteIndex = byteIndex;
            this.bitPosition = bitPosition;
        }
    }

    public static final class Key {
        public static final Key2 CHECK_FLAG = Key2.CHECK_FLAG;

        private Key() {
        }
    }

    public static final class SettingKey {
        public static final Key2 TOGGLE_ENABLED = Key2.TOGGLE_ENABLED;
        public static final Key2 TOGGLE_STATE = Key2.TOGGLE_STATE;

        private SettingKey() {
        }
    }
}
