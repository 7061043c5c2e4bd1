/*
 * Centred dialog shown when an order chat ends, profiling one user. On bind it sets up a
 * horizontal tag list, then loads the user's profile by id and fills the name, sex view, an image
 * banner with its own dot indicator and the skill tags. The buttons open a private chat with the
 * user, follow them, or close. The constructor's UserBean supplies the id and nickname, while the
 * fetched bean supplies sex, images and tags.
 */
package com.solvimex.bilinxing.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.SkillBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class OrderChatEndDilaog extends BaseBottomDialog {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_dot)
    LinearLayout llDot;
    @BindView(R.id.amv)
    NewAgeMoneyView amv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Supplies the user id for fetching and following and the nickname for the title and the chat.
     */
    private UserBean userBean;
    private SwiRcyAdapter adapter;

    public OrderChatEndDilaog(UserBean userBean) {
        this.userBean = userBean;
        setGravity(Gravity.CENTER);
    }

    @Override
    public void bindView(View v) {
        // The adapter is set before getData so the success callback can fill it directly.
        adapter = new SwiRcyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        getData();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_chat_end;
    }


    /**
     * Chat starts a private conversation and closes the dialog; follow keeps it open so the label
     * can change.
     */
    @OnClick({R.id.tv_chat, R.id.tv_follow, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_chat:
                RoogYunIMManager.getInstance().startConversation(getContext(), Conversation.ConversationType.PRIVATE, userBean.getUser_id(), userBean.getNickname(),getFragmentManager());
                dismiss();
                break;
            case R.id.tv_follow:
                follow();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private void initBanner(final List<String> imgList) {
        banner.setImages(imgList);
        // Pages advance every 3000 ms.
        banner.setDelayTime(3000);
        // 不使用自带指示器
        banner.setBannerStyle(0);
        // 设置圆点指示器
        initDot(imgList);
        // Each page image is cropped to fill its view and loaded with Glide.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context).load(path).into(imageView);
            }
        });
        banner.start();
    }

    /**
     * Hides the dot row for zero or one image. Otherwise it adds one dot per image, marks the
     * first as checked, and keeps the dots in step with the banner page.
     */
    private void initDot(final List<String> imgList) {
        if (imgList.size() <= 1) {
            llDot.setVisibility(View.GONE);
            return;
        }
        // Kept in an array so the page listener can restyle each dot by index.
        final ImageView[] ivPointArray = new ImageView[imgList.size()];
        // 清除之前的圆点
        llDot.removeAllViews();
        for (int i = 0; i < imgList.size(); i++) {
            ImageView view = new ImageView(getContext());
            // Dot size, margin and padding are raw pixels, not density-scaled units.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            params.setMarginStart(15);
            view.setLayoutParams(params);
            view.setPadding(30, 0, 30, 0);
            ivPointArray[i] = view;
            if (i == 0) {
                // 第一个页面需要显示的圆点图片选中状态
                view.setBackgroundResource(R.drawable.baoxiang_check_bg);
            } else {
                // 其他页面需要显示的圆点图片未选中状态
                view.setBackgroundResource(R.drawable.baoxiang_nocheck_bg);
            }
            llDot.addView(ivPointArray[i]);
        }
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            //此方法是页面跳转完后执行
            @Override
            public void onPageSelected(int position) {
                // 遍历数组让当前选中的图片下标和目前页面显示的下标相同 则正在走的点亮
                try {
                    // For three images and position 1, dots 0 and 2 become unchecked and dot 1
                    // checked; any exception while restyling is swallowed.
                    for (int i = 0; i < imgList.size(); i++) {
                        if (i == position) {
                            ivPointArray[i]
                                    .setBackgroundResource(R.drawable.baoxiang_check_bg);
                        } else {
                            ivPointArray[i]
                                    .setBackgroundResource(R.drawable.baoxiang_nocheck_bg);
                        }
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void getData() {
        PublicApi.getChatUser(userBean.getUser_id(), new ResponseListener() {
            @Override
            public void success(Object data) {
                UserBean bean = (UserBean) data;
                // The name comes from the constructor's bean, while sex, images and tags come from
                // the fetched one.
                tvName.setText(userBean.getNickname());
                amv.setSex(bean);
                initBanner(bean.getImages());
                List<IMultiItem> list = new ArrayList<>();
                // Each tag becomes one SkillItem row in the horizontal list.
                for (SkillBean skill : bean.getUser_tags()) {
                    list.add(new SkillItem(skill));
                }
                adapter.setData(list);
            }

            // Errors are shown to the user as a toast.
            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * List row that shows one skill tag's name in the item_order_end_skill layout.
     */
    class SkillItem implements IMultiItem {
        SkillBean skillBean;

        public SkillItem(SkillBean skillBean) {
            this.skillBean = skillBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_order_end_skill;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tv = holder.findText(R.id.tv);
            tv.setText(skillBean.getTag_name());
        }

        /**
         * Returns 0 as its span size.
         */
        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    private void follow() {
        // On success the label reads as followed and stops taking taps, so the request is not sent
        // again; on failure a fixed failure text is shown instead of the server message.
        PublicApi.followUser(userBean.getUser_id(), "0", new ResponseListener() {
            @Override
            public void success(Object data) {
                ToastUtils.show(getString(R.string.gzcg));
                tvFollow.setText(getString(R.string.have_follow));
                tvFollow.setClickable(false);
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(getString(R.string.gzsb));
            }
        });
    }
}
