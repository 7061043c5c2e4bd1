/*
 * Wires the views of a UserHome2Activity layout into the activity's fields and sends taps on ten
 * of them to its onViewClicked method, then undoes all of it in unbind. The constructor looks up
 * each id under a root view, checks and casts it to the field's type, and assigns it. For each
 * clickable view it also keeps the view in a private field so that unbind can later remove the
 * listener. unbind may run only once, after construction, and it leaves every bound activity field
 * null.
 */
package com.solvimex.bilinxing.business.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;
import com.solvimex.bilinxing.widget.ScroRecyView;
import com.solvimex.bilinxing.widget.XCollapsingToolbarLayout;

/**
 * A null target marks the binding as already cleared; until then it holds the activity plus one
 * private reference per clickable view.
 */
public class UserHome2Activity_ViewBinding implements Unbinder {
    private UserHome2Activity target;

    /**
     * Each of these fields keeps one view that was given a click listener so unbind can remove it;
     * for ll_xz and rl_cp, which have no activity field, these are the only references kept here.
     */
    private View view7f090624;
    private View view7f0904f6;
    private View view7f0909cc;
    private View view7f0909da;
    private View view7f0909b4;
    private View view7f09057a;
    private View view7f0909ca;
    private View view7f09017d;
    private View view7f090742;
    private View view7f0909bb;

