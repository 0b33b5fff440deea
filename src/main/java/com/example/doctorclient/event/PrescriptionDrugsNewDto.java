/*
 * Holds a prescription template's lines as DetailBean objects that can travel in an Android
 * Parcel. writeToParcel flattens a bean into one string array, one int array and one double array,
 * and CREATOR rebuilds it by reading the three arrays back in the same order and assigning each
 * slot by index. Adding a field means adding it at the same position on both sides.
 */
package com.example.doctorclient.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A prescription template: its lines (detail), handed back to the prescription editor as
 * Parcelables.
 */
public class PrescriptionDrugsNewDto {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<DetailBean> detail;

        public List<DetailBean> getDetail() { return detail; }

        public static class DetailBean implements Parcelable {
            private String the_spec, drug_frequency_memo, name, goodsName, price_unit, drug_way_name, drug_way_id;
            private String the_unit, drug_total, id, drugid, drug_frequency_id, west_flag;
            private int day_num, chinese_drug_method_id;
            /**
             * Missing numbers stay 0 or 0.0 and travel through the Parcel as that zero.
             */
            private double one_num, min_price_num, price;

            public String getThe_spec() { return the_spec; }
            public String getDrug_frequency_memo() { return drug_frequency_memo; }
            public String getName() { return name; }
            public String getGoodsName() { return goodsName; }
            public String getPrice_unit() { return price_unit; }
            public String getDrug_way_name() { return drug_way_name; }
            public String getDrug_way_id() { return drug_way_id; }
            public String getThe_unit() { return the_unit; }
            public String getDrug_total() { return drug_total; }
            public String getId() { return id; }
            public String getDrugid() { return drugid; }
            public String getDrug_frequency_id() { return drug_frequency_id; }
            public String getWest_flag() { return west_flag; }
            public int getDay_num() { return day_num; }
            public int getChinese_drug_method_id() { return chinese_drug_method_id; }
            public double getOne_num() { return one_num; }
            public double getMin_price_num() { return min_price_num; }
            public double getPrice() { return price; }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Slot order here is the contract with createFromParcel: the_spec is slot 0 and
                // west_flag slot 12, thirteen strings in all; null entries are written and read
                // back as null.
                dest.writeStringArray(new String[]{the_spec, drug_frequency_memo, name, goodsName, price_unit, drug_way_name,
                        drug_way_id, the_unit, drug_total, id, drugid, drug_frequency_id, west_flag});
                dest.writeIntArray(new int[]{day_num, chinese_drug_method_id});
                dest.writeDoubleArray(new double[]{one_num, min_price_num, price});
            }

            /**
             * Android finds this public static final field by the name CREATOR, so its name and
             * modifiers must stay.
             */
            public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
                @Override
                public DetailBean createFromParcel(Parcel in) {
                    DetailBean b = new DetailBean();
                    // Reads the string array first because it was written first; reading another
                    // array here would misalign every later read.
                    String[] s = in.createStringArray();
                    b.the_spec = s[0];
                    b.drug_frequency_memo = s[1];
                    b.name = s[2];
                    b.goodsName = s[3];
                    b.price_unit = s[4];
                    b.drug_way_name = s[5];
                    b.drug_way_id = s[6];
                    b.the_unit = s[7];
                    b.drug_total = s[8];
                    b.id = s[9];
                    b.drugid = s[10];
                    b.drug_frequency_id = s[11];
                    b.west_flag = s[12];
                    // Slots 0 and 1 hold day_num and chinese_drug_method_id in the order written;
                    // a shorter array would throw ArrayIndexOutOfBoundsException.
                    int[] i = in.createIntArray();
                    b.day_num = i[0];
                    b.chinese_drug_method_id = i[1];
                    double[] d = in.createDoubleArray();
                    b.one_num = d[0];
                    b.min_price_num = d[1];
                    b.price = d[2];
                    return b;
                }

                @Override
                public DetailBean[] newArray(int size) {
                    return new DetailBean[size];
                }
            };
        }
    }
}
