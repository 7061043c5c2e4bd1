/*
 * Shows the top three entries of a ranking list in three podium slots named jin, yin and tong,
 * which take list indexes 0, 1 and 2. onFinishInflate must run first: it looks up every child view
 * once and keeps it in a field that setData later writes to. setData chooses which slots are
 * visible from the list size. For each rank shown, it loads a round portrait through GlideUtil,
 * sets the nickname, loads wealth and charm badges chosen by LevelUtil from the user's balances,
 * and writes one score line whose kind depends on type. Tapping a filled portrait opens that
 * user's home page through LauncherActivity.
 */
package com.solvimex.bilinxing.business.room.bangdan.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.LevelUtil;

import java.util.List;

/**
 * Must be inflated from an XML layout that holds every child id looked up in onFinishInflate. Each
 * id must belong to the view class it is cast to there (RelativeLayout, LinearLayout, ImageView or
 * TextView), or the cast throws.
 */
public class BangdanRoomTopCell extends LinearLayout {

    /**
     * Container of the second-rank slot. setData shows or hides this container, not its children,
     * to show or hide that rank.
     */
    private RelativeLayout rl_ys;
    private ImageView img_yin_icon;
    private TextView tv_yin_name;
    /**
     * Level badges for the second rank. They are written only when LevelUtil returns an entry, so
     * a null lookup leaves the image from an earlier call.
     */
    private ImageView ivWealthYin;
    private ImageView ivCharmYin;
    /**
     * Score line for the second rank, filled with either contribution or charm text depending on
     * the type passed to setData.
     */
    private TextView tv_yin_zs;
    /**
     * Container of the first-rank slot. It is made visible whenever the list holds one to three
     * entries.
     */
    private LinearLayout ll_jin;
    private ImageView img_jin_icon;
    private TextView tv_jin_name;
    private ImageView ivWealthJin;
    private ImageView ivCharmJin;
    private TextView tv_jin_zs;
    /**
     * Container of the third-rank slot. It is visible only when the list holds exactly three
     * entries.
     */
    private RelativeLayout rl_ts;
    private ImageView img_tong_icon;
    private TextView tv_tong_name;
    private ImageView ivWealthTong;
    private ImageView ivCharmTong;
    private TextView tv_tong_zs;

    /**
     * Constructor for creating the view in code. A cell built this way and never inflated gets no
     * onFinishInflate call, so its child fields stay null and setData cannot use them.
     */
    public BangdanRoomTopCell(Context context) {
        super(context);
        isInEditMode();
    }

