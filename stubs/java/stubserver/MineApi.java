// Part of the server stand-in (StubServer): the service's Mine endpoints, on the in-memory store.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/** The mine page, settings, consultation settings and hours, logout and change password. */
final class MineApi {

    static void register(StubServer s) {
        // The mine page and the consultation settings read the same record.
        s.on("DMine/getDocMvAndUserInfo", r -> {
            JSONObject d = r.doctor();
            JSONObject data = new JSONObject(true);
            for (String k : new String[]{"name", "the_img", "ask_flag", "money_flag", "fact_price", "ask_timelen", "show_flag"}) {
                data.put(k, d.get(k));
            }
            return ok(data);
        });

        s.on("DMine/updateDoctorAsk_flag", r -> flag(r.doctor(), "ask_flag", r.param("ask_flag")));
        s.on("DMine/updateDoctorMoney_flag", r -> flag(r.doctor(), "money_flag", r.param("money_flag")));

        // Settings sends price and time together; the consultation settings send one of them.
        s.on("DMine/updateDoctorAsk_time", r -> {
            JSONObject d = r.doctor();
            String price = r.param("price");
            String time = r.param("time");
            if (price == null && time == null) return fail(0, "请输入问诊费或时长");
            BigDecimal p = price == null ? null : number(price);
            Integer t = time == null ? null : minutes(time);
            if (price != null && p == null) return fail(0, "问诊费格式不正确");
            if (time != null && t == null) return fail(0, "问诊时长格式不正确");
            if (p != null) d.put("fact_price", p);
            if (t != null) d.put("ask_timelen", t);
            return ok(null).fluentPut("msg", "修改成功");
        });

        s.on("DMine/getConsultationFee", r -> {
            r.doctor();
            return ok(s.list("consultation_fees"));
        });

        s.on("DMine/updateFact_price", r -> {
            JSONObject d = r.doctor();
            BigDecimal p = number(r.param("fact_price"));
            if (p == null) return fail(0, "问诊费格式不正确");
            d.put("fact_price", p);
            return ok(null).fluentPut("msg", "修改成功");
        });

        // Drops the session whether or not it is still open.
        s.on("DMine/logout", r -> {
            s.dropToken(r.token());
            return ok(null).fluentPut("msg", "已退出登录");
        });

        s.on("DMine/updatePassword", r -> {
            JSONObject d = r.doctor();
            String password = r.param("password");
            if (!d.getString("password").equals(r.param("old_password"))) return fail(0, "原密码错误");
            if (password == null || password.isEmpty()) return fail(0, "请输入新密码");
            d.put("password", password);
            return ok(null).fluentPut("msg", "密码修改成功");
        });

        s.on("DMine/getDoctorAsk_hours", r -> {
            JSONObject d = r.doctor();
            return ok(new JSONObject(true)
                    .fluentPut("start_time", d.getString("ask_start_time"))
                    .fluentPut("end_time", d.getString("ask_end_time")));
        });

        s.on("DMine/updateDoctorAsk_hours", r -> {
            JSONObject d = r.doctor();
            String start = r.param("start_time");
            String end = r.param("end_time");
            String hhmm = "([01]\\d|2[0-3]):[0-5]\\d";
            if (start == null || end == null || !start.matches(hhmm) || !end.matches(hhmm)) {
                return fail(0, "请按 08:00 的格式输入时间");
            }
            if (start.compareTo(end) >= 0) return fail(0, "结束时间须晚于开始时间");
            d.put("ask_start_time", start);
            d.put("ask_end_time", end);
            return ok(null).fluentPut("msg", "保存成功");
        });
    }

    private static Object flag(JSONObject d, String key, String value) {
        if (!"0".equals(value) && !"1".equals(value)) return fail(0, "参数错误");
        d.put(key, Integer.parseInt(value));
        return ok(null).fluentPut("msg", "设置成功");
    }

    /** A fee of at least 0 with at most two decimals, or null. */
    private static BigDecimal number(String s) {
        try {
            BigDecimal p = new BigDecimal(s.trim());
            return p.signum() < 0 || p.scale() > 2 ? null : p;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Whole minutes above 0, or null. */
    private static Integer minutes(String s) {
        try {
            int t = Integer.parseInt(s);
            return t > 0 ? t : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
