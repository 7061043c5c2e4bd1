/* Stand-in for the app's backend server (not available here): the paths of area "discovery" in
   shared/backend-paths.tsv, answered from BackendState's state and computed from the request. */
package backend;

import static backend.BackendState.*;
import static com.solvimex.bilinxing.api.ApiConstant.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DiscoveryArea implements BackendState.Area {

    private final BackendState s;

    DiscoveryArea(BackendState s) {
        this.s = s;
    }

    @Override
    public Reply answer(String path, Map<String, String> p, String caller) {
        switch (path) {
            case GET_USER_SEARCH: {
                // users by nick name or id, rooms by name (business type 1: room_cbd, others: room_hut), unions by name or uuid; no text finds nothing
                String q = p.getOrDefault("mess", "");
                List<Object> found = new ArrayList<>(), cbd = new ArrayList<>(), hut = new ArrayList<>();
                for (Map<String, Object> u : s.users.values()) {
                    if (!q.isEmpty() && (String.valueOf(u.get("nick_name")).contains(q) || q.equals(u.get("user_uid")))) {
                        found.add(s.withFollow(u, caller));
                    }
                }
                for (Map<String, Object> r : s.rooms.values()) {
                    if (!q.isEmpty() && (String.valueOf(r.get("name")).contains(q) || q.equals(r.get("room_uid")))) {
                        Map<?, ?> host = (Map<?, ?>) r.get("host");
                        (Integer.valueOf(1).equals(r.get("business_type")) ? cbd : hut).add(map("id", Integer.parseInt((String) r.get("room_id")),
                                "room_id", r.get("room_id"), "room_uid", r.get("room_uid"), "name", r.get("name"), "image", r.get("image"),
                                "portrait", host == null ? "" : host.get("head")));
                    }
                }
                List<Object> unions = new ArrayList<>();
                for (Map<String, Object> g : s.unions) {
                    if (!q.isEmpty() && (String.valueOf(g.get("name")).contains(q) || q.equals(g.get("uuid")))) {
                        unions.add(map("id", Integer.parseInt((String) g.get("id")), "name", g.get("name"), "uuid", g.get("uuid"), "portrait", g.get("portrait"), "liang", 0));
                    }
                }
                // one page of p4 (20 by default) rows, pages counted from 0
                int size = empty(p.get("p4")) ? 20 : Integer.parseInt(p.get("p4"));
                int from = (empty(p.get("page")) ? 0 : Integer.parseInt(p.get("page"))) * size;
                found = found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()));
                cbd = cbd.subList(Math.min(from, cbd.size()), Math.min(from + size, cbd.size()));
                hut = hut.subList(Math.min(from, hut.size()), Math.min(from + size, hut.size()));
                unions = unions.subList(Math.min(from, unions.size()), Math.min(from + size, unions.size()));
                return ok(map("user", map("list", found), "room_cbd", map("list", cbd), "room_hut", map("list", hut),
                        "union", map("list", unions)));
            }
            case GET_BANNER_LIST:
                return ok(s.banners);
            case GET_MAIN: // the home template: the banners (style 1), the rooms, hottest first (style 105), any broadcasts (style 501)
                return ok(map("view_name", p.get("name"), "template_block", s.broadcasts.isEmpty() ? List.of(block(1, 1, 0), block(2, 105, 0))
                        : List.of(block(1, 1, 0), block(2, 105, 0), map("block_id", 3, "style_id", 501, "result_data", new ArrayList<>(s.broadcasts)))));
            case GET_MORE_BLOCK:
                return ok(block(Integer.parseInt(p.getOrDefault("id", "2")), "1".equals(p.get("id")) ? 1 : 105, Integer.parseInt(p.getOrDefault("page1", "0"))));
            case REQUEST_HOME_ROOM_LIST: // the rooms of one room type (no type or "0": all)
            case REQUEST_HOME_HOT_RECOMMEND:
                return ok(map("list", roomIds(p.get("type"))));
            case GET_ROOM_HOT_RECO:
            case GET_ROOM_HOT_CBD_TYPE:
            case GET_ROOM_HOT_NONE_TYPE:
                return ok(roomIds(p.get("type_id")));
            case GET_ROOM_TYPE_FAST: { // the room types of the open rooms, each once
                Map<Object, Object> types = new LinkedHashMap<>();
                for (Map<String, Object> r : s.rooms.values()) {
                    Map<?, ?> t = (Map<?, ?>) r.get("room_type");
                    types.putIfAbsent(t.get("id"), map("id", t.get("id"), "type_name", t.get("type_name"), "title", List.of(), "area", List.of(), "level", List.of()));
                }
                return ok(new ArrayList<>(types.values()));
            }
            case GET_CHARM_CHARTS_FIX:
            case GET_WEALTH_CHARTS_FIX: // page page_index (from 0) of page_size rows
                return ok(map("list", page(ranked(path.equals(GET_CHARM_CHARTS_FIX) ? "charm" : "wealth", p.get("type"), s.users.keySet()),
                        p.getOrDefault("page_index", "0"), p.getOrDefault("page_size", "20"))));
            case GET_CHARM_CHARTS:
            case GET_CELEBRITY_CHARTS:
            case GET_WEALTH_CHARTS:
            case GET_REPUTATION_CHARTS: // celebrity ranks by charm, reputation by wealth; pages of 20 from 0
                return ok(map("list", page(ranked(path.equals(GET_CHARM_CHARTS) || path.equals(GET_CELEBRITY_CHARTS) ? "charm" : "wealth",
                        p.get("type"), s.users.keySet()), p.getOrDefault("page", "0"), "20")));
            case GET_ROOM_SELF_CELEBRITY_CHARTS:
            case GET_ROOM_SELF_REPUTAION_CHARTS: // the room's members, by charm or wealth
                return ok(map("list", page(ranked(path.equals(GET_ROOM_SELF_CELEBRITY_CHARTS) ? "charm" : "wealth", p.get("p2"),
                        s.roomMembers.getOrDefault(p.get("room_id"), Set.of())), p.getOrDefault("page", "0"), "20")));
            case GET_FINANCE_ROOM_SELF_WEALTH_CHARTS:
            case GET_FINANCE_ROOM_SELF_WEALTH_CHARTS_FIX: { // rooms by their wealth of the period (else their heat)
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> r : s.rooms.values()) {
                    long v = value(r, "wealth", p.get("type"), "hot");
                    if (v > 0) {
                        Map<String, Object> row = new LinkedHashMap<>(r);
                        row.put("total_wealth_value", v);
                        row.put("total_value", v);
                        list.add(row);
                    }
                }
                list.sort((a, b) -> Long.compare((Long) b.get("total_value"), (Long) a.get("total_value")));
                return ok(map("list", path.equals(GET_FINANCE_ROOM_SELF_WEALTH_CHARTS) ? page(list, p.getOrDefault("page", "0"), "20")
                        : page(list, p.getOrDefault("page_index", "0"), p.getOrDefault("page_size", "20"))));
            }
            case GET_BANGDAN_GUARD: { // host and guard pairs (user_info the host, guard_user_info the guard) by the price of the guard's tier
                List<Map<String, Object>> list = new ArrayList<>();
                s.guards.forEach((host, held) -> held.forEach((guard, tier) -> {
                    long v = 0;
                    for (Map<String, Object> t : s.guardTypes) {
                        v += t.get("typeId").equals(tier) ? ((Number) t.get("price")).longValue() : 0;
                    }
                    if (s.users.containsKey(host) && s.users.containsKey(guard) && v > 0) {
                        list.add(map("user_info", brief(host), "guard_user_info", brief(guard), "user_ids", host + "," + guard, "total_wealth_value", v));
                    }
                }));
                list.sort((a, b) -> Long.compare((Long) b.get("total_wealth_value"), (Long) a.get("total_wealth_value")));
                return ok(map("list", page(list, p.getOrDefault("page_index", "0"), p.getOrDefault("page_size", "20"))));
            }
            case GET_BANGDAN_MIYOU: { // pairs of close friends by their value of the period (4: all time)
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> f : s.friendPairs) {
                    long v = value(f, "value", p.get("type"), "value");
                    if (v > 0 && s.users.containsKey(f.get("user_id")) && s.users.containsKey(f.get("to_user_id"))) {
                        list.add(map("user_info", brief(String.valueOf(f.get("user_id"))), "guard_user_info", brief(String.valueOf(f.get("to_user_id"))),
                                "user_ids", f.get("user_id") + "," + f.get("to_user_id"), "total_wealth_value", v));
                    }
                }
                list.sort((a, b) -> Long.compare((Long) b.get("total_wealth_value"), (Long) a.get("total_wealth_value")));
                return ok(map("list", page(list, p.getOrDefault("page_index", "0"), p.getOrDefault("page_size", "20"))));
            }
            case GET_BANGDAN_SHOUQI: { // the prizes won from chests of one kind (type), newest first
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> c : s.chestPrizes) {
                    Map<String, Object> u = s.users.get(String.valueOf(c.get("user_id")));
                    if (u != null && String.valueOf(c.get("type")).equals(p.get("type"))) {
                        list.add(0, map("to_user_info", map("nickname", u.get("nick_name"), "avatar", u.get("head"), "gender", String.valueOf(u.get("gender")),
                                "is_room", inRoom(u) == null ? "0" : "1", "room_id", inRoom(u), "today_rank", 0),
                                "num", c.get("num"), "name", c.get("name"), "image", c.get("image"), "create_time", c.get("create_time")));
                    }
                }
                Map<String, Object> me = s.users.getOrDefault(caller, map());
                return ok(map("list", page(list, p.getOrDefault("page_index", "0"), p.getOrDefault("page_size", "20")),
                        "cur_user_info", map("nickname", me.get("nick_name"), "avatar", me.get("head"), "gender", me.get("gender"), "today_rank", 0)));
            }
            case GET_PARTY_RECOMMEND_BANG_DAN: { // the latest gifts given, newest first
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> g : s.giftLog) {
                    Map<String, Object> from = s.users.get(String.valueOf(g.get("from"))), to = s.users.get(String.valueOf(g.get("to")));
                    if (from != null && to != null) {
                        list.add(0, map("send_user_id", Integer.parseInt((String) from.get("user_id")), "send_user_name", from.get("nick_name"),
                                "send_user_portrait", from.get("head"), "send_user_images", List.of(from.get("head")),
                                "get_user_id", Integer.parseInt((String) to.get("user_id")), "get_user_name", to.get("nick_name"),
                                "get_user_portrait", to.get("head"), "get_user_images", List.of(to.get("head")),
                                "gift_name", g.get("gift_name"), "gift_num", String.valueOf(g.get("num"))));
                    }
                }
                return ok(list);
            }
            case GET_FRIEND_ONLINE_LIST: { // the user's friends (mutual follows) who are in a room, with that room's id
                List<Object> list = new ArrayList<>();
                for (String id : friends(orCaller(p.get("user_id"), caller))) {
                    if (inRoom(s.users.get(id)) != null) {
                        Map<String, Object> f = s.withFollow(s.users.get(id), caller);
                        f.put("room_id", Integer.parseInt(inRoom(s.users.get(id))));
                        list.add(f);
                    }
                }
                return ok(list);
            }
            case REQUEST_FRIENDS_PLAYING_LIST: { // the users the caller follows who are in a room
                List<Object> list = new ArrayList<>();
                for (String id : s.follows.getOrDefault(caller, Set.of())) {
                    Map<String, Object> u = s.users.get(id);
                    if (u != null && inRoom(u) != null) {
                        list.add(map("room_id", inRoom(u), "user_id", id, "nickname", u.get("nick_name"), "images", u.get("head"), "gender", u.get("gender"), "sign", ""));
                    }
                }
                // pages from 1 (FriendsPlayingDialog); the home's strip asks "0" for the first page too
                return ok(map("onlineCount", list.size(), "onlineData", page(list, String.valueOf(Math.max(0, Integer.parseInt(p.getOrDefault("page_index", "1")) - 1)),
                        p.getOrDefault("page_size", "10"))));
            }
            case REQUEST_CHECK_USER_JOIN_UNION: {
                int in = 0;
                for (Map<String, Object> g : s.unions) {
                    in = ((Set<?>) g.get("members")).contains(caller) ? 1 : in;
                }
                return ok(map("in_union", in));
            }
            case REQUEST_FAST_ENTER_ROOM_DATA: { // the six quick entries' texts (FastEnterRoomCell): the users in rooms; the fourth, the wish wall: its wishes
                String inRooms = String.valueOf(s.roomMembers.values().stream().mapToInt(Set::size).sum());
                return ok(List.of(inRooms, inRooms, inRooms, String.valueOf(s.wishes.size()), inRooms, inRooms));
            }
            case REQUEST_ENTER_ROOM_RESPONSE_DATA: { // a room to enter at once: the one with the most members
                Map<String, Object> best = null;
                for (Map<String, Object> r : s.rooms.values()) {
                    if (best == null || s.roomMembers.get(r.get("room_id")).size() > s.roomMembers.get(best.get("room_id")).size()) {
                        best = r;
                    }
                }
                return best == null ? fail(CODE_FAIL, "room") : ok(map("room_id", Integer.parseInt((String) best.get("room_id")), "status", 1, "game_type", 0));
            }
            case REQUEST_HOME_MENG_XIN_DATA: { // the newest users, 20 a page
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> u : s.users.values()) {
                    if (!u.get("user_id").equals(caller)) {
                        list.add(0, person(u));
                    }
                }
                return ok(map("list", page(list, p.getOrDefault("page_index", "0"), "20")));
            }
            case REQUEST_HOME_XIN_DONG_DATA: { // users of the other gender
                Map<String, Object> me = s.users.get(caller);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> u : s.users.values()) {
                    if (me != null && !u.get("gender").equals(me.get("gender"))) {
                        list.add(person(u));
                    }
                }
                return ok(list);
            }
            case REQUEST_ORDER_NEW_HOME_TYPE_ITEM_LIST: { // users' skills of one type ("0": all) and gender (default_type "1" men, "2" women, else all), less those already shown
                List<String> shown = List.of(p.getOrDefault("id_str", "").split(","));
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> k : s.userSkills) {
                    Map<String, Object> u = s.users.get(String.valueOf(k.get("user_id")));
                    Map<String, Object> type = skillType(String.valueOf(k.get("item_id")));
                    if (u != null && type != null && ("0".equals(p.get("item_id")) || String.valueOf(k.get("item_id")).equals(p.get("item_id")))
                            && (!List.of("1", "2").contains(p.get("default_type")) || p.get("default_type").equals(String.valueOf(u.get("gender"))))
                            && !shown.contains(String.valueOf(k.get("user_item_id")))) {
                        Map<String, Object> row = new LinkedHashMap<>(k);
                        row.put("item_name", type.get("tag_name"));
                        row.put("item_img", type.getOrDefault("item_img", ""));
                        row.put("label_name", type.get("tag_name"));
                        row.put("item_icon", type.getOrDefault("item_img", ""));
                        row.put("nickname", u.get("nick_name"));
                        row.put("user_image", u.get("head"));
                        row.put("gender", u.get("gender"));
                        row.put("online", "1");
                        row.put("room_id", inRoom(u) == null ? "0" : inRoom(u));
                        row.putIfAbsent("skill_img", List.of());
                        list.add(row);
                    }
                }
                return ok(page(list, p.getOrDefault("page_index", "0"), p.getOrDefault("page_size", "10")));
            }
            case GET_CALL_INIT: { // the first gift prices a call, with the caller's balance and the data file's call card (prop_num: the caller's, "0" when none)
                Map<String, Object> u = s.users.get(caller);
                Map<String, Object> g = s.gifts.get(0);
                if (u == null) {
                    return fail(CODE_FAIL, "user");
                }
                Map<String, Object> init = map("gift_id", String.valueOf(g.get("gift_id")), "gift_name", g.get("name"),
                        "gift_price", g.get("price"), "gift_image", g.get("image"), "diamond_balance", String.valueOf(u.get("diamond_balance")), "prop_num", "0");
                init.putAll(s.callCard);
                init.putAll(s.callCards.getOrDefault(caller, Map.of()));
                return ok(init);
            }
            case GET_CALL_ALL_USER: { // the users with a skill who may answer a call
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> k : s.userSkills) {
                    Map<String, Object> u = s.users.get(String.valueOf(k.get("user_id")));
                    if (u != null && !u.get("user_id").equals(caller) && !list.contains(u)) {
                        list.add(u);
                    }
                }
                return ok(list);
            }
            case GET_CALL_CALL: { // a call for users of a skill tag (and gender) to answer; its id. Paid with the gift (spend_type 1) or a call card (2):
                // each user with an open skill of the tag (any skill when none), of the gender (any when none) and calls not switched off hears kk:call 13001
                Map<String, Object> u = s.users.get(caller);
                Map<String, Object> card = s.callCards.get(caller);
                if (u == null || "2".equals(p.get("spend_type")) && (card == null || "0".equals(String.valueOf(card.get("prop_num"))))) {
                    return fail(CODE_FAIL, u == null ? "user" : "card");
                }
                String id = String.valueOf(s.calls.size() + 1);
                Object payName = "2".equals(p.get("spend_type")) ? card.get("prop_name") : s.gifts.get(0).get("name");
                s.calls.put(id, map("user_id", caller, "spend_type", p.get("spend_type"), "pay_name", payName, "tag_id", p.get("tag_id"), "gender_id", p.get("gender_id"), "accepted_by", null));
                String tag = null;
                for (Map<String, Object> t : s.skillTypes) {
                    tag = String.valueOf(t.get("id")).equals(p.get("tag_id")) ? (String) t.get("tag_name") : tag;
                }
                Set<String> told = new java.util.HashSet<>(Set.of(caller));
                for (Map<String, Object> k : s.userSkills) {
                    Map<String, Object> to = s.users.get(String.valueOf(k.get("user_id")));
                    if (to != null && "1".equals(k.get("status")) && (empty(p.get("tag_id")) || p.get("tag_id").equals(String.valueOf(k.get("item_id"))))
                            && (empty(p.get("gender_id")) || p.get("gender_id").equals(String.valueOf(to.get("gender"))))
                            && !Integer.valueOf(1).equals(s.userSettings.getOrDefault(to.get("user_id"), Map.of()).get("call_switch")) && told.add((String) to.get("user_id"))) {
                        io.rong.imlib.RongIMClient.deliver(io.rong.imlib.model.Conversation.ConversationType.SYSTEM, (String) to.get("user_id"), caller,
                                com.solvimex.bilinxing.im.mess.KKCallMessage.obtain(new com.google.gson.Gson().toJson(map("k", 13001, "call_id", id,
                                        "from_user_id", caller, "from_user_nickname", u.get("nick_name"), "from_user_image", u.get("head"), "from_user_gender", u.get("gender"),
                                        "from_user_birthday", u.get("birthday"), "from_user_wealth_balance", u.get("wealth_balance"), "tag_name", tag,
                                        "pay_name", payName))));
                    }
                }
                return ok(id);
            }
            case GET_CALL_CANCEL: {
                Map<String, Object> c = s.calls.get(p.get("call_id"));
                if (c == null || !caller.equals(c.get("user_id")) || c.get("accepted_by") != null) {
                    return fail(CODE_FAIL, "call");
                }
                s.calls.remove(p.get("call_id"));
                return ok(null);
            }
            case GET_CALL_ACCEPT: { // the caller takes one who robbed the call (user_id) into the order chat room, the caller's room (opened if none):
                // the one taken hears kk:call 13003 with the room and its token, the others 13004
                Map<String, Object> c = s.calls.get(p.get("call_id"));
                Set<?> robbers = c == null ? Set.of() : (Set<?>) c.getOrDefault("robbers", Set.of());
                if (c == null || c.get("accepted_by") != null || !caller.equals(c.get("user_id")) || !robbers.contains(p.get("user_id"))) {
                    return fail(CODE_FAIL, "call");
                }
                c.put("accepted_by", p.get("user_id"));
                Map<String, Object> room = null;
                for (Map<String, Object> r : s.rooms.values()) {
                    room = room == null && caller.equals(((Map<?, ?>) r.get("host")).get("user_id")) ? r : room;
                }
                Map<String, Object> answer = new LinkedHashMap<>(room != null ? room : s.addRoom(caller, String.valueOf(s.users.get(caller).get("nick_name"))));
                answer.put("token", answer.get("agora_token"));
                for (Object r : robbers) {
                    io.rong.imlib.RongIMClient.deliver(io.rong.imlib.model.Conversation.ConversationType.SYSTEM, (String) r, caller,
                            com.solvimex.bilinxing.im.mess.KKCallMessage.obtain(new com.google.gson.Gson().toJson(map("k", r.equals(p.get("user_id")) ? 13003 : 13004,
                                    "call_id", p.get("call_id"), "room_id", answer.get("room_id"), "token", answer.get("token")))));
                }
                return ok(answer);
            }
            default:
                return null;
        }
    }

    /** One block of the home template: banners (style 1) or rooms by heat (style 105), page of 20 from 0. */
    private Map<String, Object> block(int id, int style, int page) {
        List<Object> data = new ArrayList<>();
        if (style == 1) {
            for (Map<String, Object> b : s.banners) {
                data.add(map("image", b.get("img"), "name", b.get("name"), "action", b.get("action"),
                        "room_id", "3".equals(String.valueOf(b.get("outside"))) ? Integer.parseInt(String.valueOf(b.get("url"))) : 0));
            }
        } else {
            List<Map<String, Object>> rooms = new ArrayList<>(s.rooms.values());
            rooms.sort((a, b) -> Integer.compare(((Number) b.get("hot")).intValue(), ((Number) a.get("hot")).intValue()));
            for (Map<String, Object> r : rooms) {
                Map<?, ?> t = (Map<?, ?>) r.get("room_type");
                data.add(map("room_id", Integer.parseInt((String) r.get("room_id")), "name", r.get("name"), "image", r.get("image"),
                        "hot", r.get("hot"), "online_count", s.roomMembers.get(r.get("room_id")).size(), "tag_name", t.get("type_name")));
            }
        }
        int total = data.size();
        data = page(data, String.valueOf(page), "20");
        return map("block_id", id, "style_id", style, "block_name", "", "element_number", 20, "is_page", total > 20 ? 1 : 0, "result_data", data);
    }

    /** The ids of the rooms of one room type (empty or "0": all rooms). */
    private List<String> roomIds(String type) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> r : s.rooms.values()) {
            // "-1": the rooms of no room type (business_type 2), the small rooms
            if ("-1".equals(type) ? "2".equals(String.valueOf(r.get("business_type")))
                    : empty(type) || "0".equals(type) || type.equals(String.valueOf(((Map<?, ?>) r.get("room_type")).get("id")))) {
                ids.add((String) r.get("room_id"));
            }
        }
        return ids;
    }

    /**
     * A ranked value for period type (1 day, 2 week, 3 month, 4 all time): the field kind_day, kind_week,
     * kind_month or kind_total a test seeds, else the field otherwise.
     */
    static long value(Map<String, Object> m, String kind, String type, String otherwise) {
        String period = Map.of("2", "week", "3", "month", "4", "total").getOrDefault(String.valueOf(type), "day");
        Object v = m.containsKey(kind + "_" + period) ? m.get(kind + "_" + period) : m.get(otherwise);
        return v == null ? 0 : ((Number) v).longValue();
    }

    /** The users among ids with a value of the kind for the period, highest first. */
    private List<Map<String, Object>> ranked(String kind, String type, Iterable<String> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> u = s.users.get(id);
            long v = u == null ? 0 : value(u, kind, type, kind + "_balance");
            if (v > 0) {
                list.add(row(u, kind, v));
            }
        }
        list.sort((a, b) -> Long.compare((Long) b.get("total_value"), (Long) a.get("total_value")));
        return list;
    }

    private static Map<String, Object> row(Map<String, Object> u, String kind, long v) {
        Map<String, Object> row = new LinkedHashMap<>(u);
        row.put("total_" + kind + "_value", v);
        row.put("total_value", v);
        row.put("portrait", u.get("head"));
        return row;
    }

    static <T> List<T> page(List<T> list, String index, String size) {
        int n = Integer.parseInt(size);
        int from = Math.min(list.size(), Integer.parseInt(index) * n);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + n)));
    }

    private Map<String, Object> brief(String id) {
        Map<String, Object> u = s.users.get(id);
        return map("user_id", Integer.parseInt(id), "avatar", u.get("head"), "nickname", u.get("nick_name"));
    }

    private Map<String, Object> person(Map<String, Object> u) {
        return map("user_id", Integer.parseInt((String) u.get("user_id")), "nickname", u.get("nick_name"), "images", List.of(u.get("head")),
                "gender", u.get("gender"), "birthday", String.valueOf(u.get("birthday")), "wealth_num", u.get("wealth_balance"),
                "charm_num", u.get("charm_balance"), "tag", List.of(), "room_id", inRoom(u) == null ? 0 : Integer.parseInt(inRoom(u)));
    }

    /** The room the user is in, or null. */
    private String inRoom(Map<String, Object> u) {
        for (Map.Entry<String, Set<String>> e : s.roomMembers.entrySet()) {
            if (u != null && e.getValue().contains(u.get("user_id"))) {
                return e.getKey();
            }
        }
        return null;
    }

    private List<String> friends(String id) {
        List<String> out = new ArrayList<>();
        for (String other : s.follows.getOrDefault(id, Set.of())) {
            if (s.follows.getOrDefault(other, Set.of()).contains(id)) {
                out.add(other);
            }
        }
        return out;
    }

    private Map<String, Object> union(String id) {
        for (Map<String, Object> g : s.unions) {
            if (g.get("id").equals(id)) {
                return g;
            }
        }
        return null;
    }

    private Map<String, Object> skillType(String id) {
        for (Map<String, Object> t : s.skillTypes) {
            if (String.valueOf(t.get("id")).equals(id)) {
                return t;
            }
        }
        return null;
    }
}
