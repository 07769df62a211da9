package app.bloom;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

public final class DatabaseRecord
  extends GeneratedMessageLite<DatabaseRecord, DatabaseRecord.DatabaseRecordBuilder>
  implements DatabaseRecordOrBuilder
{
  public static final int DATABASE_FIELD_NUMBER = 1;
  private static final DatabaseRecord DEFAULT_INSTANCE;
  private static volatile Parser<DatabaseRecord> PARSER;
  public static final int TRANSACTION_FIELD_NUMBER = 2;
  private String database_;
  private ByteString transaction_;
  
  static
  {
    DatabaseRecord defaultInstance = new DatabaseRecord();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(DatabaseRecord.class, defaultInstance);
  }
  
  private DatabaseRecord()
  {
    database_ = "";
    transaction_ = ByteString.EMPTY;
  }
  
  private void clearDatabase()
  {
    database_ = getDefaultInstance().getDatabase();
  }
  
  private void clearTransaction()
  {
    transaction_ = getDefaultInstance().getTransaction();
  }
  
  public static DatabaseRecord fromByteBuffer(ByteBuffer buffer)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
  }
  
  public static DatabaseRecord fromByteBuffer(ByteBuffer buffer, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
  }
  
  public static DatabaseRecord fromByteString(ByteString bytes)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
  }
  
  public static DatabaseRecord fromByteString(ByteString bytes, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
  }
  
  public static DatabaseRecord fromBytes(byte[] data)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static DatabaseRecord fromBytes(byte[] data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
  }
  
  public static DatabaseRecord fromCodedStream(CodedInputStream input)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  
  public static DatabaseRecord fromCodedStream(CodedInputStream input, ExtensionRegistryLite registry)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
  }
  
  public static DatabaseRecord fromDelimitedStream(InputStream stream)
    throws IOException
  {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
  }
  
  public static DatabaseRecord fromDelimitedStream(InputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
  }
  
  public static DatabaseRecord fromStream(InputStream stream)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
  }
  
  public static DatabaseRecord fromStream(InputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
  }
  
  public static DatabaseRecord getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public static DatabaseRecordBuilder newBuilder()
  {
    return (DatabaseRecordBuilder)DEFAULT_INSTANCE.createBuilder();
  }
  
  public static DatabaseRecordBuilder newBuilder(DatabaseRecord prototype)
  {
    return (DatabaseRecordBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
  }
  
  public static Parser<DatabaseRecord> parser()
  {
    return DEFAULT_INSTANCE.getParserForType();
  }
  
  private void setDatabase(String database)
  {
    database.getClass();
    database_ = database;
  }
  
  private void setDatabaseBytes(ByteString bytes)
  {
    AbstractMessageLite.checkByteStringIsUtf8(bytes);
    database_ = bytes.toStringUtf8();
  }
  
  private void setTransaction(ByteString transaction)
  {
    transaction.getClass();
    transaction_ = transaction;
  }
  
  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
  {
    switch (method)
    {
    case NEW_MUTABLE_INSTANCE: 
      return new DatabaseRecord();
    case NEW_BUILDER: 
      return new DatabaseRecordBuilder();
    case BUILD_MESSAGE_INFO: 
    {
      Object[] fieldNames = { "database_", "transaction_" };
      // Schema of the two fields for the lite runtime
      return newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\n", fieldNames);
    }
    case GET_DEFAULT_INSTANCE: 
      return DEFAULT_INSTANCE;
    case GET_PARSER: 
    {
      Parser<DatabaseRecord> parser = PARSER;
      if (parser == null) {
        synchronized (DatabaseRecord.class)
        {
          parser = PARSER;
          if (parser == null)
          {
            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<DatabaseRecord>(DEFAULT_INSTANCE);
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
  public String getDatabase()
  {
    return database_;
  }
  
  @Override
  public ByteString getDatabaseBytes()
  {
    return ByteString.copyFromUtf8(database_);
  }
  
  @Override
  public ByteString getTransaction()
  {
    return transaction_;
  }
  
  public static final class DatabaseRecordBuilder
    extends GeneratedMessageLite.Builder<DatabaseRecord, DatabaseRecordBuilder>
    implements DatabaseRecordOrBuilder
  {
    private DatabaseRecordBuilder()
    {
      super(DEFAULT_INSTANCE);
    }
    
    public DatabaseRecordBuilder clearDatabase()
    {
      copyOnWrite();
      ((DatabaseRecord)instance).clearDatabase();
      return this;
    }
    
    public DatabaseRecordBuilder clearTransaction()
    {
      copyOnWrite();
      ((DatabaseRecord)instance).clearTransaction();
      return this;
    }
    
    @Override
    public String getDatabase()
    {
      return instance.getDatabase();
    }
    
    @Override
    public ByteString getDatabaseBytes()
    {
      return instance.getDatabaseBytes();
    }
    
    @Override
    public ByteString getTransaction()
    {
      return instance.getTransaction();
    }
    
    public DatabaseRecordBuilder setDatabase(String database)
    {
      copyOnWrite();
      ((DatabaseRecord)instance).setDatabase(database);
      return this;
    }
    
    public DatabaseRecordBuilder setDatabaseBytes(ByteString bytes)
    {
      copyOnWrite();
      ((DatabaseRecord)instance).setDatabaseBytes(bytes);
      return this;
    }
    
    public DatabaseRecordBuilder setTransaction(ByteString transaction)
    {
      copyOnWrite();
      ((DatabaseRecord)instance).setTransaction(transaction);
      return this;
    }
  }
}
