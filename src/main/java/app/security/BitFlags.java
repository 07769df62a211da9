package app.security;

import java.nio.ByteBuffer;

public class BitFlags {
    public final byte[] bytes;
    public final InstallIdStore installIdStore;

    public BitFlags(InstallIdStore installIdStore) {
        this.installIdStore = installIdStore;
        // The array is loaded once. Every later bit change is written back whole.
        this.bytes = installIdStore.loadKey();
    }

    /**
     * Persists after each single change. byteIndex must be inside the array, and bitPosition is 0
     * to 7. Example: bit 3 uses mask 0x08.
     */
    public final void updateBit(int byteIndex, int bitPosition, boolean value) {
        if (value) {
            setBit(byteIndex, bitPosition);
        } else {
            clearBit(byteIndex, bitPosition);
        }
        persist();
    }

    /**
     * Method for receiving read only ByteBuffer object for bitlist data.
     *
     * @return read only ByteBuffer object
     */
    public ByteBuffer asBuffer() {
        // The view shares the array, so later updates show through it.
        return ByteBuffer.wrap(bytes).asReadOnlyBuffer();
    }

    public final void setBit(int byteIndex, int bitPosition) {
        bytes[byteIndex] |= (byte) (1 << bitPosition);
    }

    public final void clearBit(int byteIndex, int bitPosition) {
        bytes[byteIndex] &= (byte) ~(1 << bitPosition);
    }

    public void setFlag(SettingsKeys.Key2 k, boolean val) {
        updateBit(k.byteIndex, k.bitPosition, val);
    }

    public final void persist() {
        installIdStore.storeKey(bytes);
    }
}
