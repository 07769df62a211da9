/*
 * Wraps playback failures in a checked exception that carries an ErrorCode value, an
 * ErrorCategory, a string resource or explicit display text, and a mutable list of key/value
 * extras. The deprecated category constructor fixes the code from the category. The private code
 * constructor keeps the code it is given, except that the getCode1000 value is refined from the
 * direct cause. The Companion factories ofAd, ofLive, ofLoad and ofAny inspect a Throwable, choose
 * a code and resource, and build the exception through PlayerErrorsKt.createWithDefaults; the
 * static create* methods forward to them. report turns the code and the cause chain into a
 * PlaybackRecord.ErrorRecord, at most once per instance.
 */
package app.player;

import android.util.Log;

import androidx.annotation.StringRes;

import com.naver.prismplayer.api.HttpException;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Deprecated;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.ReplaceWith;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import app.media.PlaybackRecord;
import com.navercorp.android.selective.livecommerceviewer.R;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ExoPlaybackException;

public class PlayerException extends Exception {

	/**
	 * Built through the DefaultConstructorMarker overload, which just calls the private no-arg
	 * constructor.
	 */
	@NotNull
	public static final Companion companion = new Companion(null);

	/**
	 * Only read by getDisplayMessage when no explicit display text was stored, and by
	 * getMessageRes.
	 */
	@StringRes
	private final int messageRes;
	/**
	 * Holds the user-facing display text, not the Throwable message passed to super; getMessage
	 * and toString still use the super message.
	 */
	@Nullable
	private final String message;

	@NotNull
	private final ErrorCategory type;
	/**
	 * Set once in a constructor and never changed afterwards; getCode2 and getCodeString expose
	 * it.
	 */
	private final int code;
	/**
	 * A fresh ArrayList per instance, so factories and builders can append to it through
	 * getExtras.
	 */
	@NotNull
	private final List<Pair<String, Object>> extras;
	/**
	 * Set to true on the first report call so that later calls on the same instance return without
	 * recording.
	 */
	private boolean logged;
	/**
	 * Only the ErrorCategory constructor can store a non-null detail; the code-based constructor
	 * always stores null.
	 */
	private final String detail;

	@Deprecated(message = "'code' 로 대체")
	private static void unusedCode() {
	}
	@Deprecated(message = "'code' 로 대체")
	public static void deprecatedCode() {}

	/**
	 * Ignores the marker and forwards all six values unchanged to the private code-based
	 * constructor.
	 */
	public PlayerException(int code, String msg, Throwable cause, @StringRes int errorStringRes, String displayMessage, List extras, DefaultConstructorMarker marker) {
		this(code, msg, cause, errorStringRes, displayMessage, extras);
	}

	/**
	 * Each mask bit swaps one argument for its default before delegating: 2 nulls the message, 4
	 * the cause, 8 uses the unknown-error resource, 0x10 nulls the display text, and 0x20 drops
	 * the detail. For example, a mask of 0x0C keeps message, display text and detail but passes a
	 * null cause and prism_error_unknown.
	 */
	public PlayerException(ErrorCategory type, String message, Throwable cause, int errorStringRes, String displayMessage, String detail, int defaultsMask, DefaultConstructorMarker marker) {
		this(type, (defaultsMask & 2) != 0 ? null : message, (defaultsMask & 4) != 0 ? null : cause,
				(defaultsMask & 8) != 0 ? R.string.prism_error_unknown : errorStringRes,
				(defaultsMask & 0x10) != 0 ? null : displayMessage, (defaultsMask & 0x20) == 0 ? detail : null);
	}

	/**
	 * The same bit layout as the category overload, except that bit 0x20 replaces extras with an
	 * empty list instead of dropping a detail string.
	 */
	public PlayerException(int code, String msg, Throwable cause, int errorStringRes, String displayMessage, List extras, int defaultsMask, DefaultConstructorMarker marker) {
		this(code, (defaultsMask & 2) != 0 ? null : msg, (defaultsMask & 4) != 0 ? null : cause,
				(defaultsMask & 8) != 0 ? R.string.prism_error_unknown : errorStringRes,
				(defaultsMask & 0x10) == 0 ? displayMessage : null, (defaultsMask & 0x20) != 0 ? CollectionsKt.emptyList() : extras);
	}

