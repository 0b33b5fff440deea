/*
 * One-method callback through which post() hands the action its request builder.
 */
package com.example.doctorclient.actions;

public interface BaseActionCallBack<T> {
    void success(T t);
}
