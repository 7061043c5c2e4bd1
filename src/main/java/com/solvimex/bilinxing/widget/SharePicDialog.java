/*
 * Dialog that offers several ways to share one image, supplied through the setters either as a
 * Bitmap or as a base64 string before bindView runs. bindView hides the grid when neither is set,
 * then fills a five-column RecyclerView with one ShareTypeItem per entry from getData. A tap
 * matches the item's displayed name against string resources. The friend entry saves the bitmap to
 * a file and opens the in-app friend share screen. The Facebook and Line entries put a base64
 * image into Constant.SHARE_BITMAP_BASE64, call ShareManager with type 1 or 2, and report the
 * result in a toast.
 */
package com.solvimex.bilinxing.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.ERBanConstant;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.SharePackageBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.share.ShareListener;
import com.solvimex.bilinxing.share.ShareManager;
import com.solvimex.bilinxing.util.ChannelUtil;
import com.solvimex.bilinxing.util.CovertUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.util.Utlis;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SharePicDialog extends BaseBottomDialog {

    /**
     * Assigned by SharePicDialog_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.rvContent)
    RecyclerView rvContent;

    private SwiRcyAdapter adapter;
    /**
     * Either field is enough; when both are set, the bitmap wins for every share target.
     */
    private Bitmap bitmap;
    private String base64;

    /**
     * Must be called before bindView, which reads bitmap and base64 to decide visibility and which
     * entries appear.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    @Override
    public void bindView(View v) {
        // Without a bitmap or a base64 image the whole share grid is hidden.
        if (bitmap == null && Utlis.isEmp(base64)){
            rvContent.setVisibility(View.GONE);
        }
        // The list is built even when the grid is hidden, so the adapter is always attached.
        initRecycerView();
    }

    private void initRecycerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),5);
        rvContent.setLayoutManager(gridLayoutManager);
        adapter = new SwiRcyAdapter();
        rvContent.setAdapter(adapter);
        // Each SharePackageBean is wrapped so the adapter can ask it for its layout and let it
        // bind its own views.
        List<SharePackageBean> list = getData();
        List<IMultiItem> listMuti = new ArrayList<>();
        for (int i = 0 ; i < list.size() ; i ++){
            listMuti.add(new ShareTypeItem(list.get(i)));
        }
        adapter.setData(listMuti);
    }

    private List<SharePackageBean> getData() {
        List<SharePackageBean> list = new ArrayList<>();

        // The friend entry needs a Bitmap because savePIc writes bitmap to disk, so a dialog given
        // only base64 never lists it.
        SharePackageBean kkhy = new SharePackageBean();
        kkhy.setShareDrawable(getResources().getDrawable(R.drawable.dia_share_kkhy));
        kkhy.setShareName(getResources().getString(R.string.kekehaoyou));
        if (bitmap != null) list.add(kkhy);

        // On the "800005" channel only the friend entry, if any, is listed.
        if (!"800005".equals(ChannelUtil.getChannel(mContext))) {
            SharePackageBean f = new SharePackageBean();
            f.setShareDrawable(getResources().getDrawable(R.drawable.icon_login_facebook_share));
            f.setShareName(getResources().getString(R.string.main_my_bangding_fackbook));
            list.add(f);

            SharePackageBean line = new SharePackageBean();
            line.setShareDrawable(getResources().getDrawable(R.drawable.icon_login_line_share));
            line.setShareName(getResources().getString(R.string.main_my_bangding_line));
            list.add(line);
        }

        return list;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_share_pic;
    }

    /**
     * Reached only from the friend item, which is listed only when bitmap is set, so bitmap is
     * non-null here.
     */
    private void savePIc() {
        // Named by the current time in milliseconds with a .jpg suffix, under IMAGER_PATH_OTHER.
        File fileFri = new File(ERBanConstant.IMAGER_PATH_OTHER + System.currentTimeMillis() + ".jpg");
        try {
            // Parent folders are created first; if creating the file throws, the stack trace is
            // printed and no share screen opens.
            fileFri.getParentFile().mkdirs();
            fileFri.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        ImageUtil.saveBitmapFile(bitmap, fileFri);
        // Hands the saved file's absolute path and the current user's id, as a string, to the
        // friend share screen.
        LauncherActivity.goToShareFriendImActivity(getActivity(), "image", "", fileFri.getAbsolutePath(),
                UserManager.getInstance().getUserBean().getId() + "", "", "");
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
            // The icon is a Drawable held by the bean, loaded through GlideUtil.
            GlideUtil.getInstance().loadImage(ivShareIcon.getContext(),ivShareIcon,sharePackageBean.getShareDrawable());
            tvShareName.setText(sharePackageBean.getShareName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item type is identified by its label: the shown name is compared with
                    // the same string resources that getData used to set it.
                    String shareName = sharePackageBean.getShareName();
                    if (shareName.equals(getResources().getString(R.string.kekehaoyou))){
                        savePIc();
                        dismiss();
                    }else if (shareName.equals(getResources().getString(R.string.main_my_bangding_fackbook))){
                        String image = "";
                        // Base64 is used only when there is no bitmap, otherwise the bitmap is
                        // encoded. With neither, the tap does nothing.
                        if (bitmap == null && !Utlis.isEmp(base64)) {
                            image = base64;
                        } else if (bitmap != null) {
                            image = CovertUtil.Bitmap2StrByBase64(bitmap);
                        } else {
                            return;
                        }
                        // Set before sharePicture, so the global holds this image at the time of
                        // the call.
                        Constant.SHARE_BITMAP_BASE64 = image;
                        // Type 1 selects this target. Every outcome only shows a toast, and the
                        // dialog stays open, unlike in the friend branch.
                        ShareManager.getInstance().sharePicture(getContext(), 1, new ShareListener() {
                            @Override
                            public void onComplete(int type) {
                                ToastUtils.show(getResources().getString(R.string.fenxiangchenggong));
                            }

                            @Override
                            public void onCancel(int type) {
                                ToastUtils.show(getResources().getString(R.string.logon_actionbar_qx));
                            }

                            @Override
                            public void onFail(int type, String errorMsg) {
                                ToastUtils.show(errorMsg);
                            }
                        });
                    }else if (shareName.equals(getResources().getString(R.string.main_my_bangding_line))){
                        // Same image choice and toast callbacks as the Facebook branch, but
                        // sharePicture gets type 2.
                        String image = "";
                        if (bitmap == null && !Utlis.isEmp(base64)) {
                            image = base64;
                        } else if (bitmap != null) {
                            image = CovertUtil.Bitmap2StrByBase64(bitmap);
                        } else {
                            return;
                        }
                        Constant.SHARE_BITMAP_BASE64 = image;
                        ShareManager.getInstance().sharePicture(getContext(), 2, new ShareListener() {
                            @Override
                            public void onComplete(int type) {
                                ToastUtils.show(getResources().getString(R.string.fenxiangchenggong));
                            }

                            @Override
                            public void onCancel(int type) {
                                ToastUtils.show(getResources().getString(R.string.logon_actionbar_qx));
                            }

                            @Override
                            public void onFail(int type, String errorMsg) {
                                ToastUtils.show(errorMsg);
                            }
                        });
                    }
                }
            });
        }
    }
}
