/*
 * Edits the drug lines of a prescription that is being written. Each row shows either a
 * western-drug panel or a Chinese-medicine panel, chosen by the numeric west_flag of its DrugMV.
 * In western rows the day count, single dose, total and dispensing quantity are kept in step:
 * buttons and text watchers change the DataBean in place, recompute the total through Utilt, and
 * the total field's watcher derives drug_num from it. Rows can be removed from the inherited
 * mList. The DrudItemClickListener given to setOnDrudItemClickListener receives frequency, method
 * and recalculate events, and it must be set before any row binds, because several onCalculate
 * calls have no null check.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.PrescriptionDrugListDto;
import com.example.doctorclient.util.DrudItemClickListener;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.dialog.SimpleframeDialog;

/*
 * 我的处方列表
 * */
public class PrescriptionDrugListAdapter extends BaseRecyclerAdapter<PrescriptionDrugListDto.DataBean> {
    /**
     * Context used to build the delete confirmation dialog.
     */
    Context context;

    /**
     * Receiver of row events. The frequency and method clicks of western rows check it for null;
     * the onCalculate calls and the Chinese-medicine usage click do not.
     */
    DrudItemClickListener listener;

    public PrescriptionDrugListAdapter(Context context) {
        super(R.layout.layout_item_drug_list);
        this.context = context;
    }

    /**
     * Clears the whole list and refreshes once; an already empty list is left alone with no
     * refresh.
     */
    public void deleData() {
        if (getCount() > 0) {
            mList.removeAll(mList);
            notifyDataSetChanged();
        }
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, PrescriptionDrugListDto.DataBean model, int position) {
        // The row is kept out of the recycle pool, so a holder's watchers and click listeners,
        // which capture this row's model and position, are not carried over to another drug.
        holder.setIsRecyclable(false);
        LinearLayout chinese_medicine_view = holder.itemView.findViewById(R.id.chinese_medicine_view);//中药
        LinearLayout western_medicine_view = holder.itemView.findViewById(R.id.western_medicine_view);//西药
        // Both panels start hidden. A null west_flag, or a value other than 0, 1 or 2, leaves the
        // row with neither panel shown.
        western_medicine_view.setVisibility(View.GONE);
        chinese_medicine_view.setVisibility(View.GONE);
        if (model.getDrugMV().getWest_flag() != null) {
            // west_flag is a string parsed as a double, so "1" and "1.0" both select the western
            // panel; a non-numeric value throws NumberFormatException.
            if (Double.parseDouble(model.getDrugMV().getWest_flag()) == 1) {//西药
                western_medicine_view.setVisibility(View.VISIBLE);
                setWesternMedicineView(holder, model, position) ;
            } else if (Double.parseDouble(model.getDrugMV().getWest_flag()) == 0 || Double.parseDouble(model.getDrugMV().getWest_flag()) == 2) {//中药   不作区分
                chinese_medicine_view.setVisibility(View.VISIBLE);
                setChineseMedicineView(holder, model, position) ;
            }
        }
    }

