/*
 * Puts a user into a video meeting room's chat room through one shared instance. connectToRoom
 * first connects the IM client with userId as the connect argument, and only from the connect
 * success callback does it join roomId. Every failure, at either step, is only logged, and nothing
 * is reported back to the caller.
 */
package com.example.doctorclient.util.RongIMUtil;

import android.app.Activity;
import android.content.Context;

import com.lgh.huanglib.util.L;

import io.rong.imlib.RongIMClient;

/**
 * Takes a user into a video meeting room: connects to the IM service as userId, then joins the
 * room's chat room.
 */
public class RongRoomUtil {

    private static final RongRoomUtil INSTANCE = new RongRoomUtil();

    public static RongRoomUtil getInstance() {
        return INSTANCE;
    }

    public void connectToRoom(Context context, Activity activity, String roomId, String userId, boolean flag) {
        RongIMClient.connect(userId, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String id) {
                // The join runs only after a successful connect, so a refused or failed connect
                // never tries the room.
                RongIMClient.getInstance().joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        L.i(id + " joined room " + roomId);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // A join failure is logged with its error code, and the IM connection made
                        // above stays open.
                        L.e("RongRoomUtil", "join room failed: " + errorCode);
                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                L.e("RongRoomUtil", "IM connect failed: " + errorCode);
            }

            @Override
            public void onTokenIncorrect() {
                L.e("RongRoomUtil", "IM token refused");
            }
        });
    }
}
