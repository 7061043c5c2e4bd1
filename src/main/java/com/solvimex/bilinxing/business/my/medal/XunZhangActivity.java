/*
 * Shows one user's medal collection, picked by the UID intent extra, and lets the owner manage it.
 * initView loads medal categories into at most three tabs, each backed by an item fragment.
 * initData loads the profile into the header and three worn-medal slots and stores it in bean.
 * Slot clicks and fragment item clicks (onClickItemXz) open the detail panel ll. From there the
 * owner can wear or remove the chosen medal, then the profile is reloaded. The privacy toggle
 * flips medal_user_private_status, and every write action checks that uid equals
 * UserManager.user_id.
 */
package com.solvimex.bilinxing.business.my.medal;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.XZbean;
import com.solvimex.bilinxing.bean.XunZhangBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.solvimex.bilinxing.widget.XunZChoseDialog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Implements OnClickItemXz so each tab fragment can report a tapped medal back to this screen's
 * detail panel.
 */
public class XunZhangActivity extends MyActivity implements XunZhangItemFragment.OnClickItemXz {
    @BindView(R.id.iv_us)
    ImageView ivUs;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_xznum)
    TextView tvXznum;
    @BindView(R.id.iv_kg)
    ImageView ivKg;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.mag_title)
    MagicIndicator magTitle;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ll_xz_kg)
    LinearLayout llXzKg;
    @BindView(R.id.iv_ss_bg)
    ImageView ivSsBg;
    @BindView(R.id.iv_xz_big)
    ImageView ivXzBig;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_hx)
    TextView tvHx;
    @BindView(R.id.tv_sm)
    TextView tvSm;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_qdpeidai)
    TextView tvQdpeidai;
    /**
     * Tab titles, filled only in the category callback. The navigator's getCount reads this list,
     * so tabs appear only after notifyDataSetChanged.
     */
    List<String> titelist;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_time_last)
    TextView tv_time_last;

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xun_zhang;
    }
    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }
    /**
     * Intent extra key for the user id whose medals are shown.
     */
    public static final String UID = "UID";
    //用户id
    private String uid;

    @Override
    protected void initView() {
        // The uid read here is also used by initData, showTitleDialog, onClickItemXz and finish to
        // tell the owner from a visitor.
        uid = getIntent().getStringExtra(UID);
        titelist = new ArrayList<>();
        // The pager starts with no fragments; updateRes in the category callback supplies them.
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(baseFragmentPagerAdapter);

        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titelist == null ? 0 : titelist.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titelist.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setNormalColor(0xff9B9B9B);
                simplePagerTitleView.setSelectedColor(0xff333333);
                // Each tab is one third of the screen width, matching the cap of three categories
                // below.
                simplePagerTitleView.setWidth((int) (ErBanApp.winWidth / 3));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.color_FBD20A));
                indicator.setTop(1000000);
                return indicator;
            }
        });
        magTitle.setNavigator(commonNavigator);
        // Keeps the indicator line and title colours in step with pager swipes.
        ViewPagerHelper.bind(magTitle, vp);
        PublicApi.getXunzhangList(uid,new ResponseListener() {
            @Override
            public void success(Object data) {
                XZbean zbean= (XZbean) data;
                tvXznum.setText(zbean.getMedal_user_count()+"");
                ArrayList<XunZhangBean> list = zbean.getList();
                medal_user_private_status = zbean.getMedal_user_private_status();
                // A private collection (status 1) opened by someone else closes at once, and
                // nothing further is filled in.
                if (medal_user_private_status==1&& !UserManager.user_id.equals(uid)){
                    //勋章是私有状态，并且不是自己的勋章
                    finish();
                    return;
                }
                // Toggle icon: status 0 shows xz_k, anything else shows xz_gb; the same mapping is
                // reused after a toggle succeeds.
                ivKg.setImageResource(medal_user_private_status==0? R.drawable.xz_k: R.drawable.xz_gb);
                if (list!=null&&list.size()>0){
                    fras=new ArrayList<>();
                    // Only the first three categories become tabs; a list of five yields tabs for
                    // indices 0, 1 and 2.
                    for (int i=0;i<list.size()&&i<3;i++){
                        XunZhangItemFragment instance = new XunZhangItemFragment();
                        XunZhangBean bean = list.get(i);
                        titelist.add(bean.getClass_name());
                        instance.setXunZhangBean(bean);
                        instance.setOnClickItemXz(XunZhangActivity.this);
                        fras.add(instance);
                    }

                    // Titles must be added before this notify, because the navigator rebuilds its
                    // title views from titelist.
                    commonNavigator.getAdapter().notifyDataSetChanged();
                    baseFragmentPagerAdapter.updateRes(fras);
                }
            }
            @Override
            public void error(String errorMsg) {
            }
        });
    }

    @Override
    protected void initData() {
        // Stores the profile in bean. Until this callback runs, bean is null and slot clicks pass
        // false to showTitleDialog.
        PublicApi.getUserInfo(uid,new ResponseListener(){
            @Override
            public void success(Object data) {
                bean= (UserBean) data;
                GlideUtil.getInstance().loadCircleImage(getContext(),ivUs,bean.gethead());
                tvName.setText(bean.getNick_name());
                llXzKg.setVisibility(View.VISIBLE);
                //是不是自己的勋章集合
                if (!uid.equals(UserManager.user_id)){
                    iv1.setVisibility(View.INVISIBLE);
                    iv2.setVisibility(View.INVISIBLE);
                    iv3.setVisibility(View.INVISIBLE);
                    tvSm.setVisibility(View.INVISIBLE);
                    llXzKg.setVisibility(View.GONE);
                }
                if (UserManager.user_id.equals(uid)){
                    // For the owner, the worn-medal list is copied into the shared UserManager
                    // user bean so other screens see the latest list.
                    UserManager.getInstance().getUserBean().setMedal(bean.getMedal());
                }
                // Every slot is reset to the add placeholder first. initData runs again after a
                // wear change, and a removed medal must not leave its old image behind.
                iv1.setImageResource(R.drawable.us_add);
                iv2.setImageResource(R.drawable.us_add);
                iv3.setImageResource(R.drawable.us_add);
                // Only indices 0 to 2 match a branch, so medals beyond the third are not shown.
                for (int i=0;i<bean.getMedal().size();i++){
                    if (i==0){
                        GlideUtil.getInstance().loadImage(ErBanApp.instance, iv1, bean.getMedal().get(i).getBig_img());
                        iv1.setVisibility(View.VISIBLE);
                    }if (i==1){
                        GlideUtil.getInstance().loadImage(ErBanApp.instance, iv2, bean.getMedal().get(i).getBig_img());
                        iv2.setVisibility(View.VISIBLE);

                    }if (i==2){
                        GlideUtil.getInstance().loadImage(ErBanApp.instance, iv3, bean.getMedal().get(i).getBig_img());
                        iv3.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void error(String errorMsg) {
            }
        });
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // The title bar's right button opens a web page whose URL comes from ErBanApp.initBean.
        LauncherActivity.goToWebViewActivity(getContext(), "", ErBanApp.initBean.getMedal_show_url(), null);
    }
    private XunZhangBean.XunZhangItemBean selectedMedal;
    UserBean bean;
    /**
     * Owner only. When slot i holds a worn medal, that medal is marked enabled so onClickItemXz
     * shows it as acquired with its wear controls. An empty slot shows a hint dialog instead.
     */
    private void showTitleDialog(boolean isShowIv, int i) {
        if (!uid.equals(UserManager.user_id)){
            return ;
        }
        if (isShowIv) {
            XunZhangBean.XunZhangItemBean medalBean = bean.getMedal().get(i);
            medalBean.setIs_enabled(1);
            onClickItemXz(medalBean);
        } else {
            BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
            baseSystemTitleDialog.setTit(getString(R.string.me_room_dialog_tishi));
            baseSystemTitleDialog.setCon(getString(R.string.dianjixiafangyihuodedexuanzhangjinpeidai));
            baseSystemTitleDialog.setyClick(getString(R.string.homepage_meet_guide_dialog_ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseSystemTitleDialog.dismiss();
                }
            });
            baseSystemTitleDialog.show(getSupportFragmentManager());
        }
    }
    @OnClick({R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.ll_xz_kg, R.id.tv_qdpeidai,R.id.ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_1:
                // The size checks decide filled versus empty. With two worn medals, iv_3 gives 2 >
                // 2 = false, which leads to the hint dialog.
                showTitleDialog(bean != null && bean.getMedal().size() > 0, 0);
                break;
            case R.id.iv_2:
                showTitleDialog(bean != null && bean.getMedal().size() > 1, 1);
                break;
            case R.id.iv_3:
                showTitleDialog(bean != null && bean.getMedal().size() > 2, 2);
                break;
            // Tapping the panel itself hides it.
            case R.id.ll:
                ll.setVisibility(View.GONE);
                break;
            case R.id.ll_xz_kg:
                showLoading();
                // Requests the opposite of the current status: 0 sends "1" and 1 sends "0". Local
                // state and the icon change only on success, so they follow the server.
                String status = medal_user_private_status == 0 ? 1 + "" : 0 + "";
                PublicApi.getMedalPrivate(status, new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        closeLoading();
                        medal_user_private_status = medal_user_private_status == 0 ? 1 : 0;
                        ivKg.setImageResource(medal_user_private_status == 0 ? R.drawable.xz_k : R.drawable.xz_gb);
                    }

                    @Override
                    public void error(String errorMsg) {
                        closeLoading();
                    }
                });
                break;
            case R.id.tv_qdpeidai:
                // This button is visible only after onClickItemXz has opened an acquired medal,
                // which sets selectedMedal and isWear. Sending !isWear asks to wear a medal that
                // is not worn and to remove one that is. On success the panel closes and the
                // profile is reloaded so the slots refresh.
                PublicApi.getMedalWearl(selectedMedal.getMedal_id(), null,!isWear, new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        ll.setVisibility(View.GONE);
                        initData();
                    }
                    @Override
                    public void error(String errorMsg) {
                    }

                    @Override
                    public void onCodeError(int code) {
                        super.onCodeError(code);
                        // On code 110001 for a wear request (isWear false), XunZChoseDialog gets
                        // the profile and the medal id. Its click closes the panel and reloads the
                        // profile, the same as a success.
                        if (code==110001){
                            if (!isWear){
                                //证明当前勋章未佩戴
                                XunZChoseDialog xunZChoseDialog = new XunZChoseDialog(bean, selectedMedal.getMedal_id());
                                xunZChoseDialog.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ll.setVisibility(View.GONE);
                                        initData();
                                    }
                                });
                                xunZChoseDialog.show(getSupportFragmentManager());
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * 0 means public and 1 means private, per the check in the category callback.
     */
    private int medal_user_private_status;
    private ArrayList<Fragment> fras;
    /**
     * True when selectedMedal is among the profile's worn medals; recomputed each time an acquired
     * medal is opened.
     */
    private boolean isWear=false;
    @Override
    public void onClickItemXz(XunZhangBean.XunZhangItemBean bean) {
        if (!uid.equals(UserManager.user_id)){
            return ;
        }
        ll.setVisibility(View.VISIBLE);
        this.selectedMedal = bean;
        tvTitle.setText(bean.getMedal_name());
        tvSign.setText(bean.getMedal_desc());
        if (bean.getIs_enabled() == 1) {
            GlideUtil.getInstance().loadImage(getContext(),ivXzBig,bean.getBig_img());
            tvType.setText(R.string.yihuode);
            tvHx.setVisibility(View.VISIBLE);
            tvQdpeidai.setVisibility(View.VISIBLE);
            // Swings the background 0 to 80 degrees about its centre over 500 ms; a repeat count
            // of 1 plays it twice.
            RotateAnimation rotate = new RotateAnimation(0,80,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

            rotate.setDuration(500);
            rotate.setRepeatCount(1);
            ivSsBg.setAnimation(rotate);
            ivSsBg.startAnimation(rotate);
            llTime.setVisibility(View.VISIBLE);
            tvTime.setText(bean.getAcquire_time());
            // tvTime gets its text but stays invisible, so only tv_time_last shows within the time
            // row.
            tvTime.setVisibility(View.INVISIBLE);
            // A day value of 0 shows the yongjiu string; otherwise the number is shown, so 7
            // becomes "7".
            tv_time_last.setText(bean.getDay()==0L?getString(R.string.yongjiu):(bean.getDay()+""));
            tvQdpeidai.setText(getString(R.string.quedpeidai));
            isWear=false;
            // Compares against this.bean, the loaded profile, not the bean parameter, so it relies
            // on initData's callback having run. Worn entries with an empty id never match.
            for (XunZhangBean.XunZhangItemBean medal : this.bean.getMedal()) {
                if (!TextUtils.isEmpty(medal.getMedal_id())&&medal.getMedal_id().equals(bean.getMedal_id())){
                    isWear=true;
                }
            }
            if (isWear){
                tvQdpeidai.setText(R.string.zaixiaxunz);
            }else {
                tvQdpeidai.setText(getString(R.string.quedpeidai));
            }
        } else {
            GlideUtil.getInstance().loadImage(getContext(),ivXzBig,bean.getBig_gray_img());
            RotateAnimation rotate = new RotateAnimation(0,80,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

            rotate.setDuration(500);
            rotate.setRepeatCount(1);
            ivSsBg.setAnimation(rotate);
            ivSsBg.startAnimation(rotate);
            tvType.setText(R.string.weihuode);
            tvHx.setVisibility(View.GONE);
            tvQdpeidai.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Only the owner's visit returns result 1 to the caller.
        if (UserManager.user_id.equals(uid)){
            setResult(1);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open detail panel; only a second press leaves the screen.
        if (ll.getVisibility() == View.VISIBLE){
            ll.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }
    }
}
