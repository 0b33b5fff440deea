// Stand-in for RongCloud IM (io.rong.imlib.model.Message): one message of a conversation.
package io.rong.imlib.model;

public class Message {
    public enum MessageDirection { SEND, RECEIVE }

    private final int messageId;
    private final String targetId;
    private final MessageDirection messageDirection;
    private final MessageContent content;

    /**
     * Unlike RongCloud's Message, this stub sets its four fields only here and has no setters.
     */
    public Message(int messageId, String targetId, MessageDirection direction, MessageContent content) {
        this.messageId = messageId;
        this.targetId = targetId;
        this.messageDirection = direction;
        this.content = content;
    }

    public int getMessageId() {
        return messageId;
    }

    /** The other user of the conversation. */
    public String getTargetId() {
        return targetId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public MessageContent getContent() {
        return content;
    }
}
