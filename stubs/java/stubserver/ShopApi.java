// Part of the server stand-in (StubServer): the service's Shop endpoints, on the in-memory store.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static stubserver.StubServer.ok;

/** The mall: product types and products by type, a page at a time. Success is code 0 here. */
final class ShopApi {

    static void register(StubServer s) {
        s.on("shop/findProductType", r -> ok(s.list("productTypes")).fluentPut("code", 0));

        s.on("shop/findProductByType", r -> {
            JSONArray all = new JSONArray();
            for (Object o : s.list("products")) {
                JSONObject p = (JSONObject) o;
                if (p.getString("big_class").equals(r.param("big_class")) && p.getString("type").equals(r.param("type"))) all.add(p);
            }
            int limit = Integer.parseInt(r.param("limit"));
            int from = Math.min((Integer.parseInt(r.param("page")) - 1) * limit, all.size());
            return ok(new JSONArray(all.subList(from, Math.min(from + limit, all.size())))).fluentPut("code", 0);
        });
    }
}
