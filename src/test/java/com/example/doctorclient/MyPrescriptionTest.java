/*
 * Covers the doctor's prescription list and the prescription details screens against the server
 * data rx1 to rx3. list logs in and opens the list. count waits until the adapter holds n rows and
 * the first is bound, and card scrolls a row into view so its views exist. drugs counts the inner
 * drug list of one card. Several tests change a server record after the list has loaded, to check
 * how the screens treat a prescription that was paid, deleted or changed in shape in the meantime.
 */
package com.example.doctorclient;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.ui.mine.inquiry.InquiryDetailsActivity2;
import com.example.doctorclient.ui.mine.inquiry.PrescriptionActivity;
import com.example.doctorclient.ui.mine.prescription.MyPrescriptionActivity;
import com.example.doctorclient.ui.mine.prescription.NewPrescriptionDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.example.doctorclient.PrescriptionTest.clickDialog;
import static com.example.doctorclient.PrescriptionTest.row;
import static com.example.doctorclient.PrescriptionTest.shown;
import static com.example.doctorclient.PrescriptionTest.start;
import static com.example.doctorclient.PrescriptionTest.tap;
import static com.example.doctorclient.PrescriptionTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyPrescriptionTest extends TestBase {

    /** 我的处方 with its n rows (rx3, rx2, rx1: last written first). */
    MyPrescriptionActivity list(int n) {
        loginAs("d1001");
        MyPrescriptionActivity a = start(MyPrescriptionActivity.class);
        count(a, n);
        return a;
    }

    static void count(MyPrescriptionActivity a, int n) {
        RecyclerView rv = a.findViewById(R.id.rv_my_prescription);
        // All three checks are needed: the adapter is set late, its count changes as data arrives,
        // and a holder at position 0 exists only after layout.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n && rv.findViewHolderForAdapterPosition(0) != null);
    }

    static View card(MyPrescriptionActivity a, int i) {
        // Rows off screen have no holder, so shown scrolls to the row first.
        return shown(a.findViewById(R.id.rv_my_prescription), i);
    }

    static int drugs(View card) {
        return ((RecyclerView) card.findViewById(R.id.rv_item_shop)).getAdapter().getItemCount();
    }

    @Test
    public void listShowsPrescriptionsWithDrugsCollapsedToTwo() {
        MyPrescriptionActivity a = list(3);
        View rx3 = card(a, 0);
        assertEquals("王小明 —男 待发货", text(rx3, R.id.tv_item_name) + " " + text(rx3, R.id.tv_sex) + " " + text(rx3, R.id.tv_item_type));
        assertEquals("诊断 : 慢性胃炎", text(rx3, R.id.tv_diagnosis));
        assertEquals("普通处方药品小计 :70.5", text(rx3, R.id.tv_otc_class_text) + text(rx3, R.id.tv_drug_money));
        // Three drugs, two shown while collapsed. The toggle row expands to all three and then
        // collapses back.
        assertEquals(2, drugs(rx3));
        rx3.findViewById(R.id.ll_contraction_expansion).performClick();
        assertEquals(3, drugs(rx3));
        assertEquals("收缩", text(rx3, R.id.tv_contraction_expansion));
        rx3.findViewById(R.id.ll_contraction_expansion).performClick();
        assertEquals(2, drugs(rx3));
        View rx2 = card(a, 1);
        assertEquals("共7剂 中药饮片药品小计 :", text(rx2, R.id.tv_chinese_num) + " " + text(rx2, R.id.tv_otc_class_text));
        // The Chinese prescription rx2 offers no expand toggle.
        assertEquals(View.GONE, rx2.findViewById(R.id.ll_contraction_expansion).getVisibility());
    }

    @Test
    public void unpaidPrescriptionIsDeletedFromServerAndList() {
        MyPrescriptionActivity a = list(3);
        // An unpaid prescription shows a delete action in place of its status.
        assertEquals("删除", text(card(a, 1), R.id.tv_item_type));
        card(a, 1).findViewById(R.id.tv_item_type).performClick();
        clickDialog(R.id.tv_dialog_confirm);
        waitForToast("删除成功");
        count(a, 2);
        assertNull(server.find("prescriptions", "iuid", "rx2"));
        // After the removal, rx1 moves up to index 1.
        assertEquals("已完成", text(card(a, 1), R.id.tv_item_type));
    }

    @Test
    public void rowOpensDetailsOfItsPrescription() {
        MyPrescriptionActivity a = list(3);
        card(a, 2).performClick();
        assertEquals("rx1", shadowOf(a).getNextStartedActivity().getStringExtra("iuid"));
    }

    @Test
    public void paidPrescriptionOffersNoDelete() {
        MyPrescriptionActivity a = list(3);
        // Clears earlier dialogs, so a null latest dialog means the tap opened none.
        ShadowDialog.reset();
        card(a, 2).findViewById(R.id.tv_item_type).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void prescriptionPaidMeanwhileIsNotDeleted() {
        MyPrescriptionActivity a = list(3);
        // The prescription is marked paid on the server after the list loaded. The list still
        // offers delete, and the server refuses it.
        server.find("prescriptions", "iuid", "rx2").put("pay_flag", 1);
        card(a, 1).findViewById(R.id.tv_item_type).performClick();
        clickDialog(R.id.tv_dialog_confirm);
        waitForToast("已付款的处方不能删除");
        assertEquals(3, server.list("prescriptions").size());
    }

    @Test
    public void incomeTabShowsWhatEachEarned() {
        MyPrescriptionActivity a = list(3);
        tap(a, R.id.tv_tab_income);
        // The income tab binds rows with another layout. Waiting for its income view makes sure
        // the rows were rebound.
        waitFor(() -> card(a, 0).findViewById(R.id.tv_item_income) != null);
        View rx3 = card(a, 0);
        // In this data, the income of 7.05 is one tenth of the 70.50 subtotal.
        assertEquals("收入：￥7.05 小计：￥70.50", text(rx3, R.id.tv_item_income) + " " + text(rx3, R.id.tv_item_subtotal));
        // Income rows list all three drugs, not two.
        assertEquals(3, drugs(rx3));
        assertEquals("x1盒", text(row(rx3.findViewById(R.id.rv_item_shop), 0), R.id.tv_item_num));
        assertEquals("收入：￥0.00 删除", text(card(a, 1), R.id.tv_item_income) + " " + text(card(a, 1), R.id.tv_item_type));
    }

    @Test
    public void photoTabShowsOnlyPrescriptionsWithPhotos() {
        MyPrescriptionActivity a = list(3);
        tap(a, R.id.tv_tab_photo);
        // Only rx3 has photos, so the tab leaves one row.
        count(a, 1);
        View rx3 = card(a, 0);
        assertEquals("处方1 照片中的原处方续用", text(rx3, R.id.tv_item_title) + " " + text(rx3, R.id.tv_note));
        View drug = row(rx3.findViewById(R.id.rv_drug), 1);
        assertEquals("阿莫西林胶囊 华北制药 X1", text(drug, R.id.tv_item_drug_name) + " " + text(drug, R.id.tv_item_drug_company) + " " + text(drug, R.id.tv_item_num));
    }

    @Test
    public void paidWesternDetailsHaveNoMenuAndAList() {
        loginAs("d1001");
        // a drug row may come without its single dose
        server.find("prescriptions", "iuid", "rx1").getJSONArray("detail").getJSONObject(0).put("one_num", null);
        // rx1 has no menu text, no Chinese section and a plain list layout. rx2, a Chinese
        // prescription, gets the menu and a grid.
        NewPrescriptionDetailsActivity d = start(NewPrescriptionDetailsActivity.class, "iuid", "rx1");
        waitFor(() -> "处方：普通处方".equals(text(d, R.id.tv_prescription_name)));
        assertEquals("1、奥美拉唑肠溶胶囊", text(shown(d.findViewById(R.id.rv_prescription), 0), R.id.tv_medicine_name));
        assertEquals("", text(d, R.id.f_title_right));
        assertEquals(View.GONE, d.findViewById(R.id.ll_chinese_layout).getVisibility());
        assertFalse(((RecyclerView) d.findViewById(R.id.rv_prescription)).getLayoutManager() instanceof GridLayoutManager);
        NewPrescriptionDetailsActivity c = start(NewPrescriptionDetailsActivity.class, "iuid", "rx2");
        waitFor(() -> ". . .".equals(text(c, R.id.f_title_right)));
        assertTrue(((RecyclerView) c.findViewById(R.id.rv_prescription)).getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void detailsWithoutClassListTheirDrugs() {
        loginAs("d1001");
        // Without otc_class, the screen must still fill the drug list, and not as a grid.
        server.find("prescriptions", "iuid", "rx1").remove("otc_class");
        NewPrescriptionDetailsActivity d = start(NewPrescriptionDetailsActivity.class, "iuid", "rx1");
        RecyclerView rv = d.findViewById(R.id.rv_prescription);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        assertFalse(rv.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void prescriptionDeletedMeanwhileOpensAsDeleted() {
        MyPrescriptionActivity a = list(3);
        // Removed from the server list directly after the list screen loaded.
        server.list("prescriptions").remove(server.find("prescriptions", "iuid", "rx2"));
        card(a, 1).performClick();
        // The list's start is only recorded, so the row's iuid extra is passed on by hand.
        NewPrescriptionDetailsActivity d = start(NewPrescriptionDetailsActivity.class, "iuid",
                shadowOf(a).getNextStartedActivity().getStringExtra("iuid"));
        waitFor(() -> d.findViewById(R.id.ig_dele_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, d.findViewById(R.id.ns_prescriptiondetails_layout).getVisibility());
    }

    @Test
    public void failedLoadClosesTheLoadingDialog() {
        loginAs("d1001");
        // Stopping the server makes the load fail.
        server.stop();
        start(NewPrescriptionDetailsActivity.class, "iuid", "rx1");
        waitForToast("网络异常，请稍后重试");
        // The loading dialog shown for the request must be dismissed when the request fails, not
        // only when it succeeds.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void consultationScreensShowItsPrescribedDrugs() {
        loginAs("d1001");
        // Consultation a5 carries a prescribed drug, and both consultation screens list it.
        InquiryDetailsActivity2 d = start(InquiryDetailsActivity2.class, "iuid", "a5");
        RecyclerView rv = d.findViewById(R.id.rv_prescription);
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        View drug = row(rv, 0);
        assertEquals("规格：20mg*14粒 用法：早餐前服用 ￥18.00", text(drug, R.id.tv_item_drug_spec) + " "
                + text(drug, R.id.tv_item_drug_dosage) + " " + text(drug, R.id.tv_item_drug_price));
        PrescriptionActivity p = start(PrescriptionActivity.class, "iuid", "a5");
        RecyclerView pre = p.findViewById(R.id.rv_prescription);
        waitFor(() -> pre.findViewHolderForAdapterPosition(0) != null);
        // One tap on add takes the amount shown to 3.0.
        row(pre, 0).findViewById(R.id.tv_item_drug_add).performClick();
        assertEquals("奥美拉唑肠溶胶囊 3.0", text(row(pre, 0), R.id.tv_item_drug_name) + " " + text(row(pre, 0), R.id.tv_item_drug_num));
    }
}
