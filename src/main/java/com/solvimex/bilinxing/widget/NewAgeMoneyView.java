/*
 * Renders a compact row of user tags: a gender-and-age tag, several flag views, a VIP icon, a
 * fan-club badge and a strip of icons (llCfml) that is rebuilt by adding child views at runtime.
 * Each public setter binds a UserBean (or an IMbean) in its own combination and shares the private
 * fill-in helpers, which append icons sized to ivHe's layout height. Rank text and level icons
 * come from rank tables cached as fields on ErBanApp.instance; the four rank getters fetch a
 * missing table through PublicApi and return an empty string until it arrives. Several setters
 * finish by hiding the whole row when none of its parts were turned on.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.bean.XunZhangBean;
import com.solvimex.bilinxing.business.room.radiostationfanclub.BadgeShowCell;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.LevelListBean;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.util.AgeUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.LevelUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Holds no data fields of its own, only the bound child views, so every setter must itself set
 * each view it cares about; a view a setter skips keeps whatever state an earlier call left on it.
 */
public class NewAgeMoneyView extends LinearLayout {

    /**
     * Shows a gender drawable on its left and the age as its text; the setters that fill it all
     * share one pattern.
     */
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_xr)
    TextView tvXr;
    /**
     * Shown only when the bean's getLiang() returns exactly 1.
     */
    @BindView(R.id.iv_liang)
    ImageView ivLiang;
    /**
     * Its layout height is read as the height of every icon the helpers add to llCfml, so the
     * added icons line up with it.
     */
    @BindView(R.id.ivHe)
    ImageView ivHe;
    /**
     * Container whose children are created at runtime; setters clear it with removeAllViews()
     * before refilling it, except where noted.
     */
    @BindView(R.id.ll_cfml)
    LinearLayout llCfml;
    @BindView(R.id.iv_viplevel)
    ImageView ivVipLevel;
    /**
     * Only the five-argument setUserLevel changes this view's visibility.
     */
    @BindView(R.id.cellFansClubBadge)
    BadgeShowCell cellFansClubBadge;

    /**
     * Chains to the three-argument constructor, so inflation and binding run on every construction
     * path.
     */
    public NewAgeMoneyView(Context context) {
        this(context, null);
    }

    public NewAgeMoneyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewAgeMoneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view first; ButterKnife.bind must come after it,
        // because the @BindView ids can only be found once the children exist.
        LayoutInflater.from(context).inflate(R.layout.layout_age_money_new, this);
        ButterKnife.bind(this);
    }

    /**
     * Fills the large variant: age tag when showAge is set, one icon for every medal, the tvXr and
     * ivLiang flags, and the getWaiter icon. showView records whether any part was turned on, so
     * the row collapses to GONE when nothing applies.
     */
    public void setUserBig(UserBean userBean, boolean showAge) {
        setVisibility(View.VISIBLE);
        boolean showView = false;
        if (showAge) {
            showView = true;
            tvSex.setVisibility(VISIBLE);
            // A gender above 1 picks mess_nv and its matching background; any other value,
            // including 0 and 1, picks mess_nan.
            Drawable drawable = userBean.getGender() > 1 ? getResources().getDrawable(R.drawable.mess_nv) : getResources().getDrawable(R.drawable.mess_nan);
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // the intrinsic minimum size first; unbounded drawables would not appear at their
            // intended size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tvSex.setCompoundDrawables(drawable, null, null, null);
            tvSex.setBackgroundResource(userBean.getGender() > 1 ? R.drawable.shape_ffb892_gra_tb_ff5990_100 : R.drawable.shape_3ecaff_to_1d9aff_100);
            try {
                // getBirthday() is in seconds and Date takes milliseconds, so it is multiplied by
                // 1000L; for example, 1000 becomes 1000000 ms. The long literal keeps the product
                // from overflowing int. If AgeUtils throws, the tag keeps its earlier text.
                tvSex.setText("" + AgeUtils.getAge(new Date(userBean.getBirthday() * 1000L)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tvSex.setVisibility(GONE);
        }
        // Removes icons from an earlier bind so that calling this again, for example on a reused
        // row, does not stack duplicates.
        llCfml.removeAllViews();
        if (null != userBean.getMedal() && userBean.getMedal().size() > 0) {
            showView = true;
            llCfml.setVisibility(VISIBLE);
            // Adds one icon per medal in list order, each loaded from getMiddle_img() with a right
            // margin of qb_px_5.
            for (XunZhangBean.XunZhangItemBean xunZhangItemBean : userBean.getMedal()) {
                ImageView imageView = new ImageView(getContext());
                // Width wraps the loaded image; height copies ivHe so that medals match the other
                // icons.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        ivHe.getLayoutParams().height);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // 设置视图的左边距、上边距、右边距和底边距
                layoutParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.qb_px_5), 0);
                imageView.setLayoutParams(layoutParams);
                llCfml.addView(imageView);
                GlideUtil.getInstance().loadImage(getContext(), imageView, xunZhangItemBean.getMiddle_img());
            }
        } else {
            llCfml.setVisibility(GONE);
        }

        if (userBean.getNovice() == 1) {
            showView = true;
            tvXr.setVisibility(VISIBLE);
        } else {
            tvXr.setVisibility(GONE);
        }

        if (userBean.getLiang() == 1) {
            showView = true;
            ivLiang.setVisibility(VISIBLE);
        } else {
            ivLiang.setVisibility(GONE);
        }

        // Appended after the medal icons. llCfml is forced visible here even when there were no
        // medals, because otherwise this single icon would sit in a GONE container.
        if (userBean.getWaiter() == 1) {
            showView = true;
            llCfml.setVisibility(VISIBLE);
            fillInXunFu();
        }


        // Reached after every section has been evaluated, so a single visible part is enough to
        // keep the row shown.
        if (!showView) {
            setVisibility(GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    public void setUserSmar(UserBean userBean) {
        setUserSmar(userBean, true);
    }

    public void setUserSmar(UserBean userBean, boolean showSex) {
        setUserSmar(userBean, showSex, 0);
    }

    /**
     * Small variant. It always hides tvSex and uses ivSex instead, and it shows only the first
     * medal. The flag, waiter and VIP sections run only when showSex is true. It does not
     * recompute the row's own visibility.
     */
    public void setUserSmar(UserBean userBean, boolean showSex, int dismess) {
        setVisibility(View.VISIBLE);
        tvSex.setVisibility(GONE);
        if (showSex) {
            ivSex.setVisibility(VISIBLE);
            ivSex.setImageDrawable(userBean.getGender() > 1 ? getResources().getDrawable(R.drawable.gender_girl_trends) : getResources().getDrawable(R.drawable.gender_boy_trends));
        } else {
            ivSex.setVisibility(GONE);
        }
        //头衔
        llCfml.removeAllViews();
        // Only index 0 of the medal list is shown, through fillInMedal; the size check ensures
        // get(0) exists.
        if (null != userBean.getMedal() && userBean.getMedal().size() > 0) {
            llCfml.setVisibility(VISIBLE);
            llCfml.setVisibility(VISIBLE);
            fillInMedal((userBean.getMedal().get(0)));
        } else {
            llCfml.setVisibility(GONE);
        }
        // With showSex false, tvXr, ivLiang and ivVipLevel are left exactly as earlier calls set
        // them.
        if (showSex) {
            if (userBean.getNovice() == 1) {
                tvXr.setVisibility(VISIBLE);
            } else {
                tvXr.setVisibility(GONE);
            }

            if (userBean.getLiang() == 1) {
                ivLiang.setVisibility(VISIBLE);
            } else {
                ivLiang.setVisibility(GONE);
            }

            if (userBean.getWaiter() == 1) {
                llCfml.setVisibility(VISIBLE);
                fillInXunFu();
            }

            // The VIP icon URL is loaded with the application instance as context; an empty value
            // hides the icon.
            if (!Utlis.isEmp(userBean.getVip_rank_icon())) {
                GlideUtil.getInstance().loadImage(ErBanApp.instance, ivVipLevel, userBean.getVip_rank_icon());
                ivVipLevel.setVisibility(VISIBLE);
            } else {
                ivVipLevel.setVisibility(GONE);
            }
        }
    }

    public void setUserLevel(UserBean userBean, boolean showSex, boolean getLocalData) {
        setUserLevel(userBean, showSex, getLocalData, false, null);
    }

    public void setUserLevel(UserBean userBean, boolean showSex) {
        setUserLevel(userBean, showSex, false);
    }

    /**
     * Builds llCfml in a fixed order: wealth level, charm level, first medal (only when
     * showMedal), taillight, then the getWaiter icon. It starts with llCfml GONE and makes it
     * visible only as parts are added. The fan-club badge is handled separately and does not count
     * toward showView.
     */
    public void setUserLevel(UserBean userBean, boolean showSex, boolean getLocalData, boolean showMedal, Bundle bundle) {
        boolean showView = false;

        if (showSex) {
            setOnlySex(userBean);
            showView = true;
        } else {
            tvSex.setVisibility(GONE);
            ivSex.setVisibility(GONE);
        }
        if (userBean.getLiang() == 1) {
            ivLiang.setVisibility(VISIBLE);
            showView = true;
        } else {
            ivLiang.setVisibility(GONE);
        }
        llCfml.removeAllViews();
        llCfml.setVisibility(GONE);
        // The badge needs both the cached fan-club level list and a bundle; without either it is
        // hidden.
        if (ErBanApp.instance.fansClubLevelList == null || bundle == null) {
            cellFansClubBadge.setVisibility(GONE);
        } else {
            //粉丝团
            String fromType = bundle.getString("fromType");
            // Only the "fans_club_badge" source touches the badge; for any other fromType the
            // badge keeps its earlier visibility.
            if (Objects.equals(fromType, "fans_club_badge")) {
                String fansIntimate = bundle.getString("fans_intimate");
                String fansName = bundle.getString("fans_name");
                // LevelUtil maps the intimacy string to a level entry. A null result hides the
                // badge; otherwise the entry's image is drawn together with fans_name.
                LevelListBean.ListBean fansClubData = LevelUtil.getFansClubLevelList(fansIntimate);
                if (fansClubData == null) {
                    cellFansClubBadge.setVisibility(GONE);
                } else {
                    cellFansClubBadge.setVisibility(VISIBLE);
                    cellFansClubBadge.setBadgeData(fansClubData.getImage(), fansName);
                }
            }
        }

        // Level icons need both rank tables cached; if either is missing, neither icon is added
        // and no fetch is started from here.
        if (ErBanApp.instance.charmRankList != null
                && ErBanApp.instance.wealRankList != null
        ) {
            //等级
            if (Long.parseLong(userBean.getWealth_balance()) >= 100) {
                llCfml.setVisibility(VISIBLE);
                fillInLevelView(LevelUtil.getWealth(userBean.getWealth_balance()), false);//富豪
                showView = true;
            }
            if (Long.parseLong(userBean.getCharm_balance()) >= 100) {
                llCfml.setVisibility(VISIBLE);
                fillInLevelView(LevelUtil.getCharm(userBean.getCharm_balance()), false);//魅力值
                showView = true;
            }
        }
        //头衔
        if (showMedal) {
            if (null != userBean.getMedal() && userBean.getMedal().size() > 0) {
                llCfml.setVisibility(VISIBLE);
                fillInMedal((userBean.getMedal().get(0)));
                showView = true;
            }
        }
        //座驾
        if (!TextUtils.isEmpty(userBean.getTaillight())) {
            llCfml.setVisibility(VISIBLE);
            fillInTaillight(userBean.getTaillight());
            showView = true;
        }
        if (userBean.getNovice() == 1) {
            tvXr.setVisibility(VISIBLE);
            showView = true;
        } else {
            tvXr.setVisibility(GONE);
        }
        if (userBean.getWaiter() == 1) {
            llCfml.setVisibility(VISIBLE);
            fillInXunFu();
            showView = true;
        }
        if (!Utlis.isEmp(userBean.getVip_rank_icon())) {
            GlideUtil.getInstance().loadImage(ErBanApp.instance, ivVipLevel, userBean.getVip_rank_icon());
            ivVipLevel.setVisibility(VISIBLE);
            showView = true;
        } else {
            ivVipLevel.setVisibility(GONE);
        }

        // Same collapse rule as setUserBig: the row stays visible only if some section set
        // showView.
        if (!showView) {
            setVisibility(GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    //萌新特殊处理
    public void setUserLevelForHomeMengxin(UserBean userBean, boolean showSex, boolean showMedal) {
        // Unlike setUserLevel, it applies no balance threshold and checks each rank table on its
        // own. It also counts a level as shown even when fillInLevelView adds nothing, for example
        // when no band matches. Medals come before levels here. The tvXr, ivLiang, VIP, taillight
        // and badge views are not touched.
        boolean showView = false;
        if (showSex) {
            setOnlySex(userBean);
            showView = true;
        } else {
            tvSex.setVisibility(GONE);
            ivSex.setVisibility(GONE);
        }

        llCfml.removeAllViews();
        llCfml.setVisibility(GONE);

        //头衔
        if (showMedal) {
            if (null != userBean.getMedal() && userBean.getMedal().size() > 0) {
                llCfml.setVisibility(VISIBLE);
                fillInMedal((userBean.getMedal().get(0)));
                showView = true;
            }
        }

        //等级
        if (ErBanApp.instance.wealRankList != null) {
            llCfml.setVisibility(VISIBLE);
            fillInLevelView(LevelUtil.getWealth(userBean.getWealth_balance()), false);//富豪
            showView = true;
        }
        if (ErBanApp.instance.charmRankList != null) {
            llCfml.setVisibility(VISIBLE);
            fillInLevelView(LevelUtil.getCharm(userBean.getCharm_balance()), false);//魅力值
            showView = true;
        }


        if (!showView) {
            setVisibility(GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends the user_xf drawable through Glide with a right margin of qb_px_4. It never changes
     * llCfml's visibility; callers must make the container visible for the icon to show.
     */
    private void fillInXunFu() {
        ImageView imageView = new ImageView(getContext());
        GlideUtil.getInstance().loadImage(ErBanApp.instance, imageView, getResources().getDrawable(R.drawable.user_xf));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                ivHe.getLayoutParams().height);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_4);
        imageView.setLayoutParams(layoutParams);
        llCfml.addView(imageView);
    }

    /**
     * A null medal adds nothing, so the container may end up visible but empty.
     */
    private void fillInMedal(XunZhangBean.XunZhangItemBean xunZhangItemBean) {
        ImageView imageView = new ImageView(getContext());
        if (xunZhangItemBean == null) return;
        GlideUtil.getInstance().loadImage(ErBanApp.instance, imageView, xunZhangItemBean.getMiddle_img());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                ivHe.getLayoutParams().height);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_4);
        imageView.setLayoutParams(layoutParams);
        llCfml.addView(imageView);
    }

    /**
     * Binds a sender taken from an IMbean. The gender arrives as a string and is parsed with
     * Integer.parseInt outside any try, so it must be an integer string. This method does not
     * clear llCfml or change its visibility.
     */
    public void setOrderUser(IMbean bean) {
        tvSex.setVisibility(VISIBLE);
        Drawable drawable = Integer.parseInt(bean.getFrom_user_gender()) > 1 ? getResources().getDrawable(R.drawable.mess_nv) : getResources().getDrawable(R.drawable.mess_nan);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tvSex.setCompoundDrawables(drawable, null, null, null);
        tvSex.setBackgroundResource(Integer.parseInt(bean.getFrom_user_gender()) > 1 ? R.drawable.shape_ffb892_gra_tb_ff5990_100 : R.drawable.shape_3ecaff_to_1d9aff_100);
        try {
            // The birthday string is in seconds and is parsed and scaled inside the try. A
            // non-numeric value is printed and the age text is left unchanged.
            tvSex.setText("" + AgeUtils.getAge(new Date(Long.parseLong(bean.getFrom_user_birthday()) * 1000)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Appends the wealth icon onto whatever llCfml already holds, since there is no
        // removeAllViews in this method.
        fillInLevelView(LevelUtil.getWealth(bean.getFrom_user_wealth_balance()), false);//富豪
    }

    /**
     * Returns true only when an icon was actually appended. It returns false for a null entry or
     * when the chosen image field is empty. isFuhao selects getS_small_image over getSmall_image;
     * every caller in this class passes false and ignores the return value.
     */
    private boolean fillInLevelView(WealthRankListBean.ListBean listBean, boolean isFuhao) {
        ImageView imageView = new ImageView(getContext());
        if (listBean == null) return false;
        if (isFuhao) {
            if (Utlis.isEmp(listBean.getS_small_image()))
                return false;
        } else {
            if (Utlis.isEmp(listBean.getSmall_image()))
                return false;
        }
        GlideUtil.getInstance().loadImage(ErBanApp.instance, imageView, isFuhao ? listBean.getS_small_image() : listBean.getSmall_image());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                ivHe.getLayoutParams().height);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_4);
        imageView.setLayoutParams(layoutParams);
        llCfml.addView(imageView);
        return true;
    }

    /**
     * Like setUserBig without the age tag: it shows every medal, using getSmall_img() and a
     * qb_px_4 margin. It does not touch ivLiang or ivVipLevel and never collapses the row.
     */
    public void setNoSex(UserBean userBean) {
        setVisibility(VISIBLE);
        tvSex.setVisibility(GONE);
        ivSex.setVisibility(GONE);
        llCfml.removeAllViews();
        if (null != userBean.getMedal() && userBean.getMedal().size() > 0) {
            llCfml.setVisibility(VISIBLE);
            for (XunZhangBean.XunZhangItemBean xunZhangItemBean : userBean.getMedal()) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        ivHe.getLayoutParams().height);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // 设置视图的左边距、上边距、右边距和底边距
                layoutParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.qb_px_4), 0);
                imageView.setLayoutParams(layoutParams);
                llCfml.addView(imageView);
                GlideUtil.getInstance().loadImage(getContext(), imageView, xunZhangItemBean.getSmall_img());
            }
        } else {
            llCfml.setVisibility(GONE);
        }

        if (userBean.getNovice() == 1) {
            tvXr.setVisibility(VISIBLE);
        } else {
            tvXr.setVisibility(GONE);
        }
        // The icon is appended without changing visibility, so it shows only when medals already
        // made llCfml visible.
        if (userBean.getWaiter() == 1) {
            fillInXunFu();
        }
    }

    /**
     * Shows the age tag plus a text rank in tvType on the bg_dj_cf background. tvType starts
     * visible and is hidden again when no rank text is found.
     */
    public void setFuhao(UserBean userBean) {
        tvSex.setVisibility(VISIBLE);
        tvType.setVisibility(VISIBLE);
        Drawable drawable = userBean.getGender() > 1 ? getResources().getDrawable(R.drawable.mess_nv) : getResources().getDrawable(R.drawable.mess_nan);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tvSex.setCompoundDrawables(drawable, null, null, null);
        tvSex.setBackgroundResource(userBean.getGender() > 1 ? R.drawable.shape_ffb892_gra_tb_ff5990_100 : R.drawable.shape_3ecaff_to_1d9aff_100);
        try {
            tvSex.setText("" + AgeUtils.getAge(new Date(userBean.getBirthday() * 1000L)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvType.setBackgroundResource(R.drawable.bg_dj_cf);

        // Cleared so that a later fillInXunFu does not append to icons left by an earlier bind.
        llCfml.removeAllViews();
        // While the wealth table is still being fetched, this returns "" and tvType is hidden. The
        // text is not filled in later by the fetch, so it appears only on the next bind after the
        // table is cached.
        String userWeathRank = getUserWeathRank(userBean);
        if (!Utlis.isEmp(userWeathRank)) {
            tvType.setText("" + userWeathRank);
        } else {
            tvType.setVisibility(GONE);
        }


        if (userBean.getNovice() == 1) {
            tvXr.setVisibility(VISIBLE);
        } else {
            tvXr.setVisibility(GONE);
        }

        if (userBean.getLiang() == 1) {
            ivLiang.setVisibility(VISIBLE);
        } else {
            ivLiang.setVisibility(GONE);
        }

        if (userBean.getWaiter() == 1) {
            fillInXunFu();
        }
    }

    /**
     * Same as setFuhao, but uses the charm table and the bg_dj_ml background.
     */
    public void setMeili(UserBean userBean) {
        tvSex.setVisibility(VISIBLE);
        tvType.setVisibility(VISIBLE);
        Drawable drawable = userBean.getGender() > 1 ? getResources().getDrawable(R.drawable.mess_nv) : getResources().getDrawable(R.drawable.mess_nan);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tvSex.setCompoundDrawables(drawable, null, null, null);
        tvSex.setBackgroundResource(userBean.getGender() > 1 ? R.drawable.shape_ffb892_gra_tb_ff5990_100 : R.drawable.shape_3ecaff_to_1d9aff_100);
        try {
            tvSex.setText("" + AgeUtils.getAge(new Date(userBean.getBirthday() * 1000L)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        llCfml.removeAllViews();
        tvType.setBackgroundResource(R.drawable.bg_dj_ml);
        String userCharmRank = getUserCharmRank(userBean);
        if (!Utlis.isEmp(userCharmRank)) {
            tvType.setText("" + userCharmRank);
        } else {
            tvType.setVisibility(GONE);
        }

        if (userBean.getNovice() == 1) {
            tvXr.setVisibility(VISIBLE);
        } else {
            tvXr.setVisibility(GONE);
        }

        if (userBean.getLiang() == 1) {
            ivLiang.setVisibility(VISIBLE);
        } else {
            ivLiang.setVisibility(GONE);
        }

        if (userBean.getWaiter() == 1) {
            fillInXunFu();
        }
    }

    /**
     * Same as setFuhao, but uses the reputation table and the bg_dj_mr background.
     */
    public void setMingRen(UserBean userBean) {
        tvSex.setVisibility(VISIBLE);
        tvType.setVisibility(VISIBLE);
        Drawable drawable = userBean.getGender() > 1 ? getResources().getDrawable(R.drawable.mess_nv) : getResources().getDrawable(R.drawable.mess_nan);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tvSex.setCompoundDrawables(drawable, null, null, null);
        tvSex.setBackgroundResource(userBean.getGender() > 1 ? R.drawable.shape_ffb892_gra_tb_ff5990_100 : R.drawable.shape_3ecaff_to_1d9aff_100);
        try {
            tvSex.setText("" + AgeUtils.getAge(new Date(userBean.getBirthday() * 1000L)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvType.setBackgroundResource(R.drawable.bg_dj_mr);
        llCfml.removeAllViews();
        String userPepuRank = getUserPepuRank(userBean);
        if (!Utlis.isEmp(userPepuRank)) {
            tvType.setText("" + userPepuRank);
        } else {
            tvType.setVisibility(GONE);
        }

        if (userBean.getNovice() == 1) {
            tvXr.setVisibility(VISIBLE);
        } else {
            tvXr.setVisibility(GONE);
        }

        if (userBean.getLiang() == 1) {
            ivLiang.setVisibility(VISIBLE);
        } else {
            ivLiang.setVisibility(GONE);
        }

        if (userBean.getWaiter() == 1) {
            fillInXunFu();
        }
    }

    /**
     * Same as setFuhao, but uses the celebrity table and the bg_dj_sw background.
     */
    public void setShenw(UserBean userBean) {
        tvSex.setVisibility(VISIBLE);
        tvType.setVisibility(VISIBLE);
        Drawable drawable = userBean.getGender() > 1 ? getResources().getDrawable(R.drawable.mess_nv) : getResources().getDrawable(R.drawable.mess_nan);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tvSex.setCompoundDrawables(drawable, null, null, null);
        tvSex.setBackgroundResource(userBean.getGender() > 1 ? R.drawable.shape_ffb892_gra_tb_ff5990_100 : R.drawable.shape_3ecaff_to_1d9aff_100);
        try {
            tvSex.setText("" + AgeUtils.getAge(new Date(userBean.getBirthday() * 1000L)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        llCfml.removeAllViews();
        tvType.setBackgroundResource(R.drawable.bg_dj_sw);
        String userCeleRank = getUserCeleRank(userBean);
        if (!Utlis.isEmp(userCeleRank)) {
            tvType.setText("" + userCeleRank);
        } else {
            tvType.setVisibility(GONE);
        }

        if (userBean.getNovice() == 1) {
            tvXr.setVisibility(VISIBLE);
        } else {
            tvXr.setVisibility(GONE);
        }

        if (userBean.getLiang() == 1) {
            ivLiang.setVisibility(VISIBLE);
        } else {
            ivLiang.setVisibility(GONE);
        }

        if (userBean.getWaiter() == 1) {
            fillInXunFu();
        }
    }

    /**
     * Only the age tag and tvXr are updated; every other view keeps its earlier state.
     */
    public void setSexMX(UserBean userBean) {
        tvSex.setVisibility(VISIBLE);
        Drawable drawable = userBean.getGender() > 1 ? getResources().getDrawable(R.drawable.mess_nv) : getResources().getDrawable(R.drawable.mess_nan);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tvSex.setCompoundDrawables(drawable, null, null, null);
        tvSex.setBackgroundResource(userBean.getGender() > 1 ? R.drawable.shape_ffb892_gra_tb_ff5990_100 : R.drawable.shape_3ecaff_to_1d9aff_100);
        try {
            tvSex.setText("" + AgeUtils.getAge(new Date(userBean.getBirthday() * 1000L)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (userBean.getNovice() == 1) {
            tvXr.setVisibility(VISIBLE);
        } else {
            tvXr.setVisibility(GONE);
        }
    }

    /**
     * Adds the ivLiang flag and the waiter icon to the setSexMX behavior. llCfml is not cleared,
     * so repeated calls append further waiter icons.
     */
    public void setSex(UserBean userBean) {
        tvSex.setVisibility(VISIBLE);
        Drawable drawable = userBean.getGender() > 1 ? getResources().getDrawable(R.drawable.mess_nv) : getResources().getDrawable(R.drawable.mess_nan);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tvSex.setCompoundDrawables(drawable, null, null, null);
        tvSex.setBackgroundResource(userBean.getGender() > 1 ? R.drawable.shape_ffb892_gra_tb_ff5990_100 : R.drawable.shape_3ecaff_to_1d9aff_100);
        try {
            tvSex.setText("" + AgeUtils.getAge(new Date(userBean.getBirthday() * 1000L)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (userBean.getNovice() == 1) {
            tvXr.setVisibility(VISIBLE);
        } else {
            tvXr.setVisibility(GONE);
        }

        if (userBean.getLiang() == 1) {
            ivLiang.setVisibility(VISIBLE);
        } else {
            ivLiang.setVisibility(GONE);
        }

        if (userBean.getWaiter() == 1) {
            fillInXunFu();
        }
    }

    /**
     * The shared age-tag routine that both setUserLevel variants call when showSex is true. It
     * leaves ivSex untouched.
     */
    public void setOnlySex(UserBean userBean) {
        tvSex.setVisibility(VISIBLE);
        Drawable drawable = userBean.getGender() > 1 ? getResources().getDrawable(R.drawable.mess_nv) : getResources().getDrawable(R.drawable.mess_nan);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tvSex.setCompoundDrawables(drawable, null, null, null);
        tvSex.setBackgroundResource(userBean.getGender() > 1 ? R.drawable.shape_ffb892_gra_tb_ff5990_100 : R.drawable.shape_3ecaff_to_1d9aff_100);
        try {
            tvSex.setText("" + AgeUtils.getAge(new Date(userBean.getBirthday() * 1000L)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The icon-only gender form: it hides the text tag and shows the female or male drawable,
     * using the same gender above 1 rule.
     */
    public void setOnlySexSmall(UserBean userBean) {
        tvSex.setVisibility(GONE);
        ivSex.setVisibility(VISIBLE);
        ivSex.setImageDrawable(userBean.getGender() > 1 ? getResources().getDrawable(R.drawable.female) : getResources().getDrawable(R.drawable.male));
    }

    public String getUserPepuRank(UserBean userBean) {
        return getUserPepuRank(userBean, true);
    }

    /**
     * Looks up the reputation level label by walking the cached bands in list order, which is
     * assumed to be ascending. With isGettingHttp true and no cached table, it starts a fetch and
     * returns "" at once. With isGettingHttp false, the table must already be cached, or the loop
     * dereferences null.
     */
    public String getUserPepuRank(UserBean userBean, boolean isGettingHttp) {
        // The balance string is parsed as a float, so it must be numeric.
        Float user_value = new Float(userBean.getReputation_balance());
        if (isGettingHttp && ErBanApp.instance.peputRankList == null) {
            //声望
            PublicApi.getPeputationRankList(new ResponseListener() {
                @Override
                public void success(Object o) {
                    // Stores the fetched table on the application instance, where later calls from
                    // any view read it. The repeat lookup passes false so that it cannot start
                    // another fetch.
                    ErBanApp.instance.peputRankList = (List<WealthRankListBean.ListBean>) o;
                    getUserPepuRank(userBean, false);
                }

                @Override
                public void error(String error) {

                }
            });
            // Callers treat "" as no rank and hide their label.
            return "";
        }
        // A band matches when its max exceeds the value, or when it is the last band and its max
        // is 0, meaning it has no upper bound. Within a matching band, the first sub-rank whose
        // max exceeds the value, or whose max is 0, gives the label. A matching band with no
        // qualifying sub-rank falls through to later bands.
        for (int i = 0; i < ErBanApp.instance.peputRankList.size(); i++) {

            WealthRankListBean.ListBean rankListBean = ErBanApp.instance.peputRankList.get(i);
            // A value below the first band's minimum has no rank at all.
            if (i == 0 && rankListBean.getMin_value() > user_value) {
                return "";
            }
            // For example, with bands [0..1000] and [1000..0] and a value of 1500, the first band
            // fails since 1000 > 1500 is false. The last band matches through its 0 max, and its
            // sub-ranks [max 1200, max 0] yield the second sub-rank's level.
            if (rankListBean.getMax_value() > user_value ||
                    (rankListBean.getMax_value() == 0 && i == ErBanApp.instance.peputRankList.size() - 1)
            ) {
                if (rankListBean.getSub_rank() != null) {
                    for (int j = 0; j < rankListBean.getSub_rank().size(); j++) {
                        Long sub_max_value = rankListBean.getSub_rank().get(j).getMax_value();
                        // For example, with a value of 500 and sub-ranks [max 300, max 1000], 300
                        // is skipped and 1000 > 500 returns the second label.
                        if (sub_max_value > user_value || sub_max_value == 0) {
                            return rankListBean.getSub_rank().get(j).getLevel();
                        }
                    }
                }
            }
        }
        // Reached when no band or sub-rank matched, including an empty table.
        return "";
    }

    public String getUserCeleRank(UserBean userBean) {
        return getUserCeleRank(userBean, true);
    }

    /**
     * Same band walk as getUserPepuRank, over celeRankList with the celebrity balance.
     */
    public String getUserCeleRank(UserBean userBean, boolean isGettingHttp) {
        Float user_value = new Float(userBean.getCelebrity_balance());
        if (isGettingHttp && ErBanApp.instance.celeRankList == null) {
            PublicApi.getCelebrityRankList(new ResponseListener() {
                @Override
                public void success(Object o) {
                    ErBanApp.instance.celeRankList = (List<WealthRankListBean.ListBean>) o;
                    getUserCeleRank(userBean, false);
                }

                @Override
                public void error(String error) {

                }
            });
            return "";
        }
        for (int i = 0; i < ErBanApp.instance.celeRankList.size(); i++) {

            WealthRankListBean.ListBean rankListBean = ErBanApp.instance.celeRankList.get(i);
            if (i == 0 && rankListBean.getMin_value() > user_value) {
                return "";
            }
            if (rankListBean.getMax_value() > user_value ||
                    (rankListBean.getMax_value() == 0 && i == ErBanApp.instance.celeRankList.size() - 1)
            ) {
                if (rankListBean.getSub_rank() != null) {
                    for (int j = 0; j < rankListBean.getSub_rank().size(); j++) {
                        Long sub_max_value = rankListBean.getSub_rank().get(j).getMax_value();
                        if (sub_max_value > user_value || sub_max_value == 0) {
                            return rankListBean.getSub_rank().get(j).getLevel();
                        }
                    }
                }
            }
        }
        return "";
    }

    public String getUserWeathRank(UserBean userBean) {
        return getUserWeathRank(userBean, true);
    }

    /**
     * Same band walk as getUserPepuRank, over wealRankList with the wealth balance.
     */
    public String getUserWeathRank(UserBean userBean, boolean isGettingHttp) {
        Float user_value = new Float(userBean.getWealth_balance());
        if (isGettingHttp && ErBanApp.instance.wealRankList == null) {
            //财富值
            PublicApi.getWealthRankList(new ResponseListener() {
                @Override
                public void success(Object o) {
                    ErBanApp.instance.wealRankList = (List<WealthRankListBean.ListBean>) o;
                    getUserWeathRank(userBean, false);
                }

                @Override
                public void error(String error) {

                }
            });
            return "";
        }
        for (int i = 0; i < ErBanApp.instance.wealRankList.size(); i++) {

            WealthRankListBean.ListBean rankListBean = ErBanApp.instance.wealRankList.get(i);
            if (i == 0 && rankListBean.getMin_value() > user_value) {
                return "";
            }
            if (rankListBean.getMax_value() > user_value ||
                    (rankListBean.getMax_value() == 0 && i == ErBanApp.instance.wealRankList.size() - 1)
            ) {
                if (rankListBean.getSub_rank() != null) {
                    for (int j = 0; j < rankListBean.getSub_rank().size(); j++) {
                        Long sub_max_value = rankListBean.getSub_rank().get(j).getMax_value();
                        if (sub_max_value > user_value || sub_max_value == 0) {
                            return rankListBean.getSub_rank().get(j).getLevel();
                        }
                    }
                }
            }
        }
        return "";
    }

    public String getUserCharmRank(UserBean userBean) {
        return getUserCharmRank(userBean, true);
    }

    /**
     * Same band walk as getUserPepuRank, over charmRankList with the charm balance, fetched
     * through getCharnRankList.
     */
    public String getUserCharmRank(UserBean userBean, boolean isGettingHttp) {
        Float user_value = new Float(userBean.getCharm_balance());
        if (isGettingHttp && ErBanApp.instance.charmRankList == null) {
            //魅力值
            PublicApi.getCharnRankList(new ResponseListener() {
                @Override
                public void success(Object o) {
                    ErBanApp.instance.charmRankList = (List<WealthRankListBean.ListBean>) o;
                    getUserCharmRank(userBean, false);
                }

                @Override
                public void error(String error) {

                }
            });
            return "";
        }
        for (int i = 0; i < ErBanApp.instance.charmRankList.size(); i++) {

            WealthRankListBean.ListBean rankListBean = ErBanApp.instance.charmRankList.get(i);
            if (i == 0 && rankListBean.getMin_value() > user_value) {
                return "";
            }
            if (rankListBean.getMax_value() > user_value ||
                    (rankListBean.getMax_value() == 0 && i == ErBanApp.instance.charmRankList.size() - 1)
            ) {
                if (rankListBean.getSub_rank() != null) {
                    for (int j = 0; j < rankListBean.getSub_rank().size(); j++) {
                        Long sub_max_value = rankListBean.getSub_rank().get(j).getMax_value();
                        if (sub_max_value > user_value || sub_max_value == 0) {
                            return rankListBean.getSub_rank().get(j).getLevel();
                        }
                    }
                }
            }
        }
        return "";
    }


    /**
     * Appends a taillight image at a fixed qb_px_60 by qb_px_16 size. A string containing ".svga"
     * is treated as an animation URL; anything else is handed to Glide.
     */
    private void fillInTaillight(String la) {
        boolean useSvg = (la.contains(".svga"));
        if (useSvg) {
            final SVGAImageView svgaImageView = new SVGAImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.qb_px_60),
                    getResources().getDimensionPixelSize(R.dimen.qb_px_16));
            layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_4);
            svgaImageView.setLayoutParams(layoutParams);
            // The view is added before the asynchronous decode starts, so its place in the row is
            // fixed by call order, not by when loading completes.
            llCfml.addView(svgaImageView);

            SVGAParser mParse = SVGAParser.Companion.shareParser();
            try {
                // The completion callback wraps the decoded entity in a drawable and starts
                // playback on the already placed view.
                mParse.decodeFromURL(new URL(la), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        if (svgaImageView == null) return;
                        svgaImageView.setImageDrawable(drawable);
                        svgaImageView.startAnimation();
                    }

                    @Override
                    public void onError() {

                    }
                });
            } catch (MalformedURLException e) {
                // A string that is not a valid URL leaves the empty animation view in the row.
                e.printStackTrace();
            }
        } else {
            // Non-animation taillights are loaded into a plain ImageView through Glide with the
            // same size and margin.
            ImageView taillightView = new ImageView(getContext());
            GlideUtil.getInstance().loadImage(ErBanApp.instance, taillightView, la);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.qb_px_60),
                    getResources().getDimensionPixelSize(R.dimen.qb_px_16));
            layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_4);
            taillightView.setLayoutParams(layoutParams);
            llCfml.addView(taillightView);
        }
    }
}
