package app.bloom;

import protobuf.ByteString;
import protobuf.MessageLiteOrBuilder;

/**
 * Both BitmapPadding and its builder implement this, so either can be read.
 */
public abstract interface BitmapPaddingOrBuilder
  extends MessageLiteOrBuilder
{
  public abstract ByteString getBitmap();
  
  public abstract int getPadding();
}
