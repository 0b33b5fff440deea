/*
 * Applies the horizontal style through the default-style attribute and fixes the maximum at 100,
 * so progress values are percentages.
 */
package com.example.doctorclient.util.updateUtilt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The download's horizontal progress bar (0-100).
 */
public class NumberProgressBar extends ProgressBar {
    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
