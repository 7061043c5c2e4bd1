/*
 * Runs the skill-certification form: the user picks up to three photos, records a voice clip or
 * keeps an existing one, and selects up to eight skill tags. Setup runs only after the audio
 * permission is granted. It builds the photo list, loads every tag, and then prefills the form
 * from any earlier application. A recordType state machine drives the record button, and
 * changeButton plus MyHandler keep the views and the progress ring in step with it. Submitting
 * chains onRightClick validation → upload → uploadImages (new photos only) → uploadVoice (new
 * recording only) → commit.
 */
package com.solvimex.bilinxing.business.my;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.SkillBean;
import com.solvimex.bilinxing.bean.SkillExamineBean;
import com.solvimex.bilinxing.dialog.PhotoDialog;
import com.solvimex.bilinxing.helper.bigimage.BigImageHelper;
import com.solvimex.bilinxing.ui.TagView;
import com.solvimex.bilinxing.ui.TagViewGroup;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.util.MusicPlayerUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.util.VoideFielUtil;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.solvimex.bilinxing.widget.WaveView;
import com.solvimex.bilinxing.widget.view.CircleProgressbar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:申请技能认证
 */
public class ApplySkillActivity extends MyActivity {
    @BindView(R.id.tv_skill_num)
    TextView tvSkillNum;
    @BindView(R.id.tag_group_skill)
    TagViewGroup tagGroupSkill;
    @BindView(R.id.tv_photo_num)
    TextView tvPhotoNum;
    @BindView(R.id.recyclerView_photo)
    RecyclerView recyclerViewPhoto;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_wave)
    WaveView ivWave;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.cir_pro)
    CircleProgressbar cirPro;
    /**
     * Created only inside the permission callback, so it is null until the audio permission has
     * been granted.
     */
    private SwiRcyAdapter adapter;
    /**
     * Duration sent with the submission. It is filled from a new recording or from the earlier
     * application, and reset to 0 by deleteRecord.
     */
    private int voice_time;//声音播放时长
    /**
     * Newly recorded clip. When it is non-null, uploadVoice uploads it. When it is null, the
     * existing voice is reused.
     */
    private File file;
    /**
     * Set when remote playback actually starts, so that over() only reacts to a playback that
     * began.
     */
    private boolean isPlaying = false;


    //0-初始状态 1-正在录制  2-录制完成 3-正在播放  4-播放完成
    private int recordType;
    //用来计算时间秒
    private int time;
    /**
     * Selected tag ids as strings. The tag click handler caps the count at 8, and commit joins
     * them with commas.
     */
    private List<String> ids = new ArrayList<>();
    /**
     * Every photo currently in the form: earlier server paths and newly picked local files, at
     * most 3 in total.
     */
    private List<LocalMedia> photoSelectList = new ArrayList<>();
    /**
     * Voice from an earlier application. When it is non-empty, playback goes through
     * MusicPlayerUtil and uploadVoice submits this value instead of uploading.
     */
    private String existingVoice;
    /**
     * Photo paths from the earlier application. A selected photo whose path matches one of these
     * is not uploaded again.
     */
    private List<String> existPhotoList = new ArrayList<>();


    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_skill;
    }

    @Override
    protected void backgroundEven(MessageBean message) {

    }

    @Override
    protected void mainEven(MessageBean message) {

    }

    @Override
    protected void initView() {
        // requestEach emits one Permission per requested permission; only RECORD_AUDIO is
        // requested here. If it is denied, the screen closes without any setup.
        new RxPermissions(this)
                .requestEach(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            ivWave.setColor(getResources().getColor(R.color.color_CD9AF2));
                            ivWave.setSpeed(1000);
                            adapter = new SwiRcyAdapter();
                            recyclerViewPhoto.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                            recyclerViewPhoto.setAdapter(adapter);
                            // getAllSkill ends by calling getState, so the tag views exist before
                            // the prefill tries to mark them as selected.
                            getAllSkill();
                        } else {
                            toast("无语音权限，无法录音");
                            finish();
                        }
                    }
        });
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_delete, R.id.iv_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                deleteRecord();
                break;
            case R.id.iv_record:
                dispatchRecordOnClick();
                break;
        }
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Checks run in order: photos, then voice (a new file or an existing voice), then tags.
        // The first failure shows a toast and stops the submission.
        if (photoSelectList.size() == 0) {
            toast(getString(R.string.main_my_qsctp));
            return;
        }
        if (file == null && Utlis.isEmp(existingVoice)) {
            toast(getString(R.string.main_my_qscyy));
            return;
        }
        if (ids.size() == 0) {
            toast(getString(R.string.main_my_qxzjn));
            return;
        }

        upload();
    }

    private void upload() {
        // Keeps only photos whose path is not an earlier server path. Example: existing [a, b] and
        // selected [a, c] give needUpImages [c].
        List<LocalMedia> needUpImages=new ArrayList<>();
        for (LocalMedia localMedia : photoSelectList) {
            boolean isbe=false;
            for (String s : existPhotoList) {
                if(localMedia.getPath().equals(s)) {
                    isbe = true;
                }
            }
            if(!isbe){
                needUpImages.add(localMedia);
            }
        }
        if(needUpImages.size()>0){
            uploadImages(needUpImages);
        }else{
            // Nothing new to upload, so the earlier paths are joined with a trailing comma each,
            // e.g. [a, b] → "a,b,".
            String picIds="";
            for (String existPhoto : existPhotoList) {
                picIds += existPhoto + ",";
            }
            uploadVoice(picIds);
        }
    }

    private void uploadImages(List<LocalMedia> localMedia) {
        ImageUtil.getInstance().putImages(localMedia,new ImageUtil.UpImageListener() {
            @Override
            public void onSuccess(String backgroundPic) {
                String picIds="";
                // If the selection holds more photos than were just uploaded, the rest are earlier
                // ones, so their paths go first. Example: 3 selected and 1 uploaded give "a,b,"
                // followed by the returned value.
                if(photoSelectList.size()>localMedia.size()){
                    for (String existPhoto : existPhotoList) {
                        picIds += existPhoto + ",";
                    }
                }
                picIds += backgroundPic;
                uploadVoice(picIds);
            }

            @Override
            public void onFail(String error, String msg) {
                // A failed image upload shows a toast and stops the chain, so neither the voice
                // upload nor the submission runs.
                toast(msg);
            }

            @Override
            public void onProgress(int progress) {

            }
        },"4");
    }

    /**
     * 根据录音的类型做相应的操作
     */
    private void dispatchRecordOnClick() {
        // The transitions are 0 → record → 1, 1 → stop → 2, 2 → play → 3, and 3 → stop playback →
        // 2. The state is set at once, and the recorder callbacks may later set it back to 0 on
        // error or on a too-short recording. The value 4 exists only as a view look in
        // changeButton.
        switch (recordType) {
            case 0:
                // Restarts the seconds counter, so the progress ring starts again from 0.
                time = 0;
                record();
                recordType = 1;
                break;
            case 1:
                stopRecord();
                recordType = 2;
                break;
            case 2:
                playRecord();
                recordType = 3;
                break;
            case 3:
                stopPlayRecord();
                recordType = 2;
                break;
        }
    }

    /**
     * Clears both the new file and the existing voice, so onRightClick will then demand a fresh
     * recording.
     */
    private void deleteRecord() {
        file=null;
        existingVoice=null;
        voice_time=0;
        recordType = 0;
        changeButton(0);
    }

    /**
     * 录音
     */
    private void record() {
        // onStart switches the views to recording; onSucces stores the file and its duration and
        // shows the "recorded" look. onErro and onShout return everything to state 0.
        VoideFielUtil.getInstance().startRecord(new VoideFielUtil.VoideFielLister() {
            @Override
            public void onStart() {
                changeButton(1);
            }

            @Override
            public void onSucces(File fils, int recordTime) {
                file = fils;
                voice_time =recordTime;
                tvTime.setText(getString(R.string.my_skill_voice_, recordTime));
                changeButton(2);
            }

            @Override
            public void onErro(String error) {
                recordType = 0;
                changeButton(0);
            }

            @Override
            public void onShout() {
                recordType = 0;
                changeButton(0);
            }

            @Override
            public void refreshVolume(int voiceValue) {
            }
        });
    }

    /**
     * 停止录音
     */
    private void stopRecord() {
        VoideFielUtil.getInstance().stopRecord();
    }

    /**
     * 播放录音
     */
    private void playRecord() {
        // With no existing voice, VoideFielUtil's own playback is used. Otherwise the earlier
        // voice is played through MusicPlayerUtil.
        if (Utlis.isEmp(existingVoice)) {
            VoideFielUtil.getInstance().playVoide(new VoideFielUtil.VoidePlayLister() {
                @Override
                public void onSucces() {
                    // Finishing playback shows the play icon again and sets the state to 2, so the
                    // next tap plays again.
                    changeButton(4);
                    recordType = 2;
                }

                @Override
                public void onErro() {
                    changeButton(2);
                }

                @Override
                public void onStart() {
                    changeButton(3);
                }
            });
        } else {
            MusicPlayerUtil.getInstance().playMusic(existingVoice, "3", System.currentTimeMillis() + "", new MusicPlayerUtil.BaisMusicListener() {
                @Override
                public void playMusic(boolean isColge) {
                    // isPlaying is set whatever isColge is, while the views and the state switch
                    // only when isColge is true.
                    isPlaying = true;
                    if (isColge) {
                        changeButton(3);
                        recordType = 3;
                    }
                }

                @Override
                public void getTime(long currentTime) {

                }

                @Override
                public void over() {
                    // Ignores an over() call that arrives without a playback having started
                    // through playMusic.
                    if (!isPlaying) {
                        return;
                    }
                    recordType = 2;
                    changeButton(4);
                    isPlaying = false;
                }
            });
        }
    }

    /**
     * 停止播放录音
     */
    private void stopPlayRecord() {
        // Stops whichever player playRecord picked, using the same existingVoice test.
        if (Utlis.isEmp(existingVoice)) {
            VoideFielUtil.getInstance().stopPlay();
        } else {
            MusicPlayerUtil.getInstance().stopMusic();
        }
    }

    /**
     * @param type 0-初始状态 1-正在录制  2-录制完成  3-正在播放  4-播放完成
     */
    private void changeButton(int type) {
        // Updates views and timers only. Callers set recordType themselves.
        switch (type) {
            case 0:
                cirPro.setProgress(0);
                cirPro.setVisibility(View.GONE);
                ivRecord.setImageResource(R.drawable.icon_skill_record);
                ivWave.stopImmediately();
                tvTime.setText(getString(R.string.me_personal_edit_voice_djlz));
                // Removing message 1 ends the once-per-second progress loop in MyHandler.
                handler.removeMessages(1);
                handler.removeMessages(2);
                ivDelete.setVisibility(View.GONE);
                break;
            case 1:
                cirPro.setVisibility(View.VISIBLE);
                ivRecord.setImageResource(R.drawable.icon_skill_voice_stop);
                // Starts the progress loop. Each message-1 tick schedules the next one a second
                // later until it is removed.
                handler.sendEmptyMessage(1);
                ivWave.start();
                ivDelete.setVisibility(View.GONE);
                break;
            case 2:
                ivRecord.setImageResource(R.drawable.icon_skill_voice_play);
                handler.removeMessages(1);
                ivDelete.setVisibility(View.VISIBLE);
                cirPro.setVisibility(View.GONE);
                cirPro.setProgress(0);
                ivWave.stopImmediately();
                break;
            case 3:
                ivRecord.setImageResource(R.drawable.icon_skill_voice_stop);
                ivWave.start();
                handler.sendEmptyMessage(2);
                ivDelete.setVisibility(View.GONE);
                break;
            case 4:
                ivRecord.setImageResource(R.drawable.icon_skill_voice_play);
                handler.removeMessages(2);
                ivWave.stopImmediately();
                ivDelete.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * One instance per activity. onDestroy clears its queue.
     */
    private MyHandler handler = new MyHandler(this);

    /**
     * Static, holding the activity through a WeakReference, so queued delayed messages do not keep
     * a strong reference to the activity.
     */
    static class MyHandler extends Handler {
        WeakReference<ApplySkillActivity> mActivity;

        MyHandler(ApplySkillActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ApplySkillActivity theActivity = mActivity.get();

            switch (msg.what) {
                // The ring shows the value before the increment. The first tick shows 0, the next
                // (after 1 s) shows 1, and so on.
                case 1:
                    // 录音进度每秒刷新一次
                    theActivity.cirPro.setProgress(theActivity.time);
                    theActivity.time = theActivity.time + 1;
                    theActivity.handler.sendEmptyMessageDelayed(1, 1000);
                    break;
            }
        }
    }

    /**
     * 选择照片
     */
    public void showPhoto() {
        // Three photos at most. Once three are selected, the picker is not opened.
        if (photoSelectList.size() >= 3) {
            toast(getString(R.string.most_s_imgs, 3));
            return;
        }
        PhotoDialog photoDialog = new PhotoDialog(false, true, new PhotoDialog.PhotoLister() {
            @Override
            public void onPSv() {
            }

            @Override
            public void onPS() {
                // The maximum passed to the picker is what is left, e.g. 1 photo already chosen
                // gives 3 - 1 = 2. This path passes the current selection list, while onXC passes
                // a new empty list.
                ImageUtil.getInstance().onAddPicClick(ApplySkillActivity.this, false, SelectMimeType.ofImage(), true, photoSelectList, 3 - photoSelectList.size(), false);
            }

            @Override
            public void onXC() {
                ImageUtil.getInstance().onAddPicClick(ApplySkillActivity.this, true, SelectMimeType.ofImage(), true, new ArrayList<LocalMedia>(), 3 - photoSelectList.size(), false);
            }

            @Override
            public void onSC() {
            }

            @Override
            public void onPSwtx() {
            }
        });
        photoDialog.setPzv(false);
        photoDialog.show(getSupportFragmentManager());
    }

    /**
     * 上传语音
     */
    private void uploadVoice(String backgroundPic) {
        // A new recording is uploaded first and its result is passed to commit. Without one, the
        // earlier voice value goes through unchanged.
        if(file!=null){
            ImageUtil.getInstance().putMusic(file, null,new ImageUtil.UpImageListener() {
                @Override
                public void onSuccess(String backgroundVoice) {
                    commit(backgroundPic,backgroundVoice);
                }

                @Override
                public void onFail(String error, String msg) {
                    toast(msg);
                }

                @Override
                public void onProgress(int progress) {

                }
            },"4");
        }else{
            commit(backgroundPic,existingVoice);
        }
    }

    /**
     * 获取所有的标签
     */
    private void getAllSkill() {
        // Builds one toggleable TagView per skill. Integer.parseInt requires each skill id to be
        // numeric and throws otherwise.
        PublicApi.getAllSkill(new ResponseListener() {
            @Override
            public void success(Object data) {
                List<SkillBean> list = (List<SkillBean>) data;

                for (SkillBean skillBean : list) {
                    TagView tagView = new TagView(getContext(), skillBean.getTag_name());
                    tagView.setTextSize(12);
                    tagView.setTagId(Integer.parseInt(skillBean.getId()));
                    tagView.setTagMode(1);
                    tagView.setPadding(getResources().getDimensionPixelOffset(R.dimen.qb_px_12)
                            , getResources().getDimensionPixelOffset(R.dimen.qb_px_7)
                            , getResources().getDimensionPixelOffset(R.dimen.qb_px_12),
                            getResources().getDimensionPixelOffset(R.dimen.qb_px_7));
                    tagView.setTextColor(getResources().getColor(R.color.text_light));
                    tagView.setBackgroundResource(R.drawable.shape_edittext_color_100);
                    tagView.setRadius(getResources().getDimensionPixelOffset(R.dimen.qb_px_100));
                    tagView.setClickable(true);
                    tagView.setTagClickListener(new TagView.OnTagClickListener() {
                        @Override
                        public void onTagClick(String tag, int position, int tagId) {
                            // When the tag has just become selected and eight ids are already
                            // chosen, its selection is reverted and nothing is added.
                            if (tagView.isClickState()) {
                                if (ids.size() >= 8) {
                                    toast(String.format(getString(R.string.main_my_zdxzg), "8"));
                                    tagView.setClickState(false);
                                    return;
                                }
                                ids.add(skillBean.getId());
                                tagView.setTextColor(getResources().getColor(R.color.color_B372E1));
                                tagView.setBackgroundResource(R.drawable.shape_f7ecff_100);
                            } else {
                                // Removes the first entry equal to this id by string equality,
                                // then restores the unselected look.
                                ids.remove(skillBean.getId());
                                tagView.setTextColor(getResources().getColor(R.color.text_light));
                                tagView.setBackgroundResource(R.drawable.shape_edittext_color_100);
                            }
                        }

                        @Override
                        public void onTagLongClick(String text, int position, int id) {
                        }
                    });

                    tagGroupSkill.addView(tagView);
                }

                // The prefill runs only after every tag view has been added to the group.
                getState();
            }

            @Override
            public void error(String message) {
                toast(message);
            }
        });
    }

    private void commit(String backgroundPic,String backgroundVoice) {
        // Joins the ids with commas and drops the last comma, e.g. ["3", "7"] → "3,7". With no
        // ids, the string stays empty.
        StringBuilder tags = new StringBuilder();
        for (String id : ids) {
            tags.append(id).append(",");
        }
        if(tags.length()>=1){
            tags.setLength(tags.length()-1);
        }
        // On success the screen shows a toast and closes. On error it shows the message and stays
        // open so the user can retry.
        PublicApi.postSkillExamine(backgroundPic, backgroundVoice
                , tags.toString(), voice_time, new ResponseListener() {
            @Override
            public void success(Object data) {
                toast(getString(R.string.regieter_chenggong));
                finish();
            }

            @Override
            public void error(String message) {
                toast(message);
            }
        });
    }

    /**
     * 获取用户审核状态
     */
    private void getState() {
        PublicApi.getAuditUserInfo(new ResponseListener() {
            @Override
            public void success(Object data) {
                SkillExamineBean bean = (SkillExamineBean) data;
                List<PhotoItem> allDatas = new ArrayList<>();
                // No earlier application: the photo list shows only the "add" tile.
                if (bean==null) {
                   allDatas.add(new PhotoItem(null));
                    adapter.setData(allDatas);
                    return;
                }
                // Reuses the earlier voice and sets state 2, so the next tap on the record button
                // plays it.
                existingVoice = bean.getVoice();
                voice_time =bean.getVoice_times();
                changeButton(2);
                tvTime.setText(getString(R.string.my_skill_voice_, bean.getVoice_times()));
                recordType = 2;

                photoSelectList.clear();
                existPhotoList.addAll(bean.getImages());
                for (String s : bean.getImages()) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(s);
                    photoSelectList.add(localMedia);
                    allDatas.add(new PhotoItem(localMedia));
                }
                // The "add" tile is appended only when fewer than three photos are shown. For
                // example, 2 photos give 3 tiles and 3 photos give no add tile.
                if (allDatas.size() <= 2) {
                    allDatas.add(new PhotoItem(null));
                }

                adapter.setData(allDatas);

                // Marks a tag view as selected when its id, compared as a string, matches a tag
                // from the earlier application, and adds that id to ids.
                for (int i = 0; i < bean.getTags().size(); i++) {

                    //如果原来展示的中有这个TagId 则将其改变成已经选中的状态
                    for (int j = 0; j < tagGroupSkill.getChildCount(); j++) {
                        TagView view = (TagView) tagGroupSkill.getChildAt(j);
                        if (bean.getTags().get(i).getId().equals(view.getTagId() + "")) {
                            //更换样式
                            view.setClickState(true);
                            ids.add("" + view.getTagId());
                            //改变标签背景样式
                            view.setTextColor(getResources().getColor(R.color.color_B372E1));
                            view.setBackgroundResource(R.drawable.shape_f7ecff_100);
                        }
                    }
                }

                // For an audit status of "0", shows a dialog whose confirm button closes both the
                // dialog and this screen.
                if ("0".equals(bean.getAudit_status())) {
                    BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                    baseSystemTitleDialog.setCon(getString(R.string.main_my_jnzzshz));
                    baseSystemTitleDialog.setyClick(getString(R.string.homepage_meet_guide_dialog_ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            baseSystemTitleDialog.dismiss();
                            finish();
                        }
                    });
                    baseSystemTitleDialog.show(getSupportFragmentManager());
                }
            }

            @Override
            public void error(String message) {

            }
        });
    }

    /**
     * One tile in the photo list. A null LocalMedia stands for the "add" tile.
     */
    private class PhotoItem implements IMultiItem {
        private LocalMedia localMedia;

        public PhotoItem(LocalMedia localMedia) {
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

        @Override
        public void convert(BaseViewHolder viewHolder) {
            ImageView iv = viewHolder.findImage(R.id.iv);
            ImageView iv_play = viewHolder.findImage(R.id.iv_play);
            ImageView iv_sc = viewHolder.findImage(R.id.iv_sc);
            // The "add" tile hides the play and delete icons and opens the photo picker dialog
            // when tapped.
            if (localMedia == null) {
                iv_play.setVisibility(View.GONE);
                iv_sc.setVisibility(View.GONE);
                iv.setImageResource(R.drawable.add_pic);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPhoto();
                    }
                });
            } else {
                iv_sc.setVisibility(View.VISIBLE);
                String path = localMedia.getPath();
                GlideUtil.getInstance().loadImage(getContext(), iv, path);
                iv_play.setVisibility(View.GONE);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the large-image viewer with just this one photo, using its path as
                        // both the thumbnail and the original.
                        List<cc.shinichi.library.bean.ImageInfo> imageInfos = new ArrayList<>();
                        cc.shinichi.library.bean.ImageInfo imageInfo = new cc.shinichi.library.bean.ImageInfo();
                        imageInfo.setThumbnailUrl(localMedia.getPath());
                        imageInfo.setOriginUrl(localMedia.getPath());
                        imageInfos.add(imageInfo);
                        BigImageHelper.openImagePre(ApplySkillActivity.this, 0, imageInfos, false);
                    }
                });
                iv_sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting removes the photo from the selection, from the earlier-path
                        // list if it is there, and from the adapter.
                        photoSelectList.remove(localMedia);

                        for (String existPhoto : existPhotoList) {
                            if(existPhoto.equals(localMedia.getPath())){
                                existPhotoList.remove(existPhoto);
                                // break is required: removing from existPhotoList inside its
                                // for-each and then continuing would throw
                                // ConcurrentModificationException.
                                break;
                            }
                        }
                        adapter.removeData(PhotoItem.this);
                        // Going from 3 photos to 2 brings the "add" tile back. With fewer photos,
                        // the tile is already present.
                        if (photoSelectList.size() == 2) {
                            adapter.addData(new PhotoItem(null));
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recorder, stops any remote playback and drops pending handler messages, so
        // no tick reaches the destroyed views.
        VoideFielUtil.getInstance().onDestroy();
        MusicPlayerUtil.getInstance().stopMusic();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    ArrayList<LocalMedia> uriList = new ArrayList<>();
                    // The earlier selection is copied before photoSelectList is cleared, and the
                    // new picks are appended after it.
                    uriList.addAll(photoSelectList);
                    List<LocalMedia> resultList = PictureSelector.obtainSelectorList(data);
                    uriList.addAll(resultList);
                    ArrayList<PhotoItem> allDatas = new ArrayList<>();
                    for (LocalMedia localMedia : uriList) {
                        allDatas.add(new PhotoItem(localMedia));
                    }
                    // The "add" tile is appended only while fewer than three photos are selected.
                    // For example, 1 earlier photo plus 1 new pick gives 2 photos, so the tile
                    // stays.
                    if (uriList.size() < 3) {
                        allDatas.add(new PhotoItem(null));
                    }
                    adapter.setData(allDatas);
                    photoSelectList.clear();
                    photoSelectList.addAll(uriList);
                    break;
            }
        }
    }
}
