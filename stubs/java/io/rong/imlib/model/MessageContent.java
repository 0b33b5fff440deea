// Stand-in for RongCloud IM (io.rong.imlib.model.MessageContent): the payload of a message.
package io.rong.imlib.model;

public abstract class MessageContent {
    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
