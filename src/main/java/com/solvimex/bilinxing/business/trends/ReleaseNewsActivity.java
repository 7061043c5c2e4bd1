/*
 * Lets the user compose and publish a post made of text with @mentions, up to nine images or one
 * video, or a recorded voice clip with an optional cover, plus up to three topics and a city.
 * Publishing starts at the title bar's right button: faBuDongTai picks a post type, uploads any
 * media through ImageUtil, then bufaDOngtai sends everything through PublicApi and closes the
 * screen. Picker, mention, location and topic screens report back through onActivityResult. That
 * method tells their results apart by request or result code, and by the isVoide flag for cover
 * images. selectList, choda, list and count hold what has been picked so far. Mentions are passed
 * to and from ChoseUserActivity through its static Choda field, and mHandler drives the playback
 * timer.
 */
package com.solvimex.bilinxing.business.trends;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.FileUtils;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.ERBanConstant;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.LocationBean;
import com.solvimex.bilinxing.bean.TextMessgBean;
import com.solvimex.bilinxing.bean.TopicBean;
import com.solvimex.bilinxing.bean.TopicListBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.trends.at.ChoseUserActivity;
import com.solvimex.bilinxing.dialog.PhotoDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.ui.TagView;
import com.solvimex.bilinxing.ui.TagViewGroup;
import com.solvimex.bilinxing.util.DisplayUtil;
import com.solvimex.bilinxing.util.EmojiFontManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.util.KeyboardUtils;
import com.solvimex.bilinxing.util.LoactionUtil;
import com.solvimex.bilinxing.util.SoftKeyBoardListener;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.util.VoideFielUtil;
import com.solvimex.bilinxing.widget.LuYingDialog;
import com.solvimex.bilinxing.widget.ScroRecyView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sunhapper.spedittool.view.SpEditText;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the PhotoDialog listener, so the dialog's choices come back as onXC (album), onPS and
 * onPSv (capture); onSC and onPSwtx do nothing here.
 */
