/*
 * Bottom dialog that shows a union's level, its progress toward the current target and three gift
 * bags for levels 5, 10 and 15. The caller passes the union id, level and value strings through
 * setShowData before the view is bound, because bindView reads them at once to fill the arc, the
 * level badge, the value text and the bar. bindView then starts requestData. Its callback fills in
 * the rule URL, the explanation text, the claim statuses and the bag ids, and the click handlers
 * read these later. A gift tap checks that the list loaded, that the level is high enough and that
 * the bag is unclaimed, and only then does requestReceiveGiftBag send the claim.
 */
package com.solvimex.bilinxing.business.my.union.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.my.union.bean.UnionGiftBagBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.solvimex.bilinxing.widget.SemicircleProgressBar;

import java.util.List;

/**
 * 公会等级
 */
public class UnionLevelDialog extends BaseBottomDialog {
    /**
     * 公会id
     */
    private String union_id;
    /**
     * 公会当前等级
     */
    private int level;
    /**
     * Accumulated value and the target for this level, held as numeric strings. They are shown as
     * "total/end_value" and parsed for the arc percent.
     */
    private String total;
    private String end_value;

    /**
     * 设置显示数据
     */
    public void setShowData(String union_id, int level, String total, String end_value) {
        this.union_id = union_id;
        this.level = level;
        this.total = total;
        this.end_value = end_value;
    }

    private ImageView ivClose;
    private TextView tvRule;
    private SemicircleProgressBar semicircleProgressBar;

