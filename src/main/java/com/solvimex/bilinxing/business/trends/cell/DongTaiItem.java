/*
 * Turns one feed post held in a DongTaiBean into the item_dt_home row and wires every tap on it.
 * convert fills the header (badges, a goods_type 6 decoration, medal, avatar with an optional
 * online animation), the more-actions menu, the like and comment counts and the time line, then
 * shows exactly one content area chosen by c_type: 5 for a two-user panel parsed from cp_data, 4
 * for an audio clip driven by MusicPlayerUtil, and any other value for text with an optional video
 * cover or image grid, followed by topic chips. getMess is shared by several of these areas and
 * the share action to turn the JSON content array into linked text. Delete and block report
 * through DongTaiLister and then remove this item from the outer SwiRcyAdapter, and ImgItem cells
 * send image taps to the same listener. Like, follow and read callbacks change the bean in place,
 * so later binds of this item show the updated values.
 */
package com.solvimex.bilinxing.business.trends.cell;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.DongTaiBean;
import com.solvimex.bilinxing.bean.DongTaiCPBean;
import com.solvimex.bilinxing.bean.PingbiBean;
import com.solvimex.bilinxing.bean.TextMessgBean;
import com.solvimex.bilinxing.bean.TopicBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.XunZhangBean;
import com.solvimex.bilinxing.business.trends.adapter.TopicForItemAdapter;
import com.solvimex.bilinxing.dialog.SelectChoseDialog;
import com.solvimex.bilinxing.dialog.ShareDialog;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.ui.TelescopicTextView;
import com.solvimex.bilinxing.util.AgeUtils;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.EmojiFontManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.MusicPlayerUtil;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.DongTaiDialog;
import com.solvimex.bilinxing.widget.ScroRecyView;
import com.solvimex.bilinxing.widget.SelectChoseItem;
import com.lzx.starrysky.StarrySky;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * One feed row item; every field is set once in the constructor and only read afterwards, and
 * nothing is bound to views until convert runs.
 */
public class DongTaiItem implements IMultiItem {
    private Context mContext;
    private DongTaiBean dongTaiBean;
    /**
     * The adapter that holds this item: removeData(this) on it drops the row after a delete or
     * block, and notifyDataSetChanged on it rebinds all rows after a read count changes.
     */
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Package-private callback to the host screen, used to build the delete dialog, to report a
     * delete or block and to pass tapped image URLs from ImgItem cells.
     */
    DongTaiLister mDongTaiLister;
    /**
     * Used to show both the more-actions SelectChoseDialog and the ShareDialog.
     */
    private FragmentManager fragmentManager;

    /**
     * Used throughout convert and also by the inner ImgItem class, which has no context of its
     * own.
     */
    public Context getContext() {
        return mContext;
    }


    /**
     * Only stores the references; the views are looked up and filled later in convert, each time
     * the row is bound.
     */
    public DongTaiItem(DongTaiBean dongTaiBean, Context context, SwiRcyAdapter swiRcyAdapter, DongTaiLister dongTaiLister, FragmentManager fragmentManager) {
        this.dongTaiBean = dongTaiBean;
        this.mContext = context;
        this.swiRcyAdapter = swiRcyAdapter;
        this.mDongTaiLister = dongTaiLister;
        this.fragmentManager = fragmentManager;
    }

