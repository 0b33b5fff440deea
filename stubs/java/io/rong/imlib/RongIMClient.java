// Stand-in for RongCloud IM (io.rong.imlib): an in-memory client; connect takes the token as the user id;
// chat rooms (the meeting rooms) are member sets, messages are kept per conversation (the other user's
// id); callbacks run on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static Handler mainHandler;

    private volatile String currentUserId;
    private final Map<String, Set<String>> chatRooms = new ConcurrentHashMap<>();
    private static final Map<String, List<Message>> conversations = new HashMap<>();
    private static int lastMessageId;
    private static OnReceiveMessageListener receiveListener;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Connects as the user named by token; the callback runs on the main thread. */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            runOnMain(() -> {
                if (callback != null) {
                    callback.onTokenIncorrect();
                }
            });
            return INSTANCE;
        }
        INSTANCE.currentUserId = token;
        runOnMain(() -> {
            if (callback != null) {
                callback.onSuccess(token);
            }
        });
        return INSTANCE;
    }

    public void logout() {
        currentUserId = null;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /** Enters the chat room as the connected user; defMessageCount (history to fetch) is not kept. */
    public void joinChatRoom(final String chatRoomId, int defMessageCount, final OperationCallback callback) {
        final String user = currentUserId;
        if (user != null) {
            chatRooms.computeIfAbsent(chatRoomId, k -> ConcurrentHashMap.newKeySet()).add(user);
        }
        runOnMain(() -> {
            if (callback == null) {
                return;
            }
            if (user == null) {
                callback.onError(ErrorCode.RC_CONN_NOT_CONNECTED);
            } else {
                callback.onSuccess();
            }
        });
    }

    /** The users in a chat room, as the service lists them to its members. */
    public Set<String> getChatRoomMembers(String chatRoomId) {
        return chatRooms.getOrDefault(chatRoomId, ConcurrentHashMap.newKeySet());
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /** Keeps the message in the conversation with targetId; onAttached at once, onSuccess on the main thread. */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        Message message = add(targetId, Message.MessageDirection.SEND, content);
        if (callback != null) {
            callback.onAttached(message);
            runOnMain(() -> callback.onSuccess(message));
        }
    }

    /** Up to count messages older than oldestMessageId (-1: from the newest), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId,
                                   int count, ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        synchronized (conversations) {
            List<Message> all = conversations.getOrDefault(targetId, new ArrayList<>());
            for (int i = all.size() - 1; i >= 0 && result.size() < count; i--) {
                if (oldestMessageId < 0 || all.get(i).getMessageId() < oldestMessageId) result.add(all.get(i));
            }
        }
        runOnMain(() -> callback.onSuccess(result));
    }

    /** The stand-in's way in for the other side: a message from senderId arrives and the receive listener hears it. */
    public static void receive(String senderId, MessageContent content) {
        Message message = add(senderId, Message.MessageDirection.RECEIVE, content);
        OnReceiveMessageListener listener = receiveListener; // the one listening when it arrives
        runOnMain(() -> {
            if (listener != null) listener.onReceived(message, 0);
        });
    }

    private static Message add(String targetId, Message.MessageDirection direction, MessageContent content) {
        synchronized (conversations) {
            Message message = new Message(++lastMessageId, targetId, direction, content);
            conversations.computeIfAbsent(targetId, k -> new ArrayList<>()).add(message);
            return message;
        }
    }

    protected static synchronized void runOnMain(Runnable r) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"),
        RC_NET_UNAVAILABLE(30002, "network unavailable"),
        RC_CONN_TOKEN_INCORRECT(31004, "token incorrect"),
        RC_CONN_NOT_CONNECTED(30001, "not connected");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }
}
