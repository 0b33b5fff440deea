// Part of the server stand-in (StubServer): the service's Profile endpoints, on the in-memory store.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * The doctor's profile and certification (kept on the doctor record), the code lists and
 * hospitals, and the homepage: the doctor's articles (in "news") and recommended products.
 */
final class ProfileApi {

    /** What DMine/updateDoctorsAuth may write. */
    private static final String[] EDITABLE = {"name", "sex", "the_edu", "the_spec", "the_note", "alldepart_flag",
            "practicing_time", "hospital", "departid", "levelid", "practicing_range", "practicing_hospital_name",
            "qualifyid", "qualify_time", "practicingid", "practicingid_time"};
    /** A code, the name kept beside it, and the code list it comes from. */
    private static final String[][] NAMED = {{"the_edu", "the_edu_name", "文化程度代码"}, {"levelid", "the_level", "专业技术职务代码"},
            {"practicing_range", "practicing_range_name", "执业范围代码"}, {"departid", "departName", "执业范围代码"}};
    /** Upload "tpye" → the image it replaces. */
    private static final Map<String, String> IMAGES = Map.of("1", "the_img", "2", "person_img", "3", "practicing_certificate",
            "31", "practicing_certificate2", "4", "qualify_img", "41", "qualify_img2");
    /** What certification needs, as the message names it. */
    private static final String[][] REQUIRED = {{"the_img", "头像"}, {"name", "姓名"}, {"sex", "性别"}, {"person_img", "证件照片"},
            {"hospital", "在职医院"}, {"departid", "科室"}, {"levelid", "职称"}, {"practicing_range", "执业范围"},
            {"practicing_hospital_name", "执业医院名称"}, {"practicing_certificate", "执业证书照片"}, {"qualify_img", "资格证书照片"}};

