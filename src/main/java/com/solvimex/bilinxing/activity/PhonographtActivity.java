/*
 * Shows a scrollable, pull-to-refresh list of voice posts fetched page by page through
 * PublicApi.getDongtaiList, using type, page, us and the device coordinates when known. initData,
 * which also runs on every onResume, requests page 0 and replaces the adapter contents. The
 * load-more listener requests the following pages and appends them. Each post is wrapped in
 * HomeTuiJianTopItem, which binds playback, like, share, delete, private chat and a comments
 * panel. Opening that panel creates bottomPopupOption. Overlay taps and key releases close the
 * panel, and onActivityResult forwards results to bottomPopupOption.
 */
package com.solvimex.bilinxing.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.bean.ImageInfo;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.IMultiItems;
import com.solvimex.bilinxing.adapter.SwiRcyAdapters;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.AllDTBean;
import com.solvimex.bilinxing.bean.DongTaiBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.business.trends.cell.DongTaiItem;
import com.solvimex.bilinxing.dialog.BottomPopupOption;
import com.solvimex.bilinxing.dialog.ShareDialog;
import com.solvimex.bilinxing.helper.bigimage.BigImageHelper;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.AgeUtils;
import com.solvimex.bilinxing.util.AnimationUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.LoactionUtil;
import com.solvimex.bilinxing.util.MusicPlayerUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.util.VoideFielUtil;
import com.solvimex.bilinxing.widget.DongTaiDialog;
import com.solvimex.bilinxing.widget.LuYingDialog;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;
import com.lzx.starrysky.StarrySky;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields page, swiRcyAdapter, linearLayoutManager and bottomPopupOption are shared by the list
 * callbacks, the item binder and the lifecycle methods below.
 */