	public final int getCode2() {
		return code;
	}

	@Deprecated(message = "[ErrorCode.toException] 사용")
	public PlayerException(
			@NotNull ErrorCategory type,
			@Nullable String message,
			@Nullable Throwable cause,
			@StringRes int errorStringRes,
			@Nullable String displayMessage,
			@Nullable String detail
	) {
		// Calling super first lets getMessage and getCause work as soon as the instance exists.
		super(message, cause);
		int code;
		// Each category maps to exactly one code; for example LOAD always yields the
		// VideoDecoderErrorCodes getCode6100 value, whatever the cause.
		switch (type) {
			case LIVE:
				code = ErrorCode.IoErrorCodes.Instance.getCode4000();
				break;
			case LOAD:
				code = ErrorCode.DecoderErrorCodes.VideoDecoderErrorCodes.Instance.getCode6100();
				break;
			case AD:
				code = ErrorCode.UnknownErrorCodes.Instance.getCode8000();
				break;
			case PLAYER:
				code = ErrorCode.DecoderErrorCodes.Instance.getCode6000();
				break;
			case DEV:
				code = ErrorCode.Companion.getCode1001();
				break;
			case UNKNOWN:
				code = ErrorCode.Companion.getCode1000();
				break;
			// A null type fails earlier with a NullPointerException from the enum switch.
			default:
				throw new NoWhenBranchMatchedException();
		}
		// Extras always start empty here, because this constructor takes no extras parameter.
		this.code = code;
		this.extras = new ArrayList<>();
		this.type = type;
		this.messageRes = errorStringRes;
		this.message = displayMessage;
		this.detail = detail;
	}

	/**
	 * Used for code-based construction; the category is always UNKNOWN and no detail is kept.
	 */
	private PlayerException(
			int code,
			@Nullable String msg,
			@Nullable Throwable cause,
			@StringRes int errorStringRes,
			@Nullable String displayMessage,
			@NotNull List<? extends Pair<String, ?>> imageLicensePass) {
		// super must run before the code is chosen, because codeFromCause reads getCause().
		super(msg, cause);
		// An unspecified code is refined from the type of the cause
		this.code = (ErrorCode.equalsRaw(code, ErrorCode.Companion.getCode1000()))
				? codeFromCause()
				: code;
		// The incoming pairs are copied into a new list, so later appends through getExtras do not
		// touch the caller's list.
		this.extras = new ArrayList<>();
		this.type = ErrorCategory.UNKNOWN;
		this.messageRes = errorStringRes;
		this.message = displayMessage;
		this.detail = null;
		this.extras.addAll((Collection) imageLicensePass);
	}

	/**
	 * Checks only the direct cause, not deeper links. The order of the instanceof tests picks the
	 * first matching branch, and anything unmatched, including a null cause, keeps the getCode1000
	 * value.
	 */
	private int codeFromCause() {
		Throwable cause = getCause();
		int retCode = ErrorCode.Companion.getCode1000();
		// For example, new PlayerException(getCode1000, msg, new IllegalStateException()) ends up
		// with the getCode1001 value.
		if(cause instanceof IllegalStateException){
			retCode = ErrorCode.Companion.getCode1001();
		}else{
			if(cause instanceof IllegalArgumentException){
				retCode = ErrorCode.Companion.getCode1002();
			}else{
				// Any IOException subclass lands here and gets the DrmErrorCodes getCode3000
				// value.
				if(cause instanceof IOException){
					retCode = ErrorCode.DrmErrorCodes.Instance.getCode3000();
				}
			}
		}

		return retCode;
	}