    /**
     * Constructor that LayoutInflater uses when the cell appears in XML. onFinishInflate follows
     * once the children have been added.
     */
    public BangdanRoomTopCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        isInEditMode();
    }

    public BangdanRoomTopCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isInEditMode();
    }

    @Override
    protected void onFinishInflate() {
        // The framework calls this after all XML children are attached, so findViewById can reach
        // them here. An id missing from the layout leaves its field null, and setData then throws
        // when it touches that field.
        super.onFinishInflate();

        // Views of the second-rank slot.
        rl_ys = (RelativeLayout) findViewById(R.id.rl_ys);
        img_yin_icon = (ImageView) findViewById(R.id.img_yin_icon);
        tv_yin_name = (TextView) findViewById(R.id.tv_yin_name);
        ivWealthYin = (ImageView) findViewById(R.id.ivWealthYin);
        ivCharmYin = (ImageView) findViewById(R.id.ivCharmYin);
        tv_yin_zs = (TextView) findViewById(R.id.tv_yin_zs);


        // Views of the first-rank slot.
        ll_jin = (LinearLayout) findViewById(R.id.ll_jin);
        img_jin_icon = (ImageView) findViewById(R.id.img_jin_icon);
        tv_jin_name = (TextView) findViewById(R.id.tv_jin_name);
        ivWealthJin = (ImageView) findViewById(R.id.ivWealthJin);
        ivCharmJin = (ImageView) findViewById(R.id.ivCharmJin);
        tv_jin_zs = (TextView) findViewById(R.id.tv_jin_zs);


        // Views of the third-rank slot.
        rl_ts = (RelativeLayout) findViewById(R.id.rl_ts);
        img_tong_icon = (ImageView) findViewById(R.id.img_tong_icon);
        tv_tong_name = (TextView) findViewById(R.id.tv_tong_name);
        ivWealthTong = (ImageView) findViewById(R.id.ivWealthTong);
        ivCharmTong = (ImageView) findViewById(R.id.ivCharmTong);
        tv_tong_zs = (TextView) findViewById(R.id.tv_tong_zs);


    }


    /**
     * Renders up to three ranked users. Index 0 goes to jin, index 1 to yin and index 2 to tong,
     * so the list must already be in rank order. A type other than 0 or 1 leaves every score line
     * as an earlier call left it. The method touches views, so it must run on the UI thread.
     */
    public void setData(final List<UserBean> listBeanTop, int type) {
        // Null and empty lists both go to the final else branch.
        if (listBeanTop != null && listBeanTop.size() > 0) {

            // Slots beyond the list size are hidden, so with one entry the yin and tong slots do
            // not show what an earlier call put there.
            if (listBeanTop.size() <= 3) {
                // Example: a list of size 2 makes jin and yin VISIBLE and tong INVISIBLE.
                // INVISIBLE keeps the slot's space, so the remaining slots stay where they are.
                ll_jin.setVisibility(VISIBLE);
                rl_ys.setVisibility(listBeanTop.size() > 1 ? VISIBLE : INVISIBLE);
                rl_ts.setVisibility(listBeanTop.size() > 2 ? VISIBLE : INVISIBLE);
            }
            // At most one of the branches below runs, chosen by the exact size from 1 to 3. A list
            // of four or more matches none of them and also skips the visibility block above, so
            // every slot keeps what earlier calls set.
            if (listBeanTop.size() == 1) {
                // The portrait and click listener are set only when the URL is non-empty.
                // Otherwise img_jin_icon keeps the image and listener from an earlier call.
                if (!TextUtils.isEmpty(listBeanTop.get(0).getPortrait())) {
                    GlideUtil.getInstance().loadCircleImageForHeadPortrait(img_jin_icon.getContext(), img_jin_icon, listBeanTop.get(0).getPortrait(), listBeanTop.get(0).getGender());
                    // The listener reads listBeanTop when tapped, not when it is set, so it sees
                    // the list contents as they are at tap time.
                    img_jin_icon.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listBeanTop != null && listBeanTop.size() > 0) {
                                // Inside the anonymous listener, getContext resolves to the
                                // enclosing cell, because OnClickListener has no such method of
                                // its own.
                                LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(0).getUser_id());
                            }
                        }
                    });
                }

                // A null nickname leaves the name from an earlier call in place.
                if (listBeanTop.get(0).getNick_name() != null) {
                    tv_jin_name.setText(listBeanTop.get(0).getNick_name());
                }

                // LevelUtil turns the raw wealth balance into a level entry whose image is drawn
                // as the badge. When it returns null, the badge view is not touched.
                WealthRankListBean.ListBean wealthBean = LevelUtil.getWealth(listBeanTop.get(0).getWealth_balance());
                if (wealthBean != null) {
                    GlideUtil.getInstance().loadImage(ivWealthJin.getContext(), ivWealthJin, wealthBean.getImage());

                }

                // The charm badge follows the same rule, driven by the charm balance.
                WealthRankListBean.ListBean charmBean = LevelUtil.getCharm(listBeanTop.get(0).getCharm_balance());
                if (charmBean != null) {
                    GlideUtil.getInstance().loadImage(ivCharmJin.getContext(), ivCharmJin, charmBean.getImage());
                }

                // type 0 shows the contribution value, type 1 the charm value
                if (type == 0) {
                    // The total is turned into text by concatenation and passed as the single
                    // format argument of gongxianzhi_s. For example, a total of 1200 goes in as
                    // "1200".
                    if (String.valueOf(listBeanTop.get(0).getDevote_diamond_total()) != null || String.valueOf(listBeanTop.get(0).getDevote_diamond_total()).length() == 0) {
                        tv_jin_zs.setText(String.format(tv_jin_zs.getContext().getResources().getString(R.string.gongxianzhi_s), "" + listBeanTop.get(0).getDevote_diamond_total()));
                    }
                } else if (type == 1) {
                    // The charm total goes into meilizhi_s the same way, as text.
                    if (String.valueOf(listBeanTop.get(0).getTotal_charm_value()) != null || String.valueOf(listBeanTop.get(0).getTotal_charm_value()).length() == 0) {
                        tv_jin_zs.setText(String.format(tv_jin_zs.getContext().getResources().getString(R.string.meilizhi_s), "" + listBeanTop.get(0).getTotal_charm_value()));
                    }
                }
            } else if (listBeanTop.size() == 2) {

                // This branch repeats the first-rank steps. Here, though, any non-null portrait,
                // even an empty string, is passed to GlideUtil and gets a click listener.
                if (listBeanTop.get(0).getPortrait() != null) {
                    GlideUtil.getInstance().loadCircleImageForHeadPortrait(img_jin_icon.getContext(), img_jin_icon, listBeanTop.get(0).getPortrait(), listBeanTop.get(0).getGender());
                    img_jin_icon.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listBeanTop != null && listBeanTop.size() > 0) {
                                LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(0).getUser_id());
                            }
                        }
                    });
                }

                if (listBeanTop.get(0).getNick_name() != null) {
                    tv_jin_name.setText(listBeanTop.get(0).getNick_name());
                }

                // Each branch declares its own badge locals, so the names can repeat across the
                // size cases.
                WealthRankListBean.ListBean wealthBean = LevelUtil.getWealth(listBeanTop.get(0).getWealth_balance());
                if (wealthBean != null) {
                    GlideUtil.getInstance().loadImage(ivWealthJin.getContext(), ivWealthJin, wealthBean.getImage());

                }

                WealthRankListBean.ListBean charmBean = LevelUtil.getCharm(listBeanTop.get(0).getCharm_balance());
                if (charmBean != null) {
                    GlideUtil.getInstance().loadImage(ivCharmJin.getContext(), ivCharmJin, charmBean.getImage());
                }
                // The first-rank score line in the size-two case follows the same type rule as in
                // the size-one case.
                if (type == 0) {
                    if (String.valueOf(listBeanTop.get(0).getDevote_diamond_total()) != null || String.valueOf(listBeanTop.get(0).getDevote_diamond_total()).length() == 0) {
                        tv_jin_zs.setText(String.format(tv_jin_zs.getContext().getResources().getString(R.string.gongxianzhi_s), "" + listBeanTop.get(0).getDevote_diamond_total()));
                    }
                } else if (type == 1) {
                    if (String.valueOf(listBeanTop.get(0).getTotal_charm_value()) != null || String.valueOf(listBeanTop.get(0).getTotal_charm_value()).length() == 0) {
                        tv_jin_zs.setText(String.format(tv_jin_zs.getContext().getResources().getString(R.string.meilizhi_s), "" + listBeanTop.get(0).getTotal_charm_value()));
                    }
                }


                // The second entry fills the yin views with the same steps. Its portrait tap opens
                // the user at index 1.
                if (listBeanTop.get(1).getPortrait() != null) {
                    GlideUtil.getInstance().loadCircleImageForHeadPortrait(img_yin_icon.getContext(), img_yin_icon, listBeanTop.get(1).getPortrait(), listBeanTop.get(1).getGender());
                    img_yin_icon.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listBeanTop != null && listBeanTop.size() > 0) {
                                LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(1).getUser_id());
                            }
                        }
                    });
                }

                // As with rank one, a null nickname keeps the yin name from earlier.
                if (listBeanTop.get(1).getNick_name() != null) {
                    tv_yin_name.setText(listBeanTop.get(1).getNick_name());
                }

                // The wealth badge for rank two goes to ivWealthYin and is skipped when LevelUtil
                // returns null.
                WealthRankListBean.ListBean wealthBean_yin = LevelUtil.getWealth(listBeanTop.get(1).getWealth_balance());
                if (wealthBean_yin != null) {
                    GlideUtil.getInstance().loadImage(ivWealthYin.getContext(), ivWealthYin, wealthBean_yin.getImage());

                }

                WealthRankListBean.ListBean charmBean_yin = LevelUtil.getCharm(listBeanTop.get(1).getCharm_balance());
                if (charmBean_yin != null) {
                    GlideUtil.getInstance().loadImage(ivCharmYin.getContext(), ivCharmYin, charmBean_yin.getImage());
                }
                // The rank-two score line uses the same type rule, writing into tv_yin_zs.
                if (type == 0) {
                    if (String.valueOf(listBeanTop.get(1).getDevote_diamond_total()) != null || String.valueOf(listBeanTop.get(1).getDevote_diamond_total()).length() == 0) {
                        tv_yin_zs.setText(String.format(tv_yin_zs.getContext().getResources().getString(R.string.gongxianzhi_s), "" + listBeanTop.get(1).getDevote_diamond_total()));
                    }
                } else if (type == 1) {
                    if (String.valueOf(listBeanTop.get(1).getTotal_charm_value()) != null || String.valueOf(listBeanTop.get(1).getTotal_charm_value()).length() == 0) {
                        tv_yin_zs.setText(String.format(tv_yin_zs.getContext().getResources().getString(R.string.meilizhi_s), "" + listBeanTop.get(1).getTotal_charm_value()));
                    }
                }


            } else if (listBeanTop.size() == 3) {

                // This branch fills ranks one and two exactly as the size-two case does, then
                // fills the tong slot from index 2.
                if (listBeanTop.get(0).getPortrait() != null) {
                    GlideUtil.getInstance().loadCircleImageForHeadPortrait(img_jin_icon.getContext(), img_jin_icon, listBeanTop.get(0).getPortrait(), listBeanTop.get(0).getGender());
                    img_jin_icon.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listBeanTop != null && listBeanTop.size() > 0) {
                                LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(0).getUser_id());
                            }
                        }
                    });
                }

                if (listBeanTop.get(0).getNick_name() != null) {
                    tv_jin_name.setText(listBeanTop.get(0).getNick_name());
                }

                WealthRankListBean.ListBean wealthBean = LevelUtil.getWealth(listBeanTop.get(0).getWealth_balance());
                if (wealthBean != null) {
                    GlideUtil.getInstance().loadImage(ivWealthJin.getContext(), ivWealthJin, wealthBean.getImage());

                }

                WealthRankListBean.ListBean charmBean = LevelUtil.getCharm(listBeanTop.get(0).getCharm_balance());
                if (charmBean != null) {
                    GlideUtil.getInstance().loadImage(ivCharmJin.getContext(), ivCharmJin, charmBean.getImage());
                }

                // The first-rank score for the size-three case.
                if (type == 0) {
                    if (String.valueOf(listBeanTop.get(0).getDevote_diamond_total()) != null || String.valueOf(listBeanTop.get(0).getDevote_diamond_total()).length() == 0) {
                        tv_jin_zs.setText(String.format(tv_jin_zs.getContext().getResources().getString(R.string.gongxianzhi_s), "" + listBeanTop.get(0).getDevote_diamond_total()));
                    }
                } else if (type == 1) {
                    if (String.valueOf(listBeanTop.get(0).getTotal_charm_value()) != null || String.valueOf(listBeanTop.get(0).getTotal_charm_value()).length() == 0) {
                        tv_jin_zs.setText(String.format(tv_jin_zs.getContext().getResources().getString(R.string.meilizhi_s), "" + listBeanTop.get(0).getTotal_charm_value()));
                    }
                }


                // The second-rank portrait and its tap target, index 1.
                if (listBeanTop.get(1).getPortrait() != null) {
                    GlideUtil.getInstance().loadCircleImageForHeadPortrait(img_yin_icon.getContext(), img_yin_icon, listBeanTop.get(1).getPortrait(), listBeanTop.get(1).getGender());
                    img_yin_icon.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listBeanTop != null && listBeanTop.size() > 0) {
                                LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(1).getUser_id());
                            }
                        }
                    });
                }

                if (listBeanTop.get(1).getNick_name() != null) {
                    tv_yin_name.setText(listBeanTop.get(1).getNick_name());
                }

                WealthRankListBean.ListBean wealthBean_yin = LevelUtil.getWealth(listBeanTop.get(1).getWealth_balance());
                if (wealthBean_yin != null) {
                    GlideUtil.getInstance().loadImage(ivWealthYin.getContext(), ivWealthYin, wealthBean_yin.getImage());

                }

                WealthRankListBean.ListBean charmBean_yin = LevelUtil.getCharm(listBeanTop.get(1).getCharm_balance());
                if (charmBean_yin != null) {
                    GlideUtil.getInstance().loadImage(ivCharmYin.getContext(), ivCharmYin, charmBean_yin.getImage());
                }

                // The second-rank score for the size-three case.
                if (type == 0) {
                    if (String.valueOf(listBeanTop.get(1).getDevote_diamond_total()) != null || String.valueOf(listBeanTop.get(1).getDevote_diamond_total()).length() == 0) {
                        tv_yin_zs.setText(String.format(tv_yin_zs.getContext().getResources().getString(R.string.gongxianzhi_s), "" + listBeanTop.get(1).getDevote_diamond_total()));
                    }
                } else if (type == 1) {
                    if (String.valueOf(listBeanTop.get(1).getTotal_charm_value()) != null || String.valueOf(listBeanTop.get(1).getTotal_charm_value()).length() == 0) {
                        tv_yin_zs.setText(String.format(tv_yin_zs.getContext().getResources().getString(R.string.meilizhi_s), "" + listBeanTop.get(1).getTotal_charm_value()));
                    }
                }


                // The third entry fills the tong views. Its portrait tap opens the user at index
                // 2.
                if (listBeanTop.get(2).getPortrait() != null) {
                    GlideUtil.getInstance().loadCircleImageForHeadPortrait(img_tong_icon.getContext(), img_tong_icon, listBeanTop.get(2).getPortrait(), listBeanTop.get(2).getGender());
                    img_tong_icon.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listBeanTop != null && listBeanTop.size() > 0) {
                                LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(2).getUser_id());
                            }
                        }
                    });
                }

                // A null third-rank nickname keeps the earlier tong name.
                if (listBeanTop.get(2).getNick_name() != null) {
                    tv_tong_name.setText(listBeanTop.get(2).getNick_name());
                }

                // Wealth and charm badges for rank three, each written only when LevelUtil returns
                // an entry.
                WealthRankListBean.ListBean wealthBean_tong = LevelUtil.getWealth(listBeanTop.get(2).getWealth_balance());
                if (wealthBean_tong != null) {
                    GlideUtil.getInstance().loadImage(ivWealthTong.getContext(), ivWealthTong, wealthBean_tong.getImage());

                }

                WealthRankListBean.ListBean charmBean_tong = LevelUtil.getCharm(listBeanTop.get(2).getCharm_balance());
                if (charmBean_tong != null) {
                    GlideUtil.getInstance().loadImage(ivCharmTong.getContext(), ivCharmTong, charmBean_tong.getImage());
                }

                // The third-rank score line, following the same type rule as the other ranks.
                if (type == 0) {
                    if (String.valueOf(listBeanTop.get(2).getDevote_diamond_total()) != null || String.valueOf(listBeanTop.get(2).getDevote_diamond_total()).length() == 0) {
                        tv_tong_zs.setText(String.format(tv_tong_zs.getContext().getResources().getString(R.string.gongxianzhi_s), "" + listBeanTop.get(2).getDevote_diamond_total()));
                    }
                } else if (type == 1) {
                    if (String.valueOf(listBeanTop.get(2).getTotal_charm_value()) != null || String.valueOf(listBeanTop.get(2).getTotal_charm_value()).length() == 0) {
                        tv_tong_zs.setText(String.format(tv_tong_zs.getContext().getResources().getString(R.string.meilizhi_s), "" + listBeanTop.get(2).getTotal_charm_value()));
                    }
                }


            }
        } else {
            // An empty or null list hides all three slots and disables avatar clicks. A later call
            // with data sets the filled slots back to VISIBLE and re-enables clicks, because
            // setOnClickListener makes a view clickable.
            rl_ys.setVisibility(INVISIBLE);
            img_yin_icon.setClickable(false);
            // Hiding jin as well leaves the whole podium blank, not just the lower ranks.
            ll_jin.setVisibility(INVISIBLE);
            img_jin_icon.setClickable(false);
            rl_ts.setVisibility(INVISIBLE);
            img_tong_icon.setClickable(false);
        }
    }

}
