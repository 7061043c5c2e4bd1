/*
 * Binds one feed post (a DongTaiBean) into a recycled row: author avatar, name, time and place
 * line, rich text from getMess, topic tags, likes, a preview of up to three comments, and one
 * media block picked by c_type (one head-portrait image, an image pager, video or voice).
 * refresh() reads the bean from the adapter item and casts the item's listener to
 * NewDongTaiLister, whose isShow() decides whether the comment area and tap-through to the detail
 * screen appear. Clicks go through onViewClicked; liking calls PublicApi and, on success, edits
 * the bean and redraws only the like area with showXD. Voice playback for the post and for voice
 * comments goes through the shared MusicPlayerUtil, which calls listeners back to swap play and
 * pause icons.
 */
package com.solvimex.bilinxing.ui;

import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.DongTaiBean;
import com.solvimex.bilinxing.bean.PingLunBean;
import com.solvimex.bilinxing.bean.TextMessgBean;
import com.solvimex.bilinxing.bean.TopicBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.MusicPlayerUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.ChildViewPager;
import com.solvimex.bilinxing.widget.DongTaiDialog;
import com.solvimex.bilinxing.widget.FlowLayoutManager;
import com.solvimex.bilinxing.widget.FoldTextView;
import com.solvimex.bilinxing.widget.JZVideoPlayerStandardLoopVideo;
import com.solvimex.bilinxing.widget.MyAdaoter;
import com.solvimex.bilinxing.widget.ScroRecyView;
import com.solvimex.bilinxing.widget.baseAdapter.RLayout;
import com.solvimex.bilinxing.widget.baseAdapter.RViewHolder;
import com.solvimex.bilinxing.widget.baseAdapter.RaAdapterDateItemBean;

import java.util.ArrayList;
import java.util.List;

