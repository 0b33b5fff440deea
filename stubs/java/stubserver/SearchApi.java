// Part of the server stand-in (StubServer): the service's Search endpoints, on the in-memory store.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static stubserver.StubServer.ok;

/**
 * Global search (index/search): "value" is looked for in the doctor's patients and consultations,
 * the diseases, the news and the products. type all/patient/ask answers the list form
 * [{name, data}]; disease/news/shop the grouped form {key: {data, name}} holding that group only.
 * Rows: {the_img, title, note, IUID, userid, url}.
 */
final class SearchApi {

    static void register(StubServer s) {
        s.on("index/search", r -> {
            String value = r.param("value") == null ? "" : r.param("value");
            String type = r.param("type") == null ? "all" : r.param("type");
            switch (type) {
                case "disease":
                case "news":
                case "shop":
                    // "data" first: the app tells this form by the text "<key>":{"data":[
                    return ok(new JSONObject().fluentPut(type, new JSONObject(true)
                            .fluentPut("data", rows(s, r, type, value)).fluentPut("name", name(type))));
                default:
                    JSONArray groups = new JSONArray();
                    for (String t : new String[]{"patient", "ask", "disease", "news", "shop"}) {
                        if (type.equals("all") || type.equals(t)) {
                            groups.add(new JSONObject(true).fluentPut("name", name(t)).fluentPut("data", rows(s, r, t, value)));
                        }
                    }
                    return ok(groups);
            }
        });

        s.on("DOC/disease/disease_particulars.html", r -> HomeApi.page(s.find("diseases", "iuid", r.param("IUID"))));
    }

    private static String name(String type) {
        switch (type) {
            case "patient": return "患者";
            case "ask": return "问诊";
            case "disease": return "疾病";
            case "news": return "文章";
            default: return "商品";
        }
    }

    /**
     * A patient row (once per patient, with the latest consultation's session) opens the chat; a
     * row without note opens url; a consultation (no image) opens its details; a product does nothing.
     */
    private static JSONArray rows(StubServer s, StubServer.Req r, String type, String value) {
        JSONArray out = new JSONArray();
        if (type.equals("patient") || type.equals("ask")) {
            // Patients and consultations are the logged-in doctor's; none without a session.
            String doctor;
            try {
                doctor = r.doctor().getString("iuid");
            } catch (StubServer.NeedLogin e) {
                return out;
            }
            JSONObject seen = new JSONObject();
            JSONArray asks = s.list("asks");
            for (int i = asks.size() - 1; i >= 0; i--) {
                JSONObject a = asks.getJSONObject(i);
                if (!doctor.equals(a.getString("doctorid"))) continue;
                String name = a.getString("user_name");
                if (type.equals("ask") && (name.contains(value) || a.getString("chat_note").contains(value))) {
                    out.add(row(null, name, a.getString("chat_note"), a.getString("iuid"), null, null));
                } else if (type.equals("patient") && name.contains(value) && seen.put(a.getString("patientid"), true) == null) {
                    JSONObject p = s.find("patients", "iuid", a.getString("patientid"));
                    out.add(row(a.getString("user_img"), name, p.getString("sex") + " " + p.getString("age") + "岁",
                            a.getString("session_id"), a.getString("userid"), null));
                }
            }
        } else if (type.equals("disease")) {
            for (JSONObject d : s.list("diseases").toJavaList(JSONObject.class)) {
                if (d.getString("title").contains(value)) {
                    out.add(row(null, d.getString("title"), null, d.getString("iuid"), null,
                            "DOC/disease/disease_particulars.html?IUID=" + d.getString("iuid")));
                }
            }
        } else if (type.equals("news")) {
            for (JSONObject n : s.list("news").toJavaList(JSONObject.class)) {
                if (n.getString("the_title").contains(value)) {
                    out.add(row(n.getString("the_img"), n.getString("the_title"), null, n.getString("IUID"), null,
                            "doc/article/article_particulars.html?IUID=" + n.getString("IUID")));
                }
            }
        } else {
            for (JSONObject p : s.list("products").toJavaList(JSONObject.class)) {
                if (p.getString("name").contains(value)) {
                    out.add(row(p.getString("small_img"), p.getString("name"), "¥" + p.getString("the_price"), null, null, null));
                }
            }
        }
        return out;
    }

    private static JSONObject row(String img, String title, String note, String iuid, String userid, String url) {
        return new JSONObject(true).fluentPut("the_img", img).fluentPut("title", title).fluentPut("note", note)
                .fluentPut("IUID", iuid).fluentPut("userid", userid).fluentPut("url", url);
    }
}
