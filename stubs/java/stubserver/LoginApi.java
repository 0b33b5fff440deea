// Part of the server stand-in (StubServer): the service's Login endpoints, on the in-memory store.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import javax.crypto.Cipher;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/** Login, registration, password reset, WeChat binding, version check and the APK download. */
final class LoginApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        KeyPair keys = newKeyPair();

        s.on("Mine/getpublickey", r -> ok(Base64.getEncoder().encodeToString(keys.getPublic().getEncoded())));

        s.on("mine/LoginActionH5", r -> {
            String phone = r.param("userName");
            JSONObject d = s.find("doctors", "phone", phone);
            String pwd = decrypt(keys.getPrivate(), r.param("password"));
            if (d == null || pwd == null || !pwd.equals(d.getString("password"))) {
                return fail(0, "账号或密码错误");
            }
            if (d.getBooleanValue("sms_check")) {
                String code = r.param("sms_code");
                if (code == null || code.isEmpty()) {
                    sendCode(s, phone);
                    return fail(-9, "请输入短信验证码");
                }
                if (!codeOk(s, phone, code)) return fail(0, "验证码错误");
                s.db.getJSONObject("sms").remove(phone);
            }
            // The app parses data a second time: it is a JSON string here.
            return ok(session(s, d).toJSONString()).fluentPut("msg", "登录成功");
        });

        // No WeChat service here: the auth code stands for the WeChat unionid.
        s.on("WeiXin/WeiXinLogin", r -> {
            String unionid = r.param("code");
            JSONObject d = s.find("doctors", "unionid", unionid);
            if (d == null || unionid.isEmpty()) {
                return fail(0, "请绑定手机号").fluentPut("data", new JSONObject().fluentPut("unionid", unionid));
            }
            return ok(session(s, d).fluentPut("unionid", unionid)).fluentPut("msg", "登录成功");
        });

        s.on("mine/sendSmsCode", r -> {
            String phone = r.param("phone");
            if (phone == null || phone.isEmpty()) return fail(0, "请输入手机号");
            sendCode(s, phone);
            return ok(null).fluentPut("msg", "验证码已发送");
        });

        s.on("mine/register", r -> {
            String phone = r.param("phone");
            String password = r.param("password");
            if (!codeOk(s, phone, r.param("sms_code"))) return fail(0, "验证码错误");
            if (s.find("doctors", "phone", phone) != null) return fail(0, "该手机号已注册");
            if (password == null || password.isEmpty()) return fail(0, "请输入密码");
            String iuid = newIuid(s);
            JSONObject d = new JSONObject(true)
                    .fluentPut("iuid", iuid)
                    .fluentPut("phone", phone)
                    .fluentPut("password", password)
                    .fluentPut("name", phone)
                    .fluentPut("the_img", "img/" + iuid + ".png")
                    .fluentPut("sex", "")
                    .fluentPut("sms_check", false);
            s.list("doctors").add(d);
            s.db.getJSONObject("sms").remove(phone);
            return ok(null).fluentPut("msg", "注册成功");
        });

        s.on("mine/findPwd", r -> {
            String phone = r.param("phone");
            String password = r.param("password");
            if (!codeOk(s, phone, r.param("sms_code"))) return fail(0, "验证码错误");
            JSONObject d = s.find("doctors", "phone", phone);
            if (d == null) return fail(0, "该手机号未注册");
            if (password == null || password.isEmpty()) return fail(0, "请输入密码");
            d.put("password", password);
            s.db.getJSONObject("sms").remove(phone);
            return ok(null).fluentPut("msg", "密码已重置");
        });

        s.on("WeiXin/bindPhone", r -> {
            String unionid = r.param("unionid");
            String phone = r.param("phone");
            if (!codeOk(s, phone, r.param("sms_code"))) return fail(0, "验证码错误");
            JSONObject d = s.find("doctors", "phone", phone);
            if (d == null) return fail(0, "该手机号未注册");
            if (unionid == null || unionid.isEmpty()) return fail(0, "缺少unionid");
            // A unionid belongs to one account: take it from any other doctor.
            JSONObject old = s.find("doctors", "unionid", unionid);
            if (old != null) old.remove("unionid");
            d.put("unionid", unionid);
            s.db.getJSONObject("sms").remove(phone);
            return ok(session(s, d).fluentPut("unionid", unionid)).fluentPut("msg", "登录成功");
        });

        s.on("index/getVersion", r -> ok(s.db.getString("version")));

        // Only downloaded: the app's own package check rejects it.
        s.on("download/yizhitong_doctorclient.apk", r -> {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("README.txt"));
                zip.write(("DoctorClient " + s.db.getString("version")
                        + " from the stand-in server; not an installable APK.\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        });
    }

    private static KeyPair newKeyPair() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            return g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** base64(RSA/ECB/PKCS1Padding) -> text, or null if it does not decrypt. */
    private static String decrypt(PrivateKey key, String base64) {
        if (base64 == null || base64.isEmpty()) return null;
        try {
            // A "+" sent unencoded in a form arrives as a space.
            byte[] enc = Base64.getMimeDecoder().decode(base64.replace(' ', '+'));
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, key);
            return new String(c.doFinal(enc), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** {iuid, token, the_img, name} with a new session token. */
    private static JSONObject session(StubServer s, JSONObject d) {
        return new JSONObject(true)
                .fluentPut("iuid", d.getString("iuid"))
                .fluentPut("token", s.newToken(d))
                .fluentPut("the_img", d.getString("the_img"))
                .fluentPut("name", d.getString("name"));
    }

    /** The stand-in's SMS: a new code kept in db.sms and printed. */
    private static void sendCode(StubServer s, String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        s.db.getJSONObject("sms").put(phone, code);
        System.out.println("[SMS] " + phone + ": " + code);
    }

    private static boolean codeOk(StubServer s, String phone, String code) {
        return phone != null && code != null && !code.isEmpty()
                && code.equals(s.db.getJSONObject("sms").getString(phone));
    }

    /** "d" + one more than the highest numeric doctor id. */
    private static String newIuid(StubServer s) {
        long max = 1000;
        for (Object o : s.list("doctors")) {
            String id = ((JSONObject) o).getString("iuid");
            if (id != null && id.matches("d\\d+")) max = Math.max(max, Long.parseLong(id.substring(1)));
        }
        return "d" + (max + 1);
    }
}
