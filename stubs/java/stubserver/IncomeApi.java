// Part of the server stand-in (StubServer): the service's Income endpoints, on the in-memory store.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

import static stubserver.HealthApi.rows;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/** Income balance and details, withdrawals, invited doctors. */
final class IncomeApi {

    static void register(StubServer s) {
        s.on("DMine/getIncome", r -> ok(new JSONObject(true)
                .fluentPut("money", account(s, r.doctor()).getBigDecimal("money"))
                .fluentPut("rate", s.db.getBigDecimal("withdrawRate"))));

        s.on("DMine/getIncomeDetails", r -> rows(s, "incomeDetails", "iuid", r.doctor()));

        // Lowers the balance by the amount (the fee is part of it) and adds a detail row.
        s.on("DMine/withdrawal", r -> {
            JSONObject account = account(s, r.doctor());
            BigDecimal money;
            try {
                money = new BigDecimal(r.param("money")).setScale(2, RoundingMode.HALF_UP);
            } catch (RuntimeException e) {
                return fail(0, "请输入提现金额");
            }
            if (money.signum() <= 0) return fail(0, "请输入提现金额");
            if (money.compareTo(account.getBigDecimal("money")) > 0) return fail(0, "余额不足");
            account.put("money", account.getBigDecimal("money").subtract(money));
            s.list("incomeDetails").add(0, new JSONObject(true)
                    .fluentPut("iuid", account.getString("iuid"))
                    .fluentPut("note", "提现到" + r.param("bank"))
                    .fluentPut("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()))
                    .fluentPut("the_type", "提现")
                    .fluentPut("points", money)
                    .fluentPut("state", "(审核中)")
                    .fluentPut("log_flag", 0));
            return ok(null).fluentPut("msg", "提现申请已提交");
        });

        s.on("DMine/getInvitedDoctors", r -> rows(s, "invitations", "inviter", r.doctor()));
    }

    /** The doctor's entry in db.income, made with a zero balance if missing. */
    private static JSONObject account(StubServer s, JSONObject doctor) {
        JSONObject a = s.find("income", "iuid", doctor.getString("iuid"));
        if (a == null) {
            a = new JSONObject(true).fluentPut("iuid", doctor.getString("iuid")).fluentPut("money", BigDecimal.ZERO);
            s.list("income").add(a);
        }
        return a;
    }
}
