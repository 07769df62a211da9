package app.bloom;

/** Read side of {@link BloomFilter} (its OrBuilder), as the message and its builder implement it. */
public interface GroupUtil extends com.google.protobuf.MessageLiteOrBuilder {
    BitmapPadding getBits();

    int getHashCount();

    boolean hasBits();
}
