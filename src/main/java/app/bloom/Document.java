package app.bloom;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Protobuf message {@code Document}, as its callers use it (BatchResultOrBuilder, GetDocumentRequestOrBuilder,
 * DocumentReadOrBuilder hold it whole; DocumentOrBuilder names its nested Entry): no file reads a field of it or
 * gives its field numbers, so it declares none. The fields it is sent stay in its unknown fields and are written
 * back as they came. Entry is the same kind of message.
 */
public final class Document extends
    GeneratedMessageLite<Document, Document.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private Document() {
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(Document prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<Document, Builder> implements
      com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new Document();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        Parser<Document> parser = PARSER;
        if (parser == null) {
          synchronized (Document.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<Document>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
    }
    throw new UnsupportedOperationException();
  }

  private static final Document DEFAULT_INSTANCE;

  static {
    Document defaultInstance = new Document();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(Document.class, defaultInstance);
  }

  public static Document getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Document> PARSER;

  public static Parser<Document> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /** A message of the document's entries (DocumentOrBuilder.getEntriesList). */
  public static final class Entry extends
      GeneratedMessageLite<Entry, Entry.Builder> implements
      com.google.protobuf.MessageLiteOrBuilder {
    private Entry() {
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Entry prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<Entry, Builder> implements
        com.google.protobuf.MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Entry();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO:
          return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser<Entry> parser = PARSER;
          if (parser == null) {
            synchronized (Entry.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<Entry>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED:
          return (byte) 1;
        case SET_MEMOIZED_IS_INITIALIZED:
          return null;
      }
      throw new UnsupportedOperationException();
    }

    private static final Entry DEFAULT_INSTANCE;

    static {
      Entry defaultInstance = new Entry();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(Entry.class, defaultInstance);
    }

    public static Entry getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Entry> PARSER;

    public static Parser<Entry> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