public class ReleaseNewsActivity extends MyActivity implements PhotoDialog.PhotoLister {
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.tag_group_choose)
    TagViewGroup chosenTagViewGroup;
    @BindView(R.id.tag_group_hot)
    TagViewGroup hotTagViewGroup;
    @BindView(R.id.ed_mess)
    SpEditText edMess;
    @BindView(R.id.rl_zf)
    RelativeLayout rlZf;
    @BindView(R.id.rl_yuy)
    RelativeLayout rlYuy;
    @BindView(R.id.tv_zf_mess)
    TextView tvZfMess;
    @BindView(R.id.iv_ljt)
    ImageView ivLjt;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_mess_2)
    TextView tvMess2;
    @BindView(R.id.fm_1)
    CircleImageView fm1;
    @BindView(R.id.iv_dh_play)
    ImageView iv_dh_play;
    @BindView(R.id.ll_con)
    LinearLayout ll_con;
    @BindView(R.id.fm)
    ImageView fm;
    @BindView(R.id.iv_wz_x)
    ImageView ivWzX;
    @BindView(R.id.tv_wz)
    TextView tvWz;
    @BindView(R.id.iv_wz)
    ImageView ivWz;
    @BindView(R.id.iv_face)
    ImageView ivFace;

    @BindView(R.id.iv_sp)
    ImageView ivSp;
    @BindView(R.id.iv_sy)
    ImageView ivSy;
    @BindView(R.id.iv_huta)
    ImageView ivHuta;
    @BindView(R.id.iv_bq)
    ImageView ivBq;
    @BindView(R.id.iv_sp_2)
    ImageView ivSp2;
    @BindView(R.id.iv_sy_2)
    ImageView ivSy2;
    @BindView(R.id.iv_huta_2)
    ImageView ivHuta2;
    @BindView(R.id.iv_bq_2)
    ImageView ivBq2;
    @BindView(R.id.iv_sp_3)
    ImageView ivSp3;
    @BindView(R.id.iv_sy_3)
    ImageView ivSy3;
    @BindView(R.id.iv_huta_3)
    ImageView ivHuta3;
    @BindView(R.id.iv_bq_3)
    ImageView ivBq3;
    @BindView(R.id.ll_jp)
    LinearLayout llJP;
    @BindView(R.id.srv_biaoq)
    ScroRecyView srvBiaoq;

    @BindView(R.id.rl_bq)
    RelativeLayout rlBq;
    /**
     * Taken from iv_dh_play in initView, so that view's drawable must be an AnimationDrawable;
     * mHandler starts it on the first playback tick and stops it once playback ends.
     */
    private AnimationDrawable iv_dh_playDrawable;
    /**
     * Capped at three by the hot-tag click handler, lowered by chosen-tag clicks and reset to
     * list.size() when the topic screen returns.
     */
    private int count;//已选话题数量
    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Users currently mentioned in edMess; goToChoseeUser prunes it to users whose span is still
     * in the text, and onActivityResult appends newly picked ones.
     */
    private List<UserBean> choda=new ArrayList<>();
    /**
     * Set from the location picker's result and cleared by the iv_wz_x button.
     */
    private LocationBean choseLoca;
    /**
     * Topic passed in the "topic" extra, or null when absent; getTopic's callback pre-selects it,
     * so it must be read before that response arrives.
     */
    private TopicBean topicBean;
    /**
     * City name sent with the post; filled from the shared ERBanConstant.city or from a fresh
     * location fix in initView.
     */
    private String city;

    /**
     * Upper bound on the text length, enforced both by the TextWatcher for typed or pasted text
     * and by onActivityResult before inserting a mention.
     */
    public static final int MAX_EDIT_MUN=500;

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_news;
    }

    @Override
    protected void initView() {
        // Moves the toolbar llJP up to sit above the keyboard: translationY is the qb_px_54
        // dimension minus the keyboard height minus 20 px. Example: if the dimension resolves to
        // 54 px and the keyboard is 800 px tall, the bar moves 766 px up; a duration of 0 makes
        // this a jump rather than an animation.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                llJP.setVisibility(View.VISIBLE);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llJP, "translationY", getResources().getDimension(R.dimen.qb_px_54) - height - 20);
                objectAnimator.setDuration(0);
                objectAnimator.start();


            }

            @Override
            public void keyBoardHide(int height) {
                llJP.setVisibility(View.GONE);
            }
        });
        iv_dh_playDrawable = (AnimationDrawable) iv_dh_play.getDrawable();
        EmojiFontManager.setFontsTYpeFace(edMess);
        edMess.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires when a change adds text and leaves more than 500 characters. The inserted
                // text is then taken out again and the rest is kept. Example: pasting 600
                // characters at position 10 leaves the text as it was.
                if (count>before&&s.length()>MAX_EDIT_MUN){
                    // setText fires this watcher again, but that change swaps the longer text for
                    // a shorter one, so count is smaller than before and the check does not run a
                    // second time.
                    edMess.setText(TextUtils.concat(s.subSequence(0,start),s.subSequence(start+count,s.length())));
                    // Puts the cursor where the rejected insertion began.
                    edMess.setSelection(start);
                    toast(getString(R.string.zishuchaoguoxianzhi));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Loads hot topics asynchronously; the tags are added when the response arrives.
        getTopic();
//        判断是否已经定位
        if (!Utlis.isEmp(ERBanConstant.city)){
            city= ERBanConstant.city;
            tvWz.setText(city);
            tvWz.setTextColor(getResources().getColor(R.color.color_0078ff));

            ivWz.setImageResource(R.drawable.dt_dw1);

        }else {
//            获取定位权限
            new RxPermissions(this).requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                LoactionUtil.getInstance().getGDLocation(new AMapLocationListener() {
                                    @Override
                                    public void onLocationChanged(AMapLocation aMapLocation) {
                                        // Only error code 0 counts as a fix; any other result, or
                                        // a null location, leaves the label as it was. A
                                        // successful fix also stores the city in
                                        // ERBanConstant.city for later screens.
                                        if (aMapLocation!=null){
                                            if (aMapLocation.getErrorCode() == 0) {
                                                //定位成功回调信息，设置相关消息
                                                ERBanConstant.city = aMapLocation.getCity();
                                                city= aMapLocation.getCity();

                                                tvWz.setText(aMapLocation.getCity());
                                                tvWz.setTextColor(getResources().getColor(R.color.color_0078ff));

                                                ivWz.setImageResource(R.drawable.dt_dw1);
                                            }


                                        }

                                    }
                                });

                            } else {
                                // Without the permission the label shows the cannot-locate text
                                // and city stays unset.
                                tvWz.setText(getResources().getString(R.string.cant_get_location));
                                toast(getString(R.string.wdwqx));
                            }

                        }
                    });
        }

    }


    @Override
    protected void backgroundEven(MessageBean messageBeanr) {

    }

    @Override
    protected void mainEven(MessageBean messageBeanr) {

    }

    @Override
    protected void initData() {
        // getSerializableExtra returns null when the extra is absent, and getTopic then takes its
        // branch without a preset topic.
        topicBean=(TopicBean)getIntent().getSerializableExtra("topic");
        // Horizontal strip of thumbnails for the picked images or video, fed by onActivityResult
        // with ReleaseNewsItem entries.
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        swiRcyAdapter = new SwiRcyAdapter();
        rcv.setLayoutManager(linearLayoutManager);
        rcv.setAdapter(swiRcyAdapter);
        // Eight-column emoji grid, one BiaoQingMess cell per entry of bq.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,8);
        SwiRcyAdapter biaoAdapter=new SwiRcyAdapter();
        srvBiaoq.setLayoutManager(gridLayoutManager);
        srvBiaoq.setAdapter(biaoAdapter);
        List<IMultiItem> mDatas =new ArrayList<>();
        for (int i=0;i<bq.length;i++){
            mDatas.add(new BiaoQingMess(bq[i]));
        }

        biaoAdapter.setData(mDatas);
        // Both cover views start with the user's avatar and switch to the picked image when a
        // cover is chosen.
        GlideUtil.getInstance().loadImage(getContext(),fm,UserManager.getInstance().getUserBean().gethead());
        GlideUtil.getInstance().loadImage(getContext(),fm1,UserManager.getInstance().getUserBean().gethead());
    }

    /**
     * Emoji offered in the panel, in grid order; tapping a cell appends that entry to edMess.
     */
    private String[]bq={"\uD83D\uDE00","\uD83D\uDE05","\uD83D\uDE07","\uD83D\uDE0D","\uD83D\uDE1A","\uD83E\uDD2A","\uD83E\uDD29","\uD83D\uDE14","\uD83D\uDE23","\uD83D\uDE22","\uD83D\uDE03","\uD83D\uDE02","\uD83D\uDE42"
            ,"\uD83D\uDE37","\uD83D\uDE0B","\uD83E\uDD28","\uD83D\uDE36","\uD83D\uDE1F","\uD83D\uDE16","\uD83D\uDE2D","\uD83D\uDE04","\uD83E\uDD23","\uD83D\uDE43","\uD83D\uDE18","\uD83D\uDE1B","\uD83D\uDE17","\uD83D\uDE0F",
            "\uD83D\uDE0E","\uD83D\uDE24","\uD83D\uDE1C","\uD83D\uDE21"};

    @Override
    protected void onResume() {
        super.onResume();
        // The toolbar starts hidden on every resume; only the keyboard listener shows it again.
        llJP.setVisibility(View.GONE);
    }

    /**
     * Only views whose ids are in this annotation's list get this handler, so a case below runs
     * only if its view's id is listed.
     */
    @OnClick({2131297462, 2131297692, 2131300014, 2131299876, 2131297638, 2131298877, 2131300365, 2131297856,
            2131297767, 2131297785, 2131297596, 2131297459, 2131297768, 2131297786, 2131297597, 2131297460, 2131297769,
            2131297787, 2131297598, 2131297461, 2131299694})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                startPlay();
                break;
            // Discards the recorded clip: re-enables the photo buttons that recording disabled,
            // restores the text area, forgets the clip file and cover, and stops playback.
            case R.id.iv_ljt:
                changeButton(false, 0, true);
                rlYuy.setVisibility(View.GONE);
                ll_con.setVisibility(View.VISIBLE);
                voideMedie =null;
                isPlaying=false;
                voideFie =null;
                VoideFielUtil.getInstance().stopPlay();
                break;
            // Opens the emoji panel and hides the keyboard so the panel is not covered.
            case R.id.iv_bq:
            case R.id.iv_bq_2:
            case R.id.iv_bq_3:
                rlBq.setVisibility(View.VISIBLE);
                KeyboardUtils.hideKeyboard(edMess);
                break;
            case R.id.iv_bq_hint:
                rlBq.setVisibility(View.GONE);
                break;
            case R.id.iv_sp:
            case R.id.iv_sp_2:
            case R.id.iv_sp_3:
                showPhoto();

                break;
            case R.id.iv_huta:
            case R.id.iv_huta_2:
            case R.id.iv_huta_3:
                goToChoseeUser();

                break;
            case R.id.iv_sy:
            case R.id.iv_sy_2:
            case R.id.iv_sy_3:
                // On a finished recording the text area is swapped for the voice panel and the
                // clip file and length in seconds are kept for publishing. generateTime takes
                // milliseconds, so a 12 s clip is passed as 12000. The photo buttons are greyed so
                // a post never holds both a clip and pictures.
                LuYingDialog luYingDialog = new LuYingDialog(new LuYingDialog.onSuccesLister() {
                    @Override
                    public void succes(File file, int leng, String path) {
                        ll_con.setVisibility(View.GONE);
                        rlYuy.setVisibility(View.VISIBLE);
                        voideFie =file;
                        voideSec=leng;
                        tvMess2.setText(path);
                        tvTime.setText(LuYingDialog.generateTime(leng*1000));

                        changeButton(false, 0, false);
                    }
                });

                // The dialog opens before the permissions are answered; any permission reported as
                // not granted dismisses it.
                luYingDialog.show(getSupportFragmentManager());
                new RxPermissions(getActivity()).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                )
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (!permission.granted) {

                                    luYingDialog.dismiss();

                                }

                            }
                        });


                break;
            // Clears the chosen location and restores the placeholder label and grey icon.
            case R.id.iv_wz_x:
                ivWz.setImageResource(R.drawable.dt_dw2);
                tvWz.setText(getString(R.string.indeweizhi));
                tvWz.setTextColor(0xff9B9B9B);
                ivWzX.setVisibility(View.GONE);
                choseLoca=null;
                break;


            // Sends the current topic list to the add-topic screen; its reply replaces list in
            // onActivityResult.
            case R.id.tv_add_topic:
                Bundle bundle=new Bundle();
                bundle.putSerializable("list",list);
                LauncherActivity.goToAddTopicActivity(getActivity(),bundle);
                break;
            // Picks one image as the voice post's cover; isVoide sends the picker's result to the
            // cover branch of onActivityResult instead of into selectList.
            case R.id.tv_gfm:
                isVoide=true;

                 ImageUtil.getInstance().onAddPicClick(getActivity(),
                        true,
                        SelectMimeType.ofImage(),
                        false,
                        new ArrayList<LocalMedia>(),
                        1,
                        true
                );
                break;
            // Toggles the city label between an off state (grey icon and hint) and showing
            // ERBanConstant.city. openLocation starts true, so the first tap switches the label
            // off. The city field itself is not changed here.
            case R.id.tv_wz:
                if (openLocation){
                    ivWz.setImageResource(R.drawable.dt_dw2);
                    tvWz.setText(getString(R.string.trends_publish_button_dkwz));
                    tvWz.setTextColor(getResources().getColor(R.color.black_9B9B9B));
                }else {
                    tvWz.setText(ERBanConstant.city);
                    tvWz.setTextColor(getResources().getColor(R.color.color_0078ff));

                    ivWz.setImageResource(R.drawable.dt_dw1);
                }
                openLocation=!openLocation;
                break;

        }
    }
    /**
     * True while the city label is in its on state; flipped by each tap on tv_wz.
     */
    private boolean openLocation=true;
    /**
     * Set true only by the player's onStart callback and false by stop, completion or error;
     * mHandler checks it on every tick.
     */
    private boolean isPlaying=false;
    /**
     * Toggles playback: a tap while playing stops the player, otherwise playback starts. The
     * onStart callback resets the second counter to -1 and sends the first timer tick.
     */
    private void startPlay(){
        if (isPlaying){
            isPlaying=false;

            VoideFielUtil.getInstance().stopPlay();

        }else {
            VoideFielUtil.getInstance().playVoide(new VoideFielUtil.VoidePlayLister() {
                @Override
                public void onSucces() {
                    isPlaying=false;

                }

                @Override
                public void onErro() {
                    isPlaying=false;
                    ToastUtils.show(getString(R.string.bofsbai));

                }

                @Override
                public void onStart() {
                    isPlaying=true;
                    voideNum=-1;
                    mHandler.sendEmptyMessage(1);

                }
            });
        }
    }

    /**
     * The title bar's right button publishes the post.
     */
    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        faBuDongTai();
    }

    /**
     * Later checks overwrite the post type, so the result is voice (4) if a clip exists, else
     * picture (2) or video (3) if media was picked, else text (1). Example: text plus three images
     * gives type 2, and the text is still sent with the images. The post is refused only when
     * there is no usable text and no media, music or voice file.
     */
    private void faBuDongTai(){
        String text=getTextMes();
        // Removes spaces so text made only of spaces counts as empty; other whitespace is kept.
        String m=edMess.getText().toString().replace(" ","");
        if ((Utlis.isEmp(text)||Utlis.isEmp(m))&&selectList.size()<1&&music==null&&voideFie ==null){
            toast("发布内容不能为空");
        }else {
            int tpe=0;
            if (!Utlis.isEmp(text)){
                tpe=1;
            }
            if (selectList.size()>=1){
                // Only the first picked item's type is checked; per the comments below, 2 marks a
                // video.
                if (PictureMimeType.getMimeType(selectList.get(0).getMimeType()) != 2){
//            图片
                    tpe=2;}else {
//            视频
                    tpe=3;
                }
            }
            if (voideFie !=null){
                tpe=4;
            }
            // The loading dialog is stopped by the callbacks of bufaDOngtai and of the uploads.
            if (tpe!=0){
                LoadingDialog.show(this);
            }
            Log.e("####", "faBuDongTai: "+tpe );
            switch (tpe){
                case 1:
                    bufaDOngtai(tpe,text,null,null,null);
                    break;
                case 2:
                    int finalTpe = tpe;
                    // All picked images are uploaded together, and the string passed to onSuccess
                    // becomes the post's media field.
                    ImageUtil.getInstance().putImages(selectList, new ImageUtil.UpImageListener() {
                        @Override
                        public void onSuccess(String ur) {
                            bufaDOngtai(finalTpe,text,ur,null,null);
                        }

                        @Override
                        public void onFail(String code, String msg) {
                            LoadingDialog.stop();
                            toast(msg);
                        }

                        @Override
                        public void onProgress(int pro) {

                        }
                    },"4");
                    break;
                case 3:
                    int finalTpe1 = tpe;
                    ImageUtil.getInstance().putVideo(selectList.get(0), new ImageUtil.UpImageListener() {
                        @Override
                        public void onSuccess(String str) {
                                // The upload result is split on commas: the first part is sent as
                                // the media and the second as the cover image. Example: "a,b"
                                // sends media "a" and cover "b".
                                String[] ur=str.split(",");

                            bufaDOngtai(finalTpe1,text,ur[0],null,ur[1]);
                        }

                        @Override
                        public void onFail(String code, String msg) {
                            LoadingDialog.stop();
                            toast(msg);
                        }

                        @Override
                        public void onProgress(int pro) {

                        }
                    },"4", new ImageUtil.OnGetImageLister() {
                        @Override
                        public Bitmap getBitmap() {
                            return null;
                        }
                    });
                    break;
                case 4:
                    int finalTpe2 = tpe;
                    // Uploads the clip together with the cover picked for it, if any. The first
                    // comma-separated result part is the clip; the second is used as the cover
                    // only when a cover was picked, otherwise the user's avatar is sent as the
                    // cover.
                    ImageUtil.getInstance().putMusic(voideFie, voideMedie, new ImageUtil.UpImageListener() {
                        @Override
                        public void onSuccess(String str) {
                            String[] uIL=str.split(",");
                            // The voice post's text comes from tvMess2, which the recorder
                            // callback fills, not from edMess. Non-empty text is wrapped as a
                            // one-element JSON array with a plain-text segment, the same format
                            // getTextMes builds.
                            String te=tvMess2.getText().toString();
                            if (!Utlis.isEmp(te)){
                                List<TextMessgBean> list1=new ArrayList<>();
                                TextMessgBean textMessgBean=new TextMessgBean();
                                textMessgBean.setType(0);
                                textMessgBean.setMess(te);
                                list1.add(textMessgBean);
                                te=new Gson().toJson(list1);
                            }
                            bufaDOngtai(finalTpe2,te,uIL[0],voideSec+"",voideMedie ==null?UserManager.getInstance().getUserBean().gethead():uIL[1]);
                        }

                        @Override
                        public void onFail(String code, String msg) {
                            LoadingDialog.stop();
                            toast(msg);
                        }

                        @Override
                        public void onProgress(int pro) {

                        }
                    },"4");
                    break;
            }

        }
    }

    /**
     * Joins the selected topic ids with a trailing comma, e.g. ids 3 and 7 become "3,7," and an
     * empty list becomes "". On success it stops the loading dialog, closes the screen and posts a
     * MessageBean with code 11 on mEventBus. On error the screen stays open with its content, so
     * publishing can be tried again.
     */
    private void bufaDOngtai(int type,String text,String piut,String musTime,String fmImg){
        StringBuilder stringBuilder=new StringBuilder();
        for (int i=0;i<list.size();i++){
            stringBuilder.append(list.get(i).getTopic_id()+",");
        }

        PublicApi.getDongtaiFAbu(type+"", text, piut, musTime,
          city, null, null,
                fmImg, stringBuilder.toString(), new ResponseListener() {
            @Override
            public void success(Object bean) {

                LoadingDialog.stop();
                toast(getString(R.string.fabcg));
                finish();
                MessageBean messageBean=new MessageBean();
                messageBean.setMes_code(11);
                mEventBus.post(messageBean);
            }

            @Override
            public void error(String msg) {
                LoadingDialog.stop();
                toast(msg);
            }
        });
    }

    /**
     * Sets the enabled look of one button group, or of all four when isAll is true: type 0 photo,
     * 1 voice, 2 mention, 3 emoji. Each button appears three times (plain, _2, _3), and all three
     * copies get the same state. iskejian true shows the normal icon and makes it clickable, false
     * greys it out. Example: changeButton(false, 1, false) greys only the voice buttons.
     */
    private void changeButton(boolean isAll, int type, boolean iskejian) {
//        0是图片
        if (isAll||type==0){
            if (iskejian){
                ivSp.setImageResource(R.drawable.zhaopian);
                ivSp2.setImageResource(R.drawable.zhaopian);
                ivSp3.setImageResource(R.drawable.zhaopian);

                ivSp.setClickable(true);
                ivSp2.setClickable(true);
                ivSp3.setClickable(true);
            }else {
                ivSp.setImageResource(R.drawable.zhappianhui);
                ivSp2.setImageResource(R.drawable.zhappianhui);
                ivSp3.setImageResource(R.drawable.zhappianhui);
                ivSp.setClickable(false);
                ivSp2.setClickable(false);
                ivSp3.setClickable(false);
            }
        }
//        1语音
        if (isAll||type==1){
            if (iskejian){
                ivSy.setImageResource(R.drawable.shengyin);
                ivSy2.setImageResource(R.drawable.shengyin);
                ivSy3.setImageResource(R.drawable.shengyin);


                ivSy.setClickable(true);
                ivSy2.setClickable(true);
                ivSy3.setClickable(true);
            }else {
                ivSy.setImageResource(R.drawable.yuyinhui);
                ivSy2.setImageResource(R.drawable.yuyinhui);
                ivSy3.setImageResource(R.drawable.yuyinhui);

                ivSy.setClickable(false);
                ivSy2.setClickable(false);
                ivSy3.setClickable(false);
            }

        }
//        2 @用户
        if (isAll||type==2){
            if (iskejian){
                ivHuta.setImageResource(R.drawable.huta);
                ivHuta2.setImageResource(R.drawable.huta);
                ivHuta3.setImageResource(R.drawable.huta);

                ivHuta.setClickable(true);
                ivHuta2.setClickable(true);
                ivHuta3.setClickable(true);
            }else {
                ivHuta.setImageResource(R.drawable.hutahui);
                ivHuta2.setImageResource(R.drawable.hutahui);
                ivHuta3.setImageResource(R.drawable.hutahui);

                ivHuta.setClickable(false);
                ivHuta2.setClickable(false);
                ivHuta3.setClickable(false);
            }
        }
//        表情
        if (isAll||type==3){
            if (iskejian){
                ivBq.setImageResource(R.drawable.biaoqing);
                ivBq2.setImageResource(R.drawable.biaoqing);
                ivBq3.setImageResource(R.drawable.biaoqing);

                ivBq.setClickable(true);
                ivBq3.setClickable(true);
                ivBq2.setClickable(true);
            }else {
                ivBq.setImageResource(R.drawable.biaoqinghui);
                ivBq2.setImageResource(R.drawable.biaoqinghui);
                ivBq3.setImageResource(R.drawable.biaoqinghui);

                ivBq.setClickable(false);
                ivBq2.setClickable(false);
                ivBq3.setClickable(false);
            }
        }

    }

    /*
     * 获取输入框内容
     * */
    private List<SpEditText.SpData> cai;
    /**
     * Returns null when Utlis.isEmp reports the text empty, "" when no segments come out, and
     * otherwise a JSON array of TextMessgBean segments in text order. Type 0 is plain text and
     * type 1 a mention carrying the user id. It copies the current mention spans into cai, which
     * getOne consumes from the front.
     */
    public String getTextMes() {
        List<TextMessgBean>list=new ArrayList<>();
        SpEditText.SpData[] spDatas=edMess.getSpDatas();
        cai=new ArrayList<>();
        for (SpEditText.SpData sp:spDatas){
            cai.add(sp);
        }
        String text=edMess.getText().toString();
        if (Utlis.isEmp(text)){
            return null;
        }
        List<TextMessgBean> list1=getOne(list,text);
        if (list1==null||(list1!=null&&list1.size()<1))
       {
           return "";
       }else {
           return new Gson().toJson(list1);
       }

    }

    private List<TextMessgBean> getOne(List<TextMessgBean> list, String text) {

        if (cai.size()<1){
            TextMessgBean textMessgBean=new TextMessgBean();
            textMessgBean.setMess(text);
            textMessgBean.setType(0);
            list.add(textMessgBean);
            return list;
        }

//        先截取出第一段
       SpEditText.SpData spData=cai.remove(0);
        List<String> newM=new ArrayList<>();

        // indexOf takes the first occurrence of the span's visible text, and end is the index just
        // past it.
        int start=text.indexOf(spData.getShowContent().toString());
        int end=start+spData.getShowContent().toString().length();
        boolean isLast=false;
//        开头
       String star= text.substring(0,start);
       if (!Utlis.isEmp(star)){
           newM.add(star);
       }
//       结尾
       String last= text.substring(end);
        if (!Utlis.isEmp(last)){
            newM.add(last);
        }else {
            isLast=true;
        }


        switch (newM.size()){
            // The text is exactly the span, so the mention is the only segment.
            case 0:
//                啥都没有
                TextMessgBean textMessgBean=new TextMessgBean();
                textMessgBean.setMess(spData.getShowContent().toString());
                textMessgBean.setUs_id(spData.getCustomData().toString());
                textMessgBean.setType(1);
                list.add(textMessgBean);
                return list;

            case 1:
//                只有开头或只有结尾
                if (!isLast){
                    TextMessgBean textMessgBean1=new TextMessgBean();
                    textMessgBean1.setMess(spData.getShowContent().toString());
                    textMessgBean1.setUs_id(spData.getCustomData().toString());
                    textMessgBean1.setType(1);
                    list.add(textMessgBean1);
                    return  getOne(list,newM.get(0));
                }else {
                    TextMessgBean textMessgBean2=new TextMessgBean();
                    textMessgBean2.setMess(newM.get(0));
                    textMessgBean2.setType(0);
                    list.add(textMessgBean2);
                    TextMessgBean textMessgBean5=new TextMessgBean();
                    textMessgBean5.setMess(spData.getShowContent().toString());
                    textMessgBean5.setUs_id(spData.getCustomData().toString());
                    textMessgBean5.setType(1);
                    list.add(textMessgBean5);
                    return list;
                }
            // Text on both sides: leading text, then the mention, then a recursive split of the
            // trailing text.
            case 2:
//                既有开头也有结尾
                if (!Utlis.isEmp(newM.get(0))) {

                    TextMessgBean textMessgBean3 = new TextMessgBean();
                    textMessgBean3.setMess(newM.get(0));
                    textMessgBean3.setType(0);
                    list.add(textMessgBean3);
                        }

                TextMessgBean textMessgBean4=new TextMessgBean();
                textMessgBean4.setMess(spData.getShowContent().toString());
                textMessgBean4.setUs_id(spData.getCustomData().toString());
                textMessgBean4.setType(1);
                list.add(textMessgBean4);
                return getOne(list,newM.get(1));
                default:
                    return list;
        }

    }
    /**
     * Keeps in choda only users whose mention span is still in the text, so deleted mentions are
     * forgotten. The result is then shared through the static ChoseUserActivity.Choda, so the
     * picker sees the current selection; its picks come back through the same field in
     * onActivityResult.
     */
    public void goToChoseeUser(){
        SpEditText.SpData[] spDatas=edMess.getSpDatas();
        ChoseUserActivity.Choda=new ArrayList<>();
        for (UserBean bean:choda){
            for (SpEditText.SpData data:spDatas){
                if (data.getCustomData().toString().equals(bean.getUser_id())){
                    ChoseUserActivity.Choda.add(bean);
                }
            }
        }

        choda.clear();
        choda.addAll(ChoseUserActivity.Choda);
        KeyboardUtils.hideKeyboard(edMess);
        LauncherActivity.goToChoseUserActivity(getActivity());
    }
    /**
     * True while videos may still be picked, that is with nothing picked or with a video picked;
     * set false once the first picked item is an image, and true again when the list empties.
     */
    private boolean isVideo = true;

    /**
     * 选择发布图片还是视频
     */
    public void showPhoto() {
        // At most nine items; once a video is picked (isVideo still true with a non-empty list)
        // nothing more can be added.
        if (selectList.size() >= 9) {
            toast(getString(R.string.zuiduoxuanzhejiuzhang));
            return;
        }
        if (selectList.size() > 0 && isVideo){
             toast(getString(R.string.zuiduoxuanzhe1gsp));
             return;
        }

        PhotoDialog photoDialog = new PhotoDialog(false, true, this);
        photoDialog.setPzv(isVideo);
        photoDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onXC() {
        isVoide=false;

        ImageUtil.getInstance().onAddPicClick(this,
                true,
                isVideo ? SelectMimeType.ofAll() : SelectMimeType.ofImage(),
                true,
                new ArrayList<LocalMedia>(),
                9 - selectList.size(),
                false
        );
    }

    @Override
    public void onSC() {

    }
    private int voideSec;

    @Override
    public void onPS() {
        isVoide=false;

        ImageUtil.getInstance().onAddPicClick(this,
                false,
                isVideo ? SelectMimeType.ofAll() : SelectMimeType.ofImage(),
                true,
                new ArrayList<LocalMedia>(),
                9 - selectList.size(),
                false
        );
    }

    @Override
    public void onPSwtx() {

    }

    @Override
    public void onPSv() {
        isVoide=false;

        ImageUtil.getInstance().onAddPicClick(this,
                false,
                SelectMimeType.ofVideo(),
                true,
                new ArrayList<LocalMedia>(),
                9 - selectList.size(),
                false
        );
    }

    /**
     * Cover image picked for the voice post; null means the avatar is used as the cover.
     */
    private LocalMedia voideMedie;
    /**
     * Recorded clip from LuYingDialog; its presence makes the post a voice post.
     */
    private File voideFie;
    private File music;
    /**
     * True while the picker was opened for a cover image, so its result skips selectList.
     */
    private boolean isVoide = false;

    /**
     * Picked images or the single picked video, in pick order, never more than nine.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * The branches below are not exclusive; each tests its own request or result code. The cover
     * branch alone returns early.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {

            // Takes the first picked item as the cover and shows it in both cover views.
            if (isVoide){
                List<LocalMedia> list=    PictureSelector.obtainSelectorList(data);
                voideMedie =list.get(0);
                GlideUtil.getInstance().loadImage(getContext(),fm,voideMedie.getPath());
                GlideUtil.getInstance().loadImage(getContext(),fm1,voideMedie.getPath());

                return;
            }
            rcv.setVisibility(View.VISIBLE);

            // Greys the voice buttons so picked media and a clip are never combined.
            changeButton(false, 1, false);
            List<IMultiItem> mDatas = new ArrayList<>();
            // New picks are appended to earlier ones, and the adapter list is rebuilt from the
            // whole of selectList.
            selectList.addAll(PictureSelector.obtainSelectorList(data));
            for (LocalMedia localMedia : selectList) {
                mDatas.add(new ReleaseNewsItem(localMedia));
            }

            if (selectList.size() > 0) {
                // Images get a trailing add tile while fewer than nine are picked, e.g. three
                // images show three thumbnails plus the tile, nine show none; a video gets no
                // tile.
                if (PictureMimeType.getMimeType(selectList.get(0).getMimeType()) != 2) {
//            图片
                    isVideo = false;
                    if (selectList.size() < 9) {
                        mDatas.add(new ReleaseNewsItem(null));
                    }
                } else {
//            视频
                    isVideo = true;
                }
            }

            swiRcyAdapter.setData(mDatas);


        }
        // Adds each returned user not already in choda as a red mention span " @nick " whose
        // custom data is the user id, which goToChoseeUser and getOne read back later.
        if ((requestCode == 4660||resultCode== 4404) && ChoseUserActivity.Choda!=null){
            List<UserBean>list=new ArrayList<>();
            for (UserBean bean:ChoseUserActivity.Choda){
                boolean is=false;
                for (UserBean bean1:choda){
                    if (bean1.getUser_id().equals(bean.getUser_id())){
                        is=true;
                        break;
                    }
                }
                if (!is){
                    // Once a mention would take the text past 500 characters, the return leaves
                    // the whole method. Users picked after that point are neither inserted nor
                    // recorded.
                    if(edMess.getText().length()+(" @" + bean.getNick_name()+" ").length()>MAX_EDIT_MUN){
                        choda.addAll(list);
                        return;
                    }
                    edMess.insertSpecialStr(" @" + bean.getNick_name()+" ", false, bean.getUser_id(), new ForegroundColorSpan(0xffff0000));
                    list.add(bean);
                }

            }
            // Only users whose span was inserted are recorded as mentioned.
            choda.addAll(list);
        }
        if (requestCode==4644||resultCode==5684){
            // The picked location is read from the "data" extra; its name is shown and the clear
            // button revealed.
            choseLoca =(LocationBean)data.getSerializableExtra("data");
            ivWz.setImageResource(R.drawable.dt_dw1);
            tvWz.setText(choseLoca.getName());
            tvWz.setTextColor(0xff47ADFF);

            ivWzX.setVisibility(View.VISIBLE);
        }

//        添加话题标签
        if (requestCode== 4896||resultCode== 2064){
            Bundle bundle=data.getBundleExtra("bundle");
            list=(ArrayList<TopicBean>)bundle.getSerializable("list");
            count=list.size();
            chosenTagViewGroup.removeAllViews();
            for (int i=0;i<list.size();i++){
                chosenTagViewGroup.addView(getChosenTagView(list.get(i),i));
            }
            for (int i = 0; i < hotTagViewGroup.getChildCount(); i++) {
                TagView hotTag = (TagView) hotTagViewGroup.getChildAt(i);
                hotTag.setTextColor(getResources().getColor(R.color.black_9B9B9B));
                hotTag.setClickable(true);
                for (int a=0;a<list.size();a++){
                    if (hotTag.getTagId() == list.get(a).getTopic_id()) {
                        hotTag.setTextColor(getResources().getColor(R.color.color_C9C9C9));
                        hotTag.setClickable(false);
                    }
                }

            }
        }


    }

    /**
     * Selected topics in selection order; their ids are sent with the post and the list goes to
     * the add-topic screen.
     */
    private ArrayList<TopicBean> list = new ArrayList<>();

    /**
     * Clears the static Choda so the next compose screen starts with no mentions, stops playback,
     * drops pending timer ticks before nulling the handler, and deletes the recording folder.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChoseUserActivity.Choda=null;
        VoideFielUtil.getInstance().stopPlay();
        mHandler.removeCallbacksAndMessages(null);
        mHandler=null;
        FileUtils.delFolder(ERBanConstant.IMAGER_PATH_LUYING);
    }

    /**
     * Selected topics keyed by tag position; written when a hot tag is selected and removed when a
     * chosen tag is clicked.
     */
    private Map<Integer, TopicBean> topics = new LinkedHashMap<>();
    /**
     * Shows at most the first three topics from the response as hot tags; on error no hot tags
     * appear.
     */
    private void getTopic(){
        PublicApi.getTrendsTopicList(0, 0, new ResponseListener() {
            @Override
            public void success(Object bean) {
                TopicListBean topicListBean=(TopicListBean)bean;
                if(topicBean!=null){
                    chosenTagViewGroup.addView(getChosenTagView(topicBean,0));
                    // At most the first three topics from the response become hot tags. A topic
                    // passed in is always counted and stored, and marks a hot tag only if it
                    // matches one of them.
                    for (int i=0;i<3&&i<topicListBean.getList().size();i++){
                        TagView hotTag = getHotTagView(topicListBean.getList().get(i),i);

                        if (topicListBean.getList().get(i).getTopic_id()==topicBean.getTopic_id()){
                            count++;
                            hotTag.setTextColor(getResources().getColor(R.color.color_C9C9C9));
                            topics.put(i, topicBean);
                            list.add(topicBean);
                            hotTag.setClickable(false);
                        }
                        hotTagViewGroup.addView(hotTag);
                    }
                    // The matching branch above adds this same topicBean object, so this check
                    // keeps it from being counted and added twice.
                    if (!list.contains(topicBean)){
                        count++;
                        list.add(topicBean);
                    }
                }else {
                    for (int i=0;i<3&&i<topicListBean.getList().size();i++){
                        hotTagViewGroup.addView(getHotTagView(topicListBean.getList().get(i), i));
                    }
                }

            }

            @Override
            public void error(String msg) {

            }
        });

    }

    /**
     * Builds a hot tag whose text is the hash_mark string formatted with the topic name. A tap
     * selects it only while it is clickable and fewer than three topics are chosen; with three
     * chosen a tap does nothing. Selecting adds a chosen tag, greys this one and records the
     * topic.
     */
    private TagView getHotTagView(TopicBean topicBean, final int position) {
        final TagView topic = new TagView(getContext(), getResources().getString(R.string.hash_mark, topicBean.getTopic_name()));
        topic.setRadius(DisplayUtil.dp2px(14));
        topic.setBorderColor(getResources().getColor(R.color.color_e8e8e8));
        topic.setTextColor(getResources().getColor(R.color.black_9B9B9B));
        topic.setTagId(topicBean.getTopic_id());
        topic.setPosition(position);
        topic.setHorizontalPadding(DisplayUtil.dp2px(11));
        topic.setVerticalPadding(DisplayUtil.dp2px(6));
        topic.setTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(String text, int tagId, int tagPosition) {
                if (topic.isClickable()&&count<3){
                    chosenTagViewGroup.addView(getChosenTagView(topicBean, tagPosition));
                    count++;
                    topic.setTextColor(getResources().getColor(R.color.color_C9C9C9));
                    topics.put(tagPosition, topicBean);
                    list.add(topicBean);
                    topic.setClickable(false);
                }
            }

            @Override
            public void onTagLongClick(String text, int tagId, int tagPosition) {

            }
        });
        return topic;
    }
    /**
     * Builds a chosen tag with a delete icon; a tap removes it, re-enables the hot tag with the
     * same id, lowers count and drops the topic with that id from list.
     */
    private TagView getChosenTagView(TopicBean topicBean, final int tag) {
        final TagView topic1 = new TagView(getContext(), getResources().getString(R.string.hash_mark, topicBean.getTopic_name()), R.drawable.topic_tag_delete);
        topic1.setBorderWidth(DisplayUtil.dp2px(1));
        topic1.setBorderColor(getContext().getResources().getColor(R.color.color_23e199));
        topic1.setRadius(DisplayUtil.dp2px(14));
        topic1.setTagId(topicBean.getTopic_id());
        topic1.setPosition(tag);
        topic1.setTextColor(getContext().getResources().getColor(R.color.color_23e199));
        topic1.setHorizontalPadding(DisplayUtil.dp2px(11));
        topic1.setVerticalPadding(DisplayUtil.dp2px(6));
        topic1.setTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(String text, int tagId, int tagPosition) {
                chosenTagViewGroup.removeView(topic1);
                for (int i = 0; i < hotTagViewGroup.getChildCount(); i++) {
                    TagView hotTag = (TagView) hotTagViewGroup.getChildAt(i);
                    if (tagId == hotTag.getTagId()) {
                        hotTag.setTextColor(getResources().getColor(R.color.black_9B9B9B));
                        hotTag.setClickable(true);
                        break;
                    }
                }
                topics.remove(tagPosition);
                count--;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getTopic_id() == tagId) {
                        list.remove(i);
                    }
                }
            }

            @Override
            public void onTagLongClick(String text, int tagId, int tagPosition) {

            }
        });
        return topic1;
    }

    /**
     * Seconds shown for the current playback; -1 means the first tick has not yet run.
     */
    private int voideNum=-1;

    /**
     * Message 1 is a one-second tick. The first tick starts the animation and shows the pause
     * icon, then each tick raises the counter and shows it: 0 s, then 1 s a second later, and so
     * on. Ticks re-post themselves while isPlaying holds; the first tick after it turns false
     * stops the animation and restores the play icon, so that reset can lag up to a second.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    if (isPlaying){
                        if (voideNum==-1){
                            iv_dh_playDrawable.start();
                            ivPlay.setImageResource(R.drawable.voide_zt);
                        }
                        voideNum++;
                        tvTime.setText(LuYingDialog.generateTime(voideNum*1000));
                        mHandler.sendEmptyMessageDelayed(1,1000);
                    }else {
                        iv_dh_playDrawable.stop();
                        ivPlay.setImageResource(R.drawable.voice_play);
                    }

                    break;
            }
        }
    };

    // 表情热词
    public class BiaoQingMess implements IMultiItem{
        /**
         * One emoji string from bq for this cell.
         */
        String emoji;
        public BiaoQingMess(String emoji){
            this.emoji=emoji;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.mess_bq_item;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        /**
         * A tap appends the emoji at the end of the text, not at the cursor, and moves the cursor
         * to the end. The append passes through the TextWatcher, so the 500-character limit still
         * removes it when the text is full.
         */
        @Override
        public void convert(BaseViewHolder holder) {
            TextView te=holder.findText(R.id.tv_bq);
            EmojiFontManager.setFontsTYpeFace(te);
            te.setText(emoji+"");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edMess.getText().append(emoji);
                    edMess.setSelection(edMess.getText().length());

                }
            });

        }
    }
