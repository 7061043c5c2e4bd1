/*
 * Top-level messages screen of MainActivity. It holds a two-page pager with the conversation list
 * and the contact page, a custom tab strip, a button that marks every conversation as read, and an
 * entry row shown only to users on a server-supplied list. initView reads that list from the app's
 * init data, fetching it first when it is empty, then builds the pager and attaches the listeners.
 * The mark-read button clears each conversation, then refreshes page 0 and the activity's unread
 * count. Page switches send an analytics event and show the mark-read button only on the
 * conversation page.
 */
package com.solvimex.bilinxing.main.message;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.widget.CanSetNoScrollViewPager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 消息
 */
public class MessageFragment extends MyLazyFragment{
    private RelativeLayout rlMengxin;
    private MagicIndicator magicIndicator;
    private CanSetNoScrollViewPager viewPager;
    private List<String> tittles;
    private List<Fragment> fras;
    private MainActivity mainActivity;
    private ImageView iv_du;
    /**
     * Refers to the same adapter as the local variable in setViewpager. It is kept so the
     * mark-read callback can reach page 0.
     */
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    private int currentIndex;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be attached to a MainActivity; under any other
        // host onAttach throws ClassCastException.
        mainActivity = (MainActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.llHead;
    }

    @Override
    protected void initView() {
        magicIndicator = findViewById(R.id.magicIndicator);
        viewPager = findViewById(R.id.viewPager);
        rlMengxin = findViewById(R.id.rlMengxin);
        iv_du = findViewById(R.id.iv_du);
        // An empty list triggers a fresh init request; on success the shared ErBanApp.initBean is
        // replaced and the row is set from the new list. On error only a toast is shown, and the
        // row keeps the visibility it already has.
        if (TextUtils.isEmpty(ErBanApp.initBean.getSendMsgUserList())) {
            PublicApi.getInit(new ResponseListener() {
                @Override
                public void success(Object object) {
                    ErBanApp.initBean = (InitBean) object;
                    setRlMengxinVisible(ErBanApp.initBean.getSendMsgUserList());
                }

                @Override
                public void error(String error) {
                    ToastUtils.show(error);
                }
            });
        } else {
            setRlMengxinVisible(ErBanApp.initBean.getSendMsgUserList());
        }
        // The pager is built right away, without waiting for the init request to return.
        setViewpager();
        initListener();
    }

    @Override
    protected void initData() {
    }

