// Part of the server stand-in (StubServer): the service's Ask endpoints, on the in-memory store.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Consultations ("asks": ask_flag 0 pending, 1 running, 2 ended; the patient's record in
 * "patients") and the doctor's patients; chat picture uploads.
 */
final class AskApi {

    static void register(StubServer s) {
        // The doctor's consultations in one state whose patient name contains "name", newest first.
        s.on("Ask/getAskList", r -> {
            String name = r.param("name") == null ? "" : r.param("name");
            JSONArray rows = new JSONArray();
            for (JSONObject a : asksOf(s, r.doctor().getString("iuid"))) {
                if (a.getString("ask_flag").equals(r.param("ask_flag")) && a.getString("user_name").contains(name)) {
                    rows.add(row(a, a.getString("chat_note")));
                }
            }
            return ok(rows);
        });

        // Each patient of the doctor once, with their latest consultation (by create_time).
        s.on("Ask/getMyPatients", r -> {
            JSONArray rows = new JSONArray();
            JSONObject seen = new JSONObject();
            List<JSONObject> asks = asksOf(s, r.doctor().getString("iuid"));
            asks.sort(Comparator.comparing((JSONObject a) -> a.getString("create_time")).reversed());
            for (JSONObject a : asks) {
                JSONObject p = s.find("patients", "iuid", a.getString("patientid"));
                if (seen.put(p.getString("iuid"), true) == null) {
                    rows.add(row(a, p.getString("sex") + " " + p.getString("age") + "岁"));
                }
            }
            return ok(rows);
        });

        // The consultation with its patient's record, its earlier consultations ("history") and the
        // ids of those that have a prescription ("drugs").
        s.on("Ask/getAskHeadByIdApp", r -> {
            JSONObject a = own(s, r);
            if (a == null) return fail(0, "问诊不存在");
            JSONObject d = new JSONObject(true);
            d.putAll(s.find("patients", "iuid", a.getString("patientid")));
            d.putAll(a);
            d.put("name", a.getString("user_name"));
            d.put("touserid", a.getString("userid"));
            d.putIfAbsent("imgs", new JSONArray());
            d.putIfAbsent("drugMV", new JSONArray());
            d.put("diagnosisMV", new JSONObject().fluentPut("diagnose_note", a.getString("diagnose_note")));
            JSONArray history = new JSONArray();
            JSONArray drugs = new JSONArray();
            for (JSONObject o : asksOf(s, a.getString("doctorid"))) {
                if (o != a && o.getString("patientid").equals(a.getString("patientid"))) {
                    history.add(new JSONObject(true).fluentPut("IUID", o.getString("iuid"))
                            .fluentPut("create_time", o.getString("create_time"))
                            .fluentPut("diagnosis", o.getString("diagnose_note")));
                    if (o.getJSONArray("drugMV") != null && !o.getJSONArray("drugMV").isEmpty()) drugs.add(o.getString("iuid"));
                }
            }
            d.put("history", history);
            d.put("drugs", drugs);
            return ok(d);
        });

        s.on("Ask/acceptAsk", r -> setState(s, r, 0, 1, "已接诊", "该问诊已不在待接诊"));

        s.on("Ask/endAsk", r -> {
            // Without iuid (a chat opened with a session only): the running consultation of session_id.
            if (r.param("iuid") == null) {
                for (JSONObject a : asksOf(s, r.doctor().getString("iuid"))) {
                    if (a.getIntValue("ask_flag") == 1 && a.getString("session_id").equals(r.param("session_id"))) {
                        r.params().put("iuid", a.getString("iuid"));
                    }
                }
            }
            return setState(s, r, 1, 2, "问诊已结束", "该问诊不在进行中");
        });

        // Rewrites the illness text (chat_note) and/or the doctor's description.
        s.on("Ask/updateAsk", r -> {
            JSONObject a = own(s, r);
            if (a == null) return fail(0, "问诊不存在");
            for (String field : new String[]{"chat_note", "doc_description"}) {
                if (r.param(field) != null) a.put(field, r.param(field));
            }
            return ok(null).fluentPut("msg", "已保存");
        });

        s.on("Ask/uploadChatImg", r -> {
            r.doctor();
            if (r.file("file") == null) return fail(0, "请选择图片");
            return ok(s.store(r.fileName("file"), r.file("file")));
        });
    }

    /** The doctor's consultations, newest (last stored) first. */
    private static List<JSONObject> asksOf(StubServer s, String doctor) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.list("asks")) {
            JSONObject a = (JSONObject) o;
            if (a.getString("doctorid").equals(doctor)) out.add(0, a);
        }
        return out;
    }

    /** The consultation "iuid" if it is the logged-in doctor's, else null. */
    private static JSONObject own(StubServer s, StubServer.Req r) {
        JSONObject a = s.find("asks", "iuid", r.param("iuid"));
        return a != null && a.getString("doctorid").equals(r.doctor().getString("iuid")) ? a : null;
    }

    private static JSONObject setState(StubServer s, StubServer.Req r, int from, int to, String done, String refused) {
        JSONObject a = own(s, r);
        if (a == null) return fail(0, "问诊不存在");
        if (a.getIntValue("ask_flag") != from) return fail(0, refused);
        a.put("ask_flag", to);
        return ok(null).fluentPut("msg", done);
    }

    /** A list row in the shape the home page's pending rows have. */
    private static JSONObject row(JSONObject a, String note) {
        return new JSONObject(true)
                .fluentPut("askid", a.getString("iuid"))
                .fluentPut("session_id", a.getString("session_id"))
                .fluentPut("touserid", a.getString("userid"))
                .fluentPut("patientid", a.getString("patientid"))
                .fluentPut("to_user_name", a.getString("user_name"))
                .fluentPut("to_user_img", a.getString("user_img"))
                .fluentPut("chat_note", note)
                .fluentPut("ask_flag", a.getIntValue("ask_flag"));
    }
}
