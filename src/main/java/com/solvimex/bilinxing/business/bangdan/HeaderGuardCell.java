/*
 * Shows the top three entries of a guard ranking as a header, each entry pairing a user with a
 * guard user. Once the layout is inflated, onFinishInflate caches every child view in fields.
 * fillData then takes a list and shows one, two or three slots to match its size. Each shown slot
 * gets two circular avatars, two nicknames and a colored ampersand between them. Slots two and
 * three also show the R.string.jushang text followed by the entry's total wealth value.
 */
package com.solvimex.bilinxing.business.bangdan;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.business.bangdan.bean.GuardListBean;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.List;

/**
 * @Description: 排行榜守护Header
 */
public class HeaderGuardCell extends RelativeLayout {

    public HeaderGuardCell(Context context) {
        super(context);
    }

    /**
     * All three constructors only pass through to RelativeLayout and look nothing up, so every
     * child field stays null until onFinishInflate has run.
     */
    public HeaderGuardCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGuardCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Slot one spans firstCL and firstLL, and slots two and three each span two ConstraintLayouts.
     * fillData always switches each pair together, so a slot is either fully shown or fully gone.
     */
    private ConstraintLayout firstCL;
    private LinearLayout firstLL;
    /**
     * In every slot the left avatar and name come from the entry's user_info and the right ones
     * from guard_user_info, while the tvAnd view between them holds the separator.
     */
    private ImageView ivOneHeadLeft, ivOneHeadRight;
    private TextView tvName1, tvAnd1, tvName2;
    private ConstraintLayout secondCL1, secondCL2;
    private ImageView ivTwoHeadLeft, ivTwoHeadRight;
    /**
     * Only slots two and three have a distance text view; slot one shows the pair without a value
     * line.
     */
    private TextView tvName3, tvAnd2, tvName4, tvDistance2;
    private ConstraintLayout thirdCL1, thirdCL2;
    private ImageView ivThreeHeadLeft, ivThreeHeadRight;
    private TextView tvName5, tvAnd3, tvName6, tvDistance3;

    @Override
    protected void onFinishInflate() {
        // The parent call comes first so the child views exist before they are looked up.
        super.onFinishInflate();

        // Each lookup searches this view's inflated children, so every id must be present in the
        // inflated layout, because fillData uses all of these fields directly.
        firstCL = (ConstraintLayout) this.findViewById(R.id.firstCL);
        firstLL = (LinearLayout) this.findViewById(R.id.firstLL);
        ivOneHeadLeft = (ImageView) this.findViewById(R.id.ivOneHeadLeft);
        ivOneHeadRight = (ImageView) this.findViewById(R.id.ivOneHeadRight);
        tvName1 = (TextView) this.findViewById(R.id.tvName1);
        tvAnd1 = (TextView) this.findViewById(R.id.tvAnd1);
        tvName2 = (TextView) this.findViewById(R.id.tvName2);
        secondCL1 = (ConstraintLayout) this.findViewById(R.id.secondCL1);
        secondCL2 = (ConstraintLayout) this.findViewById(R.id.secondCL2);
        ivTwoHeadLeft = (ImageView) this.findViewById(R.id.ivTwoHeadLeft);
        ivTwoHeadRight = (ImageView) this.findViewById(R.id.ivTwoHeadRight);
        tvName3 = (TextView) this.findViewById(R.id.tvName3);
        tvAnd2 = (TextView) this.findViewById(R.id.tvAnd2);
        tvName4 = (TextView) this.findViewById(R.id.tvName4);
        tvDistance2 = (TextView) this.findViewById(R.id.tvDistance2);
        thirdCL1 = (ConstraintLayout) this.findViewById(R.id.thirdCL1);
        thirdCL2 = (ConstraintLayout) this.findViewById(R.id.thirdCL2);
        ivThreeHeadLeft = (ImageView) this.findViewById(R.id.ivThreeHeadLeft);
        ivThreeHeadRight = (ImageView) this.findViewById(R.id.ivThreeHeadRight);
        tvName5 = (TextView) this.findViewById(R.id.tvName5);
        tvAnd3 = (TextView) this.findViewById(R.id.tvAnd3);
        tvName6 = (TextView) this.findViewById(R.id.tvName6);
        tvDistance3 = (TextView) this.findViewById(R.id.tvDistance3);
    }

