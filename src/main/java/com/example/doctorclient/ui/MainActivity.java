/*
 * Switches five top-level pages in one container, and bottom-bar taps, init and outside callers
 * through FragmentChangeListener all go through onFragmentChange. A page is created on its first
 * visit and afterwards only hidden and shown, so it keeps its state while the activity lives.
 */
package com.example.doctorclient.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.ui.mine.MineFragment;
import com.example.doctorclient.ui.home.HomeFragment;
import com.example.doctorclient.ui.mall.MallFragment;
import com.example.doctorclient.event.SendMessageDto;
import com.example.doctorclient.ui.mine.inquiry.MyInquiryFragment;
import com.example.doctorclient.ui.physicianvisits.PhysicianvisitsFragment;
import com.example.doctorclient.util.FragmentChangeListener;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/**
 * The root screen: hosts the top-level pages (0 home, 1 patients, 2 consultations, 3 mine, 4 mall) and
 * switches them from the bottom bar or from a page.
 */
public class MainActivity extends UserBaseActivity<BaseAction> implements FragmentChangeListener {

    /** Set by the login screen so this screen knows a login just happened. */
    public static boolean isFirst;

    /**
     * The index in this array is the page index used by newPage and onFragmentChange, so the order
     * here must match the cases there.
     */
    private static final int[] TABS = {R.id.tv_main_home, R.id.tv_main_patients, R.id.tv_main_visits, R.id.tv_main_mine, R.id.tv_main_mall};
    /**
     * Lazily filled cache with one slot per tab; a slot stays null until that tab is first opened.
     */
    private final Fragment[] pages = new Fragment[TABS.length];
    private int current = -1;

    @Override
    public int intiLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<Activity>(this));
        binding();
    }

    @Override
    protected void init() {
        super.init();
        // The index is copied into a final local so each lambda captures its own tab number.
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            findViewById(TABS[i]).setOnClickListener(v -> onFragmentChange(index));
        }
        // Opens the home page on start; with current at -1 nothing is hidden first.
        onFragmentChange(0);
    }

    private Fragment newPage(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return MyInquiryFragment.newInstance(-1);
            case 2:
                return new PhysicianvisitsFragment();
            case 3:
                return new MineFragment();
            default:
                return new MallFragment();
        }
    }

    @Override
    public void onFragmentChange(int index) {
        // Tapping the open tab again does nothing. The index must be 0 to TABS.length - 1, since
        // pages is indexed with it directly.
        if (index == current) {
            return;
        }
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // Example: at current 0, calling with 2 hides the home page, then creates and adds
        // PhysicianvisitsFragment; returning to 0 later just shows the kept HomeFragment.
        if (current >= 0 && pages[current] != null) {
            t.hide(pages[current]);
        }
        if (pages[index] == null) {
            pages[index] = newPage(index);
            if (pages[index] != null) {
                t.add(R.id.fl_main_content, pages[index]);
            }
        } else {
            t.show(pages[index]);
        }
        // Committed at once, so the page is in place before the tab highlights change; this is
        // allowed even after state saving.
        t.commitNowAllowingStateLoss();
        current = index;
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setSelected(i == index);
        }
    }

    /**
     * Sends a saved prescription ("drug") or diagnosis ("diag") into the patient's chat: msg's data
     * names the patient's IM id and the text.
     */
    public static void sendMessage(String type, SendMessageDto msg, Context context) {
        TextMessage message = TextMessage.obtain(msg.getData().getNote());
        message.setExtra(type);
        // Sent as a private conversation to touserid with all callbacks null, so the outcome is
        // never reported back.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, msg.getData().getTouserid(), message, null, null, null);
    }

    public void changeStatusBar(boolean darkFont, int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        mImmersionBar.statusBarDarkFont(darkFont).init();
    }
}