    /**
     * Searches the whole window through its decor view, so it only succeeds once the activity's
     * content view holding these ids is in place; each required lookup below throws when an id is
     * missing.
     */
    public UserHome2Activity_ViewBinding(UserHome2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source may be any root that contains all the ids below. Required lookups throw
     * IllegalStateException naming the field when an id is absent or the view is not of the
     * expected class, so a layout that drops or retypes one of these views fails here rather than
     * later with a null field.
     */
    public UserHome2Activity_ViewBinding(final UserHome2Activity target, View source) {
        this.target = target;

        target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
        View view;
        // Clickable views are fetched untyped first so the same object can be both cast into the
        // activity field and kept in a private field for listener removal.
        view = Utils.findRequiredView(source, R.id.iv_user2, "field 'ivUser2' and method 'onViewClicked'");
        target.ivUser2 = Utils.castView(view, R.id.iv_user2, "field 'ivUser2'", ImageView.class);
        view7f090624 = view;
        // The debouncing listener drops further clicks until a reset it posts to the main thread
        // has run, so a fast double tap calls onViewClicked once; every listener passes the tapped
        // view, so onViewClicked must tell them apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivUsCp = Utils.findRequiredViewAsType(source, R.id.iv_us_cp, "field 'ivUsCp'", ImageView.class);
        target.ivXz1 = Utils.findRequiredViewAsType(source, R.id.iv_xz_1, "field 'ivXz1'", ImageView.class);
        target.tv_kongxz = Utils.findRequiredViewAsType(source, R.id.tv_kongxz, "field 'tv_kongxz'", TextView.class);
        target.ivXz2 = Utils.findRequiredViewAsType(source, R.id.iv_xz_2, "field 'ivXz2'", ImageView.class);
        target.ivXz3 = Utils.findRequiredViewAsType(source, R.id.iv_xz_3, "field 'ivXz3'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.amv = Utils.findRequiredViewAsType(source, R.id.amv, "field 'amv'", NewAgeMoneyView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvFs = Utils.findRequiredViewAsType(source, R.id.tv_fs, "field 'tvFs'", TextView.class);
        target.tvGz = Utils.findRequiredViewAsType(source, R.id.tv_gz, "field 'tvGz'", TextView.class);
        target.tvNoti = Utils.findRequiredViewAsType(source, R.id.tv_noti, "field 'tvNoti'", TextView.class);
        target.title_jia = Utils.findRequiredViewAsType(source, R.id.title_jia, "field 'title_jia'", TitleBar.class);
        target.tTestTitle = Utils.findRequiredViewAsType(source, R.id.t_test_title, "field 'tTestTitle'", Toolbar.class);
        // Custom widget types such as XCollapsingToolbarLayout and ScroRecyView are checked the
        // same way, so the layout must declare these classes or subclasses of them.
        target.ctlTestBar = Utils.findRequiredViewAsType(source, R.id.ctl_test_bar, "field 'ctlTestBar'", XCollapsingToolbarLayout.class);
        target.ablTestBar = Utils.findRequiredViewAsType(source, R.id.abl_test_bar, "field 'ablTestBar'", AppBarLayout.class);
        target.srvRoom = Utils.findRequiredViewAsType(source, R.id.srv_room, "field 'srvRoom'", ScroRecyView.class);
        target.srvUsInfo = Utils.findRequiredViewAsType(source, R.id.srv_us_info, "field 'srvUsInfo'", ScroRecyView.class);
        target.tvLiwu = Utils.findRequiredViewAsType(source, R.id.tv_liwu, "field 'tvLiwu'", TextView.class);
        target.srvUsGift = Utils.findRequiredViewAsType(source, R.id.srv_us_gift, "field 'srvUsGift'", ScroRecyView.class);
        target.tvDongtai = Utils.findRequiredViewAsType(source, R.id.tv_dongtai, "field 'tvDongtai'", TextView.class);
        target.srvDt = Utils.findRequiredViewAsType(source, R.id.srv_dt, "field 'srvDt'", ScroRecyView.class);
        target.srvUsPic = Utils.findRequiredViewAsType(source, R.id.srv_us_pic, "field 'srvUsPic'", ScroRecyView.class);
        target.srvUsZj = Utils.findRequiredViewAsType(source, R.id.srv_us_zj, "field 'srvUsZj'", ScroRecyView.class);
        target.tvZtw = Utils.findRequiredViewAsType(source, R.id.tv_ztw, "field 'tvZtw'", TextView.class);
        target.tvJcgx = Utils.findRequiredViewAsType(source, R.id.tv_jcgx, "field 'tvJcgx'", TextView.class);
        target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
        target.rl_zhaotaw = Utils.findRequiredViewAsType(source, R.id.rl_zhaotaw, "field 'rl_zhaotaw'", RelativeLayout.class);
        target.ivGzHint = Utils.findRequiredViewAsType(source, R.id.iv_gz_hint, "field 'ivGzHint'", ImageView.class);
        // The rl_fh view is checked as a RelativeLayout and stored in ivFh, so that field's
        // declared type must accept a RelativeLayout or the cast check throws.
        target.ivFh = Utils.findRequiredViewAsType(source, R.id.rl_fh, "field 'ivFh'", RelativeLayout.class);
        View view1;
        view1 = Utils.findRequiredView(source, R.id.iv_eax, "field 'ivEax' and method 'onViewClicked'");
        target.ivEax = Utils.castView(view1, R.id.iv_eax, "field 'ivEax'", ImageView.class);
        view7f0904f6 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivFhs = Utils.findRequiredViewAsType(source, R.id.iv_fhs, "field 'ivFhs'", ImageView.class);
        View view2;
        view2 = Utils.findRequiredView(source, R.id.rl_duih, "field 'rlDuih' and method 'onViewClicked'");
        target.rlDuih = Utils.castView(view2, R.id.rl_duih, "field 'rlDuih'", RelativeLayout.class);
        view7f0909cc = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3;
        view3 = Utils.findRequiredView(source, R.id.rl_guanz, "field 'rlGuanz' and method 'onViewClicked'");
        target.rlGuanz = Utils.castView(view3, R.id.rl_guanz, "field 'rlGuanz'", RelativeLayout.class);
        view7f0909da = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivV = Utils.findRequiredViewAsType(source, R.id.iv_v, "field 'ivV'", ImageView.class);
        target.tvV = Utils.findRequiredViewAsType(source, R.id.tv_v, "field 'tvV'", TextView.class);
        target.tv_zhyc = Utils.findRequiredViewAsType(source, R.id.tv_zhyc, "field 'tv_zhyc'", TextView.class);
        target.celIv = Utils.findRequiredViewAsType(source, R.id.iv_cel, "field 'celIv'", ImageView.class);
        target.ivCP = Utils.findRequiredViewAsType(source, R.id.iv_cp, "field 'ivCP'", ImageView.class);
        View view4;
        view4 = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'onViewClicked'");
        target.rlBottom = Utils.castView(view4, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        view7f0909b4 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivUsMusic = Utils.findRequiredViewAsType(source, R.id.iv_us_music, "field 'ivUsMusic'", ImageView.class);
        View view5;
        view5 = Utils.findRequiredView(source, R.id.iv_music_zt, "field 'ivMusicZt' and method 'onViewClicked'");
        target.ivMusicZt = Utils.castView(view5, R.id.iv_music_zt, "field 'ivMusicZt'", ImageView.class);
        view7f09057a = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivMusicDh = Utils.findRequiredViewAsType(source, R.id.iv_music_dh, "field 'ivMusicDh'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.rlMusic = Utils.findRequiredViewAsType(source, R.id.rl_music, "field 'rlMusic'", RelativeLayout.class);
        View view6;
        view6 = Utils.findRequiredView(source, R.id.rl_dt, "field 'rlDt' and method 'onViewClicked'");
        target.rlDt = Utils.castView(view6, R.id.rl_dt, "field 'rlDt'", RelativeLayout.class);
        view7f0909ca = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view7;
        // The whole view with id cl is made clickable and bound into constraintLayout, so its taps
        // also go to onViewClicked.
        view7 = Utils.findRequiredView(source, R.id.cl, "field 'constraintLayout' and method 'onViewClicked'");
        target.constraintLayout = Utils.castView(view7, R.id.cl, "field 'constraintLayout'", ConstraintLayout.class);
        view7f09017d = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.firstHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_first_head, "field 'firstHeadIv'", ImageView.class);
        // The local view is reused here; its earlier value is already kept in view7f090624, so
        // overwriting it loses nothing. ll_xz and rl_cp get only a listener, with no activity
        // field.
        view = Utils.findRequiredView(source, R.id.ll_xz, "method 'onViewClicked'");
        view7f090742 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_cp, "method 'onViewClicked'");
        view7f0909bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads and clears target before any other work, so a second call hits the null check and
        // throws instead of clearing twice.
        UserHome2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the view tree; this list has to
        // match the fields assigned in the constructor or some views stay referenced.
        target.ivUser = null;
        target.ivUser2 = null;
        target.ivUsCp = null;
        target.ivXz1 = null;
        target.tv_kongxz = null;
        target.ivXz2 = null;
        target.ivXz3 = null;
        target.tvName = null;
        target.amv = null;
        target.tvId = null;
        target.tvFs = null;
        target.tvGz = null;
        target.tvNoti = null;
        target.title_jia = null;
        target.tTestTitle = null;
        target.ctlTestBar = null;
        target.ablTestBar = null;
        target.srvRoom = null;
        target.srvUsInfo = null;
        target.tvLiwu = null;
        target.srvUsGift = null;
        target.tvDongtai = null;
        target.srvDt = null;
        target.srvUsPic = null;
        target.srvUsZj = null;
        target.tvZtw = null;
        target.tvJcgx = null;
        target.tvRoom = null;
        target.rl_zhaotaw = null;
        target.ivGzHint = null;
        target.ivFh = null;
        target.ivEax = null;
        target.ivFhs = null;
        target.rlDuih = null;
        target.rlGuanz = null;
        target.ivV = null;
        target.tvV = null;
        target.tv_zhyc = null;
        target.celIv = null;
        target.ivCP = null;
        target.rlBottom = null;
        target.ivUsMusic = null;
        target.ivMusicZt = null;
        target.ivMusicDh = null;
        target.tvTime = null;
        target.rlMusic = null;
        target.rlDt = null;
        target.constraintLayout = null;
        target.firstHeadIv = null;

        // Each listener is an anonymous class that captures target, so removing it breaks the
        // reference from view to activity. None of these fields can be null here, because the
        // constructor throws before returning if any lookup fails.
        view7f090624.setOnClickListener(null);
        view7f090624 = null;
        view7f0904f6.setOnClickListener(null);
        view7f0904f6 = null;
        view7f0909cc.setOnClickListener(null);
        view7f0909cc = null;
        view7f0909da.setOnClickListener(null);
        view7f0909da = null;
        view7f0909b4.setOnClickListener(null);
        view7f0909b4 = null;
        view7f09057a.setOnClickListener(null);
        view7f09057a = null;
        view7f0909ca.setOnClickListener(null);
        view7f0909ca = null;
        view7f09017d.setOnClickListener(null);
        view7f09017d = null;
        view7f090742.setOnClickListener(null);
        view7f090742 = null;
        view7f0909bb.setOnClickListener(null);
        view7f0909bb = null;
    }
}
