/*
 * Holds one scale reading with getters only: nineteen measured values as strings in data, and in
 * indexStandardObj strings for twelve of them. Values and references share getter names, e.g.
 * getBodyFat on both, so the two can be matched by name.
 */
package com.example.doctorclient.event;

//上秤数据详情: the values and, in indexStandardObj, their normal ranges
public class LoadingRecordDetailsDto {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * score, subcutaneousFat, skeletalMuscle, bodyBoneMuscleWeight, fat_freeWeight, bodyAge
         * and obesityGrade have no counterpart in IndexStandardBean; BIM keeps its upper-case name
         * in both, so its getter is getBIM.
         */
        private String score, weight, BIM, bodyFat, muscle, moisture, boneWeight, metabolism, visceralFat;
        private String subcutaneousFat, protein, skeletalMuscle, bodyBoneMuscleWeight, fat, fat_freeWeight;
        private String muscleMass, proteinAmount, bodyAge, obesityGrade;
        /**
         * Null when the reply has no indexStandardObj, while the values may still be present.
         */
        private IndexStandardBean indexStandardObj;

        public String getScore() { return score; }
        public String getWeight() { return weight; }
        public String getBIM() { return BIM; }
        public String getBodyFat() { return bodyFat; }
        public String getMuscle() { return muscle; }
        public String getMoisture() { return moisture; }
        public String getBoneWeight() { return boneWeight; }
        public String getMetabolism() { return metabolism; }
        public String getVisceralFat() { return visceralFat; }
        public String getSubcutaneousFat() { return subcutaneousFat; }
        public String getProtein() { return protein; }
        public String getSkeletalMuscle() { return skeletalMuscle; }
        public String getBodyBoneMuscleWeight() { return bodyBoneMuscleWeight; }
        public String getFat() { return fat; }
        public String getFat_freeWeight() { return fat_freeWeight; }
        public String getMuscleMass() { return muscleMass; }
        public String getProteinAmount() { return proteinAmount; }
        public String getBodyAge() { return bodyAge; }
        public String getObesityGrade() { return obesityGrade; }
        public IndexStandardBean getIndexStandardObj() { return indexStandardObj; }

        /**
         * Twelve string fields, one per value that has a reference, kept exactly as the server
         * sends them.
         */
        public static class IndexStandardBean {
            private String weight, BIM, bodyFat, muscle, moisture, metabolism, boneWeight, visceralFat;
            private String protein, fat, muscleMass, proteinAmount;

            public String getWeight() { return weight; }
            public String getBIM() { return BIM; }
            public String getBodyFat() { return bodyFat; }
            public String getMuscle() { return muscle; }
            public String getMoisture() { return moisture; }
            public String getMetabolism() { return metabolism; }
            public String getBoneWeight() { return boneWeight; }
            public String getVisceralFat() { return visceralFat; }
            public String getProtein() { return protein; }
            public String getFat() { return fat; }
            public String getMuscleMass() { return muscleMass; }
            public String getProteinAmount() { return proteinAmount; }
        }
    }
}