	/**
	 * Builds a multi-line text report and hands it, together with PlayerErrorsKt.errorLabel and
	 * the profiler tag, to a new PlaybackRecord.ErrorRecord.
	 */
	public final void report(@NotNull Player prismPlayer, @NotNull String profilerTag) {
		// The guard and the assignment after it make repeated reports of the same exception, such
		// as rethrows or duplicate listeners, produce one record.
		if (this.logged) {
			return;
		}

		this.logged = true;
		// The list includes this exception itself, so the first block written below describes this
		// PlayerException.
		List<Throwable> causeList = ThrowablesKt.toCauseList(this);

		StringBuilder errorContent = new StringBuilder();

		// The first two lines are the numeric code and the name PlayerErrorsKt.errorCodeName gives
		// for it.
		errorContent.append("ErrorCode=" + getCodeString());

		errorContent.append('\n');
		String sname = PlayerErrorsKt.errorCodeName(code);
		errorContent.append("ErrorCodeName=" + sname);

		errorContent.append('\n');

		// Each throwable adds a "----" separator, its class name, its message only when non-null,
		// then its Android-formatted stack trace, each ending in a newline.
		for (Object throwable : causeList) {
			errorContent.append("----");
			errorContent.append('\n');
			errorContent.append(((Throwable) throwable).getClass().getName());
			errorContent.append('\n');
			String message = ((Throwable) throwable).getMessage();
			if (message != null) {
				errorContent.append(message);
				errorContent.append('\n');
			}
			errorContent.append(Log.getStackTraceString((Throwable) throwable));
			errorContent.append('\n');
		}
		String content = errorContent.toString();

		// The report text goes only into this record; nothing is written to Logcat here.
		new PlaybackRecord.ErrorRecord(prismPlayer, PlayerErrorsKt.errorLabel(this), content, profilerTag);
	}

	@JvmStatic
	@JvmOverloads
	@NotNull
	@Deprecated(
			message = "'ErrorCode.toException()' 사용.",
			replaceWith = @ReplaceWith(expression = "ErrorCode.AD_UNSPECIFIED.toException(message = message, cause = cause,)",
					imports = {"com.naver.prismplayer.player.PrismPlayerException", "com.naver.prismplayer.player.ErrorCode"}))
	public static PlayerException createWithCause(
			@NotNull String s,
			@Nullable Throwable throwable
	) {
		// Forwards to Companion.ofAd, so the code is the UnknownErrorCodes getCode8000 value.
		return (companion.ofAd(s, throwable));
	}

	@Deprecated(
			message = "'ErrorCode.toException()' 사용.",
			replaceWith = @ReplaceWith(expression = "ErrorCode.AD_UNSPECIFIED.toException(message = message, cause = cause,)",
					imports = {"com.naver.prismplayer.player.PrismPlayerException", "com.naver.prismplayer.player.ErrorCode"}))
	@JvmOverloads
	@NotNull
	public static PlayerException create(@NotNull String s) {
		// Goes through ofAdMessage, so the result never has a cause.
		return companion.ofAdMessage(s);
	}

	@Deprecated(message = "'ErrorCode.toException()' 사용.")
	@NotNull
	public static PlayerException createLoad(@NotNull Throwable throwable, @NotNull Function1<? super List<Pair<String, Object>>, Unit> image) {
		// The builder receives the resulting exception's live extras list and may append to it.
		return (companion.ofLoad(throwable, image));
	}

	@Deprecated(message = "'ErrorCode.toException()' 사용.")
	@NotNull
	public static PlayerException createLive(@NotNull Throwable throwable) {
		// A PlayerException passed in is returned unchanged by ofLive, not wrapped.
		return (companion.ofLive(throwable));
	}

	@Deprecated(message = "'ErrorCode.toException()' 사용.")
	@NotNull
	public static PlayerException createFromAny(@NotNull Throwable throwable) {
		// The searching and mapping happen in Companion.ofAny.
		return (companion.ofAny(throwable));
	}

	@NotNull
	public final String getCodeString() {
		return String.valueOf(this.code);
	}

	@NotNull
	public final String getDisplayMessage() {
		// Explicit display text takes priority over the resource.
		String displayMessage = this.message;
		if (displayMessage == null) {
			// Resolving the resource needs the Player singleton's Application, so this fallback
			// only works once Player.companion.getInstance() has one.
			displayMessage = Player.companion.getInstance().getApplication().getString(this.messageRes);
		}

		return displayMessage;
	}

	@Nullable
	public final String getRawMessage() {
		return this.message;
	}

	public final int getMessageRes() {
		return this.messageRes;
	}

	@NotNull
	public final List<Pair<String, Object>> getExtras() {
		// Returns the backing list itself, not a copy; ofLoad's extras builder appends to it
		// directly.
		return this.extras;
	}

