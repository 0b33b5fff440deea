// Part of the server stand-in (StubServer): the service's Home endpoints, on the in-memory store.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static stubserver.StubServer.ok;

/** Home page: banner and news types, news lists, the doctor's name, pending consultations, web pages. */
final class HomeApi {

    static void register(StubServer s) {
        s.on("index/getDoctIndex", r -> {
            JSONArray banner = new JSONArray();
            for (Object o : s.list("banner")) {
                JSONObject b = (JSONObject) ((JSONObject) o).clone();
                // Links are kept relative in the store; the app loads them as they come.
                String url = b.getString("the_url");
                if (url != null && !url.startsWith("http")) b.put("the_url", "http://" + r.header("Host") + "/" + url);
                banner.add(b);
            }
            return ok(new JSONObject(true).fluentPut("banner", banner).fluentPut("new_type", types(s, "1")));
        });

        s.on("Mine/getNewsTypeByDocflag", r -> types(s, r.param("doc_flag")));

        // "全部" lists the news of every type shown to this kind of user.
        s.on("Mine/getNewsByType", r -> {
            String name = r.param("type_name");
            JSONArray out = new JSONArray();
            for (Object t : types(s, r.param("doc_flag"))) {
                JSONObject type = (JSONObject) t;
                if (!"全部".equals(name) && !type.getString("name").equals(name)) continue;
                for (Object n : s.list("news")) {
                    if (type.getString("iuid").equals(((JSONObject) n).getString("typeid"))) out.add(n);
                }
            }
            return out;
        });

        s.on("DMine/getUserInfo", r -> {
            JSONObject d = r.doctor();
            return ok(new JSONObject(true).fluentPut("niceImg", d.getString("the_img")).fluentPut("docName", d.getString("name")));
        });

        // ask_flag -1: every consultation still open (0 to accept, 1 running); otherwise that state.
        s.on("Ask/getAskHead", r -> {
            String doctor = r.doctor().getString("iuid");
            int flag = Integer.parseInt(r.param("ask_flag"));
            JSONArray ask = new JSONArray();
            for (Object o : s.list("asks")) {
                JSONObject a = (JSONObject) o;
                int f = a.getIntValue("ask_flag");
                if (!doctor.equals(a.getString("doctorid")) || (flag == -1 ? f > 1 : f != flag)) continue;
                ask.add(new JSONObject(true)
                        .fluentPut("askid", a.getString("iuid"))
                        .fluentPut("askIUID", a.getString("iuid"))
                        .fluentPut("session_id", a.getString("session_id"))
                        .fluentPut("touserid", a.getString("userid"))
                        .fluentPut("patientid", a.getString("patientid"))
                        .fluentPut("to_user_name", a.getString("user_name"))
                        .fluentPut("to_user_img", a.getString("user_img"))
                        .fluentPut("chat_note", a.getString("chat_note"))
                        .fluentPut("ask_flag", f));
            }
            return ok(new JSONObject().fluentPut("ask", ask));
        });

        for (String path : new String[]{"DOC/tool/tool.html", "H5/mine/about.html", "DOC/disease/disease.html", "DOC/my/doctor_protocol.html"}) {
            s.on(path, r -> page(s.find("pages", "iuid", path)));
        }
        s.on("index/gethtml", r -> page(s.find("pages", "iuid", r.param("IUID"))));
        s.on("doc/article/article_particulars.html", r -> {
            JSONObject n = s.find("news", "IUID", r.param("IUID"));
            return page(n == null ? null : new JSONObject().fluentPut("title", n.getString("the_title")).fluentPut("text", n.getString("content")));
        });
    }

    /** News types shown to doc_flag 1 (doctors) or 0 (patients). */
    private static JSONArray types(StubServer s, String docFlag) {
        JSONArray out = new JSONArray();
        for (Object o : s.list("news_types")) {
            if (((JSONObject) o).getString("doc_flag").equals(docFlag)) out.add(o);
        }
        return out;
    }

    static String page(JSONObject p) {
        String title = p == null ? "页面不存在" : esc(p.getString("title"));
        String text = p == null ? "" : esc(p.getString("text"));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + text + "</p></body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