    /**
     * Binds the western-drug panel. Each watcher is added after its field is first filled, so
     * filling the fields during the bind does not fire them. At the end the total is written to
     * both the field and the model, and only then is the dispensing quantity worked out from the
     * model's drug_total and the listener asked to recalculate.
     */
    private void setWesternMedicineView(SmartViewHolder holder, PrescriptionDrugListDto.DataBean model, int position) {
        holder.text(R.id.tv_item_drug_name, model.getDrug_name());
        TextView tv_item_spec = holder.itemView.findViewById(R.id.tv_item_drug_spec);
        TextView tv_item_drug_num = holder.itemView.findViewById(R.id.tv_item_drug_num);
        TextView tv_item_drug_add = holder.itemView.findViewById(R.id.tv_item_drug_add);
        TextView tv_item_dele = holder.itemView.findViewById(R.id.tv_item_dele);
        TextView tv_dispensingdose = holder.itemView.findViewById(R.id.tv_dispensingdose);
        EditText et_item_total = holder.itemView.findViewById(R.id.et_item_drug_total);
        tv_item_spec.setText("规格：" + model.getThe_spec());
        PrescriptionDrugListDto.DataBean.DrugMVBean drugMV = model.getDrugMV();
        // The frequency is captured once per bind; the button handlers test this captured value,
        // while their per-day branches read the frequency from the model again.
        String frequency = model.getDrug_frequency_memo();
        // When JudgmentFrequency returns -1 or -2, the day count is cut to whole weeks, at least
        // 7, on every bind, and the + and − buttons step by 7 days.
        double Frequency = Utilt.JudgmentFrequency(frequency);
        if (Frequency == -1) {
            model.setDay_num(Math.max(7, model.getDay_num() / 7 * 7));
        } else if (Frequency == -2) {
            model.setDay_num(Math.max(7, model.getDay_num() / 7 * 7));
        }
        // Frequency and method taps only pass the captured row position to the listener; picking
        // and storing the new value happens outside this adapter.
        holder.itemView.findViewById(R.id.rl_item_drug_frequency).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTimesClick(position);
                }
            }
        });
        holder.itemView.findViewById(R.id.rl_item_drug_method).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMethodClick(position);
                }
            }
        });
        TextView tv_item_drug_subtract2 = holder.itemView.findViewById(R.id.tv_item_drug_subtract);
        tv_item_drug_num.setText(model.getDay_num() + "");
        tv_item_drug_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plus button. For code -1 the day count grows by 7 and the total is one_num times
                // the number of weeks; for -2 it is twice that; otherwise the days grow by 1 and
                // the total is frequency value × one_num × days. E.g. frequency value 3, one_num
                // 2, 4 days: 5 days and a total of 3 × 2 × 5 = 30.0. E.g. code -2, one_num 1, 14
                // days: 21 days and a total of 2 × 1 × 3 = 6.0.
                int dayNum;
                double total;
                if (Utilt.JudgmentFrequency(frequency) == -1) {
                    dayNum = model.getDay_num() + 7;
                    total = Double.parseDouble(model.getOne_num() + "") * (dayNum / 7);
                    et_item_total.setText(total + "");
                } else if (Utilt.JudgmentFrequency(frequency) == -2) {
                    dayNum = model.getDay_num() + 7;
                    total = 2 * Double.parseDouble(model.getOne_num() + "") * (dayNum / 7);
                    et_item_total.setText(total + "");
                } else {
                    dayNum = model.getDay_num() + 1;
                    total = Utilt.JudgmentFrequency(model.getDrug_frequency_memo()) * Double.parseDouble(model.getOne_num() + "") * dayNum;
                    et_item_total.setText(total + "");
                }
                model.setDay_num(dayNum);
                tv_item_drug_num.setText(dayNum + "");
                // The setText calls above run the total field's watcher at once, so drug_num and
                // onCalculate are updated before this line stores the new drug_total.
                model.setDrug_total(et_item_total.getText().toString());
            }
        });
        tv_item_drug_subtract2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus button. A row at 1 day or fewer is removed from mList. For codes -1 and -2
                // the count only drops while it is above 7, by 7 each time, so it stops at 7. For
                // other frequencies it drops by 1 and the total is recomputed the same way as for
                // the plus button.
                int dayNum = model.getDay_num();
                if (model.getDay_num() > 1) {
                    double total;
                    if (Utilt.JudgmentFrequency(frequency) == -1) {
                        if (model.getDay_num() > 7) {
                            dayNum = model.getDay_num() - 7;
                            if (dayNum <= 0) {
                                mList.remove(position);
                                notifyDataSetChanged();
                            } else {
                                total = Double.parseDouble(model.getOne_num() + "") * (dayNum / 7);
                                et_item_total.setText(total + "");
                            }

                        }
                    } else if (Utilt.JudgmentFrequency(frequency) == -2) {
                        if (model.getDay_num() > 7) {
                            dayNum = model.getDay_num() - 7;
                            if (dayNum <= 0) {
                                mList.remove(position);
                                notifyDataSetChanged();
                            } else {
                                total = 2 * Double.parseDouble(model.getOne_num() + "") * (dayNum / 7);
                                et_item_total.setText(total + "");
                            }

                        }
                    } else {
                        dayNum = model.getDay_num() - 1;
                        if (dayNum <= 0) {
                            mList.remove(position);
                            notifyDataSetChanged();
                        } else {
                            total = Utilt.JudgmentFrequency(model.getDrug_frequency_memo()) * Double.parseDouble(model.getOne_num() + "") * dayNum;
                            et_item_total.setText(total + "");
                        }
                    }
                    // This step also runs when a weekly row is already at 7 days; the count then
                    // stays the same and the total field keeps its value.
                    model.setDay_num(dayNum);
                    tv_item_drug_num.setText(dayNum + "");
                    model.setDrug_total(et_item_total.getText().toString());
                } else {
                    // The removal uses the position captured at bind time; notifyDataSetChanged
                    // then binds all rows again, so the rows that follow get their new positions.
                    mList.remove(position);
                    notifyDataSetChanged();
                }
            }
        });
        TextView frequency_memo = holder.itemView.findViewById(R.id.tv_item_drug_frequency);
        if (model.getDrug_frequency_memo() != null) {
            frequency_memo.setText(model.getDrug_frequency_memo());
        }
        // The recomputed total reads the frequency from the model, not from the changed text, so
        // the model has to hold the new frequency before this text changes.
        frequency_memo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double total = Utilt.total(model.getDrug_frequency_memo(), model.getOne_num(), model.getDay_num());
                et_item_total.setText(total + "");
                model.setDrug_total(et_item_total.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The starting total comes from Utilt.total and is stored as its string form, e.g. "30.0",
        // which is parsed again further down.
        double take_num = Utilt.total(model.getDrug_frequency_memo(), model.getOne_num(), model.getDay_num());
        et_item_total.setText(take_num + "");
        model.setDrug_total(take_num + "");
        // Each bind copies the current the_spec_num into the_spec_num_old.
        drugMV.setThe_spec_num_old(drugMV.getThe_spec_num());
        et_item_total.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && !s.toString().equals(".")) {
                    // The dispensing quantity is the total divided by min_price_num, rounded up.
                    // E.g. 42 / 10 = 4.2, which gives 5. An empty field or a lone decimal point
                    // leaves drug_num unchanged.
                    double drug_num = Double.valueOf(Double.parseDouble(s.toString()) / model.getMin_price_num());
                    double number = Math.ceil(drug_num);
                    tv_dispensingdose.setText("发药剂量：" + number + model.getPrice_unit());
                    model.setDrug_num(number);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change to the total, including those made by the plus, minus, frequency
                // and single-dose handlers, ends with onCalculate.
                listener.onCalculate();
            }
        });
        tv_item_dele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting asks first; only confirm removes the row, at the position captured at
                // bind time, and closes the dialog.
                SimpleframeDialog dialog = new SimpleframeDialog(context, R.style.MY_AlertDialog);
                dialog.setTitle("确定删除？");
                dialog.setOnClickListener(new SimpleframeDialog.OnClickListener() {
                    @Override
                    public void confirm() {
                        mList.remove(position);
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        EditText et_item_drug_time = holder.itemView.findViewById(R.id.et_item_drug_time);//单次数量
        TextView tv_item_drug_method = holder.itemView.findViewById(R.id.tv_item_drug_method);//用法
        tv_item_drug_method.setText(model.getDrug_way_name());
        et_item_drug_time.setText(model.getOne_num() + "");
        et_item_drug_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A single-dose edit stores one_num and recomputes the total with the day count
                // shown in tv_item_drug_num. Setting that total runs the total watcher, which
                // updates drug_num and calls onCalculate. An empty field or a lone "." leaves
                // one_num as it was.
                if (s.length() > 0 && !s.toString().equals(".")) {
                    Double one_num = Double.parseDouble(s.toString());
                    model.setOne_num(one_num);
                    et_item_total.setText(Utilt.total(model.getDrug_frequency_memo(), one_num, Double.parseDouble(tv_item_drug_num.getText().toString())) + "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        TextView tv_item_drug_unit1 = holder.itemView.findViewById(R.id.tv_item_drug_unit);
        tv_item_drug_unit1.setText(model.getThe_unit());
        TextView tv_item_drug_unit2 = holder.itemView.findViewById(R.id.tv_item_drug_unit1);
        tv_item_drug_unit2.setText(model.getThe_unit());
        // The dispensing quantity at bind time follows the same round-up rule as the total
        // watcher, but uses the stored drug_total. E.g. a total of 30.0 with min_price_num 12
        // gives 2.5, which rounds up to 3.0.
        double drug_num = Double.valueOf(Double.parseDouble(model.getDrug_total()) / model.getMin_price_num());
        double number = Math.ceil(drug_num);
        tv_dispensingdose.setText("发药剂量：" + number + model.getPrice_unit());
        model.setDrug_num(number);
        listener.onCalculate();
    }

    /**
     * Binds the Chinese-medicine panel: name, usage, dose and unit, with no day count, total or
     * dispensing quantity.
     */
    private void setChineseMedicineView(SmartViewHolder holder, PrescriptionDrugListDto.DataBean model, int position) {
        ImageView dele_data_image = holder.itemView.findViewById(R.id.dele_data_image);//删除
        holder.text(R.id.tv_chinese_medicine_name, model.getDrug_name());
        TextView tv_chinese_medicine_Usage = holder.itemView.findViewById(R.id.tv_chinese_medicine_Usage);
        TextView tv_chinese_medicine_unit = holder.itemView.findViewById(R.id.tv_chinese_medicine_unit);
        EditText et_item_chinese_medicine_dosage = holder.itemView.findViewById(R.id.et_item_chinese_medicine_dosage);//中药剂量
        // A missing or empty usage name shows blank spaces and sets drug_way_id to "0" and
        // drug_way_name to "", so the model never keeps a null usage name after this bind.
        if (model.getDrug_way_name() != null && !model.getDrug_way_name().isEmpty()) {
            tv_chinese_medicine_Usage.setText(model.getDrug_way_name());
        } else {
            tv_chinese_medicine_Usage.setText("       ");
            model.setDrug_way_id("0");
            model.setDrug_way_name("");
        }
        // A zero dose shows an empty field instead of "0.0"; only a non-zero dose calls
        // onCalculate during the bind.
        if (model.getOne_num() == 0) {
            et_item_chinese_medicine_dosage.setText("");
        } else {
            et_item_chinese_medicine_dosage.setText(model.getOne_num() + "");
            listener.onCalculate();
        }
        tv_chinese_medicine_unit.setText(model.getDrugMV().getThe_unit());
        dele_data_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the western panel's delete, this removes the row at once, with no
                // confirmation dialog.
                mList.remove(position);
                notifyDataSetChanged();
            }
        });
        tv_chinese_medicine_Usage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The usage tap passes the captured position to the listener, which is called
                // without a null check.
                listener.onChineseMedicineMethodClick(position);
            }
        });
        et_item_chinese_medicine_dosage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && !s.toString().equals(".")) {
                    Double one_num = Double.parseDouble(s.toString());
                    model.setOne_num(one_num);
                } else {
                    // Clearing the field, or a lone decimal point, stores a dose of 0.
                    model.setOne_num(0.00);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every dose edit, including clearing the field to 0, ends with a recalculation.
                listener.onCalculate();
            }
        });
    }

    /*
     * 添加监听，处理点击事件
     * */
    public void setOnDrudItemClickListener(DrudItemClickListener listener) {
        // This is the only place the listener is set; it has to be called before rows bind.
        this.listener = listener;
    }
}
