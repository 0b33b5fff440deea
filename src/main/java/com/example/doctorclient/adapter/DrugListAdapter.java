/*
 * Edits the drugs in a prescription being written. A row shows the herbal layout when the_type is
 * one of the two herbal types and the western layout when the_type is null; any other non-null
 * type shows neither. The western row keeps day_num, one_num, drug_total and drug_num on the model
 * in step. Day steppers and edits to the dose or frequency recompute the total through Utilt, and
 * each change to the total field turns it into a dispensed count by dividing by min_price_num and
 * rounding up. The herbal row only records the dose and the usage method and handles deletion.
 * Pickers are delegated to the DrudItemClickListener by position, and removal edits mList directly
 * and rebinds everything.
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
import com.example.doctorclient.event.DrugListDto;
import com.example.doctorclient.util.DrudItemClickListener;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.dialog.SimpleframeDialog;

public class DrugListAdapter extends BaseRecyclerAdapter<DrugListDto.DataBean> {

    Context context;
    /**
     * The western pickers check this for null; the herbal method tap calls it without a check.
     */
    DrudItemClickListener listener;

    public DrugListAdapter(Context context) {
        super(R.layout.layout_item_drug_list);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, DrugListDto.DataBean model, int position) {

        holder.setIsRecyclable(false);
        LinearLayout chinese_medicine_view = holder.itemView.findViewById(R.id.chinese_medicine_view);
        LinearLayout western_medicine_view = holder.itemView.findViewById(R.id.western_medicine_view);

        // Both layouts start hidden so that only the matching one is shown.
        western_medicine_view.setVisibility(View.GONE);
        chinese_medicine_view.setVisibility(View.GONE);
        if (model.getThe_type() != null) {
            if (model.getThe_type().equals("中药") || model.getThe_type().equals("中药颗粒")) {
                chinese_medicine_view.setVisibility(View.VISIBLE);
                setChineseMedicineView(holder, model, position);
            }
        } else {
            western_medicine_view.setVisibility(View.VISIBLE);
            setWesternMedicineView(holder, model, position);

        }
    }

    /**
     * 设置 西药 视图
     *
     * @param holder
     * @param model
     */
    private void setWesternMedicineView(SmartViewHolder holder, DrugListDto.DataBean model, int position) {

        holder.text(R.id.tv_item_drug_name, model.getName());

        holder.text(R.id.tv_item_drug_spec, "规格：" + model.getThe_spec());

        TextView tv_item_drug_num = holder.itemView.findViewById(R.id.tv_item_drug_num);

        TextView tv_item_drug_add = holder.itemView.findViewById(R.id.tv_item_drug_add);
        TextView tv_item_dele = holder.itemView.findViewById(R.id.tv_item_dele);

        TextView tv_dispensingdose = holder.itemView.findViewById(R.id.tv_dispensingdose);

        EditText et_item_drug_total = holder.itemView.findViewById(R.id.et_item_drug_total);

        String time = model.getDrug_frequency_memo();

        // For the results -1 and -2, day_num is cut to whole weeks, at least 7, on every bind.
        // The totals below count them as doses per 7 days; any other result is a multiplier
        // (Utilt.total).
        double num = Utilt.JudgmentFrequency(time);
        // Integer division does the cut. For example, day_num 10 becomes 7, 20 becomes 14, and 3
        // becomes 0 and is then raised to 7.
        if (num == -1) {
            model.setDay_num(Math.max(7, model.getDay_num() / 7 * 7));
        } else if (num == -2) {
            model.setDay_num(Math.max(7, model.getDay_num() / 7 * 7));
        }

        //用药频次
        holder.itemView.findViewById(R.id.rl_item_drug_frequency).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onTimesClick(position);
            }
        });

        //用药方法
        holder.itemView.findViewById(R.id.rl_item_drug_method).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onMethodClick(position);
            }
        });

        TextView tv_item_drug_subtract = holder.itemView.findViewById(R.id.tv_item_drug_subtract);

        tv_item_drug_num.setText(model.getDay_num() + "");
        tv_item_drug_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Weekly schedules step by 7 days and count whole weeks with integer division. For
                // example, going from 14 to 21 days gives one_num × 3 for -1 and one_num × 2 × 3
                // for -2. Any other schedule steps by one day and multiplies one_num by the Utilt
                // factor and the day count.
                int nub = 0;
                if (Utilt.JudgmentFrequency(time) == -1) {
                    nub = model.getDay_num() + 7;
                    et_item_drug_total.setText(Double.parseDouble(model.getOne_num() + "") * (nub / 7) + "");
                } else if (Utilt.JudgmentFrequency(time) == -2) {
                    nub = model.getDay_num() + 7;
                    et_item_drug_total.setText(Double.parseDouble(model.getOne_num() + "") * 2 * (nub / 7) + "");
                } else {
                    nub = model.getDay_num() + 1;
                    et_item_drug_total.setText(Double.parseDouble(model.getOne_num() + "") * Utilt.JudgmentFrequency(model.getDrug_frequency_memo()) * nub + "");
                }


                // Setting the total field's text fires its watcher, which refreshes drug_num and
                // the dispensing label; day_num and drug_total are then written to match.
                model.setDay_num(nub);

                tv_item_drug_num.setText(nub + "");

                model.setDrug_total(et_item_drug_total.getText().toString());

            }
        });

        tv_item_drug_subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On a weekly schedule the count drops only while it is above 7, so it stops at 7
                // and the total is left as it was. On any other schedule it drops by one, and a
                // result of zero or less removes the row instead.
                int nub = model.getDay_num();

                if (Utilt.JudgmentFrequency(time) == -1) {
                    if (model.getDay_num() > 7) {
                        nub = model.getDay_num() - 7;
                        if (nub <= 0) {
                            // This is the position captured at bind time; notifyDataSetChanged
                            // rebinds every row, so later taps use fresh positions.
                            mList.remove(position);
                            notifyDataSetChanged();
                        } else {
                            et_item_drug_total.setText(Double.parseDouble(model.getOne_num() + "") * (nub / 7) + "");
                        }
                    }
                } else if (Utilt.JudgmentFrequency(time) == -2) {
                    if (model.getDay_num() > 7) {
                        nub = model.getDay_num() - 7;
                        if (nub <= 0) {
                            mList.remove(position);
                            notifyDataSetChanged();
                        } else {
                            et_item_drug_total.setText(Double.parseDouble(model.getOne_num() + "") * 2 * (nub / 7) + "");
                        }
                    }
                } else {
                    nub = model.getDay_num() - 1;
                    if (nub <= 0) {
                        mList.remove(position);
                        notifyDataSetChanged();
                    } else {
                        et_item_drug_total.setText(Double.parseDouble(model.getOne_num() + "") * Utilt.JudgmentFrequency(model.getDrug_frequency_memo()) * nub + "");
                    }
                }

                model.setDay_num(nub);

                tv_item_drug_num.setText(nub + "");
                model.setDrug_total(et_item_drug_total.getText().toString());
            }
        });

        //用药频次，变化时重算总药量
        TextView tvItemDrugFrequency = holder.itemView.findViewById(R.id.tv_item_drug_frequency);
        if (model.getDrug_frequency_memo() != null) tvItemDrugFrequency.setText(model.getDrug_frequency_memo());
        // Attached after the initial setText, so loading the memo does not trigger a recompute.
        // Later it recomputes from the model's memo, so a new memo must be on the model before the
        // text changes.
        tvItemDrugFrequency.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et_item_drug_total.setText(Utilt.total(model.getDrug_frequency_memo(), model.getOne_num(), model.getDay_num()) + "");
                model.setDrug_total(et_item_drug_total.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        //计算总药量
        double data = Utilt.total(model.getDrug_frequency_memo(), model.getOne_num(), model.getDay_num());
        // This runs before the total watcher is attached, so for the first bind drug_num is
        // computed separately at the end of this method.
        et_item_drug_total.setText(data + "");
        model.setDrug_total(data + "");

        //暂存药量规格
        model.setThe_spec_num_old(model.getThe_spec_num());
        tv_item_dele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleframeDialog dog = new SimpleframeDialog(context, R.style.MY_AlertDialog);
                dog.setTitle("确定删除？");
                dog.setOnClickListener(new SimpleframeDialog.OnClickListener() {
                    @Override
                    public void confirm() {

                        // Runs only after the dialog is confirmed; it removes by the bound
                        // position and then rebinds the whole list.
                        mList.remove(position);
                        notifyDataSetChanged();
                        dog.dismiss();
                    }
                });
                dog.show();
            }
        });

        et_item_drug_total.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence str, int start, int before, int count) {

                // An empty field or a lone decimal point is ignored.
                if (str.length() > 0 && !str.toString().equals(".")) {
                    // 总药量 / 最小规格数量 得发药数量，向上取整
                    double x = Double.valueOf(Double.parseDouble(str.toString()));
                    // For example, a total of 10 with min_price_num 4 gives 2.5, which rounds up
                    // to 3 dispensed units; that goes into drug_num and is shown with price_unit.
                    x = x / model.getMin_price_num();
                    double x1 = Math.ceil(x);

                    tv_dispensingdose.setText("发药剂量：" + x1 + model.getPrice_unit());
                    model.setDrug_num(x1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        EditText et_item_drug_time = holder.itemView.findViewById(R.id.et_item_drug_time);

        TextView tv_item_drug_method = holder.itemView.findViewById(R.id.tv_item_drug_method);
        tv_item_drug_method.setText(model.getDrug_way_name());

        // Set before the watcher below is attached, so binding does not trigger a recompute.
        et_item_drug_time.setText(model.getOne_num() + "");

        et_item_drug_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence str, int start, int before, int count) {
                // A new dose is stored on the model. The total is then rebuilt from the frequency,
                // the dose and the day count read back from the displayed text. That setText
                // updates drug_num through the total watcher.
                if (str.length() > 0 && !str.toString().equals(".")) {
                    model.setOne_num(Double.parseDouble(str.toString()));
                    et_item_drug_total.setText(Utilt.total(model.getDrug_frequency_memo(), model.getOne_num(), Double.parseDouble(tv_item_drug_num.getText().toString())) + "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //设置药品用量单位
        TextView tv_item_drug_unit = holder.itemView.findViewById(R.id.tv_item_drug_unit);
        tv_item_drug_unit.setText(model.getThe_unit());
        TextView tv_item_drug_unit1 = holder.itemView.findViewById(R.id.tv_item_drug_unit1);
        tv_item_drug_unit1.setText(model.getThe_unit());

        //获取创建后默认计算发药剂量
        double x = Math.ceil(Double.parseDouble(model.getDrug_total()) / model.getMin_price_num());
        tv_dispensingdose.setText("发药剂量：" + x + model.getPrice_unit());
        model.setDrug_num(x);

    }

    /**
     * 设置中药视图
     *
     * @param holder
     * @param model
     */
    private void setChineseMedicineView(SmartViewHolder holder, DrugListDto.DataBean model, int position) {

        ImageView dele_data_image = holder.itemView.findViewById(R.id.dele_data_image);

        holder.text(R.id.tv_chinese_medicine_name, model.getName());

        TextView tv_chinese_medicine_Usage
                = holder.itemView.findViewById(R.id.tv_chinese_medicine_Usage);

        TextView tv_chinese_medicine_unit
                = holder.itemView.findViewById(R.id.tv_chinese_medicine_unit);

        EditText et_item_chinese_medicine_dosage
                = holder.itemView.findViewById(R.id.et_item_chinese_medicine_dosage);

        // A missing or empty default method sets drug_way_id to "0" and the name to an empty
        // string, so the model never keeps a null method here.
        if (model.getDrug_way_name() != null && !model.getDrug_way_name().isEmpty()) {
            tv_chinese_medicine_Usage.setText(model.getDrug_way_name());
        } else {
            //药品没有默认用药方法时置空
            tv_chinese_medicine_Usage.setText("");
            model.setDrug_way_id("0");
            model.setDrug_way_name("");
        }

        // A zero dose shows an empty field rather than a zero value.
        if (model.getOne_num() == 0) {
            et_item_chinese_medicine_dosage.setText("");
        } else {
            et_item_chinese_medicine_dosage.setText(model.getOne_num() + "");
        }
        //设置中药单位
        tv_chinese_medicine_unit.setText(model.getThe_unit());


        dele_data_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes immediately by the bound position, with no confirmation dialog.
                mList.remove(position);
                notifyDataSetChanged();
            }
        });


        //点击 给用药方法赋值
        tv_chinese_medicine_Usage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check, so the listener must be set before this row can be tapped.
                listener.onChineseMedicineMethodClick(position);
            }
        });


        et_item_chinese_medicine_dosage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence str, int start, int before, int count) {
                // Clearing the field, or a lone decimal point, keeps the previous one_num.
                if (str.length() > 0 && !str.toString().equals(".")) model.setOne_num(Double.parseDouble(str.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Must be set before herbal rows can be tapped.
     */
    public void setOnDrudItemClickListener(DrudItemClickListener listener) {
        this.listener = listener;
    }

}
