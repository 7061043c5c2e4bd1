/*
 * Shows a single, unpaged list of user entries on a home-find tab, fetched through
 * PublicApi.requestHomeXinDongData. initView builds the empty views and the RecyclerView with
 * load-more turned off, then initData runs the request, and an event with code 60 repeats it. Each
 * response either replaces the contents of the shared mData list or, when it is empty or fails,
 * clears the list and shows emptyView. Two inner IMultiItem classes describe how a user entry and
 * each of its tags are bound into row layouts, including clicks that open the user's home page or
 * a voice chat.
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

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.HomeFindMengXinBean;
import com.solvimex.bilinxing.helper.brah.footer.CustomLoadMore;
import com.solvimex.bilinxing.main.adapter.HomeFindXindongAdapter;
import com.solvimex.bilinxing.util.AgeUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFindXinDongFragment extends MyLazyFragment {

    @BindView(R.id.rvHomeFindXindong)
    RecyclerView rvHomeFindXindong;
    private HomeFindXindongAdapter xindongAdapter;
    private View emptyView;
    private View errorView;
    /**
     * A single list object is shared with the adapter and refilled in place on every response.
     */
    private List<HomeFindMengXinBean.ListBean> mData;

    public static HomeFindXinDongFragment newInstance() {
        HomeFindXinDongFragment fragment = new HomeFindXinDongFragment();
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
        initRecyclerView();
        initListener();
    }

    @Override
    protected void initData() {
        // Runs the one request. initView must already have created the adapter and mData, because
        // the callback uses both.
        requestXinDongData();
    }

    private void requestXinDongData() {
        PublicApi.requestHomeXinDongData(new ResponseListener() {
            @Override
            public void success(Object data) {
                // Unlike the paged tab, this payload is cast directly to a list of ListBean, which
                // may be null.
                List<HomeFindMengXinBean.ListBean> listBeans = (List<HomeFindMengXinBean.ListBean>) data;
                List<HomeFindMengXinBean.ListBean> baseBeen = new ArrayList<>();
                //处理数据
                rvHomeFindXindong.scrollToPosition(0);
                if (listBeans != null && listBeans.size() > 0) {
                    mData.clear();
                    mData.addAll(listBeans);
                    xindongAdapter.setNewData(mData);
                    xindongAdapter.disableLoadMoreIfNotFullPage(rvHomeFindXindong);
                } else {
                    mData.clear();
                    xindongAdapter.setNewData(mData);
                    xindongAdapter.setEmptyView(emptyView);
                }
            }

            @Override
            public void error(String msg) {
                // A failed request ends the same way as an empty one: no rows, and emptyView is
                // shown.
                mData.clear();
                xindongAdapter.setNewData(mData);
                xindongAdapter.setEmptyView(emptyView);
            }
        });
    }


    private void initRecyclerView() {
        mData = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvHomeFindXindong.setLayoutManager(layoutManager);
        xindongAdapter = new HomeFindXindongAdapter(R.layout.item_home_find_xindong, mData, getActivity());
        xindongAdapter.openLoadAnimation(4);
        xindongAdapter.setLoadMoreView(new CustomLoadMore());
        // Paging is off: each response replaces the list as a whole, and the adapter does not ask
        // for further pages.
        xindongAdapter.setEnableLoadMore(false);
        rvHomeFindXindong.setAdapter(xindongAdapter);
    }

    /**
     * Binds one ListBean into item_home_find_xindong: avatar, a gender badge showing the age,
     * nickname, province, a horizontal tag list, and two click targets.
     */
    class ItemHomeFindXinDong implements IMultiItem {

        private HomeFindMengXinBean.ListBean listBean;

        public ItemHomeFindXinDong(HomeFindMengXinBean.ListBean listBean) {
            this.listBean = listBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_home_find_xindong;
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
            RecyclerView rvLabel = (RecyclerView) holder.find(R.id.rvLabel);
            TextView tvQuZhaoTa = (TextView) holder.find(R.id.tvQuZhaoTa);

            // The first image, when present and non-empty, becomes the round avatar; otherwise
            // ivHead keeps what it had.
            List<String> images = listBean.getImages();
            if (images != null && images.size() > 0) {
                String headImgUrl = images.get(0);
                if (!Utlis.isEmp(headImgUrl)) {
                    GlideUtil.getInstance().loadCircleImage(getContext(), ivHead, headImgUrl);
                }
            }

            int gender = listBean.getGender();
            // Gender 2 selects the female badge and button backgrounds; any other value selects
            // the male ones.
            if (gender == 2) {
                llXingBie.setBackground(ContextCompat.getDrawable(llXingBie.getContext(), R.drawable.shape_gender_female_bg));
                ivXingBie.setImageResource(R.drawable.home_find_xindong_female);
                tvQuZhaoTa.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_zhaota_female_bg));
            } else {
                llXingBie.setBackground(ContextCompat.getDrawable(llXingBie.getContext(), R.drawable.shape_gender_male_bg));
                ivXingBie.setImageResource(R.drawable.home_find_xindong_male);
                tvQuZhaoTa.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_zhaota_male_bg));
            }

            try {
                // The birthday's String form is parsed as seconds and multiplied by 1000L to get
                // the milliseconds Date expects. For example, 86400 becomes 86400000 ms, one day
                // past the epoch, and the badge then shows the age that AgeUtils derives from it.
                Date date = new Date(Long.parseLong(listBean.getBirthday() + "") * 1000L);
                tvXingBie.setText(AgeUtils.getAge(date) + "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            tvNickName.setText(listBean.getNickname());
            tvAddress.setText(listBean.getProvince());

            // With at least one tag, the label list is built fresh for this row; with none, it is
            // hidden but still takes up its space, as INVISIBLE does.
            List<String> tag = listBean.getTag();
            if (tag != null && tag.size() > 0) {
                rvLabel.setVisibility(View.VISIBLE);
                //设置标签
                SwiRcyAdapter labelAdapter = new SwiRcyAdapter();
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvLabel.setLayoutManager(layoutManager);
                List<IMultiItem> labelItems = new ArrayList<>();
                for (int i = 0; i < tag.size(); i++) {
                    // Each tag carries the row's gender, so LabelItem can pick its background from
                    // it.
                    labelItems.add(new LabelItem(gender, tag.get(i)));
                }
                labelAdapter.setData(labelItems);
                rvLabel.setAdapter(labelAdapter);
            } else {
                rvLabel.setVisibility(View.INVISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(getActivity(), listBean.getUser_id() + "");
                }
            });

            tvQuZhaoTa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The room id and the first image are passed to the voice chat screen, with
                    // null as the last argument.
                    LauncherActivity.goToVoiceChatActivity(getContext(), listBean.getRoom_id() + "", listBean.getImages().get(0), null);
                }
            });
        }
    }

    /**
     * One tag chip in item_label_home_find_xindong, whose background depends on the gender it was
     * given.
     */
    public class LabelItem implements IMultiItem {

        private int gender;
        private String labelContent;


        public LabelItem(int gender, String labelContent) {
            this.gender = gender;
            this.labelContent = labelContent;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_label_home_find_xindong;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView textView = holder.findText(R.id.tvLabel);
            textView.setText(labelContent);
            // Gender 2 takes one background drawable; every other value takes the other.
            if (gender == 2) {
                textView.setBackgroundResource(R.drawable.shape_solid_31b7ff_cors_12);
            } else {
                textView.setBackgroundResource(R.drawable.shape_solid_f5789d_cors_12);
            }
        }
    }

    /**
     * emptyView is inflated without a parent so that the adapter can attach it later.
     */
    private void setEmptyErrorView() {
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.default_empty_top, null);
        errorView = LayoutInflater.from(mActivity).inflate(R.layout.default_error, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void baEven(MessageBean messageBean) {
        // Only event code 60 repeats the request, by calling initData.
        if (messageBean.getMes_code() == 60) {
            initData();
        }
    }

    private void initListener() {

    }

}
