/* Stand-in for the app's backend server (not available here): the paths of area "rooms" in
   shared/backend-paths.tsv, answered from BackendState's state and computed from the request. What other users
   in the room see goes out as the room message (kk:audio_room_user, keyed by "k") into the room's IM chatroom. */
package backend;

import static backend.BackendState.*;
import static com.solvimex.bilinxing.api.ApiConstant.*;

import com.google.gson.Gson;
import com.solvimex.bilinxing.im.mess.KKAuidoRoomUserMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

@SuppressWarnings("unchecked")
final class RoomsArea implements BackendState.Area {

    private static final Gson GSON = new Gson();
    private final BackendState s;
    private final Random random = new Random();

    RoomsArea(BackendState s) {
        this.s = s;
    }

    @Override
    public Reply answer(String path, Map<String, String> p, String caller) {
        String roomId = p.getOrDefault("room_id", p.getOrDefault("roomid", p.get("r_id")));
        Map<String, Object> r = roomId == null ? null : s.rooms.get(roomId);
        pksOver();
        switch (path) {
            // ---- seats and the mic queue ----
            case GET_ROOM_MICRO_INTO: // the caller takes a free, unlocked seat (leaving any other)
            case GET_PTJUMP:
            case GET_PTINTO_REQ: { // a manager puts a user on a seat
                String who = path.equals(GET_PTINTO_REQ) ? p.get("user_id") : caller;
                Map<String, Object> seat = seat(r, orCaller(p.get("microphone_id"), p.get("mid")));
                if (seat == null || seat.get("user") != null || !s.users.containsKey(who)
                        || Boolean.TRUE.equals(seat.get("lock")) && !manages(r, caller)
                        || path.equals(GET_PTINTO_REQ) && !manages(r, caller)) {
                    return fail(CODE_FAIL, "seat");
                }
                leaveSeats(r, who);
                sit(seat, s.users.get(who));
                unqueue(roomId, who);
                send(roomId, caller, "13001");
                return ok(null);
            }
            case GET_PTOUT: // a user leaves a seat (id: whose; a manager may take others off)
            case GET_PTOUT_REQ:
            case GET_ZCOUT_REQ:
            case GET_OUT_ZHU_CHI_MAI: {
                Map<String, Object> seat = seat(r, orCaller(p.get("mid"), p.get("microphone_id")));
                Object on = seat == null || seat.get("user") == null ? null : ((Map<?, ?>) seat.get("user")).get("user_id");
                if (on == null || !on.equals(caller) && !manages(r, caller)) {
                    return fail(CODE_FAIL, "seat");
                }
                sit(seat, null);
                send(roomId, caller, "13001");
                return ok(null);
            }
            case GET_ROOM_LEAVE_CHECK: // the caller leaves its room: out of its members and off its seat, a freed seat told to the room (k 13001)
                for (Set<String> members : s.roomMembers.values()) {
                    members.remove(caller);
                }
                for (Map<String, Object> room : s.rooms.values()) {
                    if (seatOfUser(room, caller) != null) {
                        leaveSeats(room, caller);
                        send((String) room.get("room_id"), caller, "13001");
                    }
                }
                return ok(null);
            case KONGZHI_PTM: { // is_jm: the seat's mic is muted now; it turns on, else off (mid -1: every seat, by a manager; is_jm mutes them all, else opens them)
                Map<String, Object> seat = seat(r, p.get("mid"));
                boolean all = "-1".equals(p.get("mid")) && manages(r, caller);
                if (!all && (seat == null || !manages(r, caller) && !isOn(seat, caller))) {
                    return fail(CODE_FAIL, "seat");
                }
                for (Map<String, Object> each : all ? seats(r) : List.of(seat)) {
                    each.put("volume", "true".equals(p.get("is_jm")) != all && each.get("user") != null);
                }
                send(roomId, caller, "13001");
                return ok(null);
            }
            case GET_PTSET_LOCK:
            case GET_PTSET_BOSS: {
                Map<String, Object> seat = seat(r, p.get("microphone_id"));
                if (seat == null || !manages(r, caller)) {
                    return fail(CODE_FAIL, "seat");
                }
                boolean on = "true".equals(p.get("p3"));
                if (path.equals(GET_PTSET_LOCK)) {
                    seat.put("lock", on);
                } else {
                    seat.put("boss", on ? Integer.parseInt(p.getOrDefault("type", "1")) : 0);
                }
                send(roomId, caller, "13001");
                return ok(null);
            }
            case GET_CLOSE_VOLUME_ROOM: { // p2 "1": the room's mics closed (volume_closed), "0": open again
                if (!manages(r, caller)) {
                    return fail(CODE_FAIL, "room");
                }
                r.put("volume_closed", "1".equals(p.get("p2")) ? 1 : 0);
                send(roomId, caller, "13001");
                return ok(null);
            }
            case GET_ROOM_CHANGE_MICRO: // how users get on a seat: 1 freely, 0 through the queue
                if (!manages(r, caller)) {
                    return fail(CODE_FAIL, "room");
                }
                r.put("free_micro", Integer.parseInt(p.get("choose_micro_order")));
                send(roomId, caller, "12006", "type", p.get("choose_micro_order"));
                return ok(null);
            case GET_PTMAI_APPLY: {
                List<String> q = queue(roomId);
                if (r == null || q.contains(caller) || seatOfUser(r, caller) != null) {
                    return fail(CODE_FAIL, "queue");
                }
                q.add(caller);
                send(roomId, caller, "13002", "uid", caller, "type", "1");
                return ok(null);
            }
            case GET_CANCEL_PTMAI_APPLY:
            case GET_REJECT_PTMAI_APPLY: {
                String who = orCaller(p.get("user_id"), caller);
                if (r == null || !who.equals(caller) && !manages(r, caller) || !unqueue(roomId, who)) {
                    return fail(CODE_FAIL, "queue");
                }
                send(roomId, caller, "13002", "uid", who, "type", "0");
                return ok(null);
            }
            case GET_YU_XU_PTMAI_APPLY: { // a manager lets a queued user onto the first free seat
                String who = p.get("user_id");
                Map<String, Object> free = null;
                for (Map<String, Object> seat : r == null ? List.<Map<String, Object>>of() : seats(r)) {
                    free = free == null && seat.get("user") == null && !Boolean.TRUE.equals(seat.get("lock")) ? seat : free;
                }
                if (free == null || !manages(r, caller) || !unqueue(roomId, who)) {
                    return fail(CODE_FAIL, "queue");
                }
                sit(free, s.users.get(who));
                send(roomId, caller, "13002", "uid", who, "type", "0");
                send(roomId, caller, "13001");
                return ok(null);
            }
            case GET_PTAPPLY_CLEAN:
                if (!manages(r, caller)) {
                    return fail(CODE_FAIL, "room");
                }
                for (String who : new ArrayList<>(queue(roomId))) {
                    unqueue(roomId, who);
                    send(roomId, caller, "13002", "uid", who, "type", "0");
                }
                return ok(null);
            case GET_PAI_MAI_LIST: {
                List<Object> list = new ArrayList<>();
                for (String id : queue(roomId)) {
                    list.add(s.users.get(id));
                }
                return ok(list);
            }

            // ---- the room's settings and roles ----
            case GET_ROOM_EDIT: {
                if (!manages(r, caller)) {
                    return fail(CODE_FAIL, "room");
                }
                put(r, "name", p.get("name"));
                put(r, "notice", p.get("content"));
                put(r, "image", p.get("image_url"));
                put(r, "desc", p.get("room_jj"));
                for (Map<String, Object> t : s.roomTags) { // tag_id 0: the tag stays
                    if (String.valueOf(t.get("tag_id")).equals(p.get("tag_id"))) {
                        r.putAll(t);
                    }
                }
                Object mode = r.getOrDefault("action_type", 0);
                BackendState.actionType(r, p.get("chose_room_type"));
                setType(r, p.get("id")); // the nest form's kind: a room type's id switches the room to it, else the type stays
                // the room is fetched again (k 13001); a changed mode (PK, heart or neither) is told by k 13009 instead,
                // on which each member's app fetches the room and re-enters it on the mode's screen
                send(roomId, caller, String.valueOf(mode).equals(String.valueOf(r.getOrDefault("action_type", 0))) ? "13001" : "13009");
                return ok(null);
            }
            case GET_SET_ROOMTYPE:
                if (!manages(r, caller) || !setType(r, p.get("id"))) {
                    return fail(CODE_FAIL, "type");
                }
                return ok(null);
            case GET_ROOM_NEW_TYPE_LIST:
            case GET_ROOM_HOT_CALL_STATUS:
                return path.equals(GET_ROOM_NEW_TYPE_LIST) ? ok(typeGroups())
                        : r == null ? fail(CODE_FAIL, "room") : ok(r.getOrDefault("hot_call", map("status", 0)));
            case GET_ROOM_HOT_CALL_STATE: // p2: the hot call turned on (1) or off
                if (!manages(r, caller)) {
                    return fail(CODE_FAIL, "room");
                }
                r.put("hot_call", map("status", Integer.parseInt(p.getOrDefault("p2", "0"))));
                return ok(null);
            case GET_ROOM_BACKGROUND:
                if (!manages(r, caller)) {
                    return fail(CODE_FAIL, "room");
                }
                r.put("background_pic", p.getOrDefault("pic_url", ""));
                send(roomId, caller, "30043", "pic", p.getOrDefault("pic_url", ""));
                return ok(null);
            case GET_USER_BACK_GROUND_LIST:
                return ok(s.roomBackgrounds);
            case GET_ROOM_ROLE: // p3 "0" makes the user an admin, "1" takes it back (an admin may step down; the host's union may take it)
            case GET_UNION_ROOM_SUPER_MANAGER_CANCEL: {
                String who = p.get("user_id");
                boolean add = path.equals(GET_ROOM_ROLE) && "0".equals(p.get("p3"));
                boolean union = path.equals(GET_UNION_ROOM_SUPER_MANAGER_CANCEL) && r != null && r.get("host") != null && s.unions.stream().anyMatch(u ->
                        ((Set<?>) u.get("members")).contains(caller) && ((Set<?>) u.get("members")).contains(((Map<?, ?>) r.get("host")).get("user_id")));
                if (r == null || !s.users.containsKey(who) || !isHost(r, caller) && !union && !(!add && who.equals(caller))) {
                    return fail(CODE_FAIL, "role");
                }
                Set<String> admins = s.roomAdmins.computeIfAbsent(roomId, k -> new LinkedHashSet<>());
                if (add ? !admins.add(who) : !admins.remove(who)) {
                    return fail(CODE_FAIL, "role");
                }
                return ok(null);
            }
            case GET_ROOM_ROLELIST:
                return ok(map("list", users(s.roomAdmins.get(roomId), p.get("page"))));
            case GET_BLACK_LIST_SET: { // p3 "0" puts the user on the room's blacklist, "1" takes them off
                Set<String> black = s.roomBlacklists.computeIfAbsent(String.valueOf(roomId), k -> new LinkedHashSet<>());
                if (!manages(r, caller) || !s.users.containsKey(p.get("id"))) {
                    return fail(CODE_FAIL, "black");
                }
                if ("0".equals(p.get("p3"))) {
                    black.add(p.get("id"));
                } else {
                    black.remove(p.get("id"));
                }
                send(roomId, caller, "13001"); // the room is fetched again: the user's is_block closes or opens their public chat
                return ok(null);
            }
            case GET_ROOM_BLACKLIST:
                return ok(map("list", users(s.roomBlacklists.get(roomId), p.get("page"))));
            case GET_ROOM_LA_HEI_SETTING: { // p3 "0" blocks the user from the room (and sends them out), "1" lets them back
                String who = p.get("id");
                Map<String, Long> blocked = s.roomBlocked.computeIfAbsent(String.valueOf(roomId), k -> new LinkedHashMap<>());
                if (!manages(r, caller) || !s.users.containsKey(who)) {
                    return fail(CODE_FAIL, "block");
                }
                if ("0".equals(p.get("p3"))) {
                    blocked.put(who, System.currentTimeMillis() / 1000);
                    sendOut(r, who, caller);
                } else {
                    blocked.remove(who);
                }
                return ok(null);
            }
            case GET_ROOM_LA_HEI_LIST: {
                List<Object> list = new ArrayList<>();
                for (Map.Entry<String, Long> e : s.roomBlocked.getOrDefault(roomId, Map.of()).entrySet()) {
                    Map<String, Object> u = s.users.get(e.getKey());
                    list.add(map("create_time", String.valueOf(e.getValue()), "gender", String.valueOf(u.get("gender")),
                            "avatar", u.get("head"), "nickname", u.get("nick_name"), "user_id", Integer.parseInt(e.getKey())));
                }
                return ok(map("list", page(list, p.get("page_index"), p.get("page_size"))));
            }
            case GET_ROOM_SHOTOFF: { // kicks a user out of the room
                String who = p.get("user_id");
                if (!manages(r, caller) || !s.users.containsKey(who) || isHost(r, who)) {
                    return fail(CODE_FAIL, "kick");
                }
                sendOut(r, who, caller);
                s.roomKicks.computeIfAbsent(roomId, k -> new ArrayList<>()).add(0, map("user", s.users.get(who),
                        "shotoff_user", s.users.get(caller), "create_timestamp", System.currentTimeMillis() / 1000));
                return ok(null);
            }
            case GET_REMOVE_USER_LIST:
                return ok(s.roomKicks.getOrDefault(roomId, List.of()));
            case GET_CONSORTIUM_CHANGE: { // p3 true: the user joins the room's consortium (its hosts), false: leaves
                if (!isHost(r, caller) || !s.users.containsKey(p.get("user_id"))) {
                    return fail(CODE_FAIL, "consortium");
                }
                Set<String> members = (Set<String>) r.computeIfAbsent("consortium", k -> new LinkedHashSet<String>());
                if ("true".equals(p.get("p3"))) {
                    members.add(p.get("user_id"));
                } else {
                    members.remove(p.get("user_id"));
                }
                return ok(null);
            }
            case GET_ROOM_CONSORTIUM_LIST:
                return ok(users(r == null ? null : (Set<String>) r.get("consortium"), "0"));
            case GET_ROOM_COLLECT: { // is_collect: whether the caller had collected the room; "0" collects it, "1" drops it
                Set<String> mine = s.roomCollects.computeIfAbsent(caller, k -> new LinkedHashSet<>());
                if (r == null) {
                    return fail(CODE_FAIL, "room");
                }
                if ("0".equals(p.get("is_collect"))) {
                    mine.add(roomId);
                } else {
                    mine.remove(roomId);
                }
                return ok(null);
            }
            case GET_ROOM_MSG_COLLCET: // tells the room the caller collected it
            case GET_ROOM_MSG_WELCOME: // the caller welcomes a user who came in
                if (r == null) {
                    return fail(CODE_FAIL, "room");
                }
                send(roomId, caller, path.equals(GET_ROOM_MSG_COLLCET) ? "12003" : "12004", "uid", orCaller(p.get("uid"), p.get("user_id")));
                return ok(null);
            case SET_ROOM_TOPIC_SET:
                if (!manages(r, caller)) {
                    return fail(CODE_FAIL, "room");
                }
                r.put("topic", p.getOrDefault("content", ""));
                send(roomId, caller, "12002", "topic", p.getOrDefault("content", ""));
                return ok(null);

            // ---- host tools ----
            case GET_CLEAR_SCREEN:
                if (!manages(r, caller)) {
                    return fail(CODE_FAIL, "room");
                }
                send(roomId, caller, "12001");
                return ok(null);
            case GET_ROOM_SCREEN_OPEN: // p2: the room's public chat open ("1") or closed
            case AD_ROOMTALLY_OPEN:
            case AD_ROOMTALLY_CLOSE:
            case AD_ROOMMELEE_OPEN:
            case AD_ROOMMELEE_CLOSE:
            case GET_ROOM_TALLY_RESET: {
                if (!manages(r, caller)) {
                    return fail(CODE_FAIL, "room");
                }
                if (path.equals(GET_ROOM_SCREEN_OPEN)) {
                    r.put("screen_opened", "1".equals(p.get("p2")) ? 1 : 0);
                } else if (path.equals(AD_ROOMMELEE_OPEN) || path.equals(AD_ROOMMELEE_CLOSE)) {
                    r.put("melee_opened", path.equals(AD_ROOMMELEE_OPEN) ? 1 : 0);
                } else if (path.equals(GET_ROOM_TALLY_RESET)) { // from now on: the tally counts gifts after this
                    tally(r).put(empty(p.get("user_id")) ? "*" : p.get("user_id"), System.currentTimeMillis());
                } else {
                    tally(r).clear();
                    tally(r).put("*", System.currentTimeMillis());
                    r.put("tally_opened", path.equals(AD_ROOMTALLY_OPEN) ? 1 : 0);
                    r.put("tally", r.get("tally_opened"));
                }
                refreshTally(r);
                send(roomId, caller, "13001");
                return ok(null);
            }
            case REQUEST_ROOM_HOST_OPEN_DAOJISHI: { // lengths: minutes to count down, "0" cancels
                if (!manages(r, caller)) {
                    return fail(CODE_FAIL, "room");
                }
                String length = String.valueOf(60 * Integer.parseInt(p.getOrDefault("lengths", "0")));
                String started = "0".equals(length) ? "0" : String.valueOf(System.currentTimeMillis() / 1000);
                r.put("min_time_second", length);
                r.put("started_time", started);
                send(roomId, caller, "13008", "min_time_second", length, "started_time", started);
                return ok(null);
            }
            case GET_ROOM_TURNTANBLE_STATE: // p2: the turntable on (1) or off
                if (!manages(r, caller)) {
                    return fail(CODE_FAIL, "room");
                }
                r.put("turntable_opened", Integer.parseInt(p.getOrDefault("p2", "0")));
                send(roomId, caller, "13004", "state", p.getOrDefault("p2", "0"));
                return ok(null);
            case GET_ROOM_TURNTANBLE_PUBLUSH: { // spins: picks one of the users on the seats
                List<Object> on = new ArrayList<>();
                for (Map<String, Object> seat : r == null ? List.<Map<String, Object>>of() : seats(r)) {
                    if (seat.get("user") != null) {
                        on.add(((Map<?, ?>) seat.get("user")).get("user_id"));
                    }
                }
                if (r == null || !Integer.valueOf(1).equals(r.get("turntable_opened")) || on.isEmpty()) {
                    return fail(CODE_FAIL, "turntable");
                }
                Object select = on.get(random.nextInt(on.size()));
                r.put("turntable_select", select);
                send(roomId, caller, "13007", "type", p.getOrDefault("p2", "1"), "select", select);
                return ok(map("select", select));
            }
            case GET_ROOM_TURNTANBLE_REFRESH:
                return r == null ? fail(CODE_FAIL, "room") : ok(map("state", r.getOrDefault("turntable_opened", 0), "select", r.get("turntable_select")));

            // ---- heart mode (phases: 0 ready, 1 choosing, 2 published) ----
            case AD_ROOM_HEART_OPEN:
            case AD_ROOM_HEART_SELCE:
            case SET_ROOM_HEART_PUBLISH: {
                if (!manages(r, caller)) {
                    return fail(CODE_FAIL, "room");
                }
                int phase = path.equals(AD_ROOM_HEART_OPEN) ? 0 : path.equals(AD_ROOM_HEART_SELCE) ? 1 : 2;
                r.put("heart_opened", 1);
                r.put("heart_type", phase);
                if (phase == 0) {
                    r.put("heart_selects", new LinkedHashMap<String, String>());
                }
                send(roomId, caller, "13020", "state", "1", "type", String.valueOf(phase), "min_time_second", phase == 1 ? "60000" : "");
                return ok(null);
            }
            case GET_ROOM_HEART_MICRO_SELECT: { // during the choosing phase, the caller picks a user on a seat
                Map<String, String> selects = r == null ? null : (Map<String, String>) r.get("heart_selects");
                if (selects == null || !Integer.valueOf(1).equals(r.get("heart_type")) || seatOfUser(r, p.get("user_id")) == null) {
                    return fail(CODE_FAIL, "heart");
                }
                selects.put(caller, p.get("user_id"));
                return ok(null);
            }
            case GET_ROOM_HEARTINFO: {
                Map<String, String> selects = r == null ? Map.of() : (Map<String, String>) r.getOrDefault("heart_selects", Map.of());
                List<Object> list = new ArrayList<>();
                for (Map.Entry<String, String> e : selects.entrySet()) {
                    list.add(map("user_id", e.getKey(), "select_user_id", e.getValue(), "is_select", true,
                            "tally_val", String.valueOf(received(roomId, e.getKey(), 0))));
                }
                return ok(map("select_data", list));
            }

            // ---- PK in the room and across rooms ----
            case GET_ROOM_TYPE_LIST:
                return ok(s.pkTypes);
            case GET_ROOM_PK_STATE: // the in-room PK starts again (its scores from now), its result is published, its forfeit set
            case GET_ROOM_PK_PUBLISH:
            case GET_ROOM_PK_SET_PUNISH:
                if (!manages(r, caller)) {
                    return fail(CODE_FAIL, "room");
                }
                if (path.equals(GET_ROOM_PK_SET_PUNISH)) {
                    r.put("pk_punish", p.get("s"));
                } else {
                    r.put("pk_published", path.equals(GET_ROOM_PK_PUBLISH) ? 1 : 0);
                    if (path.equals(GET_ROOM_PK_STATE)) {
                        tally(r).put("*", System.currentTimeMillis());
                        refreshTally(r);
                    }
                    send(roomId, caller, "13001");
                }
                return ok(null);
            case GET_ROOM_SPANPK_MATCH_SOW: { // the caller's room (room_id2) invites room_id to a PK of a kind (pkTypes: type, minutes)
                Map<String, Object> mine = s.rooms.get(p.get("room_id2"));
                Map<String, Object> kind = null;
                for (Map<String, Object> t : s.pkTypes) {
                    kind = String.valueOf(t.get("type")).equals(p.get("type")) ? t : kind;
                }
                if (!manages(mine, caller) || r == null || r == mine || kind == null) {
                    return fail(CODE_FAIL, "pk");
                }
                String id = String.valueOf(s.spanPks.size() + 1);
                Map<String, Object> pk = map("spanpk_id", id, "red_room_id", p.get("room_id2"), "blue_room_id", roomId,
                        "type", p.get("type"), "minutes", ((Number) kind.getOrDefault("minutes", 5)).longValue(), "status", 0, "red_hp", 0L, "blue_hp", 0L,
                        "stop_time", System.currentTimeMillis() / 1000 + 60, // the invitation stands a minute
                        "sow_count", s.spanPks.values().stream().filter(o -> p.get("room_id2").equals(o.get("red_room_id"))).count() + 1);
                s.spanPks.put(id, pk);
                sendPk(pk, "13010", caller, (String) pk.get("red_room_id")); // the inviter waits, the invited is asked
                sendPk(pk, "13010", caller, (String) pk.get("blue_room_id"));
                return ok(map("spanpk_id", id));
            }
            case GET_ROOM_SPANPK_MATCH_ACCEPT:
            case GET_ROOM_SPANPK_MATCH_REJECT:
            case GET_ROOM_SPANPK_MATCH_CANCEL: {
                Map<String, Object> pk = s.spanPks.get(p.get("spanpk_id"));
                boolean cancel = path.equals(GET_ROOM_SPANPK_MATCH_CANCEL);
                String side = pk == null ? null : (String) pk.get(cancel ? "red_room_id" : "blue_room_id");
                if (pk == null || !Integer.valueOf(0).equals(pk.get("status")) || !manages(s.rooms.get(side), caller)) {
                    return fail(CODE_FAIL, "pk");
                }
                boolean accept = path.equals(GET_ROOM_SPANPK_MATCH_ACCEPT);
                pk.put("status", accept ? 1 : cancel ? 3 : 2);
                if (accept) {
                    pk.put("end_time", System.currentTimeMillis() / 1000 + 60 * (Long) pk.get("minutes"));
                }
                String k = accept ? "13012" : cancel ? "13016" : "13011";
                sendPk(pk, k, caller, (String) pk.get("red_room_id"));
                sendPk(pk, k, caller, (String) pk.get("blue_room_id"));
                return ok(null);
            }

            // ---- red packets ----
            case GET_RED_CONFIG:
                return ok(s.redConfigs);
            case POST_HAND_OUT_RED: { // name, type (0: named), coin type p4 (1 diamonds, else pearls), opens minute_pos minutes on
                Map<String, Object> u = s.users.get(caller);
                if (u == null || r == null || empty(p.get("price")) || Integer.parseInt(String.valueOf(p.get("count"))) < 1) {
                    return fail(CODE_FAIL, "room");
                }
                long price = Long.parseLong(p.get("price"));
                int coin = Integer.parseInt(p.getOrDefault("p4", "1"));
                String purse = coin == 1 ? "diamond_balance" : "pearl_balance";
                long balance = ((Number) u.get(purse)).longValue();
                if (price > balance) {
                    return fail(CODE_BALANCE, "balance");
                }
                u.put(purse, balance - price);
                Map<String, Object> red = map("id", s.redPackets.size() + 1, "room_id", roomId, "user_id", caller,
                        "nickname", u.get("nick_name"), "portrait", u.get("head"), "packet_name", p.get("name"),
                        "type", Integer.parseInt(p.getOrDefault("type", "0")), "coin_type", coin,
                        "condition", Integer.parseInt(p.getOrDefault("condition_pos", "0")), "condition_id", p.get("condition_id"),
                        "open_time", System.currentTimeMillis() / 1000 + 60L * Integer.parseInt(p.getOrDefault("minute_pos", "0")),
                        "price", price, "total_value", price, "left", price, "remain_num", Integer.parseInt(p.get("count")),
                        "grabbed", new LinkedHashSet<String>(), "grabs", new ArrayList<Map<String, Object>>(), "time", System.currentTimeMillis() / 1000);
                s.redPackets.add(red);
                send(roomId, caller, "13030", "nickname", u.get("nick_name"));
                RongIMClient.deliver(Conversation.ConversationType.CHATROOM, roomId, caller, com.solvimex.bilinxing.im.mess.KKRedPacketMessage.obtain(GSON.toJson(map(
                        "room_id", roomId, "room_name", r.get("name"), "room_image", r.get("image"), "packet_id", String.valueOf(red.get("id")),
                        "nickname", u.get("nick_name")))));
                return ok(null);
            }
            case GET_READ_ENVELOP: {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> red : s.redPackets) {
                    if (red.get("room_id").equals(roomId)) {
                        list.add(seenBy(red, caller));
                    }
                }
                return ok(list);
            }
            case GET_READ_ENVELOP_DETAILS: // who grabbed what
                for (Map<String, Object> red : s.redPackets) {
                    if (String.valueOf(red.get("id")).equals(p.get("id"))) {
                        return ok(red.get("grabs"));
                    }
                }
                return fail(CODE_FAIL, "red");
            case GET_RED_PACKET_ONE_KEY:
            case POST_GET_RED: { // a grab takes an even share of what is left, once a user, after the open time
                Map<String, Object> red = null;
                for (Map<String, Object> x : s.redPackets) {
                    red = String.valueOf(x.get("id")).equals(orCaller(p.get("packet_id"), p.get("id"))) ? x : red;
                }
                Set<String> grabbed = red == null ? Set.of() : (Set<String>) red.get("grabbed");
                Map<String, Object> u = s.users.get(caller);
                if (red == null || u == null || (Integer) red.get("remain_num") == 0 || grabbed.contains(caller)
                        || ((Number) red.get("open_time")).longValue() > System.currentTimeMillis() / 1000) {
                    return fail(CODE_FAIL, "red");
                }
                if (path.equals(GET_RED_PACKET_ONE_KEY)) {
                    return ok(seenBy(red, caller));
                }
                long share = (Long) red.get("left") / (Integer) red.get("remain_num");
                red.put("left", (Long) red.get("left") - share);
                red.put("remain_num", (Integer) red.get("remain_num") - 1);
                grabbed.add(caller);
                ((List<Object>) red.get("grabs")).add(map("user_id", Integer.parseInt(caller), "nickname", u.get("nick_name"),
                        "portrait", u.get("head"), "price", share, "coin_type", red.get("coin_type")));
                String purse = Integer.valueOf(1).equals(red.get("coin_type")) ? "diamond_balance" : "pearl_balance";
                u.put(purse, ((Number) u.get(purse)).longValue() + share);
                return ok(map("price", share));
            }

            // ---- gifts ----
            case GET_GIFT_PEARL_LIST: { // the gifts paid in pearls (pay_type 2), shown unless a gift says is_show 0, and the counts offered
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> g : s.gifts) {
                    if ("2".equals(String.valueOf(g.get("pay_type")))) {
                        Map<String, Object> row = new LinkedHashMap<>(g);
                        row.putIfAbsent("is_show", 1);
                        list.add(row);
                    }
                }
                return ok(map("spec_list", List.of("1", "10"), "list", list));
            }
            case GET_GIFT_PEARL_GIVE: { // cho_num of a pearl gift to each of the users in ff ("id#id#"), paid from the caller's pearls
                Map<String, Object> gift = gift(p.get("gift_id"));
                Map<String, Object> u = s.users.get(caller);
                List<String> to = s.users(p.get("ff"), "#");
                long num = Long.parseLong(empty(p.get("cho_num")) ? "1" : p.get("cho_num"));
                long each = gift == null ? 0 : Long.parseLong(String.valueOf(gift.get("price"))) * num;
                if (gift == null || u == null || to.isEmpty() || num < 1 || !"2".equals(String.valueOf(gift.get("pay_type")))) {
                    return fail(CODE_FAIL, "gift");
                }
                if (each * to.size() > ((Number) u.get("pearl_balance")).longValue()) {
                    return fail(CODE_BALANCE, "balance");
                }
                u.put("pearl_balance", ((Number) u.get("pearl_balance")).longValue() - each * to.size());
                for (String id : to) {
                    Map<String, Object> v = s.users.get(id);
                    v.put("charm_balance", ((Number) v.get("charm_balance")).longValue() + each);
                }
                return gave(ok(null), p, p.get("gift_id"), p.get("ff"), String.valueOf(num), caller, "pearl_gift");
            }
            case GET_GIFT_GIVE:
                return gave(s.giveGift(p, caller), p, p.get("gift_id"), p.get("to_user_ids"), p.get("num"), caller, "gift");
            case GET_GOODS_BUY: {
                Map<String, String> q = new LinkedHashMap<>(p);
                q.put("gift_id", p.get("goods_id"));
                q.put("to_user_ids", p.get("final_user_ids"));
                q.put("num", p.get("cho_num"));
                return gave(s.giveGift(q, caller), p, p.get("goods_id"), p.get("final_user_ids"), p.get("cho_num"), caller, "gift");
            }
            case GET_GOODS_GIVE:
                return gave(s.giveFromBackpack(p, caller), p, p.get("goods_id"), p.get("user_id"), p.get("cho_num"), caller, "gift_bag");
            case GET_ROOM_LS: { // the room's gift records, newest first
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> g : s.giftLog) {
                    if (g.get("room_id").equals(roomId)) {
                        Map<String, Object> gift = gift((String) g.get("gift_id"));
                        Map<String, Object> from = s.users.get(g.get("from"));
                        list.add(0, map("from_user_nickname", from.get("nick_name"), "from_user_images", List.of(from.get("head")),
                                "user_nickname", s.users.get(g.get("to")).get("nick_name"), "type", "1", "gift_image", gift == null ? "" : gift.get("image"),
                                "gift_name", gift == null ? "" : gift.get("name"), "gift_num", Integer.parseInt(String.valueOf(g.get("num"))),
                                "timestamp", String.valueOf(g.get("time"))));
                    }
                }
                return ok(map("list", page(list, p.get("page"), "20")));
            }
            case GET_USER_INCOME_STATISTICS: { // what a user (else the caller) was given in the room, by giver
                String who = orCaller(p.get("user_id"), caller);
                Map<String, Long> by = new LinkedHashMap<>();
                long total = 0;
                for (Map<String, Object> g : s.giftLog) {
                    if (g.get("room_id").equals(roomId) && who.equals(g.get("to"))) {
                        by.merge((String) g.get("from"), (Long) g.get("value"), Long::sum);
                        total += (Long) g.get("value");
                    }
                }
                List<Object> list = new ArrayList<>();
                by.forEach((id, v) -> list.add(map("user", map("nickname", s.users.get(id).get("nick_name"), "user_uid", Integer.parseInt(id),
                        "avatar", s.users.get(id).get("head")), "diamond_total", String.valueOf(v), "time_desc", "")));
                return ok(map("list", page(list, p.get("page"), p.getOrDefault("p4", "20")), "total_diamond", String.valueOf(total)));
            }
            case GET_ROOM_SELF_WEALTH_CHARTS: // the room's givers (wealth) or receivers (charm), by value
            case GET_ROOM_BLACK_CHARM_CHARTS: {
                String by = path.equals(GET_ROOM_SELF_WEALTH_CHARTS) ? "from" : "to";
                Map<String, Long> sums = new LinkedHashMap<>();
                for (Map<String, Object> g : s.giftLog) {
                    if (g.get("room_id").equals(roomId)) {
                        sums.merge((String) g.get(by), (Long) g.get("value"), Long::sum);
                    }
                }
                List<Map<String, Object>> list = new ArrayList<>();
                sums.forEach((id, v) -> {
                    Map<String, Object> row = new LinkedHashMap<>(s.users.get(id));
                    row.put("total_value", v);
                    row.put("total", String.valueOf(v));
                    row.put(by.equals("from") ? "total_wealth_value" : "total_charm_value", v);
                    row.put("devote_diamond_total", by.equals("from") ? v : 0L); // a giver's contribution
                    row.put("portrait", row.get("head"));
                    list.add(row);
                });
                list.sort((a, b) -> Long.compare((Long) b.get("total_value"), (Long) a.get("total_value")));
                return ok(map("list", page(new ArrayList<>(list), p.getOrDefault("page", "0"), "20")));
            }

            // ---- album, notes, music, account ----
            case POST_ROOM_IMGS: {
                if (!manages(r, caller)) {
                    return fail(CODE_FAIL, "room");
                }
                List<Map<String, Object>> album = s.roomImages.computeIfAbsent(roomId, k -> new ArrayList<>());
                for (String url : String.valueOf(p.get("path")).split(",")) {
                    album.add(map("id", String.valueOf(album.size() + 1), "room_id", roomId, "image", url, "is_send", 0));
                }
                return ok(null);
            }
            case GET_ROOM_IMG_LIST: // pages from 1, as RoomAlbumActivity asks
                return ok(map("list", page(new ArrayList<>(s.roomImages.getOrDefault(roomId, List.of())), fromOne(p.get("page")), p.getOrDefault("p3", "20"))));
            case GET_ROOM_DELETE_IMGS:
            case GET_ROOM_SEND_IMG: { // id: one picture or several joined by ","; sent ones go into the room's chat
                List<String> ids = List.of(String.valueOf(p.get("id")).split(","));
                List<Map<String, Object>> album = s.roomImages.getOrDefault(roomId, new ArrayList<>());
                if (path.equals(GET_ROOM_DELETE_IMGS)) {
                    return manages(r, caller) && album.removeIf(i -> ids.contains(String.valueOf(i.get("id")))) ? ok(null) : fail(CODE_FAIL, "img");
                }
                for (Map<String, Object> img : album) {
                    if (ids.contains(String.valueOf(img.get("id")))) {
                        img.put("is_send", 1);
                        send(roomId, caller, "10002", "pic1", img.get("image"));
                        return ok(null);
                    }
                }
                return fail(CODE_FAIL, "img");
            }
            case GET_ROOM_NOTE_SENTENCES:
                return ok(s.noteSentences);
            case POST_ROOM_NOTE_SEND: // a whisper into the room's chat
                if (r == null || empty(p.get("content"))) {
                    return fail(CODE_FAIL, "note");
                }
                send(roomId, caller, "10001", "t", p.get("content"));
                return ok(null);
            case GET_ROOM_MUSIC_CALL_BACK: // the caller plays a song in the room
                if (r == null) {
                    return fail(CODE_FAIL, "room");
                }
                send(roomId, caller, "12009", "user_id", caller);
                return ok(null);
            case POST_ROOM_MUSIC_UPLOAD:
                s.songs.add(map("music_id", s.songs.size() + 1, "music_name", p.get("song_name"), "uploader",
                        s.users.containsKey(caller) ? s.users.get(caller).get("nick_name") : "", "music_url", p.get("url"), "artist", p.get("artist")));
                return ok(null);
            // ---- guards, fan clubs, wishes ----
            case GET_GUARD_RANK: { // the host's guards, each with the tier held
                List<Object> list = new ArrayList<>();
                s.guards.getOrDefault(p.get("user_id"), Map.of()).forEach((id, tier) -> {
                    Map<String, Object> row = new LinkedHashMap<>(s.users.get(id));
                    row.put("guard_type", tier);
                    list.add(row);
                });
                return ok(map("list", page(list, p.get("page"), "20")));
            }
            case GET_GUARDIAN_CACHE: { // the tier the caller holds for the host, if any
                Integer tier = s.guards.getOrDefault(p.get("host_id"), Map.of()).get(caller);
                List<Object> held = new ArrayList<>();
                for (Map<String, Object> t : s.guardTypes) {
                    if (t.get("typeId").equals(tier)) {
                        held.add(t);
                    }
                }
                return ok(held);
            }
            case REQUEST_FANS_CLUB_LEVEL_LIST: // the fan club levels by intimacy
                return ok(map("list", s.fanClubLevels));
            case REQUEST_FANS_CLUB_DETAILS: { // the host's club as the caller sees it
                Map<String, Object> club = club(p.get("room_user_id"));
                if (club == null) {
                    return fail(CODE_FAIL, "club");
                }
                Map<String, Integer> members = (Map<String, Integer>) club.get("members");
                Map<String, Object> gift = gift(String.valueOf(club.get("join_gift_id")));
                Map<String, Object> level = MeArea.tier(s.fanClubLevels, members.getOrDefault(caller, 0));
                return ok(map("is_fans", members.containsKey(caller), "fans_name", club.get("fans_name"), "fans_level", level == null ? "" : level.get("level"),
                        "count", String.valueOf(members.size()), "join_gift_id", String.valueOf(club.get("join_gift_id")),
                        "join_price", gift == null ? "0" : gift.get("price"), "fans_info", members.containsKey(caller)
                                ? map("intimate", members.get(caller), "user_info", fan(caller), "room_user_info", fan(p.get("room_user_id"))) : null));
            }
            case REQUEST_MY_JOIN_FANS_CLUB: { // the clubs the caller joined; status 1: wearing its badge
                List<Object> list = new ArrayList<>();
                s.fanClubs.forEach((host, club) -> {
                    Map<String, Integer> members = (Map<String, Integer>) club.get("members");
                    if (members.containsKey(caller)) {
                        list.add(map("fans_id", host, "fans_name", club.get("fans_name"), "intimate", members.get(caller), "intimate_today", "0",
                                "status", ((Set<?>) club.get("worn")).contains(caller) ? 1 : 0, "user_info", fan(host)));
                    }
                });
                return ok(map("list", page(list, p.get("page_index"), p.get("page_size"))));
            }
            case REQUEST_FAN_CLUB_WEAR_OR_REMOVE: // p2 "1" wears the club's badge (taking off any other), else takes it off
            case REQUEST_QUIT_FANS_CLUB: {
                Map<String, Object> club = s.fanClubs.get(p.get("fans_id"));
                if (club == null || !((Map<?, ?>) club.get("members")).containsKey(caller)) {
                    return fail(CODE_FAIL, "club");
                }
                boolean wear = path.equals(REQUEST_FAN_CLUB_WEAR_OR_REMOVE) && "1".equals(p.get("p2"));
                for (Map<String, Object> c : wear ? s.fanClubs.values() : List.of(club)) {
                    ((Set<?>) c.get("worn")).remove(caller);
                }
                if (wear) {
                    ((Set<String>) club.get("worn")).add(caller);
                }
                if (path.equals(REQUEST_QUIT_FANS_CLUB)) {
                    ((Map<?, ?>) club.get("members")).remove(caller);
                }
                return ok(null);
            }
            case POST_FANS_CLUB_FIX_BADAGE_NAME: { // names the caller's own club
                Map<String, Object> club = club(caller);
                if (club == null || empty(p.get("badge_name"))) {
                    return fail(CODE_FAIL, "club");
                }
                club.put("fans_name", p.get("badge_name"));
                return ok(null);
            }
            case ADD_RADIO_STATION_WISH_GIFT: { // the caller wishes for select_number of a gift from now on
                Map<String, Object> gift = gift(p.get("goods_id"));
                if (gift == null || empty(p.get("select_number"))) {
                    return fail(CODE_FAIL, "gift");
                }
                List<Map<String, Object>> mine = s.radioWishes.computeIfAbsent(caller, k -> new ArrayList<>());
                mine.removeIf(w -> w.get("gift_id").equals(gift.get("gift_id")));
                mine.add(map("gift_id", gift.get("gift_id"), "need_num", Integer.parseInt(p.get("select_number")), "since", System.currentTimeMillis() / 1000));
                return ok(null);
            }
            case DELETE_RADIO_STATION_WISH_GIFT:
                return s.radioWishes.getOrDefault(caller, new ArrayList<>()).removeIf(w -> String.valueOf(w.get("gift_id")).equals(p.get("gift_id")))
                        ? ok(null) : fail(CODE_FAIL, "gift");
            case GET_RADIO_STATION_WISH_GIFT_LIST: // a host's wished gifts and how many came since
            case GET_RADIO_STATION_WISH_GIFT_MY: {
                String host = path.equals(GET_RADIO_STATION_WISH_GIFT_MY) ? caller : p.get("user_id");
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> w : s.radioWishes.getOrDefault(host, List.of())) {
                    Map<String, Object> gift = gift(String.valueOf(w.get("gift_id")));
                    int got = 0;
                    for (Map<String, Object> g : s.giftLog) {
                        got += host.equals(g.get("to")) && String.valueOf(w.get("gift_id")).equals(g.get("gift_id"))
                                && (Long) g.get("time") >= (Long) w.get("since") ? Integer.parseInt(String.valueOf(g.get("num"))) : 0;
                    }
                    list.add(map("gift_id", w.get("gift_id"), "name", gift.get("name"), "image", gift.get("image"),
                            "price", Integer.parseInt(String.valueOf(gift.get("price"))), "need_num", w.get("need_num"), "finish_num", Math.min(got, (Integer) w.get("need_num"))));
                }
                return ok(map("list", list));
            }
            case GET_WISH_TYPE_LIST:
                return ok(s.wishTypes);
            case POST_WISH_CREATE: { // a wish on the wall, with the gift that fulfils it
                Map<String, Object> u = s.users.get(caller);
                Map<String, Object> gift = gift(p.get("gift_id"));
                if (u == null || gift == null || empty(p.get("title_et"))) {
                    return fail(CODE_FAIL, "wish");
                }
                Map<String, Object> wish = map("wish_id", s.wishes.size() + 1, "user_id", Integer.parseInt(caller), "nickname", u.get("nick_name"),
                        "gender", u.get("gender"), "title", p.get("title_et"), "content", p.get("content_et"), "gift_id", gift.get("gift_id"),
                        "gift_num", Integer.parseInt(p.getOrDefault("gift_num", "1")), "gift_image", gift.get("image"),
                        "position_name", p.get("city"), "type_id", p.get("type_id"), "images", new ArrayList<>(), "is_push", 0);
                s.wishes.add(0, wish);
                return ok(wish);
            }
            case POST_WISH_LIST: // pages from 1, as WishWallActivity asks
                return ok(page(new ArrayList<>(s.wishes), fromOne(p.get("page")), "20"));
            case GET_WISH_PUSH: // the wisher brings the wish to the top of the wall
                for (Map<String, Object> w : s.wishes) {
                    if (String.valueOf(w.get("wish_id")).equals(p.get("wish_id")) && caller.equals(String.valueOf(w.get("user_id")))) {
                        s.wishes.remove(w);
                        s.wishes.add(0, w);
                        return ok(null);
                    }
                }
                return fail(CODE_FAIL, "wish");

            // ---- gift walls, rankings, PK list, room income ----
            case GET_MY_GIFT_WALL_LIST: { // each gift: how many the user was given, and who gave the most
                String who = orCaller(p.get("user_code"), caller);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> gift : s.gifts) {
                    int total = 0;
                    Map<String, Integer> by = new LinkedHashMap<>();
                    for (Map<String, Object> g : s.giftLog) {
                        if (who.equals(g.get("to")) && String.valueOf(gift.get("gift_id")).equals(g.get("gift_id"))) {
                            int n = Integer.parseInt(String.valueOf(g.get("num")));
                            total += n;
                            by.merge((String) g.get("from"), n, Integer::sum);
                        }
                    }
                    String top = by.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(null);
                    list.add(map("name", gift.get("name"), "image", gift.get("image"), "total_num", total, "is_obtain", total > 0 ? "1" : "0",
                            "max_user", top == null ? null : map("avatar", s.users.get(top).get("head"), "nickname", s.users.get(top).get("nick_name"), "user_id", top)));
                }
                return ok(map("explain", "", "list", list));
            }
            case GET_RANK_GIFT: { // the gifts given anywhere, newest first
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> g : s.giftLog) {
                    Map<String, Object> gift = gift((String) g.get("gift_id"));
                    list.add(0, map("from_user", s.users.get(g.get("from")), "to_user", s.users.get(g.get("to")), "gift", gift == null ? null
                            : map("gift_id", gift.get("gift_id"), "name", gift.get("name"), "image", gift.get("image"), "price", Long.parseLong(String.valueOf(gift.get("price"))))));
                }
                return ok(map("list", page(list, p.get("page"), "20")));
            }
            case GET_ROOM_DETAIL_GIFT_LIST: { // the gifts the room was given, each with its count
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> gift : s.gifts) {
                    int total = 0;
                    for (Map<String, Object> g : s.giftLog) {
                        total += g.get("room_id").equals(roomId) && String.valueOf(gift.get("gift_id")).equals(g.get("gift_id"))
                                ? Integer.parseInt(String.valueOf(g.get("num"))) : 0;
                    }
                    if (total > 0) {
                        Map<String, Object> row = new LinkedHashMap<>(gift);
                        row.put("total_num", String.valueOf(total));
                        list.add(row);
                    }
                }
                return ok(map("list", page(list, p.get("page"), "20")));
            }
            case GET_FINANCE_ROOM_WEALTH_WEEK: { // what the room was given in the last 7 days
                long week = 0;
                for (Map<String, Object> g : s.giftLog) {
                    week += g.get("room_id").equals(roomId) && (Long) g.get("time") > System.currentTimeMillis() / 1000 - 7 * 86400 ? (Long) g.get("value") : 0;
                }
                return ok(String.valueOf(week));
            }
            case GET_PKLIST: { // the cross-room PKs going on
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> pk : s.spanPks.values()) {
                    if (Integer.valueOf(1).equals(pk.get("status"))) {
                        list.add(map("red", pkSide(pk, "red"), "blue", pkSide(pk, "blue"), "start_time", String.valueOf((Long) pk.get("end_time") - 60 * (Long) pk.get("minutes"))));
                    }
                }
                return ok(list);
            }
            // ---- room games: hammers smash eggs, props draw in the luck draws; prizes are gifts into the backpack ----
            case GET_HAMMER_AD_INIT: { // the packs of the hammer type p1 (empty: 0)
                List<Map<String, Object>> offers = new ArrayList<>();
                for (Map<String, Object> o : s.hammerOffers) {
                    if (String.valueOf(o.get("type")).equals(empty(p.get("p1")) ? "0" : p.get("p1"))) {
                        offers.add(o);
                    }
                }
                return ok(offers);
            }
            case GET_HAMMER_ADEX_LIST:
                return ok(s.headlines);
            case GET_ZA_DAN_CURRENT: { // the caller's hammers of a type (p2 "1": the energy balls of the luck draw of that type), diamonds and the price
                String game = ("1".equals(p.get("p2")) ? "luck" : "egg") + p.get("type");
                Map<String, Object> u = s.users.get(caller);
                return u == null ? fail(CODE_FAIL, "user") : ok(map("hammer_number", String.valueOf(tickets(caller).getOrDefault(game, 0)),
                        "diamond_balance", ((Number) u.get("diamond_balance")).intValue(), "luck_num", 0,
                        "diamond_unit_price", String.valueOf(game(game).getOrDefault("price", 0)), "luck_rule", new ArrayList<>(),
                        "hammer_introduce_rule", game(game).getOrDefault("rule", "")));
            }
            case GET_ZA_DAN_DUI_HUAN_COMMENT: { // buys a pack of hammers; its text (if any) becomes a headline
                Map<String, Object> offer = null;
                for (Map<String, Object> o : s.hammerOffers) {
                    offer = String.valueOf(o.get("type")).equals(p.get("type")) && String.valueOf(o.get("hammer")).equals(p.get("hammer")) ? o : offer;
                }
                long cost = offer == null ? -1 : Long.parseLong(String.valueOf(offer.get("diamond")));
                if (!pay(caller, cost)) {
                    return fail(CODE_BALANCE, "balance");
                }
                // p4 "1" (the apollo entry dialog): energy balls for the luck draw of that type, which it opens
                tickets(caller).merge(("1".equals(p.get("p4")) ? "luck" : "egg") + p.get("type"), Integer.parseInt(p.get("hammer")), Integer::sum);
                if (!empty(p.get("content"))) {
                    s.headlines.add(0, map("text", p.get("content"), "nickname", s.users.get(caller).get("nick_name"),
                            "image", s.users.get(caller).get("head"), "type", p.get("type"), "time", String.valueOf(System.currentTimeMillis() / 1000)));
                }
                return ok(null);
            }
            case GET_ZA_DAN_SHI_YONG_CURRENT: // smashes number eggs with hammers of type p3
                return draw(caller, "egg" + p.getOrDefault("p3", "0"), Integer.parseInt(p.getOrDefault("number", "1")), 90001);
            case GET_ROOM_LUCK_DRAW: // draws number times with the props of a luck draw
                return draw(caller, "luck" + p.get("type"), Integer.parseInt(p.getOrDefault("number", "1")), CODE_BALANCE);
            case GET_ROOM_LUCK_DRAW_BALANCE:
            case GET_ROOM_LUCK_DRAW_UNIT_PRICE: {
                Map<String, Object> u = s.users.get(caller);
                String game = "luck" + p.get("type");
                return u == null ? fail(CODE_FAIL, "user") : ok(map("prop", String.valueOf(tickets(caller).getOrDefault(game, 0)),
                        "diamond", String.valueOf(u.get("diamond_balance")), "price", String.valueOf(game(game).getOrDefault("price", 0)), "exp", "0"));
            }
            case GET_ROOM_LUCK_DRAW_EXCHANGE_PROP: { // buys count props for diamonds
                String game = "luck" + p.get("type");
                int count = Integer.parseInt(p.getOrDefault("count", "0"));
                if (count < 1 || !s.roomGames.containsKey(game) || !pay(caller, count * Long.parseLong(String.valueOf(game(game).get("price"))))) {
                    return fail(CODE_BALANCE, "balance");
                }
                tickets(caller).merge(game, count, Integer::sum);
                return ok(map("prop", String.valueOf(tickets(caller).get(game)), "diamond", String.valueOf(s.users.get(caller).get("diamond_balance"))));
            }
            case GET_ZA_DAN_JIANG_CHIURRENT: // the prizes of a game
            case GET_ROOM_LUCK_DRAW_PRIZE_LIST: {
                List<Object> list = new ArrayList<>();
                String game = path.equals(GET_ZA_DAN_JIANG_CHIURRENT) ? "egg" + p.get("hammer_type") : "luck" + p.get("luck_id");
                for (Map<String, Object> prize : (List<Map<String, Object>>) game(game).getOrDefault("prizes", List.of())) {
                    Map<String, Object> gift = gift(String.valueOf(prize.get("gift_id")));
                    list.add(map("name", gift.get("name"), "image", gift.get("image"), "price", Integer.parseInt(String.valueOf(gift.get("price")))));
                }
                return ok(list);
            }
            case GET_ROOM_LUCK_DRAW_RULE:
                return ok(String.valueOf(game("luck" + p.get("luck_id")).getOrDefault("rule", "")));
            case GET_ZA_DAN_ZJ_JLCURRENT: // the caller's wins in a game, a page of 20
            case GET_ROOM_LUCK_DRAW_RECORD_LIST:
            case GET_ZA_DAN_IMS: { // the latest wins of everyone
                boolean egg = path.equals(GET_ZA_DAN_ZJ_JLCURRENT);
                String game = egg ? "egg" + p.get("type") : "luck" + p.get("luck_id");
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> w : s.gameWins) {
                    if (path.equals(GET_ZA_DAN_IMS) ? String.valueOf(w.get("game")).startsWith("egg") : w.get("game").equals(game) && caller.equals(w.get("user_id"))) {
                        list.add(0, win(w));
                    }
                }
                if (!egg) {
                    return ok(path.equals(GET_ZA_DAN_IMS) ? page(list, "0", "20") : page(list, p.get("page"), "20"));
                }
                int pageNo = empty(p.get("page")) ? 1 : Integer.parseInt(p.get("page"));
                return ok(map("list", page(list, String.valueOf(Math.max(0, pageNo - 1)), "20"), "curr_page", pageNo, "total_page", (list.size() + 19) / 20));
            }
            case GET_ZA_DAN_XYBCURRENT: // who won the most in the egg games (today: EVERY_DAY_LIST), and luck draw rankings
            case GET_ZA_DAN_EVERY_DAY_LIST:
            case GET_ROOM_LUCK_DRAW_RANKING: {
                boolean luck = path.equals(GET_ROOM_LUCK_DRAW_RANKING);
                long since = path.equals(GET_ZA_DAN_EVERY_DAY_LIST) ? System.currentTimeMillis() / 1000 / 86400 * 86400 : 0;
                Map<String, Long> sums = new LinkedHashMap<>();
                for (Map<String, Object> w : s.gameWins) {
                    if ((luck ? w.get("game").equals("luck" + p.get("luck_id")) : String.valueOf(w.get("game")).startsWith("egg")) && (Long) w.get("time") >= since) {
                        sums.merge((String) w.get("user_id"), (Long) win(w).get("total_value"), Long::sum);
                    }
                }
                List<Map<String, Object>> list = new ArrayList<>();
                sums.forEach((id, v) -> list.add(map("nickname", s.users.get(id).get("nick_name"), "avatar", s.users.get(id).get("head"),
                        "image", s.users.get(id).get("head"), "total", String.valueOf(v), "price", v.intValue(), "total_value", v)));
                list.sort((x, y) -> Long.compare((Long) y.get("total_value"), (Long) x.get("total_value")));
                return ok(list);
            }
            // ---- the rest of a room's day ----
            case GET_ROOM_EXP_SPECIAL: // an expression the server shows for the caller (send_server: its id)
                if (r == null) {
                    return fail(CODE_FAIL, "room");
                }
                send(roomId, caller, "30044", "uid", caller, "eid", p.get("send_server"));
                return ok(null);
            case GET_RECIEVE_ROOM_PEARL: { // the pearls the room hands out (receive_pearl), once a user
                Set<String> got = r == null ? null : (Set<String>) r.computeIfAbsent("pearl_received", k -> new LinkedHashSet<String>());
                long pearls = r == null ? 0 : Long.parseLong(String.valueOf(r.getOrDefault("receive_pearl", "0")));
                Map<String, Object> u = s.users.get(caller);
                if (u == null || pearls <= 0 || !got.add(caller)) {
                    return fail(CODE_FAIL, "pearl");
                }
                u.put("pearl_balance", ((Number) u.get("pearl_balance")).longValue() + pearls);
                return ok(null);
            }
            case REQUEST_ROOM_SHORTCUT:
                return ok(map("list", s.roomShortcuts));
            case POST_GAME_JOIN: // the caller joins (or leaves) the room's mini game
            case POST_GAME_QUIT: {
                if (r == null || empty(p.get("game_id"))) {
                    return fail(CODE_FAIL, "game");
                }
                Set<String> players = (Set<String>) r.computeIfAbsent("game_players", k -> new LinkedHashSet<String>());
                if (path.equals(POST_GAME_JOIN) ? !players.add(caller) : !players.remove(caller)) {
                    return fail(CODE_FAIL, "game");
                }
                return ok(map("game_id", p.get("game_id"), "players", players.size()));
            }
            case GET_GIFT_ONE_TO_ONE: { // type 0: paid in diamonds, 1: in pearls; delay_time: the seconds a gift adds to the one-to-one call
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> g : s.gifts) {
                    list.add(map("gift_id", g.get("gift_id"), "name", g.get("name"), "image", g.get("image"), "type", "2".equals(String.valueOf(g.get("pay_type"))) ? 1 : 0,
                            "price", Long.parseLong(String.valueOf(g.get("price"))), "delay_time", String.valueOf(g.getOrDefault("delay_time", 0))));
                }
                return ok(list);
            }
            case REQUEST_COMMON_REPORT: { // an event the app reports, kept with the reports
                Map<String, Object> report = new LinkedHashMap<>(p);
                report.put("path", path);
                report.put("from", caller);
                s.reports.add(report);
                return ok(null);
            }
            case GET_INVITE_AGREE: // the caller takes (or turns down) an invitation into a group chat
            case GET_INVITE_REFUSE:
                for (Map.Entry<String, Map<String, Object>> g : s.groups.entrySet()) {
                    if (String.valueOf(g.getValue().get("group_chat_uid")).equals(p.get("group_id")) || g.getKey().equals(p.get("group_id"))) {
                        if (path.equals(GET_INVITE_AGREE)) {
                            s.groupMembers.get(g.getKey()).add(caller);
                            s.groupJoins.computeIfAbsent(g.getKey(), k -> new java.util.HashMap<>()).put(caller, now());
                        }
                        return ok(null);
                    }
                }
                return fail(CODE_FAIL, "group");
            case GET_ANONYMOUS_ACTION: { // a scene's interactions (its "interact", each content and id) and messages
                Map<String, Object> scene = s.scene(p.get("scene_id"));
                return scene == null ? fail(CODE_FAIL, "scene") : ok(map("message", scene.getOrDefault("message", List.of()),
                        "interact", scene.getOrDefault("interact", List.of())));
            }
            case GET_ANONYMOUS_ACTION_SEND: { // the caller does one of the scene's interactions to a user in the same anonymous room
                Map<String, Object> anon = s.anonymousRooms.get(roomId);
                Map<String, Object> scene = s.scene(p.get("scene_id"));
                for (Object item : scene == null || anon == null ? List.of() : (List<?>) scene.getOrDefault("interact", List.of())) {
                    if (String.valueOf(((Map<?, ?>) item).get("id")).equals(p.get("id"))) {
                        return ok(item);
                    }
                }
                return fail(CODE_FAIL, "interact");
            }
            case GET_PICK_BEAN_STATE: { // this round of pick stars as the caller sees it, and the last winners
                List<String> joined = (List<String>) s.pickStar.get("joined");
                List<Object> heads = new ArrayList<>();
                for (String id : joined) {
                    heads.add(s.users.get(id).get("head"));
                }
                return ok(map("pick_diamond", s.pickStar.get("pick_diamond"), "pick_limit", s.pickStar.get("pick_limit"), "status", 1,
                        "cool_time", 0, "base_list", heads, "lately_res", s.pickStar.get("results"), "base_data", map("has_join", joined.contains(caller) ? 1 : 0,
                                "total_users", String.valueOf(joined.size()), "total_diamond", String.valueOf(joined.size() * Long.parseLong(String.valueOf(s.pickStar.get("pick_diamond")))))));
            }
            case GET_JOIN_PICK_STAR: { // pays into the round; the round's last place picks a winner who takes it all
                List<String> joined = (List<String>) s.pickStar.get("joined");
                long price = Long.parseLong(String.valueOf(s.pickStar.get("pick_diamond")));
                if (joined.contains(caller) || !pay(caller, price)) {
                    return fail(CODE_BALANCE, "pick");
                }
                joined.add(caller);
                ((List<Object>) s.pickStar.get("logs")).add(0, map("user_id", caller, "pick_diamond", String.valueOf(price), "output_stars", "0",
                        "created_at", String.valueOf(System.currentTimeMillis() / 1000)));
                if (joined.size() >= Integer.parseInt(String.valueOf(s.pickStar.get("pick_limit")))) {
                    String winner = joined.get(random.nextInt(joined.size()));
                    long pot = price * joined.size();
                    Map<String, Object> u = s.users.get(winner);
                    u.put("diamond_balance", ((Number) u.get("diamond_balance")).longValue() + pot);
                    ((List<Object>) s.pickStar.get("results")).add(0, map("user_id", winner, "user_uid", Integer.parseInt(winner),
                            "nickname", u.get("nick_name"), "images", u.get("head"), "output_stars", String.valueOf(pot)));
                    for (Map<String, Object> log : (List<Map<String, Object>>) s.pickStar.get("logs")) {
                        log.put("output_stars", winner.equals(log.get("user_id")) && "0".equals(log.get("output_stars")) ? String.valueOf(pot) : log.get("output_stars"));
                    }
                    joined.clear();
                }
                return ok(null);
            }
            case POST_PICK_STAR_LOGS: { // the caller's rounds
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> log : (List<Map<String, Object>>) s.pickStar.get("logs")) {
                    if (caller.equals(log.get("user_id"))) {
                        list.add(log);
                    }
                }
                return ok(map("data_list", page(list, p.get("page"), "20")));
            }
            case GET_SYSTEM_EXPLAIN: // an explanation text of the app settings
                return ok(map("task_explain", String.valueOf(s.init.getOrDefault("explain_" + p.get("p1"), "")), "send_status", "1"));
            case REQUEST_FULL_SERVER_BROADCASTING_TASK:
                return ok(map("task_count", String.valueOf(s.broadcastTasks.getOrDefault(caller, 0))));
            case POST_FULL_SERVER_BROADCASTING: { // uses one of the caller's broadcasts: the text goes to every room
                int left = s.broadcastTasks.getOrDefault(caller, 0);
                if (left < 1 || empty(p.get("content"))) {
                    return fail(CODE_FAIL, "broadcast");
                }
                s.broadcastTasks.put(caller, left - 1);
                for (String id : s.rooms.keySet()) {
                    send(id, caller, "10005", "t", p.get("content"));
                }
                return ok(null);
            }
            case GET_GIFT_DOWN: { // the gifts' animations to fetch ahead
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> g : s.gifts) {
                    list.add(map("gift_id", g.get("gift_id"), "animate_resource", g.getOrDefault("animate_resource", ""),
                            "animate_resource_md5", g.getOrDefault("animate_resource_md5", "")));
                }
                return ok(list);
            }
            case GET_CAR_DOWN: { // the mounts' animations to fetch ahead
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> g : s.diyGoods) {
                    if (g.get("animate_resource") != null) {
                        list.add(map("goods_id", Integer.parseInt(String.valueOf(g.get("goods_id"))), "animate_resource", g.get("animate_resource"),
                                "animate_resource_md5", g.getOrDefault("animate_resource_md5", "")));
                    }
                }
                return ok(list);
            }
            case GET_AD_CUSTOMER_FOR_ROOM: // the ads of a position (p1) and spring_type; the screen ad: the first
            case GET_GUANG_GAO_LIST: {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> ad : s.roomAds) {
                    if (path.equals(GET_GUANG_GAO_LIST) || String.valueOf(ad.get("position")).equals(p.get("p1"))
                            && (empty(p.get("spring_type")) || p.get("spring_type").equals(String.valueOf(ad.get("spring_type"))))) {
                        list.add(ad);
                    }
                }
                return path.equals(GET_AD_CUSTOMER_FOR_ROOM) ? ok(list) : list.isEmpty() ? fail(CODE_FAIL, "ad") : ok(list.get(0));
            }
            case GET_POWER_CARDLIST:
                return ok(map("list", s.powerCards.getOrDefault(caller, List.of())));
            case GET_POWER_CARD_USE: { // one use of one of the caller's power cards
                for (Map<String, Object> card : s.powerCards.getOrDefault(caller, List.of())) {
                    if (String.valueOf(card.get("user_pc_id")).equals(p.get("user_pc_id")) && ((Number) card.get("remaining_use")).intValue() > 0) {
                        card.put("remaining_use", ((Number) card.get("remaining_use")).intValue() - 1);
                        return ok(null);
                    }
                }
                return fail(CODE_FAIL, "card");
            }
            case GET_MEET_LEAVE: // the caller leaves the meet: it ends for both
            case GET_MEET_GIFT_GIVE: { // a gift (paid in diamonds or pearls, by its pay_type) to the other in the meet: its room hears it; its delay_time adds seconds
                Map<String, Object> m = s.meets.get(p.get("room_id"));
                Map<String, Object> gift = gift(p.get("gift_id"));
                if (m == null || m.get("ended") != null || !((List<?>) m.get("users")).contains(caller) || path.equals(GET_MEET_GIFT_GIVE) && gift == null) {
                    return fail(CODE_FAIL, "meet");
                }
                if (path.equals(GET_MEET_LEAVE)) {
                    s.meetBeat(m); // the pair once more, for a side that joined after the last beat
                    s.endMeet(m);
                    return ok(null);
                }
                Map<String, Object> u = s.users.get(caller);
                String purse = "2".equals(String.valueOf(gift.get("pay_type"))) ? "pearl_balance" : "diamond_balance";
                long balance = ((Number) u.get(purse)).longValue();
                long price = Long.parseLong(String.valueOf(gift.get("price")));
                if (price > balance) {
                    return fail(CODE_BALANCE, "balance");
                }
                u.put(purse, balance - price);
                m.put("end_time", (Long) m.get("end_time") + Long.parseLong(String.valueOf(gift.getOrDefault("delay_time", 0))));
                s.meetMessage(m, map("k", "11002", "fid", caller, "gift_id", p.get("gift_id"), "name", gift.get("name"), "image", gift.get("image")));
                return ok(null);
            }
            case GET_MEET_REFUSED: // the caller stops waiting for a meet
                return s.meetWaiting.remove(caller) ? ok(null) : fail(CODE_FAIL, "meet");
            case POST_FRIEND_CHECK_AUTH: { // send_status "1" while the caller has messages left to this stranger, or is a member of this group
                int sent = s.chatRecords.getOrDefault(caller, Map.of()).getOrDefault(p.get("target_id"), 0);
                int limit = Integer.parseInt(String.valueOf(s.init.getOrDefault("chat_limit", 0)));
                Set<String> members = s.groupMembers.get(p.get("target_id"));
                if (members != null) {
                    return ok(map("send_status", members.contains(caller) ? "1" : "0", "task_explain", ""));
                }
                return s.users.containsKey(p.get("target_id")) ? ok(map("send_status", sent < limit ? "1" : "0", "task_explain", "")) : fail(CODE_FAIL, "user");
            }
            case POST_FRIEND_CHAT_RECORD:
                if (!s.users.containsKey(p.get("target_id"))) {
                    return fail(CODE_FAIL, "user");
                }
                s.chatRecords.computeIfAbsent(caller, k -> new LinkedHashMap<>()).merge(p.get("target_id"), 1, Integer::sum);
                return ok(null);
            case GET_GIFT_BAG_GIVE: // gives cho_num of a backpack gift (bags) to each of the users in p2: their charm goes up by its price
                return giveFromBag(s.bags.getOrDefault(caller, List.of()), p.get("gift_id"), s.users(p.get("p2"), "[#,]"),
                        Long.parseLong(empty(p.get("cho_num")) ? "1" : p.get("cho_num")));
            case GET_ANONYMOUS_SEND_EXCHANGE: // asks a user of the same anonymous room for an exchange of the given type
            case GET_ANONYMOUS_EXCHANGE_CONFRIM: { // answers one asked of the caller: confrim_type 1 agrees, 2 refuses
                Map<String, Object> anon = s.anonymousRooms.get(roomId);
                if (anon == null || !s.users.containsKey(p.get("user_id"))) {
                    return fail(CODE_FAIL, "room");
                }
                List<Map<String, Object>> asks = (List<Map<String, Object>>) anon.computeIfAbsent("exchanges", k -> new ArrayList<Map<String, Object>>());
                if (path.equals(GET_ANONYMOUS_SEND_EXCHANGE)) {
                    asks.add(map("from", caller, "to", p.get("user_id"), "type", p.get("type"), "status", 0));
                    return ok(null);
                }
                for (Map<String, Object> ask : asks) {
                    if (ask.get("from").equals(p.get("user_id")) && ask.get("to").equals(caller) && Integer.valueOf(0).equals(ask.get("status"))) {
                        ask.put("status", Integer.parseInt(p.get("confrim_type")));
                        return ok(null);
                    }
                }
                return fail(CODE_FAIL, "exchange");
            }
            case GET_UNION_SHOW_ROOM: { // the rooms hosted by members of the caller's union, each with its admins
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> union : s.unions) {
                    Set<?> members = (Set<?>) union.get("members");
                    for (Map<String, Object> room : members.contains(caller) ? s.rooms.values() : List.<Map<String, Object>>of()) {
                        if (room.get("host") != null && members.contains(((Map<?, ?>) room.get("host")).get("user_id"))) {
                            List<Object> admins = new ArrayList<>();
                            for (String id : s.roomAdmins.getOrDefault(room.get("room_id"), Set.of())) {
                                admins.add(map("user_id", id, "uuid", s.users.get(id).get("user_uid"), "nickname", s.users.get(id).get("nick_name"),
                                        "portrait", s.users.get(id).get("head")));
                            }
                            list.add(map("room_id", room.get("room_id"), "room_uid", Integer.parseInt(String.valueOf(room.get("room_uid"))),
                                    "name", room.get("name"), "image", room.get("image"), "role_user_list", admins));
                        }
                    }
                }
                return ok(list);
            }
            case GET_CELEBRITY_RANK_LIST:
                return ok(s.celebrityRanks);
            case GET_PEPUTATION_RANK_LIST:
                return ok(s.reputationRanks);
            case GET_LOOTING_SWITCH: // the operator's switch in the app settings
                return ok(String.valueOf(s.init.getOrDefault("looting_switch", "0")));
            case GET_ROOM_BULLET_CHAT_DATA:
                return ok(s.bulletStyles);

            // ---- opening hours and room statistics ----
            case GET_UNION_ROOM_OPEN_HALL_LOG_TODAY: // the room, its rule and today's opening hours
                return r == null ? fail(CODE_FAIL, "room") : ok(map("room", r, "valid_rule", s.openHallRule.get("valid_rule"),
                        "today", hallDay(roomId, now() / 86400)));
            case GET_UNION_ROOM_OPEN_HALL_LOG: { // week_type "0": last week, "1": this week; a row a day (Monday first) up to today
                if (r == null) {
                    return fail(CODE_FAIL, "room");
                }
                long monday = now() / 86400 - (now() / 86400 + 3) % 7 - ("0".equals(p.get("week_type")) ? 7 : 0);
                List<Object> list = new ArrayList<>();
                for (long d = monday; d < monday + 7 && d <= now() / 86400; d++) {
                    list.add(hallDay(roomId, d));
                }
                return ok(map("valid_rule", s.openHallRule.get("valid_rule"), "list", page(list, p.get("page_index"), p.get("page_size"))));
            }
            case GET_ANALYSIS_STAT_ROOM_LIST: { // a row a day, newest first: who came in, who gave gifts, who came for the first time
                if (r == null) {
                    return fail(CODE_FAIL, "room");
                }
                Map<Long, Set<String>> joined = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
                Map<Long, Set<String>> firsts = new LinkedHashMap<>();
                Map<Long, Set<String>> givers = new LinkedHashMap<>();
                Set<String> seen = new LinkedHashSet<>();
                for (Map<String, Object> j : s.roomJoins.getOrDefault(roomId, List.of())) {
                    long d = (Long) j.get("time") / 86400;
                    joined.computeIfAbsent(d, k -> new LinkedHashSet<>()).add((String) j.get("user_id"));
                    if (seen.add((String) j.get("user_id"))) {
                        firsts.computeIfAbsent(d, k -> new LinkedHashSet<>()).add((String) j.get("user_id"));
                    }
                }
                for (Map<String, Object> g : s.giftLog) {
                    if (g.get("room_id").equals(roomId)) {
                        joined.computeIfAbsent((Long) g.get("time") / 86400, k -> new LinkedHashSet<>());
                        givers.computeIfAbsent((Long) g.get("time") / 86400, k -> new LinkedHashSet<>()).add((String) g.get("from"));
                    }
                }
                List<Object> list = new ArrayList<>();
                joined.forEach((d, ids) -> list.add(map("room_id", roomId, "statis_time", java.time.LocalDate.ofEpochDay(d).toString(),
                        "joinNum", String.valueOf(ids.size()), "consumerNum", String.valueOf(givers.getOrDefault(d, Set.of()).size()),
                        "mengxin", String.valueOf(firsts.getOrDefault(d, Set.of()).size()))));
                return ok(map("list", list));
            }
            case GET_ROOM_WEEK_TASK_LIST: { // the week challenge's five levels (the data file's) as the user stands this week
                String who = orCaller(p.get("user_id"), caller);
                long monday = (now() / 86400 - (now() / 86400 + 3) % 7) * 86400;
                List<Object> levels = new ArrayList<>();
                for (int level = 0; level < 5; level++) {
                    List<Map<String, Object>> tasks = level < s.weekTasks.size() ? s.weekTasks.get(level) : List.of();
                    List<Object> list = new ArrayList<>();
                    boolean done = !tasks.isEmpty();
                    for (Map<String, Object> t : tasks) {
                        long got = weekCount(String.valueOf(t.get("kind")), who, monday);
                        int need = ((Number) t.get("need_num")).intValue();
                        done &= got >= need;
                        list.add(map("name", t.get("name"), "icon", t.get("icon"), "unit", t.get("unit"), "need_num", need, "finish_num", (int) Math.min(got, need)));
                    }
                    levels.add(map("is_finish", done ? 1 : 0, "list", list));
                }
                return ok(map("list", levels));
            }
            case REQUEST_FANS_CLUB_TASK_LIST: { // today's tasks of the host's fan club: what the caller gave the host today
                Map<String, Object> club = club(p.get("room_user_id"));
                if (club == null) {
                    return fail(CODE_FAIL, "club");
                }
                long today = ((Map<?, ?>) club.get("members")).containsKey(caller) ? receivedSince(p.get("room_user_id"), caller, now() / 86400 * 86400) : 0;
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> t : s.fanClubTasks) {
                    list.add(map("image", t.get("image"), "title", t.get("title"), "subtitle", t.get("subtitle"),
                            "is_complete", today >= ((Number) t.get("need")).longValue() ? 1 : 0));
                }
                return ok(map("today_intimate", String.valueOf(today), "list", list));
            }

            // ---- CP: rules, rings, signature, the one-to-one room's time ----
            case GET_CPRULES:
                return ok(map("rule", s.cpRules));
            case GET_JIE_ZHI_LIST: { // type "0": the level rings, highest first, on from the pair's CP value; "1": the honour rings the user holds
                String who = orCaller(p.get("uid"), caller);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> ring : s.cpRings) {
                    if ("1".equals(p.get("type")) && "1".equals(String.valueOf(ring.get("type")))) {
                        for (Map<String, Object> held : s.userRings.getOrDefault(who, List.of())) {
                            if (String.valueOf(held.get("ring_id")).equals(String.valueOf(ring.get("ring_id")))) {
                                Map<String, Object> row = new LinkedHashMap<>(ring);
                                row.putAll(held);
                                row.put("is_enabled", 1);
                                list.add(row);
                            }
                        }
                    } else if (!"1".equals(p.get("type")) && !"1".equals(String.valueOf(ring.get("type")))) {
                        Map<String, Object> row = new LinkedHashMap<>(ring);
                        row.put("is_enabled", cpValue(who) >= ((Number) ring.get("min_value")).longValue() ? 1 : 0);
                        list.add(0, row);
                    }
                }
                return ok(list);
            }
            case GET_COUPLING_REPLACE: // the caller's pair wears a ring: a level ring it has reached or an honour ring the caller holds
            case GET_COUPLING_UPDATE: { // the pair's signature
                String partner = s.cps.get(caller);
                if (partner == null) {
                    return fail(CODE_FAIL, "cp");
                }
                Map<String, Object> cp = s.cpDress.computeIfAbsent(caller, k -> new LinkedHashMap<>());
                s.cpDress.put(partner, cp);
                if (path.equals(GET_COUPLING_UPDATE)) {
                    cp.put("cp_autograph", p.getOrDefault("cp_sign", ""));
                    return ok(null);
                }
                for (Map<String, Object> ring : s.cpRings) {
                    boolean honour = "1".equals(String.valueOf(ring.get("type")));
                    boolean may = honour ? s.userRings.getOrDefault(caller, List.of()).stream().anyMatch(h -> String.valueOf(h.get("ring_record_id")).equals(p.get("ring_record_id"))
                            && String.valueOf(h.get("ring_id")).equals(p.get("ring_id"))) : cpValue(caller) >= ((Number) ring.get("min_value")).longValue();
                    if (String.valueOf(ring.get("ring_id")).equals(p.get("ring_id")) && may) {
                        cp.put("cp_ring", map("ring_id", ring.get("ring_id"), "name", ring.get("name"), "image", ring.get("image"), "svg", ring.get("svg")));
                        return ok(null);
                    }
                }
                return fail(CODE_FAIL, "ring");
            }
            case SEND_CPFINISH: { // the host: the one-to-one room's CP time is over; the room is told (k 30802) with the pair's names
                Map<String, Object> seat = r == null ? null : seat(r, "1");
                if (!isHost(r, caller) || seat == null || seat.get("user") == null) {
                    return fail(CODE_FAIL, "cp");
                }
                r.put("cp_finished", now());
                send(roomId, caller, "30802", "content", s.users.get(caller).get("nick_name") + " " + ((Map<?, ?>) seat.get("user")).get("nick_name"));
                return ok(null);
            }

            // ---- backpacks: pearl gifts, tools ----
            case GET_GIFT_PEAR_BAG_GIVE: { // used of a pearl-backpack gift to each of the users in ff ("id#id#")
                long used = Long.parseLong(empty(p.get("used")) ? "1" : p.get("used"));
                return gave(giveFromBag(s.pearlBags.getOrDefault(caller, List.of()), p.get("gift_id"), s.users(p.get("ff"), "#"), used),
                        p, p.get("gift_id"), p.get("ff"), String.valueOf(used), caller, "pearl_gift");
            }
            case GET_USER_PACK_USE: { // uses num of one of the caller's tools
                Map<String, Object> own = null;
                for (Map<String, Object> x : s.userTools.getOrDefault(caller, List.of())) {
                    own = String.valueOf(x.get("user_pack_id")).equals(p.get("user_pack_id")) ? x : own;
                }
                int n = Integer.parseInt(empty(p.get("num")) ? "1" : p.get("num"));
                if (own == null || n <= 0 || n > ((Number) own.get("num")).intValue()) {
                    return fail(CODE_FAIL, "tool");
                }
                own.put("num", ((Number) own.get("num")).intValue() - n);
                return ok(null);
            }

            // ---- private red packets (sent through the square's POST_PRIVATE_RED) ----
            case GET_PRIVATE_RED_DETAIL: {
                Map<String, Object> red = privateRed(p.get("packet_id"));
                if (red == null || !caller.equals(red.get("user_id")) && !caller.equals(red.get("to_user_id"))) {
                    return fail(CODE_FAIL, "red");
                }
                return ok(map("id", red.get("packet_id"), "from_user_id", red.get("user_id"), "get_user_id", red.get("to_user_id"),
                        "packet_name", red.get("packet_name"), "total_value", String.valueOf(red.get("price")), "coin_type", "1",
                        "status", String.valueOf(red.get("status")), "receive_at", String.valueOf(red.getOrDefault("receive_at", "")),
                        "created_at", String.valueOf(red.getOrDefault("created_at", "")),
                        "from_user_info", s.users.get(red.get("user_id")), "get_user_info", s.users.get(red.get("to_user_id"))));
            }
            case POST_PRIVATE_RECEIVE: { // the receiver takes it once: the diamonds go to the receiver (status "1")
                Map<String, Object> red = privateRed(p.get("packet_id"));
                Map<String, Object> u = s.users.get(caller);
                if (red == null || u == null || !caller.equals(red.get("to_user_id")) || !"0".equals(String.valueOf(red.get("status")))) {
                    return fail(CODE_FAIL, "red");
                }
                red.put("status", "1");
                red.put("receive_at", String.valueOf(now()));
                u.put("diamond_balance", ((Number) u.get("diamond_balance")).longValue() + ((Number) red.get("price")).longValue());
                return ok(null);
            }

            // ---- order calls (made and taken through discovery's GET_CALL_CALL / GET_CALL_ACCEPT) ----
            case GET_CALL_ROOM_INIT:
            case GET_CALL_STEP:
            case GET_CALL_QUIT: {
                Map<String, Object> c = s.calls.get(p.get("call_id"));
                if (c == null || c.get("accepted_by") == null || c.get("ended") != null && !path.equals(GET_CALL_QUIT) || !caller.equals(c.get("user_id")) && !caller.equals(c.get("accepted_by"))) {
                    return fail(CODE_FAIL, "call");
                }
                Map<String, Object> room = null; // the call's room: the caller's own
                for (Map<String, Object> x : s.rooms.values()) {
                    room = room == null && isHost(x, (String) c.get("user_id")) ? x : room;
                }
                if (path.equals(GET_CALL_QUIT)) { // the first to leave ends the call: the other side hears k 13005 in the call's room and leaves too
                    if (c.putIfAbsent("ended", now()) == null && room != null) {
                        RongIMClient.deliver(Conversation.ConversationType.CHATROOM, (String) room.get("room_id"), caller,
                                com.solvimex.bilinxing.im.mess.KKCallRoomMessage.obtain(GSON.toJson(map("k", "13005", "fid", caller))));
                    }
                    return ok(null);
                }
                c.putIfAbsent("start_time", now());
                return path.equals(GET_CALL_STEP) ? ok(null) : ok(map("props_type", String.valueOf(c.get("spend_type")), "props_name", c.get("pay_name"), "from_user", s.users.get(c.get("user_id")),
                        "rob_user", s.users.get(c.get("accepted_by")), "start_time", c.get("start_time"), "room_id", room == null ? null : room.get("room_id")));
            }
            default:
                return null;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The seconds the room was open within [from, to) (s), all of them and those of openings long enough to count. */
    private long[] openSeconds(String roomId, long from, long to) {
        long all = 0, valid = 0;
        for (Map<String, Object> o : s.roomOpenings.getOrDefault(roomId, List.of())) {
            long start = (Long) o.get("opened_time"), end = (Long) o.get("closed_time") == 0 ? now() : (Long) o.get("closed_time");
            long in = Math.max(0, Math.min(end, to) - Math.max(start, from));
            all += in;
            valid += end - start >= 60L * ((Number) s.openHallRule.get("valid_minutes")).intValue() ? in : 0;
        }
        return new long[]{all, valid};
    }

    /** One day's opening hours of the room (day: days since 1970). */
    private Map<String, Object> hallDay(String roomId, long day) {
        long[] secs = openSeconds(roomId, day * 86400, day * 86400 + 86400);
        return map("room_id", roomId, "created_at", java.time.LocalDate.ofEpochDay(day).toString(),
                "opened_str", String.format("%02d:%02d", secs[0] / 3600, secs[0] / 60 % 60), "opened_valid_str", String.format("%02d:%02d", secs[1] / 3600, secs[1] / 60 % 60),
                "is_valid", secs[1] >= 60L * ((Number) s.openHallRule.get("day_minutes")).intValue() ? "1" : "0");
    }

    /** The seconds the rooms the user hosts were open within [from, to). */
    private long hostOpenSeconds(String user, long from, long to) {
        long sum = 0;
        for (Map<String, Object> room : s.rooms.values()) {
            sum += isHost(room, user) ? openSeconds((String) room.get("room_id"), from, to)[0] : 0;
        }
        return sum;
    }

    /** What a week task of the kind counts for the user since monday (s): "receive" diamonds given to the user, "open" minutes the
        user's rooms were open, "visitors" other users who came into them, "gifts" gifts given in them; a kind not recorded here 0. */
    private long weekCount(String kind, String user, long monday) {
        switch (kind) {
            case "receive":
                return receivedSince(user, null, monday);
            case "open":
                return hostOpenSeconds(user, monday, now()) / 60;
            case "visitors": {
                Set<Object> came = new LinkedHashSet<>();
                s.roomJoins.forEach((roomId, joins) -> joins.forEach(j -> {
                    if (isHost(s.rooms.get(roomId), user) && (Long) j.get("time") >= monday && !user.equals(j.get("user_id"))) {
                        came.add(j.get("user_id"));
                    }
                }));
                return came.size();
            }
            case "gifts": {
                long n = 0;
                for (Map<String, Object> g : s.giftLog) {
                    n += isHost(s.rooms.get(g.get("room_id")), user) && (Long) g.get("time") >= monday ? Long.parseLong(String.valueOf(g.get("num"))) : 0;
                }
                return n;
            }
            default:
                return 0;
        }
    }

    /** What the user was given (by one giver, or anyone when null) since the time (s). */
    private long receivedSince(String user, String from, long since) {
        long sum = 0;
        for (Map<String, Object> g : s.giftLog) {
            sum += user.equals(g.get("to")) && (from == null || from.equals(g.get("from"))) && (Long) g.get("time") >= since ? (Long) g.get("value") : 0;
        }
        return sum;
    }

    /** The CP value of the user's pair: what the two gave each other. */
    private long cpValue(String user) {
        String partner = s.cps.get(user);
        return partner == null ? 0 : receivedSince(user, partner, 0) + receivedSince(partner, user, 0);
    }

    private Map<String, Object> privateRed(String id) {
        for (Map<String, Object> red : s.privateRedPackets) {
            if (String.valueOf(red.get("packet_id")).equals(id)) {
                return red;
            }
        }
        return null;
    }

    /** number draws in a game, each a hammer or prop: a prize picked by weight goes into the caller's backpack. */
    private Reply draw(String caller, String game, int number, int shortCode) {
        List<Map<String, Object>> prizes = (List<Map<String, Object>>) game(game).getOrDefault("prizes", List.of());
        Map<String, Integer> held = tickets(caller);
        if (prizes.isEmpty() || number < 1) {
            return fail(CODE_FAIL, "game");
        }
        if (held.getOrDefault(game, 0) < number) { // with a list as data, as the callers parse the answer
            return new Reply(shortCode, "tickets", new ArrayList<>());
        }
        held.merge(game, -number, Integer::sum);
        int weights = 0;
        for (Map<String, Object> prize : prizes) {
            weights += ((Number) prize.getOrDefault("weight", 1)).intValue();
        }
        Map<String, Integer> won = new LinkedHashMap<>();
        for (int i = 0; i < number; i++) {
            int pick = random.nextInt(weights);
            for (Map<String, Object> prize : prizes) {
                pick -= ((Number) prize.getOrDefault("weight", 1)).intValue();
                if (pick < 0) {
                    won.merge(String.valueOf(prize.get("gift_id")), 1, Integer::sum);
                    break;
                }
            }
        }
        List<Object> list = new ArrayList<>();
        won.forEach((giftId, n) -> {
            Map<String, Object> gift = gift(giftId);
            Map<String, Object> w = map("game", game, "user_id", caller, "gift_id", giftId, "num", n, "time", System.currentTimeMillis() / 1000);
            s.gameWins.add(w);
            List<Map<String, Object>> bag = s.backpacks.computeIfAbsent(caller, k -> new ArrayList<>());
            Map<String, Object> item = null;
            for (Map<String, Object> b : bag) {
                item = String.valueOf(b.get("gift_id")).equals(giftId) ? b : item;
            }
            if (item == null) {
                item = new LinkedHashMap<>(gift);
                item.put("count", "0");
                bag.add(item);
            }
            item.put("count", String.valueOf(Long.parseLong(String.valueOf(item.get("count"))) + n));
            list.add(win(w));
        });
        return ok(list);
    }

    /** A prize won, in the fields the games' screens read. */
    private Map<String, Object> win(Map<String, Object> w) {
        Map<String, Object> gift = gift((String) w.get("gift_id"));
        Map<String, Object> u = s.users.get(w.get("user_id"));
        int price = Integer.parseInt(String.valueOf(gift.get("price")));
        int n = (Integer) w.get("num");
        return map("name", gift.get("name"), "image", gift.get("image"), "price", price, "number", n, "num", n,
                "nickname", u.get("nick_name"), "avatar", u.get("head"), "created_at", String.valueOf(w.get("time")),
                "createdAt", String.valueOf(w.get("time")), "total_value", (long) price * n);
    }

    private Map<String, Object> game(String key) {
        return s.roomGames.getOrDefault(key, Map.of());
    }

    private Map<String, Integer> tickets(String user) {
        return s.gameTickets.computeIfAbsent(user, k -> new LinkedHashMap<>());
    }

    /** Takes cost diamonds from the user; false when the user can't pay. */
    private boolean pay(String user, long cost) {
        Map<String, Object> u = s.users.get(user);
        long balance = u == null ? 0 : ((Number) u.get("diamond_balance")).longValue();
        if (cost < 0 || cost > balance) {
            return false;
        }
        u.put("diamond_balance", balance - cost);
        return true;
    }

    private Map<String, Object> pkSide(Map<String, Object> pk, String side) {
        Map<String, Object> room = s.rooms.get(pk.get(side + "_room_id"));
        return map("id", room.get("room_id"), "name", room.get("name"), "img", room.get("image"), "num", ((Long) pk.get(side + "_hp")).intValue());
    }

    /** The user's fan club, made as the data file's fanClubStart when first asked for; none for an unknown user. */
    private Map<String, Object> club(String host) {
        return !s.users.containsKey(host) ? null : s.fanClubs.computeIfAbsent(host, k -> {
            Map<String, Object> club = new LinkedHashMap<>(s.fanClubStart);
            club.put("members", new LinkedHashMap<String, Integer>());
            club.put("worn", new LinkedHashSet<String>());
            return club;
        });
    }

    private Map<String, Object> fan(String id) {
        Map<String, Object> u = s.users.getOrDefault(id, map());
        return map("user_id", id, "user_uid", u.get("user_uid"), "nickname", u.get("nick_name"), "avatar", u.get("head"), "gender", u.get("gender"));
    }

    private Map<String, Object> gift(String id) {
        for (Map<String, Object> g : s.gifts) {
            if (String.valueOf(g.get("gift_id")).equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** Gives num of the bag's gift giftId to each of the users to: the item's avail goes down, their charm up by its price; a fail when it isn't there or too few are left. */
    private Reply giveFromBag(List<Map<String, Object>> bag, String giftId, List<String> to, long num) {
        Map<String, Object> item = null;
        for (Map<String, Object> g : bag) {
            item = String.valueOf(g.get("gift_id")).equals(giftId) ? g : item;
        }
        if (item == null || to.isEmpty() || num < 1 || num * to.size() > Long.parseLong(String.valueOf(item.get("avail")))) {
            return fail(CODE_FAIL, "bag");
        }
        item.put("avail", String.valueOf(Long.parseLong(String.valueOf(item.get("avail"))) - num * to.size()));
        for (String id : to) {
            Map<String, Object> u = s.users.get(id);
            u.put("charm_balance", ((Number) u.get("charm_balance")).longValue() + Long.parseLong(String.valueOf(item.get("price"))) * num);
        }
        return ok(null);
    }

    /** After a gift's answer: a gift given in a room is logged (kind: gift, gift_bag from the backpack, pearl_gift) and shown to the room (k 20004, one tu row a receiver). */
    private Reply gave(Reply done, Map<String, String> p, String giftId, String to, String num, String caller, String kind) {
        String roomId = p.get("room_id");
        Map<String, Object> gift = null;
        for (Map<String, Object> g : s.gifts) {
            gift = String.valueOf(g.get("gift_id")).equals(giftId) ? g : gift;
        }
        if (done.code == 0 && empty(roomId)) { // a gift in a private chat: its card (kk:send, k 70001, 70002 from the backpack) in the chat
            for (String id : String.valueOf(to).split("[#,]")) {
                if (s.users.containsKey(id) && gift != null) {
                    RongIMClient.deliver(Conversation.ConversationType.PRIVATE, id, caller, com.solvimex.bilinxing.im.mess.KKSendMessage.obtain(GSON.toJson(map(
                            "k", "gift_bag".equals(kind) ? 70002 : 70001, "suid", caller, "ruid", id, "gid", giftId, "gn", gift.get("name"),
                            "gc", empty(num) ? "1" : num, "img", gift.get("image"), "gbimg", gift.get("image")))));
                }
            }
        }
        if (done.code != 0 || empty(roomId) || !s.rooms.containsKey(roomId)) {
            return done;
        }
        String count = empty(num) ? "1" : num;
        List<Object> tu = new ArrayList<>();
        long total = 0;
        for (String id : String.valueOf(to).split("[#,]")) {
            Map<String, Object> u = s.users.get(id);
            if (u != null) {
                long value = gift == null ? 0 : Long.parseLong(String.valueOf(gift.get("price"))) * Long.parseLong(count);
                s.giftLog.add(map("room_id", roomId, "from", caller, "to", id, "gift_id", giftId, "gift_name", gift == null ? "" : gift.get("name"), "num", count, "value", value,
                        "time", System.currentTimeMillis() / 1000, "kind", kind));
                total += value;
                tu.add(map("id", id, "nn", u.get("nick_name"), "img", u.get("head"), "gid", giftId, "gc", count, "gt", gift == null ? "1" : String.valueOf(gift.get("pay_type")),
                        "cc", String.valueOf(u.get("charm_balance")), "c_incr", String.valueOf(value)));
            }
        }
        refreshTally(s.rooms.get(roomId));
        for (String id : String.valueOf(to).split("[#,]")) { // the join gift of a host's fan club makes the giver a fan; gifts add intimacy
            Map<String, Object> club = club(id);
            if (club != null) {
                Map<String, Integer> members = (Map<String, Integer>) club.get("members");
                if (members.containsKey(caller) || giftId.equals(String.valueOf(club.get("join_gift_id")))) {
                    members.merge(caller, (int) (total / Math.max(1, tu.size())), Integer::sum);
                }
            }
        }
        for (Map<String, Object> pk : s.spanPks.values()) { // a gift in a room at PK scores for its side
            String side = roomId.equals(pk.get("red_room_id")) ? "red_hp" : roomId.equals(pk.get("blue_room_id")) ? "blue_hp" : null;
            if (side != null && Integer.valueOf(1).equals(pk.get("status"))) {
                pk.put(side, (Long) pk.get(side) + total);
                ((Map<String, Long>) pk.computeIfAbsent(side + "_givers", k -> new LinkedHashMap<String, Long>())).merge(caller, total, Long::sum);
                sendPk(pk, "13014", caller, (String) pk.get("red_room_id"));
                sendPk(pk, "13014", caller, (String) pk.get("blue_room_id"));
            }
        }
        String at = gift == null ? "2" : String.valueOf(gift.getOrDefault("at", "2"));
        send(roomId, caller, "20004", "gid", giftId, "gc", count, "at", at, "bid", "1", "is_box", "0", "w_incr", String.valueOf(total), "tu", tu);
        return done;
    }

    /** Cross-room PKs past their end time are over: the side with more points wins (0 red, 1 blue, 2 even). */
    private void pksOver() {
        for (Map<String, Object> pk : s.spanPks.values()) {
            if (Integer.valueOf(1).equals(pk.get("status")) && (Long) pk.get("end_time") <= System.currentTimeMillis() / 1000) {
                pk.put("status", 4);
                long red = (Long) pk.get("red_hp"), blue = (Long) pk.get("blue_hp");
                pk.put("result", red > blue ? 0 : blue > red ? 1 : 2);
                String host = String.valueOf(((Map<?, ?>) s.rooms.get(pk.get("red_room_id")).get("host")).get("user_id"));
                sendPk(pk, "13015", host, (String) pk.get("red_room_id"));
                sendPk(pk, "13015", host, (String) pk.get("blue_room_id"));
            }
        }
    }

    /** What a user was given in the room since the tally's start (ms) for that user or all ("*"). */
    private long received(String roomId, String userId, long since) {
        long sum = 0;
        for (Map<String, Object> g : s.giftLog) {
            if (g.get("room_id").equals(roomId) && userId.equals(g.get("to")) && (Long) g.get("time") * 1000 >= since) {
                sum += (Long) g.get("value");
            }
        }
        return sum;
    }

    private Map<String, Long> tally(Map<String, Object> r) {
        return (Map<String, Long>) r.computeIfAbsent("tally_since", k -> new LinkedHashMap<String, Long>());
    }

    /** The room's counter (roomTallyInfo): opened, and per user on a seat or hosting what they were given since it started. */
    private void refreshTally(Map<String, Object> r) {
        List<Object> data = new ArrayList<>();
        Set<String> on = new LinkedHashSet<>();
        Object host = r.get("host") == null ? null : ((Map<?, ?>) r.get("host")).get("user_id");
        if (host != null) {
            on.add((String) host);
        }
        for (Map<String, Object> seat : seats(r)) {
            if (seat.get("user") != null) {
                on.add((String) ((Map<?, ?>) seat.get("user")).get("user_id"));
            }
        }
        for (String id : on) {
            long since = Math.max(tally(r).getOrDefault("*", 0L), tally(r).getOrDefault(id, 0L));
            data.add(map("user_id", id, "val", received((String) r.get("room_id"), id, since - since % 1000)));
        }
        r.put("roomTallyInfo", map("opened", r.getOrDefault("tally_opened", 0), "tally_data", data));
    }

    private Map<String, Object> seenBy(Map<String, Object> red, String caller) {
        Map<String, Object> copy = new LinkedHashMap<>(red);
        boolean robbed = ((Set<?>) red.get("grabbed")).contains(caller);
        copy.remove("grabbed");
        copy.remove("grabs");
        copy.put("is_rob", robbed ? 1 : 0);
        copy.put("rob_auth", robbed || (Integer) red.get("remain_num") == 0 ? 2 : 1);
        return copy;
    }

    private void sendPk(Map<String, Object> pk, String k, String caller, String toRoom) {
        Map<String, Object> red = s.rooms.get(pk.get("red_room_id"));
        Map<String, Object> blue = s.rooms.get(pk.get("blue_room_id"));
        send(toRoom, caller, k, "id", pk.get("spanpk_id"), "spanpk_id", pk.get("spanpk_id"), "red_room_id", red.get("room_id"), "red_room_name", red.get("name"),
                "red_room_img", red.get("image"), "blue_room_id", blue.get("room_id"), "blue_room_name", blue.get("name"),
                "blue_room_img", blue.get("image"), "red_hp", String.valueOf(pk.get("red_hp")), "blue_hp", String.valueOf(pk.get("blue_hp")),
                "status", String.valueOf(pk.get("status")), "end_time", String.valueOf(pk.getOrDefault("end_time", "")), "type", pk.get("type"),
                "room_pk_result", String.valueOf(pk.getOrDefault("result", "")), "room_pk_time", String.valueOf(60 * (Long) pk.get("minutes")),
                "red_top", pkTop(pk, "red"), "blue_top", pkTop(pk, "blue"), "stop_time", String.valueOf(pk.get("stop_time")), "sow_count", pk.get("sow_count"));
    }

    /** A PK side's three top givers by points (image, user_id, nickname, score). */
    private List<Object> pkTop(Map<String, Object> pk, String side) {
        List<Object> top = new ArrayList<>();
        ((Map<String, Long>) pk.getOrDefault(side + "_hp_givers", Map.of())).entrySet().stream()
                .sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).limit(3).forEach(e -> {
                    Map<String, Object> u = s.users.get(e.getKey());
                    top.add(map("image", u.get("head"), "user_id", e.getKey(), "nickname", u.get("nick_name"), "score", String.valueOf(e.getValue())));
                });
        return top;
    }

    /** A room message from the sender (with the sender's profile, as the app's RoomImManager puts it) into the room's chatroom. */
    private void send(String roomId, String from, String k, Object... kv) {
        Map<String, Object> u = s.users.getOrDefault(from, map());
        Map<String, Object> m = map("k", k, "fid", from, "fnn", u.get("nick_name"), "fimg", u.get("head"),
                "fsex", String.valueOf(u.get("gender")), "wc", String.valueOf(u.get("wealth_balance")),
                "cc", String.valueOf(u.get("charm_balance")), "v", 0);
        m.putAll(map(kv));
        KKAuidoRoomUserMessage content = new KKAuidoRoomUserMessage();
        content.setmContent(GSON.toJson(m));
        RongIMClient.deliver(Conversation.ConversationType.CHATROOM, roomId, from, content);
    }

    /** Takes the user off the room's seats and queue, out of the room, and tells the room (k 13003). */
    private void sendOut(Map<String, Object> r, String who, String caller) {
        String roomId = (String) r.get("room_id");
        leaveSeats(r, who);
        unqueue(roomId, who);
        s.roomMembers.getOrDefault(roomId, new LinkedHashSet<>()).remove(who);
        send(roomId, caller, "13003", "uid", who);
    }


    private Map<String, Object> seat(Map<String, Object> r, String mid) {
        for (Map<String, Object> seat : r == null || mid == null ? List.<Map<String, Object>>of() : seats(r)) {
            if (String.valueOf(seat.get("microphone_id")).equals(mid)) {
                return seat;
            }
        }
        return null;
    }

    private Map<String, Object> seatOfUser(Map<String, Object> r, String who) {
        for (Map<String, Object> seat : seats(r)) {
            if (isOn(seat, who)) {
                return seat;
            }
        }
        return null;
    }

    private static boolean isOn(Map<String, Object> seat, String who) {
        return seat.get("user") != null && ((Map<?, ?>) seat.get("user")).get("user_id").equals(who);
    }

    private void leaveSeats(Map<String, Object> r, String who) {
        for (Map<String, Object> seat : seats(r)) {
            if (isOn(seat, who)) {
                sit(seat, null);
            }
        }
    }

    /** Seats the user (null: empties the seat): a taken seat's mic and the user's own mic switch (volume_self) are on. */
    private static void sit(Map<String, Object> seat, Map<String, Object> user) {
        if (user == null) {
            seat.remove("user");
        } else {
            seat.put("user", user);
        }
        seat.put("volume", user != null);
        seat.put("volume_self", user != null);
    }

    private List<String> queue(String roomId) {
        return s.micQueues.computeIfAbsent(String.valueOf(roomId), k -> new ArrayList<>());
    }

    private boolean unqueue(String roomId, String who) {
        return queue(roomId).remove(who);
    }

    private static boolean isHost(Map<String, Object> r, String who) {
        return r != null && r.get("host") != null && who.equals(((Map<?, ?>) r.get("host")).get("user_id"));
    }

    /** The host and the room's admins manage it. */
    private boolean manages(Map<String, Object> r, String who) {
        return isHost(r, who) || r != null && s.roomAdmins.getOrDefault(r.get("room_id"), Set.of()).contains(who);
    }

    /** The room types in their groups (title: the type's group, data: its types), as the room-opening screen lists them. */
    private List<Object> typeGroups() {
        Map<Object, List<Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> t : s.roomTypes) {
            groups.computeIfAbsent(t.get("group"), k -> new ArrayList<>()).add(t);
        }
        List<Object> list = new ArrayList<>();
        groups.forEach((title, types) -> list.add(map("title", title, "data", types)));
        return list;
    }

    private Map<String, Object> type(String id) {
        for (Map<String, Object> t : s.roomTypes) {
            if (String.valueOf(t.get("id")).equals(id)) {
                return t;
            }
        }
        return null;
    }

    /** Switches the room to the room type of the id; false (the type stays) when no room type has it. */
    private boolean setType(Map<String, Object> r, String id) {
        Map<String, Object> type = type(id);
        if (type != null) {
            r.put("room_type", type);
        }
        return type != null;
    }

    private static void put(Map<String, Object> r, String key, String value) {
        if (!empty(value)) {
            r.put(key, value);
        }
    }

    /** The users of the ids, page by 20 (pages from 0). */
    private List<Object> users(Set<String> ids, String page) {
        List<Object> list = new ArrayList<>();
        for (String id : ids == null ? Set.<String>of() : ids) {
            list.add(s.users.get(id));
        }
        return page(list, page, "20");
    }

    /** A page counted from 1 as the page() helper counts it, from 0. */
    private static String fromOne(String page) {
        return String.valueOf(Math.max(0, (empty(page) ? 1 : Integer.parseInt(page)) - 1));
    }

    private static List<Object> page(List<Object> list, String page, String size) {
        int n = empty(size) ? 20 : Integer.parseInt(size);
        int from = Math.min(list.size(), (empty(page) ? 0 : Integer.parseInt(page)) * n);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + n)));
    }
}
