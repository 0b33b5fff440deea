package com.example.doctorclient.util.picker;

import android.app.DatePickerDialog;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.doctorclient.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Makes the app's two pickers: a list of texts (setSexPicker) and a date (TimePickerBuilder).
 */
public class TimePickerBuilder {

    private final Context context;

    public TimePickerBuilder(Context context) {
        this.context = context;
    }

    /** One wheel of texts; confirm hands the chosen text to the listener. */
    public OptionsPickerView<String> setSexPicker(List<String> items, String title, SexPickerCustomListener listener) {
        OptionsPickerView<String> picker = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> listener.sexSelect(items.get(options1)))
                .setTitleText(title)
                .setCancelColor(ContextCompat.getColor(context, R.color.textcolor_2))
                .build();
        picker.setPicker(items);
        return picker;
    }

    /** A date picker starting at today; confirm hands the chosen day to the listener. */
    public DatePickerDialog TimePickerBuilder(TimePickerCustomListener listener) {
        Calendar c = Calendar.getInstance();
        return new DatePickerDialog(context, (view, year, month, day) -> {
            c.set(year, month, day);
            listener.customLayout(c.getTime());
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    public interface SexPickerCustomListener {
        void sexSelect(String text);
    }

    public interface TimePickerCustomListener {
        void customLayout(Date date);
    }
}
