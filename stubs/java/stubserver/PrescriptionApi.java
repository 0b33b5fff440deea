// Part of the server stand-in (StubServer): the service's Prescription endpoints, on the in-memory store.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Writing prescriptions: code lists ("selectValues"), drugs with stock ("drugs"), templates
 * ("drugSaves"; no doctorid = public), prescriptions ("prescriptions", pay_flag 0 unpaid, else its
 * state; brokerage = what it earned the doctor) and the fee and photos they carry.
 */
final class PrescriptionApi {

    static void register(StubServer s) {
        s.on("ask/getSelectValue", r -> ok(s.db.getJSONObject("selectValues").getOrDefault(r.param("type"), new JSONArray())));

        // The drugs of one kind (west_flag) whose name holds "name", of class the_class if given.
        s.on("Drug/getDrugList", r -> {
            r.doctor();
            JSONArray rows = new JSONArray();
            for (Object o : s.list("drugs")) {
                JSONObject d = (JSONObject) o;
                String cls = r.param("the_class");
                if (d.getString("west_flag").equals(r.param("west_flag")) && d.getString("name").contains(str(r.param("name")))
                        && (cls == null || cls.isEmpty() || cls.equals(d.getString("the_class")))) {
                    rows.add(row(s, new JSONObject().fluentPut("drugid", d.getString("IUID"))));
                }
            }
            return ok(rows);
        });

        s.on("Ask/getDoctorServierPrice", r -> {
            JSONObject a = ownAsk(s, r, r.param("iuid"));
            return a == null ? fail(0, "问诊不存在") : ok(new JSONObject().fluentPut("price", r.doctor().getString("fact_price")));
        });

        s.on("Prescription/uploadPrescriptionImg", r -> {
            r.doctor();
            return r.file("file") == null ? fail(0, "请选择图片") : ok(s.store(r.fileName("file"), r.file("file")));
        });

        // Template groups: 公共模板 (with isPublic 1), then the doctor's templates by project.
        s.on("DrugSave/getDepartAndDrug", r -> {
            String doctor = r.doctor().getString("iuid");
            JSONObject groups = new JSONObject(true);
            for (Object o : s.list("drugSaves")) {
                JSONObject t = (JSONObject) o;
                String owner = t.getString("doctorid");
                String group = owner == null ? "公共模板" : str(t.getString("project")).isEmpty() ? "个人模板" : t.getString("project");
                if (t.getString("west_flag").equals(r.param("template_type")) && (owner == null ? "1".equals(r.param("isPublic")) : owner.equals(doctor))) {
                    JSONObject head = (JSONObject) groups.computeIfAbsent(group, g -> new JSONObject(true).fluentPut("name", g).fluentPut("child", new JSONArray()));
                    head.getJSONArray("child").add(new JSONObject(true).fluentPut("name", t.getString("name")).fluentPut("value", t.getString("iuid")));
                }
            }
            return ok(new JSONObject().fluentPut("head", groups.values()));
        });

        // A template: head and lines, each line with its drug.
        s.on("DrugSave/getDrugSaveDetail", r -> {
            JSONObject t = template(s, r, r.param("iuid"));
            if (t == null) return fail(0, "模板不存在");
            JSONArray detail = new JSONArray();
            for (Object o : t.getJSONArray("detail")) {
                JSONObject line = row(s, (JSONObject) o);
                line.put("chinese_drug_method_id", t.getIntValue("chinese_drug_method_id") == 0 ? -1 : t.getIntValue("chinese_drug_method_id"));
                detail.add(line);
            }
            JSONObject head = new JSONObject(true);
            head.putAll(t);
            head.remove("detail");
            return ok(new JSONObject().fluentPut("head", head).fluentPut("detail", detail));
        });

        // Saves a template ("drugsave" JSON): a new one, or the doctor's own one named by iuid.
        s.on("DrugSave/addAndUpdateDrugSave", r -> {
            JSONObject in = JSON.parseObject(r.param("drugsave"));
            String doctor = r.doctor().getString("iuid");
            if (str(in.getString("name")).isEmpty() || in.getJSONArray("detail").isEmpty()) return fail(0, "请填写模板名称并添加药品");
            JSONObject t = in.getString("iuid") == null ? null : template(s, r, in.getString("iuid"));
            if (t == null || !doctor.equals(t.getString("doctorid"))) {
                t = new JSONObject(true).fluentPut("iuid", "t" + System.nanoTime()).fluentPut("doctorid", doctor);
                s.list("drugSaves").add(t);
            }
            for (String k : new String[]{"name", "project", "west_flag", "note", "chinese_drug_method_id", "detail"}) t.put(k, in.get(k));
            return ok(t.getString("iuid")).fluentPut("msg", "保存成功");
        });

        // Writes (type 1) or rewrites (type 2, unpaid only) the prescription of a consultation;
        // the drugs must be in stock unless it is bought outside (out_buy_flag 1).
        s.on("api/v1/Drug/addWestDrugAndUpdate", r -> {
            JSONObject in = JSON.parseObject(r.body());
            JSONObject head = in.getJSONObject("head");
            JSONObject a = ownAsk(s, r, head.getString("askid"));
            if (a == null) return fail(0, "问诊不存在");
            JSONObject rx = new JSONObject(true);
            if (in.getIntValue("type") == 2) {
                rx = own(s, r, head.getString("iuid"));
                if (rx == null || rx.getIntValue("pay_flag") != 0) return fail(0, "该处方不能修改");
            }
            boolean outside = in.getIntValue("out_buy_flag") == 1;
            JSONArray lines = new JSONArray();
            JSONArray shown = new JSONArray();
            double money = 0;
            for (Object o : in.getJSONArray("detail")) {
                JSONObject d = (JSONObject) o;
                JSONObject drug = s.find("drugs", "IUID", d.getString("drugid"));
                if (drug == null) return fail(0, "药品不存在");
                if (!outside && drug.getDoubleValue("stock_num") < d.getDoubleValue("drug_num")) {
                    return fail(-1, drug.getString("name") + "库存不足");
                }
                money += d.getDoubleValue("drug_num") * drug.getDoubleValue("price");
                d.put("askDrugId", head.getString("askid") + "-" + lines.size());
                lines.add(d);
                JSONObject one = new JSONObject(true);
                for (String k : new String[]{"name", "the_spec", "price", "num_note", "the_img"}) one.put(k, str(drug.getString(k)));
                shown.add(one.fluentPut("drug_num", d.getString("drug_num")));
            }
            for (Object o : lines) {
                JSONObject drug = s.find("drugs", "IUID", ((JSONObject) o).getString("drugid"));
                if (!outside) drug.put("stock_num", drug.getDoubleValue("stock_num") - ((JSONObject) o).getDoubleValue("drug_num"));
            }
            JSONObject hospital = s.db.getJSONObject("hospital");
            double frying = "1".equals(head.getString("frying_flag")) ? hospital.getDoubleValue("frying_price") : 0;
            rx.putAll(head);
            rx.putIfAbsent("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            rx.putIfAbsent("iuid", "rx" + System.nanoTime());
            rx.fluentPut("doctorid", a.getString("doctorid")).fluentPut("pay_flag", 0).fluentPut("out_buy_flag", outside ? 1 : 0)
                    .fluentPut("imgs", in.getJSONArray("imgs")).fluentPut("detail", lines).fluentPut("drug_money", money)
                    .fluentPut("frying_price", frying).fluentPut("kuaidi_price", hospital.getDoubleValue("kuaidi_price"))
                    .fluentPut("total_money", money + head.getDoubleValue("service_money") + frying + hospital.getDoubleValue("kuaidi_price"));
            if (in.getIntValue("type") != 2) s.list("prescriptions").add(rx);
            a.put("drugMV", shown);
            StringBuilder note = new StringBuilder("处方：");
            for (Object o : shown) note.append(((JSONObject) o).getString("name")).append(' ');
            return ok(new JSONObject(true).fluentPut("iuid", rx.getString("iuid")).fluentPut("touserid", a.getString("userid"))
                    .fluentPut("note", note.toString().trim())).fluentPut("msg", "开方成功");
        });

        // A prescription with its consultation's patient and diagnosis; data null once deleted.
        s.on("Prescription/getPreInfo_new", r -> {
            JSONObject rx = own(s, r, r.param("iuid"));
            if (rx == null) return ok(null);
            JSONObject a = s.find("asks", "iuid", rx.getString("askid"));
            JSONObject p = s.find("patients", "iuid", a.getString("patientid"));
            JSONObject g = s.find("diagnoses", "askid", a.getString("iuid"));
            JSONObject head = new JSONObject(true);
            head.putAll(s.db.getJSONObject("hospital"));
            head.putAll(rx);
            head.remove("detail");
            head.put("doctor_name", r.doctor().getString("name"));
            JSONArray drugs = new JSONArray();
            for (Object o : rx.getJSONArray("detail")) drugs.add(row(s, (JSONObject) o));
            JSONObject diag = new JSONObject().fluentPut("diagnose_note", a.getString("diagnose_note"));
            if (g != null && !str(g.getString("diagnose_zheng")).isEmpty()) diag.put("diagnose_zheng", g.getString("diagnose_zheng"));
            return ok(new JSONObject(true).fluentPut("askdrugheadMV", head).fluentPut("diagnosisMV", diag)
                    .fluentPut("patientMV", new JSONObject().fluentPut("name", a.getString("user_name")).fluentPut("sex", p.getString("sex")).fluentPut("age_year", p.getString("age")))
                    .fluentPut("DrugMV", drugs).fluentPut("Askdrug_img", rx.getJSONArray("imgs")));
        });

        // The doctor's prescriptions, newest first, in the fields of the three lists of
        // MyPrescriptionActivity; photo_flag 1: only those written with photos.
        s.on("Prescription/getMyPrescription", r -> {
            String doctor = r.doctor().getString("iuid");
            JSONArray rows = new JSONArray();
            for (Object o : s.list("prescriptions")) {
                JSONObject rx = (JSONObject) o;
                boolean photo = rx.getJSONArray("imgs") != null && !rx.getJSONArray("imgs").isEmpty();
                if (!doctor.equals(rx.getString("doctorid")) || "1".equals(r.param("photo_flag")) && !photo) continue;
                JSONObject a = s.find("asks", "iuid", rx.getString("askid"));
                JSONArray drugs = new JSONArray();
                for (Object l : rx.getJSONArray("detail")) {
                    JSONObject d = row(s, (JSONObject) l);
                    drugs.add(d.fluentPut("the_unit", d.getString("price_unit")).fluentPut("drug_name", d.getString("name")));
                }
                String dose = "1".equals(rx.getString("otc_class")) ? "" : "共" + rx.getString("chinese_drug_num") + "剂";
                rows.add(0, new JSONObject(true).fluentPut("askdrugheadid", rx.getString("iuid")).fluentPut("patienName", a.getString("user_name"))
                        .fluentPut("the_img", a.getString("user_img")).fluentPut("sex", s.find("patients", "iuid", a.getString("patientid")).getString("sex"))
                        .fluentPut("create_time_name", rx.getString("create_time")).fluentPut("diagnosis", str(a.getString("diagnose_note")))
                        .fluentPut("chinese_num", dose).fluentPut("otc_class_text", rx.getString("otc_class_text")).fluentPut("drug_money", rx.get("drug_money"))
                        .fluentPut("brokerage", rx.getDoubleValue("brokerage")).fluentPut("state", rx.getIntValue("pay_flag") == 0 ? "待付款" : rx.getString("state"))
                        .fluentPut("the_memo", rx.getString("doctoradvice_note")).fluentPut("DrugMV", drugs).fluentPut("AskDrugMV", drugs));
            }
            return ok(rows);
        });

        s.on("Prescription/deletePrescription", r -> {
            JSONObject rx = own(s, r, r.param("iuid"));
            if (rx == null) return fail(0, "处方不存在");
            if (rx.getIntValue("pay_flag") != 0) return fail(0, "已付款的处方不能删除");
            s.list("prescriptions").remove(rx);
            return ok(null).fluentPut("msg", "删除成功");
        });
    }

    static String str(String v) {
        return v == null ? "" : v;
    }

    /** The consultation iuid if it is the logged-in doctor's, else null. */
    static JSONObject ownAsk(StubServer s, StubServer.Req r, String iuid) {
        JSONObject a = s.find("asks", "iuid", iuid);
        return a != null && a.getString("doctorid").equals(r.doctor().getString("iuid")) ? a : null;
    }

    private static JSONObject own(StubServer s, StubServer.Req r, String iuid) {
        JSONObject rx = s.find("prescriptions", "iuid", iuid);
        return rx != null && rx.getString("doctorid").equals(r.doctor().getString("iuid")) ? rx : null;
    }

    /** A public template or the doctor's own. */
    private static JSONObject template(StubServer s, StubServer.Req r, String iuid) {
        JSONObject t = s.find("drugSaves", "iuid", iuid);
        String owner = t == null ? null : t.getString("doctorid");
        return t != null && (owner == null || owner.equals(r.doctor().getString("iuid"))) ? t : null;
    }

    /**
     * A drug line as the app reads it: the drug (IUID = drugid = id), then the line's own use, with
     * the names of its frequency and route.
     */
    private static JSONObject row(StubServer s, JSONObject line) {
        JSONObject drug = s.find("drugs", "IUID", line.getString("drugid"));
        JSONObject row = new JSONObject(true);
        row.putAll(drug);
        row.putAll(line);
        row.fluentPut("drugid", drug.getString("IUID")).fluentPut("id", drug.getString("IUID")).put("goodsName", drug.getString("name"));
        JSONObject lists = s.db.getJSONObject("selectValues");
        for (Object o : lists.getJSONArray("药物使用频次代码")) {
            JSONObject f = (JSONObject) o;
            if (f.getString("value").equals(row.getString("drug_frequency_id"))) {
                row.fluentPut("drug_frequency_name", f.getString("name")).put("drug_frequency_memo", f.getString("msg"));
            }
        }
        for (Object o : lists.getJSONArray("1".equals(drug.getString("west_flag")) ? "药物使用途径编码" : "中药使用途径编码")) {
            JSONObject w = (JSONObject) o;
            if (w.getString("value").equals(row.getString("drug_way_id"))) row.put("drug_way_name", w.getString("name"));
        }
        return row;
    }
}
