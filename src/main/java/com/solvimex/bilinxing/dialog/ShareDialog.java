/*
 * Shows a bottom sheet of share targets and user actions for a profile, a room, a trend or a plain
 * link, depending on which constructor is used. Each constructor fills the link, image, title and
 * description used for external sharing (the _sf fields). It takes templates from
 * ErBanApp.initBean and calls PublicApi.getInit when the needed ones are empty, then substitutes
 * {c}, {suid} and an id placeholder. bindView turns getData's list of entries into grid items.
 * Each item's click handler picks its action by comparing the entry name with resource strings,
 * and the follow, block and CP actions report results through ShareListener.
 */
package com.solvimex.bilinxing.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.SharePackageBean;
import com.solvimex.bilinxing.bean.UserHomeBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.share.ShareManager;
import com.solvimex.bilinxing.util.ChannelUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BaseBottomDialog {

    private boolean is_us = false;
    private SwiRcyAdapter adapter;
    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    /**
     * The _sf fields feed ShareManager.shareWebpage and the copy-link action. img, title,
     * share_id, ct and sig feed the in-app friend share instead.
     */
    private String WebUrl_sf;
    private String img_sf;
    private String title_sf;
    private String description;
    private String img;
    private String title;
    private String WebUrl;
    /**
     * Id used by the report, block and unfollow actions. The trend and plain-link constructors
     * leave it null.
     */
    private String mCode;
    private String share_id;
    private boolean is_follow = false;
    private boolean is_friend = false;
    private boolean is_black = false;
    /**
     * is_show gates the report, block and unfollow entries. is_black and is_follow choose which
     * block entry appears and whether unfollow appears, and they also set the value sent to the
     * server.
     */
    private boolean is_show = false;
    private boolean is_cp = false;
    private String sig = "";
    private ShareListener listener;
    private String ct = "";
    /**
     * A fixed code set by the profile, room and trend constructors and passed as the type to the
     * in-app friend share. The plain-link constructor leaves it null.
     */
    private String kk_type;
    /**
     * When true, the in-app friend entry is left out. Only the plain-link constructor sets it.
     */
    private boolean is_ys;

    /**
     * Profile share. is_follow and is_friend are read from userHomeBean, so it must not be null.
     * uid fills mCode and share_id as well as the {uid} placeholder.
     */
    public ShareDialog(String uid, String userImg, String signature, String nickName, UserHomeBean userHomeBean, boolean is_show, boolean is_black, boolean is_cp, ShareListener listener) {
        this.mCode = uid;
        this.is_follow = userHomeBean.isIs_follow();
        this.is_friend = userHomeBean.isFollow_status();
        this.is_black = is_black;
        this.is_show = is_show;
        this.is_cp = is_cp;
        this.listener = listener;
        this.img = userImg;
        this.sig = signature;
        this.title = nickName;
        //个人分享内容
        if (TextUtils.isEmpty(ErBanApp.initBean.getShare_user_img()) || TextUtils.isEmpty(ErBanApp.initBean.getShare_user_url())) {
            // The fields ending in _sf are filled only when this request returns. If it fails they
            // fall back to the current init data and the avatar.
            PublicApi.getInit(new ResponseListener() {
                @Override
                public void success(Object o) {
                    // Replaces the app-wide init data, so later dialogs take the synchronous
                    // branch if the reply carries both share fields.
                    ErBanApp.initBean = (InitBean) o;
                    if (Utlis.isEmp(ErBanApp.initBean.getShare_user_img())) {
                        // For example, if the reply still has no share image, img_sf falls back to
                        // the user's avatar passed in.
                        img_sf = userImg;
                    } else {
                        img_sf = ErBanApp.initBean.getShare_user_img();
                    }
                    title_sf = nickName;
                    description = signature;
                    if (Utlis.isEmp(ErBanApp.initBean.getShare_user_url())) {
                        WebUrl_sf = "";
                    } else {
                        WebUrl_sf = ErBanApp.initBean.getShare_user_url();
                    }
                    // The reply can arrive after the constructor's own substitution has run, so
                    // the same placeholders are filled here through fillPlaceholders.
                    WebUrl_sf = fillPlaceholders(WebUrl_sf, "uid", uid);
                }

                @Override
                public void error(String msg) {
                    // Falls back to the init data already held, which may still lack the image or
                    // link, and then shows the server message.
                    img_sf = Utlis.isEmp(ErBanApp.initBean.getShare_user_img()) ? userImg : ErBanApp.initBean.getShare_user_img();
                    title_sf = nickName;
                    description = signature;
                    WebUrl_sf = fillPlaceholders(Utlis.isEmp(ErBanApp.initBean.getShare_user_url()) ? "" : ErBanApp.initBean.getShare_user_url(), "uid", uid);
                    ToastUtils.show(msg);
                }
            });
        } else {
            if (Utlis.isEmp(ErBanApp.initBean.getShare_user_img())) {
                img_sf = userImg;
            } else {
                img_sf = ErBanApp.initBean.getShare_user_img();
            }
            title_sf = nickName;
            description = signature;
            if (Utlis.isEmp(ErBanApp.initBean.getShare_user_url())) {
                WebUrl_sf = "";
            } else {
                WebUrl_sf = ErBanApp.initBean.getShare_user_url();
            }
        }
        kk_type = "90002";
        // share_id and mCode both hold the uid for a profile.
        this.share_id = uid;
        is_us = true;
        // This runs before an async init reply, so in that case WebUrl_sf is still empty here and
        // the reply fills the placeholders. Substitution needs a logged-in user with a non-empty code.
        if (UserManager.getInstance().getUserBean() != null) {
            String code = UserManager.getInstance().getUserBean().getCode();
            if (!TextUtils.isEmpty(code)) {
                if (!TextUtils.isEmpty(WebUrl_sf)) {
                    // Substitution uses String.replaceAll, so the code and ids are expected to
                    // contain no '$' or '\\', which replaceAll treats as group references or
                    // escapes.
                    WebUrl_sf = WebUrl_sf.replaceAll("\\{c\\}", UserManager.getInstance().getUserBean().getCode());
                    WebUrl_sf = WebUrl_sf.replaceAll("\\{uid\\}", uid);
                    WebUrl_sf = WebUrl_sf.replaceAll("\\{suid\\}", UserManager.user_id);
                }
            }
        }

    }

    //房间

    public ShareDialog(String webUrl, String userImg, String roomName, String des, String roomid, boolean is_follow, boolean is_black, boolean is_show, ShareListener listener) {
        // Room share. webUrl is the fallback link when the init data has no room link, and roomid
        // fills mCode, share_id and the {rid} placeholder.
        this.WebUrl = webUrl;
        this.img = userImg;
        this.title = roomName;
        this.description = des;
        this.mCode = roomid;
        this.is_follow = is_follow;
        this.is_black = is_black;
        this.is_show = is_show;
        this.listener = listener;
        //房间分享内容
        if (TextUtils.isEmpty(ErBanApp.initBean.getShare_room_url()) || TextUtils.isEmpty(ErBanApp.initBean.getShare_room_img())) {
            // If either room field is empty, a refresh is requested. Its error handler sets
            // nothing, so on failure the _sf fields stay null.
            PublicApi.getInit(new ResponseListener() {
                @Override
                public void success(Object o) {
                    ErBanApp.initBean = (InitBean) o;
                    if (Utlis.isEmp(ErBanApp.initBean.getShare_room_url())) {
                        WebUrl_sf = webUrl;
                    } else {
                        WebUrl_sf = ErBanApp.initBean.getShare_room_url();
                    }
                    if (Utlis.isEmp(ErBanApp.initBean.getShare_room_img())) {
                        img_sf = userImg;
                    } else {
                        img_sf = ErBanApp.initBean.getShare_room_img();
                    }
                    title_sf = roomName;
                    description = des;
                    // Rooms use {rid} as their id placeholder.
                    WebUrl_sf = fillPlaceholders(WebUrl_sf, "rid", roomid);
                }

                @Override
                public void error(String msg) {

                }
            });
        } else {
            if (Utlis.isEmp(ErBanApp.initBean.getShare_room_url())) {
                WebUrl_sf = webUrl;
            } else {
                WebUrl_sf = ErBanApp.initBean.getShare_room_url();
            }
            if (Utlis.isEmp(ErBanApp.initBean.getShare_room_img())) {
                img_sf = userImg;
            } else {
                img_sf = ErBanApp.initBean.getShare_room_img();
            }
            title_sf = roomName;
            description = des;
        }
        kk_type = "90001";
        // mCode holds roomid at this point, so share_id gets the room id.
        this.share_id = mCode;
        // the link is only known here when the init data was already loaded; else the reply fills it
        if (!TextUtils.isEmpty(WebUrl_sf)) {
            // Unlike the profile path, this reads the user bean without a null check, so this path
            // expects a logged-in user.
            WebUrl_sf = WebUrl_sf.replaceAll("\\{c\\}", UserManager.getInstance().getUserBean().getCode());
            WebUrl_sf = WebUrl_sf.replaceAll("\\{rid\\}", roomid);
            WebUrl_sf = WebUrl_sf.replaceAll("\\{suid\\}", UserManager.user_id);
        }
    }

    /**
     * Plain link share. The given values go straight into the _sf fields, with no init lookup and
     * no placeholder filling. is_show, is_black and is_cp stay false, so only the in-app friend
     * entry (unless is_ys), the external entries and copy link appear.
     */
    public ShareDialog(String Url, String img, String title, String description, boolean is_ys, ShareListener listener) {
        this.WebUrl_sf = Url;
        this.img_sf = img;
        this.title_sf = title;
        this.description = description;
        this.is_ys = is_ys;
        this.listener = listener;
    }

    //动态
    public ShareDialog(boolean is_follow, String webUrl, String trendId, String userImg, String roomName, String ct, String des, ShareListener listener) {
        // Trend share. trendId becomes share_id and fills {tid}, mCode stays null, and ct is
        // passed only to the in-app friend share.
        this.is_follow = is_follow;
        this.WebUrl = webUrl;
        this.img = userImg;
        this.title = roomName;
        this.description = des;
        this.listener = listener;
        //动态分享内容
        if (TextUtils.isEmpty(ErBanApp.initBean.getShare_trend_url()) || TextUtils.isEmpty(ErBanApp.initBean.getShare_trend_img())) {
            // Same refresh rule as for rooms: if the request fails, nothing is set and the _sf
            // fields stay null.
            PublicApi.getInit(new ResponseListener() {
                @Override
                public void success(Object o) {
                    ErBanApp.initBean = (InitBean) o;
                    if (Utlis.isEmp(ErBanApp.initBean.getShare_trend_url())) {
                        WebUrl_sf = webUrl;
                    } else {
                        WebUrl_sf = ErBanApp.initBean.getShare_trend_url();
                    }
                    if (Utlis.isEmp(ErBanApp.initBean.getShare_trend_img())) {
                        img_sf = userImg;
                    } else {
                        img_sf = ErBanApp.initBean.getShare_trend_img();
                    }
                    title_sf = roomName;
                    description = des;
                    // Trends use {tid} as their id placeholder.
                    WebUrl_sf = fillPlaceholders(WebUrl_sf, "tid", trendId);
                }

                @Override
                public void error(String msg) {

                }
            });
        } else {
            if (Utlis.isEmp(ErBanApp.initBean.getShare_trend_url())) {
                WebUrl_sf = webUrl;
            } else {
                WebUrl_sf = ErBanApp.initBean.getShare_trend_url();
            }
            if (Utlis.isEmp(ErBanApp.initBean.getShare_trend_img())) {
                img_sf = userImg;
            } else {
                img_sf = ErBanApp.initBean.getShare_trend_img();
            }
            title_sf = roomName;
            description = des;
        }
        this.share_id = trendId;
        kk_type = "90003";
        this.ct = ct;

        // the link is only known here when the init data was already loaded; else the reply fills it
        if (!TextUtils.isEmpty(WebUrl_sf)) {
            // As in the room path, the user bean is read directly here, so a logged-in user is
            // expected.
            WebUrl_sf = WebUrl_sf.replaceAll("\\{c\\}", UserManager.getInstance().getUserBean().getCode());
            WebUrl_sf = WebUrl_sf.replaceAll("\\{tid\\}", trendId);
            WebUrl_sf = WebUrl_sf.replaceAll("\\{suid\\}", UserManager.user_id);
        }
    }


    /** Fills {c}, {suid} and the given id placeholder ({uid}, {rid} or {tid}) of a link fetched after the constructor. */
    private static String fillPlaceholders(String url, String idName, String id) {
        // Returns url unchanged when it is empty or no user code is available. For example, url
        // "x?c={c}&t={tid}&s={suid}" with idName "tid", id "9", code "ab" and user_id "7" gives
        // "x?c=ab&t=9&s=7".
        if (TextUtils.isEmpty(url) || UserManager.getInstance().getUserBean() == null
                || TextUtils.isEmpty(UserManager.getInstance().getUserBean().getCode())) {
            return url;
        }
        url = url.replaceAll("\\{c\\}", UserManager.getInstance().getUserBean().getCode());
        // idName is placed inside a regex unescaped, so it is expected to be plain letters such as
        // uid, rid or tid.
        url = url.replaceAll("\\{" + idName + "\\}", id);
        return url.replaceAll("\\{suid\\}", UserManager.user_id);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_share;
    }


    @Override
    public void bindView(View v) {
        // Runs once the layout is inflated and rvContent is bound. The grid reflects the flags as
        // set by the constructor at this moment; later flag changes do not rebuild it.
        initRecycerView();
    }

    private void initRecycerView() {
        // Four columns. For example, seven entries fill one row of four and a second row of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rvContent.setLayoutManager(gridLayoutManager);
        adapter = new SwiRcyAdapter();
        rvContent.setAdapter(adapter);
        List<SharePackageBean> shareDrawables = getData();
        List<IMultiItem> list = new ArrayList<>();
        for (int i = 0; i < shareDrawables.size(); i++) {
            // Each entry is wrapped so the adapter can inflate item_share_type and bind its click
            // handler.
            list.add(new ShareTypeItem(shareDrawables.get(i)));
        }
        adapter.setData(list);
    }

    /**
     * Entries come in a fixed order: in-app friend, the two external platforms, report, block or
     * unblock, unfollow, cancel CP, and copy link, which is always present and always last.
     * Example: a profile with is_ys false, a channel other than "800005", is_show true, is_black
     * false, is_follow true and is_cp false gives seven entries.
     */
    private List<SharePackageBean> getData() {
        List<SharePackageBean> shareTypeList = new ArrayList<>();

        if (!is_ys) {
            SharePackageBean sharePackageBean3 = new SharePackageBean();
            sharePackageBean3.setShareDrawable(getResources().getDrawable(R.drawable.dia_share_kkhy));
            sharePackageBean3.setShareName(getResources().getString(R.string.kekehaoyou));
            shareTypeList.add(sharePackageBean3);
        }

        // On channel "800005" the two external share entries are left out.
        if (!"800005".equals(ChannelUtil.getChannel(mContext))) {
            SharePackageBean sharePackageBean = new SharePackageBean();
            sharePackageBean.setShareDrawable(getResources().getDrawable(R.drawable.icon_login_facebook_share));
            sharePackageBean.setShareName(getResources().getString(R.string.main_my_bangding_fackbook));
            shareTypeList.add(sharePackageBean);

            SharePackageBean sharePackageBean1 = new SharePackageBean();
            sharePackageBean1.setShareDrawable(getResources().getDrawable(R.drawable.icon_login_line_share));
            sharePackageBean1.setShareName(getResources().getString(R.string.main_my_bangding_line));
            shareTypeList.add(sharePackageBean1);
        }

        if (is_show) {
            SharePackageBean sharePackageBean4 = new SharePackageBean();
            sharePackageBean4.setShareDrawable(getResources().getDrawable(R.drawable.dia_share_jb));
            sharePackageBean4.setShareName(getResources().getString(R.string.trends_more_actionbar_jubao));
            shareTypeList.add(sharePackageBean4);
        }
        if (is_show) {
            SharePackageBean sharePackageBean = new SharePackageBean();
            // is_black chooses between the quxiaolahei and lahei entries. The click handler tells
            // them apart only by these names.
            if (is_black) {
                sharePackageBean.setShareDrawable(getResources().getDrawable(R.drawable.dia_share_lahei_qx));
                sharePackageBean.setShareName(getResources().getString(R.string.quxiaolahei));
            } else {
                sharePackageBean.setShareDrawable(getResources().getDrawable(R.drawable.dia_share_lahei));
                sharePackageBean.setShareName(getResources().getString(R.string.lahei));
            }
            shareTypeList.add(sharePackageBean);
        }
        if (is_show) {
            // Unfollow appears only when already following; there is no follow entry.
            if (is_follow) {
                SharePackageBean sharePackageBean2 = new SharePackageBean();
                sharePackageBean2.setShareDrawable(getResources().getDrawable(R.drawable.dia_share_qxgz));
                sharePackageBean2.setShareName(getResources().getString(R.string.quxiaoguanzhu));
                shareTypeList.add(sharePackageBean2);
            }
        }
        // Only the profile constructor sets is_cp, and it does not depend on is_show.
        if (is_cp) {
            SharePackageBean sharePackageBean2 = new SharePackageBean();
            sharePackageBean2.setShareDrawable(getResources().getDrawable(R.drawable.jiechu_cp));
            sharePackageBean2.setShareName(getResources().getString(R.string.quxiaocp));
            shareTypeList.add(sharePackageBean2);
        }
        SharePackageBean sharePackageBean5 = new SharePackageBean();
        sharePackageBean5.setShareDrawable(getResources().getDrawable(R.drawable.dia_share_fzlj));
        sharePackageBean5.setShareName(getResources().getString(R.string.trends_share_actionbar_fzlj));
        shareTypeList.add(sharePackageBean5);

        return shareTypeList;
    }

    private class ShareTypeItem implements IMultiItem {
        private SharePackageBean sharePackageBean;

        public ShareTypeItem(SharePackageBean sharePackageBean) {
            this.sharePackageBean = sharePackageBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_share_type;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView ivShareIcon = (ImageView) holder.find(R.id.ivShareIcon);
            TextView tvShareName = (TextView) holder.find(R.id.tvShareName);
            GlideUtil.getInstance().loadImage(ivShareIcon.getContext(), ivShareIcon, sharePackageBean.getShareDrawable());
            tvShareName.setText(sharePackageBean.getShareName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The action is chosen by matching the displayed name against resource
                    // strings, so each entry needs distinct text. If two resources resolved to the
                    // same text, the first matching branch would win.
                    String shareName = sharePackageBean.getShareName();
                    if (shareName.equals(getResources().getString(R.string.kekehaoyou))) {
                        // sig is set only by the profile constructor and ct only by the trend
                        // constructor; both default to empty. The dialog closes after launching.
                        LauncherActivity.goToShareFriendImActivity(getContext(), kk_type, title, img, share_id, ct, sig);
                        dismiss();
                    } else if (shareName.equals(getResources().getString(R.string.main_my_bangding_fackbook))) {
                        // Share types 1 and 2 select the two external entries in ShareManager.
                        // Unlike the in-app and report branches, the dialog stays open here.
                        ShareManager.getInstance().shareWebpage(getContext(), 1, WebUrl_sf, description, title_sf, img_sf, new com.solvimex.bilinxing.share.ShareListener() {
                            @Override
                            public void onComplete(int type) {
                                ToastUtils.show(getResources().getString(R.string.fenxiangchenggong));
                            }

                            @Override
                            public void onCancel(int type) {
                                ToastUtils.show(getResources().getString(R.string.logon_actionbar_qx));
                            }

                            @Override
                            public void onFail(int type, String errorInfo) {
                                ToastUtils.show(errorInfo);
                            }
                        });

                    } else if (shareName.equals(getResources().getString(R.string.main_my_bangding_line))) {
                        ShareManager.getInstance().shareWebpage(getContext(), 2, WebUrl_sf, description, title_sf, img_sf, new com.solvimex.bilinxing.share.ShareListener() {
                            @Override
                            public void onComplete(int type) {
                                ToastUtils.show(getResources().getString(R.string.fenxiangchenggong));
                            }

                            @Override
                            public void onCancel(int type) {
                                ToastUtils.show(getResources().getString(R.string.logon_actionbar_qx));
                            }

                            @Override
                            public void onFail(int type, String errorInfo) {
                                ToastUtils.show(errorInfo);
                            }
                        });
                    } else if (shareName.equals(getResources().getString(R.string.trends_share_actionbar_fzlj))) {
                        // Copies without dismissing. If an async init call has not returned yet,
                        // WebUrl_sf may still be empty or null.
                        Utlis.copyToClipboard(getContext(), WebUrl_sf);
                    } else if (shareName.equals(getResources().getString(R.string.trends_more_actionbar_jubao))) {
                        // Reports mCode with the fixed kind "gr".
                        LauncherActivity.goTojubaoActivity(getContext(), mCode, "gr");
                        dismiss();
                    } else if (shareName.equals(getResources().getString(R.string.quxiaolahei))) {
                        //解除拉黑 取消黑名单
                        dismiss();
                        // This entry appears only when is_black is true, so "1" is sent and a
                        // successful reply reports false (unblocked) to the listener.
                        PublicApi.bloackUser(mCode, "" + (is_black ? 1 : 0), new ResponseListener() {
                            @Override
                            public void success(Object o) {
                                listener.isBlock(!is_black);
                                dismiss();
                            }

                            @Override
                            public void error(String msg) {

                            }
                        });
                    } else if (shareName.equals(getResources().getString(R.string.lahei))) {
                        //拉黑
                        dismiss();
                        // Blocking asks for confirmation first. This check repeats the condition
                        // that made the entry appear, so is_black is false here and "0" is sent.
                        if (!is_black) {
                            BaseSystemTitleDialog baseSystemTitleDialog1 = new BaseSystemTitleDialog();
                            baseSystemTitleDialog1.setCon(getString(R.string.main_my_qrlhdfmlhhbhsddffldxx));
                            baseSystemTitleDialog1.setzClick("" + getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    baseSystemTitleDialog1.dismiss();
                                }
                            });
                            baseSystemTitleDialog1.setyClick("" + getString(R.string.logon_button_qd), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    PublicApi.bloackUser(mCode, "" + (is_black ? 1 : 0), new ResponseListener() {
                                        @Override
                                        public void success(Object o) {
                                            // A successful reply reports true (now blocked) and
                                            // closes the share dialog.
                                            listener.isBlock(!is_black);
                                            dismiss();
                                        }

                                        @Override
                                        public void error(String msg) {
                                            ToastUtils.show(msg);
                                        }
                                    });
                                    // The confirmation closes as soon as the request is sent,
                                    // without waiting for the reply.
                                    baseSystemTitleDialog1.dismiss();
                                }
                            });
                            baseSystemTitleDialog1.show(getFragmentManager());
                        }

                    } else if (shareName.equals(getResources().getString(R.string.quxiaoguanzhu))) {
                        //取消关注
                        BaseSystemTitleDialog baseSystemTitleDialog1 = new BaseSystemTitleDialog();
                        // Friends see a different warning, which overwrites this text below.
                        baseSystemTitleDialog1.setCon(getString(R.string.sure_to_unfollow));
                        if (is_friend) {
                            baseSystemTitleDialog1.setCon(getString(R.string.jiechuhaoyouguanxihouqingmizhiqingling));
                        }
                        baseSystemTitleDialog1.setzClick("" + getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseSystemTitleDialog1.dismiss();
                            }
                        });
                        baseSystemTitleDialog1.setyClick("" + getString(R.string.logon_button_qd), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //确定取消关注
                                PublicApi.followUser(mCode, "" + (is_follow ? 1 : 0), new ResponseListener() {
                                    @Override
                                    public void success(Object o) {
                                        // This entry exists only when is_follow is true, so "1" is
                                        // sent and the listener receives false.
                                        listener.isFollow(!is_follow);
                                        dismiss();
                                    }

                                    @Override
                                    public void error(String msg) {
                                        ToastUtils.show(msg);
                                    }
                                });
                                // As with blocking, the confirmation closes before the reply, and
                                // the share dialog closes only on success.
                                baseSystemTitleDialog1.dismiss();
                            }
                        });
                        baseSystemTitleDialog1.show(getFragmentManager());
                    } else if (shareName.equals(getResources().getString(R.string.quxiaocp))) {
                        //取消CP
                        BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                        baseSystemTitleDialog.setCon(getString(R.string.main_my_qrqxcpmqxcpjqlcpqmz));
                        baseSystemTitleDialog.setzClick("" + getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseSystemTitleDialog.dismiss();
                            }
                        });
                        baseSystemTitleDialog.setyClick("" + getString(R.string.logon_button_qd), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // getcpCancel takes no id. On error nothing is shown, and the
                                // share dialog stays open.
                                PublicApi.getcpCancel(new ResponseListener() {
                                    @Override
                                    public void success(Object o) {
                                        listener.closeCp();
                                        dismiss();
                                    }

                                    @Override
                                    public void error(String msg) {

                                    }
                                });
                                baseSystemTitleDialog.dismiss();
                            }
                        });
                        baseSystemTitleDialog.show(getFragmentManager());

                    }
                }

            });
        }
    }

    @OnClick(R.id.tv_qx)
    public void onViewClicked(View view) {
        // tv_qx is the only bound id, and it just closes the dialog.
        switch (view.getId()) {
            case R.id.tv_qx:
                dismiss();
                break;
        }
    }

    /**
     * This dialog calls isFollow, isBlock and closeCp after a successful request, passing the new
     * state. isFan is not called anywhere in this dialog.
     */
    public interface ShareListener {
        void isFollow(boolean isfollow);

        void isBlock(boolean isBlock);

        void isFan(String code);

        void closeCp();
    }
}