	@NotNull
	public final ErrorCategory getType() {
		return this.type;
	}

	@Override
	@NotNull
	public String toString() {
		// For example, code 4000 with message "timeout" prints PlayerException('4000') `timeout`;
		// a null message prints as null.
		return this.getClass().getSimpleName() + "('" + this.getCodeString() + "') `" + this.getMessage() + '`';
	}

	public static final class Companion {

		private Companion() {
		}

		/**
		 * Maps an internal playback error code to an error code of this player.
		 */
		private final int mapErrorCode(int internalCode) {
			// Any internal code that is not listed below falls through with this DecoderErrorCodes
			// getCode6000 value.
			int mappedCode = ErrorCode.DecoderErrorCodes.Instance.getCode6000();
			switch (internalCode) {
				case 1000:
					mappedCode = ErrorCode.DecoderErrorCodes.Instance.getCode6000();
					break;
				case 1001:
					mappedCode = ErrorCode.RendererErrorCodes.Instance.getCode7000();
					break;
				case 1002:
					mappedCode = ErrorCode.IoErrorCodes.Instance.getCode4001();
					break;
				case 1003:
					mappedCode = ErrorCode.DecoderErrorCodes.Instance.getCode6001();
					break;
				case 1004:
					mappedCode = ErrorCode.DecoderErrorCodes.Instance.getCode6000();
					break;
				case 2000:
					mappedCode = ErrorCode.DrmErrorCodes.Instance.getCode3000();
					break;
				case 2001:
					mappedCode = ErrorCode.DrmErrorCodes.Instance.getCode3001();
					break;
				case 2002:
					mappedCode = ErrorCode.DrmErrorCodes.Instance.getCode3002();
					break;
				case 2003:
					mappedCode = ErrorCode.DrmErrorCodes.Instance.getCode3003();
					break;
				case 2004:
					mappedCode = ErrorCode.DrmErrorCodes.Instance.getCode3004();
					break;
				case 2005:
					mappedCode = ErrorCode.DrmErrorCodes.Instance.getCode3005();
					break;
				case 2006:
					mappedCode = ErrorCode.DrmErrorCodes.Instance.getCode3006();
					break;
				case 2007:
					mappedCode = ErrorCode.DrmErrorCodes.Instance.getCode3007();
					break;
				case 2008:
					mappedCode = ErrorCode.DrmErrorCodes.Instance.getCode3008();
					break;
				// The four codes 3001 to 3004 all collapse to one DrmLicenseErrorCodes value, so
				// they can no longer be told apart after mapping.
				case 3001:
					mappedCode = ErrorCode.DrmErrorCodes.DrmLicenseErrorCodes.Instance.getCode3100();
					break;
				case 3002:
					mappedCode = ErrorCode.DrmErrorCodes.DrmLicenseErrorCodes.Instance.getCode3100();
					break;
				case 3003:
					mappedCode = ErrorCode.DrmErrorCodes.DrmLicenseErrorCodes.Instance.getCode3100();
					break;
				case 3004:
					mappedCode = ErrorCode.DrmErrorCodes.DrmLicenseErrorCodes.Instance.getCode3100();
					break;
				case 4001:
					mappedCode = ErrorCode.DecoderErrorCodes.AudioDecoderErrorCodes.Instance.getCode6201();
					break;
				case 4002:
					mappedCode = ErrorCode.DecoderErrorCodes.AudioDecoderErrorCodes.Instance.getCode6201();
					break;
				case 4003:
					mappedCode = ErrorCode.DecoderErrorCodes.AudioDecoderErrorCodes.Instance.getCode6202();
					break;
				case 4004:
					mappedCode = ErrorCode.DecoderErrorCodes.AudioDecoderErrorCodes.Instance.getCode6203();
					break;
				case 4005:
					mappedCode = ErrorCode.DecoderErrorCodes.AudioDecoderErrorCodes.Instance.getCode6203();
					break;
				// Both cases share one branch and both give the DecoderInitErrorCodes getCode6401
				// value.
				case 5001:
				case 5002:
					mappedCode = ErrorCode.DecoderErrorCodes.DecoderInitErrorCodes.Instance.getCode6401();
					break;
				case 6000:
					mappedCode = ErrorCode.ManifestErrorCodes.Instance.getCode5000();
					break;
				case 6001:
					mappedCode = ErrorCode.ManifestErrorCodes.Instance.getCode5001();
					break;
				case 6002:
					mappedCode = ErrorCode.ManifestErrorCodes.Instance.getCode5002();
					break;
				case 6003:
					mappedCode = ErrorCode.ManifestErrorCodes.Instance.getCode5003();
					break;
				case 6004:
					mappedCode = ErrorCode.ManifestErrorCodes.Instance.getCode5004();
					break;
				// Codes 6005 to 6007 reuse the getCode5000 value that 6000 also maps to.
				case 6005:
					mappedCode = ErrorCode.ManifestErrorCodes.Instance.getCode5000();
					break;
				case 6006:
					mappedCode = ErrorCode.ManifestErrorCodes.Instance.getCode5000();
					break;
				case 6007:
					mappedCode = ErrorCode.ManifestErrorCodes.Instance.getCode5000();
					break;
			}
			return mappedCode;
		}
		@JvmStatic
		@JvmOverloads
		@NotNull
		@Deprecated(
				message = "'ErrorCode.toException()' 사용.",
				replaceWith = @ReplaceWith(expression = "ErrorCode.AD_UNSPECIFIED.toException(message = message, cause = cause,)",
						imports = {"com.naver.prismplayer.player.PrismPlayerException", "com.naver.prismplayer.player.ErrorCode"}))
		public final PlayerException ofAd(@NotNull String message, @Nullable Throwable cause) {
			// Every ad error gets the UnknownErrorCodes getCode8000 value whatever the cause; only
			// message and cause are passed through.
			return PlayerErrorsKt.createWithDefaults(ErrorCode.UnknownErrorCodes.Instance.getCode8000(), message, cause, 0, null, null, 28, null);
		}

