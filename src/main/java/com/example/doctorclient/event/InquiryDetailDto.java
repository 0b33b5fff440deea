package com.example.doctorclient.event;

import java.util.List;

/**
 * One consultation with its patient, photos, prescription, diagnosis and the patient's earlier
 * consultations.
 */
public class InquiryDetailDto {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int ask_flag;
        private String session_id;
        private String touserid;
        private String patientid;
        private String name;
        private String sex;
        private String age;
        private String weight;
        private String allergy;
        private String family;
        private String medical_history;
        private String illness;
        private String drug_note;
        private String doc_description;
        private List<String> imgs;
        /** ids of the earlier consultations that have a prescription, newest first */
        private List<String> drugs;
        private List<DrugMVBean> drugMV;
        private List<History> history;
        private DiagnosisMVBean diagnosisMV;

        public int getAsk_flag() {
            return ask_flag;
        }

        public String getSession_id() {
            return session_id;
        }

        public String getTouserid() {
            return touserid;
        }

        public String getPatientid() {
            return patientid;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getWeight() {
            return weight;
        }

        public String getAllergy() {
            return allergy;
        }

        public String getFamily() {
            return family;
        }

        public String getMedical_history() {
            return medical_history;
        }

        public String getIllness() {
            return illness;
        }

        public String getDrug_note() {
            return drug_note;
        }

        public String getDoc_description() {
            return doc_description;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public List<String> getDrugs() {
            return drugs;
        }

        public List<DrugMVBean> getDrugMV() {
            return drugMV;
        }

        public List<History> getHistory() {
            return history;
        }

        public DiagnosisMVBean getDiagnosisMV() {
            return diagnosisMV;
        }
    }

    public static class DrugMVBean {
        private String name;
        private String the_spec;
        private String drug_num;

        public String getName() {
            return name;
        }

        public String getThe_spec() {
            return the_spec;
        }

        public String getDrug_num() {
            return drug_num;
        }
    }

    public static class DiagnosisMVBean {
        private String diagnose_note;

        public String getDiagnose_note() {
            return diagnose_note;
        }
    }
}
