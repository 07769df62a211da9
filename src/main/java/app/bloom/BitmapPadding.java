package app.bloom;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

public final class BitmapPadding
  extends GeneratedMessageLite<BitmapPadding, BitmapPadding.BitmapPaddingBuilder>
  implements BitmapPaddingOrBuilder
{
  private static final BitmapPadding DEFAULT_INSTANCE;
  public static final int BITMAP_FIELD_NUMBER = 1;
  public static final int PADDING_FIELD_NUMBER = 2;
  private static volatile Parser<BitmapPadding> PARSER;
  private ByteString bitmap_;
  private int padding_;
  
  static
  {
    BitmapPadding defaultInstance = new BitmapPadding();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(BitmapPadding.class, defaultInstance);
  }
  
  private BitmapPadding()
  {
    bitmap_ = ByteString.EMPTY;
  }
  
  private void clearBitmap()
  {
    bitmap_ = getDefaultInstance().getBitmap();
  }
  
  private void clearPadding()
  {
    padding_ = 0;
  }
  
  public static BitmapPadding fromByteBuffer(ByteBuffer buffer)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
  }
  
  public static BitmapPadding fromByteBuffer(ByteBuffer buffer, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
  }
  
  public static BitmapPadding fromByteString(ByteString bytes)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
  }
  
  public static BitmapPadding fromByteString(ByteString bytes, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
  }
  
  public static BitmapPadding fromBytes(byte[] data)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static BitmapPadding fromBytes(byte[] data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
  }
  
  public static BitmapPadding fromCodedStream(CodedInputStream input)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  
  public static BitmapPadding fromCodedStream(CodedInputStream input, ExtensionRegistryLite registry)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
  }
  
  public static BitmapPadding fromDelimitedStream(InputStream stream)
    throws IOException
  {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
  }
  
  public static BitmapPadding fromDelimitedStream(InputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
  }
  
  public static BitmapPadding fromStream(InputStream stream)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
  }
  
  public static BitmapPadding fromStream(InputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
  }
  
  public static BitmapPadding getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public static BitmapPaddingBuilder newBuilder()
  {
    return (BitmapPaddingBuilder)DEFAULT_INSTANCE.createBuilder();
  }
  
  public static BitmapPaddingBuilder newBuilder(BitmapPadding prototype)
  {
    return (BitmapPaddingBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
  }
  
  public static Parser<BitmapPadding> parser()
  {
    return DEFAULT_INSTANCE.getParserForType();
  }
  
  private void setBitmap(ByteString bitmap)
  {
    bitmap.getClass();
    bitmap_ = bitmap;
  }
  
  private void setPadding(int padding)
  {
    padding_ = padding;
  }
  
  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
  {
    switch (method)
    {
    case NEW_MUTABLE_INSTANCE: 
      return new BitmapPadding();
    case NEW_BUILDER: 
      return new BitmapPaddingBuilder();
    case BUILD_MESSAGE_INFO: 
    {
      Object[] fieldNames = { "bitmap_", "padding_" };
      // Schema of the two fields for the lite runtime
      return newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\n\u0002\u0004", fieldNames);
    }
    case GET_DEFAULT_INSTANCE: 
      return DEFAULT_INSTANCE;
    case GET_PARSER: 
    {
      Parser<BitmapPadding> parser = PARSER;
      if (parser == null) {
        synchronized (BitmapPadding.class)
        {
          parser = PARSER;
          if (parser == null)
          {
            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<BitmapPadding>(DEFAULT_INSTANCE);
            PARSER = parser;
          }
        }
      }
      return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: 
      return (byte)1;
    case SET_MEMOIZED_IS_INITIALIZED: 
      return null;
    default: 
      throw new UnsupportedOperationException();
    }
  }
  
  @Override
  public ByteString getBitmap()
  {
    return bitmap_;
  }
  
  @Override
  public int getPadding()
  {
    return padding_;
  }
  
  public static final class BitmapPaddingBuilder
    extends GeneratedMessageLite.Builder<BitmapPadding, BitmapPaddingBuilder>
    implements BitmapPaddingOrBuilder
  {
    private BitmapPaddingBuilder()
    {
      super(DEFAULT_INSTANCE);
    }
    
    public BitmapPaddingBuilder clearBitmap()
    {
      copyOnWrite();
      ((BitmapPadding)instance).clearBitmap();
      return this;
    }
    
    public BitmapPaddingBuilder clearPadding()
    {
      copyOnWrite();
      ((BitmapPadding)instance).clearPadding();
      return this;
    }
    
    @Override
    public ByteString getBitmap()
    {
      return instance.getBitmap();
    }
    
    @Override
    public int getPadding()
    {
      return instance.getPadding();
    }
    
    public BitmapPaddingBuilder setBitmap(ByteString bitmap)
    {
      copyOnWrite();
      ((BitmapPadding)instance).setBitmap(bitmap);
      return this;
    }
    
    public BitmapPaddingBuilder setPadding(int padding)
    {
      copyOnWrite();
      ((BitmapPadding)instance).setPadding(padding);
      return this;
    }
  }
}