    private void initListener(){
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                currentIndex = position;
                // Only positions 0 and 1 exist. The mark-read button is shown on the conversation
                // page and hidden on the contact page. Analytics are sent only when
                // getFirebaseAnalytics returns non-null.
                switch (position) {
                    case 0:
                        if (getFirebaseAnalytics() != null) {
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("message_tab_msg", getString(R.string.analytics_xiaoxi));
                            BuryingPointManager.getInstance().firebaseReport(getActivity(),getFirebaseAnalytics(),"message_tab_bundle",getString(R.string.analytics_xiaoxi),bundle3);
                        }
                        iv_du.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        if (getFirebaseAnalytics() != null) {
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("message_tab_contact", getString(R.string.analytics_lianxiren));
                            BuryingPointManager.getInstance().firebaseReport(getActivity(),getFirebaseAnalytics(),"message_tab_bundle",getString(R.string.analytics_lianxiren),bundle3);
                        }
                        iv_du.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rlMengxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherActivity.gotoMengxinListActivity(mainActivity);
            }
        });
        iv_du.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Fetches all conversations and starts a clear-unread request for each one. The
                // requests are all started in the loop, each with its own callback.
                RoogYunIMManager.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                    @Override
                    public void onSuccess(List<Conversation> conversations) {
                        for (int i = 0 ;i < conversations.size();i ++){
                            int finalI = i;
                            RoogYunIMManager.getInstance().clearRead(conversations.get(i).getConversationType(), conversations.get(i).getTargetId(), new CompleteListener() {
                                @Override
                                public void complete() {

                                    // Only the callback for the last list position refreshes the
                                    // conversation list and the activity's unread count. For
                                    // example, with three conversations, complete() for index 2
                                    // triggers the refresh. With an empty list no request is made,
                                    // so nothing is refreshed.
                                    if( finalI == conversations.size()-1){
                                        ((IMXiaoXIFragment) baseFragmentPagerAdapter.getItem(0)).requestConversationsSystem();
                                        if(mainActivity != null){
                                            mainActivity.getUnread();
                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }
        });
    }

    /**
     * 设置显示或隐藏小秘信
     *
     * @param sendMsgUserList 网络获取的小密信ID
     */
    private void setRlMengxinVisible(String sendMsgUserList) {
        UserBean mUserBean = UserManager.getInstance().getUserBean();
        // With no user bean or an empty uid, the method returns without touching the row, which
        // keeps its current visibility.
        if (null == mUserBean) {
            return;
        }
        if(TextUtils.isEmpty(mUserBean.getUser_uid())){
            return;
        }
        // The uid must appear in the raw list text as a whole token, not bounded by other letters
        // or digits. For example, uid "12" does not match the list "5123".
        if (Pattern.compile("(?<![A-Za-z0-9])" + Pattern.quote(mUserBean.getUser_uid()) + "(?![A-Za-z0-9])")
                .matcher(sendMsgUserList).find()) {
            // This branch is reached only on a whole-token match. Pattern.quote makes characters
            // such as '.' in the uid match literally.
            rlMengxin.setVisibility(View.VISIBLE);
        } else {
            rlMengxin.setVisibility(View.GONE);
        }
    }

    private void setViewpager() {
        viewPager.setScroll(true);
        tittles = new ArrayList<>();
        fras = new ArrayList<Fragment>();
        tittles.add(getString(R.string.tidings_xiaoxi));
        tittles.add(getString(R.string.tidings_lxr));
        // Page 0 must stay this IMXiaoXIFragment, because the mark-read callback casts getItem(0)
        // to that type.
        IMXiaoXIFragment fragment2 = new IMXiaoXIFragment();
        fragment2.setIs_smal(false);
        fras.add(fragment2);
        fras.add(new MessageContactFragment());
        // The local variable and the field refer to the same adapter. Pages are added only at the
        // end, through updateRes, after the navigator is bound to the pager.
        BaseFragmentPagerAdapter baseFragmentFragmentPagerAdapter = baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(baseFragmentFragmentPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tittles == null ? 0 : tittles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                final View customLayout = LayoutInflater.from(context).inflate(R.layout.layout_custom_tab_message, null);
                final TextView tvIndicatorName = (TextView) customLayout.findViewById(R.id.tvIndicatorName);
                final TextView tvIndicator = customLayout.findViewById(R.id.tvIndicator);
                tvIndicatorName.setText(tittles.get(index));
                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected tab is bold, 24 sp, main_black, with no padding and its
                        // tvIndicator shown. The unselected style is normal weight, 20 sp,
                        // color_9195A1, with 5 px bottom padding and tvIndicator gone.
                        tvIndicatorName.setTypeface(null, Typeface.BOLD);
                        tvIndicatorName.setTextColor(ContextCompat.getColor(getContext(), R.color.main_black));
                        tvIndicatorName.setTextSize(24);
                        tvIndicatorName.setPadding(0,0,0,0);
                        tvIndicator.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvIndicatorName.setTypeface(null, Typeface.NORMAL);
                        tvIndicatorName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9195A1));
                        tvIndicatorName.setTextSize(20);
                        tvIndicatorName.setPadding(0,0,0,5);
                        tvIndicator.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the index and moves the pager. When the page actually changes,
                        // the page listener sends analytics and updates the mark-read button.
                        currentIndex = index;
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The navigator draws no indicator; the tvIndicator view inside each tab shows the
                // selection instead.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        baseFragmentFragmentPagerAdapter.updateRes(fras);
    }
}