    private ImageView ivLevel;
    private TextView tvLevel;
    private TextView tvValue;
    private ProgressBar progressBar;
    /**
     * 5级礼品框
     */
    private LinearLayout llLV5;
    private ImageView ivGift5;
    /**
     * 10级礼品框
     */
    private LinearLayout llLV10;
    private ImageView ivGift10;
    /**
     * 15级礼品框
     */
    private LinearLayout llLV15;
    private ImageView ivGift15;
    private ImageView ivWenhao;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_union_level;
    }

    @Override
    public void bindView(View v) {
        ivClose = v.findViewById(R.id.ivClose);
        tvRule = v.findViewById(R.id.tvRule);
        semicircleProgressBar = v.findViewById(R.id.semicircleProgressBar);
        semicircleProgressBar.setProgressColor(ContextCompat.getColor(semicircleProgressBar.getContext(), R.color.color_FEE652));
        // A null or empty string counts as 0. A non-empty one must parse as a number, or
        // Double.parseDouble throws NumberFormatException.
        double m_total = 0;
        double m_endValue = 0;
        if (!TextUtils.isEmpty(total)) {
            m_total = Double.parseDouble(total);
        }
        if (!TextUtils.isEmpty(end_value)) {
            m_endValue = Double.parseDouble(end_value);
        }
        // Arc percent is total / end_value * 100. For example, "300" and "1200" give 25.
        // A zero target leaves the arc at its default progress.
        if (m_endValue != 0) {
            semicircleProgressBar.setProgress((m_total / m_endValue) * 100);
        }

        ivLevel = v.findViewById(R.id.ivLevel);
        tvLevel = v.findViewById(R.id.tvLevel);
        tvValue = v.findViewById(R.id.tvValue);
        progressBar = v.findViewById(R.id.progressBar);
        llLV5 = v.findViewById(R.id.llLV5);
        ivGift5 = v.findViewById(R.id.ivGift5);
        llLV10 = v.findViewById(R.id.llLV10);
        ivGift10 = v.findViewById(R.id.ivGift10);
        llLV15 = v.findViewById(R.id.llLV15);
        ivGift15 = v.findViewById(R.id.ivGift15);
        ivWenhao = v.findViewById(R.id.ivWenhao);

        ivClose.setOnClickListener(view -> dismiss());

        // urlRule is read when the view is tapped, so it stays empty until requestData succeeds.
        tvRule.setOnClickListener(view -> LauncherActivity.goToWebViewActivity(getContext(),getString(R.string.common_union_dengjiguize), urlRule, null));

        ivWenhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // giftBagExplain is likewise empty until the gift list response arrives.
                GiftBagExplainDialog giftBagExplainDialog = new GiftBagExplainDialog();
                giftBagExplainDialog.setContent(giftBagExplain);
                giftBagExplainDialog.show(getChildFragmentManager(), "GiftBagExplainDialog");
            }
        });

        // The badge uses one of three drawables: levels up to 5, levels 6 to 10, and 11 or more.
        // For example, level 7 shows union_wealth_level_2.
        if (level <= 5) {
            ivLevel.setImageDrawable(ivLevel.getContext().getResources().getDrawable(R.drawable.union_wealth_level_1));
        } else if (level <= 10) {
            ivLevel.setImageDrawable(ivLevel.getContext().getResources().getDrawable(R.drawable.union_wealth_level_2));
        } else {
            ivLevel.setImageDrawable(ivLevel.getContext().getResources().getDrawable(R.drawable.union_wealth_level_3));
        }
        tvLevel.setText("LV." + level);

        tvValue.setText(total + "/" + end_value);

        // The linear bar takes the raw level as its progress, not the arc percent.
        progressBar.setProgress(level);

        // Both requestData callbacks stop this loading overlay.
        LoadingDialog.show(getContext());
        requestData();

        /**
         * 点击领取
         */
        llLV5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three gift handlers check in the same order. Unloaded data shows the error
                // toast. A level below the tier shows the level toast. Status 1 shows a toast.
                // Anything else sends a claim with the tier's type: 1, 2 or 3.
                if (!isSuccessData) {
                    ToastUtils.show(getString(R.string.error_data));
                    return;
                }
                if (level >= 5) {
                    if (receiveStatus1 == 1) {
                        ToastUtils.show(getString(R.string.common_union_nylqggdjlb));
                    } else {
                        requestReceiveGiftBag(1);
                    }
                } else {
                    ToastUtils.show(getString(R.string.common_union_ghcfdjzwddjstjo));
                }
            }
        });
        // Tier 10 uses receiveStatus2 and type 2, which is list entry 1.
        llLV10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isSuccessData) {
                    ToastUtils.show(getString(R.string.error_data));
                    return;
                }
                if (level >= 10) {
                    if (receiveStatus2 == 1) {
                        ToastUtils.show(getString(R.string.common_union_nylqggdjlb));
                    } else {
                        requestReceiveGiftBag(2);
                    }
                } else {
                    ToastUtils.show(getString(R.string.common_union_ghcfdjzwddjstjo));
                }
            }
        });
        // Tier 15 uses receiveStatus3 and type 3, which is list entry 2.
        llLV15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isSuccessData) {
                    ToastUtils.show(getString(R.string.error_data));
                    return;
                }
                if (level >= 15) {
                    if (receiveStatus3 == 1) {
                        ToastUtils.show(getString(R.string.common_union_nylqggdjlb));
                    } else {
                        requestReceiveGiftBag(3);
                    }
                } else {
                    ToastUtils.show(getString(R.string.common_union_ghcfdjzwddjstjo));
                }
            }
        });
    }

    private String urlRule = "";
    /**
     * 礼包说明
     */
    private String giftBagExplain = "";
    /**
     * Claim status per tier from the list response. A value of 1 is treated as claimed and any
     * other value as claimable. requestReceiveGiftBag sets 1 after a successful claim.
     */
    private int receiveStatus1;
    private int receiveStatus2;
    private int receiveStatus3;
    /**
     * Bag ids sent with a claim, taken by list position. They stay null until the list loads.
     */
    private String giftBag1Id;
    private String giftBag2Id;
    private String giftBag3Id;
    /**
     * True only after a response whose list has exactly three entries. Until then every gift tap
     * shows the error toast.
     */
    private boolean isSuccessData = false;

    /**
     * 请求数据
     */
    private void requestData() {
        PublicApi.getUnionGiftBagList(new ResponseListener() {
            @Override
            public void success(Object result) {
                // A null bean leaves every field unchanged, so gift taps keep showing the error
                // toast.
                LoadingDialog.stop();
                UnionGiftBagBean unionGiftBagBean = (UnionGiftBagBean) result;
                if (unionGiftBagBean != null) {
                    urlRule = unionGiftBagBean.getRank_rule_url();
                    giftBagExplain = unionGiftBagBean.getRank_bag_msg();
                    List<UnionGiftBagBean.ListBean> list = unionGiftBagBean.getList();
                    // Entries are taken by position, first to third for levels 5, 10 and 15, so
                    // the response order decides which bag each tier claims.
                    if (CommonUtils.hasList(list) && list.size() == 3) {
                        isSuccessData = true;
                        UnionGiftBagBean.ListBean listBean1 = list.get(0);
                        UnionGiftBagBean.ListBean listBean2 = list.get(1);
                        UnionGiftBagBean.ListBean listBean3 = list.get(2);
                        receiveStatus1 = listBean1.getReceive_status();
                        receiveStatus2 = listBean2.getReceive_status();
                        receiveStatus3 = listBean3.getReceive_status();

                        giftBag1Id = listBean1.getId();
                        giftBag2Id = listBean2.getId();
                        giftBag3Id = listBean3.getId();
                        // A gift gets the yes drawable only when its level is reached and its
                        // status is not 1. In every other case it gets the no drawable.
                        if (level >= 5) {
                            if (receiveStatus1 == 1) {
                                ivGift5.setImageDrawable(ivGift5.getContext().getResources().getDrawable(R.drawable.union_gift_selected_no));
                            } else {
                                ivGift5.setImageDrawable(ivGift5.getContext().getResources().getDrawable(R.drawable.union_gift_selected_yes));
                            }
                        } else {
                            ivGift5.setImageDrawable(ivGift5.getContext().getResources().getDrawable(R.drawable.union_gift_selected_no));
                        }
                        if (level >= 10) {
                            if (receiveStatus2 == 1) {
                                ivGift10.setImageDrawable(ivGift10.getContext().getResources().getDrawable(R.drawable.union_gift_selected_no));
                            } else {
                                ivGift10.setImageDrawable(ivGift10.getContext().getResources().getDrawable(R.drawable.union_gift_selected_yes));
                            }
                        } else {
                            ivGift10.setImageDrawable(ivGift10.getContext().getResources().getDrawable(R.drawable.union_gift_selected_no));
                        }
                        if (level >= 15) {
                            if (receiveStatus3 == 1) {
                                ivGift15.setImageDrawable(ivGift15.getContext().getResources().getDrawable(R.drawable.union_gift_selected_no));
                            } else {
                                ivGift15.setImageDrawable(ivGift15.getContext().getResources().getDrawable(R.drawable.union_gift_selected_yes));
                            }
                        } else {
                            ivGift15.setImageDrawable(ivGift15.getContext().getResources().getDrawable(R.drawable.union_gift_selected_no));
                        }
                    } else {
                        // Any list size other than three keeps claims blocked.
                        isSuccessData = false;
                    }
                }
            }

            @Override
            public void error(String msg) {
                LoadingDialog.stop();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 请求领取礼包
     *
     * @param type 1,2,3
     */
    private void requestReceiveGiftBag(final int type) {
        // A type outside 1 to 3 sends an empty id.
        LoadingDialog.show(getContext());
        String giftBagId = "";
        if (1 == type) {
            giftBagId = giftBag1Id;
        } else if (2 == type) {
            giftBagId = giftBag2Id;
        } else if (3 == type) {
            giftBagId = giftBag3Id;
        }
        PublicApi.getUnionGiftBagReceive(union_id, giftBagId, new ResponseListener() {
            @Override
            public void success(Object result) {
                LoadingDialog.stop();
                // Marks the tier as claimed locally, without reloading the list, so a second tap
                // shows the toast instead of sending another claim.
                if (type == 1) {
                    ivGift5.setImageDrawable(ivGift5.getContext().getResources().getDrawable(R.drawable.union_gift_selected_no));
                    receiveStatus1 = 1;
                } else if (type == 2) {
                    ivGift10.setImageDrawable(ivGift10.getContext().getResources().getDrawable(R.drawable.union_gift_selected_no));
                    receiveStatus2 = 1;
                } else if (type == 3) {
                    ivGift15.setImageDrawable(ivGift15.getContext().getResources().getDrawable(R.drawable.union_gift_selected_no));
                    receiveStatus3 = 1;
                }
                // Confirmation dialog with two buttons. The setzClick button only closes it. The
                // setyClick button opens goToMyWoDeBeiBaoActivity and then closes it.
                BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                baseSystemTitleDialog.setTit(getString(R.string.common_union_gonghuilibao));
                baseSystemTitleDialog.setCon(getString(R.string.common_union_gxncglqghlbqqwdjbbcklb));
                baseSystemTitleDialog.setzClick(getString(R.string.common_union_shaohouchakan), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        baseSystemTitleDialog.dismiss();
                    }
                });
                baseSystemTitleDialog.setyClick(getString(R.string.common_union_lijichakan), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LauncherActivity.goToMyWoDeBeiBaoActivity(getActivity(), false);
                        baseSystemTitleDialog.dismiss();
                    }
                });
                baseSystemTitleDialog.show(getChildFragmentManager());
            }

            @Override
            public void error(String msg) {
                // A failed claim leaves the status and the drawable as they were, so the tier can
                // be tapped again.
                LoadingDialog.stop();
                ToastUtils.show(msg);
            }
        });
    }

}
