/*
 * A bottom dialog for a room that shows two swipeable pages, a fan club page and a fan badge page,
 * under a custom tab strip, plus a help icon and a gift-sending action. The three values given to
 * the constructor are kept in fields and in the arguments bundle, and onCreate reads them back
 * before bindView uses them to build both page fragments. bindView wires the help icon and the
 * outer tap, then builds the tab strip and pager. sendGift checks the join price against the
 * shared user balance, then either prompts for a recharge or sends the join gift, lowers the local
 * balance and posts an EventBus message with code 86.
 */
package com.solvimex.bilinxing.business.room.radiostationfanclub;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.FansClubDetailsBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.solvimex.bilinxing.widget.CanSetNoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class FanClubDialog extends BaseBottomDialog {
    private MagicIndicator magicIndicator;
    private CanSetNoScrollViewPager viewPager;
    private ImageView ivWenhao;
    /**
     * Tab titles, index-aligned with fras: index 0 is the fan club page and index 1 the badge
     * page; getCount reads this list's size.
     */
    private List<String> tittles;
    private List<Fragment> fras;
    /**
     * Selected page index, set both by tab clicks and by pager swipes so it follows either kind of
     * change.
     */
    private int currentIndex;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    /**
     * Diamond balance copied from the shared user bean at bind time and recomputed after each
     * successful gift.
     */
    private long diamond_balance;
    private RelativeLayout rlRoot;
    private boolean isAnchor;
    private String room_user_id;
    private String roomId;

    /**
     * Values go into fields for immediate use and into the arguments bundle so the no-argument
     * constructor path can restore them in onCreate.
     */
    public FanClubDialog(boolean isAnchor, String room_user_id, String roomId) {
        this.isAnchor = isAnchor;
        this.room_user_id = room_user_id;
        this.roomId = roomId;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAnchor", isAnchor);
        bundle.putString("room_user_id", room_user_id);
        bundle.putString("roomId", roomId);
        setArguments(bundle);
    }

    /**
     * For the system, which recreates the dialog with its saved arguments; onCreate reads them back.
     */
    public FanClubDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults (false and null), and those reach both
        // fragments.
        if (getArguments() != null) {
            isAnchor = getArguments().getBoolean("isAnchor");
            room_user_id = getArguments().getString("room_user_id");
            roomId = getArguments().getString("roomId");
        }
    }
    @Override
    public void bindView(View view) {
        // Snapshot of the current user's diamond balance taken when the view is bound.
        diamond_balance = new Long(UserManager.getInstance().getUserBean().getDiamond_balance());
        magicIndicator = view.findViewById(R.id.magicIndicator);
        viewPager = view.findViewById(R.id.viewPager);
        ivWenhao = view.findViewById(R.id.ivWenhao);
        rlRoot = view.findViewById(R.id.rlRoot);
        ivWenhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true for both null and "", and in either case the app init
                // data is fetched again before the help page opens.
                if (TextUtils.isEmpty(ErBanApp.initBean.getFans_help_url())) {
                    PublicApi.getInit(new ResponseListener() {
                        @Override
                        public void success(Object o) {
                            // Replacing the app-wide initBean lets later clicks skip the fetch
                            // whenever the new help URL is non-empty.
                            ErBanApp.initBean = (InitBean) o;
                            LauncherActivity.goToWebViewActivity(getContext(), "", ErBanApp.initBean.getFans_help_url(), null);

                        }
                        @Override
                        public void error(String alert) {
                            // On a failed fetch only a toast is shown and no page opens.
                            ToastUtils.show(alert);
                        }
                    });
                } else {
                    LauncherActivity.goToWebViewActivity(getContext(), "", ErBanApp.initBean.getFans_help_url(), null);

                }


            }
        });
        // Any click that reaches the root layout closes the whole dialog.
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setViewpager();
    }

    /**
     * Titles and fragments are added in the same order, so title i always labels fragment i.
     */
    private void setViewpager() {
        viewPager.setScroll(true);
        tittles = new ArrayList<>();
        fras = new ArrayList<>();
        tittles.add(getString(R.string.fensituan));
        tittles.add(getString(R.string.fensihuizhang));
        FanClubFragment fanClubFragment = new FanClubFragment(isAnchor, room_user_id, roomId);
        FansBadgeFragment fansBadgeFragment= new FansBadgeFragment(isAnchor, room_user_id, roomId);
        fras.add(fanClubFragment);
        fras.add(fansBadgeFragment);
        // The adapter starts empty; the fragments reach it through updateRes only after the
        // indicator is bound to the pager.
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(baseFragmentPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // With adjust mode off, titles keep their own widths instead of being spread evenly across
        // the strip.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tittles == null ? 0 : tittles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each title gets its own inflated copy of the tab layout, holding a name text and
                // a marker text.
                View customLayout = LayoutInflater.from(context).inflate(R.layout.layout_custom_tab_room_fanclub, null);
                final TextView tvIndicatorName = customLayout.findViewById(R.id.tvIndicatorName);
                final TextView tvIndicator = customLayout.findViewById(R.id.tvIndicator);
                tvIndicatorName.setText(tittles.get(index));
                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    // The marker under a title is visible only while that tab is selected;
                    // getIndicator returns null, so this marker is the only selection mark.
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tvIndicator.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvIndicator.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // The name shrinks from 1.1x to 1.0x as the tab is left: leavePercent 0
                        // gives 1.1, 0.5 gives 1.05, 1 gives 1.0.
                        tvIndicatorName.setScaleX(1.1f + (1.0f - 1.1f) * leavePercent);
                        tvIndicatorName.setScaleY(1.1f + (1.0f - 1.1f) * leavePercent);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        // The entering tab grows the other way: enterPercent 0 gives 1.0, 0.5
                        // gives 1.05, 1 gives 1.1.
                        tvIndicatorName.setScaleX(1.0f + (1.1f - 1.0f) * enterPercent);
                        tvIndicatorName.setScaleY(1.0f + (1.1f - 1.0f) * enterPercent);
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tab click updates currentIndex itself and then moves the pager.
                        currentIndex = index;
                        viewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards pager scroll and selection events to the indicator, which drives the
        // onEnter, onLeave and selection callbacks above.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        baseFragmentPagerAdapter.updateRes(fras);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentIndex in step when the user swipes instead of tapping a tab.
                currentIndex = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_radiostation_fanclub;
    }


    /**
     * flag becomes "0" in the request when true and "1" when false; the 2051 confirm path below
     * calls this method again with flag true.
     */
    public void sendGift(String fromType, String roomId, String room_user_id, boolean flag, FansClubDetailsBean fansClubDetailsBean) {
        // The price is compared with the live balance on the shared user bean, not the
        // diamond_balance snapshot: price 100 with balance 80 shows the recharge prompt and
        // returns, while balance 100 passes because the check is strictly greater.
        Integer price = new Integer(fansClubDetailsBean.getJoin_price());
        if (price > new Long(UserManager.getInstance().getUserBean().getDiamond_balance())) {
            BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
            baisTitleDialog.setTvContent(getString(R.string.zsczqwcz));
            // The first button only closes the prompt; the second calls goToChongZhiActivity and
            // then closes it.
            baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), false, new BaisTitleDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    baisTitleDialog.dismiss();
                }
            });
            baisTitleDialog.setNoOnclickListener(getString(R.string.qw), true, new BaisTitleDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    LauncherActivity.goToChongZhiActivity(getContext());
                    baisTitleDialog.dismiss();
                }
            });
            baisTitleDialog.show(getChildFragmentManager());
            return;
        }
        // The loading dialog is stopped on every result path: success, error and onCodeError.
        LoadingDialog.show(mContext);
        // The receiver id is sent with "#" appended, and the join gift id comes from the fan club
        // details.
        PublicApi.getGiftGive("1", roomId, room_user_id + "#",
                fansClubDetailsBean.getJoin_gift_id(), "1", flag ? "0" : "1", new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        LoadingDialog.stop();
                        ToastUtils.show(R.string.kaitongchenggongo);
                        // The deduction starts from the current balance on the shared user bean.
                        // The result is written back to the shared user bean.
                        diamond_balance = new Long(UserManager.getInstance().getUserBean().getDiamond_balance()) - price;
                        // For example, a balance of 500 and a price of 100 leave 400 stored for
                        // the user.
                        UserManager.getInstance().getUserBean().setDiamond_balance(diamond_balance);
                        // fromType "1" and "2" both post the same message with code 86; any other
                        // value posts nothing.
                        if ("1".equals(fromType)) {
                            MessageBean messageBean = new MessageBean();
                            messageBean.setMes_code(86);
                            EventBus.getDefault().post(messageBean);
                        } else if ("2".equals(fromType)) {
                            MessageBean messageBean = new MessageBean();
                            messageBean.setMes_code(86);
                            EventBus.getDefault().post(messageBean);
                        }
                    }

                    @Override
                    public void error(String alert) {
                        LoadingDialog.stop();
                        ToastUtils.show(alert);
                    }

                    @Override
                    public void onCodeError(int code) {
                        // The parent handling runs first, then the loader is stopped; codes other
                        // than 2051 get no further handling here.
                        super.onCodeError(code);
                        LoadingDialog.stop();
                        // On 2051 a confirm dialog appears, and confirming resends with flag true,
                        // so the request then carries "0" and runs the balance check again.
                        if (code == 2051) {
                            BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                            baseSystemTitleDialog.setCon(getString(R.string.ninzensongliiwudeyonghuzhongyouzhanhucunz));
                            baseSystemTitleDialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    baseSystemTitleDialog.dismiss();
                                }
                            });
                            // The resend starts before this dialog is dismissed, so the loading
                            // dialog appears again while the confirm closes.
                            baseSystemTitleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sendGift(fromType, roomId, room_user_id, true, fansClubDetailsBean);
                                    baseSystemTitleDialog.dismiss();
                                }
                            });
                            baseSystemTitleDialog.show(getFragmentManager());
                        }
                    }
                });
    }
}