@RLayout(R.layout.item_new_dongtai)
public class NewDongTaiItem extends RViewHolder<RaAdapterDateItemBean> {
    @BindView(R.id.iv_us)
    ImageView ivUs;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mes)
    TextView tvMes;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.exp_tv)
    FoldTextView expTv;
    @BindView(R.id.iv_voice_play_2)
    ImageView ivVoicePlay2;
    @BindView(R.id.iv_fm_voice)
    ImageView ivFmVoice;
    @BindView(R.id.iv_voice_play)
    ImageView ivVoicePlay;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    @BindView(R.id.iv_fm_video)
    ImageView ivFmVideo;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.jzv_player)
    JZVideoPlayerStandardLoopVideo jzvPlayer;
    @BindView(R.id.vp)
    ChildViewPager vp;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rl_pl)
    View rlPl;
    @BindView(R.id.iv_dz_1)
    ImageView ivDz1;
    @BindView(R.id.iv_dz_2)
    ImageView ivDz2;
    @BindView(R.id.iv_dz_3)
    ImageView ivDz3;
    @BindView(R.id.tv_ren_num)
    TextView tvRenNum;
    @BindView(R.id.iv_xh)
    ImageView ivXh;
    @BindView(R.id.iv_pl)
    ImageView ivPl;
    @BindView(R.id.iv_fx)
    ImageView ivFx;
    @BindView(R.id.tv_pl_num)
    TextView tvPlNum;
    @BindView(R.id.tag_viewgroup)
    ScroRecyView tagViewgroup;
    @BindView(R.id.srv)
    ScroRecyView srv;
    @BindView(R.id.iv_hx)
    ImageView ivHx;
    @BindView(R.id.iv_dt_tj)
    ImageView ivDtTj;

    public NewDongTaiItem(View itemView) {
        super(itemView);
    }

    /**
     * Unchecked cast: the adapter item must carry a DongTaiBean, or every call that reads the post
     * throws ClassCastException.
     */
    private DongTaiBean getmData() {
        return (DongTaiBean) data.getmData();
    }

    /**
     * Runs on each bind, including reuse of the holder for another post, so most views get their
     * visibility set explicitly rather than relying on what the previous post left behind.
     */
    @Override
    public void refresh() {
        DongTaiBean bean = getmData();
        GlideUtil.getInstance().loadCircleImageForHeadPortrait(ErBanApp.instance, ivUs, bean.getUser().gethead(), bean.getUser().getGender());
        tvName.setText(bean.getUser().getNick_name());
        // The timestamp is in seconds; with isShow() true it is multiplied to milliseconds (60
        // becomes 60000) for a date without year, otherwise it is passed as a seconds string to
        // formatSecondsRq. A trailing space is always appended.
        String mess = (((NewDongTaiLister) data.getDataItemLister()).isShow() ?
                TimeUtil.stampToDateWithNoYea(new Long(bean.getCreate_timestamp()) * 1000L) :
                TimeUtil.formatSecondsRq(false, bean.getCreate_timestamp() + "")) + " ";

        // Place name is appended only when non-empty, giving "time  · place".
        if (!Utlis.isEmp(bean.getPosition_name())) {
            mess += " · " + bean.getPosition_name();
        }
        tvMes.setText(mess);
        showXD(bean);
        // The content string is JSON, not plain text; getMess turns it into clickable spans, and
        // the view is hidden only when the raw content is empty.
        SpannableStringBuilder span = getMess(bean.getC_content());
        expTv.setText(span);
        if (Utlis.isEmp(bean.getC_content())) {
            expTv.setVisibility(View.GONE);
        } else {
            expTv.setVisibility(View.VISIBLE);
        }


        // getmData() is read inside the click, so the detail screen gets whatever bean the holder
        // holds when tapped, not the one bound at this moment.
        if (((NewDongTaiLister) data.getDataItemLister()).isShow()) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LauncherActivity.goToDongTaiXQActivity(ErBanApp.instance, getmData());
                }
            });
            srv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LauncherActivity.goToDongTaiXQActivity(ErBanApp.instance, getmData());
                }
            });
        }


        if (((NewDongTaiLister) data.getDataItemLister()).isShow()) {
            ivHx.setVisibility(View.GONE);
            srv.setVisibility(View.VISIBLE);
            rlPl.setVisibility(View.VISIBLE);
            tagViewgroup.setVisibility(View.VISIBLE);
            tvPlNum.setVisibility(View.VISIBLE);
            // The comment list's manager and adapter are created once per holder and reused on
            // later binds; only the data is replaced below.
            if (linearLayoutManager == null) {
                linearLayoutManager = new LinearLayoutManager(ErBanApp.instance);
                swiRcyAdapter = new SwiRcyAdapter();
                swiRcyAdapter.setEmpty();
                srv.setLayoutManager(linearLayoutManager);
                srv.setAdapter(swiRcyAdapter);
            }
            // Count label stays hidden unless there is at least one comment; a count of 5 is
            // inserted as "5" into the gongdspinl format string.
            tvPlNum.setVisibility(View.GONE);
            if (getmData().getComment_count() > 0) {
                tvPlNum.setText(String.format(tvPlNum.getContext().getString(R.string.gongdspinl), getmData().getComment_count() + ""));
                tvPlNum.setVisibility(View.VISIBLE);
            }
            if (getmData().getComment_list() != null) {
                List<IMultiItem> plitems = new ArrayList<>();
                // Preview caps at the first three comments; a list of 7 yields 3 PlItem rows.
                for (int i = 0; i < getmData().getComment_list().size() && i < 3; i++) {
                    plitems.add(new PlItem(getmData().getComment_list().get(i)));
                }
                swiRcyAdapter.setData(plitems);
            }
        } else {
            ivHx.setVisibility(View.VISIBLE);
            srv.setVisibility(View.GONE);
            rlPl.setVisibility(View.GONE);
            tvPlNum.setVisibility(View.GONE);
            ivPl.setClickable(false);
        }

        //设置话题
        if (bean.getTopic() == null || (bean.getTopic() != null && bean.getTopic().size() == 0)) {
            tagViewgroup.setVisibility(View.GONE);
        } else {
            tagViewgroup.setVisibility(View.VISIBLE);
        }
        // When the inherited adapter field is set, a new flow-layout tag adapter replaces the
        // previous one on each bind.
        if (adapter != null) {
            adapters = new SwiRcyAdapter();
            tagViewgroup.setLayoutManager(new FlowLayoutManager());
            tagViewgroup.setAdapter(adapters);
        }
        // Net rule: the tag row is visible only when the post has at least one topic, one TopItem
        // per topic.
        tagViewgroup.setVisibility(View.GONE);
        if (bean.getTopic() != null && bean.getTopic().size() > 0) {
            tagViewgroup.setVisibility(View.VISIBLE);
            List<IMultiItem> topItem = new ArrayList<>();
            for (int i = 0; i < bean.getTopic().size(); i++) {
                TopicBean topicBean = bean.getTopic().get(i);
                topItem.add(new TopItem(topicBean));
            }
            adapters.setData(topItem);
        }

        // Marker icon appears only for type 2 with act_type 9.
        if (bean.getType() == 2 && bean.getAct_type() == 9) {
            ivDtTj.setVisibility(View.VISIBLE);
        } else {
            ivDtTj.setVisibility(View.GONE);
        }


        // All media blocks start hidden; the c_type branch below reveals the single one that
        // applies, and any other c_type shows none.
        rlVideo.setVisibility(View.GONE);
        rlVoice.setVisibility(View.GONE);
        vp.setVisibility(View.GONE);
        llSelect.setVisibility(View.GONE);
        List<View> vs = new ArrayList<>();
        // Each page view fills the pager in both directions.
        LinearLayout.LayoutParams up = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Type 1 shows the author's head portrait as a single page, and a tap reports that URL to
        // the listener.
        if (bean.getC_type() == 1) {
            vp.setVisibility(View.VISIBLE);
            ImageView im_image = new ImageView(ErBanApp.instance);
            im_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            im_image.setLayoutParams(up);
            // Writes the author's head-portrait URL into the bean's image field, so later readers
            // of getC_imgs() see that URL.
            bean.setC_imgs(getmData().getUser().gethead());
            im_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((NewDongTaiLister) (data.getDataItemLister())).onImageClick(bean, getmData().getUser().gethead());
                }
            });
            GlideUtil.getInstance().loadImage(ErBanApp.instance, im_image, getmData().getUser().gethead());
            vs.add(im_image);
            vp.setAdapter(new MyAdaoter(vs));
        } else if (bean.getC_type() == 2) {//图片
            vp.setVisibility(View.VISIBLE);
            // Image URLs are comma-separated; "a.jpg,b.jpg" gives two pages and shows the
            // indicator, a single URL gives one page and no indicator. String.split drops trailing
            // empty parts, so "a.jpg," also yields one page.
            String[] split = bean.getC_imgs().split(",");
            if (split.length > 1) {
                llSelect.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < split.length; i++) {
                ImageView im_image = new ImageView(ErBanApp.instance);
                im_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                im_image.setLayoutParams(up);
                GlideUtil.getInstance().loadImage(ErBanApp.instance, im_image, split[i]);
                // Copied to an effectively final local so the click listener reports the URL of
                // its own page.
                int finalI = i;
                im_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((NewDongTaiLister) (data.getDataItemLister())).onImageClick(bean, split[finalI]);
                    }
                });
                vs.add(im_image);
            }
            vp.setAdapter(new MyAdaoter(vs));
            llSelect.removeAllViews();
            List<ImageView> imss = new ArrayList<>();
            // One indicator dot per image, all starting in the unselected drawable.
            for (int i = 0; i < split.length; i++) {
                ImageView imageView = new ImageView(ErBanApp.instance);
                llSelect.addView(imageView);
                // The view is added first so LinearLayout assigns it LinearLayout.LayoutParams;
                // before adding, getLayoutParams() would be null and the margin could not be set.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                // Every dot but the last gets the qb_px_7 right margin; with three images, dots 0
                // and 1 get it and dot 2 gets 0.
                layoutParams.rightMargin = i == split.length - 1 ? 0 : (int) ErBanApp.instance.getResources().getDimension(R.dimen.qb_px_7);
                imageView.setBackgroundResource(R.drawable.icn_dt_pic_no);
                imss.add(imageView);
                // Removing and re-adding with the edited params makes the parent apply the new
                // margin.
                llSelect.removeView(imageView);
                llSelect.addView(imageView, layoutParams);
            }
            vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    // Highlights only the dot whose index equals the position passed in, resetting
                    // the others; during a drag that position is the leftmost visible page, so the
                    // highlight moves once the next page fully settles.
                    for (int k = 0; k < imss.size(); k++) {
                        imss.get(k).setBackgroundResource(R.drawable.icn_dt_pic_no);
                        if (i == k) {
                            imss.get(k).setBackgroundResource(R.drawable.icn_dt_pic_yes);
                        }
                    }
                }

                @Override
                public void onPageSelected(int i) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        } else if (bean.getC_type() == 3) {//视频
            // The fullscreen button opens a separate player screen with the video URL and cover
            // instead of the player's own fullscreen mode.
            jzvPlayer.fullscreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToVideoPlayerActivity(ErBanApp.instance, bean.getC_video(), bean.getC_cover());
                }
            });
            rlVideo.setVisibility(View.VISIBLE);
            // The player is set up only when a video URL exists; the cover and its blurred copy
            // load only when a cover URL is also present.
            if (!Utlis.isEmp(bean.getC_video()) && jzvPlayer != null) {
                jzvPlayer.setUp(bean.getC_video(), "", 0);
                if (!Utlis.isEmp(bean.getC_cover()) && jzvPlayer.thumbImageView != null) {
                    jzvPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    GlideUtil.getInstance().loadImage(ErBanApp.instance, jzvPlayer.thumbImageView, bean.getC_cover());
                    GlideUtil.getInstance().loadGaoSi(ErBanApp.instance, jzvPlayer.voidImage, bean.getC_cover());
                }
            }
        } else if (bean.getC_type() == 4) {//音频
            rlVoice.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(ErBanApp.instance, ivFmVoice, bean.getC_cover());
            ((AnimationDrawable) ivVoicePlay.getDrawable()).start();
            MusicPlayerUtil.BaisMusicListener musicListener = new MusicPlayerUtil.BaisMusicListener() {
                @Override
                public void playMusic(boolean isPlay) {
                    // When playback starts, the animated indicator shows and the play button turns
                    // transparent, then a read is reported to the server.
                    if (isPlay) {
                        ivVoicePlay.setVisibility(View.VISIBLE);
                        ivVoicePlay2.setImageResource(R.color.color_00000000);
                        PublicApi.getReadComment("" + bean.getContent_id(), new ResponseListener() {
                            @Override
                            public void success(Object o) {
                                // The response is unboxed as an Integer and added to the bean's
                                // read count; the comment adapter is refreshed only if it was ever
                                // created.
                                bean.setRead_count(bean.getRead_count() + (int) o);
                                if (swiRcyAdapter == null) return;
                                swiRcyAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void error(String msg) {

                            }
                        });
                    } else {
                        ivVoicePlay.setVisibility(View.GONE);
                        ivVoicePlay2.setImageResource(R.drawable.new_dt_play);
                    }
                }

                @Override
                public void getTime(long time) {
                }

                @Override
                public void over() {
                    ivVoicePlay.setVisibility(View.GONE);
                    ivVoicePlay2.setImageResource(R.drawable.new_dt_play);
                }
            };
            ivVoicePlay2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // playMusic returns whether this voice is now playing, and the icons are set
                    // to match right away without waiting for the callback.
                    if (MusicPlayerUtil.getInstance().playMusic(bean.getC_voice(), itemView, musicListener)) {
                        ivVoicePlay.setVisibility(View.VISIBLE);
                        ivVoicePlay2.setImageResource(R.color.color_00000000);
                    } else {
                        ivVoicePlay.setVisibility(View.GONE);
                        ivVoicePlay2.setImageResource(R.drawable.new_dt_play);
                    }
                }
            });
            // Registers the listener for this URL and row so a recycled row picks up the current
            // playback state; a return of 1 is treated as playing.
            if (MusicPlayerUtil.getInstance().addLisenterMap(bean.getC_voice(), itemView, musicListener) == 1) {
                ivVoicePlay.setVisibility(View.VISIBLE);
                ivVoicePlay2.setImageResource(R.color.color_00000000);
            } else {
                ivVoicePlay.setVisibility(View.GONE);
                ivVoicePlay2.setImageResource(R.drawable.new_dt_play);
            }
        }

    }

    /**
     * Created lazily in refresh() and kept across binds: manager and adapter for the comment
     * preview, plus the topic-tag adapter.
     */
    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    private SwiRcyAdapter adapters;

    /**
     * Redraws only the like area: up to three liker avatars, the like-count label and the heart
     * icon. It is also called after a like toggle without a full refresh.
     */
    public void showXD(DongTaiBean bean) {
        // Returns early when the avatar views are not bound yet.
        if (ivDz1 == null) return;
        List<ImageView> imss = new ArrayList<>();
        imss.add(ivDz1);
        imss.add(ivDz2);
        imss.add(ivDz3);
        // All three avatar slots are cleared and hidden first so a reused row never keeps the
        // previous post's likers.
        for (ImageView im : imss) {
            im.setImageResource(R.color.color_00000000);
            im.setVisibility(View.GONE);
        }
        if (bean.getLike_list() != null) {
            // Fills slots in list order, at most three; with two likers the third slot stays
            // hidden.
            for (int i = 0; i < bean.getLike_list().size() && i < 3; i++) {
                imss.get(i).setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, imss.get(i), bean.getLike_list().get(i).getThumbnails());
            }
        }
        tvRenNum.setVisibility(View.GONE);
        // Count label appears only for a positive count, inserted into the gongdsdianz format
        // string.
        if (bean.getLike_count() > 0) {
            tvRenNum.setVisibility(View.VISIBLE);
            tvRenNum.setText(String.format(tvRenNum.getContext().getString(R.string.gongdsdianz), bean.getLike_count() + ""));
        }
        if (bean.isIs_like()) {
            ivXh.setImageResource(R.drawable.new_dt_xh);
        } else {
            ivXh.setImageResource(R.drawable.new_dt_wxh);
        }
    }

    /**
     * One topic chip in the flow list; tapping it opens the topic detail screen with the topic's
     * id and name.
     */
    public class TopItem implements IMultiItem {
        TopicBean topicBean;

        public TopItem(TopicBean topicBean) {
            this.topicBean = topicBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_huati_dt;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_con, topicBean.getTopic_name());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToTopicDetailActivity(ErBanApp.instance, topicBean.getTopic_id(), topicBean.getTopic_name());
                }
            });
        }
    }

    /**
     * Callbacks the item's listener must implement. isShow() is read during refresh() to choose
     * which sections are visible.
     */
    public interface NewDongTaiLister extends RaAdapterDateItemBean.RaAdapterDateItemLister {
        void onImageClick(DongTaiBean bean, String u);

        void onPl(DongTaiBean mData);

        void more(DongTaiBean mData, int adapterPostion);

        void onShare(DongTaiBean mData);

        boolean isShow();

        DongTaiDialog onRemove();
    }

    /**
     * One handler for all bound click targets; each case acts on the bean the holder holds at
     * click time.
     */
    @OnClick({R.id.iv_dz_1, R.id.iv_dz_2, R.id.iv_dz_3, R.id.tv_ren_num, R.id.iv_us, R.id.iv_fx, R.id.iv_pl, R.id.rl_pl, R.id.iv_xh, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_xh:
                // Sends "0" to unlike when already liked and "1" to like otherwise; nothing
                // changes locally until the server reports success.
                PublicApi.getLikeTRENDS(getmData().isIs_like() ? "0" : "1", getmData().getContent_id() + "", new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        // The old state is captured before flipping so count and list edits follow
                        // the direction of the request.
                        boolean isLike = getmData().isIs_like();
                        if (isLike) {
                            getmData().setLike_count(getmData().getLike_count() - 1);
                            // Removes only the first entry for the current user; the break right
                            // after removal avoids continuing the for-each over a modified list,
                            // which would throw ConcurrentModificationException.
                            for (DongTaiBean.LikeListBean b : getmData().getLike_list()) {
                                if (b.getUser_id().equals(UserManager.user_id)) {
                                    getmData().getLike_list().remove(b);
                                    break;
                                }
                            }
                        } else {
                            getmData().setLike_count(getmData().getLike_count() + 1);
                            DongTaiBean.LikeListBean b = new DongTaiBean.LikeListBean();
                            b.setUser_id(UserManager.user_id);
                            b.setThumbnails(UserManager.getInstance().getUserBean().gethead());
                            if (getmData().getLike_list() == null) {
                                getmData().setLike_list(new ArrayList<>());
                            }
                            // The current user is inserted at index 0 so their avatar takes the
                            // first of the three slots.
                            getmData().getLike_list().add(0, b);
                        }
                        // The flag flips only after the count and list are updated, then showXD
                        // redraws from the edited bean.
                        getmData().setIs_like(!isLike);
                        showXD(getmData());
                    }

                    @Override
                    public void error(String msg) {

                    }
                });
                break;
            // Tapping any liker avatar or the count label falls through to the same liker-list
            // screen.
            case R.id.iv_dz_1:
            case R.id.iv_dz_2:
            case R.id.iv_dz_3:
            case R.id.tv_ren_num:
                LauncherActivity.goToDianZanListActivity(ErBanApp.instance, getmData().getContent_id() + "");
                break;
            case R.id.iv_us: // 查看主页
                LauncherActivity.goToUserHomeActivity(ErBanApp.instance, getmData().getUser().getUser_id());
                break;
            case R.id.iv_more:
                ((NewDongTaiLister) (data.getDataItemLister())).more(getmData(), position);
                break;
            case R.id.iv_fx:
                ((NewDongTaiLister) (data.getDataItemLister())).onShare(getmData());
                break;
            case R.id.iv_pl:
                LauncherActivity.goToDongTaiXQActivity(ErBanApp.instance, getmData());
                break;
            case R.id.rl_pl:
                ((NewDongTaiLister) (data.getDataItemLister())).onPl(getmData());
                break;
        }
    }

    /**
     * Parses a JSON array of TextMessgBean segments and joins their text into one span builder. A
     * null or empty parse result gives an empty builder, and malformed JSON is caught and also
     * gives empty text.
     */
    public static SpannableStringBuilder getMess(String mess) {
        try {
            List<TextMessgBean> ms = new Gson().fromJson(mess, new TypeToken<List<TextMessgBean>>() {
            }.getType());
            // Gson returns null for null or empty input, which takes this path.
            if (ms == null || ms != null && ms.size() < 1) return new SpannableStringBuilder();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (final TextMessgBean textMessgBean : ms) {
                // Segments without text are skipped rather than appended.
                if (textMessgBean.getMess() == null) continue;

                // Each CR and LF is removed, so a segment "hi\nthere" shows as "hithere" and the
                // content stays on one logical line.
                SpannableString spanStr = new SpannableString(textMessgBean.getMess().replaceAll("\r|\n", ""));
                // Type 1 segments link to a user's home page and type 2 to a voice room; any other
                // type is appended as plain text.
                if (textMessgBean.getType() == 1) {
                    spanStr.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {// 设置超链接
                            // Uses the paint's link color with no underline.
                            ds.setColor(ds.linkColor);
                            ds.setUnderlineText(false);    //去掉下划线
                        }

                        @Override
                        public void onClick(View view) {
                            LauncherActivity.goToUserHomeActivity(view.getContext(), textMessgBean.getUs_id());
                        }
                    }, 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (textMessgBean.getType() == 2) {
                    spanStr.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {// 设置超链接
                            ds.setColor(ds.linkColor);
                            ds.setUnderlineText(false);    //去掉下划线
                        }

                        @Override
                        public void onClick(View view) {
                            LauncherActivity.goToVoiceChatActivity(view.getContext(), textMessgBean.getRoom_id(), "", null);
                        }
                    }, 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                builder.append(spanStr);
            }
            return builder;
        } catch (JsonSyntaxException e) {
            return new SpannableStringBuilder("");
        }
    }


    /**
     * One comment row in the preview list, showing either the comment's text or a voice clip with
     * its duration.
     */
    public class PlItem implements IMultiItem {
        PingLunBean commentListBean;

        public PlItem(PingLunBean commentListBean) {
            this.commentListBean = commentListBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_new_dt_pl_item;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_name, commentListBean.getNickname());
            // Both the text and voice rows are hidden first, then exactly one is shown based on
            // whether a voice URL exists.
            holder.find(R.id.tv_cont).setVisibility(View.GONE);
            holder.find(R.id.ll_ly).setVisibility(View.GONE);
            if (Utlis.isEmp(commentListBean.getComment_voice())) {
                TextView tvCont = holder.findText(R.id.tv_cont);
                tvCont.setVisibility(View.VISIBLE);
                tvCont.setText(commentListBean.getComment_text());
            } else {
                holder.find(R.id.ll_ly).setVisibility(View.VISIBLE);
                // Voice duration is shown as a number with "S" appended, so 12 becomes "12S".
                holder.setText(R.id.tv_ly_num, commentListBean.getComment_voice_time() + "S");
                ImageView ivLy = holder.findImage(R.id.iv_ly);
                MusicPlayerUtil.BaisMusicListener musicListener = new MusicPlayerUtil.BaisMusicListener() {
                    @Override
                    public void playMusic(boolean isPlay) {
                        if (isPlay) {
                            ivLy.setImageResource(R.drawable.new_dt_pl_zt);
                        } else {
                            ivLy.setImageResource(R.drawable.new_dt_pl_bf);
                        }
                    }

                    @Override
                    public void getTime(long time) {
                    }

                    @Override
                    public void over() {
                        ivLy.setImageResource(R.drawable.new_dt_pl_bf);
                    }
                };
                holder.find(R.id.ll_ly).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles playback for this comment's clip and sets the icon from the
                        // returned state without waiting for a callback.
                        if (MusicPlayerUtil.getInstance().playMusic(commentListBean.getComment_voice(), holder, musicListener)) {
                            ivLy.setImageResource(R.drawable.new_dt_pl_zt);
                        } else {
                            ivLy.setImageResource(R.drawable.new_dt_pl_bf);
                        }
                    }
                });
                // Re-registers the listener so a rebound comment row shows the pause icon while
                // its clip is still playing (a return of 1).
                if (MusicPlayerUtil.getInstance().addLisenterMap(commentListBean.getComment_voice(), holder, musicListener) == 1) {
                    ivLy.setImageResource(R.drawable.new_dt_pl_zt);
                } else {
                    ivLy.setImageResource(R.drawable.new_dt_pl_bf);
                }
            }
        }
    }

    /**
     * Starts the bound video only for a video post; for any other type it releases every Jzvd
     * player instead.
     */
    public void playVideo() {
        if (getmData().getC_type() == 3 && jzvPlayer != null) {
            // A NullPointerException thrown by startVideo is swallowed, and the method returns
            // without releasing other players.
            try {
                jzvPlayer.startVideo();
            } catch (NullPointerException e) {
            }
            return;
        }
        Jzvd.releaseAllVideos();
    }
}
