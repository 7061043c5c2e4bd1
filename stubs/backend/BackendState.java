/* Stand-in for the app's backend server (not available here): its in-memory state and the answer of each
   path, computed from the request and that state; each area's paths in its own class. A path without an answer gets CODE_NOT_FOUND. */
package backend;

import static com.solvimex.bilinxing.api.ApiConstant.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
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
    public static final int CODE_NOT_FOUND = 404;
    public static final int CODE_WRONG_PASSWORD = 2005;
    public static final int CODE_NO_ACCOUNT = 2006;
    public static final int CODE_BANNED = 2020;
    public static final int CODE_PENDING_DELETION = 2053;
    public static final int CODE_CAPTCHA = 9;
    public static final int CODE_SMS_VERIFY = 12;
    public static final int CODE_PHONE_FREE = 2013;
    public static final int CODE_PHONE_TAKEN = 2014;
    public static final int CODE_INVITATION_NEEDED = 2071;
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

    /** the byte count of a request body that isn't a form (an upload), as the answers see it */
    static final String BODY_LENGTH = "_body_length";

    public final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    /** phone -> password and user id */
    public final Map<String, String[]> accounts = new HashMap<>();
    /** "platform:openid" -> user id */
    public final Map<String, String> thirdAccounts = new HashMap<>();
    /** when set, a new third-party account is asked to bind a phone first (bind_mobile) */
    public boolean thirdBindPhone;
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Set<String> banned = new HashSet<>();
    /** user ids whose account deletion is pending: a login asks first ("first" = 1) and goes on with 0 */
    public final Set<String> pendingDeletion = new HashSet<>();
    /** phone -> CODE_CAPTCHA or CODE_SMS_VERIFY: a check the phone must pass before it gets an SMS code */
    public final Map<String, Integer> smsChecks = new HashMap<>();
    /** where the server is reached, ending in "/" (set by BackendServer): upload forms post there */
    public String baseUrl = "";
    /** how many files were posted to the upload forms GET_PUT_IMAGE hands out; the files uploaded by path (files/...) */
    public int uploads;
    public final Map<String, byte[]> files = new HashMap<>();
    public final List<Map<String, Object>> reports = new ArrayList<>();
    /** the newest app version offered (upgrade_type: 1 forced, 2 optional, download_url, describe, version_id), from the data file; null: none */
    public Map<String, Object> version;
    /** when set, the server is down for maintenance: every path answers this notice, with no data (see BackendServer) */
    public String maintenance;
    /** when set, a new phone joins only with one of invitationCodes (the data file's switch; a run may set it) */
    public boolean invitationRequired;
    public final Set<String> invitationCodes = new HashSet<>();
    /** the area codes offered (name, code) */
    public final List<Map<String, Object>> areaCodes = new ArrayList<>();
    /** the head pictures a new user may pick from */
    public final List<String> heads = new ArrayList<>();
    /** phone -> the check code last given (picture captcha or verify code) */
    public final Map<String, String> captchas = new HashMap<>();
    public final Map<String, Map<String, Object>> rooms = new LinkedHashMap<>();
    public final Map<String, Set<String>> roomMembers = new HashMap<>();
    /** room id -> password of a locked room */
    public final Map<String, String> roomPasswords = new HashMap<>();
    /** room id -> its admins, its blacklist (muted), its blocked users (id -> since, in s), the mic queue in order */
    public final Map<String, Set<String>> roomAdmins = new HashMap<>();
    public final Map<String, Set<String>> roomBlacklists = new HashMap<>();
    public final Map<String, Map<String, Long>> roomBlocked = new HashMap<>();
    public final Map<String, List<String>> micQueues = new HashMap<>();
    /** room id -> users kicked out (user, shotoff_user, create_timestamp); its album (id, room_id, img_url) */
    public final Map<String, List<Map<String, Object>>> roomKicks = new HashMap<>();
    public final Map<String, List<Map<String, Object>>> roomImages = new HashMap<>();
    /** user id -> rooms the user collected */
    public final Map<String, Set<String>> roomCollects = new HashMap<>();
    /** the room types a room may take (id, type_name, group: the title they are listed under, ...; a game kind its game: code, game_id), backgrounds (pic_url, preview_url), PK kinds (name, type),
        red-packet tiers (price, count), whisper sentences */
    public final List<Map<String, Object>> roomTypes = new ArrayList<>();
    /** the tags a room may take (tag_id, tag_name, tag_color); a room carries its own tag's fields */
    public final List<Map<String, Object>> roomTags = new ArrayList<>();
    public final List<Map<String, Object>> roomBackgrounds = new ArrayList<>();
    public final List<Map<String, Object>> pkTypes = new ArrayList<>();
    public final List<Map<String, Object>> redConfigs = new ArrayList<>();
    public final List<String> noteSentences = new ArrayList<>();
    /** every gift given in a room, oldest first: room_id, from, to, gift_id, gift_name, num, value, time (s), kind (gift, gift_bag, pearl_gift) */
    public final List<Map<String, Object>> giftLog = new ArrayList<>();
    /** cross-room PKs by id: spanpk_id, red_room_id, blue_room_id, status (0 invited, 1 on, 2 refused, 3 cancelled, 4 over) */
    public final Map<String, Map<String, Object>> spanPks = new LinkedHashMap<>();
    /** host id -> the host's fan club: fans_name, join_gift_id, members (fan id -> intimate), worn (fans wearing its badge) */
    public final Map<String, Map<String, Object>> fanClubs = new HashMap<>();
    /** the fan club levels by intimacy (level, min_value, max_value, image, join_animation_svg) */
    public final List<Map<String, Object>> fanClubLevels = new ArrayList<>();
    /** what a user's fan club starts as, made when first asked for (fans_name, join_gift_id) */
    public final Map<String, Object> fanClubStart = new LinkedHashMap<>();
    /** host id -> the gifts the host wishes for in the radio room (gift_id, need_num, since: when the wish was made, in s) */
    public final Map<String, List<Map<String, Object>>> radioWishes = new HashMap<>();
    /** the wish wall (wish_id, user_id, title, content, gift_id, gift_num, type_id, ...) and its kinds (id, name) */
    public final List<Map<String, Object>> wishes = new ArrayList<>();
    public final List<Map<String, Object>> wishTypes = new ArrayList<>();
    /** the bullet-chat styles a room offers (id, barrage_image, barrage_value, barrage_desc) */
    public final List<Map<String, Object>> bulletStyles = new ArrayList<>();
    /** room games by key ("egg" + hammer type, "luck" + draw type): price (diamonds a hammer or prop), rule, prizes (gift_id, weight) */
    public final Map<String, Map<String, Object>> roomGames = new LinkedHashMap<>();
    /** the hammer packs on sale (name, hammer, diamond, type, image); headlines posted with a pack (text, nickname, image, time) */
    public final List<Map<String, Object>> hammerOffers = new ArrayList<>();
    public final List<Map<String, Object>> headlines = new ArrayList<>();
    /** user id -> game key -> hammers or props held; every prize won (game, user_id, gift_id, num, time) */
    public final Map<String, Map<String, Integer>> gameTickets = new HashMap<>();
    public final List<Map<String, Object>> gameWins = new ArrayList<>();
    /** the quick phrases a room's chat offers */
    public final List<String> roomShortcuts = new ArrayList<>();
    /** the room's ads (BannerBean's fields, with spring_type and position: the p1 that lists it, e.g. 10 the room games, 7/8 the activities), power cards by user (user_pc_id, name, image, remaining_use,
        has_power), full-server broadcasts a user may still send */
    public final List<Map<String, Object>> roomAds = new ArrayList<>();
    public final Map<String, List<Map<String, Object>>> powerCards = new HashMap<>();
    public final Map<String, Integer> broadcastTasks = new HashMap<>();
    /** user id -> target id -> private messages sent to a stranger (a user below the init's limits may send "chat_limit") */
    public final Map<String, Map<String, Integer>> chatRecords = new HashMap<>();
    /** the celebrity and reputation level tiers (rank_name, level, min_value, max_value, image, small_image, sub_rank) */
    public final List<Map<String, Object>> celebrityRanks = new ArrayList<>();
    public final List<Map<String, Object>> reputationRanks = new ArrayList<>();
    /** pick stars: pick_diamond (to join a round), pick_limit (users a round), joined (this round's ids), results (winners), logs */
    public final Map<String, Object> pickStar = new LinkedHashMap<>(Map.of("pick_diamond", "10", "pick_limit", "5",
            "joined", new ArrayList<String>(), "results", new ArrayList<Map<String, Object>>(), "logs", new ArrayList<Map<String, Object>>()));
    /** room id -> its openings (opened_time, closed_time in s, 0 while open) and joins (user_id, time in s); the opening-hours rule:
        valid_rule (its text), valid_minutes (an opening this long counts), day_minutes (counted minutes that make a day valid) */
    public final Map<String, List<Map<String, Object>>> roomOpenings = new HashMap<>();
    public final Map<String, List<Map<String, Object>>> roomJoins = new HashMap<>();
    public final Map<String, Object> openHallRule = map("valid_rule", "", "valid_minutes", 30, "day_minutes", 120);
    /** the CP rules' text; CP rings (ring_id, name, image, svg, gray_image, gary_svg, type 0 level / 1 honour, min_value, max_value);
        user id -> honour rings held (ring_record_id, ring_id, expire_time) */
    public String cpRules = "";
    public final List<Map<String, Object>> cpRings = new ArrayList<>();
    public final Map<String, List<Map<String, Object>>> userRings = new HashMap<>();
    /** user id -> the pearl backpack (gift_id, name, image, price, avail) */
    public final Map<String, List<Map<String, Object>>> pearlBags = new HashMap<>();
    /** the week challenge (the data file's): five levels, each its tasks (name, icon, unit, need_num, kind: what counts this week,
        "receive" diamonds given to the user, "open" minutes the user's rooms were open, "visitors" users who came into them, "gifts"
        gifts given in them); the fan clubs' daily tasks (image, title, subtitle,
        need: diamonds given to the club's host today) */
    public final List<List<Map<String, Object>>> weekTasks = new ArrayList<>();
    public final List<Map<String, Object>> fanClubTasks = new ArrayList<>();
    /** user id -> what the user's CP pair wears (cp_ring, cp_autograph), the same map for both partners */
    public final Map<String, Map<String, Object>> cpDress = new HashMap<>();
    public final Map<String, Set<String>> follows = new HashMap<>();
    public final List<Map<String, Object>> gifts = new ArrayList<>();
    /** the guard tiers a user may buy for a host, and host id -> guard id -> tier id */
    public final List<Map<String, Object>> guardTypes = new ArrayList<>();
    public final Map<String, Map<String, Integer>> guards = new HashMap<>();
    /** the songs rooms may play (music_id, music_name, uploader, music_url) */
    public final List<Map<String, Object>> songs = new ArrayList<>();
    /** red packets handed out in rooms; "left" is the value not yet grabbed, "grabbed" who took a share */
    public final List<Map<String, Object>> redPackets = new ArrayList<>();
    /** user id -> the gifts in the user's backpack (a gift's fields plus "count") */
    public final Map<String, List<Map<String, Object>>> backpacks = new HashMap<>();
    public final List<Map<String, Object>> posts = new ArrayList<>();
    /** post id -> ids of the users who liked it */
    public final Map<String, Set<String>> postLikes = new HashMap<>();
    public final List<Map<String, Object>> topics = new ArrayList<>();
    public final List<Map<String, Object>> comments = new ArrayList<>();
    /** replies to comments (reply_id, comment_id, from_user, to_user, reply_content, ...) */
    public final List<Map<String, Object>> replies = new ArrayList<>();
    /** group id -> the group's info; its members (first: the owner) in groupMembers */
    public final Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
    public final Map<String, Set<String>> groupMembers = new HashMap<>();
    /** group id -> member -> when the member joined (s) */
    public final Map<String, Map<String, Long>> groupJoins = new HashMap<>();
    public final List<Map<String, Object>> messages = new ArrayList<>();
    /** users waiting for a one-to-one meet; meet id -> meet; user -> a meet made while that user waited */
    public final Set<String> meetWaiting = new LinkedHashSet<>();
    public final Map<String, Map<String, Object>> meets = new LinkedHashMap<>();
    /** how long a meet lasts (s); at the match and, while meets are on, every second the server tells each open meet's room (kk:meet_room
        from "11", k 11001) the pair and the seconds left (once more when a side leaves), and ends a meet whose time ran out (k 11003) */
    public int meetSeconds = 180;
    private java.util.concurrent.ScheduledExecutorService meetBeat;
    private final Map<String, Map<String, Object>> meetsFound = new HashMap<>();
    /** meet evaluations and same-city notes, as sent */
    public final List<Map<String, Object>> evaluations = new ArrayList<>();
    public final List<Map<String, Object>> sameCityNotes = new ArrayList<>();
    /** anonymous chat scenes (scene_id, name, place_image, back_image, rule: its lines, role: portrait) and their six-seat rooms by room id */
    public final List<Map<String, Object>> scenes = new ArrayList<>();
    public final Map<String, Map<String, Object>> anonymousRooms = new LinkedHashMap<>();
    /** the recharge products (GET_FINANCE_PLAY_RULER: rule_id, apple_product_id, price, diamond_amount...) */
    public final List<Map<String, Object>> rechargeRules = new ArrayList<>();
    /** recharge order number -> user_id, rule_id, whether a verified purchase paid it and the diamonds it brought */
    public final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    /** paid skill order id -> detail (with status), item_detail, boss and accompany (the skill's owner) */
    public final Map<String, Map<String, Object>> skillOrders = new LinkedHashMap<>();
    /** user id -> days of the week signed in; users who signed in today */
    public final Map<String, Integer> signInDays = new HashMap<>();
    /** user id -> gifts in the backpack (gift_id, name, image, avail, price) */
    public final Map<String, List<Map<String, Object>>> bags = new HashMap<>();
    /** user id -> the user's medals (medal_id, medal_name, is_enabled 1 when won, big_img, big_gray_img) */
    public final Map<String, List<Map<String, Object>>> medals = new HashMap<>();
    /** the dress-up (DIY) mall: goods_id, goods_name, goods_type, small_img, big_img, sku_list of {sku_id, price, time_limit} */
    public final List<Map<String, Object>> diyGoods = new ArrayList<>();
    /** user id -> dress-up items owned: id, goods_id, goods_type, is_use (1 when worn) */
    public final Map<String, List<Map<String, Object>>> attires = new HashMap<>();
    /** unions (guilds): id, uuid, name, portrait, level_icon and the set of member user ids */
    public final List<Map<String, Object>> unions = new ArrayList<>();
    public final Set<String> signedToday = new HashSet<>();
    // ---- discovery, square and messages ----
    /** home banners: id, img, name, url, outside (0 a web page, 1 the browser, 2 the user page of url, 3 the room of url), action (the find and party pages open it) */
    public final List<Map<String, Object>> banners = new ArrayList<>();
    /** the find page's scrolling make-friends broadcasts (style 501): user_id, nickname, image, gender, birthday, note, room_id */
    public final List<Map<String, Object>> broadcasts = new ArrayList<>();
    /** skill types (id, tag_name, item_img, label) and the skills users offer (user_item_id, user_id, item_id, item_name, price, single_spec, status "1" open) */
    public final List<Map<String, Object>> skillTypes = new ArrayList<>();
    public final List<Map<String, Object>> userSkills = new ArrayList<>();
    /** order calls: call id -> user_id, spend_type, tag_id, gender_id, robbers (who robbed it), accepted_by (the one of them taken) */
    public final Map<String, Map<String, Object>> calls = new LinkedHashMap<>();
    /** the call card of call orders (prop_id, prop_name, prop_image); user id -> the call cards the user holds (prop_num, the card's fields unless its own) */
    public final Map<String, Object> callCard = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> callCards = new HashMap<>();
    /** close-friend pairs (user_id, to_user_id, value and value_week...) */
    public final List<Map<String, Object>> friendPairs = new ArrayList<>();
    /** chest prizes won: user_id, type (the chest kind 1-3), name, image, num, create_time */
    public final List<Map<String, Object>> chestPrizes = new ArrayList<>();
    /** comment id and reply id -> ids of the users who liked it; user -> users greeted from the square */
    public final Map<String, Set<String>> commentLikes = new HashMap<>();
    public final Map<String, Set<String>> replyLikes = new HashMap<>();
    public final Map<String, Set<String>> greetings = new HashMap<>();
    /** user -> users on the user's blacklist; user -> users whose posts the user hid */
    public final Map<String, Set<String>> blacklists = new HashMap<>();
    public final Map<String, Set<String>> shielded = new HashMap<>();
    /** places a post may name (name, addr); the voice analysis' descriptions */
    public final List<Map<String, Object>> places = new ArrayList<>();
    public final List<String> voiceDescriptions = new ArrayList<>();
    /** the service charge of private red packets, and those sent (packet_id, user_id, to_user_id, price, packet_name, status);
        a user's account password is in accountPasswords */
    public String redPacketCharge = "0";
    public final List<Map<String, Object>> privateRedPackets = new ArrayList<>();
    /** group id -> its admins; group id -> users asking to join */
    public final Map<String, Set<String>> groupAdmins = new HashMap<>();
    public final Map<String, Set<String>> groupRequests = new HashMap<>();
    /** signing contracts by the other party's user id or contract id: status, renew */
    public final Map<String, Map<String, Object>> contracts = new HashMap<>();
    /** the app settings answered by api/getInit (InitBean's keys), from the data file; a test may change one */
    public final Map<String, Object> init = new LinkedHashMap<>();
    // ---- the me area's state (MeArea) ----
    /** visits to home pages, oldest first: from (the visitor), to, time (seconds) */
    public final List<Map<String, Object>> visits = new ArrayList<>();
    /** user id -> diamond ledger rows (diamond_desc, diamond_value, change_timestamp...), newest first; kkLedgers the same for KK */
    public final Map<String, List<Map<String, Object>>> diamondLedgers = new HashMap<>();
    public final Map<String, List<Map<String, Object>>> kkLedgers = new HashMap<>();
    /** user id -> the account password that guards KK exchange */
    public final Map<String, String> accountPasswords = new HashMap<>();
    /** agents' diamond transfers: order_id, from (the agent), to, amount, status (1 open, 2 done, 3 refused), created_at */
    public final List<Map<String, Object>> proxyOrders = new ArrayList<>();
    /** the least and most diamonds one agent transfer may carry */
    public long proxyMin = 1, proxyMax = 100000;
    /** skill order id -> its evaluations and appeals (star, comment, user, created_at) */
    public final List<Map<String, Object>> orderComments = new ArrayList<>();
    /** CP pairs (user id -> partner, both ways) and asks waiting (asker -> asked) */
    public final Map<String, String> cps = new HashMap<>();
    public final Map<String, String> cpAsks = new HashMap<>();
    /** the tools mall (goods_id, goods_name, price, small_img) and user id -> tools owned (user_pack_id, goods_id, goods_name, num) */
    public final List<Map<String, Object>> tools = new ArrayList<>();
    public final Map<String, List<Map<String, Object>>> userTools = new HashMap<>();
    /** user id -> settings (UserSettingBean's keys); feedback as sent; tasks (id, title, reward) and who took each reward */
    public final Map<String, Map<String, Object>> userSettings = new HashMap<>();
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    public final List<Map<String, Object>> tasks = new ArrayList<>();
    public final Map<String, Set<String>> taskRewards = new HashMap<>();
    /** user id -> signing with a union: un_id, month, status ("0" applied, "1" signed), sign_date */
    public final Map<String, Map<String, Object>> signings = new LinkedHashMap<>();
    /** the months a signing may run; redeem codes (code -> diamonds, used once); identity checks (user id -> real_name, id_card) */
    public final List<String> signMonths = new ArrayList<>();
    public final Map<String, Long> redeemCodes = new HashMap<>();
    public final Map<String, Map<String, Object>> verifications = new HashMap<>();
    /** skill certification (voice, voice_times, images, tags, audit_status) */
    public final Map<String, Map<String, Object>> skillExams = new HashMap<>();
    /** union VIP ranks by diamonds spent in the union's rooms (id, rank_id, rank_name, rank_icon, min_value, max_value, vip_image, visit_image) */
    public final List<Map<String, Object>> unionVipRanks = new ArrayList<>();
    /** the wealth and charm level tables (rank_name, level, min_value, max_value, image...); the pearl recharge rules; help pages (title, url);
        banners by position (p1) */
    public final List<Map<String, Object>> wealthRanks = new ArrayList<>();
    public final List<Map<String, Object>> charmRanks = new ArrayList<>();
    public final List<Map<String, Object>> pearlRules = new ArrayList<>();
    public final List<Map<String, Object>> helps = new ArrayList<>();
    public final Map<String, List<Map<String, Object>>> adBanners = new HashMap<>();
    private final Random random = new Random();
    private int nextUser = 100001;
    private int nextRoom = 200001;
    private int nextPost = 1;
    private int nextFile = 1;
    /** the path the upload forms post to */
    public static final String UPLOAD = "upload";
    private int nextComment = 1;

    /** The operator's configuration: one plain JSON file beside this class, operator/operator.json (on the class path as
        backend/operator/operator.json). Each key names a field of this state: a list or map it fills, or a text it sets.
        A text starting "files/operator/" names a picture or animation of that folder, which the server serves there. */
    static final String OPERATOR = "/backend/operator/operator.json";

    /** A state with the operator's configuration, its files reached at the given base URL. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    BackendState(String baseUrl) {
        this.baseUrl = baseUrl;
        try (Reader in = new InputStreamReader(BackendState.class.getResourceAsStream(OPERATOR), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                Field f = BackendState.class.getField(e.getKey());
                Object v = plain(e.getValue());
                if (f.get(this) instanceof Collection) {
                    ((Collection) f.get(this)).addAll((Collection) v);
                } else if (f.get(this) instanceof Map) {
                    ((Map) f.get(this)).putAll((Map) v);
                } else {
                    f.set(this, v);
                }
            }
        } catch (IOException | ReflectiveOperationException ex) {
            throw new IllegalStateException(OPERATOR, ex);
        }
    }

    /** A JSON value as the answers keep it: maps, lists, texts (a file's with the base URL), whole numbers as Integer or Long. */
    private Object plain(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(x -> m.put(x.getKey(), plain(x.getValue())));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> l.add(plain(x)));
            return l;
        }
        JsonPrimitive v = e.isJsonNull() ? null : e.getAsJsonPrimitive();
        if (v == null || v.isBoolean()) {
            return v == null ? null : v.getAsBoolean();
        }
        if (v.isString()) {
            return v.getAsString().startsWith("files/") ? baseUrl + v.getAsString() : v.getAsString();
        }
        BigDecimal d = v.getAsBigDecimal();
        if (d.stripTrailingZeros().scale() > 0) {
            return d.doubleValue();
        }
        long n = d.longValueExact();
        return n == (int) n ? (Object) (int) n : (Object) n;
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
                "password", 0, "agora_token", "token-" + id, "background_pic", "", "opened", true);
        r.put("host", users.get(hostId));
        r.put("host_info", users.get(hostId)); // the host's gender and avatar, which the home's room rows show
        r.put("screen_opened", 1); // its public chat open until the host closes it
        r.putAll(roomTags.get(0)); // the first tag, its name and colour shown on the room's list row
        seats(r); // the room's seats, all empty
        rooms.put(id, r);
        roomMembers.put(id, new LinkedHashSet<>());
        return r;
    }

    /** The medals the user wears (is_wear 1). */
    private Object[] wornMedals(Object userId) {
        return medals.getOrDefault(userId, List.of()).stream().filter(m -> Integer.valueOf(1).equals(m.get("is_wear"))).toArray();
    }

    /** The room's seats: as many as the screen of any one in it lays out (seatCount of the kind he entered it by, see
        laySeats; a room no one has entered counts its kind now); seats beyond them go. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> seats(Map<String, Object> r) {
        List<Map<String, Object>> seats = (List<Map<String, Object>>) r.computeIfAbsent("microphone", k -> new ArrayList<Map<String, Object>>());
        Collection<Object> kinds = seatsKinds(r).isEmpty() ? List.of(kind(r)) : seatsKinds(r).values();
        int n = 0;
        for (Object kind : kinds) {
            n = Math.max(n, seatCount(r, kind));
        }
        while (seats.size() < n) {
            seats.add(map("microphone_id", seats.size() + 1));
        }
        seats.subList(n, Math.max(n, seats.size())).clear();
        return seats;
    }

    /** The seats that the screen opened for the room's kind lays out: music rooms (type 7) 5, others 8; a room in PK
        mode (action_type 2) or heart mode opens on the PK or heart screen: 8, whatever its kind. */
    static int seatCount(Map<String, Object> r, Object kind) {
        boolean modeScreen = "2".equals(String.valueOf(r.get("action_type"))) || "1".equals(String.valueOf(r.get("heart_opened")));
        return "7".equals(String.valueOf(kind)) && !modeScreen ? 5 : 8;
    }

    /** The room's kind now (its room_type's id). */
    static Object kind(Map<String, Object> r) {
        return ((Map<?, ?>) r.get("room_type")).get("id");
    }

    /** Each one in the room and the kind it had when he entered it (the server's own: seats_kinds). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> seatsKinds(Map<String, Object> r) {
        return (Map<String, Object>) r.computeIfAbsent("seats_kinds", k -> new LinkedHashMap<String, Object>());
    }

    /** He enters the room (its members those still in it): his app opens the screen of its kind now, whose seats he is
        answered with while he stays, though the kind changes; those who left are no longer counted. */
    static void laySeats(Map<String, Object> r, String who, Set<String> members) {
        seatsKinds(r).keySet().retainAll(members);
        seatsKinds(r).put(who, kind(r));
        seats(r);
    }

    /** The room as the caller sees it: user_role (2 host, 1 admin, else 0), is_collect, is_block (on the room's blacklist), room_tag_list (the room tags, its own in use). */
    Map<String, Object> roomFor(Map<String, Object> r, String caller) {
        String id = (String) r.get("room_id");
        Object kind = roomMembers.getOrDefault(id, Set.of()).contains(caller) ? seatsKinds(r).getOrDefault(caller, kind(r)) : kind(r);
        List<Map<String, Object>> seats = seats(r);
        Map<String, Object> seen = new LinkedHashMap<>(r);
        seen.remove("seats_kinds"); // the server's own
        seen.put("microphone", new ArrayList<>(seats.subList(0, Math.min(seats.size(), seatCount(r, kind))))); // the seats of the caller's screen
        seen.put("user_role", r.get("host") != null && caller.equals(((Map<?, ?>) r.get("host")).get("user_id")) ? 2 : roomAdmins.getOrDefault(id, Set.of()).contains(caller) ? 1 : 0);
        seen.put("is_collect", roomCollects.getOrDefault(caller, Set.of()).contains(id));
        seen.put("is_block", roomBlacklists.getOrDefault(id, Set.of()).contains(caller));
        List<Map<String, Object>> tags = new ArrayList<>();
        for (Map<String, Object> t : roomTags) {
            Map<String, Object> tag = new LinkedHashMap<>(t);
            tag.put("is_used", String.valueOf(t.get("tag_id")).equals(String.valueOf(r.get("tag_id"))) ? 1 : 0);
            tags.add(tag);
        }
        seen.putIfAbsent("room_tag_list", tags);
        Object host = r.get("host") == null ? null : ((Map<?, ?>) r.get("host")).get("user_id");
        seen.put("allow_open", caller.equals(host)); // the host may open the room when it is closed
        seen.put("union_signing", "1".equals(signings.getOrDefault(String.valueOf(host), Map.of()).get("status")) ? "1" : "0");
        Object game = ((Map<?, ?>) r.get("room_type")).get("game");
        if (game != null) { // a game room kind's mini-game (code, game_id)
            seen.putIfAbsent("game", game);
        }
        Object turntable = ((Map<?, ?>) r.get("room_type")).get("turntable");
        if (turntable != null) { // a room kind with the turntable (1): its host may turn the wheel on
            seen.putIfAbsent("turntable", turntable);
        }
        Object spanpk = ((Map<?, ?>) r.get("room_type")).get("spanpk");
        if (spanpk != null) { // a room kind with the cross-room PK (1): its "more" panel offers to start one
            seen.putIfAbsent("spanpk", spanpk);
        }
        return seen;
    }

    /** The room's mode (action_type: 0 plain, 1 heart, 2 PK) and the flags its screens and the host's tools read. */
    static void actionType(Map<String, Object> r, String type) {
        if (type != null && type.matches("[012]")) {
            r.put("action_type", Integer.parseInt(type));
            r.put("heart_opened", "1".equals(type) ? 1 : 0);
            r.put("pk_opened", "2".equals(type) ? 1 : 0);
        }
    }

    private void startMeetBeat() {
        if (meetBeat == null) {
            meetBeat = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "meet-beat");
                t.setDaemon(true);
                return t;
            });
            meetBeat.scheduleAtFixedRate(this::meetTick, 0, 1, java.util.concurrent.TimeUnit.SECONDS);
        }
    }

    private synchronized void meetTick() {
        for (Map<String, Object> m : meets.values()) {
            if (m.get("ended") == null) {
                meetBeat(m);
            }
        }
    }

    /** One beat of an open meet: kk:meet_room 11001 with the pair and the seconds left, or its end once the time ran out. */
    void meetBeat(Map<String, Object> m) {
        long left = (Long) m.get("end_time") - System.currentTimeMillis() / 1000;
        if (left <= 0) {
            endMeet(m);
            return;
        }
        Map<String, Object> pair = map("k", "11001", "remain_time", left);
        for (Object id : (List<?>) m.get("users")) { // the woman (gender 2) and the man; of two alike, the second the other side
            Map<String, Object> u = users.get(id);
            String side = Integer.valueOf(2).equals(u.get("gender")) ^ pair.containsKey((Integer.valueOf(2).equals(u.get("gender")) ? "woman" : "man") + "_user_id") ? "woman" : "man";
            pair.putAll(map(side + "_user_id", id, side + "_user_image", u.get("head"), side + "_user_nickname", u.get("nick_name")));
        }
        meetMessage(m, pair);
    }

    /** Ends the meet: both sides' rooms close (k 11003). */
    void endMeet(Map<String, Object> m) {
        m.put("ended", System.currentTimeMillis() / 1000);
        meetMessage(m, map("k", "11003"));
    }

    /** What the server says into a meet's room: kk:meet_room from "11". */
    void meetMessage(Map<String, Object> m, Map<String, Object> content) {
        io.rong.imlib.RongIMClient.deliver(io.rong.imlib.model.Conversation.ConversationType.CHATROOM, String.valueOf(m.get("meet_id")), "11",
                com.solvimex.bilinxing.im.mess.KKMeetRoomMsg.obtain(new com.google.gson.Gson().toJson(content)));
    }

    /** Stops what the server does on its own (the meets' beat). */
    public void stop() {
        if (meetBeat != null) {
            meetBeat.shutdownNow();
        }
    }

    /** Opens a group chat owned by the given user, with the other users as members; returns its info. */
    public synchronized Map<String, Object> addGroup(String ownerId, String name, String... memberIds) {
        int uid = 300001 + groups.size();
        String id = "g" + uid;
        Map<String, Object> g = map("group_id", id, "group_chat_id", id, "group_chat_uid", uid, "group_chat_name", name,
                "group_chat_image", "", "notice_content", "", "is_forbid_words", "0", "is_msg_notice", 1);
        groups.put(id, g);
        groupMembers.put(id, new LinkedHashSet<>(List.of(ownerId)));
        groupMembers.get(id).addAll(List.of(memberIds));
        groupMembers.get(id).forEach(m -> groupJoins.computeIfAbsent(id, k -> new HashMap<>()).put(m, System.currentTimeMillis() / 1000));
        return g;
    }

    /** Adds a union with the given members; returns its id. */
    public synchronized String addUnion(String name, String... members) {
        String id = String.valueOf(unions.size() + 1);
        unions.add(map("id", id, "uuid", "U" + id, "name", name, "portrait", "", "level_icon", "", "members", new LinkedHashSet<>(List.of(members))));
        return id;
    }

    /** A paid skill order from boss to the skill's owner, waiting for the owner to accept (status "1"); returns its id. */
    public synchronized String addSkillOrder(String boss, String accompany, String itemName) {
        String id = String.valueOf(skillOrders.size() + 1);
        skillOrders.put(id, map("detail", map("status", "1", "order_sn", "SO" + id, "created_at", System.currentTimeMillis() / 1000,
                "number", "1", "pay_total_price", "100", "remark", "", "complain_status", "0"), "item_detail", map("item_id", "1", "item_name", itemName),
                "boss", boss, "accompany", accompany));
        return id;
    }

    /** The week's sign-in card: day n gives 10n pearls; the first days the user has signed are checked. */
    Map<String, Object> signInCard(String userId) {
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            days.add(map("day", "day_" + (i + 1), "pearl_number", String.valueOf(10 * (i + 1)), "show_img", 0,
                    "is_check_signin", i < signInDays.getOrDefault(userId, 0) ? 1 : 0));
        }
        return map("is_today_check_signin", signedToday.contains(userId) ? 1 : 0, "list", days);
    }

    /** The gifts paid in diamonds (the pearl gifts, pay_type 2, have their own list). */
    List<Map<String, Object>> diamondGifts() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : gifts) {
            if (!"2".equals(String.valueOf(g.get("pay_type")))) {
                list.add(g);
            }
        }
        return list;
    }

    Map<String, Object> orderUser(String id) {
        Map<String, Object> u = users.get(id);
        return map("user_id", id, "nickname", u.get("nick_name"), "avatar", u.get("head"), "gender", u.get("gender"), "user_uid", u.get("user_uid"));
    }

    public synchronized void setBalance(String userId, long diamonds) {
        users.get(userId).put("diamond_balance", diamonds);
    }

    // ---- answers ----

    /** The paths of each area (shared/backend-paths.tsv), answered before the common ones below. */
    private final MeArea meArea = new MeArea(this);
    private final List<Area> areas = List.of(new AccountArea(this), new RoomsArea(this), meArea,
            new DiscoveryArea(this), new SquareArea(this));

    /** One area's paths: answer returns null for a path that isn't the area's. */
    interface Area {
        Reply answer(String path, Map<String, String> p, String caller);
    }

    Reply answer(String path, Map<String, String> p, String caller) {
        for (Area a : areas) {
            Reply r = a.answer(path, p, caller);
            if (r != null) {
                return r;
            }
        }
        switch (path) {
            case GET_USER_SMS_CODE:
                if (empty(p.get("phone"))) {
                    return fail(CODE_FAIL, "phone");
                }
                if (smsChecks.containsKey(p.get("phone"))) {
                    captchas.put(p.get("phone"), String.format("%04d", random.nextInt(10000)));
                    return fail(smsChecks.get(p.get("phone")), "check");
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
                return login(acc[1], p.get("first"));
            }
            case GET_CAPTCHA_CODE_CHECK:
            case DO_CHECK_VERIFY_CODE: {
                String phone = path.equals(DO_CHECK_VERIFY_CODE) ? p.get("phone_content") : p.get("photo");
                String code = path.equals(DO_CHECK_VERIFY_CODE) ? p.get("code") : p.get("tz");
                if (code == null || !code.equals(captchas.get(phone))) {
                    return fail(CODE_FAIL, "code");
                }
                smsChecks.remove(phone);
                return ok(null);
            }
            case POST_USER_LOAIN_SMSCODE: {
                String phone = p.get("phone");
                if (!checkCode(phone, p.get("code"))) {
                    return fail(CODE_FAIL, "code");
                }
                String[] acc = accounts.get(phone);
                if (acc == null && invitationRequired) {
                    return fail(CODE_INVITATION_NEEDED, "invitation");
                }
                if (acc == null) {
                    acc = new String[]{"", (String) newUser(phone).get("user_id")};
                    accounts.put(phone, acc);
                }
                return login(acc[1], p.get("first"));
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
            case GET_CHECK_PLAT_PHONE:
                return accounts.containsKey(p.get("phone_content")) ? fail(CODE_PHONE_TAKEN, "taken") : fail(CODE_PHONE_FREE, "free");
            case GET_PHONE_CHECK:
                return checkCode(p.get("phone"), p.get("string")) ? ok(null) : fail(CODE_FAIL, "code");
            case GET_USER_SET_PASSWORD: {
                String[] acc = accounts.get(p.get("phone"));
                if (acc == null || !checkCode(p.get("phone"), p.get("code"))) {
                    return fail(CODE_FAIL, "code");
                }
                acc[0] = p.get("password");
                return ok(null);
            }
            case GET_PUT_IMAGE: {
                List<Object> forms = new ArrayList<>();
                for (String suffix : String.valueOf(p.get("video_suffix")).split(",", -1)) {
                    String key = "files/" + caller + "-" + (nextFile++) + "." + suffix;
                    forms.add(map("put_url", baseUrl + key, "url", baseUrl + key, "uri", key,
                            "formInputs", map("policy", "", "algorithm", "", "credential", "", "dateStr", "", "signature", "", "acl", ""),
                            "attributes", map("action", baseUrl + UPLOAD)));
                }
                return ok(forms);
            }
            case UPLOAD:
                uploads++;
                return ok(null);
            case GET_FRIEND_REPORT:
            case GET_ROOM_REPORT:
            case GET_MEET_REPORT: {
                Map<String, Object> report = new LinkedHashMap<>(p);
                report.put("path", path);
                report.put("from", caller);
                reports.add(report);
                return ok(null);
            }
            case GET_SYSTEM_VERSION:
                return ok(version);
            case POST_DLINVITATION_CODE: {
                String phone = p.get("phone");
                if (!invitationCodes.contains(p.get("verification_code")) || accounts.containsKey(phone)) {
                    return fail(CODE_FAIL, "invitation");
                }
                String id = (String) newUser(phone).get("user_id");
                accounts.put(phone, new String[]{"", id});
                return login(id, "0");
            }
            case GET_AREA_CODE_LIST:
                return ok(map("list", areaCodes));
            case GET_USER_HEAD_LIST:
                return ok(heads);
            case GET_USER_INFO_DETAIL: { // the user's home page: the user and whether the caller follows them
                Map<String, Object> u = users.get(orCaller(p.get("user_id"), caller));
                if (u == null) {
                    return fail(CODE_FAIL, "user");
                }
                // the users they follow and guard them (head and the type of the room each hosts), their worn rides, the rooms they host
                List<Object> followed = new ArrayList<>(), guarding = new ArrayList<>(), rides = new ArrayList<>(), hosted = new ArrayList<>();
                java.util.function.Function<String, Object> card = id -> {
                    Map<String, Object> c = new LinkedHashMap<>(users.get(id));
                    c.put("images", List.of(c.get("head")));
                    c.put("room_type", rooms.values().stream().filter(r -> r.get("host") == users.get(id)).map(r -> r.get("room_type")).findFirst().orElse(map()));
                    return c;
                };
                follows.getOrDefault(u.get("user_id"), Set.of()).forEach(id -> followed.add(card.apply(id)));
                guards.getOrDefault(u.get("user_id"), Map.of()).keySet().forEach(id -> guarding.add(card.apply(id)));
                attires.getOrDefault(u.get("user_id"), List.of()).stream().filter(a -> Integer.valueOf(1).equals(a.get("is_use"))).forEach(rides::add);
                rooms.values().stream().filter(r -> r.get("host") == u).forEach(hosted::add);
                // the medals worn; is_block: on the caller's blacklist; is_cp, cp_intimate; follow_status: the two follow each other;
                // accompany "2": the user offers an open skill
                Map<String, Object> seen = withFollow(u, caller);
                seen.put("medal", wornMedals(u.get("user_id")));
                String id = (String) u.get("user_id");
                boolean cp = id.equals(cps.get(caller));
                return ok(map("user", seen, "is_block", blacklists.getOrDefault(caller, Set.of()).contains(id), "is_cp", cp,
                        "cp_intimate", cp ? meArea.intimacy(caller, id) : 0,
                        "follow_status", follows.getOrDefault(caller, Set.of()).contains(id) && follows.getOrDefault(id, Set.of()).contains(caller),
                        "accompany", userSkills.stream().anyMatch(k -> id.equals(k.get("user_id")) && "1".equals(k.get("status"))) ? "2" : "0",
                        "is_follow", follows.getOrDefault(caller, Set.of()).contains(u.get("user_id")),
                        "forbid", banned.contains(u.get("user_id")) ? "1" : "0",
                        "follow_list", followed, "guard_list", guarding, "user_rides", rides, "room_list", hosted));
            }
            case GET_USER_INFO:
            case GET_FINANCE_CASH:
            case GET_CHAT_USER: { // the caller's own: the wallet's rooms with their takings (the gifts given in each)
                Map<String, Object> u = users.get(orCaller(p.get("user_id"), caller));
                Map<String, Object> seen = u == null ? null : withFollow(u, caller);
                if (u != null) { // the medals worn, as on the home page
                    seen.put("medal", wornMedals(u.get("user_id")));
                }
                if (u != null && caller.equals(u.get("user_id"))) {
                    List<Object> takings = new ArrayList<>();
                    rooms.values().stream().filter(r -> r.get("host") == u).forEach(r -> takings.add(map("room_id", r.get("room_id"),
                            "room_uid", Integer.parseInt(String.valueOf(r.get("room_uid"))), "name", r.get("name"), "image", r.get("image"),
                            "total", String.valueOf(giftLog.stream().filter(g -> r.get("room_id").equals(g.get("room_id"))).mapToLong(g -> ((Number) g.get("value")).longValue()).sum()))));
                    seen.put("room_wealth_balance_list", takings);
                }
                return u == null ? fail(CODE_FAIL, "user") : ok(seen);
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
                    if (in) { // in these lists is_follow means the follow is mutual; is_cp, intimate (the gifts between the two), cp_intimate
                        Map<String, Object> row = withFollow(users.get(id), caller);
                        row.put("is_follow", iFollow && followsMe);
                        boolean cp = id.equals(cps.get(caller));
                        row.put("is_cp", cp ? 1 : 0);
                        row.put("intimate", meArea.intimacy(caller, id));
                        row.put("cp_intimate", cp ? meArea.intimacy(caller, id) : 0);
                        list.add(row);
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
                    r.put("opened", false);
                }
                for (String k : new String[]{"name", "notice", "image", "desc"}) {
                    if (!empty(p.get(k))) {
                        r.put(k, p.get(k));
                    }
                }
                for (Map<String, Object> t : roomTags) { // the chosen tag, type, free seats (p8 "1") and mode (heart)
                    if (String.valueOf(t.get("tag_id")).equals(p.get("tag_id"))) {
                        r.putAll(t);
                    }
                }
                for (Map<String, Object> t : roomTypes) {
                    if (String.valueOf(t.get("id")).equals(p.get("type_id"))) {
                        r.put("room_type", t);
                    }
                }
                if (!empty(p.get("p8"))) {
                    r.put("free_micro", Integer.parseInt(p.get("p8")));
                }
                actionType(r, p.get("heart"));
                laySeats(r, caller, roomMembers.get(r.get("room_id"))); // opened by its host's form: she enters it as its kind
                List<Map<String, Object>> openings = roomOpenings.computeIfAbsent((String) r.get("room_id"), k -> new ArrayList<>());
                if (!Boolean.TRUE.equals(r.put("opened", true))) { // an opening logged until the room closes
                    openings.add(map("opened_time", System.currentTimeMillis() / 1000, "closed_time", 0L));
                }
                return ok(Integer.parseInt((String) r.get("room_id")));
            }
            case GET_ROOM_JOIN: {
                Map<String, Object> r = rooms.get(p.get("room_id"));
                if (r == null) {
                    return fail(CODE_FAIL, "room");
                }
                String pwd = roomPasswords.get(p.get("room_id"));
                if (roomBlocked.getOrDefault(p.get("room_id"), Map.of()).containsKey(caller)) { // blocked from the room: turned away
                    return fail(CODE_FAIL, "blocked");
                }
                if (!empty(pwd) && !pwd.equals(p.get("password"))) {
                    return fail(CODE_WRONG_PASSWORD, "password");
                }
                for (Set<String> m : roomMembers.values()) {
                    m.remove(caller);
                }
                laySeats(r, caller, roomMembers.get(r.get("room_id")));
                roomMembers.get(r.get("room_id")).add(caller);
                roomJoins.computeIfAbsent((String) r.get("room_id"), k -> new ArrayList<>()).add(map("user_id", caller, "time", System.currentTimeMillis() / 1000));
                Map<String, Object> joined = roomFor(r, caller); // user_id: the one who joins
                joined.put("user_id", Integer.parseInt(caller));
                return ok(joined);
            }
            case GET_ROOM_INFO: {
                Map<String, Object> r = rooms.get(p.get("room_id"));
                return r == null ? fail(CODE_FAIL, "room") : ok(roomFor(r, caller));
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
            case GET_ROOM_TYPE: // the room types a room may take
                return ok(roomTypes);
            case REQUEST_HOME_ROOM_TYPE_LIST: {
                // the home page's tabs: the data file's room types
                Map<Object, Map<String, Object>> types = new LinkedHashMap<>();
                for (Map<String, Object> t : roomTypes) {
                    types.putIfAbsent(t.get("id"), map("type", String.valueOf(t.get("id")), "name", t.get("type_name")));
                }
                return ok(map("list", new ArrayList<>(types.values())));
            }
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
                return ok(JsonNull.INSTANCE); // in no room: data null
            }
            case GET_ROOM_USER_LIST: {
                List<Object> list = new ArrayList<>();
                for (String id : roomMembers.getOrDefault(p.get("room_id"), Set.of())) {
                    list.add(users.get(id));
                }
                return ok(list);
            }
            case GET_CLOSE_ROOM:
                roomMembers.getOrDefault(p.get("room_id"), new HashSet<>()).clear();
                if (rooms.containsKey(p.get("room_id")) && Boolean.TRUE.equals(rooms.get(p.get("room_id")).put("opened", false))) {
                    List<Map<String, Object>> openings = roomOpenings.getOrDefault(p.get("room_id"), List.of());
                    openings.stream().skip(Math.max(0, openings.size() - 1)).forEach(o -> o.put("closed_time", System.currentTimeMillis() / 1000));
                }
                return ok(null);
            case GET_GIFT_LIST:
                return ok(map("list", diamondGifts()));
            case GET_GUARD_TYPE:
                return ok(guardTypes);
            case GET_GUARD_PURCHASE: {
                Map<String, Object> u = users.get(caller);
                Map<String, Object> tier = null;
                for (Map<String, Object> t : guardTypes) {
                    tier = String.valueOf(t.get("typeId")).equals(p.get("guard_type_id")) ? t : tier;
                }
                if (u == null || tier == null || !users.containsKey(p.get("user_id"))) {
                    return fail(CODE_FAIL, "guard");
                }
                long balance = ((Number) u.get("diamond_balance")).longValue();
                long price = ((Number) tier.get("price")).longValue();
                if (price > balance) {
                    return fail(CODE_BALANCE, "balance");
                }
                u.put("diamond_balance", balance - price);
                guards.computeIfAbsent(p.get("user_id"), k -> new LinkedHashMap<>()).put(caller, (Integer) tier.get("typeId"));
                return ok(null);
            }
            case GET_PKROOM_LIST: {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> r : rooms.values()) {
                    boolean mine = caller.equals(((Map<?, ?>) r.get("host")).get("user_id"));
                    String ed = p.getOrDefault("ed", "");
                    if (!mine && "0".equals(p.getOrDefault("page", "0"))
                            && (String.valueOf(r.get("name")).contains(ed) || ed.equals(r.get("room_uid")))) {
                        list.add(r);
                    }
                }
                return ok(list);
            }
            case GET_ROOM_USER_INFO: {
                Map<String, Object> u = users.get(p.get("id"));
                Map<String, Object> seen = u == null ? null : withFollow(u, caller); // room_block: on the room's blacklist
                if (seen != null) {
                    seen.put("room_block", roomBlacklists.getOrDefault(p.get("roomid"), Set.of()).contains(p.get("id")));
                }
                return u == null ? fail(CODE_FAIL, "user") : ok(seen);
            }
            case GET_ROOM_PASSWORD: {
                Map<String, Object> r = rooms.get(p.get("room_id"));
                if (r == null || !caller.equals(((Map<?, ?>) r.get("host")).get("user_id"))) {
                    return fail(CODE_FAIL, "room");
                }
                if (empty(p.get("ed"))) {
                    roomPasswords.remove(p.get("room_id"));
                } else {
                    roomPasswords.put(p.get("room_id"), p.get("ed"));
                }
                r.put("password", empty(p.get("ed")) ? 0 : 1);
                return ok(null);
            }
            case GET_ROOM_MUSIC_GET_LIST: {
                int page = Integer.parseInt(p.getOrDefault("page_by_music", "0"));
                int size = Integer.parseInt(p.getOrDefault("page_size", "20"));
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> song : songs) {
                    if (String.valueOf(song.get("music_name")).contains(p.getOrDefault("search_content", ""))) {
                        list.add(song);
                    }
                }
                return ok(map("musics", list.subList(Math.min(page * size, list.size()), Math.min(page * size + size, list.size()))));
            }
            case GET_COUNTER_TITLE_LISTS:
                return ok(map("list", List.of(map("name", "gift", "counter_cate_id", "1")), "is_new", "0"));
            case GET_GOODS_LIST:
                return ok(map("list", diamondGifts()));
            case GET_GOODSLIST:
                return ok(map("spec_list", List.of("1", "10"), "spec_list_name", List.of("1", "10"), "list", diamondGifts()));
            case GET_GOODS_MYLIST:
                return ok(map("list", backpacks.getOrDefault(caller, List.of())));
            case GET_FINANCE_PLAY_RULER:
                return ok(map("list", rechargeRules));
            case GET_PAY_UNIFIED: {
                String sn = "order-" + orders.size();
                orders.put(sn, map("user_id", caller, "rule_id", p.get("rule_id"), "paid", false));
                return ok(map("order_sn", sn));
            }
            case GOOGLE_PAY_VERIFICATION: {
                Map<String, Object> order = orders.get(p.get("p2"));
                if (order == null || empty(p.get("purchase_token")) || (Boolean) order.get("paid")) {
                    return fail(CODE_FAIL, "order");
                }
                long diamonds = 0; // the bought product's diamonds; the first-charge offer ends
                for (Map<String, Object> rule : rechargeRules) {
                    diamonds = String.valueOf(rule.get("rule_id")).equals(order.get("rule_id")) ? ((Number) rule.get("diamond_amount")).longValue() : diamonds;
                }
                order.put("paid", true);
                order.put("diamonds", diamonds);
                Map<String, Object> u = users.get(order.get("user_id"));
                u.put("diamond_balance", ((Number) u.get("diamond_balance")).longValue() + diamonds);
                u.put("is_first_pay", false);
                return ok(new ArrayList<>());
            }
            case GET_UNION_HOME: { // unions whose name holds the search text, and the caller's own union
                List<Object> found = new ArrayList<>();
                Map<String, Object> mine = null;
                for (Map<String, Object> g : unions) {
                    if (String.valueOf(g.get("name")).contains(p.getOrDefault("edit_content", ""))) {
                        found.add(g);
                    }
                    if (((Set<?>) g.get("members")).contains(caller)) {
                        mine = map("union_id", g.get("id"), "union_name", g.get("name"), "uuid", g.get("uuid"), "portrait", "", "level_icon", "");
                    }
                }
                return ok(map("data", found, "union_info", mine));
            }
            case GET_DIY_ATTRIE: { // wears one owned item; others of its type come off
                Map<String, Object> item = null;
                for (Map<String, Object> a : attires.getOrDefault(caller, List.of())) {
                    item = String.valueOf(a.get("id")).equals(p.get("id")) ? a : item;
                }
                if (item == null) {
                    return fail(CODE_FAIL, "attire");
                }
                for (Map<String, Object> a : attires.get(caller)) {
                    a.put("is_use", a.get("goods_type").equals(item.get("goods_type")) ? 0 : a.get("is_use"));
                }
                item.put("is_use", 1);
                return ok(null);
            }
            case GET_XUNZHANG_LIST: { // the user's medals, in the one group (class_id "6") the wall shows
                List<Map<String, Object>> won = medals.getOrDefault(p.getOrDefault("user_code", caller), List.of());
                return ok(map("medal_user_private_status", 0, "medal_user_count", won.size(), "list", List.of(map("class_id", "6", "class_name", "medal", "item", won))));
            }
            case GET_GIFT_BAG_LIST: { // the caller's backpack of gifts
                List<Map<String, Object>> bag = bags.getOrDefault(caller, List.of());
                return ok(map("list", bag, "gift_is_new", bag.isEmpty() ? "0" : "1", "prop_is_new", "0"));
            }
            case GET_GIFT_PEAR_BAG_LIST:
                return ok(map("spec_list", List.of("1", "10"), "list", pearlBags.getOrDefault(caller, List.of())));
            case GET_SING_IN:
                return ok(signInCard(caller));
            case GET_SING_IN_CHECK: { // one check-in a day: the next day of the week and its pearls
                int done = signInDays.getOrDefault(caller, 0);
                if (signedToday.contains(caller) || done >= 7 || !users.containsKey(caller)) {
                    return fail(CODE_FAIL, "signed");
                }
                signInDays.put(caller, done + 1);
                signedToday.add(caller);
                Map<String, Object> u = users.get(caller);
                u.put("pearl_balance", ((Number) u.get("pearl_balance")).longValue() + 10L * (done + 1));
                return ok(List.of(map("type", 6, "image", "", "value", 10 * (done + 1))));
            }
            case GET_DONGTAI_FABU: {
                Map<String, Object> post = map("content_id", nextPost++, "c_type", p.get("type"),
                        "c_content", p.get("content"), "user", users.get(caller),
                        "create_timestamp", System.currentTimeMillis() / 1000, "topic", new ArrayList<>(),
                        "position_name", p.get("city"), "c_cover", p.get("cover_url"));
                // the uploaded file: 2 images, 3 a video, 4 a voice
                String file = Map.of("2", "c_imgs", "3", "c_video", "4", "c_voice").getOrDefault(p.get("type"), "c_imgs");
                post.put(file, p.get("post_url"));
                if (file.equals("c_imgs")) { // the pictures' thumbnails, one for each picture: the uploaded files serve as their own
                    post.put("c_thumbnails_imgs", p.get("post_url"));
                }
                post.put("c_voice_time", p.get("voice_time"));
                for (String t : p.getOrDefault("topics", "").split(",")) {
                    if (!t.isEmpty()) {
                        Map<String, Object> topic = map("topic_id", Integer.parseInt(t));
                        for (Map<String, Object> known : topics) { // the topic's name, as the topics list gives it
                            if (t.equals(String.valueOf(known.get("topic_id")))) {
                                topic.put("topic_name", known.get("topic_name"));
                            }
                        }
                        ((List<Object>) post.get("topic")).add(topic);
                    }
                }
                posts.add(0, post);
                return ok(null);
            }
            case GET_DONGTAI_LIST: {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> post : posts) {
                    Map<?, ?> u = (Map<?, ?>) post.get("user");
                    boolean voice = "4".equals(String.valueOf(post.get("c_type")));
                    if ((empty(p.get("us")) || u != null && p.get("us").equals(u.get("user_id")))
                            && (voice || !"4".equals(p.get("type")))) { // type 4: the voice posts
                        list.add(seenBy(post, caller));
                    }
                }
                return ok(map("list", list));
            }
            case GET_TRENDS_TOPIC_LIST:
                return ok(map("list", topics));
            case GET_FRIENDS_MSG_AUTH: {
                String target = p.get("target_id");
                boolean friends = follows.getOrDefault(caller, Set.of()).contains(target)
                        && follows.getOrDefault(target, Set.of()).contains(caller);
                return users.containsKey(target) ? ok(map("auth", 1, "is_friends", friends)) : fail(CODE_FAIL, "user");
            }
            case GET_GROUP_CHATLIST: {
                List<Object> list = new ArrayList<>();
                for (Map.Entry<String, Set<String>> e : groupMembers.entrySet()) {
                    if (e.getValue().contains(caller)) {
                        list.add(groups.get(e.getKey()));
                    }
                }
                return ok(map("is_exists_group_chat", list.isEmpty() ? 0 : 1, "list", list));
            }
            case GET_GROUP_ALL_MEMBER: {
                Set<String> members = groupMembers.get(p.get("group_id"));
                if (members == null || !members.contains(caller)) {
                    return fail(CODE_FAIL, "group");
                }
                List<Object> list = new ArrayList<>();
                for (String id : members) {
                    list.add(map("user", users.get(id), "member_type", list.isEmpty() ? 1 : 0));
                }
                return ok(map("list", list));
            }
            case GET_INVITE_MEMBER: {
                // the caller's follows, on page 0, each marked if already in the group
                Set<String> members = groupMembers.get(p.get("group_id"));
                if (members == null || !members.contains(caller)) {
                    return fail(CODE_FAIL, "group");
                }
                List<Object> list = new ArrayList<>();
                for (String id : "0".equals(p.get("page")) ? follows.getOrDefault(caller, Set.of()) : Set.<String>of()) {
                    Map<String, Object> u = users.get(id);
                    list.add(map("user_id", id, "user_uid", u.get("user_uid"), "nickname", u.get("nickname"),
                            "images", List.of(u.get("head")), "is_group_member", members.contains(id) ? "1" : "0"));
                }
                return ok(map("list", list));
            }
            case POST_INVITE_FRIENDS: {
                Set<String> members = groupMembers.get(p.get("group_id"));
                if (members == null || !members.contains(caller) || empty(p.get("user_id"))) {
                    return fail(CODE_FAIL, "group");
                }
                for (String id : p.get("user_id").split(",")) { // each new member joins now
                    if (members.add(id)) {
                        groupJoins.computeIfAbsent(p.get("group_id"), k -> new HashMap<>()).put(id, System.currentTimeMillis() / 1000);
                    }
                }
                return ok(null);
            }
            case GET_GROUP_QUIT:
                return groupMembers.getOrDefault(p.get("group_id"), new HashSet<>()).remove(caller) ? ok(null) : fail(CODE_FAIL, "group");
            case GET_COMMENT_FABU: {
                Map<String, Object> post = post(p.get("content_id"));
                if (post == null || empty(p.get("come_text")) && empty(p.get("voiec_url"))) {
                    return fail(CODE_FAIL, "comment");
                }
                Map<String, Object> c = map("comment_id", nextComment++, "content_id", post.get("content_id"),
                        "user", users.get(caller), "comment_text", p.get("come_text"), "comment_voice", p.get("voiec_url"),
                        "create_timestamp", System.currentTimeMillis() / 1000);
                comments.add(c);
                return ok(c);
            }
            case GET_REPLYFABU: { // p2 "2" answers a reply (reply_id), else the comment itself
                Map<String, Object> to = null;
                for (Map<String, Object> c : comments) {
                    to = String.valueOf(c.get("comment_id")).equals(p.get("comment_id")) ? c : to;
                }
                for (Map<String, Object> r : "2".equals(p.get("p2")) ? replies : List.<Map<String, Object>>of()) {
                    to = String.valueOf(r.get("reply_id")).equals(p.get("reply_id")) ? r : to;
                }
                if (to == null || empty(p.get("trim")) && empty(p.get("vociow"))) {
                    return fail(CODE_FAIL, "reply");
                }
                Map<String, Object> r = map("reply_id", replies.size() + 1, "comment_id", Integer.valueOf(p.get("comment_id")),
                        "from_user", users.get(caller), "to_user", to.getOrDefault("user", to.get("from_user")),
                        "reply_content", p.get("trim"), "reply_voice", p.get("vociow"), "create_timestamp", System.currentTimeMillis() / 1000);
                replies.add(r);
                return ok(r);
            }
            case GET_COMMENT_DELTE:
                return comments.removeIf(c -> String.valueOf(c.get("comment_id")).equals(p.get("comment_id"))
                        && caller.equals(((Map<?, ?>) c.get("user")).get("user_id"))) ? ok(null) : fail(CODE_FAIL, "comment");
            case GET_READ_COMMENT: {
                Map<String, Object> post = post(p.get("content_id"));
                if (post == null) {
                    return fail(CODE_FAIL, "post");
                }
                int read = ((Number) post.getOrDefault("read_count", 0)).intValue() + 1;
                post.put("read_count", read);
                return ok(read);
            }
            case GET_DONGTAI: {
                Map<String, Object> post = post(p.get("cid"));
                return post == null ? fail(CODE_FAIL, "post") : ok(seenBy(post, caller));
            }
            case GET_LIKE_TRENDS: {
                Map<String, Object> post = post(p.get("content_id"));
                if (post == null) {
                    return fail(CODE_FAIL, "post");
                }
                Set<String> likes = postLikes.computeIfAbsent(String.valueOf(post.get("content_id")), k -> new LinkedHashSet<>());
                if ("1".equals(p.get("p1"))) {
                    likes.add(caller);
                } else {
                    likes.remove(caller);
                }
                return ok(null);
            }
            case GET_DELETE_TRENDS: {
                Map<String, Object> post = post(p.get("content_id"));
                if (post == null || !caller.equals(((Map<?, ?>) post.get("user")).get("user_id"))) {
                    return fail(CODE_FAIL, "post");
                }
                posts.remove(post);
                return ok(null);
            }
            case SEND_ROOM_BULLET_CHAT:
                messages.add(map("user_id", caller, "room_id", p.get("room_id"), "content", p.get("content")));
                return ok(null);
            case GET_MEET_MATCHING_GET: {
                // a meet made while the caller waited, else one with the first other waiting user, else wait
                Map<String, Object> m = meetsFound.remove(caller);
                if (m != null) {
                    return ok(m);
                }
                for (String other : meetWaiting) {
                    if (!other.equals(caller)) {
                        meetWaiting.remove(other);
                        int id = 300001 + meets.size();
                        m = map("meet_id", id, "agora_token", "token-meet-" + id, "users", List.of(other, caller),
                                "end_time", System.currentTimeMillis() / 1000 + meetSeconds);
                        meets.put(String.valueOf(id), m);
                        startMeetBeat();
                        meetBeat(m); // the first beat at the match
                        meetsFound.put(other, m);
                        return ok(m);
                    }
                }
                meetWaiting.add(caller);
                return fail(CODE_FAIL, "waiting");
            }
            case GET_MEET_EVALUATE: {
                Map<String, Object> m = meets.get(p.get("room_id"));
                if (m == null || !((List<?>) m.get("users")).contains(caller)) {
                    return fail(CODE_FAIL, "meet");
                }
                evaluations.add(map("meet_id", p.get("room_id"), "user_id", caller, "star", p.get("star")));
                return ok(null);
            }
            case GET_ANONYMOUS_SCENE_LIST:
                return ok(scenes);
            case GET_ANONYMOUS_INFO: { // the scene with its rule lines and roles (portrait)
                Map<String, Object> scene = scene(p.get("scene_id"));
                return scene == null ? fail(CODE_FAIL, "scene") : ok(map("scene", scene, "rule", scene.getOrDefault("rule", List.of()), "role", scene.getOrDefault("role", List.of())));
            }
            case GET_ANONYMOUS_MAPPING: {
                // a free seat of the scene's room (a new room when all six are taken); scene "0": any scene
                Map<String, Object> scene = scene(p.get("another_scene_id"));
                if (scene == null || !users.containsKey(caller)) {
                    return fail(CODE_FAIL, "scene");
                }
                leaveSeat(caller);
                for (Map<String, Object> r : anonymousRooms.values()) {
                    if (r.get("scene") == scene && takeSeat(r, caller)) {
                        return ok(r);
                    }
                }
                String id = "anon-" + (anonymousRooms.size() + 1);
                List<Map<String, Object>> mic = new ArrayList<>();
                for (int i = 0; i < 6; i++) {
                    mic.add(map("mic_id", String.valueOf(i), "user_id", "", "nickname", "", "portrait", ""));
                }
                Map<String, Object> r = map("room_id", id, "scene", scene, "mic", mic, "token", "token-" + id,
                        "rule", scene.getOrDefault("rule", List.of()), "role", scene.getOrDefault("role", List.of()));
                anonymousRooms.put(id, r);
                takeSeat(r, caller);
                return ok(r);
            }
            case GET_ANONYMOUS_CHAT_QUIT:
                leaveSeat(caller);
                return ok(null);
            case POST_SAME_CITY:
                sameCityNotes.add(map("user_id", caller, "note", p.get("edt_note_text")));
                return ok(null);
            case GET_INIT:
                return ok(init);
            default:
                return fail(CODE_NOT_FOUND, "unknown path " + path);
        }
    }

    /** Gives num of a backpack gift to each of the users: the count goes down, their charm up by its price. */
    Reply giveFromBackpack(Map<String, String> p, String caller) {
        Map<String, Object> item = null;
        for (Map<String, Object> g : backpacks.getOrDefault(caller, List.of())) {
            item = String.valueOf(g.get("goods_id")).equals(p.get("goods_id")) ? g : item;
        }
        List<String> to = users(p.get("user_id"), "[#,]");
        long num = Long.parseLong(empty(p.get("cho_num")) ? "1" : p.get("cho_num"));
        if (item == null || to.isEmpty() || num * to.size() > Long.parseLong(String.valueOf(item.get("count")))) {
            return fail(CODE_FAIL, "backpack");
        }
        item.put("count", String.valueOf(Long.parseLong(String.valueOf(item.get("count"))) - num * to.size()));
        for (String id : to) {
            Map<String, Object> u = users.get(id);
            u.put("charm_balance", ((Number) u.get("charm_balance")).longValue() + Long.parseLong(String.valueOf(item.get("price"))) * num);
        }
        return ok(null);
    }

    Map<String, Object> scene(String id) {
        for (Map<String, Object> sc : scenes) {
            if ("0".equals(id) || String.valueOf(sc.get("scene_id")).equals(id)) {
                return sc;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    boolean takeSeat(Map<String, Object> room, String userId) {
        for (Map<String, Object> seat : (List<Map<String, Object>>) room.get("mic")) {
            if (empty((String) seat.get("user_id"))) {
                seat.put("user_id", userId);
                seat.put("nickname", users.get(userId).get("nick_name"));
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    void leaveSeat(String userId) {
        for (Map<String, Object> r : anonymousRooms.values()) {
            for (Map<String, Object> seat : (List<Map<String, Object>>) r.get("mic")) {
                if (userId.equals(seat.get("user_id"))) {
                    seat.put("user_id", "");
                    seat.put("nickname", "");
                }
            }
        }
    }

    /** The ids in ids (split by sep) of the known users. */
    List<String> users(String ids, String sep) {
        List<String> to = new ArrayList<>();
        for (String id : String.valueOf(ids).split(sep)) {
            if (users.containsKey(id)) {
                to.add(id);
            }
        }
        return to;
    }

    Reply giveGift(Map<String, String> p, String caller) {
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
        List<String> to = users(p.get("to_user_ids"), "[#,]");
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

    Map<String, Object> post(String id) {
        for (Map<String, Object> post : posts) {
            if (String.valueOf(post.get("content_id")).equals(id)) {
                return post;
            }
        }
        return null;
    }

    /** A post as the caller sees it: with its like count and whether the caller liked it. */
    Map<String, Object> seenBy(Map<String, Object> post, String caller) {
        Set<String> likes = postLikes.getOrDefault(String.valueOf(post.get("content_id")), Set.of());
        Map<String, Object> copy = new LinkedHashMap<>(post);
        copy.put("like_count", likes.size());
        copy.put("is_like", likes.contains(caller));
        copy.put("comment_count", comments.stream().filter(c -> c.get("content_id").equals(post.get("content_id"))).count());
        Map<?, ?> author = (Map<?, ?>) post.get("user");
        if (author != null && users.containsKey(author.get("user_id"))) {
            copy.put("user", withFollow(users.get(author.get("user_id")), caller));
        }
        return copy;
    }

    Reply login(String userId, String first) {
        Map<String, Object> u = users.get(userId);
        if (banned.contains(userId)) {
            return new Reply(CODE_BANNED, "banned", u);
        }
        if (pendingDeletion.contains(userId)) {
            if (!"0".equals(first)) {
                return fail(CODE_PENDING_DELETION, "deletion");
            }
            pendingDeletion.remove(userId);
        }
        return ok(u);
    }

    boolean checkCode(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    Map<String, Object> newUser(String nickName) {
        String id = String.valueOf(nextUser++);
        // the IM stand-in takes the token as the user id
        Map<String, Object> u = map("user_id", id, "user_uid", id, "rong_token", id, "nick_name", nickName, "nickname", nickName,
                "head", "", "avatar", "", "gender", 1, "birthday", 0L, "diamond_balance", 0L, "wealth_balance", 0L,
                "charm_balance", 0L, "pearl_balance", 0L, "follows_count", 0, "fans_count", 0,
                "forbid_time", 0, "forbid_duration_time", "0", "is_first_pay", true, "attires", new ArrayList<>(), "images", new ArrayList<>(), "medal", new ArrayList<>());
        users.put(id, u);
        return u;
    }

    Map<String, Object> withFollow(Map<String, Object> u, String caller) {
        Map<String, Object> copy = new LinkedHashMap<>(u);
        copy.put("is_follow", follows.getOrDefault(caller, Set.of()).contains(u.get("user_id")));
        return copy;
    }

    void countFollows() {
        for (Map.Entry<String, Map<String, Object>> e : users.entrySet()) {
            int fans = 0;
            for (Set<String> f : follows.values()) {
                fans += f.contains(e.getKey()) ? 1 : 0;
            }
            e.getValue().put("fans_count", fans);
            e.getValue().put("follows_count", follows.getOrDefault(e.getKey(), Set.of()).size());
        }
    }

    static String orCaller(String id, String caller) {
        return empty(id) ? caller : id;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Reply ok(Object data) {
        return new Reply(0, "", data);
    }

    static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }
}
