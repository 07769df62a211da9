/*
 * Read access to the bitmap bytes and integer padding, shared by the message and its builder.
 */
package app.bloom;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface BitmapPaddingOrBuilder
  extends MessageLiteOrBuilder
{
  public abstract ByteString getBitmap();
  
  public abstract int getPadding();
}
