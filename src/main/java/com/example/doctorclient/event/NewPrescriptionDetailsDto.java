/*
 * Models one saved prescription as four parts: a head block with hospital, doctor, advice, dosage
 * and money values, the patient's name, sex and age, the diagnosis, and the list of drug rows. All
 * fields are private with getters only, so nothing here changes them, and any value the reply
 * leaves out reads as null, 0 or 0.0.
 */
package com.example.doctorclient.event;

import java.util.List;

/** A saved prescription as its details screen shows it; data is null for a deleted one. */
public class NewPrescriptionDetailsDto {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private AskdrugheadMVBean askdrugheadMV;
        private PatientMVBean patientMV;
        private DiagnosisMVBean diagnosisMV;
        /**
         * The drug rows reuse PrescriptionDrugListDto.DataBean.DrugMVBean, so a field added or
         * renamed there also changes what this details view carries.
         */
        private List<PrescriptionDrugListDto.DataBean.DrugMVBean> DrugMV;

        public AskdrugheadMVBean getAskdrugheadMV() { return askdrugheadMV; }
        public PatientMVBean getPatientMV() { return patientMV; }
        public DiagnosisMVBean getDiagnosisMV() { return diagnosisMV; }
        public List<PrescriptionDrugListDto.DataBean.DrugMVBean> getDrugMV() { return DrugMV; }

        public static class AskdrugheadMVBean {
            /**
             * These ints default to 0 when the reply omits them, so a 0 cannot be told apart from
             * an absent flag.
             */
            private int out_buy_flag, pay_flag;
            private String otc_class, hospitalname, otc_class_text, depart_name, doctor_name, doctoradvice_note;
            /**
             * chinese_drug_num is a string while the money values below are doubles, so mixing
             * them in arithmetic needs parsing first.
             */
            private String hospital_img, create_time, chinese_drug_method, chinese_drug_use, askid, chinese_drug_num;
            /**
             * Money values are doubles, so sums can pick up binary rounding, e.g. 0.1 + 0.2 gives
             * 0.30000000000000004; format to two decimals before showing a total.
             */
            private double drug_money, service_money, kuaidi_price, total_money, frying_price;

            public int getOut_buy_flag() { return out_buy_flag; }
            public int getPay_flag() { return pay_flag; }
            public String getOtc_class() { return otc_class; }
            public String getHospitalname() { return hospitalname; }
            public String getOtc_class_text() { return otc_class_text; }
            public String getDepart_name() { return depart_name; }
            public String getDoctor_name() { return doctor_name; }
            public String getDoctoradvice_note() { return doctoradvice_note; }
            public String getHospital_img() { return hospital_img; }
            public String getCreate_time() { return create_time; }
            public String getChinese_drug_method() { return chinese_drug_method; }
            public String getChinese_drug_use() { return chinese_drug_use; }
            public String getAskid() { return askid; }
            public String getChinese_drug_num() { return chinese_drug_num; }
            public double getDrug_money() { return drug_money; }
            public double getService_money() { return service_money; }
            public double getKuaidi_price() { return kuaidi_price; }
            public double getTotal_money() { return total_money; }
            public double getFrying_price() { return frying_price; }
        }

        public static class PatientMVBean {
            /**
             * age_year is a string, so an age comparison needs it parsed first.
             */
            private String name, sex, age_year;

            public String getName() { return name; }
            public String getSex() { return sex; }
            public String getAge_year() { return age_year; }
        }

        public static class DiagnosisMVBean {
            private String diagnose_note, diagnose_zheng;

            public String getDiagnose_note() { return diagnose_note; }
            public String getDiagnose_zheng() { return diagnose_zheng; }
        }
    }
}