		@JvmStatic
		@NotNull
		@Deprecated(
				message = "'ErrorCode.toException()' 사용.")
		public final PlayerException ofLive(@NotNull Throwable cause) {
			// An existing PlayerException is returned as is, keeping its original code and extras.
			if (cause instanceof PlayerException) {
				return (PlayerException) cause;
			} else {
				// The "LIVE error" fallback only survives in the non-HTTP branches, because the
				// HTTP branch rebuilds the message from cause.getMessage().
				String message = cause.getMessage();
				if (message == null) {
					message = "LIVE error";
				}

				int messageRes = R.string.prism_error_unknown;
				int code;
				if (cause instanceof HttpException) {
					code = ErrorCode.IoErrorCodes.Instance.getCode4000();
					StringBuilder builder = (new StringBuilder()).append("HTTP ");
					HttpException httpException = (HttpException) cause;
					// For example, an HttpException with code 404 and message "Not Found" produces
					// "HTTP 404 Not Found", together with the network-error resource.
					message = builder.append(httpException.getCode()).append(' ').append(cause.getMessage()).toString();
					messageRes = R.string.prism_error_network;
				} else {
					// Any cause other than HttpException and com.google.android.exoplayer2.source.BehindLiveWindowException keeps the unspecified IO code
					// with the unknown-error resource.
					if (cause instanceof com.google.android.exoplayer2.source.BehindLiveWindowException) {
						code = ErrorCode.IoErrorCodes.Instance.getCode4001();
					} else {
						code = ErrorCode.IoErrorCodes.Instance.getCode4000();
					}
				}
				// HTTP errors and all other causes except BehindLiveWindowException share the
				// IoErrorCodes getCode4000 value; they differ only in message and resource.
				return (PlayerErrorsKt.createWithDefaults(code, message, cause, messageRes, null, null, 24, null));
			}
		}

