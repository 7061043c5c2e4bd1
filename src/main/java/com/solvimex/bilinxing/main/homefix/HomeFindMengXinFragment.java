/*
 * Shows a paged, vertically scrolling list of user entries on a home-find tab, fetched through
 * PublicApi.requestHomeMengXinData. initView builds the empty and error views, then the
 * RecyclerView with its adapter, then the load-more listener. initData requests nothing, so rows
 * arrive when an event with code 61 triggers a refresh or when the adapter asks for the next page.
 * Both paths run requestMengxinData, which keeps the page counter and the shared mData list in
 * step with the adapter.
 */
package com.solvimex.bilinxing.main.homefix;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.HomeFindMengXinBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.helper.brah.footer.CustomLoadMore;
import com.solvimex.bilinxing.main.adapter.HomeFindMengXinAdapter;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFindMengXinFragment extends MyLazyFragment {

    @BindView(R.id.rvHomeFindXindong)
    RecyclerView rvHomeFindXindong;
    private HomeFindMengXinAdapter mengXinAdapter;
    private View emptyView;
    private View errorView;
    /**
     * The same list object is handed to the adapter and refilled in place on every refresh, so
     * this field and the adapter work on one list.
     */
    private List<HomeFindMengXinBean.ListBean> mData;
    /**
     * Zero-based number of the page last requested. A refresh resets it to 0, each load-more adds
     * one, and a failed load-more takes that one back.
     */
    private int page_index = 0;

    public static HomeFindMengXinFragment newInstance() {
        HomeFindMengXinFragment fragment = new HomeFindMengXinFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_find_xindong;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        setEmptyErrorView();
        // initRecyclerView must run before initListener, because initListener registers the
        // load-more listener on the adapter that initRecyclerView creates.
        initRecyclerView();
        initListener();
    }

    @Override
    protected void initData() {

    }

    /**
     * With loadMore true it asks for the page after page_index and appends the result; with false
     * it asks for page 0 and replaces the list. For example, after pages 0 and 1 a load-more
     * requests page 2; if that fails, page_index drops back to 1, so the next load-more asks for
     * page 2 again.
     */
    private void requestMengxinData(boolean loadMore) {
        if (loadMore) {
            page_index++;
        } else {
            page_index = 0;
        }
        PublicApi.requestHomeMengXinData(page_index, new ResponseListener() {
            @Override
            public void success(Object data) {
                // The listener delivers a plain Object, which is cast to HomeFindMengXinBean; its
                // list may be null or empty.
                HomeFindMengXinBean homeFindMengXinBean = (HomeFindMengXinBean) data;
                List<HomeFindMengXinBean.ListBean> data1 = homeFindMengXinBean.getList();
                List<HomeFindMengXinBean.ListBean> baseBeen = new ArrayList<>();
                //处理数据
                if (loadMore) {
                    // A null or empty page ends paging, so the footer stops asking for more.
                    if (data1 == null || data1.size() == 0) {
                        mengXinAdapter.loadMoreEnd();
                    } else {
                        mengXinAdapter.addData(data1);
                        mengXinAdapter.loadMoreComplete();
                    }
                } else {
                    // A refresh returns the list to its top before the rows are swapped.
                    rvHomeFindXindong.scrollToPosition(0);
                    if (data1 != null && data1.size() > 0) {
                        mData.clear();
                        mData.addAll(data1);
                        mengXinAdapter.setNewData(mData);
                        // If the first page does not fill the screen, load-more is switched off
                        // for the adapter.
                        mengXinAdapter.disableLoadMoreIfNotFullPage(rvHomeFindXindong);
                    } else {
                        mData.clear();
                        mengXinAdapter.setNewData(mData);
                        mengXinAdapter.setEmptyView(emptyView);
                    }
                }
            }

            @Override
            public void error(String msg) {
                // A failed load-more shows a toast, marks the footer as failed and keeps the rows
                // already shown. A failed refresh clears the rows and shows the empty view.
                if (loadMore) {
                    page_index--;
                    ToastUtils.show(msg);
                    mengXinAdapter.loadMoreFail();
                } else {
                    mData.clear();
                    mengXinAdapter.setNewData(mData);
                    mengXinAdapter.setEmptyView(emptyView);
                }
            }
        });
    }

    private void initRecyclerView() {
        // The adapter is built around this list, so the list must exist before the adapter.
        mData = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvHomeFindXindong.setLayoutManager(layoutManager);
        mengXinAdapter = new HomeFindMengXinAdapter(R.layout.item_home_find_mengxin, mData, getActivity());
        mengXinAdapter.openLoadAnimation(4);
        mengXinAdapter.setLoadMoreView(new CustomLoadMore());
        rvHomeFindXindong.setAdapter(mengXinAdapter);
    }

    /**
     * Binds one ListBean into the item_home_find_mengxin row through the IMultiItem contract:
     * avatar, gender badge, nickname, province, level view, and a click that opens the user's home
     * page.
     */
    class ItemHomeFindMengxin implements IMultiItem {

        private HomeFindMengXinBean.ListBean listBean;

        public ItemHomeFindMengxin(HomeFindMengXinBean.ListBean listBean) {
            this.listBean = listBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_home_find_mengxin;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView ivHead = (ImageView) holder.find(R.id.ivHead);
            LinearLayout llXingBie = (LinearLayout) holder.find(R.id.llXingBie);
            ImageView ivXingBie = (ImageView) holder.find(R.id.ivXingBie);
            TextView tvXingBie = (TextView) holder.find(R.id.tvXingBie);
            TextView tvNickName = (TextView) holder.find(R.id.tvNickName);
            TextView tvAddress = (TextView) holder.find(R.id.tvAddress);
            NewAgeMoneyView amv = (NewAgeMoneyView) holder.find(R.id.amv);
            ImageView ivNewStarLabel = (ImageView) holder.find(R.id.ivNewStarLabel);

            // Only the first image is used as the round avatar. A null or empty list, or an empty
            // first URL, leaves ivHead as it was.
            List<String> images = listBean.getImages();
            if (images != null && images.size() > 0) {
                String headImgUrl = images.get(0);
                if (!Utlis.isEmp(headImgUrl)) {
                    GlideUtil.getInstance().loadCircleImage(getContext(), ivHead, headImgUrl);
                }
            }

            int gender = listBean.getGender();
            // Gender 2 selects the female badge, text and star label; every other value, including
            // 0, selects the male set.
            if (gender == 2) {
                llXingBie.setBackground(ContextCompat.getDrawable(llXingBie.getContext(), R.drawable.shape_gender_female_bg));
                ivXingBie.setImageResource(R.drawable.home_find_xindong_female);
                tvXingBie.setText("女");
                ivNewStarLabel.setImageResource(R.drawable.home_find_mengxin_xinxing_female);
            } else {
                llXingBie.setBackground(ContextCompat.getDrawable(llXingBie.getContext(), R.drawable.shape_gender_male_bg));
                ivXingBie.setImageResource(R.drawable.home_find_xindong_male);
                tvXingBie.setText("男");
                ivNewStarLabel.setImageResource(R.drawable.home_find_mengxin_xinxing_male);
            }

            tvNickName.setText(listBean.getNickname());
            tvAddress.setText(listBean.getProvince());
            long wealth_num = listBean.getWealth_num();
            long charm_num = listBean.getCharm_num();
            // A throwaway UserBean carries only the wealth and charm counts, because setUserLevel
            // takes a UserBean.
            UserBean userBean = new UserBean();
            userBean.setWealth_balance(wealth_num);
            userBean.setCharm_balance(charm_num);
            amv.setUserLevel(userBean, false, false, false, null);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(getActivity(), listBean.getUser_id() + "");
                }
            });
        }
    }

    private void setEmptyErrorView() {
        // The views are inflated with no parent; the adapter attaches emptyView when a refresh
        // yields no rows or fails.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.default_empty_top, null);
        errorView = LayoutInflater.from(mActivity).inflate(R.layout.default_error, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void baEven(MessageBean messageBean) {
        // Only a message with code 61 starts a refresh; other codes are ignored here.
        if (messageBean.getMes_code() == 61) {
            requestMengxinData(false);
        }
    }

    private void initListener() {

        // The adapter calls back when its load-more footer is reached, and each callback requests
        // the next page. The RecyclerView argument is the list the adapter watches.
        mengXinAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestMengxinData(true);
            }
        }, rvHomeFindXindong);

    }

}