    public static SpannableStringBuilder getMess(String c_content) {
        try {
            Gson gson = new Gson();
            List<TextMessgBean> list = gson.fromJson(c_content, new TypeToken<List<TextMessgBean>>() {

            }.getType());
            // Gson returns null for null input, so null input and an empty array both end here
            // with an empty builder, which callers turn into empty text via toString.
            if (list == null || (list != null && list.size() < 1)) {
                return new SpannableStringBuilder();
            }
            final SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString ss;
            for (final TextMessgBean textMessgBean : list) {
                // A segment without text is dropped entirely, link target included, since there
                // would be nothing to attach the span to.
                if (textMessgBean.getMess() == null) {
                    continue;
                }
                // Each segment gets its own SpannableString, so the span offsets below run from 0
                // to that segment's length and stay correct after it is appended.
                ss = new SpannableString(textMessgBean.getMess());
                switch (textMessgBean.getType()) {
                    case 1:
                        // The user link keeps the link colour of the paint but no underline, so it
                        // reads as coloured text.
                        ss.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                LauncherActivity.goToUserHomeActivity(view.getContext(), textMessgBean.getUs_id());
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(ds.linkColor);
                                ds.setUnderlineText(false);
                            }
                        }, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        break;
                    case 2:
                        ss.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                // Joins the room by the segment's room_id with an empty second
                                // argument and no bundle, unlike the avatar tap further down,
                                // which passes the head image and a bundle.
                                LauncherActivity.goToVoiceChatActivity(view.getContext(), textMessgBean.getRoom_id(), "", null);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(ds.linkColor);
                                ds.setUnderlineText(false);
                            }
                        }, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                }
                // The spans only react to taps in a TextView that uses a movement method such as
                // LinkMovementMethod, which this class sets for the audio post caption.
                builder.append(ss);
            }
            return builder;
        } catch (JsonSyntaxException e) {
            // Content that is not a valid JSON array, such as plain text, is shown as it stands;
            // null becomes an empty builder.
            return new SpannableStringBuilder(c_content == null ? "" : c_content);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_dt_home;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    /**
     * Host callbacks: onRemove must return a dialog that contains tv_yes_dt and tv_no_dt views,
     * because convert looks them up right after showing it; onDelet runs after a successful delete
     * or a block, before the row is removed; onShare is never called in this class.
     */
    public interface DongTaiLister {
        public void onImageClick(String bigImage);

        DongTaiDialog onRemove();

        void onDelet();

        void onShare(DongTaiBean dongTaiBean);
    }

    /**
     * Runs on every bind of a possibly recycled row, so most views get their visibility, image and
     * text set in both branches to clear what an earlier post left behind.
     */
    @Override
    public void convert(BaseViewHolder holder) {
        ImageView ivGuanFang = (ImageView) holder.find(R.id.ivGuanFang);
        RelativeLayout rlZhiding = (RelativeLayout) holder.find(R.id.rlZhiding);

        ImageView ivTaillight = (ImageView) holder.find(R.id.ivTaillight);
        SVGAImageView ivTaillightSvga = (SVGAImageView) holder.find(R.id.ivTaillightSvga);
        ImageView ivMedal = (ImageView) holder.find(R.id.ivMedal);


        UserBean user = dongTaiBean.getUser();
        if (user != null) {
            // official == 1 shows the badge, any other value hides it.
            if (user.getOfficial() == 1) {

                ivGuanFang.setVisibility(View.VISIBLE);
            } else {
                ivGuanFang.setVisibility(View.GONE);
            }
        }
        // Any nonzero post type shows rlZhiding; type 0 hides it.
        if (dongTaiBean.getType() != 0) {
            rlZhiding.setVisibility(View.VISIBLE);
        } else {
            rlZhiding.setVisibility(View.GONE);
        }
        // Both decoration views are hidden and the tag cleared before the attire scan, so a
        // recycled row neither shows an earlier decoration nor accepts a late decode meant for it.
        ivTaillight.setVisibility(View.GONE);
        ivTaillightSvga.setVisibility(View.GONE);
        // The tag keyed by the SVGA view's own id holds the URL the row currently wants to
        // animate; null means none.
        ivTaillightSvga.setTag(R.id.ivTaillightSvga, null);
        if (dongTaiBean.getUser() != null && CommonUtils.hasList(dongTaiBean.getUser().getAttires())) {
            // Every attire with goods_type 6 is applied in list order, so when several match, the
            // last one decides which view is visible and what the tag holds.
            for (int i = 0; i < dongTaiBean.getUser().getAttires().size(); i++) {
                if (dongTaiBean.getUser().getAttires().get(i).getGoods_type() == 6) {
                    DiyMallBean.DiyItemBean diyItemBean = dongTaiBean.getUser().getAttires().get(i);
                    // A resource URL containing ".svga" is decoded and animated; otherwise the
                    // static small_img is loaded into the plain image view.
                    if (diyItemBean.getAnimate_resource().contains(".svga")) {
                        ivTaillightSvga.setTag(R.id.ivTaillightSvga, diyItemBean.getAnimate_resource());
                        try {
                            // decodeFromURL completes later through the callback, while the view
                            // is made visible right away below, so it shows its frames only once
                            // decoding finishes.
                            SVGAParser.Companion.shareParser().decodeFromURL(new URL(diyItemBean.getAnimate_resource()), new SVGAParser.ParseCompletion() {
                                @Override
                                public void onComplete(SVGAVideoEntity videoItem) {
                                    SVGADrawable drawable = new SVGADrawable(videoItem);
                                    // The decode can finish after the row is rebound, so the view
                                    // tag is checked before use.
                                    if (!diyItemBean.getAnimate_resource().equals(ivTaillightSvga.getTag(R.id.ivTaillightSvga))) {
                                        return;
                                    }
                                    ivTaillightSvga.setImageDrawable(drawable);
                                    ivTaillightSvga.startAnimation();
                                }

                                @Override
                                public void onError() {
                                }
                            });
                        } catch (MalformedURLException e) {
                            // A URL that cannot be parsed is only logged, and no decode starts for
                            // it.
                            e.printStackTrace();
                        }
                        ivTaillight.setVisibility(View.GONE);
                        ivTaillightSvga.setVisibility(View.VISIBLE);
                    } else {

                        GlideUtil.getInstance().loadImage(ivTaillight.getContext(), ivTaillight, diyItemBean.getSmall_img());
                        ivTaillight.setVisibility(View.VISIBLE);
                        ivTaillightSvga.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Reached when there is no user or the user has no attires.
            ivTaillight.setVisibility(View.GONE);
            ivTaillightSvga.setVisibility(View.GONE);
        }
        // Only the first medal in the list is shown.
        if (dongTaiBean.getUser() != null && CommonUtils.hasList(dongTaiBean.getUser().getMedal())) {
            XunZhangBean.XunZhangItemBean xunZhangItemBean = dongTaiBean.getUser().getMedal().get(0);
            GlideUtil.getInstance().loadImage(ivMedal.getContext(), ivMedal, xunZhangItemBean.getMiddle_img());
            ivMedal.setVisibility(View.VISIBLE);
        } else {
            ivMedal.setVisibility(View.GONE);
        }
        ImageView iv_user = holder.findImage(R.id.iv_user);
        LottieAnimationView lottieOnline = (LottieAnimationView) holder.find(R.id.lottieOnline);

        // From here on getUser() is dereferenced without checks, so the bean must carry a user.
        GlideUtil.getInstance().loadCircleImageForHeadPortrait(getContext(), iv_user, dongTaiBean.getUser().gethead(), dongTaiBean.getUser().getGender());
        // The online animation shows only when room_id is nonzero and enable_follow_room equals
        // the string resource enable_follow_room_int; the avatar is then 44dp with no margins,
        // otherwise 48dp with a 6dp right margin. Every branch writes all of these values so a
        // recycled row is reset.
        if (dongTaiBean.getUser().getRoom_id() != 0) {
            if (getContext().getString(R.string.enable_follow_room_int).equals(dongTaiBean.getUser().getEnable_follow_room())) {
                lottieOnline.setAnimation("lottie/trends_item_userhead_online.json");
                lottieOnline.playAnimation();
                lottieOnline.setVisibility(View.VISIBLE);
                // The cast requires the avatar's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_user.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(getContext(), 44);
                layoutParams.height = DensityUtil.dip2px(getContext(), 44);
                layoutParams.setMargins(0, 0, 0, 0);
                iv_user.setLayoutParams(layoutParams);
            } else {
                lottieOnline.pauseAnimation();
                lottieOnline.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_user.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(getContext(), 48);
                layoutParams.height = DensityUtil.dip2px(getContext(), 48);
                layoutParams.setMargins(0, 0, DensityUtil.dip2px(iv_user.getContext(), 6), 0);
                iv_user.setLayoutParams(layoutParams);
            }
        } else {
            lottieOnline.pauseAnimation();
            lottieOnline.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_user.getLayoutParams();
            layoutParams.width = DensityUtil.dip2px(getContext(), 48);
            layoutParams.height = DensityUtil.dip2px(getContext(), 48);
            layoutParams.setMargins(0, 0, DensityUtil.dip2px(iv_user.getContext(), 6), 0);
            iv_user.setLayoutParams(layoutParams);
        }

        // The tap re-checks the same two conditions against the bean at click time: if both hold
        // it joins the room with join_type "1" and the poster as target_id, otherwise it opens the
        // poster's home.
        iv_user.setOnClickListener(v -> {
            if (dongTaiBean.getUser().getRoom_id() != 0) {
                if (getContext().getString(R.string.enable_follow_room_int).equals(dongTaiBean.getUser().getEnable_follow_room())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("join_type", "1");
                    bundle.putString("target_id", dongTaiBean.getUser().getUser_id());

                    LauncherActivity.goToVoiceChatActivity(getContext(), dongTaiBean.getUser().getRoom_id() + "", dongTaiBean.getUser().gethead(), bundle);
                } else {
                    LauncherActivity.goToUserHomeActivity(getContext(), dongTaiBean.getUser().getUser_id());
                }
            } else {
                LauncherActivity.goToUserHomeActivity(getContext(), dongTaiBean.getUser().getUser_id());
            }
        });


        holder.setText(R.id.tv_name, dongTaiBean.getUser().getNick_name());

        final ImageView ivGender = (ImageView) holder.find(R.id.ivGender);
        // Any gender above 1 gets the girl drawable, so 2 gives girl while 0 and 1 give boy.
        if (dongTaiBean.getUser().getGender() > 1) {
            ivGender.setImageResource(R.drawable.gender_girl_trends);
        } else {
            ivGender.setImageResource(R.drawable.gender_boy_trends);
        }

        final ImageView iv_more = (ImageView) holder.find(R.id.ivMore);
        // The menu list is rebuilt on every tap, so it reflects the current follow state: delete
        // or follow toggle first, then share, then report and block for other users' posts.
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ArrayList<IMultiItem> itemList = new ArrayList<>();
                final SelectChoseDialog selectChoseDialog = new SelectChoseDialog();

                final UserBean user = dongTaiBean.getUser();
                // Ownership is decided by comparing with the static UserManager.user_id.
                if (user.getUser_id().equals(UserManager.user_id)) {
                    itemList.add(new SelectChoseItem(getContext().getString(R.string.shanchu), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The dialog comes from the host and is shown before its buttons get
                            // handlers; the yes button sends the delete request for this
                            // content_id.
                            DongTaiDialog dongTaiDialog = mDongTaiLister.onRemove();
                            dongTaiDialog.show();
                            dongTaiDialog.findViewById(R.id.tv_yes_dt).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PublicApi.getDeleteTRENDS(dongTaiBean.getContent_id() + "", new ResponseListener() {
                                        @Override
                                        public void success(Object data) {
                                            // On success the dialog closes, the host is told, and
                                            // this item leaves the outer adapter; on either
                                            // failure path the dialog only closes and the row
                                            // stays.
                                            dongTaiDialog.dismiss();
                                            mDongTaiLister.onDelet();
                                            swiRcyAdapter.removeData(DongTaiItem.this);
                                        }

                                        @Override
                                        public void error(String message) {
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
                                public void onClick(View v) {

                                    dongTaiDialog.dismiss();
                                }
                            });
                            // The selection menu closes at once while the confirm dialog stays
                            // open on its own.
                            selectChoseDialog.dismiss();
                        }
                    }));
                } else {
                    // The label is picked from the current is_follow: a followed user shows
                    // quxiaoguanzhu, otherwise trends_title_guanzhu.
                    itemList.add(new SelectChoseItem(getContext().getString(dongTaiBean.getUser().isIs_follow()?R.string.quxiaoguanzhu: R.string.trends_title_guanzhu), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends "1" when the user is currently followed and "0" when not, so
                            // the same flag that picks the label picks the request value.
                            PublicApi.followUser(user.getUser_id(), "" + (dongTaiBean.getUser().isIs_follow() ? 1 : 0), new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    // The toast is chosen before the flag flips, so it matches the
                                    // action just done; the flag is then inverted locally so the
                                    // next menu shows the opposite label.
                                    ToastUtils.show(getContext().getString(dongTaiBean.getUser().isIs_follow()?R.string.quxiaoguanzhu: R.string.gzcg));
                                    dongTaiBean.getUser().setIs_follow(!dongTaiBean.getUser().isIs_follow());
                                }

                                @Override
                                public void error(String message) {
                                    // On failure the flag is not changed, and the failure text is
                                    // chosen from the unchanged state.
                                    ToastUtils.show(getContext().getString(dongTaiBean.getUser().isIs_follow()?R.string.quxiaoguanzhushibai: R.string.gzsb));
                                }
                            });
                            selectChoseDialog.dismiss();
                        }
                    }));
                }
                itemList.add(new SelectChoseItem(getContext().getString(R.string.trends_more_actionbar_fenxiang), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The title inserts the poster's nickname into a format string; the body
                        // is the plain text of getMess, replaced by a fixed string when that text
                        // is empty.
                        String title = String.format(getContext().getString(R.string.ssfabuleyitiaoxindongtai), dongTaiBean.getUser().getNick_name());
                        String c_content = getMess(dongTaiBean.getC_content()).toString();
                        if (Utlis.isEmp(c_content)) {
                            c_content = getContext().getString(R.string.zaizheliliuxiagusbaocsyouxinq);
                        }
                        String imUrl = "";
                        // The share image depends on c_type: 1 uses the avatar, 2 the first entry
                        // of the comma list (for "a.jpg,b.jpg" that is "a.jpg"), 3 and 4 the
                        // cover, and any other type keeps the empty string.
                        switch (dongTaiBean.getC_type()) {
                            case 1:
                                imUrl = dongTaiBean.getUser().gethead();
                                break;
                            case 2:
                                String[] split = dongTaiBean.getC_imgs().split(",");
                                if (split.length > 0) {
                                    imUrl = split[0];
                                }
                                break;
                            case 4:
                            case 3:
                                imUrl = dongTaiBean.getC_cover();
                                break;
                        }
                        String finalImUrl = imUrl;
                        String finalC_content = c_content;
                        // Every ShareListener callback is empty, so no block, follow or fan result
                        // from the share dialog changes this row.
                        new ShareDialog(false, "https://www.baidu.com/", dongTaiBean.getContent_id() + "", finalImUrl, title, dongTaiBean.getC_type() + "", finalC_content, new ShareDialog.ShareListener() {
                            @Override
                            public void isBlock(boolean block) {
                            }

                            @Override
                            public void isFollow(boolean follow) {
                            }

                            @Override
                            public void closeCp() {
                            }

                            @Override
                            public void isFan(String isFan) {

                            }
                        }).show(fragmentManager);
                        selectChoseDialog.dismiss();
                    }
                }));
                // Report and block are added only for posts by other users, after share.
                if (!user.getUser_id().equals(UserManager.user_id)) {
                    itemList.add(new SelectChoseItem(getContext().getString(R.string.trends_more_actionbar_jubao), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LauncherActivity.goTojubaoActivity(getContext(), user.getUser_id(), "gr");
                            selectChoseDialog.dismiss();
                        }
                    }));
                    itemList.add(new SelectChoseItem(getContext().getString(R.string.trends_more_actionbar_pingbi), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Blocked content ids are kept locally as JSON in shared preferences
                            String jsonData = (String) SharedPreferenceUtil.get(getContext(), "user_pingbi_dynamic", "");
                            // Four cases all end with this content_id as a string in the stored
                            // list: no saved JSON, saved JSON that yields no object, an object
                            // with a null list, and an existing list. A list of "12" becomes
                            // "12","15" when post 15 is blocked; an id already present is not
                            // added again and nothing is written.
                            if (TextUtils.isEmpty(jsonData)) {
                                PingbiBean pingbiBean = new PingbiBean();
                                ArrayList<String> contentIdList = new ArrayList<>();
                                contentIdList.add(dongTaiBean.getContent_id() + "");
                                pingbiBean.setContentIdList(contentIdList);

                                String json = GsonUtil.toJson(pingbiBean);
                                SharedPreferenceUtil.put(getContext(), "user_pingbi_dynamic", json);
                            } else {
                                // A null result from GsonUtil.fromJson is handled like having no
                                // saved data.
                                PingbiBean pingbiBean = GsonUtil.fromJson(jsonData, PingbiBean.class);
                                if (null == pingbiBean) {
                                    pingbiBean = new PingbiBean();
                                    ArrayList<String> contentIdList = new ArrayList<>();
                                    contentIdList.add(dongTaiBean.getContent_id() + "");
                                    pingbiBean.setContentIdList(contentIdList);

                                    String json = GsonUtil.toJson(pingbiBean);
                                    SharedPreferenceUtil.put(getContext(), "user_pingbi_dynamic", json);
                                } else {

                                    ArrayList<String> contentIdList = pingbiBean.getContentIdList();
                                    if (null == contentIdList) {
                                        contentIdList = new ArrayList<>();
                                        contentIdList.add(dongTaiBean.getContent_id() + "");
                                        pingbiBean.setContentIdList(contentIdList);
                                        String json = GsonUtil.toJson(pingbiBean);
                                        SharedPreferenceUtil.put(getContext(), "user_pingbi_dynamic", json);
                                    } else {
                                        if (!contentIdList.contains(dongTaiBean.getContent_id() + "")) {
                                            contentIdList.add(dongTaiBean.getContent_id() + "");
                                            pingbiBean.setContentIdList(contentIdList);

                                            String json = GsonUtil.toJson(pingbiBean);
                                            SharedPreferenceUtil.put(getContext(), "user_pingbi_dynamic", json);
                                        }
                                    }

                                }

                            }
                            // The row is removed and the success toast shown even when the id was
                            // already stored.
                            selectChoseDialog.dismiss();
                            mDongTaiLister.onDelet();
                            swiRcyAdapter.removeData(DongTaiItem.this);
                            ToastUtils.show(getContext().getString(R.string.trends_more_actionbar_pingbi_success));
                        }
                    }));
                }

                // Items must be set before show so the dialog opens with the full menu.
                selectChoseDialog.setSrv(itemList);
                selectChoseDialog.show(fragmentManager);
            }
        });
        // A count of zero or less shows the button label instead of a number, e.g. 0 likes shows
        // trends_button_dianzan and 3 shows "3".
        holder.setText(R.id.tv_dzs, dongTaiBean.getLike_count() <= 0 ? getContext().getString(R.string.trends_button_dianzan) : dongTaiBean.getLike_count() + "");
        holder.setText(R.id.tv_pls, dongTaiBean.getComment_count() <= 0 ? getContext().getString(R.string.trends_button_pinglun) : dongTaiBean.getComment_count() + "");


        TextView tv_time = holder.findText(R.id.tv_time);

        long create_timestamp = dongTaiBean.getCreate_timestamp();
        String position_name = dongTaiBean.getPosition_name();
        String distance = dongTaiBean.getDistance();

        StringBuilder stringBuilder = new StringBuilder();
        // create_timestamp is in seconds and is scaled to milliseconds, so 60 becomes 60000.
        String time = AgeUtils.formatTime2(getContext(), create_timestamp * 1000);
        stringBuilder.append(time);
        // Parts are joined with a middle dot and empty parts are left out, giving time,
        // time·place, time·distance or all three.
        if (!TextUtils.isEmpty(position_name)) {
            stringBuilder.append("·" + position_name);
        }
        if (!TextUtils.isEmpty(distance)) {
            stringBuilder.append("·" + getContext().getResources().getString(R.string.dynamic_distance, distance));
        }


        tv_time.setText(stringBuilder.toString());

        LinearLayout llPraise = (LinearLayout) holder.find(R.id.llPraise);

        ImageView iv_dianz = (ImageView) holder.find(R.id.iv_dianz);
        LottieAnimationView lottiePraise = (LottieAnimationView) holder.find(R.id.lottiePraise);
        llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that isDoubleClick rejects are dropped before any request is sent.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Sends "0" when the post is already liked and "1" when not; the UI changes only
                // after the server answers success, and error does nothing.
                PublicApi.getLikeTRENDS(dongTaiBean.isIs_like() ? "0" : "1", dongTaiBean.getContent_id() + "", new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        // Unlike lowers the count with a floor of zero: 5 becomes "4", while 1
                        // becomes 0 and shows the button label.
                        if (dongTaiBean.isIs_like()) {
                            int l = dongTaiBean.getLike_count() - 1;
                            if (l <= 0) {
                                holder.setText(R.id.tv_dzs, getContext().getString(R.string.trends_button_dianzan));
                                l = 0;
                            } else {
                                holder.setText(R.id.tv_dzs, l + "");
                            }
                            dongTaiBean.setLike_count(l);
                            iv_dianz.setImageResource(R.drawable.dianzan_dt);
                            dongTaiBean.setIs_like(false);
                        } else {
                            // For a like, the icon is swapped for the Lottie view; is_like and the
                            // count are written only when the animation ends, so until then the
                            // bean still reads as unliked.
                            iv_dianz.setVisibility(View.GONE);
                            lottiePraise.setVisibility(View.VISIBLE);
                            lottiePraise.setAnimation("lottie/trends_item_praise.json");
                            // Earlier listeners are removed first so repeated likes on a reused
                            // view do not stack end handlers that would each add one to the count.
                            lottiePraise.removeAllAnimatorListeners();
                            lottiePraise.addAnimatorListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    dongTaiBean.setIs_like(true);
                                    lottiePraise.clearAnimation();
                                    lottiePraise.setVisibility(View.GONE);
                                    iv_dianz.setVisibility(View.VISIBLE);
                                    iv_dianz.setImageResource(R.drawable.dongtai_dianz);
                                    // The new count is the bean's count plus one, so 3 likes
                                    // become "4" and 0 becomes "1".
                                    int count = dongTaiBean.getLike_count() + 1;
                                    dongTaiBean.setLike_count(count);
                                    holder.setText(R.id.tv_dzs, count + "");
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                            lottiePraise.playAnimation();
                        }
                    }

                    @Override
                    public void error(String message) {

                    }
                });
            }
        });
        // Sets the like icon from the bean on every bind so a recycled row shows this post's
        // state.
        if (dongTaiBean.isIs_like()) {
            iv_dianz.setImageResource(R.drawable.dongtai_dianz);
        } else {
            iv_dianz.setImageResource(R.drawable.dianzan_dt);
        }
        ImageView ivSayHello = holder.findImage(R.id.ivSayHello);
        // Hidden on the user's own posts, shown with a handler on everyone else's.
        if (dongTaiBean.getUser().getUser_id().equals(UserManager.user_id)) {
            ivSayHello.setVisibility(View.GONE);
        } else {
            ivSayHello.setVisibility(View.VISIBLE);
            ivSayHello.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PublicApi.requestTrendsListSayHellow(dongTaiBean.getUser().getUser_id(), new ResponseListener() {
                        @Override
                        public void success(Object data) {
                            ToastUtils.show(ivSayHello.getContext().getResources().getString(R.string.main_my_success));
                        }

                        @Override
                        public void error(String message) {
                            // Failure shows the server's message as it stands.
                            ToastUtils.show(message);
                        }
                    });
                }
            });
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs a Firebase event named from content_id, e.g. content 42 gives
                // "bibo_event_42", before opening the detail screen with the whole bean.
                if (FirebaseAnalytics.getInstance(mContext) != null) {

                    Bundle bundle = new Bundle();
                    bundle.putString("dynamic_details", "bibo_event_" + dongTaiBean.getContent_id());
                    BuryingPointManager.getInstance().firebaseReport(mContext, FirebaseAnalytics.getInstance(mContext), "dynamic_details_bundle", "bibo_event_" + dongTaiBean.getContent_id(), bundle
                    );
                }
                LauncherActivity.goToDongTaiXQActivity(mContext, dongTaiBean);
            }
        });

        View llTuwen = holder.find(R.id.ll_tuwen);

        TelescopicTextView tvCon = (TelescopicTextView) holder.find(R.id.tv_con);

        View rlCp = holder.find(R.id.rl_cp);

        LinearLayout llAudioRoot = (LinearLayout) holder.find(R.id.llAudioRoot);


        // All three content areas are hidden first; the branch below turns on exactly one.
        llTuwen.setVisibility(View.GONE);
        llAudioRoot.setVisibility(View.GONE);

        rlCp.setVisibility(View.GONE);
        // Type 5: the left avatar and name are the poster, the right ones come from the user
        // parsed from cp_data, and iv_jz shows getRing().getImage().
        if (dongTaiBean.getC_type() == 5) {
            rlCp.setVisibility(View.VISIBLE);
            llTuwen.setVisibility(View.GONE);
            llAudioRoot.setVisibility(View.GONE);
            // cp_data must parse into a DongTaiCPBean whose user and ring are set, because their
            // fields are read below without checks.
            DongTaiCPBean dongTaiCPBean = new Gson().fromJson(dongTaiBean.getCp_data(), DongTaiCPBean.class);

            ImageView iv_us_z = holder.findImage(R.id.iv_us_z);
            iv_us_z.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(getContext(),
                            dongTaiBean.getUser().getUser_id());
                }
            });
            GlideUtil.getInstance().loadCircleImage(getContext(), iv_us_z, dongTaiBean.getUser().gethead());

            ImageView iv_us_y = holder.findImage(R.id.iv_us_y);
            iv_us_y.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(getContext(),
                            dongTaiCPBean.getUser().getUser_id());
                }
            });
            GlideUtil.getInstance().loadCircleImage(getContext(), iv_us_y, dongTaiCPBean.getUser().gethead());

            ImageView iv_jz = holder.findImage(R.id.iv_jz);
            GlideUtil.getInstance().loadImage(getContext(), iv_jz, dongTaiCPBean.getRing().getImage());

            holder.setText(R.id.tv_us_z, dongTaiBean.getUser().getNick_name());
            holder.setText(R.id.tv_us_y, dongTaiCPBean.getUser().getNick_name());

            TextView tv_con_cp = holder.findText(R.id.tv_con_cp);
            tv_con_cp.setText(getMess(dongTaiBean.getC_content()));
        } else if (dongTaiBean.getC_type() == 4) {
            // Type 4: the views start in the stopped state and are switched to playing further
            // down if the player reports this clip active.
            llAudioRoot.setVisibility(View.VISIBLE);
            rlCp.setVisibility(View.GONE);
            llTuwen.setVisibility(View.GONE);

            LottieAnimationView lottiePlayingAudio = (LottieAnimationView) holder.find(R.id.lottiePlayingAudio);
            TextView tvAudioTime = (TextView) holder.find(R.id.tvAudioTime);
            ImageView ivAudioPlay = (ImageView) holder.find(R.id.ivAudioPlay);

            lottiePlayingAudio.setImageResource(R.drawable.trends_release_audio_btn_playing_static);
            lottiePlayingAudio.pauseAnimation();

            if (dongTaiBean.getC_voice_time() > 0) {
                // Duration is shown as seconds with a double-quote mark, so 15 shows 15".
                tvAudioTime.setText(dongTaiBean.getC_voice_time() + "\"");
            }
            ivAudioPlay.setImageResource(R.drawable.trends_release_audio_btn_play);
            // A new listener is built on each bind and handed to MusicPlayerUtil both for taps and
            // for re-registration below; it drives the icons, the countdown and the read report.
            MusicPlayerUtil.BaisMusicListener musicListener = new MusicPlayerUtil.BaisMusicListener() {
                // Captured when the listener is built, so the countdown uses the duration the bean
                // had at that bind.
                long clipSeconds = dongTaiBean.getC_voice_time();

                @Override
                public void playMusic(boolean is) {
                    if (is) {
                        lottiePlayingAudio.setAnimation("lottie/trends_item_audio_playing.json");
                        lottiePlayingAudio.playAnimation();

                        ivAudioPlay.setImageResource(R.drawable.trends_release_audio_btn_stop);

                        // Each start of playback reports a read; on success the returned Integer
                        // is added to read_count and all rows are rebound.
                        PublicApi.getReadComment("" + dongTaiBean.getContent_id(), new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                dongTaiBean.setRead_count(dongTaiBean.getRead_count() + (Integer) data);
                                swiRcyAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void error(String message) {
                            }
                        });
                    } else {
                        lottiePlayingAudio.pauseAnimation();
                        lottiePlayingAudio.setImageResource(R.drawable.trends_release_audio_btn_playing_static);

                        ivAudioPlay.setImageResource(R.drawable.trends_release_audio_btn_play);
                    }
                }

                @Override
                public void getTime(long time) {
                    // The value is treated as milliseconds and the label counts down: with a 15s
                    // clip, 4200 gives 15-4=11; at or past the clip length it wraps, so 17000
                    // gives 15-17%15=13 and 15000 gives 15. A zero clip length or zero time leaves
                    // the label alone.
                    if (clipSeconds > 0) {
                        if (time > 0) {
                            long l = time / 1000;
                            if (l >= clipSeconds) {
                                tvAudioTime.setText((clipSeconds - l % clipSeconds) + "\"");
                            } else {
                                tvAudioTime.setText((clipSeconds - l) + "\"");
                            }
                        }
                    }
                }

                @Override
                public void over() {
                    // At the end the label goes back to the full duration and both icons return to
                    // their stopped images.
                    if (dongTaiBean.getC_voice_time() > 0) {
                        tvAudioTime.setText(dongTaiBean.getC_voice_time() + "\"");
                    }
                    lottiePlayingAudio.pauseAnimation();
                    lottiePlayingAudio.setImageResource(R.drawable.trends_release_audio_btn_playing_static);

                    ivAudioPlay.setImageResource(R.drawable.trends_release_audio_btn_play);
                }
            };
            ivAudioPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The boolean from playMusic selects the visuals right away: true shows the
                    // playing animation and stop icon, false the static image and play icon.
                    if (MusicPlayerUtil.getInstance().playMusic(dongTaiBean.getC_voice(), holder, musicListener)) {
                        lottiePlayingAudio.setAnimation("lottie/trends_item_audio_playing.json");
                        lottiePlayingAudio.playAnimation();

                        ivAudioPlay.setImageResource(R.drawable.trends_release_audio_btn_stop);

                    } else {
                        lottiePlayingAudio.pauseAnimation();
                        lottiePlayingAudio.setImageResource(R.drawable.trends_release_audio_btn_playing_static);

                        ivAudioPlay.setImageResource(R.drawable.trends_release_audio_btn_play);


                    }
                }
            });

            // Re-registers this row's listener for the clip URL and holder; a result of 1 means
            // this clip is playing and restores the playing visuals, any other result shows the
            // stopped state.
            int addLisenterMap = MusicPlayerUtil.getInstance().addLisenterMap(dongTaiBean.getC_voice(), holder, musicListener);
            if (addLisenterMap == 1) {
                lottiePlayingAudio.setAnimation("lottie/trends_item_audio_playing.json");
                lottiePlayingAudio.playAnimation();

                if (dongTaiBean.getC_voice_time() > 0) {
                    // Remaining seconds come from the player's position in milliseconds with
                    // integer division: a 30s clip at 12500 ms shows 30-12=18.
                    tvAudioTime.setText((dongTaiBean.getC_voice_time() - StarrySky.with().getPlayingPosition() / 1000) + "\"");
                }

                ivAudioPlay.setImageResource(R.drawable.trends_release_audio_btn_stop);


            } else {
                lottiePlayingAudio.pauseAnimation();
                lottiePlayingAudio.setImageResource(R.drawable.trends_release_audio_btn_playing_static);
                if (dongTaiBean.getC_voice_time() > 0) {
                    tvAudioTime.setText((dongTaiBean.getC_voice_time() - StarrySky.with().getPlayingPosition() / 1000) + "\"");
                }

                ivAudioPlay.setImageResource(R.drawable.trends_release_audio_btn_play);

                // Result 2 overrides the remaining time just set with the full duration.
                if (addLisenterMap == 2) {
                    if (dongTaiBean.getC_voice_time() > 0) {
                        tvAudioTime.setText(dongTaiBean.getC_voice_time() + "\"");
                    }
                }
            }

            TextView tv_video_mess = holder.findText(R.id.tv_video_mess);
            String content = dongTaiBean.getC_content();
            // The caption gets the emoji font and LinkMovementMethod so the user and room links
            // from getMess respond to taps.
            if (!Utlis.isEmp(content)) {
                SpannableStringBuilder mess = getMess(content);
                tv_video_mess.setVisibility(View.VISIBLE);
                EmojiFontManager.setFontsTYpeFace(tv_video_mess);

                tv_video_mess.setText(mess);
                tv_video_mess.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                tv_video_mess.setVisibility(View.GONE);
            }
        } else {
            // Taken for every c_type other than 4 and 5; the cover, play icon and grid are hidden
            // first and only the matching type shows them again.
            llTuwen.setVisibility(View.VISIBLE);
            llAudioRoot.setVisibility(View.GONE);
            rlCp.setVisibility(View.GONE);
            View rlFm = holder.find(R.id.rl_fm);
            ImageView iv_fm = holder.findImage(R.id.iv_fm);
            ImageView iv_play = holder.findImage(R.id.iv_play);
            ScroRecyView srvXc = (ScroRecyView) holder.find(R.id.srv_xc);
            rlFm.setVisibility(View.GONE);
            iv_play.setVisibility(View.GONE);
            srvXc.setVisibility(View.GONE);
            String content = dongTaiBean.getC_content();
            // Text content goes through getMess into the TelescopicTextView; empty content hides
            // the view.
            if (!TextUtils.isEmpty(content)) {
                SpannableStringBuilder mess = getMess(content);
                tvCon.setVisibility(View.VISIBLE);
                tvCon.setContent(mess);
            } else {
                tvCon.setVisibility(View.GONE);
            }

            // Type 3: the cover is drawn with qb_px_10 rounded corners and a play icon; a tap
            // sends the read report and opens the player at once without waiting for that reply.
            if (dongTaiBean.getC_type() == 3) {
                rlFm.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadCornerImage(getContext(), iv_fm, dongTaiBean.getC_cover(), getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_10));
                iv_play.setVisibility(View.VISIBLE);

                iv_fm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        PublicApi.getReadComment("" + dongTaiBean.getContent_id(), new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                dongTaiBean.setRead_count(dongTaiBean.getRead_count() + (Integer) data);
                                swiRcyAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void error(String message) {
                            }
                        });

                        LauncherActivity.goToVideoPlayerActivity(getContext(), dongTaiBean.getC_video(), dongTaiBean.getC_cover());
                    }
                });
            }

            // Type 2: c_imgs and the thumbnail list are split on commas and paired by index, so
            // the thumbnail list must have at least as many entries as the image list. One image
            // uses 1 column, exactly four use 2 (a 2x2 grid), and any other count uses 3, so five
            // images lay out as 3 and 2.
            imageGrid: if (dongTaiBean.getC_type() == 2) {
                // c_imgs is dereferenced directly, so type 2 posts must carry it.
                String[] split = dongTaiBean.getC_imgs().split(",");
                if (dongTaiBean.getC_thumbnails_imgs() == null) {
                    // Leaving here skips only the image grid, not the topic binding.
                    break imageGrid;
                }
                String[] split1 = dongTaiBean.getC_thumbnails_imgs().split(",");
                int length = split.length;
                if (length == 1) {
                    srvXc.setVisibility(View.VISIBLE);
                    // This local adapter shadows the field and is created anew on each bind; the
                    // outer feed adapter is not touched by the grid.
                    final SwiRcyAdapter swiRcyAdapter = new SwiRcyAdapter();
                    srvXc.setLayoutManager(new GridLayoutManager(getContext(), 1));
                    srvXc.setAdapter(swiRcyAdapter);
                    final List<IMultiItem> itemList2 = new ArrayList<>();
                    itemList2.add(new ImgItem(split[0], split1[0], length));
                    swiRcyAdapter.setData(itemList2);
                } else if (length == 4) {
                    srvXc.setVisibility(View.VISIBLE);
                    final SwiRcyAdapter swiRcyAdapter = new SwiRcyAdapter();
                    srvXc.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    srvXc.setAdapter(swiRcyAdapter);
                    final List<IMultiItem> itemList2 = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        itemList2.add(new ImgItem(split[i], split1[i], length));
                    }
                    swiRcyAdapter.setData(itemList2);
                } else {
                    srvXc.setVisibility(View.VISIBLE);
                    final SwiRcyAdapter swiRcyAdapter = new SwiRcyAdapter();
                    srvXc.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    srvXc.setAdapter(swiRcyAdapter);
                    final List<IMultiItem> itemList2 = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        itemList2.add(new ImgItem(split[i], split1[i], length));
                    }
                    swiRcyAdapter.setData(itemList2);
                }
            }
        }
        // Topics are bound for every content type; the flexbox manager wraps chips onto new rows,
        // and a new adapter is built on each bind.
        RecyclerView rvTopic = (RecyclerView) holder.find(R.id.rvTopic);
        List<TopicBean> topic = dongTaiBean.getTopic();
        if (topic != null && topic.size() > 0) {
            rvTopic.setVisibility(View.VISIBLE);
            FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext(), FlexDirection.ROW);
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setFlexWrap(FlexWrap.WRAP);
            manager.setAlignItems(AlignItems.STRETCH);
            rvTopic.setLayoutManager(manager);
            final TopicForItemAdapter topicForItemAdapter = new TopicForItemAdapter(topic);
            rvTopic.setAdapter(topicForItemAdapter);
            topicForItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TopicBean topicBean = topicForItemAdapter.getData().get(position);

                    // Opens the topic detail with the application context rather than the row's
                    // context.
                    LauncherActivity.goToTopicDetailActivity(ErBanApp.instance.getApplicationContext(),
                            topicBean.getTopic_id(), topicBean.getTopic_name());
                }
            });
        } else {
            rvTopic.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the given animation file, adds a listener that calls clearAnimation when playback
     * ends, then starts playback.
     */
    private void playLottie(LottieAnimationView lottieAnimationView, String filePath) {
        lottieAnimationView.setAnimation(filePath);
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lottieAnimationView.clearAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        lottieAnimationView.playAnimation();
    }

    /**
     * One cell of the image grid; being an inner class it uses the outer item's getContext and
     * mDongTaiLister.
     */
    private class ImgItem implements IMultiItem {

        private String img;
        private String c_thumbnails_img;
        /**
         * Total number of images in the post, used only to choose the cell size.
         */
        private int picNum;

        public ImgItem(String img, String c_thumbnails_img, int picNum) {
            this.img = img;
            this.c_thumbnails_img = c_thumbnails_img;
            this.picNum = picNum;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_dt_img;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            final ImageView iv = holder.findImage(R.id.iv);
            ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
            // A lone image is a square of qb_px_180; cells of a larger grid are squares of
            // ErBanApp.trendItemImageWidth.
            if (picNum == 1) {
                layoutParams.width = getContext().getResources().getDimensionPixelOffset(R.dimen.qb_px_180);
                layoutParams.height = getContext().getResources().getDimensionPixelOffset(R.dimen.qb_px_180);
            } else {
                layoutParams.width = ErBanApp.trendItemImageWidth;
                layoutParams.height = ErBanApp.trendItemImageWidth;
            }
            iv.setLayoutParams(layoutParams);
            // The thumbnail is what gets displayed, while the full image URL is what a tap passes
            // to the listener.
            GlideUtil.getInstance().loadImage(getContext(), iv, c_thumbnails_img);

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDongTaiLister.onImageClick(img);
                }
            });
        }
    }
}