		@JvmStatic
		@NotNull
		@Deprecated(
				message = "'ErrorCode.toException()' 사용.")
		public final PlayerException ofLoad(@NotNull Throwable cause, @NotNull Function1<? super List<Pair<String, Object>>, Unit> extrasBuilder) {
			PlayerException result;
			// An existing PlayerException is not rewrapped, but the builder still runs on its
			// extras, so this call mutates the exception that was passed in.
			if (cause instanceof PlayerException) {
				PlayerException playerException = (PlayerException) cause;
				extrasBuilder.invoke(playerException.getExtras());
				result = playerException;
			} else {
				String message = cause.getMessage();
				if (message == null) {
					message = "load error";
				}

				// The starting defaults are the getCode6100 value and the unknown-error resource;
				// the branches below override them.
				int code = ErrorCode.DecoderErrorCodes.VideoDecoderErrorCodes.Instance.getCode6100();
				int messageRes = R.string.prism_error_unknown;
				// HTTP failures during load use the DrmErrorCodes getCode3004 value and the same
				// "HTTP <code> <message>" text as ofLive.
				if (cause instanceof HttpException) {
					code = ErrorCode.DrmErrorCodes.Instance.getCode3004();
					StringBuilder builder = (new StringBuilder()).append("HTTP ");
					HttpException httpException = (HttpException) cause;
					message = builder.append(httpException.getCode()).append(' ').append(cause.getMessage()).toString();
					messageRes = R.string.prism_error_network;
				} else {
					// Checks run in order, so a cause that is an UnsupportedOperationException
					// gets getCode6101 before InvalidParameterException is tested.
					if (cause instanceof UnsupportedOperationException) {
						code = ErrorCode.DecoderErrorCodes.VideoDecoderErrorCodes.Instance.getCode6101();
					} else {
						if (cause instanceof InvalidParameterException) {
							code = ErrorCode.DecoderErrorCodes.VideoDecoderErrorCodes.Instance.getCode6102();
						}
					}
				}

				PlayerException created = PlayerErrorsKt.createWithDefaults(code, message, cause, messageRes, null, null, 24, null);
				// The builder runs after construction, so it sees the new instance's extras list.
				extrasBuilder.invoke(created.getExtras());
				result = created;
			}

			return result;
		}

		@JvmStatic
		@NotNull
		@Deprecated(
				message = "'ErrorCode.toException()' 사용.")
		public final PlayerException ofAny(@NotNull Throwable cause) {
			// The first PlaybackException in the chain wins over any ExoPlaybackException. Its errorCode goes through
			// mapErrorCode, and the found throwable, not the outer one, becomes the cause and
			// supplies the message.
			Throwable internalException = PlayerErrorsKt.findCause(cause, Companion.SdkErrorPredicate.X);
			if (internalException != null) {
				// Uses the playback-error resource, and mapErrorCode turns the PlaybackException
				// errorCode into this player's code.
				return PlayerErrorsKt.createWithDefaults(mapErrorCode(((PlaybackException) internalException).errorCode), internalException.getMessage(), internalException, R.string.prism_error_playback, null, null, 24, null);
			} else {
				// Reached only when no PlaybackException is in the chain; findSdkCause then looks
				// for an ExoPlaybackException from the top.
				ExoPlaybackException sdkException = findSdkCause(cause);
				Integer errorType;
				if (sdkException != null) {
					errorType = sdkException.type;
				} else {
					errorType = null;
				}

				// This branch is taken only when an ExoPlaybackException's direct cause is com.google.android.exoplayer2.mediacodec.MediaCodecDecoderException. The outer
				// throwable is still kept as the cause.
				if ((sdkException != null ? sdkException.getCause() : null) instanceof com.google.android.exoplayer2.mediacodec.MediaCodecDecoderException) {
					// The message comes from PlayerErrorsKt.decoderExceptionDetails for the
					// decoder exception, and the code is always the AudioDecoderErrorCodes
					// getCode6202 value.
					return PlayerErrorsKt.createWithDefaults(ErrorCode.DecoderErrorCodes.AudioDecoderErrorCodes.Instance.getCode6202(), PlayerErrorsKt.decoderExceptionDetails((com.google.android.exoplayer2.mediacodec.MediaCodecDecoderException) sdkException.getCause()), cause, R.string.prism_error_playback, null, null, 24, null);
				} else {
					int code;
					boolean matches;
					// A null errorType (no ExoPlaybackException found) or 0 gives the video decoder code. A value
					// of 3 gives the renderer code for 1001, and 1 or any other value gives the
					// general decoder code.
					if (errorType != null && errorType != 0) {
						matches = false;
					} else {
						matches = true;
					}

					if (matches) {
						code = ErrorCode.DecoderErrorCodes.VideoDecoderErrorCodes.Instance.getCode6100();
					} else {
						matches = false;
						if (errorType != null && errorType == 1) {
							matches = true;
						}

						if (matches) {
							code = ErrorCode.DecoderErrorCodes.Instance.getCode6000();
						} else {
							matches = false;
							if (errorType != null && errorType == 3) {
								matches = true;
							}

							if (matches) {
								code = ErrorCode.RendererErrorCodes.Instance.getCode7000();
							} else {
								code = ErrorCode.DecoderErrorCodes.Instance.getCode6000();
							}
						}
					}

					// The message comes from the outer cause, not from the ExoPlaybackException
					// found deeper in the chain.
					return PlayerErrorsKt.createWithDefaults(code, cause.getMessage(), cause, R.string.prism_error_playback, null, null, 24, null);
				}
			}
		}

