/*
 * Connects a VoiceChatActivity to the views of its already-inflated layout and later disconnects
 * them. The constructor looks up each required view by resource id, casts it to the type the
 * activity field expects, and stores it in that field. For twenty clickable views it also installs
 * a debounced click listener that forwards the clicked view to the activity's single onViewClicked
 * method. It keeps its own reference to each clickable view so unbind can detach those listeners.
 * unbind then clears every activity field, so the constructor must run once before unbind, and
 * unbind may run only once.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.RoomItemGIftTangchu;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Implements Unbinder, so the activity can hold this object and release every binding through one
 * unbind call, typically when the activity is destroyed.
 */
public class VoiceChatActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is non-null from construction until unbind, and
     * unbind uses null to detect a second call.
     */
    private VoiceChatActivity target;

    /**
     * Each viewXXXX field holds one view that received a click listener. It is kept even when the
     * activity has no field for that view, because unbind has to reach the view again to remove
     * its listener. Views without a listener get no field here.
     */
    private View view3346;

    private View view1a62;

    private View view146f;

    private View viewc06;

    private View viewcb0;

    private View viewb6a;

    private View view2ef4;

    private View viewf5e;

    private View view1070;

    private View view19e0;

    private View view1507;

    private View viewf16;

    private View view2aef;

    private View view855;

    private View view139d;

    private View view18;

    private View view183;

    private View view184;

    private View view21a2;

    private View view239e;

    /**
     * Convenience constructor for binding against the activity's whole window.
     */
    public VoiceChatActivity_ViewBinding(VoiceChatActivity target) {
        // Passes the decor view as the search root, so every id below is looked up across the full
        // window hierarchy. The content must already be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds in a fixed order: plain fields, then field-plus-listener pairs, then listener-only
     * views. The shared local variable view is reused for every clickable lookup. Each assignment
     * reads it right after it is set, so the reuse is harmless.
     */
    public VoiceChatActivity_ViewBinding(final VoiceChatActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception whose message includes the quoted
        // description if the id is absent from source or the view has another type. A missing view
        // therefore surfaces here, not later as a null field.
        target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
        // For a view that both fills a field and takes a click, the view is first fetched untyped.
        // The same instance can then be cast for the field and also kept for the listener.
        View view = Utils.findRequiredView(source, R.id.iv_bj, "field 'ivBj' and method 'onViewClicked'");
        // castView checks the fetched view against SVGAImageView. It raises an error naming the
        // field and id if the layout has a different class under iv_bj.
        target.ivBj = Utils.castView(view, R.id.iv_bj, "field 'ivBj'", SVGAImageView.class);
        // Stored so unbind can remove exactly this listener. Without this reference the listener
        // would stay attached after unbinding.
        view3346 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending. Two quick taps on any of these twenty views therefore reach the activity
        // once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this class calls the same onViewClicked method with the
                // clicked view p0. The activity must tell the buttons apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        // Same field-plus-listener pattern as ivBj, here typed as TextView for tv_gonghui.
        view = Utils.findRequiredView(source, R.id.tv_gonghui, "field 'tvGonghui' and method 'onViewClicked'");
        target.tvGonghui = Utils.castView(view, R.id.tv_gonghui, "field 'tvGonghui'", TextView.class);
        view1a62 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The eight chat_user slots are bound one by one. Each must exist in the layout as a
        // ChatUserHeadItemView, or binding stops with an exception at the first one missing.
        target.chatUser1 = Utils.findRequiredViewAsType(source, R.id.chat_user_1, "field 'chatUser1'", ChatUserHeadItemView.class);
        target.chatUser2 = Utils.findRequiredViewAsType(source, R.id.chat_user_2, "field 'chatUser2'", ChatUserHeadItemView.class);
        target.chatUser3 = Utils.findRequiredViewAsType(source, R.id.chat_user_3, "field 'chatUser3'", ChatUserHeadItemView.class);
        target.chatUser4 = Utils.findRequiredViewAsType(source, R.id.chat_user_4, "field 'chatUser4'", ChatUserHeadItemView.class);
        target.chatUser5 = Utils.findRequiredViewAsType(source, R.id.chat_user_5, "field 'chatUser5'", ChatUserHeadItemView.class);
        target.chatUser6 = Utils.findRequiredViewAsType(source, R.id.chat_user_6, "field 'chatUser6'", ChatUserHeadItemView.class);
        target.chatUser7 = Utils.findRequiredViewAsType(source, R.id.chat_user_7, "field 'chatUser7'", ChatUserHeadItemView.class);
        target.chatUser8 = Utils.findRequiredViewAsType(source, R.id.chat_user_8, "field 'chatUser8'", ChatUserHeadItemView.class);
        // srvImage is only bound as a RecyclerView. Its adapter and layout manager are not set
        // here, so the activity must configure them after binding.
        target.srvImage = Utils.findRequiredViewAsType(source, R.id.srv_image, "field 'srvImage'", RecyclerView.class);
        // ivNewMess is both a field and a click target, so it takes the two-step lookup-then-cast
        // path.
        view = Utils.findRequiredView(source, R.id.iv_new_mess, "field 'ivNewMess' and method 'onViewClicked'");
        target.ivNewMess = Utils.castView(view, R.id.iv_new_mess, "field 'ivNewMess'", ImageView.class);
        view146f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llLwTc and the four tc views after it are plain fields with no listener. They are nulled
        // in unbind but have no viewXXXX reference.
        target.llLwTc = Utils.findRequiredViewAsType(source, R.id.ll_lw_tc, "field 'llLwTc'", LinearLayout.class);
        // tc1 through tc4 must each be a RoomItemGIftTangchu. The class name is used here exactly
        // as the layout declares it.
        target.tc1 = Utils.findRequiredViewAsType(source, R.id.tc_1, "field 'tc1'", RoomItemGIftTangchu.class);
        target.tc2 = Utils.findRequiredViewAsType(source, R.id.tc_2, "field 'tc2'", RoomItemGIftTangchu.class);
        target.tc3 = Utils.findRequiredViewAsType(source, R.id.tc_3, "field 'tc3'", RoomItemGIftTangchu.class);
        target.tc4 = Utils.findRequiredViewAsType(source, R.id.tc_4, "field 'tc4'", RoomItemGIftTangchu.class);
        // rlNib through tvMes are plain typed lookups. Each is required, so a layout variant
        // missing any one of them cannot be bound by this class.
        target.rlNib = Utils.findRequiredViewAsType(source, R.id.rl_nib, "field 'rlNib'", RelativeLayout.class);
        target.nbGSongN = Utils.findRequiredViewAsType(source, R.id.nb_g_song_n, "field 'nbGSongN'", TextView.class);
        target.nbGShouN = Utils.findRequiredViewAsType(source, R.id.nb_g_shou_n, "field 'nbGShouN'", TextView.class);
        target.nvGIv = Utils.findRequiredViewAsType(source, R.id.nv_g_iv, "field 'nvGIv'", ImageView.class);
        target.nbNum = Utils.findRequiredViewAsType(source, R.id.nb_num, "field 'nbNum'", TextView.class);
        target.rlGift = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'rlGift'", RelativeLayout.class);
        target.ivGifts = Utils.findRequiredViewAsType(source, R.id.iv_gifts, "field 'ivGifts'", ImageView.class);
        target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
        target.usName = Utils.findRequiredViewAsType(source, R.id.us_name, "field 'usName'", TextView.class);
        target.tvMes = Utils.findRequiredViewAsType(source, R.id.tv_mes, "field 'tvMes'", TextView.class);
        // rl_yd, ivSettingYd and ivZdlYd each become a field and get a listener. Their click
        // references are view1507, viewf16 and view2aef.
        view = Utils.findRequiredView(source, R.id.rl_yd, "field 'rl_yd' and method 'onViewClicked'");
        target.rl_yd = Utils.castView(view, R.id.rl_yd, "field 'rl_yd'", RelativeLayout.class);
        view1507 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting_yd, "field 'ivSettingYd' and method 'onViewClicked'");
        target.ivSettingYd = Utils.castView(view, R.id.iv_setting_yd, "field 'ivSettingYd'", ImageView.class);
        viewf16 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_zdl_yd, "field 'ivZdlYd' and method 'onViewClicked'");
        target.ivZdlYd = Utils.castView(view, R.id.iv_zdl_yd, "field 'ivZdlYd'", ImageView.class);
        view2aef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rlDj, rlDj3 and rlDj2 are looked up with different container types. rlDj2 is checked as
        // a ConstraintLayout, while the others must be RelativeLayout.
        target.rlDj = Utils.findRequiredViewAsType(source, R.id.rl_dj, "field 'rlDj'", RelativeLayout.class);
        target.rlDj3 = Utils.findRequiredViewAsType(source, R.id.rl_dj3, "field 'rlDj3'", RelativeLayout.class);
        target.tvNameAdd = Utils.findRequiredViewAsType(source, R.id.tv_name_add, "field 'tvNameAdd'", TextView.class);
        // The cast type must match the layout's actual class. Changing rl_dj2's container in XML
        // without changing ConstraintLayout here makes binding throw.
        target.rlDj2 = Utils.findRequiredViewAsType(source, R.id.rl_dj2, "field 'rlDj2'", ConstraintLayout.class);
        target.ivAddUser = Utils.findRequiredViewAsType(source, R.id.iv_add_user, "field 'ivAddUser'", ImageView.class);
        target.ivLevelNum = Utils.findRequiredViewAsType(source, R.id.iv_level_num, "field 'ivLevelNum'", ImageView.class);
        target.tvNameAdd2 = Utils.findRequiredViewAsType(source, R.id.tv_name_add2, "field 'tvNameAdd2'", TextView.class);
        target.rlXd = Utils.findRequiredViewAsType(source, R.id.rl_xd, "field 'rlXd'", RelativeLayout.class);
        // iv_xd_bg keeps its underscore name as a field and sits among the camel-case xd image
        // fields. Only the field name differs; the lookup works the same way.
        target.iv_xd_bg = Utils.findRequiredViewAsType(source, R.id.iv_xd_bg, "field 'iv_xd_bg'", ImageView.class);
        target.ivXd = Utils.findRequiredViewAsType(source, R.id.iv_xd, "field 'ivXd'", ImageView.class);
        target.ivXdZ = Utils.findRequiredViewAsType(source, R.id.iv_xd_z, "field 'ivXdZ'", ImageView.class);
        target.ivXdY = Utils.findRequiredViewAsType(source, R.id.iv_xd_y, "field 'ivXdY'", ImageView.class);
        // iv_baoc is the last view bound as both field and click target. Its listener reference is
        // viewf5e.
        view = Utils.findRequiredView(source, R.id.iv_baoc, "field 'iv_baoc' and method 'onViewClicked'");
        target.iv_baoc = Utils.castView(view, R.id.iv_baoc, "field 'iv_baoc'", ImageView.class);
        viewf5e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // flCar, ivSvgaCar and fl are plain required FrameLayout fields.
        target.flCar = Utils.findRequiredViewAsType(source, R.id.fl_car, "field 'flCar'", FrameLayout.class);
        // ivSvgaCar is checked against FrameLayout, not an SVGA view. Any code that treats it as
        // SVGAImageView must respect that, or the cast here fails.
        target.ivSvgaCar = Utils.findRequiredViewAsType(source, R.id.iv_svga_car, "field 'ivSvgaCar'", FrameLayout.class);
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
        // From here on the views only receive listeners. The description names just the method,
        // and the activity has no field for them, so the only reference kept is the viewXXXX
        // field.
        view = Utils.findRequiredView(source, R.id.tv_xd_ksdjs, "method 'onViewClicked'");
        // tv_xd_ksdjs is stored in view1070. The pairing of ids to viewXXXX fields does not follow
        // declaration order, so it must be read case by case when editing.
        view1070 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xd_gbxd, "method 'onViewClicked'");
        view19e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xd_zb, "method 'onViewClicked'");
        viewb6a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_gift_all, ll_zc, iv_zc, tv_fs, iv_jd, iv_send_image and ll_hot all follow the same
        // listener-only pattern. Each still routes to onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_gift_all, "method 'onViewClicked'");
        view139d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zc, "method 'onViewClicked'");
        viewcb0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_zc, "method 'onViewClicked'");
        viewc06 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fs, "method 'onViewClicked'");
        view2ef4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_jd, "method 'onViewClicked'");
        view239e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_send_image, "method 'onViewClicked'");
        view855 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hot, "method 'onViewClicked'");
        view21a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_host is held in view18. The next two ids go to view183 and view184, which are
        // distinct fields despite the similar names.
        view = Utils.findRequiredView(source, R.id.iv_host, "method 'onViewClicked'");
        view18 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hot_owner, "method 'onViewClicked'");
        view183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last of the twenty listeners. Every viewXXXX field is now non-null, which unbind relies
        // on when it calls setOnClickListener without null checks.
        view = Utils.findRequiredView(source, R.id.iv_to_bullet, "method 'onViewClicked'");
        view184 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases every binding made by the constructor. It must be called at most once per instance.
     */
    @Override
    public void unbind() {
        // Reads the field into a local first, so the field can be cleared before the activity's
        // fields are.
        VoiceChatActivity target = this.target;
        // A second call finds target already null and throws instead of quietly doing nothing.
        // Callers must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the per-field work, so even if a later step throws, a retry still hits
        // the already-cleared check.
        this.target = null;

        // Sets every activity field that the constructor filled back to null, including those that
        // also got a listener. The activity must not touch these views after unbind.
        target.rl_main = null;
        target.ivBj = null;
        target.tvGonghui = null;
        target.chatUser1 = null;
        target.chatUser2 = null;
        target.chatUser3 = null;
        target.chatUser4 = null;
        target.chatUser5 = null;
        target.chatUser6 = null;
        target.chatUser7 = null;
        target.chatUser8 = null;
        target.srvImage = null;
        target.ivNewMess = null;
        target.llLwTc = null;
        target.tc1 = null;
        target.tc2 = null;
        target.tc3 = null;
        target.tc4 = null;
        target.rlNib = null;
        target.nbGSongN = null;
        target.nbGShouN = null;
        target.nvGIv = null;
        target.nbNum = null;
        target.rlGift = null;
        target.ivGifts = null;
        target.ivUser = null;
        target.usName = null;
        target.tvMes = null;
        target.rl_yd = null;
        target.ivSettingYd = null;
        target.ivZdlYd = null;
        target.rlDj = null;
        target.rlDj3 = null;
        target.tvNameAdd = null;
        target.rlDj2 = null;
        target.ivAddUser = null;
        target.ivLevelNum = null;
        target.tvNameAdd2 = null;
        target.rlXd = null;
        target.iv_xd_bg = null;
        target.ivXd = null;
        target.ivXdZ = null;
        target.ivXdY = null;
        target.iv_baoc = null;
        target.flCar = null;
        target.ivSvgaCar = null;
        // The listener-only views have no activity field, so nothing is cleared on the activity
        // for them. They are handled only through the viewXXXX references below.
        target.fl = null;

        // Removing the listener before dropping the reference stops the view's listener from
        // calling back into the unbound activity. A click arriving after unbind therefore does
        // nothing.
        view3346.setOnClickListener(null);
        // Each reference is dropped right after its listener is removed. Unbind would throw a
        // NullPointerException at the first of these calls if the constructor had not set all
        // twenty fields.
        view3346 = null;
        view1a62.setOnClickListener(null);
        view1a62 = null;
        view146f.setOnClickListener(null);
        view146f = null;
        view1507.setOnClickListener(null);
        view1507 = null;
        viewf16.setOnClickListener(null);
        viewf16 = null;
        view2aef.setOnClickListener(null);
        view2aef = null;
        viewf5e.setOnClickListener(null);
        viewf5e = null;
        view1070.setOnClickListener(null);
        view1070 = null;
        view19e0.setOnClickListener(null);
        view19e0 = null;
        viewb6a.setOnClickListener(null);
        viewb6a = null;
        view139d.setOnClickListener(null);
        view139d = null;
        viewcb0.setOnClickListener(null);
        viewcb0 = null;
        viewc06.setOnClickListener(null);
        viewc06 = null;
        view2ef4.setOnClickListener(null);
        view2ef4 = null;
        view239e.setOnClickListener(null);
        view239e = null;
        view855.setOnClickListener(null);
        view855 = null;
        view21a2.setOnClickListener(null);
        view21a2 = null;
        view18.setOnClickListener(null);
        view18 = null;
        view183.setOnClickListener(null);
        view183 = null;
        // Final pair. With these nulled, this object holds no view and no activity.
        view184.setOnClickListener(null);
        view184 = null;
    }
}
