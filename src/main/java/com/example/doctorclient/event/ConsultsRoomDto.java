package com.example.doctorclient.event;

/** The newRoomid reply: data is the new room id. */
public class ConsultsRoomDto {
    private String data;

    public String getData() {
        return data;
    }
}
