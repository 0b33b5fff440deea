/*
 * Request body for SelectNewPrescriptionDetailsView.AddPrescribe. It holds a head, the drug lines
 * as PostDrug items and an imgs list of strings, next to the two int flags, as plain fields with
 * setters and no checks.
 */
package com.example.doctorclient.event.post;

import java.util.List;

/** A prescription as submitted: type 1 new, 2 edit; out_buy_flag 1 = bought outside. */
public class NewAddPrescribePost {
    private int out_buy_flag, type;
    private List<String> imgs;
    private List<PostDrug> detail;
    private Askdrughead head;

    public int getOut_buy_flag() { return out_buy_flag; }
    public void setOut_buy_flag(int v) { out_buy_flag = v; }
    public int getType() { return type; }
    public void setType(int v) { type = v; }
    public List<String> getImgs() { return imgs; }
    public void setImgs(List<String> v) { imgs = v; }
    public List<PostDrug> getDetail() { return detail; }
    public void setDetail(List<PostDrug> v) { detail = v; }
    public Askdrughead getHead() { return head; }
    public void setHead(Askdrughead v) { head = v; }
}
