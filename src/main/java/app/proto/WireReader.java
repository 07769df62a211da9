/*
 * Contract for reading protobuf wire-format data one field at a time. The single-value methods
 * return the value of the current field. The list methods take a list from the caller to receive
 * repeated values. The message, group and map methods read nested data using a codec and an
 * extension table. Which method is correct depends on the field's declared type, because each type
 * has its own encoding on the wire.
 */
package app.proto;

import java.io.IOException;
import java.util.List;
import java.util.Map;

interface WireReader {
    boolean isAtEnd() throws IOException;

    double readDouble() throws IOException;

    void readBoolList(List<Boolean> list) throws IOException;

    boolean readBool() throws IOException;

    void readBytesList(List<ByteSequence> list) throws IOException;

    ByteSequence readBytes() throws IOException;

    void readDoubleList(List<Double> list) throws IOException;

    void readEnumList(List<Integer> list) throws IOException;

    int readEnum() throws IOException;

    void readFixed32List(List<Integer> list) throws IOException;

    /**
     * In the wire format, fixed32 takes four little-endian bytes, while int32 and uint32 are
     * varints.
     */
    int readFixed32() throws IOException;

    void readFixed64List(List<Long> list) throws IOException;

    long readFixed64() throws IOException;

    void readFloatList(List<Float> list) throws IOException;

    float readFloat() throws IOException;

    <T> void readGroupField(T t, MessageCodec<T> schema, ExtensionTable extensions) throws IOException;

    @Deprecated
    <T> void readGroupList(List<T> list, MessageCodec<T> schema, ExtensionTable extensions) throws IOException;

    void readInt32List(List<Integer> list) throws IOException;

    int readInt32() throws IOException;

    void readInt64List(List<Long> list) throws IOException;

    long readInt64() throws IOException;

    /**
     * Gives the tag of the field most recently read, which holds both the field number and the
     * wire type.
     */
    int getLastTag();

    <K, V> void readMapField(Map<K, V> map, MapEntryMetadata<K, V> metadata, ExtensionTable extensions) throws IOException;

    <T> void readMessageField(T t, MessageCodec<T> schema, ExtensionTable extensions) throws IOException;

    <T> void readMessageList(List<T> list, MessageCodec<T> schema, ExtensionTable extensions) throws IOException;

    void readSFixed32List(List<Integer> list) throws IOException;

    int readSFixed32Value() throws IOException;

    void readSFixed64List(List<Long> list) throws IOException;

    long readSFixed64() throws IOException;

    void readSInt32List(List<Integer> list) throws IOException;

    /**
     * sint32 uses ZigZag varints, so small negative numbers stay short: -1 is encoded as 1, 1 as 2
     * and -2 as 3.
     */
    int readSInt32Value() throws IOException;

    void readSInt64List(List<Long> list) throws IOException;

    long readSInt64() throws IOException;

    String readString() throws IOException;

    void readStringList(List<String> list) throws IOException;

    void readStringRequireUtf8List(List<String> list) throws IOException;

    /**
     * Unlike readString, this variant is meant for fields whose bytes must be valid UTF-8.
     */
    String readStringRequireUtf8() throws IOException;

    int readTagLength() throws IOException;

    void readUInt32List(List<Integer> list) throws IOException;

    int readUInt32() throws IOException;

    void readUInt64List(List<Long> list) throws IOException;

    long readUInt64() throws IOException;
}
