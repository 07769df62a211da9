/*
 * Generic message parser base that keeps one shared empty extension table.
 */
package app.proto;

public class AbstractMessageParser<MessageType extends ProtoMessage> implements MessageParser<MessageType> {
    private static final ExtensionTable EMPTY_REGISTRY = ExtensionTable.EMPTY;
}
