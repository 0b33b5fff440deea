package com.example.doctorclient.event;

/**
 * One entry of a server code list (name shown, value sent back; msg: a frequency's text, e.g. "3次/d").
 */
public class Online {
    private String name;
    private String value;
    private String msg;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
