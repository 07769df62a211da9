package app.config;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Payload extends
		com.google.protobuf.GeneratedMessageLite<
				Payload, Payload.Builder> implements
		PayloadOrBuilder {
	private Payload() {
	}

	private static final Payload DEFAULT_INSTANCE;
	static {
		DEFAULT_INSTANCE = new Payload();
		com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
				Payload.class, DEFAULT_INSTANCE);
	}

	public static Payload getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static com.google.protobuf.Parser<Payload> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}

	public static final class Builder extends
			com.google.protobuf.GeneratedMessageLite.Builder<
					Payload, Builder> implements
			PayloadOrBuilder {
		private Builder() {
			super(DEFAULT_INSTANCE);
		}
	}

	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.createBuilder();
	}

	public static Builder newBuilder(
			Payload prototype) {
		return DEFAULT_INSTANCE.createBuilder(prototype);
	}

	// Answers the message runtime's requests for instances, builders, schema and parser.
	@Override
	protected final Object dynamicMethod(
			com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
			Object arg0, Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE: {
				return new Payload();
			}
			case NEW_BUILDER: {
				return new Builder();
			}
			case BUILD_MESSAGE_INFO: {
				Object[] objects = null;
				return com.google.protobuf.GeneratedMessageLite.newMessageInfo(
						DEFAULT_INSTANCE,
						"\u0000\u0000", objects);
			}
			case GET_DEFAULT_INSTANCE: {
				return DEFAULT_INSTANCE;
			}
			case GET_PARSER: {
				com.google.protobuf.Parser<Payload> parser =
						PARSER;
				if (parser == null) {
					synchronized (Payload.class) {
						parser = PARSER;
						if (parser == null) {
							PARSER = parser =
									new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(
											DEFAULT_INSTANCE);
						}
					}
				}
				return parser;
			}
			case GET_MEMOIZED_IS_INITIALIZED: {
				return (byte) 1;
			}
			case SET_MEMOIZED_IS_INITIALIZED: {
				return null;
			}
		}
		throw new UnsupportedOperationException();
	}

	private static volatile com.google.protobuf.Parser<Payload> PARSER;

	public static Payload parseFrom(
			com.google.protobuf.ByteString data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}

	public static Payload parseFrom(
			com.google.protobuf.ByteString data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data,
				extensionRegistry);
	}

	public static Payload parseFrom(byte[] data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}

	public static Payload parseFrom(byte[] data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data,
				extensionRegistry);
	}

	public static Payload parseFrom(
			InputStream input)
			throws IOException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}

	public static Payload parseFrom(
			InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input,
				extensionRegistry);
	}
	public static Payload parseDelimitedFrom(InputStream input)
			throws IOException {
		return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
				DEFAULT_INSTANCE, input);
	}
	public static Payload parseDelimitedFrom(
			InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
				DEFAULT_INSTANCE, input,
				extensionRegistry);
	}
	public static Payload parseFrom(
			com.google.protobuf.CodedInputStream input)
			throws IOException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}
	public static Payload parseFrom(
			com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input,
				extensionRegistry);
	}

	public static Payload parseFrom(
			ByteBuffer data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}

	public static Payload parseFrom(
			ByteBuffer data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data,
				extensionRegistry);
	}
}
