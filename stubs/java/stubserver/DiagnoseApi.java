// Part of the server stand-in (StubServer): the service's Diagnose endpoints, on the in-memory store.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * The diagnosis of a consultation ("diagnoses", one per askid; its note is also the
 * consultation's diagnose_note) and the disease names to search ("chineseDiseases",
 * "westDiseases").
 */
final class DiagnoseApi {

    private static final String[] FIELDS = {"diagnose_note", "diagnose_class", "diagnose_flag", "diagnose_zheng",
            "chinese_illid", "chinese_ill", "west_illid", "west_ill"};

    static void register(StubServer s) {
        // By its own iuid or its consultation's.
        s.on("Prescription/getAskDiagnose", r -> {
            JSONObject g = find(s, r, r.param("iuid"), r.param("iuid"));
            return g == null ? fail(0, "暂无诊断") : ok(g);
        });

        s.on("Diagnose/addAndUpdateDiagnose", r -> {
            JSONObject g = save(s, r, new JSONObject(new HashMap<>(r.params())));
            if (g == null) return fail(0, "问诊不存在");
            JSONObject a = s.find("asks", "iuid", g.getString("askid"));
            String ill = PrescriptionApi.str(g.getString("west_ill")) + PrescriptionApi.str(g.getString("chinese_ill"));
            return ok(new JSONObject(true).fluentPut("touserid", a.getString("userid")).fluentPut("note", "诊断：" + ill))
                    .fluentPut("msg", "保存成功");
        });

        s.on("Prescription/addAskDiagnose", r -> {
            JSONObject g = save(s, r, JSON.parseObject(r.param("diagnosis")));
            return g == null ? fail(0, "问诊不存在") : ok(200);
        });

        s.on("DMine/getAllBaseChineseMedicineDisease", r -> ok(search(s, r, "chineseDiseases")));
        s.on("DMine/getAllBaseDiseaseClassificationMedicineDisease", r -> ok(search(s, r, "westDiseases")));
    }

    /** The diagnosis iuid, or else the one of consultation askid, if that is the doctor's. */
    private static JSONObject find(StubServer s, StubServer.Req r, String iuid, String askid) {
        JSONObject g = s.find("diagnoses", "iuid", iuid);
        if (g == null) g = s.find("diagnoses", "askid", askid);
        return g != null && PrescriptionApi.ownAsk(s, r, g.getString("askid")) != null ? g : null;
    }

    /** Writes the fields into the consultation's diagnosis (made if it has none). */
    private static JSONObject save(StubServer s, StubServer.Req r, JSONObject in) {
        JSONObject a = PrescriptionApi.ownAsk(s, r, in.getString("askid"));
        if (a == null) return null;
        JSONObject g = find(s, r, in.getString("iuid"), a.getString("iuid"));
        if (g == null) {
            g = new JSONObject(true).fluentPut("iuid", "g" + System.nanoTime()).fluentPut("askid", a.getString("iuid"));
            s.list("diagnoses").add(g);
        }
        for (String k : FIELDS) {
            // a diagnosis names one kind of disease: the kind not sent is cleared
            if (in.containsKey(k) || k.contains("_ill")) g.put(k, PrescriptionApi.str(in.getString(k)));
        }
        a.put("diagnose_note", g.getString("diagnose_note"));
        return g;
    }

    private static JSONArray search(StubServer s, StubServer.Req r, String list) {
        r.doctor();
        JSONArray rows = new JSONArray();
        for (Object o : s.list(list)) {
            if (((JSONObject) o).getString("name").contains(PrescriptionApi.str(r.param("name")))) rows.add(o);
        }
        return rows;
    }
}
