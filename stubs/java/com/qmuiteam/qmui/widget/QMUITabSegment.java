// Stand-in for QMUI Android 1.x (com.qmuiteam.qmui.widget.QMUITabSegment).
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab labels. The selected tab is drawn in the selected colour (and, with an indicator,
 * underlined or overlined). {@link #setupWithViewPager} ties the selection to a ViewPager both ways.
 */
public class QMUITabSegment extends LinearLayout {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    public static class Tab {
        private final CharSequence text;

        public Tab(CharSequence text) {
            this.text = text;
        }

        public CharSequence getText() {
            return text;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedIndex = -1;
    private int normalColor = Color.GRAY;
    private int selectedColor = Color.BLACK;
    private float textSizePx;
    private int mode = MODE_FIXED;
    private boolean hasIndicator = true;
    private boolean indicatorTop = false;
    private boolean indicatorWidthAdjustContent = true;
    private ViewPager viewPager;
    private long lastTapTime;
    private int lastTapIndex = -1;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());
    }

    public QMUITabSegment addTab(Tab tab) {
        tabs.add(tab);
        rebuildTabViews();
        return this;
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        invalidate();
    }

    /** true draws the indicator at the top, false at the bottom. */
    public void setIndicatorPosition(boolean isIndicatorTop) {
        this.indicatorTop = isIndicatorTop;
        invalidate();
    }

    public void setIndicatorWidthAdjustContent(boolean adjustContent) {
        this.indicatorWidthAdjustContent = adjustContent;
        invalidate();
    }

    public void setDefaultNormalColor(int color) {
        this.normalColor = color;
        updateTabColors();
    }

    public void setDefaultSelectedColor(int color) {
        this.selectedColor = color;
        updateTabColors();
    }

    /** Text size in pixels. */
    public void setTabTextSize(int textSizePx) {
        this.textSizePx = textSizePx;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
        rebuildTabViews();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void selectTab(int index) {
        select(index, false);
    }

    /**
     * Tapping a tab selects the pager's page, and the pager's page changes select the tab. With
     * {@code useAdapterTitle} the tabs are rebuilt from the adapter's page titles; otherwise the
     * tabs already added are kept.
     */
    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitle) {
        this.viewPager = pager;
        if (pager == null) return;
        PagerAdapter adapter = pager.getAdapter();
        if (useAdapterTitle && adapter != null) {
            tabs.clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                tabs.add(new Tab(title == null ? "" : title));
            }
            rebuildTabViews();
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (viewPager == pager) select(position, false);
            }
        });
        select(pager.getCurrentItem(), false);
    }

    private void select(int index, boolean fromUser) {
        if (index < 0 || index >= tabs.size()) return;
        if (index == selectedIndex) {
            if (fromUser) {
                for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabReselected(index);
            }
            return;
        }
        int previous = selectedIndex;
        selectedIndex = index;
        updateTabColors();
        invalidate();
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            if (previous >= 0) l.onTabUnselected(previous);
            l.onTabSelected(index);
        }
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, false);
        }
    }

    private void onTabClick(int index) {
        long now = SystemClock.uptimeMillis();
        boolean doubleTap = index == lastTapIndex && now - lastTapTime < 300;
        lastTapIndex = index;
        lastTapTime = now;
        if (doubleTap) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onDoubleTap(index);
        }
        select(index, true);
    }

    private void rebuildTabViews() {
        removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setText(tabs.get(i).getText());
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            tv.setPadding(padding, 0, padding, 0);
            tv.setOnClickListener(v -> onTabClick(index));
            LayoutParams lp = mode == MODE_FIXED
                    ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addView(tv, lp);
        }
        if (selectedIndex >= tabs.size()) selectedIndex = -1;
        updateTabColors();
    }

    private void updateTabColors() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selectedIndex ? selectedColor : normalColor);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!hasIndicator || selectedIndex < 0 || selectedIndex >= getChildCount()) return;
        TextView tab = (TextView) getChildAt(selectedIndex);
        float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        float left = tab.getLeft();
        float right = tab.getRight();
        if (indicatorWidthAdjustContent) {
            float textWidth = tab.getPaint().measureText(tab.getText().toString());
            float center = (left + right) / 2f;
            left = center - textWidth / 2f;
            right = center + textWidth / 2f;
        }
        float top = indicatorTop ? 0 : getHeight() - height;
        indicatorPaint.setColor(selectedColor);
        canvas.drawRect(left, top, right, top + height, indicatorPaint);
    }
}
