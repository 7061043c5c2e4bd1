/*
 * Screen for editing a group chat's name, avatar and notice text, working from a GroupChatInfobean
 * passed in the starting intent. initView fills the fields from that bean and caps both text
 * inputs in length. Tapping the avatar opens a PhotoDialog; its onPS or onXC callback starts the
 * image picker, and onActivityResult uploads the chosen image and stores the returned URL in
 * image_url. Saving sends the name, image_url and notice through PublicApi.getGroupupdata and
 * closes the screen when the call succeeds. image_url is the state those two paths share: it holds
 * the original avatar until an upload replaces it.
 */
package com.solvimex.bilinxing.business.message.group;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.GroupChatInfobean;
import com.solvimex.bilinxing.dialog.PhotoDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.ImageUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * As the PhotoDialog callback target, only onPS and onXC do anything; the other three callbacks
 * are left empty.
 */
public class GroupDetailsActivity extends MyActivity
        implements PhotoDialog.PhotoLister {
    @BindView(R.id.left_title)
    TextView leftTitle;
    @BindView(R.id.group_image)
    ImageView groupImage;
    @BindView(R.id.edittext_name)
    EditText edittextName;
    @BindView(R.id.edittext_gg)
    EditText edittextGg;
    @BindView(R.id.group_save)
    TextView groupSave;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.clear_image)
    ImageView clerImage;
    /**
     * Intent extra key under which the caller passes a serialized GroupChatInfobean, not a plain
     * id string.
     */
    public static final String GROUP_ID = "group_id";
    /**
     * Starts as the current avatar URL from initView and is overwritten by each successful upload,
     * so saving without picking a new image sends the old URL back unchanged.
     */
    private String image_url = null;
    /**
     * Passed to the picker as its current selection, and replaced by the picker's result list in
     * onActivityResult.
     */
    List<LocalMedia> images = new ArrayList<>();
    GroupChatInfobean infobean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_details;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        infobean = (GroupChatInfobean) getIntent().getSerializableExtra(GROUP_ID);
        // Without the extra, initView stops here, leaving the fields empty and the length watchers
        // unattached.
        if (infobean == null) {
            return;
        }
        leftTitle.setText(getString(R.string.common_qzlxq));
        GlideUtil.getInstance().loadImage(getContext(), groupImage, infobean.getInfo().getGroup_chat_image());
        image_url = infobean.getInfo().getGroup_chat_image();
        edittextName.setText(infobean.getInfo().getGroup_chat_name());
        edittextGg.setText(infobean.getInfo().getNotice_content());
        edittextName.addTextChangedListener(new TextWatcher() {
            // Caps the group name at 11 characters.
            private int MAX_NUM = 11;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the name field has text, and hidden again
                // once it is emptied.
                if (s.length()>0){
                    clerImage.setVisibility(View.VISIBLE);
                }else {
                    clerImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Pasting 15 characters gives length 15 > 11, so delete(11, 15) keeps the first
                // 11. That edit fires the watcher again, but length 11 no longer passes the check,
                // so there is no loop.
                int number = editable.length();
                if (number > MAX_NUM) {
                    editable.delete(MAX_NUM, editable.length());
                    ToastUtils.show(getString(R.string.common_zdsrsgz,"10"));
                }
            }
        });
        edittextGg.addTextChangedListener(new TextWatcher() {
            // Caps the notice at 200 characters, trimmed the same way as the name.
            private int MAX_NUM = 200;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int number = editable.length();
                if (number > MAX_NUM) {
                    editable.delete(MAX_NUM, editable.length());
                    ToastUtils.show(getString(R.string.common_zdsrsgz,"200"));
                }
            }
        });
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    /**
     * One handler for the four clickable views, picked by view id.
     */
    @OnClick({R.id.back, R.id.group_image, R.id.group_save, R.id.clear_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.group_image:
                // 底部选择框
                PhotoDialog dialog = new PhotoDialog(false, this);
                dialog.show(getSupportFragmentManager());
                break;
            case R.id.group_save:
                // Only a completely empty name is rejected; a name made only of spaces still
                // passes.
                if (edittextName.getText().toString().equals("")){
                    ToastUtils.show(getString(R.string.common_qsrqmc));
                    return;
                }
                // The loading indicator is closed in both callbacks, so it never stays up after
                // the request ends.
                showLoading();
                PublicApi.getGroupupdata(infobean.getInfo().getGroup_id(),
                        edittextName.getText().toString(),
                        image_url,
                        "",
                        edittextGg.getText().toString(),
                        "",
                        new ResponseListener() {
                            @Override
                            public void success(Object object) {
                                ToastUtils.show(getString(R.string.xiugaichengg));
                                closeLoading();
                                // The screen closes only on success. On error it stays open with
                                // the edits intact, so the user can try again.
                                GroupDetailsActivity.this.finish();
                            }

                            @Override
                            public void error(String error) {
                                ToastUtils.show(error);
                                closeLoading();
                            }
                        });
                break;
            case R.id.clear_image:
                edittextName.setText("");
                break;
        }
    }

    @Override
    public void onPS() {
        // onPS and onXC make the same picker call and differ only in the boolean second argument;
        // both share the images list as the current selection.
        ImageUtil.getInstance().onAddPicClick(this, false,
                SelectMimeType.ofImage(), false, images);
    }

    @Override
    public void onXC() {
        ImageUtil.getInstance().onAddPicClick(this, true,
                SelectMimeType.ofImage(), false, images);
    }

    @Override
    public void onPSwtx() {
    }

    @Override
    public void onPSv() {
    }

    @Override
    public void onSC() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: gallery selection, 909: camera capture
        if (resultCode == RESULT_OK && data != null &&
                (requestCode == PictureConfig.CHOOSE_REQUEST
                        || requestCode == PictureConfig.REQUEST_CAMERA)) {
            images = PictureSelector.obtainSelectorList(data);
            if (images == null) return;
            // The dialog is stopped in both onFail and onSuccess, so the upload always ends with
            // it closed.
            LoadingDialog.show(this);
            ImageUtil.getInstance().putImages(images, new ImageUtil.UpImageListener() {
                @Override
                public void onFail(String code, String msg) {
                    toast(msg);
                    LoadingDialog.stop();
                }

                @Override
                public void onSuccess(String imgUrl) {
                    LoadingDialog.stop();
                    // Set before the reload so that a save sends the new URL even if the image has
                    // not yet appeared on screen.
                    image_url = imgUrl;
                    // The upload callback's thread is not guaranteed, so the Glide load that
                    // touches groupImage is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            GlideUtil.getInstance().loadImage(GroupDetailsActivity.this,
                                    groupImage, image_url);
                        }
                    });
                }

                // Upload progress is ignored; the loading dialog is the only feedback.
                @Override
                public void onProgress(int progress) {
                }
            }, "1");
        }

    }
}
