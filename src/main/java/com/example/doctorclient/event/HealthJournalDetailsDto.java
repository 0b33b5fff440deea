/*
 * Holds one journal entry: the date, three meals, a remark, daily counts and weights, four body
 * measurements and a list of image strings, all through getters with no setters.
 */
package com.example.doctorclient.event;

import java.util.List;

//健康日记详情; the numbers are read as the server writes them
public class HealthJournalDetailsDto {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Screens can show these strings directly; arithmetic on them needs parsing first.
         */
        private String createDate, breakfast, lunch, dinner, remark;
        private String defecationCount, morningWeight, eveningWeight, motionCount;
        private String armCircumference, thighCircumference, waistline, hips;
        /**
         * Stays null when the reply has no imgs key, so a missing list differs from an empty one.
         */
        private List<String> imgs;

        public String getCreateDate() { return createDate; }
        public String getBreakfast() { return breakfast; }
        public String getLunch() { return lunch; }
        public String getDinner() { return dinner; }
        public String getRemark() { return remark; }
        public String getDefecationCount() { return defecationCount; }
        public String getMorningWeight() { return morningWeight; }
        public String getEveningWeight() { return eveningWeight; }
        public String getMotionCount() { return motionCount; }
        public String getArmCircumference() { return armCircumference; }
        public String getThighCircumference() { return thighCircumference; }
        public String getWaistline() { return waistline; }
        public String getHips() { return hips; }
        public List<String> getImgs() { return imgs; }
    }
}
