/*
 * Robolectric tests for the income screens: the balance screen, the paged and refreshable details
 * list, the withdrawal form and the invitations list, all fed by the stub server's income tables.
 * A withdrawal is traced from bank choice and amount through the handling charge, then into the
 * server's balance and a new detail row, and back to a freshly built income screen. The refusal
 * test covers the local checks first and then a server-side refusal, which it causes by changing
 * the balance behind the screen.
 */
package com.example.doctorclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.ui.mine.InvitationActivity;
import com.example.doctorclient.ui.mine.income.IncomeActivity;
import com.example.doctorclient.ui.mine.income.IncomeDetailsActivity;
import com.example.doctorclient.ui.mine.income.WithdrawalActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Income, its details, withdrawals and invitations. */
public class IncomeTest extends TestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private WithdrawalActivity withdrawal(double money) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WithdrawalActivity.class).putExtra("money", money).putExtra("rate", 0.006);
        return Robolectric.buildActivity(WithdrawalActivity.class, i).setup().get();
    }

    private static void submit(WithdrawalActivity w, String amount) {
        ((EditText) w.findViewById(R.id.ed_withdrawal_amount)).setText(amount);
        // Sets the amount and taps the withdraw button; waiting for the outcome is left to the
        // caller.
        click(w.getWindow().getDecorView(), R.id.tv_withdrawal);
    }

    @Test
    public void incomeShowsBalanceAndOpensDetailsAndWithdrawal() {
        loginAs("d1001");
        IncomeActivity a = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        // A balance of 1280.5 is shown with two decimals.
        waitFor(() -> text(a, R.id.tv_income_amount).equals("1280.50"));
        click(a.getWindow().getDecorView(), R.id.rl_billing_details);
        assertEquals(IncomeDetailsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Pause before the second tap on the same screen.
        waitFor(() -> true);
        click(a.getWindow().getDecorView(), R.id.rl_withdrawal);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WithdrawalActivity.class.getName(), next.getComponent().getClassName());
        // The balance reaches the withdrawal screen as a double extra.
        assertEquals(1280.5, next.getDoubleExtra("money", 0), 0.001);
    }

    @Test
    public void pullToRefreshShowsNewRows() {
        loginAs("d1001");
        IncomeDetailsActivity a = Robolectric.buildActivity(IncomeDetailsActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_income_details);
        waitFor(() -> rv.getChildCount() == 3);
        assertEquals("50.00", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_item_price)).getText().toString());
        // The row is inserted at index 0, so after the refresh it is the first child of the list.
        server.list("incomeDetails").add(0, new JSONObject().fluentPut("iuid", "d1001").fluentPut("note", "商城收入")
                .fluentPut("the_type", "商城").fluentPut("points", "12.00").fluentPut("log_flag", 1));
        ((RefreshLayout) a.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> rv.getChildCount() == 4);
        assertEquals("商城收入", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_item_note)).getText().toString());
    }

    @Test
    public void rowWithoutTypeIsListed() {
        loginAs("d1001");
        // Without the_type, the row is still listed and keeps its note; the count stays at 3.
        server.list("incomeDetails").getJSONObject(0).remove("the_type");
        IncomeDetailsActivity a = Robolectric.buildActivity(IncomeDetailsActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_income_details);
        waitFor(() -> rv.getChildCount() == 3);
        assertEquals("问诊收入", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_item_note)).getText().toString());
    }

    @Test
    public void withdrawalLowersBalanceAndAddsDetailRow() {
        loginAs("d1001");
        WithdrawalActivity w = withdrawal(1280.5);
        assertEquals("1280.50", text(w, R.id.tv_income_amount));
        click(w.getWindow().getDecorView(), R.id.ll_bank);
        Dialog d = ShadowDialog.getLatestDialog();
        // Finds the bank list by position inside the dialog's content view: the second child of
        // the first child. A change to the dialog layout breaks this path.
        ListView banks = (ListView) ((ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Position 1 picks the second bank in the list.
        banks.performItemClick(null, 1, 1);
        assertEquals("中国建设银行", text(w, R.id.tv_bank));
        waitFor(() -> true); // ButterKnife drops a second tap in the same frame
        submit(w, "100");
        assertEquals("0.60", text(w, R.id.tv_handlingcharge));
        waitForToast("提现申请已提交");
        // 1280.50 − 100 = 1180.50 on the server. BigDecimal.equals also compares scale, so the
        // expected value is written with two decimals.
        assertEquals(new BigDecimal("1180.50"), server.find("income", "iuid", "d1001").getBigDecimal("money"));
        JSONObject row = server.list("incomeDetails").getJSONObject(0);
        assertEquals("提现到中国建设银行", row.getString("note"));
        waitFor(w::isFinishing);
        // A new income screen reads the lowered balance back from the server.
        IncomeActivity a = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        waitFor(() -> text(a, R.id.tv_income_amount).equals("1180.50"));
    }

    @Test
    public void withdrawalRefusesEmptyAndOverBalance() {
        loginAs("d1001");
        WithdrawalActivity w = withdrawal(1280.5);
        submit(w, "");
        waitForToast("请输入提现金额");
        // 1280.51 exceeds the screen's balance of 1280.5 by one cent and is refused before any
        // request is sent.
        submit(w, "1280.51");
        waitForToast("提现金额不能大于可提现余额");
        // The balance fell on the server since the screen read it.
        server.find("income", "iuid", "d1001").put("money", new BigDecimal("50.00"));
        // 100 passes the local check against the old 1280.5 but is refused by the server, whose
        // balance is now 50.00.
        submit(w, "100");
        waitForToast("余额不足");
        assertFalse(w.isFinishing());
        // No detail row is added for the refused request; the seeded three remain.
        assertEquals(3, server.list("incomeDetails").size());
    }

    @Test
    public void invitationListsInvitedDoctors() {
        loginAs("d1001");
        InvitationActivity a = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getChildCount() == 2);
        assertEquals("王医生", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_invited_name)).getText().toString());
        assertEquals("已认证", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_attestation)).getText().toString());
        assertEquals("2024-04-24", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_invited_time)).getText().toString());
    }
}
