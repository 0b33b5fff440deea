// Stand-in for huanglib (com.lgh.huanglib): the EventBus payload that carries one request's result.
package com.lgh.huanglib.actions;

import java.util.HashMap;
import java.util.Map;

public class Action {
    public static final String KEY_DEFAULT_ACTION_OBJ = "key_default_action_obj_";

    private final String identifying;
    private final int errorType;
    private final String msg;
    private final Object userData;
    private final Map<String, Object> data = new HashMap<>();

    public Action(String identifying, int errorType, String msg, Object userData) {
        this.identifying = identifying;
        this.errorType = errorType;
        this.msg = msg;
        this.userData = userData;
        data.put(KEY_DEFAULT_ACTION_OBJ, userData);
    }

    /** The message of the given action (callers pass the action itself). */
    public String getMsg(Action action) {
        return action == null ? msg : action.msg;
    }

    /** 200 means the request succeeded. */
    public int getErrorType() {
        return errorType;
    }

    public String getIdentifying() {
        return identifying;
    }

    public Object getUserData() {
        return userData;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
