/*
 * Holds the invitation list: per invited doctor a name, a message and a registration time, all
 * strings.
 */
package com.example.doctorclient.event;

import java.util.List;

//邀请的医生
public class InvitedtionListDto {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String nicename, msg, registrationTime;

        public String getNicename() { return nicename; }
        public String getMsg() { return msg; }
        public String getRegistrationTime() { return registrationTime; }
    }
}
