/* Stand-in for the app's backend server (not available here): the paths of area "me" in
   shared/backend-paths.tsv, answered from BackendState's state and computed from the request.
   It also answers CHECK_ACCOUNT_PWD, GET_ACCOUNT_INIT and BLOACK_USER, which the wallet and the
   blacklist need, and notes each visit to a home page (GET_USER_INFO_DETAIL) before it is answered. */
package backend;

import static backend.BackendState.*;
import static com.solvimex.bilinxing.api.ApiConstant.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MeArea implements BackendState.Area {

    private final BackendState s;

    MeArea(BackendState s) {
        this.s = s;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Reply answer(String path, Map<String, String> p, String caller) {
        Map<String, Object> me = s.users.get(caller);
        if (path.equals(GET_USER_INFO_DETAIL)) { // a look at another user's home page is a visit
            if (me != null && s.users.containsKey(p.get("user_id")) && !caller.equals(p.get("user_id"))) {
                s.visits.add(map("from", caller, "to", p.get("user_id"), "time", now()));
            }
            return null;
        }
        switch (path) {
            // ---- relations ----
            case GET_VISITOR_LIST: // who visited the caller, latest visit first
            case GET_BROWSE_LIST: { // whom the caller visited
                boolean visitors = path.equals(GET_VISITOR_LIST);
                Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
                for (int i = s.visits.size() - 1; i >= 0; i--) {
                    Map<String, Object> v = s.visits.get(i);
                    if (caller.equals(v.get(visitors ? "to" : "from"))) {
                        String other = (String) v.get(visitors ? "from" : "to");
                        Map<String, Object> row = rows.computeIfAbsent(other, k -> s.withFollow(s.users.get(k), caller));
                        row.put("total", String.valueOf(Integer.parseInt(String.valueOf(row.getOrDefault("total", "0"))) + 1));
                        row.putIfAbsent(visitors ? "visitor_timestamp" : "browse_timestamp", String.valueOf(v.get("time")));
                    }
                }
                return ok(map("list", page(new ArrayList<>(rows.values()), p.get("page"), 20)));
            }
            case GET_BLACK_LIST: {
                List<Object> list = new ArrayList<>();
                for (String id : s.blacklists.getOrDefault(caller, Set.of())) {
                    list.add(s.withFollow(s.users.get(id), caller));
                }
                return ok(map("list", page(list, p.get("page"), 20)));
            }
            case BLOACK_USER: { // p2 "0" blocks the user, "1" lifts the block
                if (me == null || !s.users.containsKey(p.get("code")) || caller.equals(p.get("code"))) {
                    return fail(CODE_FAIL, "user");
                }
                Set<String> mine = s.blacklists.computeIfAbsent(caller, k -> new LinkedHashSet<>());
                if ("1".equals(p.get("p2"))) {
                    mine.remove(p.get("code"));
                } else {
                    mine.add(p.get("code"));
                }
                return ok(null);
            }
            case GET_FRIENDS_COUNTS: {
                int friends = 0;
                for (String id : s.follows.getOrDefault(caller, Set.of())) {
                    friends += s.follows.getOrDefault(id, Set.of()).contains(caller) ? 1 : 0;
                }
                int visitors = 0;
                for (Map<String, Object> v : s.visits) {
                    visitors += caller.equals(v.get("to")) ? 1 : 0;
                }
                return me == null ? fail(CODE_FAIL, "user") : ok(map("friends_count", friends, "follows_count", me.get("follows_count"),
                        "fans_count", me.get("fans_count"), "visitor_count", visitors));
            }
            case GET_CPINFO: { // the user's CP partner
                String partner = s.cps.get(orCaller(p.get("user_code"), caller));
                return partner == null ? fail(CODE_FAIL, "cp") : ok(s.users.get(partner));
            }
            case GETCP_REQ: // asks the user to be the caller's CP
                if (me == null || !s.users.containsKey(p.get("user_id")) || s.cps.containsKey(caller) || s.cps.containsKey(p.get("user_id"))) {
                    return fail(CODE_FAIL, "cp");
                }
                s.cpAsks.put(caller, p.get("user_id"));
                return ok(null);
            case GETCP_CANCEL: { // ends the caller's CP pair
                String partner = s.cps.remove(caller);
                if (partner == null) {
                    return fail(CODE_FAIL, "cp");
                }
                s.cps.remove(partner);
                return ok(null);
            }
            case GET_CP_STATUS: // 1 when the caller has a CP partner, 2 when an ask waits, else 0
                return ok(s.cps.containsKey(caller) ? 1 : s.cpAsks.containsKey(caller) ? 2 : 0);

            case GET_USER_EDIT: { // the profile: height carries the signature, education the affective state, work the home,
                // interest the occupation, xx the school, registe_head the pictures (the first is the head)
                if (me == null) {
                    return fail(CODE_FAIL, "user");
                }
                me.put("nick_name", p.get("nickname"));
                me.put("nickname", p.get("nickname"));
                me.put("gender", Integer.parseInt(p.get("sex")));
                me.put("birthday", Long.parseLong(p.get("current_birthey")));
                List<String> pictures = new ArrayList<>(List.of(p.getOrDefault("registe_head", "").split(",")));
                pictures.removeIf(String::isEmpty);
                me.put("head", pictures.isEmpty() ? "" : pictures.get(0));
                me.put("avatar", me.get("head"));
                me.put("images", pictures);
                String[][] fields = {{"height", "sign"}, {"education", "affective_state"}, {"work", "home"}, {"interest", "occupation"},
                        {"xx", "school"}, {"voice", "voice"}, {"voice_time", "voice_time"}};
                for (String[] f : fields) {
                    if (p.containsKey(f[0])) {
                        me.put(f[1], p.get(f[0]));
                    }
                }
                return ok(null);
            }

            // ---- wallet ----
            case GET_FINANCE_BEAN: { // the diamonds, the part locked in open agent transfers, and the transfer limits
                return me == null ? fail(CODE_FAIL, "user") : ok(map("balance", String.valueOf(me.get("diamond_balance")),
                        "lock_amount", String.valueOf(locked(caller)), "min", String.valueOf(s.proxyMin), "max", String.valueOf(s.proxyMax)));
            }
            case GET_DIAMOND_TO_PEARL: {
                long amount = Long.parseLong(p.getOrDefault("amount", "0"));
                if (me == null || amount <= 0 || amount > num(me, "diamond_balance")) {
                    return fail(CODE_BALANCE, "balance");
                }
                add(me, "diamond_balance", -amount);
                add(me, "pearl_balance", amount);
                diamondLedger(caller, "diamond_to_pearl", -amount);
                return ok(null);
            }
            case GET_FINANCEDIAMOND_DETAIL_LIST:
                return ok(map("page_index", p.get("page"), "page_size", 20,
                        "list", page(s.diamondLedgers.getOrDefault(caller, List.of()), p.get("page"), 20)));
            case GET_FINANCEKEKE_DETAIL_LIST:
                return ok(map("list", page(s.kkLedgers.getOrDefault(caller, List.of()), p.get("page"), 20)));
            case CHECK_ACCOUNT_PWD: // 1 when the caller has set an account password
                return ok(map("account_password_status", s.accountPasswords.containsKey(caller) ? 1 : 0));
            case SET_ACCOUNT_PASSWORD: { // p1: the SMS code sent to the caller's phone
                String phone = phoneOf(caller);
                if (empty(p.get("pwd1")) || phone == null || !s.checkCode(phone, p.get("p1"))) {
                    return fail(CODE_FAIL, "code");
                }
                s.accountPasswords.put(caller, p.get("pwd1"));
                return ok(null);
            }
            case GET_ACCOUNT_INIT: { // the phone and third-party accounts bound to the caller
                Map<String, Object> bound = map("phone", phoneOf(caller), "area_code", "");
                for (Map.Entry<String, String> e : s.thirdAccounts.entrySet()) {
                    if (e.getValue().equals(caller)) {
                        bound.put(e.getKey().substring(0, e.getKey().indexOf(':')), e.getKey().substring(e.getKey().indexOf(':') + 1));
                    }
                }
                return ok(bound);
            }
            case GET_USER_FINANCE: { // exchanges name KK for diamonds at the init's kk_to_diamond, with the account password
                long amount = Long.parseLong(empty(p.get("name")) ? "0" : p.get("name"));
                if (me == null || !p.getOrDefault("pwd", "").equals(s.accountPasswords.get(caller))) {
                    return fail(CODE_WRONG_PASSWORD, "password");
                }
                if (amount <= 0 || amount > num(me, "kk_balance")) {
                    return fail(CODE_BALANCE, "balance");
                }
                long diamonds = (long) (amount * Double.parseDouble(String.valueOf(s.init.getOrDefault("kk_to_diamond", "1"))));
                add(me, "kk_balance", -amount);
                add(me, "diamond_balance", diamonds);
                s.kkLedgers.computeIfAbsent(caller, k -> new ArrayList<>()).add(0,
                        map("kk_desc", "kk_to_diamond", "kk_value", String.valueOf(-amount), "change_timestamp", now()));
                diamondLedger(caller, "kk_to_diamond", diamonds);
                return ok(null);
            }
            case GET_USER_INFO_UID: {
                for (Map<String, Object> u : s.users.values()) {
                    if (String.valueOf(u.get("user_uid")).equals(p.get("uid"))) {
                        return ok(s.withFollow(u, caller));
                    }
                }
                return fail(CODE_FAIL, "user");
            }
            case GET_FINANCE_PROXY_RECHARGE: { // an agent opens a transfer to the user; the amount stays locked until it is done
                long amount = Long.parseLong(empty(p.get("number")) ? "0" : p.get("number"));
                if (me == null || !s.users.containsKey(p.get("user_id")) || amount < s.proxyMin || amount > s.proxyMax) {
                    return fail(CODE_FAIL, "transfer");
                }
                if (amount > num(me, "diamond_balance") - locked(caller)) {
                    return fail(CODE_BALANCE, "balance");
                }
                String id = String.valueOf(s.proxyOrders.size() + 1);
                s.proxyOrders.add(map("order_id", id, "from", caller, "to", p.get("user_id"), "amount", amount, "status", "1", "created_at", now()));
                return ok(null);
            }
            case GET_FINANCE_PROXY_ORDER: { // p1 "2": the agent completes the transfer (number = its id), "3": the receiver refuses it
                Map<String, Object> o = null;
                for (Map<String, Object> x : s.proxyOrders) {
                    o = x.get("order_id").equals(p.get("number")) ? x : o;
                }
                boolean done = "2".equals(p.get("p1"));
                if (o == null || !"1".equals(o.get("status")) || !caller.equals(o.get(done ? "from" : "to"))) {
                    return fail(CODE_FAIL, "transfer");
                }
                o.put("status", done ? "2" : "3");
                if (done) {
                    long amount = (Long) o.get("amount");
                    add(me, "diamond_balance", -amount);
                    add(s.users.get((String) o.get("to")), "diamond_balance", amount);
                    diamondLedger(caller, "agent_transfer", -amount);
                    diamondLedger((String) o.get("to"), "agent_transfer", amount);
                }
                return ok(null);
            }
            case GET_FINANCE_BUY_ODER_LISTBEAN: // transfers to the caller
            case GET_FINANCE_GIVE_ODER_LISTBEAN: { // transfers the caller made as an agent
                String side = path.equals(GET_FINANCE_BUY_ODER_LISTBEAN) ? "to" : "from";
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> o : s.proxyOrders) {
                    if (caller.equals(o.get(side))) {
                        list.add(0, map("order_id", o.get("order_id"), "amount", String.valueOf(o.get("amount")), "status", o.get("status"),
                                "created_at", String.valueOf(o.get("created_at")), "user_info", s.users.get((String) o.get("from")),
                                "to_user_info", s.users.get((String) o.get("to")), "to_user_id", Integer.parseInt((String) o.get("to"))));
                    }
                }
                return ok(map("list", page(list, p.get("page"), 20)));
            }
            case GET_FINANCE_PROXY_LIST_BEAN: { // the agent's completed transfers
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> o : s.proxyOrders) {
                    if (caller.equals(o.get("from")) && "2".equals(o.get("status"))) {
                        list.add(0, map("created_at", String.valueOf(o.get("created_at")), "type", "1",
                                "to_user_info", s.users.get((String) o.get("to")), "amount", o.get("amount")));
                    }
                }
                return ok(map("list", page(list, p.get("page"), 20)));
            }

            // ---- mall ----
            case GET_DIY_GOOD_LIST: { // tp "user": the caller's own items of one type; else the mall's goods of that type; all on page 0
                List<Object> list = new ArrayList<>();
                if ("user".equals(p.get("tp"))) {
                    for (Map<String, Object> a : "0".equals(p.get("page")) ? s.attires.getOrDefault(caller, List.of()) : List.<Map<String, Object>>of()) {
                        Map<String, Object> g = goods(String.valueOf(a.get("goods_id")));
                        if (g != null && String.valueOf(g.get("goods_type")).equals(p.get("from_type"))) {
                            Map<String, Object> row = new LinkedHashMap<>(g);
                            row.putAll(a);
                            row.put("end_timestamp", String.valueOf(a.getOrDefault("end", 0L))); // the end (s); the screen counts what is left
                            list.add(row);
                        }
                    }
                    return ok(map("list", list));
                }
                for (Map<String, Object> g : s.diyGoods) {
                    if (String.valueOf(g.get("goods_type")).equals(p.get("from_type")) && "0".equals(p.get("page"))) {
                        list.add(g);
                    }
                }
                return ok(map("list", list));
            }
            case GET_GOODS_SHOOPING: { // the caller pays a SKU's price; the item goes to user_id (the caller or a friend), not yet worn
                Map<String, Object> g = goods(p.get("goods_id"));
                Map<String, Object> sku = null;
                for (Object k : g == null ? List.of() : (List<?>) g.get("sku_list")) {
                    sku = String.valueOf(((Map<?, ?>) k).get("sku_id")).equals(p.get("sku_id")) ? (Map<String, Object>) k : sku;
                }
                String to = orCaller(p.get("user_id"), caller);
                if (!s.users.containsKey(to)) {
                    return fail(CODE_FAIL, "user");
                }
                long price = sku == null ? -1 : Long.parseLong(String.valueOf(sku.get("price")));
                if (me == null || price < 0 || price > num(me, "diamond_balance")) {
                    return fail(CODE_BALANCE, "balance");
                }
                add(me, "diamond_balance", -price);
                diamondLedger(caller, "mall", -price);
                List<Map<String, Object>> theirs = s.attires.computeIfAbsent(to, k -> new ArrayList<>());
                Map<String, Object> item = map("id", theirs.size() + 1, "goods_id", g.get("goods_id"), "goods_type", g.get("goods_type"), "is_use", 0,
                        "end", now() + 86400L * Long.parseLong(String.valueOf(sku.getOrDefault("time_limit", "0"))));
                theirs.add(item);
                return ok(item);
            }
            case GET_MYSELEF_DIY: { // the items the caller wears
                List<Object> worn = new ArrayList<>();
                for (Map<String, Object> a : s.attires.getOrDefault(caller, List.of())) {
                    Map<String, Object> g = goods(String.valueOf(a.get("goods_id")));
                    if (Integer.valueOf(1).equals(a.get("is_use")) && g != null) {
                        Map<String, Object> row = new LinkedHashMap<>(g);
                        row.putAll(a);
                        worn.add(row);
                    }
                }
                return ok(worn);
            }
            case GET_DIY_CANCEL: // takes off the worn item of type p1
                for (Map<String, Object> a : s.attires.getOrDefault(caller, List.of())) {
                    if (String.valueOf(a.get("goods_type")).equals(p.get("p1"))) {
                        a.put("is_use", 0);
                    }
                }
                return ok(null);
            case GET_PROP_MALL_LIST:
                return ok(map("list", page(s.tools, p.get("page"), 20)));
            case GET_PROP_MALL_BUY: { // buys a tool for user_id (the caller or a friend)
                Map<String, Object> t = null;
                for (Map<String, Object> x : s.tools) {
                    t = String.valueOf(x.get("goods_id")).equals(p.get("goods_id")) ? x : t;
                }
                String to = orCaller(p.get("user_id"), caller);
                long price = t == null ? -1 : Long.parseLong(String.valueOf(t.get("price")));
                if (me == null || !s.users.containsKey(to) || price < 0) {
                    return fail(CODE_FAIL, "tool");
                }
                if (price > num(me, "diamond_balance")) {
                    return fail(CODE_BALANCE, "balance");
                }
                add(me, "diamond_balance", -price);
                diamondLedger(caller, "tool", -price);
                addTool(to, t, 1);
                return ok(null);
            }
            case GET_USER_PACK_BEAN: // the caller's tools
                return ok(map("list", s.userTools.getOrDefault(caller, List.of())));
            case GET_PRO_SUER_PACK_USE: { // uses num of one owned tool
                Map<String, Object> own = null;
                for (Map<String, Object> x : s.userTools.getOrDefault(caller, List.of())) {
                    own = String.valueOf(x.get("user_pack_id")).equals(p.get("user_pack_id")) ? x : own;
                }
                int n = Integer.parseInt(empty(p.get("num")) ? "1" : p.get("num"));
                if (own == null || n <= 0 || n > (Integer) own.get("num")) {
                    return fail(CODE_FAIL, "tool");
                }
                own.put("num", (Integer) own.get("num") - n);
                return ok(null);
            }

            // ---- union ----
            case GET_UNION_DETAILS: // one union: status "1" for its members, the caller's role, its members listed
            case GET_UNION_APPLY_JOIN: { // a non-member's request to join waits in the union's "applies"
                Map<String, Object> g = union(p.get("union_id"));
                if (g == null) {
                    return fail(CODE_FAIL, "union");
                }
                Set<?> members = (Set<?>) g.get("members");
                if (path.equals(GET_UNION_APPLY_JOIN)) {
                    Set<String> applies = (Set<String>) g.computeIfAbsent("applies", k -> new LinkedHashSet<String>());
                    return members.contains(caller) || !applies.add(caller) ? fail(CODE_FAIL, "applied") : ok(null);
                }
                List<Object> people = new ArrayList<>();
                for (Object id : members) {
                    Map<String, Object> u = s.users.getOrDefault(id, map());
                    people.add(map("user_id", id, "nickname", u.get("nick_name"), "portrait", "", "gender", u.get("gender"),
                            "is_room", s.roomMembers.values().stream().anyMatch(m -> m.contains(id)) ? "1" : "0", "role_name", ""));
                }
                return ok(map("union_status", members.contains(caller) ? "1" : "0", "role_id", role(g, caller), "level_icon", "", "count_user", String.valueOf(members.size()),
                        "union_info", map("name", g.get("name"), "portrait", "", "uuid", g.get("uuid")), "room_list", unionRooms(g), "user_list", people));
            }
            case GET_UNION_SHOW_UNION_INFO: {
                Map<String, Object> g = union(p.get("un_id"));
                return g == null ? fail(CODE_FAIL, "union") : ok(map("union_url", "", "level", "1", "user_count", ((Set<?>) g.get("members")).size(),
                        "room_list", unionRooms(g), "union_info", map("id", Integer.parseInt((String) g.get("id")), "portrait", "", "name", g.get("name"), "uuid", g.get("uuid"))));
            }
            case GET_UNION_MEMBER_LIST: { // role_user: members holding a role; user: the rest; by nick name (union_id "": the caller's union)
                Map<String, Object> g = empty(p.get("union_id")) ? unionOf(caller) : union(p.get("union_id"));
                if (g == null) {
                    return fail(CODE_FAIL, "union");
                }
                List<Object> roled = new ArrayList<>(), plain = new ArrayList<>();
                for (Object id : (Set<?>) g.get("members")) {
                    Map<String, Object> u = s.users.get(id);
                    if (u != null && String.valueOf(u.get("nick_name")).contains(p.getOrDefault("edit_content", ""))) {
                        String role = role(g, (String) id);
                        ("0".equals(role) ? plain : roled).add(map("user_id", id, "nickname", u.get("nick_name"), "portrait", u.get("head"), "gender", u.get("gender"),
                                "role_id", Integer.parseInt(role), "un_id", Integer.parseInt((String) g.get("id")), "uuid", u.get("user_uid"), "role_name", roleName(role), "created_at", ""));
                    }
                }
                return ok(map("role_user", roled, "user", plain));
            }
            case GET_UNION_ROLE_LIST: {
                Map<String, Object> g = union(p.get("union_id"));
                if (g == null) {
                    return fail(CODE_FAIL, "union");
                }
                List<Object> list = new ArrayList<>();
                for (String r : new String[]{"2", "3"}) {
                    int held = 0;
                    for (Object id : (Set<?>) g.get("members")) {
                        held += r.equals(role(g, (String) id)) ? 1 : 0;
                    }
                    list.add(map("role_id", r, "role_name", roleName(r), "total_num", "2".equals(r) ? "2" : "5", "appoint_num", String.valueOf(held)));
                }
                return ok(list);
            }
            case GET_UNION_ROLE_APPOINT: // the president gives a member a role
            case GET_UNION_ROLE_RELIEVE: // or takes it back
            case GET_UNION_MEMBER_KICK: { // or puts the member out
                String who = orCaller(p.get("assign_user_id"), p.get("user_id"));
                Map<String, Object> g = unionOf(caller);
                if (g == null || !"1".equals(role(g, caller)) || who == null || who.equals(caller) || !((Set<?>) g.get("members")).contains(who)) {
                    return fail(CODE_FAIL, "union");
                }
                Map<String, String> roles = (Map<String, String>) g.computeIfAbsent("roles", k -> new LinkedHashMap<String, String>());
                if (path.equals(GET_UNION_ROLE_APPOINT)) {
                    roles.put(who, p.get("role_id"));
                    return ok(map("role_name", roleName(p.get("role_id")), "type", 1));
                }
                roles.remove(who);
                if (path.equals(GET_UNION_MEMBER_KICK)) {
                    ((Set<?>) g.get("members")).remove(who);
                }
                return ok(null);
            }
            case GET_UNION_QUIT: {
                Map<String, Object> g = unionOf(caller);
                if (g == null || "1".equals(role(g, caller))) {
                    return fail(CODE_FAIL, "union");
                }
                ((Set<?>) g.get("members")).remove(caller);
                ((Map<?, ?>) g.getOrDefault("roles", new LinkedHashMap<>())).remove(caller);
                return ok(null);
            }
            case GET_UNION_APPLY_LIST: { // requests to join the unions the caller presides
                List<Object> list = new ArrayList<>();
                Map<String, Object> g = unionOf(caller);
                boolean president = g != null && "1".equals(role(g, caller));
                for (Object id : president ? (Set<?>) g.getOrDefault("applies", Set.of()) : Set.of()) {
                    Map<String, Object> u = s.users.get(id);
                    list.add(map("status", 0, "created_at", "", "union_info", map("portrait", "", "name", g.get("name"), "uuid", g.get("uuid")),
                            "user_info", map("avatar", u.get("head"), "nickname", u.get("nick_name"), "user_uid", Integer.parseInt((String) u.get("user_uid")), "user_id", id)));
                }
                return ok(map("list", list, "is_has_role", president ? 1 : 0));
            }
            case GET_UNION_ROOM_LIST: {
                Map<String, Object> g = union(p.get("union_id"));
                return g == null ? fail(CODE_FAIL, "union") : ok(map("list", unionRooms(g)));
            }
            case GET_UNION_ROOM_SUPER_MANAGER_SETTING: { // the president makes a member the super manager (an admin) of a union room or a room a member hosts, as the union's room list shows them
                Map<String, Object> r = s.rooms.get(p.get("room_id"));
                Map<String, Object> g = unionOf(caller);
                if (r == null || g == null || !"1".equals(role(g, caller)) || !((Set<?>) g.getOrDefault("rooms", Set.of())).contains(p.get("room_id"))
                        && !(r.get("host") != null && ((Set<?>) g.get("members")).contains(((Map<?, ?>) r.get("host")).get("user_id")))
                        || !((Set<?>) g.get("members")).contains(p.get("user_id"))) {
                    return fail(CODE_FAIL, "room");
                }
                r.put("super_manager", p.get("user_id"));
                s.roomAdmins.computeIfAbsent(p.get("room_id"), k -> new LinkedHashSet<>()).add(p.get("user_id"));
                return ok(null);
            }
            case GET_GUILD_BILL: { // what was spent in the union's rooms between start_time and end_time; for its president
                Map<String, Object> g = union(p.get("union_id"));
                if (g == null || !"1".equals(role(g, caller))) {
                    return fail(CODE_FAIL, "union");
                }
                long[] all = new long[3];
                List<Object> rooms = new ArrayList<>();
                for (Object id : (Set<?>) g.getOrDefault("rooms", Set.of())) {
                    long[] v = flows((String) id, p.get("start_time"), p.get("end_time"));
                    Map<String, Object> r = s.rooms.getOrDefault(id, map());
                    rooms.add(bill(map("name", r.get("name"), "room_id", id, "room_uid", r.get("room_uid"), "image", r.get("image")), v));
                    for (int i = 0; i < 3; i++) {
                        all[i] += v[i];
                    }
                }
                Map<String, Object> b = bill(map("down_token", "bill-" + g.get("id")), all);
                b.put("rooms", rooms);
                return ok(b);
            }
            case GET_GUILD_ROOM_BILL: // one room's gifts (p2, p3: the time span)
            case GET_RED_BILL: { // one room's red packets
                boolean red = path.equals(GET_RED_BILL);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> f : roomFlows()) {
                    if (f.get("room_id").equals(p.get("room_id")) && red == "red".equals(f.get("kind")) && in(f, p.get("p2"), p.get("p3"))) {
                        Map<String, Object> from = s.users.getOrDefault(f.get("from"), map());
                        list.add(red ? map("created_at", String.valueOf(f.get("time")), "packet_name", "red", "total_value", String.valueOf(f.get("value")),
                                "user_nickname", from.get("nick_name"), "user_id", f.get("from"), "user_images", from.get("head"))
                                : map("from_user_images", from.get("head"), "from_user_nickname", from.get("nick_name"),
                                "user_nickname", s.users.getOrDefault(f.get("to"), map()).get("nick_name"), "gift_name", f.get("gift_name"),
                                "gift_num", f.getOrDefault("gift_num", 1), "timestamp", String.valueOf(f.get("time")), "gift_price", ((Number) f.get("value")).intValue()));
                    }
                }
                return ok(page(list, p.get("page"), 20));
            }

            // ---- skills and orders ----
            case GET_ALL_SKILL:
                return ok(s.skillTypes);
            case REQUEST_USER_SKILL_LIST: { // a user's skills; others see only the open ones
                String who = orCaller(p.get("user_id"), caller);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> k : s.userSkills) {
                    if (who.equals(k.get("user_id")) && (who.equals(caller) || "1".equals(k.get("status")))) {
                        list.add(k);
                    }
                }
                return ok(list);
            }
            case REQUEST_SKILL_OPEN_UPDATE: { // the caller opens (action 1) or closes a skill
                Map<String, Object> k = null;
                for (Map<String, Object> x : s.userSkills) {
                    k = caller.equals(x.get("user_id")) && String.valueOf(x.get("item_id")).equals(p.get("item_id")) ? x : k;
                }
                if (k == null) {
                    return fail(CODE_FAIL, "skill");
                }
                k.put("status", "1".equals(p.get("action")) ? "1" : "0");
                return ok(null);
            }
            case REQUEST_SKILL_DETAILS: {
                Map<String, Object> k = skill(p.get("user_item_id"));
                if (k == null) {
                    return fail(CODE_FAIL, "skill");
                }
                Map<String, Object> owner = s.users.get(k.get("user_id"));
                Map<String, Object> info = new LinkedHashMap<>(k);
                info.put("user_id", Integer.parseInt((String) k.get("user_id")));
                return ok(map("info", info, "user", map("user_id", k.get("user_id"), "nickname", owner.get("nick_name"), "avatar", owner.get("head"),
                        "gender", owner.get("gender"), "user_uid", owner.get("user_uid"),
                        "follow_status", s.follows.getOrDefault(caller, Set.of()).contains(k.get("user_id")) ? "1" : "0")));
            }
            case REQUEST_PLACE_ORDER: { // the boss pays price x number; the order waits for the skill's owner
                Map<String, Object> k = skill(p.get("user_item_id"));
                long n = Long.parseLong(empty(p.get("edit_number")) ? "1" : p.get("edit_number"));
                if (me == null || k == null || !"1".equals(k.get("status")) || caller.equals(k.get("user_id")) || n <= 0) {
                    return fail(CODE_FAIL, "skill");
                }
                long total = Long.parseLong(String.valueOf(k.get("price"))) * n;
                if (total > num(me, "diamond_balance")) {
                    return fail(CODE_BALANCE, "balance");
                }
                add(me, "diamond_balance", -total);
                diamondLedger(caller, "skill_order", -total);
                String id = s.addSkillOrder(caller, (String) k.get("user_id"), (String) k.get("item_name"));
                Map<String, Object> o = s.skillOrders.get(id);
                Map<String, Object> d = (Map<String, Object>) o.get("detail");
                d.put("number", String.valueOf(n));
                d.put("pay_total_price", String.valueOf(total));
                d.put("remark", p.getOrDefault("beizhu_content", ""));
                d.put("order_id", id);
                d.put("single_spec", k.get("single_spec"));
                o.put("item_detail", map("item_id", k.get("item_id"), "item_name", k.get("item_name"), "user_item_id", k.get("user_item_id"),
                        "price", String.valueOf(k.get("price")), "single_spec", k.get("single_spec"), "item_icon", "", "bg_color", ""));
                return ok(map("order_id", id));
            }
            case REQUEST_ORDER_NEW_DINGDAN_DETAILS: {
                Map<String, Object> o = s.skillOrders.get(p.get("order_id"));
                if (o == null || !caller.equals(o.get("boss")) && !caller.equals(o.get("accompany"))) {
                    return fail(CODE_FAIL, "order");
                }
                Map<String, Object> d = new LinkedHashMap<>(o);
                d.put("user_type", caller.equals(o.get("boss")) ? "1" : "2");
                d.put("user", s.orderUser((String) o.get("boss")));
                d.put("accompany_user", s.orderUser((String) o.get("accompany")));
                return ok(d);
            }
            case REQUEST_ORDER_NEW_DINGDAN_LIST: { // user_type 1: the orders the caller placed, 2: those placed on the caller's skills; from_type: status (0 all)
                boolean boss = "1".equals(p.get("user_type"));
                List<Object> list = new ArrayList<>();
                for (Map.Entry<String, Map<String, Object>> e : s.skillOrders.entrySet()) {
                    Map<String, Object> o = e.getValue();
                    Map<String, Object> d = new LinkedHashMap<>((Map<String, Object>) o.get("detail"));
                    String ft = p.getOrDefault("from_type", "0");
                    if (caller.equals(o.get(boss ? "boss" : "accompany")) && ("0".equals(ft) || ft.equals(d.get("status")))) {
                        d.put("order_id", e.getKey());
                        list.add(0, map("detail", d, "item_detail", o.get("item_detail"), "user", s.orderUser((String) o.get(boss ? "accompany" : "boss"))));
                    }
                }
                int size = Integer.parseInt(p.getOrDefault("page_size", "20"));
                return ok(map("list", page(list, p.get("page_index"), size)));
            }
            case REQUEST_ORDER_NEW_RECEIVE: // the skill's owner accepts an order waiting for them
            case REQUEST_ORDER_NEW_JUJUE: // or refuses it: the boss gets the price back
            case REQUEST_ORDER_NEW_QUXIAO: // the boss cancels an order not yet accepted: the price comes back
            case REQUEST_ORDER_NEW_WANCHENG: { // either side confirms an order in progress done (the boss's list, the owner's detail offer it): the owner is paid in KK
                Map<String, Object> o = s.skillOrders.get(p.get("order_id"));
                String by = path.equals(REQUEST_ORDER_NEW_QUXIAO) || path.equals(REQUEST_ORDER_NEW_WANCHENG) && o != null && caller.equals(o.get("boss")) ? "boss" : "accompany";
                String from = path.equals(REQUEST_ORDER_NEW_WANCHENG) ? "2" : "1";
                if (o == null || !caller.equals(o.get(by)) || !from.equals(((Map<?, ?>) o.get("detail")).get("status"))) {
                    return fail(CODE_FAIL, "order");
                }
                Map<String, Object> d = (Map<String, Object>) o.get("detail");
                String to = Map.of(REQUEST_ORDER_NEW_RECEIVE, "2", REQUEST_ORDER_NEW_JUJUE, "5", REQUEST_ORDER_NEW_QUXIAO, "4", REQUEST_ORDER_NEW_WANCHENG, "3").get(path);
                long price = Long.parseLong(String.valueOf(d.get("pay_total_price")));
                if (to.equals("4") || to.equals("5")) {
                    add(s.users.get((String) o.get("boss")), "diamond_balance", price);
                    diamondLedger((String) o.get("boss"), "skill_order_refund", price);
                } else if (to.equals("3")) {
                    add(s.users.get((String) o.get("accompany")), "kk_balance", price);
                    s.kkLedgers.computeIfAbsent((String) o.get("accompany"), k -> new ArrayList<>()).add(0,
                            map("kk_desc", "skill_order", "kk_value", String.valueOf(price), "change_timestamp", now()));
                }
                d.put("status", to);
                d.put("op_user_type", by.equals("boss") ? "1" : "2");
                d.put("accept_refuse_time", now());
                return ok(map("desc", "order_" + to, "order_id", Integer.parseInt(p.get("order_id")), "status", Integer.parseInt(to)));
            }
            case ADD_ORDER_NEW_EVALUATE: // a side rates a completed order (input: the comment, p3: the stars); the owner's detail offers it
            case ADD_APPEAL_INFO: { // a side appeals an order in progress, once
                Map<String, Object> o = s.skillOrders.get(p.get("order_id"));
                Map<String, Object> d = o == null ? map() : (Map<String, Object>) o.get("detail");
                boolean evaluate = path.equals(ADD_ORDER_NEW_EVALUATE);
                if (o == null || !caller.equals(o.get("boss")) && !caller.equals(o.get("accompany"))
                        || !(evaluate ? "3" : "2").equals(d.get("status")) || !evaluate && "1".equals(d.get("complain_status"))
                        || evaluate && Integer.valueOf(1).equals(d.get("comment_status"))) {
                    return fail(CODE_FAIL, "order");
                }
                if (evaluate) {
                    d.put("comment_status", 1);
                    s.orderComments.add(map("order_id", p.get("order_id"), "item_id", ((Map<?, ?>) o.get("item_detail")).get("item_id"), "accompany", o.get("accompany"),
                            "star", p.get("p3"), "comment", p.get("input"), "created_at", now(), "user", map("avatar", me.get("head"), "nickname", me.get("nick_name"))));
                } else {
                    d.put("complain_status", "1");
                    s.reports.add(map("path", path, "from", caller, "order_id", p.get("order_id"), "content", p.get("content")));
                }
                return ok(map("desc", "", "order_id", Integer.parseInt(p.get("order_id")), "status", Integer.parseInt((String) d.get("status"))));
            }
            case REQUEST_ORDER_NEW_COMMENT_LIST: {
                List<Object> list = new ArrayList<>();
                int good = 0;
                for (Map<String, Object> c : s.orderComments) {
                    if (String.valueOf(c.get("accompany")).equals(p.get("accompany_user_id")) && (empty(p.get("item_id")) || String.valueOf(c.get("item_id")).equals(p.get("item_id")))) {
                        list.add(0, c);
                        good += Integer.parseInt(String.valueOf(c.getOrDefault("star", "0"))) >= 4 ? 1 : 0;
                    }
                }
                int orders = 0;
                for (Map<String, Object> o : s.skillOrders.values()) {
                    orders += String.valueOf(o.get("accompany")).equals(p.get("accompany_user_id")) ? 1 : 0;
                }
                return ok(map("list", page(list, p.get("page_index"), Integer.parseInt(p.getOrDefault("page_size", "20"))), "order_number", String.valueOf(orders),
                        "comment_number", String.valueOf(list.size()), "comment_good_ratio", list.isEmpty() ? "0" : String.valueOf(100 * good / list.size())));
            }

            // ---- the gift wall, tools, CP, notices, settings, tasks ----
            case GET_SHOUDAO_GIFT_LIST: // the gifts the user got, by gift (the diamond wall; PEARL: the pearl gifts)
            case GET_SHOUDAO_GIFT_PEARL_LIST: {
                Set<String> kinds = path.equals(GET_SHOUDAO_GIFT_LIST) ? Set.of("gift", "gift_bag") : Set.of("pearl_gift");
                Map<String, Map<String, Object>> wall = new LinkedHashMap<>();
                long total = 0;
                for (Map<String, Object> f : roomFlows()) {
                    if (orCaller(p.get("user_code"), caller).equals(f.get("to")) && kinds.contains(f.get("kind"))) {
                        Map<String, Object> row = wall.computeIfAbsent(String.valueOf(f.get("gift_name")), k -> map("gift_id", f.getOrDefault("gift_id", 0),
                                "name", k, "image", f.getOrDefault("image", ""), "price", String.valueOf(((Number) f.get("value")).longValue() / ((Number) f.getOrDefault("gift_num", 1)).longValue()), "total_num", "0"));
                        row.put("total_num", String.valueOf(Long.parseLong((String) row.get("total_num")) + ((Number) f.getOrDefault("gift_num", 1)).longValue()));
                        total += ((Number) f.get("value")).longValue();
                    }
                }
                return ok(map("list", new ArrayList<>(wall.values()), "gift_total", String.valueOf(wall.size()), "total_count", String.valueOf(wall.size()),
                        "diamond_gift_total", String.valueOf(total)));
            }
            case GET_TOOLS_SELECT: { // what a tool may be used on: select_type 1 the caller's friends, 2 the caller's rooms
                List<Object> list = new ArrayList<>();
                if ("1".equals(p.get("select_type"))) {
                    for (String id : s.follows.getOrDefault(caller, Set.of())) {
                        if (s.follows.getOrDefault(id, Set.of()).contains(caller)) {
                            Map<String, Object> u = s.users.get(id);
                            list.add(map("id", id, "show_id", Integer.parseInt((String) u.get("user_uid")), "name", u.get("nick_name"), "image", u.get("head")));
                        }
                    }
                } else {
                    for (Map<String, Object> r : s.rooms.values()) {
                        if (caller.equals(((Map<?, ?>) r.get("host")).get("user_id"))) {
                            list.add(map("id", r.get("room_id"), "show_id", Integer.parseInt((String) r.get("room_uid")), "name", r.get("name"), "image", r.get("image")));
                        }
                    }
                }
                return ok(map("list", page(list, p.get("page"), 20), "select_msg", "select_" + p.get("select_type")));
            }
            case GET_COUPLING_INFO: { // the user's CP pair, its intimacy (the gifts between the two) and the ring it has reached
                String who = orCaller(p.get("user_id"), caller);
                String partner = s.cps.get(who);
                if (!s.users.containsKey(who)) {
                    return fail(CODE_FAIL, "user");
                }
                long intimacy = partner == null ? 0 : intimacy(who, partner);
                Map<String, Object> dress = s.cpDress.getOrDefault(who, Map.of());
                return ok(map("is_cp", partner == null ? "0" : "1", "cp_intimate", String.valueOf(intimacy), "cp_autograph", dress.getOrDefault("cp_autograph", ""), "user", s.users.get(who),
                        "cp_user", partner == null ? null : s.users.get(partner), "cp_ring", dress.getOrDefault("cp_ring", tier(s.cpRings, intimacy)),
                        "cp_next_level_intimate_diff", nextRing(intimacy), "cp_gift_intimate_incr", (int) intimacy));
            }
            case GET_CPRANK_LIST: { // CP pairs by intimacy
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map.Entry<String, String> e : s.cps.entrySet()) {
                    if (e.getKey().compareTo(e.getValue()) < 0) {
                        long v = intimacy(e.getKey(), e.getValue());
                        list.add(map("rank_value", (int) v, "user", s.users.get(e.getKey()), "cp_user", s.users.get(e.getValue()), "cpRing", tier(s.cpRings, v)));
                    }
                }
                list.sort((a, b) -> Integer.compare((Integer) b.get("rank_value"), (Integer) a.get("rank_value")));
                return ok(map("list", page(list, p.get("page"), 20)));
            }
            case GET_FRIENDS_INTIMATE: { // the intimacy of the caller and the user: the gifts between them
                if (me == null || !s.users.containsKey(p.get("id"))) {
                    return fail(CODE_FAIL, "user");
                }
                int v = (int) intimacy(caller, p.get("id"));
                return ok(map("user", me, "follow_user", s.users.get(p.get("id")), "intimate", v, "gift_intimate", v, "im_intimate", 0, "room_intimate", 0, "prop_intimate", 0));
            }
            case GET_NOTICE_NUM: { // new visitors, friends, and agent transfers waiting for the caller
                int browse = 0, proxy = 0;
                for (Map<String, Object> v : s.visits) {
                    browse += caller.equals(v.get("to")) ? 1 : 0;
                }
                for (Map<String, Object> o : s.proxyOrders) {
                    proxy += caller.equals(o.get("to")) && "1".equals(o.get("status")) ? 1 : 0;
                }
                int friends = 0;
                for (String id : s.follows.getOrDefault(caller, Set.of())) {
                    friends += s.follows.getOrDefault(id, Set.of()).contains(caller) ? 1 : 0;
                }
                return ok(map("browse", browse, "friends", friends, "finance_proxy", String.valueOf(proxy)));
            }
            case GET_MY_BAG_RED: { // the red dots: orders waiting for the caller, union requests for its president
                boolean orders = false;
                for (Map<String, Object> o : s.skillOrders.values()) {
                    orders |= caller.equals(o.get("accompany")) && "1".equals(((Map<?, ?>) o.get("detail")).get("status"));
                }
                Map<String, Object> g = unionOf(caller);
                boolean applies = g != null && "1".equals(role(g, caller)) && !((Set<?>) g.getOrDefault("applies", Set.of())).isEmpty();
                return ok(map("gift_is_new", s.bags.getOrDefault(caller, List.of()).isEmpty() ? "0" : "1", "prop_is_new", s.userTools.getOrDefault(caller, List.of()).isEmpty() ? "0" : "1",
                        "accompany_order_is_new", orders ? "1" : "0", "union_handle_is_new", applies ? "1" : "0", "union_sign_is_new", "0", "union_unsign_is_new", "0",
                        "vip_banner_is_new", "0", "bag_is_new", "0"));
            }
            case GET_USE_SET_INFO:
                return ok(map("gift_notice", setting(caller, "gift_notice", 1)));
            case GET_USE_SET_EDIT: // gift notices on (1) or off (0)
            case POST_CALL_SET_SWITCH: // call orders on or off
            case GET_MEDAL_PRIVATE: // the medal wall hidden (1) or shown
                s.userSettings.computeIfAbsent(caller, k -> new LinkedHashMap<>()).put(
                        Map.of(GET_USE_SET_EDIT, "gift_notice", POST_CALL_SET_SWITCH, "call_switch", GET_MEDAL_PRIVATE, "medal_private").get(path),
                        Integer.parseInt(orCaller(p.get("p1"), p.getOrDefault("status", "0"))));
                return ok(null);
            case GET_MEDAL_WEARL: { // wears medal wear_id (is_wear "true" as the app sends it, or 1), taking off xiazai_id
                for (Map<String, Object> m : s.medals.getOrDefault(caller, List.of())) {
                    if (String.valueOf(m.get("medal_id")).equals(p.get("xiazai_id"))) {
                        m.put("is_wear", 0);
                    }
                    if (String.valueOf(m.get("medal_id")).equals(p.get("wear_id")) && Integer.valueOf(1).equals(m.get("is_enabled"))) {
                        m.put("is_wear", "1".equals(p.get("is_wear")) || "true".equals(p.get("is_wear")) ? 1 : 0);
                    }
                }
                return ok(null);
            }
            case GET_TASK_LIST: { // the tasks: status 0 to do, 1 done, 2 reward taken
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> t : s.tasks) {
                    Map<String, Object> row = new LinkedHashMap<>(t);
                    row.remove("done");
                    row.put("status", s.taskRewards.getOrDefault(caller, Set.of()).contains(String.valueOf(t.get("id"))) ? 2
                            : ((Set<?>) t.getOrDefault("done", Set.of())).contains(caller) ? 1 : 0);
                    row.putIfAbsent("prop", new ArrayList<>());
                    list.add(row);
                }
                return ok(List.of(map("title", "tasks", "list", list)));
            }
            case GET_TASK_REWARD: { // the pearls of a task done
                Map<String, Object> t = null;
                for (Map<String, Object> x : s.tasks) {
                    t = String.valueOf(x.get("id")).equals(p.get("id")) ? x : t;
                }
                if (me == null || t == null || !((Set<?>) t.getOrDefault("done", Set.of())).contains(caller)
                        || !s.taskRewards.computeIfAbsent(caller, k -> new LinkedHashSet<>()).add(p.get("id"))) {
                    return fail(CODE_FAIL, "task");
                }
                add(me, "pearl_balance", ((Number) t.getOrDefault("reward", 0)).longValue());
                return ok(null);
            }
            case GET_USER_FEED_BACK:
                if (empty(p.get("edt_note_text"))) {
                    return fail(CODE_FAIL, "feedback");
                }
                s.feedback.add(map("user_id", caller, "text", p.get("edt_note_text")));
                return ok(null);
            case GET_REDEEM_CODE: { // a code gives its diamonds once
                Long diamonds = s.redeemCodes.remove(p.get("code"));
                if (me == null || diamonds == null) {
                    return fail(CODE_FAIL, "code");
                }
                add(me, "diamond_balance", diamonds);
                diamondLedger(caller, "redeem_code", diamonds);
                return ok(null);
            }
            case GET_USER_VERIFY:
                if (empty(p.get("real_name")) || empty(p.get("id_card"))) {
                    return fail(CODE_FAIL, "verify");
                }
                s.verifications.put(caller, map("real_name", p.get("real_name"), "id_card", p.get("id_card")));
                return ok(null);
            case GET_USER_VERIFY_INFO:
                return ok(s.verifications.containsKey(caller) ? "1" : "0");
            case GET_USER_BIND_PHONE: { // binds the phone (checked by its SMS code) to the caller's account
                String phone = p.get("phone_content");
                String[] taken = s.accounts.get(phone);
                if (me == null || empty(phone) || !s.checkCode(phone, p.get("edit_bind_phone_yzm")) || taken != null && !taken[1].equals(caller)) {
                    return fail(CODE_FAIL, "phone");
                }
                String old = phoneOf(caller);
                String[] acc = old == null ? new String[]{"", caller} : s.accounts.remove(old);
                s.accounts.put(phone, acc);
                return ok(null);
            }
            case GET_USER_CHECK_PASSWORD: // the login password of phone1
                return s.accounts.containsKey(p.get("phone1")) && s.accounts.get(p.get("phone1"))[0].equals(p.get("edit_jz_mm"))
                        ? ok(null) : fail(CODE_WRONG_PASSWORD, "password");
            case GET_USER_ACCOUNT_CANCEL: // the account is deleted after its owner's next login asks; a phone's owner gives its SMS code (content)
                if (me == null || !String.valueOf(p.get("phone")).equals(phoneOf(caller)) || !empty(p.get("phone")) && !s.checkCode(p.get("phone"), p.get("content"))) {
                    return fail(CODE_FAIL, "phone");
                }
                s.pendingDeletion.add(caller);
                return ok(null);
            case GET_USER_COOKIE_TOKEN:
                return me == null ? fail(CODE_FAIL, "user") : ok(me);
            case GET_XHW_CURRENT: { // the banned users
                List<Object> list = new ArrayList<>();
                for (String id : s.banned) {
                    list.add(s.users.get(id));
                }
                return ok(list);
            }
            case GET_ROOM_COLLECT_LIST: {
                List<Object> list = new ArrayList<>();
                for (String id : s.roomCollects.getOrDefault(caller, Set.of())) {
                    if (s.rooms.containsKey(id)) {
                        list.add(s.rooms.get(id));
                    }
                }
                return ok(page(list, p.get("page"), 20));
            }
            case GET_INVI_USER_LIST: { // the users the caller invited
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> u : s.users.values()) {
                    if (caller.equals(u.get("inviter"))) {
                        list.add(u);
                    }
                }
                return ok(list);
            }
            case REQUEST_GUARD_LIST: // the guards of a host
            case REQUEST_MY_GUARD_LIST: { // the hosts the caller guards
                List<Object> list = new ArrayList<>();
                for (Map.Entry<String, Map<String, Integer>> e : s.guards.entrySet()) {
                    for (String guard : e.getValue().keySet()) {
                        boolean mine = path.equals(REQUEST_MY_GUARD_LIST) ? caller.equals(guard) : e.getKey().equals(orCaller(p.get("query_user_id"), caller));
                        Map<String, Object> u = s.users.get(path.equals(REQUEST_MY_GUARD_LIST) ? e.getKey() : guard);
                        if (mine && u != null) {
                            list.add(map("user_info", map("avatar", u.get("head"), "gender", u.get("gender"), "nickname", u.get("nick_name"), "uuid", u.get("user_uid")),
                                    "intimate", "0", "wealth_balance", ((Number) u.get("wealth_balance")).intValue(), "charm_balance", ((Number) u.get("charm_balance")).intValue(),
                                    "fans_name", ""));
                        }
                    }
                }
                return ok(map("list", page(list, p.get("page_index"), Integer.parseInt(p.getOrDefault("page_size", "20"))), "count", list.size(), "fans_name", ""));
            }
            case REQUEST_FIRST_CHARGE_DATA: { // the diamonds the caller's paid recharges brought
                long paid = 0;
                for (Map<String, Object> o : s.orders.values()) {
                    paid += caller.equals(o.get("user_id")) && Boolean.TRUE.equals(o.get("paid")) ? ((Number) o.get("diamonds")).longValue() : 0;
                }
                return ok(map("list", new ArrayList<>(), "activity", map("rule", ""), "finance", map("recharge_diamond_sum", String.valueOf(paid))));
            }

            // ---- signing with a union ----
            case GET_UN_USER_TYPE: { // "1" a union's president, "2" signed, "3" a signing waiting, "0" none
                Map<String, Object> g = unionOf(caller);
                Map<String, Object> sig = s.signings.get(caller);
                return ok(g != null && "1".equals(role(g, caller)) ? "1" : sig == null ? "0" : "1".equals(sig.get("status")) ? "2" : "3");
            }
            case GET_GONG_HUI_LIST: { // the unions by name or uuid
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> g : s.unions) {
                    if (String.valueOf(g.get("name")).contains(p.getOrDefault("s", "")) || String.valueOf(g.get("uuid")).equals(p.get("s"))) {
                        list.add(unionRow(g));
                    }
                }
                return ok(map("data", list));
            }
            case GET_GONG_HUI_SIG_INFO: {
                Map<String, Object> g = union(p.get("un_id"));
                if (g == null) {
                    return fail(CODE_FAIL, "union");
                }
                Map<String, Object> sig = s.signings.get(caller);
                Set<?> members = (Set<?>) g.get("members");
                return ok(map("union_info", unionRow(g), "apply_type", sig == null || !g.get("id").equals(sig.get("un_id")) ? "0" : "1".equals(sig.get("status")) ? "2" : "1",
                        "un_user_info", members.isEmpty() ? null : s.users.get(members.iterator().next())));
            }
            case GET_UNMONTH:
                return ok(s.signMonths);
            case GET_UNSIGN: { // asks to sign with the union for p2 months
                Map<String, Object> g = union(p.get("un_id"));
                if (me == null || g == null || s.signings.containsKey(caller) || !s.signMonths.contains(p.get("p2"))) {
                    return fail(CODE_FAIL, "sign");
                }
                s.signings.put(caller, map("un_id", g.get("id"), "month", p.get("p2"), "status", "0", "sign_date", String.valueOf(now())));
                return ok(null);
            }
            case GET_UNI_SIG_LOG_LIST: // the signing asks to the caller's union (p1 "1": waiting, else all)
            case GET_UNISION_LIST: { // the users signed with the caller's union
                Map<String, Object> g = unionOf(caller);
                List<Object> list = new ArrayList<>();
                for (Map.Entry<String, Map<String, Object>> e : g != null && "1".equals(role(g, caller)) ? s.signings.entrySet() : Set.<Map.Entry<String, Map<String, Object>>>of()) {
                    Map<String, Object> sig = e.getValue();
                    Map<String, Object> u = s.users.get(e.getKey());
                    boolean signed = "1".equals(sig.get("status"));
                    if (g.get("id").equals(sig.get("un_id")) && (path.equals(GET_UNISION_LIST) ? signed : !"1".equals(p.get("p1")) || !signed)) {
                        list.add(map("images", u.get("head"), "nickname", u.get("nick_name"), "user_uid", Integer.parseInt((String) u.get("user_uid")), "user_id", e.getKey(),
                                "month", sig.get("month"), "created_at", sig.get("sign_date"), "date_time", sig.get("sign_date"), "gender", String.valueOf(u.get("gender")),
                                "birthday", String.valueOf(u.get("birthday")), "status", signed ? 1 : 0, "is_has_role", 1, "total_type", sig.get("month"),
                                "union_info", map("name", g.get("name"), "portrait", "", "uuid", g.get("uuid")), "is_renew", "0", "renew_month", "0", "renew_type", "0"));
                    }
                }
                return ok(path.equals(GET_UNISION_LIST) ? page(list, p.get("page"), 20) : page(list, p.get("page_index"), Integer.parseInt(p.getOrDefault("page_size", "20"))));
            }
            case GET_RENEW_SIGN: { // the president signs a waiting user (or adds p2 months to one signed)
                Map<String, Object> g = unionOf(caller);
                Map<String, Object> sig = s.signings.get(p.get("user_id"));
                if (g == null || !"1".equals(role(g, caller)) || sig == null || !g.get("id").equals(sig.get("un_id"))) {
                    return fail(CODE_FAIL, "sign");
                }
                if ("1".equals(sig.get("status")) && !empty(p.get("p2"))) {
                    sig.put("month", String.valueOf(Integer.parseInt((String) sig.get("month")) + Integer.parseInt(p.get("p2"))));
                }
                sig.put("status", "1");
                ((Set<String>) g.get("members")).add(p.get("user_id"));
                return ok(null);
            }
            case GET_SEND_RELIEVE: // the caller ends its signing
                return s.signings.remove(caller) == null ? fail(CODE_FAIL, "sign") : ok(null);
            case GET_MY_UN_HIST_LIST: {
                List<Object> log = new ArrayList<>();
                Map<String, Object> sig = s.signings.get(caller);
                Map<String, Object> g = sig == null ? null : union((String) sig.get("un_id"));
                if (g != null) {
                    log.add(map("un_img", "", "un_id", Integer.parseInt((String) g.get("id")), "un_name", g.get("name"), "un_uuid", g.get("uuid"), "user_id", caller,
                            "user_img", me.get("head"), "nickname", me.get("nick_name"), "user_uid", Integer.parseInt((String) me.get("user_uid")), "month", sig.get("month"),
                            "sign_type", sig.get("status"), "sign_date", sig.get("sign_date"), "un_liang", ""));
                }
                return ok(map("sign_log", log, "renew_log", new ArrayList<>()));
            }
            case GET_PRESIDENT_SERVICE_NUM_DATA: { // the union rooms' takings today and this month, their spenders, the president's KK
                Map<String, Object> g = union(p.get("union_id"));
                if (g == null || !"1".equals(role(g, caller))) {
                    return fail(CODE_FAIL, "union");
                }
                long day = now() - now() % 86400, month = now() - 30L * 86400;
                long today = 0, thisMonth = 0;
                Set<Object> spenders = new LinkedHashSet<>();
                for (Object room : (Set<?>) g.getOrDefault("rooms", Set.of())) {
                    today += sum(flows((String) room, String.valueOf(day), null));
                    thisMonth += sum(flows((String) room, String.valueOf(month), null));
                    for (Map<String, Object> f : roomFlows()) {
                        if (room.equals(f.get("room_id"))) {
                            spenders.add(f.get("from"));
                        }
                    }
                }
                return ok(map("day_finance", String.valueOf(today), "month_finance", String.valueOf(thisMonth), "consumer_user", String.valueOf(spenders.size()),
                        "kk_balance", String.valueOf(num(me, "kk_balance"))));
            }
            case GET_UNION_ROOM_CONSUMER_USER: { // who spent in the room (p1, p2: the time span)
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> f : roomFlows()) {
                    Map<String, Object> u = s.users.get(f.get("from"));
                    if (f.get("room_id").equals(p.get("room_id")) && u != null && in(f, p.get("p1"), p.get("p2"))) {
                        list.add(map("create_timestamp", String.valueOf(f.get("time")), "nickname", u.get("nick_name"), "user_uid", Integer.parseInt((String) u.get("user_uid")),
                                "room_uid", Integer.parseInt(String.valueOf(s.rooms.getOrDefault(f.get("room_id"), map("room_uid", "0")).get("room_uid"))),
                                "diamond_value", ((Number) f.get("value")).intValue()));
                    }
                }
                return ok(list);
            }
            case GET_WEALTH_DETAI: { // a room's takings by day (the day's start, in s) up to end_time
                Map<String, Long> days = new LinkedHashMap<>();
                long total = 0;
                for (Map<String, Object> f : roomFlows()) {
                    if (f.get("room_id").equals(p.get("room_id")) && in(f, null, p.get("end_time"))) {
                        java.time.ZoneId zone = java.time.ZoneId.systemDefault();
                        long day = java.time.Instant.ofEpochSecond(((Number) f.get("time")).longValue()).atZone(zone).toLocalDate().atStartOfDay(zone).toEpochSecond();
                        days.merge(String.valueOf(day), ((Number) f.get("value")).longValue(), Long::sum);
                        total += ((Number) f.get("value")).longValue();
                    }
                }
                List<Object> list = new ArrayList<>();
                days.forEach((d, v) -> list.add(map("day", d, "total", String.valueOf(v))));
                return ok(map("total", String.valueOf(total), "list", list));
            }
            case GET_ROOM_WEALTH_XQ: // a room's takings one by one
            case GET_FINANCE_ROOM_WEALTH_DETAIL_LIST: { // the same between kais and jies, with the total
                List<Object> list = new ArrayList<>();
                long total = 0;
                for (Map<String, Object> f : roomFlows()) {
                    if (f.get("room_id").equals(p.get("room_id")) && in(f, p.get("kais"), p.get("jies"))) {
                        list.add(0, map("user_id", f.get("to"), "from_user_id", f.get("from"), "room_wealth_value", String.valueOf(f.get("value")),
                                "change_time", String.valueOf(f.get("time")), "user_name", s.users.getOrDefault(f.get("to"), map()).get("nick_name"),
                                "from_user_name", s.users.getOrDefault(f.get("from"), map()).get("nick_name"), "wealth_type_desc", f.get("kind")));
                        total += ((Number) f.get("value")).longValue();
                    }
                }
                return ok(path.equals(GET_ROOM_WEALTH_XQ) ? page(list, p.get("page"), 20) : map("total_value", total, "list", page(list, p.get("page"), 20)));
            }
            case GET_UNION_GIFT_BAG_LIST: { // the union's level gift bags, taken or not by its president
                Map<String, Object> g = unionOf(caller);
                List<Object> list = new ArrayList<>();
                for (String id : List.of("1", "2", "3")) {
                    list.add(map("id", id, "receive_status", g != null && ((Set<?>) g.getOrDefault("bags_taken", Set.of())).contains(id) ? 1 : 0));
                }
                return ok(map("rank_rule_url", "", "rank_bag_msg", "", "list", list));
            }
            case GET_UNION_GIFT_BAG_RECEIVE: {
                Map<String, Object> g = union(p.get("union_id"));
                if (g == null || !"1".equals(role(g, caller))
                        || !((Set<String>) g.computeIfAbsent("bags_taken", k -> new LinkedHashSet<String>())).add(p.get("gift_bag_id"))) {
                    return fail(CODE_FAIL, "bag");
                }
                return ok(null);
            }

            // ---- skills: types, labels, certification, the home tabs ----
            case REQUEST_ORDER_NEW_HOME_TYPE: { // the skill types, each with the caller's skill of it when there is one
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> t : s.skillTypes) {
                    Map<String, Object> mine = null;
                    for (Map<String, Object> k : s.userSkills) {
                        mine = caller.equals(k.get("user_id")) && String.valueOf(k.get("item_id")).equals(String.valueOf(t.get("id"))) ? k : mine;
                    }
                    list.add(map("item_id", String.valueOf(t.get("id")), "item_name", t.get("tag_name"), "item_img", t.getOrDefault("item_img", ""),
                            "skill_desc", "", "user_audit_status", mine == null ? "" : "1", "user_item_id", mine == null ? "" : mine.get("user_item_id"),
                            "label", t.getOrDefault("label", new ArrayList<>())));
                }
                return ok(list);
            }
            case REQUEST_SKILL_LABEL_LIST: {
                for (Map<String, Object> t : s.skillTypes) {
                    if (String.valueOf(t.get("id")).equals(p.get("item_id"))) {
                        return ok(t.getOrDefault("label", new ArrayList<>()));
                    }
                }
                return ok(new ArrayList<>());
            }
            case ADD_SKILL_INFO: { // the caller offers a skill of a type, open at once
                Map<String, Object> t = null;
                for (Map<String, Object> x : s.skillTypes) {
                    t = String.valueOf(x.get("id")).equals(p.get("item_id")) ? x : t;
                }
                if (me == null || t == null || skillOf(caller, p.get("item_id")) != null) {
                    return fail(CODE_FAIL, "skill");
                }
                s.userSkills.add(map("user_item_id", String.valueOf(100 + s.userSkills.size()), "user_id", caller, "item_id", p.get("item_id"),
                        "item_name", t.get("tag_name"), "price", String.valueOf(t.getOrDefault("price", "10")), "single_spec", t.getOrDefault("single_spec", ""),
                        "status", "1", "item_img", p.getOrDefault("image_url", ""), "label_name", "", "label_id", p.get("label_id"), "remark", p.get("input"),
                        "skill_voice_url", p.get("voice_remote_url"), "skill_voice_time", Integer.parseInt(empty(p.get("second")) ? "0" : p.get("second"))));
                return ok(null);
            }
            case POST_SKILL_EXAMINE: // the caller's certification: pictures, voice and tags, under review
                s.skillExams.put(caller, map("images", List.of(p.getOrDefault("background_pic", "").split(",")), "voice", p.get("background_voice"),
                        "voice_times", Integer.parseInt(empty(p.get("voice_time")) ? "0" : p.get("voice_time")), "tags", p.get("tags"), "audit_status", "1"));
                return ok(null);
            case GET_AUDIT_USER_INFO: {
                Map<String, Object> e = s.skillExams.get(caller);
                if (e == null) {
                    return ok(map("audit_status", "0", "images", new ArrayList<>(), "tags", new ArrayList<>()));
                }
                List<Object> tags = new ArrayList<>();
                for (Map<String, Object> t : s.skillTypes) {
                    if (List.of(String.valueOf(e.get("tags")).split(",")).contains(String.valueOf(t.get("id")))) {
                        tags.add(t);
                    }
                }
                Map<String, Object> shown = new LinkedHashMap<>(e);
                shown.put("tags", tags);
                return ok(shown);
            }
            case REQUEST_GUESS_LIKE: { // other users' open skills of the same type
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> k : s.userSkills) {
                    if (String.valueOf(k.get("item_id")).equals(p.get("item_id")) && !k.get("user_id").equals(p.get("recommend_user_id"))
                            && !caller.equals(k.get("user_id")) && "1".equals(k.get("status"))) {
                        list.add(k);
                    }
                }
                return ok(list);
            }
            case GET_CALL_ROB: { // the caller answers a call order: the one who called hears of it (kk:call 13002)
                Map<String, Object> call = s.calls.get(p.get("call_id"));
                if (me == null || call == null || caller.equals(call.get("user_id")) || call.get("accepted_by") != null
                        || !((Set<String>) call.computeIfAbsent("robbers", k -> new LinkedHashSet<String>())).add(caller)) {
                    return fail(CODE_FAIL, "call");
                }
                io.rong.imlib.RongIMClient.deliver(io.rong.imlib.model.Conversation.ConversationType.SYSTEM, (String) call.get("user_id"), caller,
                        com.solvimex.bilinxing.im.mess.KKCallMessage.obtain(new com.google.gson.Gson().toJson(map("k", 13002, "call_id", p.get("call_id"),
                                "user_id", caller, "nickname", me.get("nick_name"), "image", me.get("head"), "gender", me.get("gender")))));
                return ok(null);
            }

            // ---- union VIPs and cards, tables and pages ----
            case FETCH_UNION_VIP_LIST: { // the users who spent in the union's rooms, with the count of each rank
                Map<String, Object> g = union(String.valueOf(p.get("union_id")));
                if (g == null) {
                    return fail(CODE_FAIL, "union");
                }
                List<Object> vips = new ArrayList<>();
                Map<Object, Integer> counts = new LinkedHashMap<>();
                for (Map.Entry<String, Long> e : spent(g).entrySet()) {
                    Map<String, Object> r = tier(s.unionVipRanks, e.getValue());
                    if (r != null) {
                        vips.add(s.users.get(e.getKey()));
                        counts.merge(r.get("rank_id"), 1, Integer::sum);
                    }
                }
                List<Object> ranks = new ArrayList<>();
                for (Map<String, Object> r : s.unionVipRanks) {
                    Map<String, Object> row = new LinkedHashMap<>(r);
                    row.put("num", counts.getOrDefault(r.get("rank_id"), 0));
                    ranks.add(row);
                }
                return ok(map("vip_list", vips, "vip_count", ranks));
            }
            case FETCH_UNION_VIP_CONSUME: { // what the caller spent in the union's rooms, its rank, and the ranks
                Map<String, Object> g = union(String.valueOf(p.get("union_id")));
                if (g == null || me == null) {
                    return fail(CODE_FAIL, "union");
                }
                return ok(map("user", cardRow(g, caller), "diamond_rank", s.unionVipRanks));
            }
            case UNION_CARD_LIST: { // the user's union cards, and whether the user shows them
                String who = orCaller(p.get("other_user_id"), caller);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> g : s.unions) {
                    if (tier(s.unionVipRanks, spent(g).getOrDefault(who, 0L)) != null) {
                        list.add(cardRow(g, who));
                    }
                }
                return ok(map("status", String.valueOf(setting(who, "union_card", 1)), "list", list));
            }
            case UNION_CARD_SWITCH:
                s.userSettings.computeIfAbsent(caller, k -> new LinkedHashMap<>()).put("union_card", Integer.parseInt(p.getOrDefault("status", "1")));
                return ok(null);
            case GET_WEALTH_RANK_LIST:
                return ok(s.wealthRanks);
            case GET_CHARN_RANK_LIST:
                return ok(s.charmRanks);
            case GET_FINANCE_PEAL_PLAY_RULER:
                return ok(map("list", s.pearlRules, "trade_type", List.of("google")));
            case GET_ABOUT_BLX_DATA: // the about page reads no fields
                return ok(map());
            case GET_HELP_LIST:
                return ok(map("list", s.helps));
            case GET_UNION_URL: { // the union page's path (joined to the base URL): the caller's union, else the unions' list
                Map<String, Object> g = unionOf(caller);
                return ok(g == null ? "/union" : "/union/" + g.get("id"));
            }
            case GET_STRING_H5_DATA: // a web page's request through the app's bridge: its callback name, answered for the caller
                return ok(map("request", p.get("bean"), "user_id", caller));
            case GET_AD_CUSTOMER:
                return ok(s.adBanners.getOrDefault(String.valueOf(p.get("p1")), List.of()));
            case GET_GOODS_CP: { // the mall's CP goods, in pairs by their cp_group
                Map<Object, List<Object>> pairs = new LinkedHashMap<>();
                for (Map<String, Object> g : s.diyGoods) {
                    if (g.containsKey("cp_group")) {
                        pairs.computeIfAbsent(g.get("cp_group"), k -> new ArrayList<>()).add(g);
                    }
                }
                return ok(map("list", page(new ArrayList<>(pairs.values()), p.get("page"), 20)));
            }
            default:
                return null;
        }
    }

    // ---- helpers ----

    /** What was spent in rooms as the rooms area records it: the gifts given (giftLog) and the red packets handed out in diamonds;
        room_id, kind (gift, gift_bag, pearl_gift, red), value, time (s), from, and for a gift to, gift_id, gift_name, gift_num, image. */
    List<Map<String, Object>> roomFlows() {
        List<Map<String, Object>> flows = new ArrayList<>();
        for (Map<String, Object> g : s.giftLog) {
            Object image = "";
            for (Map<String, Object> x : s.gifts) {
                image = String.valueOf(x.get("gift_id")).equals(String.valueOf(g.get("gift_id"))) ? x.get("image") : image;
            }
            flows.add(map("room_id", g.get("room_id"), "kind", g.get("kind"), "value", g.get("value"), "time", g.get("time"), "from", g.get("from"), "to", g.get("to"),
                    "gift_id", g.get("gift_id"), "gift_name", g.get("gift_name"), "gift_num", Integer.parseInt(String.valueOf(g.get("num"))), "image", image));
        }
        for (Map<String, Object> r : s.redPackets) {
            if (Integer.valueOf(1).equals(r.get("coin_type"))) {
                flows.add(map("room_id", r.get("room_id"), "kind", "red", "value", r.get("price"), "time", r.get("time"), "from", r.get("user_id")));
            }
        }
        return flows;
    }

    /** user id -> the diamonds the user spent in the union's rooms. */
    Map<String, Long> spent(Map<String, Object> g) {
        Map<String, Long> by = new LinkedHashMap<>();
        for (Map<String, Object> f : roomFlows()) {
            if (((Set<?>) g.getOrDefault("rooms", Set.of())).contains(f.get("room_id")) && s.users.containsKey(f.get("from")) && !"pearl_gift".equals(f.get("kind"))) {
                by.merge((String) f.get("from"), ((Number) f.get("value")).longValue(), Long::sum);
            }
        }
        return by;
    }

    Map<String, Object> cardRow(Map<String, Object> g, String user) {
        long d = spent(g).getOrDefault(user, 0L);
        Map<String, Object> rank = tier(s.unionVipRanks, d);
        Map<String, Object> row = new LinkedHashMap<>(rank == null ? map("rank_id", 0, "rank_name", "", "rank_icon", "", "min_value", 0, "max_value", 0,
                "vip_image", "", "visit_image", "") : rank);
        row.remove("id");
        row.putAll(map("un_id", Integer.parseInt((String) g.get("id")), "user_id", Integer.parseInt(user), "diamond", (int) d,
                "union_name", g.get("name"), "union_portrait", g.get("portrait"), "union_url", ""));
        return row;
    }

    /** The gifts between the two users, both ways. */
    long intimacy(String a, String b) {
        long v = 0;
        for (Map<String, Object> f : roomFlows()) {
            boolean between = a.equals(f.get("from")) && b.equals(f.get("to")) || b.equals(f.get("from")) && a.equals(f.get("to"));
            v += between && !"red".equals(f.get("kind")) ? ((Number) f.get("value")).longValue() : 0;
        }
        return v;
    }

    /** The last of the tiers (union VIP ranks, CP rings) whose min_value the value reaches, or null. */
    static Map<String, Object> tier(List<Map<String, Object>> tiers, long value) {
        Map<String, Object> r = null;
        for (Map<String, Object> x : tiers) {
            r = ((Number) x.get("min_value")).longValue() <= value ? x : r;
        }
        return r;
    }

    int nextRing(long intimacy) {
        for (Map<String, Object> x : s.cpRings) {
            if (((Number) x.get("min_value")).longValue() > intimacy) {
                return (int) (((Number) x.get("min_value")).longValue() - intimacy);
            }
        }
        return 0;
    }

    Object setting(String user, String key, Object otherwise) {
        return s.userSettings.getOrDefault(user, Map.of()).getOrDefault(key, otherwise);
    }

    Map<String, Object> skillOf(String user, String itemId) {
        for (Map<String, Object> k : s.userSkills) {
            if (user.equals(k.get("user_id")) && String.valueOf(k.get("item_id")).equals(itemId)) {
                return k;
            }
        }
        return null;
    }

    static Map<String, Object> unionRow(Map<String, Object> g) {
        return map("id", g.get("id"), "name", g.get("name"), "uuid", g.get("uuid"), "portrait", g.get("portrait"), "level", 1, "liang", "");
    }

    static long sum(long[] v) {
        return v[0] + v[1] + v[2];
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long num(Map<String, Object> u, String key) {
        return Long.parseLong(String.valueOf(u.getOrDefault(key, 0L)));
    }

    static void add(Map<String, Object> u, String key, long delta) {
        u.put(key, num(u, key) + delta);
    }

    /** One page (from 0) of size rows. */
    static <T> List<T> page(List<T> list, String page, int size) {
        int from = Math.min(list.size(), (empty(page) ? 0 : Integer.parseInt(page)) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    void diamondLedger(String user, String desc, long value) {
        s.diamondLedgers.computeIfAbsent(user, k -> new ArrayList<>()).add(0, map("diamond_type", value > 0 ? 1 : 2, "pay_type", 0,
                "diamond_desc", desc, "diamond_value", value, "change_timestamp", now(), "room_id", 0));
    }

    /** The diamonds of the user's agent transfers still open. */
    long locked(String user) {
        long sum = 0;
        for (Map<String, Object> o : s.proxyOrders) {
            sum += user.equals(o.get("from")) && "1".equals(o.get("status")) ? (Long) o.get("amount") : 0;
        }
        return sum;
    }

    String phoneOf(String user) {
        for (Map.Entry<String, String[]> e : s.accounts.entrySet()) {
            if (e.getValue()[1].equals(user)) {
                return e.getKey();
            }
        }
        return null;
    }

    Map<String, Object> goods(String id) {
        for (Map<String, Object> g : s.diyGoods) {
            if (String.valueOf(g.get("goods_id")).equals(id)) {
                return g;
            }
        }
        return null;
    }

    void addTool(String user, Map<String, Object> tool, int n) {
        List<Map<String, Object>> mine = s.userTools.computeIfAbsent(user, k -> new ArrayList<>());
        for (Map<String, Object> x : mine) {
            if (x.get("goods_id").equals(tool.get("goods_id"))) {
                x.put("num", (Integer) x.get("num") + n);
                return;
            }
        }
        Map<String, Object> own = new LinkedHashMap<>(tool);
        own.put("user_pack_id", user + "-" + tool.get("goods_id"));
        own.put("num", n);
        mine.add(own);
    }

    Map<String, Object> skill(String userItemId) {
        for (Map<String, Object> k : s.userSkills) {
            if (String.valueOf(k.get("user_item_id")).equals(userItemId)) {
                return k;
            }
        }
        return null;
    }

    Map<String, Object> union(String id) {
        for (Map<String, Object> g : s.unions) {
            if (g.get("id").equals(id)) {
                return g;
            }
        }
        return null;
    }

    Map<String, Object> unionOf(String user) {
        for (Map<String, Object> g : s.unions) {
            if (((Set<?>) g.get("members")).contains(user)) {
                return g;
            }
        }
        return null;
    }

    /** The user's role in the union: its "roles" map, else "1" (president) for its first member, else "0". */
    static String role(Map<String, Object> g, String user) {
        Map<?, ?> roles = (Map<?, ?>) g.getOrDefault("roles", Map.of());
        if (roles.containsKey(user)) {
            return (String) roles.get(user);
        }
        Set<?> members = (Set<?>) g.get("members");
        return !members.isEmpty() && members.iterator().next().equals(user) ? "1" : members.contains(user) ? "0" : "";
    }

    static String roleName(String role) {
        return Map.of("1", "president", "2", "vice_president", "3", "room_admin").getOrDefault(role, "member");
    }

    List<Object> unionRooms(Map<String, Object> g) {
        List<Object> list = new ArrayList<>();
        for (Object id : (Set<?>) g.getOrDefault("rooms", Set.of())) {
            if (s.rooms.containsKey(id)) {
                list.add(s.rooms.get(id));
            }
        }
        return list;
    }

    static boolean in(Map<String, Object> flow, String from, String to) {
        long t = ((Number) flow.get("time")).longValue();
        return (empty(from) || t >= Long.parseLong(from)) && (empty(to) || t <= Long.parseLong(to));
    }

    /** A room's gifts, gift-bag gifts and red packets in the time span (pearl gifts are not diamonds spent). */
    long[] flows(String room, String from, String to) {
        long[] v = new long[3];
        for (Map<String, Object> f : roomFlows()) {
            if (f.get("room_id").equals(room) && in(f, from, to) && !"pearl_gift".equals(f.get("kind"))) {
                v[List.of("gift", "gift_bag", "red").indexOf(f.get("kind"))] += ((Number) f.get("value")).longValue();
            }
        }
        return v;
    }

    /** A bill's values; the union takes a tenth of the total. */
    static Map<String, Object> bill(Map<String, Object> b, long[] v) {
        long total = v[0] + v[1] + v[2];
        b.put("total_val", String.valueOf(total));
        b.put("profit_val", String.valueOf(total / 10));
        b.put("gift_val", String.valueOf(v[0]));
        b.put("gift_bag_val", String.valueOf(v[1]));
        b.put("red_val", String.valueOf(v[2]));
        return b;
    }
}