public class PhonographtActivity extends MyActivity {
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Zero-based index of the last page requested. initData sets it to 0, load-more raises it by
     * one, and a failed load-more lowers it again.
     */
    private int page = 0;
    private SwiRcyAdapters swiRcyAdapter;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.comments_home_rl)
    RelativeLayout commentsHomeRl;
    /**
     * Null until a comments button in a row is clicked, and replaced on each such click.
     * onActivityResult checks it for null before forwarding.
     */
    BottomPopupOption bottomPopupOption;

    /**
     * Sent as the first argument of every list request. It stays 4 unless the int constructor sets
     * it.
     */
    private int type = 4;
    private List<RoomBean> tjroomBeans = new ArrayList<>();

    /**
     * Sent as the third argument of every list request. It is null unless the String constructor
     * sets it.
     */
    private String us;
    private LinearLayoutManager linearLayoutManager;
    private boolean move;
    private int index;
    @BindView(R.id.comments_rl)
    RelativeLayout commentsRl;

    /**
     * The framework creates activities through the no-argument constructor, so in that case type
     * keeps 4 and us stays null.
     */
    public PhonographtActivity() {

    }

    /**
     * Sets only the request type. us remains null.
     */
    public PhonographtActivity(int type) {
        this.type = type;
    }

    /**
     * Sets only us. type keeps its default of 4.
     */
    public PhonographtActivity(String us) {
        this.us = us;
    }

    /**
     * Message events are not handled on this screen, on either the main or the background path.
     */
    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phonograph;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }


    /**
     * Builds the layout manager, the refresh handler and the adapter. Data is not loaded here;
     * onResume loads it through initData.
     */
    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        // initData only starts an asynchronous request, so the spinner is hidden right away and
        // not when the response arrives.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                srl.setRefreshing(false);

            }
        });

        swiRcyAdapter = new SwiRcyAdapters();
        // Starts with auto load-more on. initData later keeps it on or turns it off depending on
        // the size of the first page.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and error() rolls it back, so the next
                // load-more asks for the same page again.
                page += 1;
                // Records the page number this request used, so that error() can tell whether page
                // has been changed since by a refresh or another request.
                final int requestedPage = page;
                // The location may be null. In that case both coordinates stay null and the
                // request goes out without them. Otherwise they are converted to strings by
                // concatenation, for example 116.4 becomes "116.4".
                Location mLocation = LoactionUtil.getInstance().getmLocation(getApplicationContext());
                String longitude = null;
                String latitude = null;
                if (mLocation != null) {
                    longitude = mLocation.getLongitude() + "";
                    latitude = mLocation.getLatitude() + "";
                }
                // The page sent here is the value that was just advanced, for example 1 on the
                // first load-more after initData.
                PublicApi.getDongtaiList(type, page, us, longitude, latitude, new ResponseListener() {
                    @Override
                    public void success(Object object) {
                        // Assumes the response object is an AllDTBean. Any other type would throw
                        // ClassCastException.
                        AllDTBean allDTBean = (AllDTBean) object;
                        List<DongTaiBean> list = allDTBean.getList();
                        List<IMultiItems> homeTuiJianTopItems = new ArrayList<>();
                        for (DongTaiBean dongTaiBean : list) {
                            // Each post gets its own listener, and the listener captures that post
                            // for the share and image callbacks.
                            homeTuiJianTopItems.add(new HomeTuiJianTopItem(dongTaiBean, swiRcyAdapter, new DongTaiLister() {
                                @Override
                                public void onImageClick(String url) {
                                    List<ImageInfo> images = new ArrayList<>();
                                    // Splits the comma-separated image list, builds an ImageInfo
                                    // per URL with the same URL as thumbnail and origin, and opens
                                    // the viewer at the index of the last entry equal to url. For
                                    // example, "a,b,c" clicked on "b" opens at 1. When nothing
                                    // matches, the viewer opens at 0.
                                    String[] split = dongTaiBean.getC_imgs().split(",");
                                    int position = 0;
                                    for (int i = 0; i < split.length; i++) {
                                        if (url.equals(split[i])) {
                                            position = i;
                                        }
                                        ImageInfo imageInfo = new ImageInfo();
                                        imageInfo.setThumbnailUrl(split[i]);
                                        imageInfo.setOriginUrl(split[i]);
                                        images.add(imageInfo);
                                    }
                                    BigImageHelper.openImagePre(PhonographtActivity.this, position, images, false);
                                }

                                @Override
                                public void onShare(DongTaiBean dongTaiBean) {
                                    // The title is a formatted string resource with the author's
                                    // nickname inserted. The description is the post's message
                                    // text, replaced by another string resource when that text is
                                    // empty.
                                    String title = String.format(getString(R.string.ssfabuleyitiaoxindongtai), dongTaiBean.getUser().getNick_name());
                                    CharSequence mess = DongTaiItem.getMess(dongTaiBean.getC_content());
                                    String desContent = mess.toString();
                                    if (Utlis.isEmp(desContent)) {
                                        desContent = getString(R.string.zaizheliliuxiagusbaocsyouxinq);
                                    }
                                    String image = "";
                                    // Chooses the share image by c_type. Type 1 uses the author's
                                    // avatar, type 2 the first entry of the comma-separated image
                                    // list, and types 3 and 4 the cover. Any other type keeps the
                                    // initial empty string.
                                    switch (dongTaiBean.getC_type()) {
                                        case 1:
                                            image = dongTaiBean.getUser().gethead();
                                            break;
                                        case 2:
                                            String[] imgs = dongTaiBean.getC_imgs().split(",");
                                            if (imgs.length > 0) {
                                                image = imgs[0];
                                            }
                                            break;
                                        case 3:
                                        case 4:
                                            image = dongTaiBean.getC_cover();
                                            break;
                                    }
                                    // The content id and c_type are turned into strings by
                                    // concatenating them with "". Every ShareListener callback is
                                    // left empty, so the dialog's results do not change this
                                    // screen.
                                    ShareDialog shareDialog = new ShareDialog(false, "https://www.baidu.com/", "" + dongTaiBean.getContent_id(), image,
                                            title, "" + dongTaiBean.getC_type(), desContent, new ShareDialog.ShareListener() {
                                        @Override
                                        public void closeCp() {

                                        }

                                        @Override
                                        public void isFollow(boolean follow) {

                                        }

                                        @Override
                                        public void isFan(String follow) {

                                        }

                                        @Override
                                        public void isBlock(boolean block) {

                                        }
                                    });
                                    shareDialog.show(getSupportFragmentManager());

                                }

                                @Override
                                public DongTaiDialog onRemove() {
                                    DongTaiDialog dongTaiDialog = new DongTaiDialog(getContext());
                                    return dongTaiDialog;
                                }

                                @Override
                                public void onDelet() {

                                }
                            }));
                        }
                        // An empty page marks loading as completed, which stops further load-more.
                        // Any non-empty page is appended, even a short one.
                        if (list.size() == 0) {
                            swiRcyAdapter.loadCompleted();
                        } else {
                            swiRcyAdapter.addData(homeTuiJianTopItems);

                        }
                    }

                    @Override
                    public void error(String msg) {
                        // Only rolls back if page still equals the value this request used. For
                        // example, if a refresh set page to 0 while a request for page 2 was in
                        // flight, page stays 0 and does not drop to -1.
                        if (page == requestedPage) {
                            page -= 1;
                        }
                        // Puts the adapter into its failed-load state. Items already loaded are
                        // kept.
                        swiRcyAdapter.loadFailed();
                    }
                });
            }
        });
        // Both the adapter and the layout manager must be attached before rows are laid out.
        // scollToPosition also reads visible positions from this same manager.
        list.setAdapter(swiRcyAdapter);
        list.setLayoutManager(linearLayoutManager);


    }

    /**
     * Resets to the first page and replaces the whole list with it. This runs on every onResume
     * and on pull-to-refresh.
     */
    @Override
    protected void initData() {
        page = 0;
        Location mLocation = LoactionUtil.getInstance().getmLocation(getApplicationContext());
        String longitude = null;
        String latitude = null;
        if (mLocation != null) {
            longitude = mLocation.getLongitude() + "";
            latitude = mLocation.getLatitude() + "";
        }
        PublicApi.getDongtaiList(type, page, us, longitude, latitude, new ResponseListener() {
            @Override
            public void success(Object object) {
                AllDTBean allDTBean = (AllDTBean) object;
                List<DongTaiBean> list = allDTBean.getList();
                List<IMultiItems> homeTuiJianTopItems = new ArrayList<>();
                for (DongTaiBean dongTaiBean : list) {
                    homeTuiJianTopItems.add(new HomeTuiJianTopItem(dongTaiBean, swiRcyAdapter, new DongTaiLister() {
                        @Override
                        public void onImageClick(String url) {
                            List<ImageInfo> images = new ArrayList<>();
                            String[] split = dongTaiBean.getC_imgs().split(",");
                            int position = 0;
                            for (int i = 0; i < split.length; i++) {
                                if (url.equals(split[i])) {
                                    position = i;
                                }
                                ImageInfo imageInfo = new ImageInfo();
                                imageInfo.setThumbnailUrl(split[i]);
                                imageInfo.setOriginUrl(split[i]);
                                images.add(imageInfo);
                            }
                            BigImageHelper.openImagePre(PhonographtActivity.this, position, images, false);
                        }

                        @Override
                        public void onShare(DongTaiBean dongTaiBean) {
                            String title = String.format(getString(R.string.ssfabuleyitiaoxindongtai), dongTaiBean.getUser().getNick_name());
                            CharSequence mess = DongTaiItem.getMess(dongTaiBean.getC_content());
                            String desContent = mess.toString();
                            if (Utlis.isEmp(desContent)) {
                                desContent = getString(R.string.zaizheliliuxiagusbaocsyouxinq);
                            }
                            String image = "";
                            switch (dongTaiBean.getC_type()) {
                                case 1:
                                    image = dongTaiBean.getUser().gethead();
                                    break;
                                case 2:
                                    String[] imgs = dongTaiBean.getC_imgs().split(",");
                                    if (imgs.length > 0) {
                                        image = imgs[0];
                                    }
                                    break;
                                case 3:
                                case 4:
                                    image = dongTaiBean.getC_cover();
                                    break;
                            }
                            ShareDialog shareDialog = new ShareDialog(false, "https://www.baidu.com/", "" + dongTaiBean.getContent_id(), image,
                                    title, "" + dongTaiBean.getC_type(), desContent, new ShareDialog.ShareListener() {
                                @Override
                                public void closeCp() {

                                }

                                @Override
                                public void isFollow(boolean follow) {

                                }

                                @Override
                                public void isFan(String follow) {

                                }

                                @Override
                                public void isBlock(boolean block) {

                                }
                            });
                            shareDialog.show(getSupportFragmentManager());

                        }

                        @Override
                        public DongTaiDialog onRemove() {

                            DongTaiDialog dongTaiDialog = new DongTaiDialog(PhonographtActivity.this);
                            return dongTaiDialog;
                        }

                        @Override
                        public void onDelet() {

                        }
                    }));
                }
                // setData replaces all rows, unlike the addData used by load-more, so a refresh
                // drops any appended pages.
                swiRcyAdapter.setData(homeTuiJianTopItems);
                // Only a first page with more than 10 posts keeps auto load-more on. For example,
                // 11 posts keep it on and 10 posts turn it off.
                if (list.size() > 10) {
                    swiRcyAdapter.openAutoLoadMore(true);
                } else {
                    swiRcyAdapter.openAutoLoadMore(false);

                }
            }

            @Override
            public void error(String msg) {
                // A failed first load leaves page at 0 and only shows the failure state.
                swiRcyAdapter.loadFailed();
            }
        });

    }


    /**
     * An inner class, so it uses the activity's adapter, comments panel views and scollToPosition
     * directly. Each instance holds one post and the listener created for it.
     */
    public class HomeTuiJianTopItem implements IMultiItems {
        DongTaiLister mDongTaiLister;
        DongTaiBean dongTaiBean;
        private SwiRcyAdapters swiRcyAdapters;


        public HomeTuiJianTopItem(DongTaiBean dongTaiBean, SwiRcyAdapters swiRcyAdapters, DongTaiLister dongTaiLister) {
            this.dongTaiBean = dongTaiBean;
            this.swiRcyAdapters = PhonographtActivity.this.swiRcyAdapter;
            this.mDongTaiLister = dongTaiLister;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.phonograph_item;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        /**
         * Runs on every bind of a recycled row. All listeners are recreated here and every
         * visibility setting is reset, so a row never keeps state from a previously bound post.
         */
        @Override
        public void convert(BaseViewHolder holder, int position) {
            ImageView imageView = holder.findImage(R.id.bg_image);
            // The cover URL is loaded twice: through loadGaoSiT with 100f as the row background,
            // and as a circle into the play button image.
            GlideUtil.getInstance().loadGaoSiT(getApplicationContext(), imageView, dongTaiBean.getC_cover(), 100f);
            GlideUtil.getInstance().loadCircleImage(getApplicationContext(), holder.findImage(R.id.iv_voice_fm_2), dongTaiBean.getC_cover());
            ImageView iv_voice_play = holder.findImage(R.id.iv_voice_play);
            ImageView iv_user = holder.findImage(R.id.iv_user);
            LinearLayout ll_wz = (LinearLayout) holder.find(R.id.ll_wz);
            TextView comments = holder.findText(R.id.comments);
            ImageView iv_dianz = holder.findImage(R.id.iv_dianz);
            TextView tv_dzs = holder.findText(R.id.tv_dzs);


            TextView share_tv = holder.findText(R.id.share_tv);
            TextView audio_time = holder.findText(R.id.audio_time);
            audio_time.setText(DongTaiItem.getMess(dongTaiBean.getC_content()));


            TextView delete = holder.findText(R.id.delete);
            TextView private_chat = holder.findText(R.id.private_chat);

            // Rows written by the logged-in user show delete and hide private chat. All other rows
            // show private chat and hide delete.
            if (dongTaiBean.getUser().getUser_id().equals(UserManager.user_id)) {
                delete.setVisibility(View.VISIBLE);
                private_chat.setVisibility(View.GONE);
            } else {
                delete.setVisibility(View.GONE);
                private_chat.setVisibility(View.VISIBLE);
            }

            // Slides the comments panel up over 500 ms, makes it visible, and builds a new popup
            // for this post with height 481. It then attaches the popup into commentsRl and
            // scrolls the list to this row's bind position.
            comments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnimationUtil.with().bottomMoveToViewLocation(commentsHomeRl, 500);
                    commentsHomeRl.setVisibility(View.VISIBLE);
                    bottomPopupOption = new BottomPopupOption(PhonographtActivity.this, dongTaiBean);
                    bottomPopupOption.setPopwindowsHight(481);
                    bottomPopupOption.setAddview(PhonographtActivity.this, commentsRl);
                    scollToPosition(position);
                }
            });
            holder.find(R.id.dianz_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends "0" to remove a like when the post is already liked, and "1"
                    // otherwise. The local state only changes after the server replies with
                    // success.
                    PublicApi.getLikeTRENDS(dongTaiBean.isIs_like() ? "0" : "1",
                            dongTaiBean.getContent_id() + "", new ResponseListener() {
                                @Override
                                public void success(Object object) {
                                    // Adjusts the count using the state from before the flip. For
                                    // example, a liked post with 5 likes becomes 4 with is_like
                                    // false.
                                    boolean isLike = dongTaiBean.isIs_like();
                                    if (isLike) {
                                        dongTaiBean.setLike_count(dongTaiBean.getLike_count() - 1);
                                    } else {
                                        dongTaiBean.setLike_count(dongTaiBean.getLike_count() + 1);
                                    }
                                    holder.setText(R.id.tv_dzs, dongTaiBean.getLike_count() + "");
                                    dongTaiBean.setIs_like(!isLike);
                                    // A full rebind is needed because the like icon is only chosen
                                    // further down in convert, from is_like.
                                    swiRcyAdapters.notifyDataSetChanged();
                                }

                                @Override
                                public void error(String msg) {

                                }
                            });
                }
            });
            share_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDongTaiLister.onShare(dongTaiBean);
                }
            });
            private_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens a private conversation keyed by the author's user id, with their
                    // nickname as the title.
                    RoogYunIMManager.getInstance().startConversation(getApplicationContext(),
                            Conversation.ConversationType.PRIVATE, dongTaiBean.getUser().getUser_id()
                            , dongTaiBean.getUser().getNick_name(), getSupportFragmentManager());
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows a confirmation dialog. Yes calls the delete API, and on success it
                    // dismisses the dialog, notifies the listener and removes this row from the
                    // adapter. On an error or error code, the dialog is only dismissed and the row
                    // stays.
                    DongTaiDialog dongTaiDialog = mDongTaiLister.onRemove();
                    dongTaiDialog.show();
                    dongTaiDialog.findViewById(R.id.tv_yes_dt).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PublicApi.getDeleteTRENDS(dongTaiBean.getContent_id() + "", new ResponseListener() {
                                @Override
                                public void success(Object object) {
                                    dongTaiDialog.dismiss();
                                    mDongTaiLister.onDelet();
                                    swiRcyAdapter.removeData(HomeTuiJianTopItem.this);
                                }

                                @Override
                                public void error(String msg) {
                                    dongTaiDialog.dismiss();
                                }

                                @Override
                                public void onCodeError(int code) {
                                    dongTaiDialog.dismiss();
                                }
                            });

                        }
                    });
                    dongTaiDialog.findViewById(R.id.tv_no_dt).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dongTaiDialog.dismiss();
                        }
                    });
                }
            });
            // When content is present, the text is set again and LinkMovementMethod is added so
            // that clickable spans in it react to taps.
            if (!Utlis.isEmp(dongTaiBean.getC_content())) {
                audio_time.setText(DongTaiItem.getMess(dongTaiBean.getC_content()));
                audio_time.setMovementMethod(LinkMovementMethod.getInstance());

            }
            comments.setText(dongTaiBean.getComment_count() + "");
            GlideUtil.getInstance().loadCircleImage(getApplicationContext(), iv_user, dongTaiBean.getUser().gethead());
            holder.setText(R.id.tv_name, dongTaiBean.getUser().getNick_name());
            ((NewAgeMoneyView) holder.find(R.id.amv)).setOnlySex(dongTaiBean.getUser());
            // create_timestamp is in seconds and is scaled to milliseconds. The three trailing
            // spaces separate the time from the distance that may follow, for example "1.2km   ".
            String timeBefore = AgeUtils.formatTime2(getContext(), dongTaiBean.getCreate_timestamp() * 1000L) + "   ";
            // Hidden first so a recycled row does not keep an old location. It is shown only when
            // a position name exists, and the distance is appended only in that case too.
            ll_wz.setVisibility(View.GONE);

            if (!Utlis.isEmp(dongTaiBean.getPosition_name())) {
                ll_wz.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_wz, dongTaiBean.getPosition_name() + "");
                if (!Utlis.isEmp(dongTaiBean.getDistance())) {
                    timeBefore += dongTaiBean.getDistance() + "km   ";
                }
            }

            holder.findText(R.id.before_time).setText(timeBefore);
            holder.findText(R.id.readio_number).setText(dongTaiBean.getRead_count() + "次收听");

            holder.setText(R.id.tv_dzs, dongTaiBean.getLike_count() + "");
            if (dongTaiBean.isIs_like()) {
                iv_dianz.setImageResource(R.drawable.checkgivelike);
            } else {
                iv_dianz.setImageResource(R.drawable.nogivelike);
            }
            TextView tv_void_time = holder.findText(R.id.tv_void_time);
            // c_voice_time is in seconds and is scaled to milliseconds, for example 30 becomes
            // 30000, before formatting as the full length.
            tv_void_time.setText(LuYingDialog.generateTime(dongTaiBean.getC_voice_time() * 1000L));
            ImageView iv_voice_fh = holder.findImage(R.id.iv_voice_fh);
            // Assumes the image's drawable is an AnimationDrawable. Any other drawable would throw
            // ClassCastException here.
            AnimationDrawable ani_music = (AnimationDrawable) iv_voice_fh.getDrawable();
            // playMusic(true) starts the animation and the playing icon, then reports a listen. On
            // success, the returned Integer is added to the read count and all rows rebind.
            // playMusic(false) shows the paused state.
            MusicPlayerUtil.BaisMusicListener musicListener = new MusicPlayerUtil.BaisMusicListener() {
                @Override
                public void playMusic(boolean isPlay) {
                    if (isPlay) {
                        ani_music.start();
                        iv_voice_play.setImageResource(R.drawable.startaudio);
                        PublicApi.getReadComment(dongTaiBean.getContent_id() + "", new ResponseListener() {
                            @Override
                            public void success(Object object) {
                                Integer encry = (Integer) object;
                                dongTaiBean.setRead_count(dongTaiBean.getRead_count() + encry.intValue());
                                swiRcyAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void error(String msg) {

                            }
                        });
                    } else {
                        ani_music.stop();
                        iv_voice_play.setImageResource(R.drawable.pauseadio);
                    }

                }

                @Override
                public void getTime(long playinTime) {
                    // Shows the remaining time. For example, a 30 s voice at 12000 ms played shows
                    // generateTime(18000). A position of 0 is ignored, so the full length stays on
                    // screen.
                    if (playinTime != 0) {
                        tv_void_time.setText(LuYingDialog.generateTime(dongTaiBean.getC_voice_time() * 1000L - playinTime));
                    }
                }

                @Override
                public void over() {
                    // When playback ends, the label goes back to the full length and the paused
                    // state.
                    tv_void_time.setText(LuYingDialog.generateTime(dongTaiBean.getC_voice_time() * 1000L));
                    ani_music.stop();
                    iv_voice_play.setImageResource(R.drawable.pauseadio);

                }
            };
            holder.findImage(R.id.iv_voice_fm_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The UI follows playMusic's return value: true shows the playing state and
                    // false the paused state.
                    if (MusicPlayerUtil.getInstance().playMusic(dongTaiBean.getC_voice(), holder, musicListener)) {
                        ani_music.start();
                        iv_voice_play.setImageResource(R.drawable.startaudio);
                    } else {
                        ani_music.stop();
                        iv_voice_play.setImageResource(R.drawable.pauseadio);
                    }
                }
            });
            // Registers this row's listener under the voice URL and holder. A result of 1 draws
            // the row as playing, with the remaining time computed from the player's current
            // position. A result of 2 draws it paused with that position shown. Any other result
            // draws it paused with the full length.
            int flay = MusicPlayerUtil.getInstance().addLisenterMap(dongTaiBean.getC_voice(), holder, musicListener);
            if (flay == 1) {
                tv_void_time.setText(LuYingDialog.generateTime(dongTaiBean.getC_voice_time() * 1000L - StarrySky.with().getPlayingPosition()));
                ani_music.start();
                iv_voice_play.setImageResource(R.drawable.startaudio);
            } else {
                ani_music.stop();
                iv_voice_play.setImageResource(R.drawable.pauseadio);
                if (flay == 2) {
                    tv_void_time.setText(LuYingDialog.generateTime(StarrySky.with().getPlayingPosition()));
                }

            }


            holder.find(R.id.photograph_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // Opens the author's home screen by user id.
            iv_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LauncherActivity.goToUserHomeActivity(getContext(), dongTaiBean.getUser().getUser_id());
                }
            });
        }


    }

    /**
     * Back closes the screen, and iv_fb2 opens the voice screen. A tap on the comments overlay
     * hides it, calls VoideFielUtil's onDestroy and detaches the popup's view from commentsRl.
     */
    @OnClick({R.id.back, R.id.comments_home_rl, R.id.iv_fb2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_fb2:

                LauncherActivity.goToMyVoiceActivity(getContext());

                break;
            case R.id.comments_home_rl:
                commentsHomeRl.setVisibility(View.GONE);
                VoideFielUtil.getInstance().onDestroy();
                bottomPopupOption.setRemoveView(PhonographtActivity.this, commentsRl);


                break;


        }
    }

    /**
     * Reloads page 0 every time the screen comes to the foreground, including the first time, so
     * returning from another screen discards appended pages.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
        srl.setRefreshing(false);
    }

    /**
     * Results are only forwarded once a comments popup has been created.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (bottomPopupOption != null) {
            bottomPopupOption.setActivityRecycler(requestCode, resultCode, data);
        }

    }

    /**
     * While the comments panel is visible, releasing any key closes it the same way an overlay tap
     * does, and consumes the event. Otherwise default key handling applies.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (commentsHomeRl.getVisibility() == View.VISIBLE) {
            commentsHomeRl.setVisibility(View.GONE);
            VoideFielUtil.getInstance().onDestroy();
            bottomPopupOption.setRemoveView(PhonographtActivity.this, commentsRl);


            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Per-row callbacks. In convert, share calls onShare, and delete uses onRemove for its dialog
     * and onDelet after a successful deletion.
     */
    public interface DongTaiLister {
        void onImageClick(String url);

        void onShare(DongTaiBean dongTaiBean);

        DongTaiDialog onRemove();

        void onDelet();
    }

    /**
     * A target at or above the first visible row uses smoothScrollToPosition. A visible target is
     * scrolled by its child's top offset so it reaches the top; for example, with first visible 3
     * and target 5, child 2's top is used. A target below the last visible row uses
     * smoothScrollToPosition and sets move.
     */
    public void scollToPosition(int i) {
        index = i;
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (i <= firstItemPosition) {
            list.smoothScrollToPosition(i);
        } else if (i <= lastItemPosition) {
            View childAt = list.getChildAt(i - firstItemPosition);
            int top = childAt.getTop();
            list.smoothScrollBy(0, top);
        } else {
            list.smoothScrollToPosition(i);
            move = true;
        }
    }
}
