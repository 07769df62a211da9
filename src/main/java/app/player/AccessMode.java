/*
 * Three access levels: READ_WRITE is readable and writable, READ is only readable, NONE is
 * neither.
 */
package app.player;

public enum AccessMode {

    NONE,
    READ_WRITE,
    READ;

    public final boolean isReadable() {
        return this == READ_WRITE
                        || this == READ;
    }

    public final boolean isWritable() {
        return this == READ_WRITE;
    }
}