		/**
		 * Walks from cause itself down the getCause chain and returns the first ExoPlaybackException, or null when
		 * none is found.
		 */
		private final ExoPlaybackException findSdkCause(Throwable cause) {
			ExoPlaybackException sdkException = null;
			Throwable throwable = cause;
			// Testing before the first getCause means a cause that is itself an
			// ExoPlaybackException is returned directly; the loop ends when getCause returns null.
			do {
				if (throwable instanceof ExoPlaybackException) {
					sdkException = (ExoPlaybackException) throwable;
					break;
				}
				throwable = throwable.getCause();
			} while (throwable != null);
			return sdkException;
		}

		public Companion(DefaultConstructorMarker defaultMarker) {
			this();
		}

		public static PlayerException ofAdWithDefaults(Companion companion, String message, Throwable cause, int defaultsMask, Object marker) {
			// Bit 2 of the mask drops the cause; the marker argument is ignored.
			return companion.ofAd(message, (defaultsMask & 2) != 0 ? null : cause);
		}

		public static PlayerException ofLoadWithDefaults(Companion companion, Throwable cause, Function1 extrasBuilder, int defaultsMask, Object marker) {
			// Bit 2 replaces the given builder with the no-op EmptyExtrasBuilder, so ofLoad always
			// gets a non-null builder.
			return companion.ofLoad(cause, (defaultsMask & 2) != 0 ? EmptyExtrasBuilder.X : extrasBuilder);
		}

		@JvmStatic
		@JvmOverloads
		@NotNull
		@Deprecated(
				message = "'ErrorCode.toException()' 사용.",
				replaceWith = @ReplaceWith(expression = "ErrorCode.AD_UNSPECIFIED.toException(message = message, cause = cause,)",
						imports = {"com.naver.prismplayer.player.PrismPlayerException", "com.naver.prismplayer.player.ErrorCode"}))
		public final PlayerException ofAdMessage(@NotNull String s) {
			// Mask 2 always drops the cause, which is null here anyway.
			return ofAdWithDefaults(this, s, null, 2, null);
		}

		/**
		 * A shared no-op builder that leaves the extras list untouched.
		 */
		static final class EmptyExtrasBuilder extends Lambda<Unit> implements Function1<List<Pair<String, Object>>, Unit> {
			public static final EmptyExtrasBuilder X = new EmptyExtrasBuilder();

			EmptyExtrasBuilder() {
				// The 1 passed to Lambda is the arity of this one-argument function.
				super(1);
			}

			public final void consume(@NotNull List<Pair<String, Object>> $receiver) {
			}

			@Override
			public Unit invoke(List<Pair<String, Object>> $receiver) {
				consume($receiver);
				return Unit.INSTANCE;
			}
		}

		/**
		 * Matches PlaybackException instances when ofAny searches the cause chain.
		 */
		static final class SdkErrorPredicate extends Lambda<Boolean> implements Function1<Throwable, Boolean> {
			/**
			 * A single shared instance is passed to PlayerErrorsKt.findCause by ofAny.
			 */
			public static final SdkErrorPredicate X = new SdkErrorPredicate();

			/**
			 * The instanceof test also matches subclasses of PlaybackException.
			 */
			public final boolean isSdkError(@NotNull Throwable it) {
				return it instanceof PlaybackException;
			}

			SdkErrorPredicate() {
				super(1);
			}

			@Override
			public Boolean invoke(Throwable it) {
				return isSdkError(it);
			}
		}
	}
}
