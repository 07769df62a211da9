/*
 * Declares the read accessors shared by a protobuf-lite message and its builder; extending
 * MessageLiteOrBuilder lets callers read fields from either one without building first. It covers
 * flags, byte payloads, text, numbers and nested messages, and declares no setters.
 */
package app.bloom;

import app.model.AmountDetails;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import vj.g3_2;
import com.google.protobuf.Timestamp;

public interface TransactionContextOrBuilder extends MessageLiteOrBuilder {
    boolean isDeliveryPending();

    boolean isConfirmed();

    boolean isReversed();

    boolean isSettled();

    boolean isRetryable();

    AmountDetails getAmountDetails();

    ByteString getSignature();

    boolean isFlagged();

    ClockChecker getStatus();

    String getMerchantName();

    Timestamp getPaymentMethod();

    ByteString getPayload();

    boolean isCancelled();

    boolean isRefundable();

    ByteString getReference();

    double getFeeRate();

    /**
     * The only presence check declared here; every other accessor returns a value without telling
     * whether it was set.
     */
    boolean hasMetadata();

    boolean isLocked();

    FieldValue.Route getRoute();

    String getCurrencyCode();

    int getRetryCount();

    g3_2 getTimestampInfo();

    boolean isVerified();

    DrmInfo getDescriptor();

    long getCreatedAt();

    boolean isActive();
}
