/* Stand-in for PictureSelector (io.github.lucksiege:pictureselector needs androidx): a plain gallery/camera picker
   stand-in that shows no UI and returns what a test put there; only the members this project calls. */
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

public final class PictureSelector {
    private static ArrayList<LocalMedia> sNextResult;
    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** What the next picker returns (for tests); with nothing put there the picker is cancelled. */
    public static void putResult(List<LocalMedia> result) {
        sNextResult = result == null ? null : new ArrayList<>(result);
    }

    static ArrayList<LocalMedia> takeResult() {
        ArrayList<LocalMedia> r = sNextResult;
        sNextResult = null;
        return r;
    }

    public static ArrayList<LocalMedia> obtainSelectorList(Intent data) {
        ArrayList<LocalMedia> list = data == null ? null : data.getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        return list == null ? new ArrayList<>() : list;
    }

    public PictureSelectionModel openGallery(int selectMimeType) {
        return new PictureSelectionModel(mActivity);
    }

    public PictureSelectionModel openCamera(int openCameraMode) {
        return new PictureSelectionModel(mActivity);
    }

    public PictureSelectionModel openPreview() {
        return new PictureSelectionModel(mActivity);
    }
}
