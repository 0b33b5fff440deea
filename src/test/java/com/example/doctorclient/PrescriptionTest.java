package com.example.doctorclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.adapter.DrugAdapter;
import com.example.doctorclient.event.DrugListDto;
import com.example.doctorclient.ui.message.MessageDetailActivity;
import com.example.doctorclient.ui.mine.inquiry.SelectDrugsActivity;
import com.example.doctorclient.ui.mine.inquiry.SelectNewPrescriptionDetailsActivity;
import com.example.doctorclient.ui.mine.inquiry.SelectPrescriptionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrescriptionTest extends TestBase {

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> cls, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Boolean) intent.putExtra((String) extras[i], (boolean) (Boolean) extras[i + 1]);
            else if (extras[i + 1] instanceof Integer) intent.putExtra((String) extras[i], (int) (Integer) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        return start(cls, intent);
    }

    /** The activity a started for a result, started itself. */
    static <T extends Activity> T next(Activity a, Class<T> cls) {
        ShadowActivity.IntentForResult i = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(cls.getName(), i.intent.getComponent().getClassName());
        return start(cls, i.intent);
    }

    /** Hands a's result to its opener. */
    static void back(Activity a, Activity opener) {
        waitFor(a::isFinishing);
        shadowOf(opener).receiveResult(new Intent(opener, a.getClass()), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static RecyclerView rows(Activity a, int id, int n) {
        RecyclerView rv = a.findViewById(id);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n && rv.findViewHolderForAdapterPosition(n - 1) != null);
        return rv;
    }

    static View row(RecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Row i, scrolled into view. */
    static View shown(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        waitFor(() -> rv.findViewHolderForAdapterPosition(i) != null);
        return row(rv, i);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps entry i of the latest BottomListDialog / NormalListDialog. */
    static void pick(int i) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && list(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        ListView lv = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        lv.performItemClick(lv.getChildAt(i), i, i);
    }

    private static ListView list(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = list(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    static void clickDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
    }

    /** The editor of consultation a2 (刘芳) of the given type, fee loaded. */
    SelectNewPrescriptionDetailsActivity editor(int position) {
        loginAs("d1001");
        SelectNewPrescriptionDetailsActivity a = start(SelectNewPrescriptionDetailsActivity.class, "iuid", "a2", "position", position, "isMessge", true);
        waitFor(() -> "30".equals(text(a, R.id.et_registration_fee)));
        return a;
    }

    /** Picks the named drugs in SelectDrugsActivity opened from a and hands them back. */
    static void addDrugs(Activity a, String... names) {
        click(a.getWindow().getDecorView(), R.id.tv_add_drug);
        SelectDrugsActivity s = next(a, SelectDrugsActivity.class);
        RecyclerView rv = s.findViewById(R.id.rv_drug);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        List<DrugListDto.DataBean> drugs = ((DrugAdapter) rv.getAdapter()).mList;
        for (String name : names) {
            for (int i = 0; i < drugs.size(); i++) {
                if (drugs.get(i).getName().equals(name)) shown(rv, i).performClick();
            }
        }
        click(s.getWindow().getDecorView(), R.id.tv_next);
        back(s, a);
    }

    JSONObject newest(String list) {
        return server.list(list).getJSONObject(server.list(list).size() - 1);
    }

    @Test
    public void westernPrescriptionFromChatIsSavedAndSentIntoChat() {
        loginAs("d1001");
        MessageDetailActivity chat = start(MessageDetailActivity.class, "touserId", "u2002", "askId", "a2", "touserName", "刘芳", "session_id", "s2");
        click(chat.getWindow().getDecorView(), R.id.tv_add);
        waitFor(() -> true);
        click(chat.getWindow().getDecorView(), R.id.tv_prescription);
        pick(0);
        SelectNewPrescriptionDetailsActivity a = next(chat, SelectNewPrescriptionDetailsActivity.class);
        assertEquals("普通处方", text(a, R.id.f_title_tv));
        waitFor(() -> "30".equals(text(a, R.id.et_registration_fee)));
        addDrugs(a, "阿莫西林胶囊");
        // tid x 2 粒 x 3 days = 18 粒, one box of 24
        View drug = row(rows(a, R.id.rv_drug, 1), 0);
        assertEquals("发药剂量：1.0盒", text(drug, R.id.tv_dispensingdose));
        waitFor(() -> "42.5".equals(text(a, R.id.tv_total_fee)));
        click(a.getWindow().getDecorView(), R.id.tv_submit);
        waitFor(a::isFinishing);
        JSONObject rx = newest("prescriptions");
        assertEquals("a2", rx.getString("askid"));
        assertEquals("1", rx.getString("otc_class"));
        assertEquals(0, rx.getIntValue("out_buy_flag"));
        assertEquals(49, server.find("drugs", "IUID", "dr1").getIntValue("stock_num"));
        back(a, chat);
        RecyclerView messages = rows(chat, R.id.recyclerView, 1);
        assertEquals("[处方] 处方：阿莫西林胶囊", text(row(messages, 0), R.id.tv_item_msg));
    }

    @Test
    public void chineseTemplateIsSubmittedAsChinese() {
        SelectNewPrescriptionDetailsActivity a = editor(1);
        click(a.getWindow().getDecorView(), R.id.tv_prescription_model);
        SelectPrescriptionActivity t = next(a, SelectPrescriptionActivity.class);
        rows(t, R.id.rv_depart, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_depart_name).performClick();
        row(rows(t, R.id.rv_drug, 2), 0).performClick();
        back(t, a);
        rows(a, R.id.rv_drug, 2);
        // the template's method: external washing
        assertTrue(((android.widget.RadioButton) a.findViewById(R.id.rt_chinesemedicine_method_out)).isChecked());
        type(a, R.id.et_new_prescription_chinese1, "7");
        click(a.getWindow().getDecorView(), R.id.rt_substitutedecoction_yes);
        // (15 x 0.2 + 10 x 0.3) x 7 doses
        waitFor(() -> "42.0".equals(text(a, R.id.tv_prescription_fee)));
        click(a.getWindow().getDecorView(), R.id.tv_submit);
        waitFor(a::isFinishing);
        JSONObject rx = newest("prescriptions");
        assertEquals("7", rx.getString("otc_class"));
        assertEquals("中药饮片", rx.getString("otc_class_text"));
        assertEquals("1", rx.getString("frying_flag"));
        assertEquals("2", rx.getString("chinese_drug_method_id"));
        assertEquals(105, rx.getJSONArray("detail").getJSONObject(0).getIntValue("drug_num"));
    }
}
