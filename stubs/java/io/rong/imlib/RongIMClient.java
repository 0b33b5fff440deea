// Stand-in for RongCloud IM (io.rong.imlib): an in-memory client; connect takes the token as the user id;
// chat rooms (the meeting rooms) are member sets kept in memory.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static Handler mainHandler;

    private volatile String currentUserId;
    private final Map<String, Set<String>> chatRooms = new ConcurrentHashMap<>();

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
