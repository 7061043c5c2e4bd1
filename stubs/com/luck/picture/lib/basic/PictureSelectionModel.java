/* Stand-in for PictureSelector (io.github.lucksiege:pictureselector needs androidx): a plain gallery/camera picker
   stand-in that shows no UI and returns what a test put there; only the members this project calls. */
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnGridItemSelectAnimListener;
import com.luck.picture.lib.interfaces.OnQueryFilterListener;
import com.luck.picture.lib.style.PictureSelectorStyle;

/** The gallery, camera and preview settings; engines and listeners are taken and not used. */
public final class PictureSelectionModel {
    private final Activity mActivity;

    PictureSelectionModel(Activity activity) {
        mActivity = activity;
    }

    /** Hands the put result (or a cancel) to the activity's onActivityResult, as the picker screen would. */
    public void forResult(int requestCode) {
        // No picker activity is started. The list put by PictureSelector.putResult is taken only
        // once, so a second call with no new put reports a cancel.
        ArrayList<LocalMedia> result = PictureSelector.takeResult();
        Intent data = result == null ? null : new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, result);
        int resultCode = result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        // Posting to the main looper means onActivityResult runs on a later turn of the main
        // thread, after forResult has returned, much as a finished picker screen would.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // onActivityResult is protected on Activity, so it is looked up there and made
                // accessible. The invoke still runs the activity's own override.
                Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(mActivity, requestCode, resultCode, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public void forResultActivity(int requestCode) {
        forResult(requestCode);
    }

    /** The preview screen shows nothing here. */
    public void startActivityPreview(int position, boolean isDisplayDelete, ArrayList<LocalMedia> list) {
    }

    /**
     * The list is ignored, so nothing shows as already picked, unlike PictureSelector, which marks
     * these items as selected when the picker opens.
     */
    public PictureSelectionModel setSelectedData(List<LocalMedia> list) { return this; }

    public PictureSelectionModel setSelectorUIStyle(PictureSelectorStyle style) { return this; }

    public PictureSelectionModel setQueryFilterListener(OnQueryFilterListener l) { return this; }

    public PictureSelectionModel setGridItemSelectAnimListener(OnGridItemSelectAnimListener l) { return this; }

    public PictureSelectionModel setAttachViewLifecycle(IBridgeViewLifecycle l) { return this; }

    public PictureSelectionModel isPreviewZoomEffect(boolean zoom, RecyclerView listView) { return this; }

    public PictureSelectionModel setSkipCropMimeType(String... mimeTypes) { return this; }

    public PictureSelectionModel setCameraInterceptListener(Object o) { return this; }

    public PictureSelectionModel setCropEngine(Object o) { return this; }

    public PictureSelectionModel setRecordAudioInterceptListener(Object o) { return this; }

    public PictureSelectionModel setCompressEngine(Object o) { return this; }

    public PictureSelectionModel setSelectLimitTipsListener(Object o) { return this; }

    public PictureSelectionModel setAddBitmapWatermarkListener(Object o) { return this; }

    public PictureSelectionModel setVideoThumbnailListener(Object o) { return this; }

    public PictureSelectionModel setCustomLoadingListener(Object o) { return this; }

    public PictureSelectionModel setSandboxFileEngine(Object o) { return this; }

    public PictureSelectionModel setPermissionDescriptionListener(Object o) { return this; }

    public PictureSelectionModel setImageEngine(Object o) { return this; }

    public PictureSelectionModel setVideoPlayerEngine(Object o) { return this; }

    public PictureSelectionModel setEditMediaInterceptListener(Object o) { return this; }

    public PictureSelectionModel setPreviewInterceptListener(Object o) { return this; }

    public PictureSelectionModel setPermissionDeniedListener(Object o) { return this; }

    public PictureSelectionModel setInjectLayoutResourceListener(Object o) { return this; }

    public PictureSelectionModel setSelectAnimListener(Object o) { return this; }

    public PictureSelectionModel setExternalPreviewEventListener(Object o) { return this; }

    public PictureSelectionModel setInjectActivityPreviewFragment(Object o) { return this; }

    public PictureSelectionModel setOutputCameraDir(String s) { return this; }

    public PictureSelectionModel setOutputAudioDir(String s) { return this; }

    public PictureSelectionModel setOutputCameraImageFileName(String s) { return this; }

    public PictureSelectionModel setOutputCameraVideoFileName(String s) { return this; }

    public PictureSelectionModel setLanguage(int i) { return this; }

    /**
     * This mode and the limits and filters below are ignored. forResult returns whatever list was
     * put, of any size and any mime type, while PictureSelector limits the picking to them.
     */
    public PictureSelectionModel setSelectionMode(int i) { return this; }

    public PictureSelectionModel setMaxSelectNum(int i) { return this; }

    public PictureSelectionModel setMaxVideoSelectNum(int i) { return this; }

    public PictureSelectionModel setRecyclerAnimationMode(int i) { return this; }

    public PictureSelectionModel isOriginalControl(boolean b) { return this; }

    public PictureSelectionModel isAutoVideoPlay(boolean b) { return this; }

    public PictureSelectionModel isLoopAutoVideoPlay(boolean b) { return this; }

    public PictureSelectionModel isUseSystemVideoPlayer(boolean b) { return this; }

    public PictureSelectionModel isPageSyncAlbumCount(boolean b) { return this; }

    public PictureSelectionModel isDisplayTimeAxis(boolean b) { return this; }

    public PictureSelectionModel isOnlyObtainSandboxDir(boolean b) { return this; }

    public PictureSelectionModel isPageStrategy(boolean b) { return this; }

    public PictureSelectionModel isDisplayCamera(boolean b) { return this; }

    public PictureSelectionModel isOpenClickSound(boolean b) { return this; }

    public PictureSelectionModel isFastSlidingSelect(boolean b) { return this; }

    public PictureSelectionModel isWithSelectVideoImage(boolean b) { return this; }

    public PictureSelectionModel isPreviewFullScreenMode(boolean b) { return this; }

    public PictureSelectionModel isVideoPauseResumePlay(boolean b) { return this; }

    public PictureSelectionModel isPreviewZoomEffect(boolean b) { return this; }

    public PictureSelectionModel isPreviewImage(boolean b) { return this; }

    public PictureSelectionModel isPreviewVideo(boolean b) { return this; }

    public PictureSelectionModel isPreviewAudio(boolean b) { return this; }

    public PictureSelectionModel isMaxSelectEnabledMask(boolean b) { return this; }

    public PictureSelectionModel isDirectReturnSingle(boolean b) { return this; }

    public PictureSelectionModel isGif(boolean b) { return this; }
}