    static void register(StubServer s) {
        s.on("DMine/getSessionUserInfoApp", r -> ok(record(r.doctor())));
        s.on("DMine/getDoctorsInfo", r -> ok(record(r.doctor())));
        s.on("DMine/getDoctorsInfoApp", r -> ok(record(r.doctor())));
        // The homepage header: top-level fields, no "data".
        s.on("DMine/getDoctorsInfo_new", r -> record(r.doctor()).fluentPut("code", 1));

        s.on("DMine/updateDoctorsAuth", r -> {
            JSONObject d = r.doctor();
            JSONObject p = JSON.parseObject(r.param("param"));
            if (p == null) return fail(0, "参数错误");
            for (String k : EDITABLE) {
                if (p.containsKey(k)) d.put(k, p.get(k));
            }
            for (String[] n : NAMED) {
                if (p.containsKey(n[0])) d.put(n[1], name(codes(s, n[2]), p.getString(n[0])));
            }
            return ok(null).fluentPut("msg", "保存成功");
        });

        s.on("DMine/updateDoctorsAuth_img", r -> {
            JSONObject d = r.doctor();
            String key = IMAGES.get(r.param("tpye"));
            byte[] file = r.file("file_android");
            if (key == null || file == null) return fail(0, "上传失败");
            d.put(key, s.store(r.fileName("file_android"), file));
            return ok(null).fluentPut("msg", "上传成功");
        });

        // A bare array; the children only with child=1.
        s.on("DMine/getcode", r -> {
            JSONArray out = new JSONArray();
            for (Object o : codes(s, r.param("type"))) {
                JSONObject c = (JSONObject) ((JSONObject) o).clone();
                if (!"1".equals(r.param("child"))) c.remove("child");
                out.add(c);
            }
            return out;
        });

        s.on("Dmine/searchHospitalAll", r -> {
            String name = r.param("name") == null ? "" : r.param("name");
            JSONArray out = new JSONArray();
            for (Object h : s.list("hospitals")) {
                if (h.toString().contains(name)) out.add(h);
            }
            return ok(out);
        });

        // Every item there: certification is under review (3).
        s.on("DMine/validate", r -> {
            JSONObject d = r.doctor();
            for (String[] item : REQUIRED) {
                if (d.getString(item[0]) == null || d.getString(item[0]).isEmpty()) return fail(0, "请完善" + item[1]);
            }
            d.put("show_flag", 3);
            return ok(null).fluentPut("msg", "已提交认证");
        });

        // A bare array, newest first.
        s.on("DMine/getDoctorEvaluation", r -> {
            String me = r.doctor().getString("iuid");
            JSONArray out = new JSONArray();
            for (Object o : s.list("evaluations")) {
                if (me.equals(((JSONObject) o).getString("doctorid"))) out.add(o);
            }
            return ok(out);
        });

        s.on("DMine/getDoctorNews", r -> {
            String me = r.doctor().getString("iuid");
            JSONArray out = new JSONArray();
            for (Object o : s.list("news")) {
                if (me.equals(((JSONObject) o).getString("doctorid"))) out.add(0, o);
            }
            return out;
        });

        s.on("DMine/addDoctorNews", r -> {
            JSONObject d = r.doctor();
            String title = r.param("the_title"), content = r.param("content");
            if (title == null || title.trim().isEmpty()) return fail(0, "请输入文章标题");
            if (content == null || content.trim().isEmpty()) return fail(0, "请输入文章内容");
            s.list("news").add(new JSONObject(true).fluentPut("IUID", "a" + System.nanoTime()).fluentPut("doctorid", d.getString("iuid"))
                    .fluentPut("the_title", title).fluentPut("the_img", d.getString("the_img"))
                    .fluentPut("show_text", content.length() > 40 ? content.substring(0, 40) + "…" : content).fluentPut("content", content));
            return ok(null).fluentPut("msg", "发表成功");
        });

        // Success is code 0 here: the product types with a recommended product (data) and those products (data2).
        s.on("DMine/getDoctorProduct", r -> {
            String me = r.doctor().getString("iuid");
            JSONArray names = new JSONArray(), groups = new JSONArray();
            for (Object t : s.list("productTypes")) {
                JSONObject type = (JSONObject) t;
                JSONArray group = new JSONArray();
                for (Object o : s.list("doctor_products")) {
                    JSONObject dp = (JSONObject) o;
                    JSONObject p = s.find("products", "iuid", dp.getString("productid"));
                    if (p == null || !me.equals(dp.getString("doctorid")) || !type.getString("big_class").equals(p.getString("big_class"))
                            || !type.getString("type").equals(p.getString("type"))) continue;
                    group.add(new JSONObject(true).fluentPut("iuid", dp.getString("iuid"))
                            .fluentPut("product", new JSONObject(true).fluentPut("small_img", p.getString("small_img")).fluentPut("name", p.getString("name")))
                            .fluentPut("productPoa", new JSONObject(true).fluentPut("name", p.getString("spec")).fluentPut("the_price", p.getString("the_price"))));
                }
                if (!group.isEmpty()) {
                    names.add(type.getString("name"));
                    groups.add(group);
                }
            }
            return new JSONObject(true).fluentPut("code", 0).fluentPut("data", names).fluentPut("data2", groups);
        });

        s.on("DMine/delectDoctorProductByIUID", r -> {
            String me = r.doctor().getString("iuid");
            JSONObject dp = s.find("doctor_products", "iuid", r.param("iuid"));
            if (dp == null || !me.equals(dp.getString("doctorid"))) return fail(0, "商品不存在");
            s.list("doctor_products").remove(dp);
            return ok(null).fluentPut("msg", "删除成功");
        });

        s.on("DMine/getProductList", r -> {
            r.doctor();
            return ok(s.list("products"));
        });

        s.on("DMine/addDoctorProduct", r -> {
            String me = r.doctor().getString("iuid");
            String id = r.param("productid");
            if (s.find("products", "iuid", id) == null) return fail(0, "商品不存在");
            for (Object o : s.list("doctor_products")) {
                JSONObject dp = (JSONObject) o;
                if (me.equals(dp.getString("doctorid")) && id.equals(dp.getString("productid"))) return fail(0, "已推荐过该商品");
            }
            s.list("doctor_products").add(new JSONObject(true).fluentPut("iuid", "dp" + System.nanoTime())
                    .fluentPut("doctorid", me).fluentPut("productid", id));
            return ok(null).fluentPut("msg", "推荐成功");
        });
    }

    /** The doctor's record as the profile screens read it: everything but the password. */
    private static JSONObject record(JSONObject d) {
        JSONObject o = (JSONObject) d.clone();
        o.remove("password");
        return o;
    }

    private static JSONArray codes(StubServer s, String type) {
        JSONArray list = s.db.getJSONObject("codes").getJSONArray(type);
        return list == null ? new JSONArray() : list;
    }

    /** The name of a code, looked for among the children too. */
    private static String name(JSONArray list, String value) {
        for (Object o : list) {
            JSONObject c = (JSONObject) o;
            if (c.getString("value").equals(value)) return c.getString("name");
            JSONArray child = c.getJSONArray("child");
            String n = child == null ? null : name(child, value);
            if (n != null) return n;
        }
        return null;
    }
}
