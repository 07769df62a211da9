package app.config;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Payload extends
		mh.e0_2<
				Payload, Payload.Builder> implements
		PayloadOrBuilder {
	private Payload() {
	}

	private static final Payload DEFAULT_INSTANCE;
	static {
		DEFAULT_INSTANCE = new Payload();
		mh.e0_2.h2(
				Payload.class, DEFAULT_INSTANCE);
	}

	public static Payload getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static mh.j1_2<Payload> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}

	public static final class Builder extends
			mh.e0_2.b_2<
					Payload, Builder> implements
			PayloadOrBuilder {
		private Builder() {
			super(DEFAULT_INSTANCE);
		}
	}

	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.j1();
	}

	public static Builder newBuilder(
			Payload prototype) {
		return DEFAULT_INSTANCE.k1(prototype);
	}

	// Answers the message runtime's requests for instances, builders, schema and parser.
	@Override
	protected final Object n1(
			mh.e0_2.i_2 method,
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
				return mh.e0_2.L1(
						DEFAULT_INSTANCE,
						"\u0000\u0000", objects);
			}
			case GET_DEFAULT_INSTANCE: {
				return DEFAULT_INSTANCE;
			}
			case GET_PARSER: {
				mh.j1_2<Payload> parser =
						PARSER;
				if (parser == null) {
					synchronized (Payload.class) {
						parser = PARSER;
						if (parser == null) {
							PARSER = parser =
									new mh.e0_2.c_2<>(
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

	private static volatile mh.j1_2<Payload> PARSER;

	public static Payload parseFrom(
			mh.m_2 data)
			throws mh.h0_2 {
		return mh.e0_2.U1(
				DEFAULT_INSTANCE, data);
	}

	public static Payload parseFrom(
			mh.m_2 data,
			mh.v_2 extensionRegistry)
			throws mh.h0_2 {
		return mh.e0_2.V1(
				DEFAULT_INSTANCE, data,
				extensionRegistry);
	}

	public static Payload parseFrom(byte[] data)
			throws mh.h0_2 {
		return mh.e0_2.Y1(
				DEFAULT_INSTANCE, data);
	}

	public static Payload parseFrom(byte[] data,
			mh.v_2 extensionRegistry)
			throws mh.h0_2 {
		return mh.e0_2.Z1(
				DEFAULT_INSTANCE, data,
				extensionRegistry);
	}

	public static Payload parseFrom(
			InputStream input)
			throws IOException {
		return mh.e0_2.O1(
				DEFAULT_INSTANCE, input);
	}

	public static Payload parseFrom(
			InputStream input,
			mh.v_2 extensionRegistry)
			throws IOException {
		return mh.e0_2.P1(
				DEFAULT_INSTANCE, input,
				extensionRegistry);
	}
	public static Payload parseDelimitedFrom(InputStream input)
			throws IOException {
		return mh.e0_2.Q1(
				DEFAULT_INSTANCE, input);
	}
	public static Payload parseDelimitedFrom(
			InputStream input,
			mh.v_2 extensionRegistry)
			throws IOException {
		return mh.e0_2.R1(
				DEFAULT_INSTANCE, input,
				extensionRegistry);
	}
	public static Payload parseFrom(
			mh.n_2 input)
			throws IOException {
		return mh.e0_2.W1(
				DEFAULT_INSTANCE, input);
	}
	public static Payload parseFrom(
			mh.n_2 input,
			mh.v_2 extensionRegistry)
			throws IOException {
		return mh.e0_2.X1(
				DEFAULT_INSTANCE, input,
				extensionRegistry);
	}

	public static Payload parseFrom(
			ByteBuffer data)
			throws mh.h0_2 {
		return mh.e0_2.S1(
				DEFAULT_INSTANCE, data);
	}

	public static Payload parseFrom(
			ByteBuffer data,
			mh.v_2 extensionRegistry)
			throws mh.h0_2 {
		return mh.e0_2.T1(
				DEFAULT_INSTANCE, data,
				extensionRegistry);
	}
}
