package com.example.doctorclient.event;

/** A reply that carries only code and msg. */
public class GeneralDto {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
