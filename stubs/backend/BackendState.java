/* Stand-in for the app's backend server (not available here): its in-memory state and the answer of each
   path, computed from the request and that state. Paths without an entry here answer code 0 and an empty object. */
package backend;

import static com.solvimex.bilinxing.api.ApiConstant.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class BackendState {

    public static final int CODE_FAIL = 1;
    public static final int CODE_WRONG_PASSWORD = 2005;
    public static final int CODE_NO_ACCOUNT = 2006;
    public static final int CODE_BANNED = 2020;
    public static final int CODE_BALANCE = 4001;

    /** One answer: the envelope's code, msg and data. */
    public static class Reply {
        public final int code;
        public final String msg;
        public final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    /** Paths whose data is a list: with nothing in the state they answer an empty list. */
    private static final Set<String> LIST_PATHS = Set.of(
            GET_AD_CUSTOMER, GET_AD_CUSTOMER_FOR_ROOM, GET_ALL_SKILL, GET_BANNER_LIST, GET_CALL_ALL_USER,
            GET_CAR_DOWN, GET_CELEBRITY_RANK_LIST, GET_CHARN_RANK_LIST, GET_FRIEND_ONLINE_LIST, GET_GIFT_ONE_TO_ONE,
            GET_GUARD_TYPE, GET_GUILD_ROOM_BILL, GET_HAMMER_ADEX_LIST, GET_HAMMER_AD_INIT, GET_INVI_USER_LIST,
            GET_JIE_ZHI_LIST, GET_LOCATION, GET_MYSELEF_DIY, GET_PAI_MAI_LIST, GET_PARTY_RECOMMEND_BANG_DAN,
            GET_PEPUTATION_RANK_LIST, GET_PKLIST, GET_PKROOM_LIST, GET_PUT_IMAGE, GET_READ_ENVELOP,
            GET_READ_ENVELOP_DETAILS, GET_RED_BILL, GET_RED_CONFIG, GET_REMOVE_USER_LIST, GET_ROOM_BULLET_CHAT_DATA,
            GET_ROOM_COLLECT_LIST, GET_ROOM_CONSORTIUM_LIST, GET_ROOM_HOT_CBD_TYPE, GET_ROOM_HOT_HEAD,
            GET_ROOM_HOT_NONE_TYPE, GET_ROOM_HOT_RECO, GET_ROOM_LUCK_DRAW, GET_ROOM_LUCK_DRAW_PRIZE_LIST,
            GET_ROOM_LUCK_DRAW_RANKING, GET_ROOM_LUCK_DRAW_RECORD_LIST, GET_ROOM_NEW_TYPE_LIST,
            GET_ROOM_NOTE_SENTENCES, GET_ROOM_TYPE, GET_ROOM_TYPE_FAST, GET_ROOM_TYPE_LIST, GET_ROOM_WEALTH_XQ,
            GET_SING_IN_CHECK, GET_TASK_LIST, GET_TRENDS_LIKE_LIST, GET_UNION_ROLE_LIST,
            GET_UNION_ROOM_CONSUMER_USER, GET_UNION_SHOW_ROOM, GET_UNISION_LIST, GET_UNI_SIG_LOG_LIST, GET_UNMONTH,
            GET_USER_BACK_GROUND_LIST, GET_USER_HEAD_LIST, GET_VOICE_AUDIO_DESCRIBE, GET_WEALTH_RANK_LIST,
            GET_WISH_TYPE_LIST, GET_XHW_CURRENT, GET_ZA_DAN_EVERY_DAY_LIST, GET_ZA_DAN_IMS,
            GET_ZA_DAN_JIANG_CHIURRENT, GET_ZA_DAN_SHI_YONG_CURRENT, GET_ZA_DAN_XYBCURRENT, GOOGLE_PAY_VERIFICATION,
            REQUEST_FAST_ENTER_ROOM_DATA, REQUEST_HOME_XIN_DONG_DATA, REQUEST_ORDER_NEW_HOME_TYPE,
            REQUEST_ORDER_NEW_HOME_TYPE_ITEM_LIST, REQUEST_SKILL_LABEL_LIST, REQUEST_USER_SKILL_LIST);

    /** Paths whose data is a string: they answer an empty string. */
    private static final Set<String> STRING_PATHS = Set.of(
            GET_CALL_CALL, GET_FINANCE_ROOM_WEALTH_WEEK, GET_LOOTING_SWITCH, GET_ROOM_LUCK_DRAW_RULE, GET_UNION_URL, GET_UN_USER_TYPE, GET_USER_VERIFY_INFO);

    public final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    /** phone -> password and user id */
    public final Map<String, String[]> accounts = new HashMap<>();
    /** "platform:openid" -> user id */
    public final Map<String, String> thirdAccounts = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Set<String> banned = new HashSet<>();
    public final Map<String, Map<String, Object>> rooms = new LinkedHashMap<>();
    public final Map<String, Set<String>> roomMembers = new HashMap<>();
    /** room id -> password of a locked room */
    public final Map<String, String> roomPasswords = new HashMap<>();
    public final Map<String, Set<String>> follows = new HashMap<>();
    public final List<Map<String, Object>> gifts = new ArrayList<>();
    public final List<Map<String, Object>> posts = new ArrayList<>();
    public final List<Map<String, Object>> messages = new ArrayList<>();
    private final Random random = new Random();
    private int nextUser = 100001;
    private int nextRoom = 200001;
    private int nextPost = 1;

    BackendState() {
        gifts.add(map("gift_id", 1, "name", "gift_1", "price", "10", "image", ""));
        gifts.add(map("gift_id", 2, "name", "gift_2", "price", "100", "image", ""));
    }

    // ---- helpers for tests and the start ----

    /** Registers an account with a filled-in profile; returns the user. */
    public synchronized Map<String, Object> addAccount(String phone, String password, String nickName) {
        Map<String, Object> u = newUser(nickName);
        u.put("birthday", 946684800L);
        accounts.put(phone, new String[]{password, (String) u.get("user_id")});
        return u;
    }

    /** Opens a room hosted by the given user; returns the room. */
    public synchronized Map<String, Object> addRoom(String hostId, String name) {
        String id = String.valueOf(nextRoom++);
        Map<String, Object> r = map("room_id", id, "room_uid", id, "name", name, "image", "",
                "room_type", map("id", 1, "type_name", ""), "business_type", 1, "notice", "", "desc", "", "hot", 0,
                "password", 0, "agora_token", "token-" + id);
        r.put("host", users.get(hostId));
        rooms.put(id, r);
        roomMembers.put(id, new LinkedHashSet<>());
        return r;
    }

    public synchronized void setBalance(String userId, long diamonds) {
        users.get(userId).put("diamond_balance", diamonds);
    }

    // ---- answers ----

    Reply answer(String path, Map<String, String> p, String caller) {
        switch (path) {
            case GET_USER_SMS_CODE:
                if (empty(p.get("phone"))) {
                    return fail(CODE_FAIL, "phone");
                }
                smsCodes.put(p.get("phone"), String.format("%06d", random.nextInt(1000000)));
                return ok(null);
            case GET_PASS_WORD_LOGIN: {
                String[] acc = accounts.get(p.get("phone"));
                if (acc == null) {
                    return fail(CODE_NO_ACCOUNT, "account");
                }
                if (!acc[0].equals(p.get("password"))) {
                    return fail(CODE_WRONG_PASSWORD, "password");
                }
                return login(acc[1]);
            }
            case POST_USER_LOAIN_SMSCODE: {
                String phone = p.get("phone");
                if (!checkCode(phone, p.get("code"))) {
                    return fail(CODE_FAIL, "code");
                }
                String[] acc = accounts.get(phone);
                if (acc == null) {
                    acc = new String[]{"", (String) newUser(phone).get("user_id")};
                    accounts.put(phone, acc);
                }
                return login(acc[1]);
            }
            case GET_PHONE_REGISTER: {
                String phone = p.get("phone");
                if (!checkCode(phone, p.get("code"))) {
                    return fail(CODE_FAIL, "code");
                }
                if (accounts.containsKey(phone)) {
                    return fail(CODE_FAIL, "exists");
                }
                Map<String, Object> u = newUser(phone);
                accounts.put(phone, new String[]{p.get("password"), (String) u.get("user_id")});
                return ok(u);
            }
            case GET_USER_SET_PASSWORD: {
                String[] acc = accounts.get(p.get("phone"));
                if (acc == null || !checkCode(p.get("phone"), p.get("code"))) {
                    return fail(CODE_FAIL, "code");
                }
                acc[0] = p.get("password");
                return ok(null);
            }
            case GET_USER_LOGIN: {
                String key = p.get("platform") + ":" + p.get("openid");
                String id = thirdAccounts.get(key);
                if (id == null) {
                    id = (String) newUser(p.get("platform")).get("user_id");
                    thirdAccounts.put(key, id);
                }
                return login(id);
            }
            case GET_USER_INFO:
            case GET_USER_INFO_DETAIL:
            case GET_CHAT_USER: {
                Map<String, Object> u = users.get(orCaller(p.get("user_id"), caller));
                return u == null ? fail(CODE_FAIL, "user") : ok(withFollow(u, caller));
            }
            case FOLLOW_USER: {
                String target = p.get("user_id");
                if (!users.containsKey(target) || !users.containsKey(caller)) {
                    return fail(CODE_FAIL, "user");
                }
                Set<String> mine = follows.computeIfAbsent(caller, k -> new LinkedHashSet<>());
                if ("1".equals(p.get("action"))) {
                    mine.remove(target);
                } else {
                    mine.add(target);
                }
                countFollows();
                return ok(null);
            }
            case GET_FOLLOW_USERLIST:
            case GET_FANSSERLIST:
            case GET_FRIENDS_USERLIST: {
                List<Object> list = new ArrayList<>();
                for (String id : users.keySet()) {
                    boolean iFollow = follows.getOrDefault(caller, Set.of()).contains(id);
                    boolean followsMe = follows.getOrDefault(id, Set.of()).contains(caller);
                    boolean in = path.equals(GET_FOLLOW_USERLIST) ? iFollow
                            : path.equals(GET_FANSSERLIST) ? followsMe : iFollow && followsMe;
                    if (in) {
                        list.add(withFollow(users.get(id), caller));
                    }
                }
                return ok(map("list", list));
            }
            case GET_ROOM_OPEN: {
                Map<String, Object> r = rooms.get(p.get("room_id"));
                if (r == null) {
                    if (!users.containsKey(caller)) {
                        return fail(CODE_FAIL, "user");
                    }
                    r = addRoom(caller, p.getOrDefault("name", ""));
                }
                for (String k : new String[]{"name", "notice", "image", "desc"}) {
                    if (!empty(p.get(k))) {
                        r.put(k, p.get(k));
                    }
                }
                return ok(Integer.parseInt((String) r.get("room_id")));
            }
            case GET_ROOM_JOIN: {
                Map<String, Object> r = rooms.get(p.get("room_id"));
                if (r == null) {
                    return fail(CODE_FAIL, "room");
                }
                String pwd = roomPasswords.get(p.get("room_id"));
                if (!empty(pwd) && !pwd.equals(p.get("password"))) {
                    return fail(CODE_WRONG_PASSWORD, "password");
                }
                for (Set<String> m : roomMembers.values()) {
                    m.remove(caller);
                }
                roomMembers.get(r.get("room_id")).add(caller);
                return ok(r);
            }
            case GET_ROOM_ROOMS: {
                List<Object> list = new ArrayList<>();
                for (String id : String.valueOf(p.get("ids")).split(",")) {
                    if (rooms.containsKey(id.trim())) {
                        list.add(rooms.get(id.trim()));
                    }
                }
                return ok(list);
            }
            case REQUEST_HOME_ROOM_LIST:
            case REQUEST_HOME_HOT_RECOMMEND:
                return ok(map("list", new ArrayList<>(rooms.keySet())));
            case GET_ROOM_HOT_RECO:
            case GET_ROOM_HOT_CBD_TYPE:
            case GET_ROOM_HOT_NONE_TYPE:
                return ok(new ArrayList<>(rooms.keySet()));
            case GET_ROOM_HOT_HEAD:
                return ok(new ArrayList<>(rooms.values()));
            case REQUEST_HOME_POPULARITY_RECOMMEND:
                return ok(map("list", new ArrayList<>(rooms.values())));
            case GET_ROOM_USER_CURRENT: {
                String who = orCaller(p.get("user_id"), caller);
                for (Map.Entry<String, Set<String>> e : roomMembers.entrySet()) {
                    if (e.getValue().contains(who)) {
                        return ok(rooms.get(e.getKey()));
                    }
                }
                return ok(null);
            }
            case GET_ROOM_USER_LIST: {
                List<Object> list = new ArrayList<>();
                for (String id : roomMembers.getOrDefault(p.get("room_id"), Set.of())) {
                    list.add(users.get(id));
                }
                return ok(list);
            }
            case GET_ROOM_LEAVE_CHECK:
                for (Set<String> m : roomMembers.values()) {
                    m.remove(caller);
                }
                return ok(null);
            case GET_CLOSE_ROOM:
                roomMembers.getOrDefault(p.get("room_id"), new HashSet<>()).clear();
                return ok(null);
            case GET_GIFT_LIST:
                return ok(map("list", gifts));
            case GET_GIFT_GIVE:
                return giveGift(p, caller);
            case GET_FINANCE_BEAN: {
                Map<String, Object> u = users.get(caller);
                return u == null ? fail(CODE_FAIL, "user") : ok(map("balance", String.valueOf(u.get("diamond_balance"))));
            }
            case GET_DONGTAI_FABU: {
                Map<String, Object> post = map("content_id", nextPost++, "c_type", p.get("type"),
                        "c_content", p.get("content"), "user", users.get(caller),
                        "create_timestamp", System.currentTimeMillis() / 1000);
                posts.add(0, post);
                return ok(null);
            }
            case GET_DONGTAI_LIST:
                return ok(map("list", posts));
            case SEND_ROOM_BULLET_CHAT:
                messages.add(map("user_id", caller, "room_id", p.get("room_id"), "content", p.get("content")));
                return ok(null);
            default:
                return ok(LIST_PATHS.contains(path) ? new ArrayList<>() : STRING_PATHS.contains(path) ? "" : null);
        }
    }

    private Reply giveGift(Map<String, String> p, String caller) {
        Map<String, Object> from = users.get(caller);
        Map<String, Object> gift = null;
        for (Map<String, Object> g : gifts) {
            if (String.valueOf(g.get("gift_id")).equals(p.get("gift_id"))) {
                gift = g;
            }
        }
        if (from == null || gift == null) {
            return fail(CODE_FAIL, "gift");
        }
        List<String> to = new ArrayList<>();
        for (String id : String.valueOf(p.get("to_user_ids")).split("[#,]")) {
            if (users.containsKey(id)) {
                to.add(id);
            }
        }
        long num = Long.parseLong(p.getOrDefault("num", "1").isEmpty() ? "1" : p.get("num"));
        long cost = Long.parseLong((String) gift.get("price")) * num * to.size();
        long balance = ((Number) from.get("diamond_balance")).longValue();
        if (cost > balance) {
            return fail(CODE_BALANCE, "balance");
        }
        from.put("diamond_balance", balance - cost);
        from.put("wealth_balance", ((Number) from.get("wealth_balance")).longValue() + cost);
        for (String id : to) {
            Map<String, Object> u = users.get(id);
            u.put("charm_balance", ((Number) u.get("charm_balance")).longValue() + cost / to.size());
        }
        return ok(null);
    }

    private Reply login(String userId) {
        Map<String, Object> u = users.get(userId);
        if (banned.contains(userId)) {
            return new Reply(CODE_BANNED, "banned", u);
        }
        return ok(u);
    }

    private boolean checkCode(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    private Map<String, Object> newUser(String nickName) {
        String id = String.valueOf(nextUser++);
        Map<String, Object> u = map("user_id", id, "user_uid", id, "nick_name", nickName, "nickname", nickName,
                "head", "", "gender", 1, "birthday", 0L, "diamond_balance", 0L, "wealth_balance", 0L,
                "charm_balance", 0L, "pearl_balance", 0L, "follows_count", 0, "fans_count", 0,
                "forbid_time", 0, "forbid_duration_time", "0", "attires", new ArrayList<>());
        users.put(id, u);
        return u;
    }

    private Map<String, Object> withFollow(Map<String, Object> u, String caller) {
        Map<String, Object> copy = new LinkedHashMap<>(u);
        copy.put("is_follow", follows.getOrDefault(caller, Set.of()).contains(u.get("user_id")));
        return copy;
    }

    private void countFollows() {
        for (Map.Entry<String, Map<String, Object>> e : users.entrySet()) {
            int fans = 0;
            for (Set<String> f : follows.values()) {
                fans += f.contains(e.getKey()) ? 1 : 0;
            }
            e.getValue().put("fans_count", fans);
            e.getValue().put("follows_count", follows.getOrDefault(e.getKey(), Set.of()).size());
        }
    }

    private static String orCaller(String id, String caller) {
        return empty(id) ? caller : id;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Reply ok(Object data) {
        return new Reply(0, "", data);
    }

    private static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }
}
