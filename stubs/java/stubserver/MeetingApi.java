// Part of the server stand-in (StubServer): the service's Meeting endpoints, on the in-memory store.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/** Video meeting rooms: a new room id, creating a room, joining one, the doctor's rooms. */
final class MeetingApi {

    static void register(StubServer s) {
        // One more than any id handed out or in use.
        s.on("api/v1/Videomeet/newRoomid", r -> {
            long id = s.db.getLongValue("last_roomid");
            for (Object o : s.list("video_rooms")) {
                id = Math.max(id, ((JSONObject) o).getLongValue("roomid"));
            }
            s.db.put("last_roomid", ++id);
            return ok(String.valueOf(id));
        });

        s.on("api/v1/Videomeet/addVideoRoom2", r -> {
            JSONObject d = r.doctor();
            String roomid = r.param("roomid");
            String password = r.param("password");
            if (roomid == null || roomid.isEmpty()) return fail(0, "请获取会议房间号");
            if (password == null || password.isEmpty()) return fail(0, "请设置访客密码");
            if (s.find("video_rooms", "roomid", roomid) != null) return fail(0, "会议房间号已存在");
            s.list("video_rooms").add(new JSONObject(true)
                    .fluentPut("roomid", roomid)
                    .fluentPut("password", password)
                    .fluentPut("userid", d.getString("iuid")));
            return ok(null).fluentPut("msg", "创建成功");
        });

        // userid: the id the joining doctor enters the room under.
        s.on("api/v1/Videomeet/joinVideoRoom", r -> {
            JSONObject d = r.doctor();
            JSONObject room = s.find("video_rooms", "roomid", r.param("roomid"));
            if (room == null) return fail(0, "会议房间不存在");
            if (!room.getString("password").equals(r.param("password"))) return fail(0, "会议密码错误");
            return ok(null).fluentPut("userid", d.getString("iuid"));
        });

        s.on("api/v1/Videomeet/getVideoRoomList", r -> {
            String iuid = r.doctor().getString("iuid");
            JSONArray rooms = new JSONArray();
            for (Object o : s.list("video_rooms")) {
                JSONObject room = (JSONObject) o;
                if (iuid.equals(room.getString("userid"))) {
                    rooms.add(new JSONObject(true)
                            .fluentPut("roomid", room.getString("roomid"))
                            .fluentPut("create_name", s.find("doctors", "iuid", iuid).getString("name")));
                }
            }
            return ok(rooms);
        });
    }
}