    /**
     * Must be called after onFinishInflate, since it reads the cached fields. Calling it again
     * with a shorter list hides the unused slots but does not clear their old text or images.
     */
    public void fillData(List<GuardListBean.ListBean> listBeans) {
        // When CommonUtils.hasList rejects the list, the method returns before any visibility or
        // content changes, so the header keeps whatever it showed last.
        if (!CommonUtils.hasList(listBeans)) return;

        int count = listBeans.size();
        // The list size chooses how many slots appear. For example, with two entries the case 2
        // branch shows slots one and two and sets thirdCL1 and thirdCL2 to GONE. Sizes other than
        // 1, 2 or 3 match no case and change nothing.
        switch (count) {
            case 3:
                // All six containers are made visible first, so slots hidden by an earlier call
                // with fewer entries reappear before they are filled.
                firstCL.setVisibility(VISIBLE);
                firstLL.setVisibility(VISIBLE);
                secondCL1.setVisibility(VISIBLE);
                secondCL2.setVisibility(VISIBLE);
                thirdCL1.setVisibility(VISIBLE);
                thirdCL2.setVisibility(VISIBLE);

                GuardListBean.ListBean listBean1 = listBeans.get(0);
                // A null entry skips the whole slot, including its separator and distance text, so
                // that slot keeps whatever it showed before while staying visible.
                if (listBean1 != null) {
                    GuardListBean.ListBean.UserInfoBean user_info = listBean1.getUser_info();
                    // If user_info is null, only the left avatar and name are left untouched; the
                    // guard side is still filled independently.
                    if (user_info != null) {
                        GlideUtil.getInstance().loadCircleImage(ivOneHeadLeft.getContext(), ivOneHeadLeft, user_info.getAvatar());
                        tvName1.setText(user_info.getNickname());
                    }
                    GuardListBean.ListBean.GuardUserInfoBean guard_user_info = listBean1.getGuard_user_info();
                    if (guard_user_info != null) {
                        GlideUtil.getInstance().loadCircleImage(ivOneHeadRight.getContext(), ivOneHeadRight, guard_user_info.getAvatar());
                        tvName2.setText(guard_user_info.getNickname());
                    }
                    // Html.fromHtml turns the font tag into a colored span, so the TextView shows
                    // a space and an ampersand in that color rather than the raw markup.
                    tvAnd1.setText(Html.fromHtml("<font color=#E0FF5A > &</font>"));//添加html 的标签
                }

                GuardListBean.ListBean listBean2 = listBeans.get(1);
                if (listBean2 != null) {
                    GuardListBean.ListBean.UserInfoBean user_info = listBean2.getUser_info();
                    if (user_info != null) {
                        GlideUtil.getInstance().loadCircleImage(ivTwoHeadLeft.getContext(), ivTwoHeadLeft, user_info.getAvatar());
                        tvName3.setText(user_info.getNickname());
                    }
                    GuardListBean.ListBean.GuardUserInfoBean guard_user_info = listBean2.getGuard_user_info();
                    if (guard_user_info != null) {
                        GlideUtil.getInstance().loadCircleImage(ivTwoHeadRight.getContext(), ivTwoHeadRight, guard_user_info.getAvatar());
                        tvName4.setText(guard_user_info.getNickname());
                    }
                    tvAnd2.setText(Html.fromHtml("<font color=#E0FF5A > &</font>"));
                    // The resource string and the value are joined with no separator. For example,
                    // a total wealth value of 1200 yields the R.string.jushang text directly
                    // followed by 1200. The string is read through the app instance's resources
                    // rather than the view's context.
                    tvDistance2.setText(ErBanApp.instance.getResources().getString(R.string.jushang) + listBean2.getTotal_wealth_value());
                }

                GuardListBean.ListBean listBean3 = listBeans.get(2);
                if (listBean3 != null) {
                    GuardListBean.ListBean.UserInfoBean user_info = listBean3.getUser_info();
                    if (user_info != null) {
                        GlideUtil.getInstance().loadCircleImage(ivThreeHeadLeft.getContext(), ivThreeHeadLeft, user_info.getAvatar());
                        tvName5.setText(user_info.getNickname());
                    }
                    GuardListBean.ListBean.GuardUserInfoBean guard_user_info = listBean3.getGuard_user_info();
                    if (guard_user_info != null) {
                        GlideUtil.getInstance().loadCircleImage(ivThreeHeadRight.getContext(), ivThreeHeadRight, guard_user_info.getAvatar());
                        tvName6.setText(guard_user_info.getNickname());
                    }
                    tvAnd3.setText(Html.fromHtml("<font color=#E0FF5A > &</font>"));
                    // The third slot mirrors the second: same ampersand markup, same
                    // prefix-plus-value text built from the third entry.
                    tvDistance3.setText(ErBanApp.instance.getResources().getString(R.string.jushang) + listBean3.getTotal_wealth_value());
                }
                break;
            case 2:
                firstCL.setVisibility(VISIBLE);
                firstLL.setVisibility(VISIBLE);
                secondCL1.setVisibility(VISIBLE);
                secondCL2.setVisibility(VISIBLE);
                // GONE removes the third slot from layout entirely, so the remaining slots take up
                // the freed space instead of leaving a blank gap.
                thirdCL1.setVisibility(GONE);
                thirdCL2.setVisibility(GONE);

                // The first two entries are filled exactly as in the three-entry branch; only the
                // third slot's handling differs.
                GuardListBean.ListBean listBean11 = listBeans.get(0);
                if (listBean11 != null) {
                    GuardListBean.ListBean.UserInfoBean user_info = listBean11.getUser_info();
                    if (user_info != null) {
                        GlideUtil.getInstance().loadCircleImage(ivOneHeadLeft.getContext(), ivOneHeadLeft, user_info.getAvatar());
                        tvName1.setText(user_info.getNickname());
                    }
                    GuardListBean.ListBean.GuardUserInfoBean guard_user_info = listBean11.getGuard_user_info();
                    if (guard_user_info != null) {
                        GlideUtil.getInstance().loadCircleImage(ivOneHeadRight.getContext(), ivOneHeadRight, guard_user_info.getAvatar());
                        tvName2.setText(guard_user_info.getNickname());
                    }
                    tvAnd1.setText(Html.fromHtml("<font color=#E0FF5A > &</font>"));//添加html 的标签
                }

                GuardListBean.ListBean listBean22 = listBeans.get(1);
                if (listBean22 != null) {
                    GuardListBean.ListBean.UserInfoBean user_info = listBean22.getUser_info();
                    if (user_info != null) {
                        GlideUtil.getInstance().loadCircleImage(ivTwoHeadLeft.getContext(), ivTwoHeadLeft, user_info.getAvatar());
                        tvName3.setText(user_info.getNickname());
                    }
                    GuardListBean.ListBean.GuardUserInfoBean guard_user_info = listBean22.getGuard_user_info();
                    if (guard_user_info != null) {
                        GlideUtil.getInstance().loadCircleImage(ivTwoHeadRight.getContext(), ivTwoHeadRight, guard_user_info.getAvatar());
                        tvName4.setText(guard_user_info.getNickname());
                    }
                    tvAnd2.setText(Html.fromHtml("<font color=#E0FF5A > &</font>"));
                    tvDistance2.setText(ErBanApp.instance.getResources().getString(R.string.jushang) + listBean22.getTotal_wealth_value());
                }
                break;
            case 1:
                firstCL.setVisibility(VISIBLE);
                firstLL.setVisibility(VISIBLE);
                // With a single entry, only the first slot's containers stay visible and both
                // later slots are removed from layout.
                secondCL1.setVisibility(GONE);
                secondCL2.setVisibility(GONE);
                thirdCL1.setVisibility(GONE);
                thirdCL2.setVisibility(GONE);

                GuardListBean.ListBean listBean111 = listBeans.get(0);
                if (listBean111 != null) {
                    GuardListBean.ListBean.UserInfoBean user_info = listBean111.getUser_info();
                    if (user_info != null) {
                        GlideUtil.getInstance().loadCircleImage(ivOneHeadLeft.getContext(), ivOneHeadLeft, user_info.getAvatar());
                        tvName1.setText(user_info.getNickname());
                    }
                    GuardListBean.ListBean.GuardUserInfoBean guard_user_info = listBean111.getGuard_user_info();
                    if (guard_user_info != null) {
                        GlideUtil.getInstance().loadCircleImage(ivOneHeadRight.getContext(), ivOneHeadRight, guard_user_info.getAvatar());
                        tvName2.setText(guard_user_info.getNickname());
                    }
                    // The separator is set only inside the non-null check, so a null sole entry
                    // leaves even the ampersand from any earlier call in place.
                    tvAnd1.setText(Html.fromHtml("<font color=#E0FF5A > &</font>"));//添加html 的标签
                }
                break;
        }
    }
}
