/* Stand-in for the app's backend server (not available here): the paths of area "account" in
   shared/backend-paths.tsv, answered from BackendState's state and computed from the request. */
package backend;

import static backend.BackendState.*;
import static com.solvimex.bilinxing.api.ApiConstant.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

final class AccountArea implements BackendState.Area {

    /** The digits of the captcha picture, 3x5 dots each, row by row. */
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111",
            "111001111001111", "101101111001001", "111100111001111", "111100111101111", "111001001001001",
            "111101111101111", "111101111001111"};

    private final BackendState s;
    private final Random random = new Random();

    AccountArea(BackendState s) {
        this.s = s;
    }

    @Override
    public Reply answer(String path, Map<String, String> p, String caller) {
        switch (path) {
            case GET_CAPTCHA_CODE: {
                String code = String.format("%04d", random.nextInt(10000));
                s.captchas.put(p.get("photo"), code);
                return ok(map("stream_data", picture(code)));
            }
            case GET_USER_LOGIN: {
                String key = p.get("platform") + ":" + p.get("openid");
                String id = s.thirdAccounts.get(key);
                if (id == null) {
                    Map<String, Object> u = s.newUser(p.get("platform"));
                    u.put("bind_mobile", s.thirdBindPhone);
                    id = (String) u.get("user_id");
                    s.thirdAccounts.put(key, id);
                }
                return s.login(id, p.get("first"));
            }
            case GET_THIRDPART_BIND_PHONE: { // the phone, proven by its SMS code, joins the third-party account
                String phone = p.get("phone");
                String id = s.thirdAccounts.get(p.get("source") + ":" + p.get("open_id"));
                if (!s.checkCode(phone, p.get("editable"))) {
                    return fail(CODE_FAIL, "code");
                }
                if (id == null || s.accounts.containsKey(phone)) {
                    return fail(CODE_FAIL, id == null ? "account" : "taken");
                }
                s.accounts.put(phone, new String[]{"", id});
                s.users.get(id).put("bind_mobile", false);
                return ok(s.users.get(id));
            }
            case GET_SYSTEM_CHANNEL_ROOM: { // a room for a new user: the unlocked room with the most members
                Map<String, Object> best = null;
                for (Map<String, Object> r : s.rooms.values()) {
                    if (!s.roomPasswords.containsKey(r.get("room_id"))
                            && (best == null || s.roomMembers.get(r.get("room_id")).size() > s.roomMembers.get(best.get("room_id")).size())) {
                        best = r;
                    }
                }
                return ok(best == null ? map("room_id", "0") : best);
            }
            case GET_CALL_USER_RECOMMEND: { // users to greet: others with a photo whom the caller doesn't follow
                Set<String> followed = s.follows.getOrDefault(caller, Set.of());
                List<Object> users = new ArrayList<>();
                for (Map<String, Object> u : s.users.values()) {
                    if (users.size() < 9 && !u.get("user_id").equals(caller) && !followed.contains(u.get("user_id"))
                            && !((List<?>) u.get("images")).isEmpty()) {
                        users.add(u);
                    }
                }
                Map<String, Object> me = s.users.get(caller);
                return ok(map("user_info", users, "greet", "hi_" + (me == null ? "" : me.get("nick_name"))));
            }
            default:
                return null;
        }
    }

    /** The code drawn as a PNG, 4 px a dot on white, in Base64 as stream_data carries it. */
    static String picture(String code) {
        int dot = 4;
        BufferedImage img = new BufferedImage((code.length() * 4 + 1) * dot, 7 * dot, BufferedImage.TYPE_INT_RGB);
        fill(img, 0, 0, img.getWidth(), img.getHeight(), 0xFFFFFF);
        for (int i = 0; i < code.length(); i++) {
            String glyph = DIGITS[code.charAt(i) - '0'];
            for (int k = 0; k < glyph.length(); k++) {
                if (glyph.charAt(k) == '1') {
                    fill(img, (1 + 4 * i + k % 3) * dot, (1 + k / 3) * dot, dot, dot, 0x000000);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static void fill(BufferedImage img, int x, int y, int w, int h, int rgb) {
        for (int i = x; i < x + w; i++) {
            for (int j = y; j < y + h; j++) {
                img.setRGB(i, j, rgb);
            }
        }
    }
}