//发布图片

    public class ReleaseNewsItem implements IMultiItem {
        /**
         * Null marks the add tile rather than a picked item.
         */
        private LocalMedia localMedia;
        public ReleaseNewsItem(LocalMedia localMedia) {

            this.localMedia = localMedia;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_release_news;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        /**
         * Each bind hides the play and delete overlays first, so a reused view does not keep them
         * from an earlier item.
         */
        @Override
        public void convert(BaseViewHolder holder) {
            ImageView iv = holder.findImage(R.id.iv);
            ImageView play = holder.findImage(R.id.iv_play);
            ImageView sc = holder.findImage(R.id.iv_sc);
            play.setVisibility(View.GONE);
            sc.setVisibility(View.GONE);
//            添加照片的item
            if (localMedia == null) {
                iv.setImageResource(R.drawable.add_pic);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPhoto();
                    }
                });

                return;
            }

            sc.setVisibility(View.VISIBLE);
            sc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the item from selectList and from the adapter. When nothing is left,
                    // the strip hides, the voice buttons come back and videos may be picked again.
                    // When exactly eight remain, the add tile is appended, since at nine none was
                    // shown; e.g. deleting one of nine images leaves eight thumbnails plus the
                    // tile.
                    selectList.remove(localMedia);
                    swiRcyAdapter.removeData(ReleaseNewsItem.this);
                    if (selectList.size()==0){
                        rcv.setVisibility(View.GONE);
                        changeButton(false, 1, true);
                        isVideo = true;

                    }
                    if (selectList.size()==8){
                        swiRcyAdapter.addData(new ReleaseNewsItem(null));
                    }
                }
            });
            // A type of 2 marks a video, which gets the play overlay below.
            int pictureType = PictureMimeType.getMimeType(localMedia.getMimeType());
            //获取图片路径
            String path;
            if (localMedia.isCut() && !localMedia.isCompressed()) {
                // 裁剪过
                path = localMedia.getCutPath();
            } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = localMedia.getCompressPath();
            } else {
                // 原图
                path = localMedia.getPath();
            }
            GlideUtil.getInstance().loadImage(getContext(),iv,path);
            if (pictureType == 2) {
                play.setVisibility(View.VISIBLE);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }

        }
    }

}
