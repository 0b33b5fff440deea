package com.example.doctorclient.event;

/** One meeting room of the list. */
public class VieoConsultaInfoDto {
    private String roomid;
    private String create_name;

    public String getRoomid() {
        return roomid;
    }

    public String getCreate_name() {
        return create_name;
    }
}
