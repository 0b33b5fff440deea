// Part of the server stand-in (StubServer): the service's Health endpoints, on the in-memory store.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/** The doctor's health journal and scale records. */
final class HealthApi {

    static void register(StubServer s) {
        s.on("Health/findHealthRecord", r -> rows(s, "healthRecords", "iuid", r.doctor()));
        s.on("Health/getHealthRecord", r -> {
            JSONObject rec = own(s, "healthRecords", r);
            return rec == null ? fail(0, "记录不存在") : ok(rec);
        });
        s.on("Health/findPreviousRecordIndex", r -> rows(s, "scaleRecords", "iuid", r.doctor()));
        // The record with the normal ranges of its values.
        s.on("Health/getPrevious", r -> {
            JSONObject rec = own(s, "scaleRecords", r);
            return rec == null ? fail(0, "记录不存在") : ok(((JSONObject) rec.clone()).fluentPut("indexStandardObj", s.db.get("scaleStandard")));
        });
    }

    /** The rows of db[list] whose key is the doctor's iuid; "暂无数据" (no data) when there are none. */
    static JSONObject rows(StubServer s, String list, String key, JSONObject doctor) {
        JSONArray a = new JSONArray();
        for (Object o : s.list(list)) {
            if (doctor.getString("iuid").equals(((JSONObject) o).getString(key))) a.add(o);
        }
        return a.isEmpty() ? fail(0, "暂无数据") : ok(a);
    }

    /** The record named by the "id" param, if it is the doctor's own. */
    private static JSONObject own(StubServer s, String list, StubServer.Req r) {
        JSONObject rec = s.find(list, "id", r.param("id"));
        return rec != null && r.doctor().getString("iuid").equals(rec.getString("iuid")) ? rec : null;
    }
}
