/* Stand-in for the app's backend server (not available here): the paths of area "square+messages" in
   shared/backend-paths.tsv, answered from BackendState's state and computed from the request. */
package backend;

import static backend.BackendState.*;
import static com.solvimex.bilinxing.api.ApiConstant.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers the square and messages request paths from the shared BackendState: answer switches on
 * the path, reads request fields from p, acts as the caller's user id, and reads or changes the
 * state's lists, maps and sets, giving ok or fail replies, or null for any other path. Paged lists
 * return items only on page "0". In a group, the first member in its set is the owner (2), admins
 * are 1 and others 0, and member() allows promoting or kicking by comparing the viewer's type with
 * the target's. Voice analysis bases its result on the body length: 7 gives 1 + 7 % 5 = 3 stars
 * and label 7 % 3 = 1.
 */
final class SquareArea implements BackendState.Area {

    /** where MyVoiceActivity posts a recording for its analysis (a path of its own, not in ApiConstant) */
    static final String VOICE_ANALYSIS = "voice/age_gender/analysis";

    private final BackendState s;

    SquareArea(BackendState s) {
        this.s = s;
    }

    @Override
    public Reply answer(String path, Map<String, String> p, String caller) {
        switch (path) {
            case GET_COMMENT_LIST: { // a post's comments, each with its likes as the caller sees them
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> c : s.comments) {
                    if (String.valueOf(c.get("content_id")).equals(p.get("content_id"))) {
                        list.add(liked(c, s.commentLikes.get(String.valueOf(c.get("comment_id"))), caller));
                    }
                }
                return ok(map("list", list));
            }
            case GET_REPLY_LIST: { // a comment's replies, all on page 0
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> r : "0".equals(p.get("page")) ? s.replies : List.<Map<String, Object>>of()) {
                    if (String.valueOf(r.get("comment_id")).equals(p.get("comment_id"))) {
                        list.add(liked(r, s.replyLikes.get(String.valueOf(r.get("reply_id"))), caller));
                    }
                }
                return ok(map("list", list));
            }
            case GET_COMMENT_LIKE: // p1 "1" likes a comment, else takes the like back
            case GET_REPLYLIKE: {
                boolean comment = path.equals(GET_COMMENT_LIKE);
                boolean found = false;
                for (Map<String, Object> c : comment ? s.comments : s.replies) {
                    found |= String.valueOf(c.get(comment ? "comment_id" : "reply_id")).equals(p.get("comment_id"));
                }
                if (!found || !s.users.containsKey(caller)) {
                    return fail(CODE_FAIL, "comment");
                }
                Set<String> likes = (comment ? s.commentLikes : s.replyLikes).computeIfAbsent(p.get("comment_id"), k -> new LinkedHashSet<>());
                if ("1".equals(p.get("p1"))) {
                    likes.add(caller);
                } else {
                    likes.remove(caller);
                }
                return ok(null);
            }
            case GET_REPLYDELTE: // the writer deletes a reply
                return s.replies.removeIf(r -> String.valueOf(r.get("reply_id")).equals(p.get("reply_id"))
                        && caller.equals(((Map<?, ?>) r.get("from_user")).get("user_id"))) ? ok(null) : fail(CODE_FAIL, "reply");
            case GET_TRENDS_LIKE_LIST: { // who liked a post, all on page 0
                Map<String, Object> post = s.post(p.get("content_id"));
                if (post == null) {
                    return fail(CODE_FAIL, "post");
                }
                List<Object> list = new ArrayList<>();
                for (String id : "0".equals(p.getOrDefault("page", "0")) ? s.postLikes.getOrDefault(p.get("content_id"), Set.of()) : Set.<String>of()) {
                    Map<String, Object> u = s.users.get(id);
                    list.add(map("user_id", id, "nickname", u.get("nick_name"), "thumbnails", u.get("head"), "create_timestamp", ""));
                }
                return ok(list);
            }
            case GET_TRENDS_TOPIC_DETAIL: { // one topic and its posts (all on page 0), with how many users posted in it
                Map<String, Object> topic = null;
                for (Map<String, Object> t : s.topics) {
                    topic = String.valueOf(t.get("topic_id")).equals(p.get("topic_id")) ? t : topic;
                }
                if (topic == null) {
                    return fail(CODE_FAIL, "topic");
                }
                List<Object> list = new ArrayList<>();
                Set<Object> writers = new LinkedHashSet<>();
                for (Map<String, Object> post : s.posts) {
                    for (Object t : (List<?>) post.getOrDefault("topic", List.of())) {
                        if (String.valueOf(((Map<?, ?>) t).get("topic_id")).equals(p.get("topic_id"))) {
                            writers.add(((Map<?, ?>) post.get("user")).get("user_id"));
                            if ("0".equals(p.getOrDefault("page", "0"))) {
                                list.add(s.seenBy(post, caller));
                            }
                        }
                    }
                }
                return ok(map("detail", topic, "trends", map("list", list), "join_total_count", writers.size()));
            }
            case REQUEST_TRENDS_LIST_SAY_HELLOW: { // a greeting to a post's writer, once
                if (!s.users.containsKey(p.get("user_id")) || !s.users.containsKey(caller)) {
                    return fail(CODE_FAIL, "user");
                }
                return s.greetings.computeIfAbsent(caller, k -> new LinkedHashSet<>()).add(p.get("user_id")) ? ok(null) : fail(CODE_FAIL, "greeted");
            }
            case VOICE_ANALYSIS: { // the voice test's analysis (a model server, stood in): the recording's length picks the stars and a description
                long length = Long.parseLong(p.getOrDefault(BODY_LENGTH, "0"));
                String said = s.voiceDescriptions.isEmpty() ? "" : s.voiceDescriptions.get((int) (length % s.voiceDescriptions.size()));
                return ok(map("star_rating", (int) (1 + length % 5), "chatting_Number", s.users.size(),
                        "timbre", map("label", (int) (length % 3), "evaluation", said), "best_mate", List.of()));
            }
            case POST_SHIELDING_USER: { // hides the user's posts from the caller
                String target = p.get("user_id");
                if (!s.users.containsKey(target) || target.equals(caller)) {
                    return fail(CODE_FAIL, "user");
                }
                s.shielded.computeIfAbsent(caller, k -> new LinkedHashSet<>()).add(target);
                return ok(null);
            }
            case GET_LOCATION: { // the places whose name or address holds the search text
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> place : s.places) {
                    String q = p.getOrDefault("cx", "");
                    if (String.valueOf(place.get("name")).contains(q) || String.valueOf(place.get("addr")).contains(q)) {
                        list.add(place);
                    }
                }
                return ok(list);
            }
            case GET_MENGXIN_LIST: { // the newest users, newest first
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> u : s.users.values()) {
                    if (!u.get("user_id").equals(caller)) {
                        boolean inRoom = s.roomMembers.values().stream().anyMatch(m -> m.contains(u.get("user_id")));
                        list.add(0, map("user_id", u.get("user_id"), "user_uid", Integer.parseInt((String) u.get("user_uid")), "nickname", u.get("nick_name"),
                                "avatar", u.get("head"), "gender", u.get("gender"), "sign", "", "is_room", inRoom ? "1" : "0"));
                    }
                }
                return ok(map("list", list));
            }
            case GET_VOICE_AUDIO_DESCRIBE:
                return ok(s.voiceDescriptions);
            case GET_RED_COMPETENCE: // private red packets may be sent, at this service charge
                return s.users.containsKey(caller) ? ok(map("charge", s.redPacketCharge)) : fail(CODE_FAIL, "user");
            case POST_PRIVATE_RED: { // num diamonds to user_id, with the caller's account password
                Map<String, Object> u = s.users.get(caller);
                long num = empty(p.get("num")) ? 0 : Long.parseLong(p.get("num"));
                if (u == null || !s.users.containsKey(p.get("user_id")) || num <= 0) {
                    return fail(CODE_FAIL, "red");
                }
                if (!String.valueOf(p.get("pwd")).equals(s.accountPasswords.get(caller))) {
                    return fail(CODE_WRONG_PASSWORD, "password");
                }
                long balance = ((Number) u.get("diamond_balance")).longValue();
                if (num > balance) {
                    return fail(CODE_BALANCE, "balance");
                }
                u.put("diamond_balance", balance - num);
                Map<String, Object> red = map("packet_id", String.valueOf(s.privateRedPackets.size() + 1), "user_id", caller, "to_user_id", p.get("user_id"),
                        "price", num, "packet_name", p.get("p3"), "status", "0");
                s.privateRedPackets.add(red);
                io.rong.imlib.RongIMClient.deliver(io.rong.imlib.model.Conversation.ConversationType.PRIVATE, p.get("user_id"), caller,
                        com.solvimex.bilinxing.im.mess.KKPrivateChatRedpacketSendMessage.obtain(new com.google.gson.Gson().toJson(map("packet_id", red.get("packet_id"),
                                "packet_name", p.get("p3"), "suid", caller, "snn", u.get("nick_name"), "simg", u.get("head"), "ruid", p.get("user_id"), "price", String.valueOf(num)))));
                return ok(null);
            }
            case GET_CP_BEAN: { // the user's CP card: the pair
                String me = orCaller(p.get("usid"), caller);
                String other = s.cps.get(me);
                if (other == null) {
                    return fail(CODE_FAIL, "cp");
                }
                Map<String, Object> dress = s.cpDress.getOrDefault(me, Map.of());
                return ok(map("user", s.users.get(me), "cp_user", s.users.get(other), "cp_autograph", dress.getOrDefault("cp_autograph", ""),
                        "cp_ring", dress.getOrDefault("cp_ring", map("name", "", "image", ""))));
            }
            case GETCP_ACCEPT: // the caller answers uid's CP request
            case GETCP_REFUSED: {
                String from = p.get("uid");
                if (from == null || !caller.equals(s.cpAsks.get(from))) {
                    return fail(CODE_FAIL, "cp");
                }
                s.cpAsks.remove(from);
                if (path.equals(GETCP_ACCEPT)) {
                    if (s.cps.containsKey(caller) || s.cps.containsKey(from)) {
                        return fail(CODE_FAIL, "cp");
                    }
                    s.cps.put(from, caller);
                    s.cps.put(caller, from);
                }
                return ok(null);
            }
            case GET_GROUP_CHATINFO: // a group's info, its members (owner 2, admins 1, others 0) and the caller's own type
            case GET_GROUP_CHAT_DETAIL: { // the same for a member
                Set<String> members = s.groupMembers.get(p.get("target_id"));
                if (members == null || path.equals(GET_GROUP_CHAT_DETAIL) && !members.contains(caller)) {
                    return fail(CODE_FAIL, "group");
                }
                List<Object> list = new ArrayList<>();
                for (String id : members) {
                    list.add(member(p.get("target_id"), id, caller));
                }
                return ok(map("info", s.groups.get(p.get("target_id")), "member_count", members.size(),
                        "member_type", String.valueOf(memberType(p.get("target_id"), caller)), "member_list", list, "room_list", new ArrayList<>()));
            }
            case GET_GROUP_MEMBER: {
                Set<String> members = s.groupMembers.get(p.get("group_id"));
                return members == null || !members.contains(p.get("user_id")) || !members.contains(caller) ? fail(CODE_FAIL, "group")
                        : ok(member(p.get("group_id"), p.get("user_id"), caller));
            }
            case GET_GROUP_SET_ADMIN: // the owner makes a member an admin (p3 "1") or takes it back
            case GET_GROUP_KICKOUT: { // the owner, or an admin for an ordinary member, puts a member out
                String g = p.get("group_id"), who = p.get("user_id");
                Map<String, Object> m = s.groupMembers.containsKey(g) && s.groupMembers.get(g).contains(who) ? member(g, who, caller) : null;
                boolean may = m != null && (path.equals(GET_GROUP_SET_ADMIN) ? m.get("set_admin_operate_state") : m.get("kick_out_operate_state")).equals(1);
                if (!may) {
                    return fail(CODE_FAIL, "group");
                }
                Set<String> admins = s.groupAdmins.computeIfAbsent(g, k -> new LinkedHashSet<>());
                if (path.equals(GET_GROUP_KICKOUT)) {
                    s.groupMembers.get(g).remove(who);
                    admins.remove(who);
                } else if ("1".equals(p.get("p3"))) {
                    admins.add(who);
                } else {
                    admins.remove(who);
                }
                return ok(null);
            }
            case GET_GROUPUPDATA: { // the owner or an admin changes the given name, image, notice, notices (p4) or the ban on talk (p6)
                Map<String, Object> g = s.groups.get(p.get("group_id"));
                if (g == null || !s.groupMembers.get(p.get("group_id")).contains(caller) || memberType(p.get("group_id"), caller) == 0) {
                    return fail(CODE_FAIL, "group");
                }
                String[][] fields = {{"edittext_name", "group_chat_name"}, {"image_url", "group_chat_image"}, {"edittext_gg", "notice_content"},
                        {"p4", "is_msg_notice"}, {"p6", "is_forbid_words"}};
                for (String[] f : fields) {
                    if (!empty(p.get(f[0]))) {
                        g.put(f[1], p.get(f[0]));
                    }
                }
                return ok(map("group_chat_id", g.get("group_chat_uid"), "groupBanRollback", false));
            }
            case GET_GROUP_CHAT_REQ: { // the requests to join a group, for its owner and admins
                Set<String> members = s.groupMembers.get(p.get("group_id"));
                if (members == null || memberType(p.get("group_id"), caller) == 0) {
                    return fail(CODE_FAIL, "group");
                }
                List<Object> list = new ArrayList<>();
                for (String id : s.groupRequests.getOrDefault(p.get("group_id"), Set.of())) {
                    list.add(map("user", s.users.get(id), "created_at", 0));
                }
                return ok(map("list", list));
            }
            case GET_UNION_APPLY_UNION_STATUS: // the union's owner lets in (p1 "1") or turns away a user who asked to join
            case POST_UNION_QUIT_STATUS: // ... or lets a member go (p2 "1") or keeps them
            case GET_UNION_ACCEPT_UNION_ROLE: { // a member takes (p1 "1") or declines a role offered
                boolean join = path.equals(GET_UNION_APPLY_UNION_STATUS), quit = path.equals(POST_UNION_QUIT_STATUS);
                String who = join ? p.get("auid") : quit ? p.get("user_id") : caller;
                String owner = join || quit ? caller : null;
                for (Map<String, Object> g : s.unions) {
                    @SuppressWarnings("unchecked")
                    Set<String> members = (Set<String>) g.get("members");
                    @SuppressWarnings("unchecked")
                    Set<String> waiting = (Set<String>) g.computeIfAbsent(join ? "applies" : quit ? "quits" : "offers", k -> new LinkedHashSet<String>());
                    boolean owns = owner == null || owner.equals(members.isEmpty() ? null : members.iterator().next());
                    if (owns && waiting.remove(who)) {
                        boolean yes = "1".equals(quit ? p.get("p2") : p.get("p1"));
                        if (join && yes) {
                            members.add(who);
                        } else if (quit && yes) {
                            members.remove(who);
                        } else if (!join && !quit && yes) {
                            ((Map<String, Object>) g.computeIfAbsent("roles", k -> new LinkedHashMap<String, Object>())).put(who, p.get("user_id"));
                        }
                        return ok(null);
                    }
                }
                return fail(CODE_FAIL, "union");
            }
            case GET_UN_SIG_STATUS: // a signing contract with auserid: status 1 agrees, 2 refuses
            case GET_SET_RENEW_STATUS: { // the renewal of contract unid: p1 1 agrees, 2 refuses
                String key = path.equals(GET_UN_SIG_STATUS) ? p.get("auserid") : String.valueOf(p.get("unid"));
                Map<String, Object> sig = path.equals(GET_UN_SIG_STATUS) ? s.signings.get(key) : null; // an ask to sign with a union (MeArea GET_UNSIGN)
                Map<String, Object> union = sig == null ? null : s.unions.stream().filter(g -> g.get("id").equals(sig.get("un_id"))).findFirst().orElse(null);
                if (union != null && "0".equals(sig.get("status")) && "1".equals(MeArea.role(union, caller))) { // the union's president answers it
                    if ("1".equals(p.get("status"))) {
                        sig.put("status", "1");
                        ((Set<String>) union.get("members")).add(key);
                    } else {
                        s.signings.remove(key);
                    }
                    return ok(null);
                }
                Map<String, Object> c = s.contracts.get(key);
                if (c == null) {
                    return fail(CODE_FAIL, "contract");
                }
                c.put(path.equals(GET_UN_SIG_STATUS) ? "status" : "renew", path.equals(GET_UN_SIG_STATUS) ? p.get("status") : p.get("p1"));
                return ok(null);
            }
            case GET_USER_SHARE_BIND: { // a share platform account joins the caller's account
                Map<String, Object> u = s.users.get(caller);
                if (u == null || empty(p.get("platform")) || empty(p.get("openid"))) {
                    return fail(CODE_FAIL, "bind");
                }
                ((Map<String, Object>) u.computeIfAbsent("share_binds", k -> new LinkedHashMap<String, Object>())).put(p.get("platform"), p.get("openid"));
                return ok(null);
            }
            default:
                return null;
        }
    }

    private static Map<String, Object> liked(Map<String, Object> c, Set<String> likes, String caller) {
        Map<String, Object> copy = new LinkedHashMap<>(c);
        copy.put("like_count", likes == null ? 0 : likes.size());
        copy.put("is_like", likes != null && likes.contains(caller));
        return copy;
    }

    /** 2 the group's owner (its first member), 1 an admin, 0 any other member. */
    private int memberType(String group, String user) {
        Set<String> members = s.groupMembers.getOrDefault(group, Set.of());
        return !members.isEmpty() && members.iterator().next().equals(user) ? 2 : s.groupAdmins.getOrDefault(group, Set.of()).contains(user) ? 1 : 0;
    }

    /** A member as the viewer sees them: the owner may make admins; the owner, and an admin for ordinary members, may put out. */
    private Map<String, Object> member(String group, String user, String viewer) {
        int type = memberType(group, user), mine = memberType(group, viewer);
        return map("user", s.users.get(user), "member_type", type, "member_created_at", s.groupJoins.getOrDefault(group, Map.of()).getOrDefault(user, 0L),
                "set_admin_operate_state", mine == 2 && type != 2 ? 1 : 0, "kick_out_operate_state", mine > type ? 1 : 0);
    }
}
