/*
 * Shows the current user's voice evaluation result and lets it be saved as an image. initView
 * reads a VoicePkBean from the intent and fills in the avatar, name, main timbre tag, a count, one
 * star image per rating point, a QR code and a horizontal list of best-match timbres. The click
 * handler changes control visibility around savePic, which snapshots the rl layout to a PNG file,
 * adds it to the system gallery and asks the media scanner to index it. getImageType maps a timbre
 * label code to its tag background and serves both the header tag and the list rows.
 */
package com.solvimex.bilinxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.VoicePkBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.util.ZXingUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShowVoicePKActivity extends MyActivity {

    /**
     * Intent extra key under which callers put the Serializable VoicePkBean. initView uses it
     * without a null check, so the extra must be present.
     */
    public static final String DATA = "data";
    @BindView(R.id.ll_icn)
    LinearLayout llIcn;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mian_type)
    TextView tvMianType;
    @BindView(R.id.tv_us_nu)
    TextView tvUsNu;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.srv_type)
    RecyclerView srvType;
    @BindView(R.id.iv_ewm)
    ImageView ivEwm;
    @BindView(R.id.ll_sh)
    LinearLayout llSh;
    @BindView(R.id.tv_cxjd)
    TextView tvCxjd;
    private VoicePkBean pkBean;

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_voice_pk;
    }

    @Override
    protected int getBarHeightIdView() {
        return R.id.view;
    }

    @Override
    protected void initView() {
        pkBean = (VoicePkBean) getIntent().getSerializableExtra(DATA);
        // Avatar and name come from the logged-in user in UserManager, not from the bean.
        GlideUtil.getInstance().loadCircleImage(this, ivUser, UserManager.getInstance().getUserBean().gethead());
        tvName.setText(UserManager.getInstance().getUserBean().getNick_name());
        // The QR code is generated at 200 by 200 pixels from the share url in the app's startup
        // data, ErBanApp.initBean.
        ivEwm.setImageBitmap(ZXingUtils.createQRImage(ErBanApp.initBean.getVoice_share_url(), 200, 200));
        VoicePkBean.TimbreBean timbre = pkBean.getTimbre();
        tvMianType.setText(timbre.getEvaluation());
        tvMianType.setBackgroundResource(getImageType(timbre.getLabel()));
        tvUsNu.setText(pkBean.getChatting_Number() + "");
        // One star image is added per rating point; a star rating of 3 adds three pk_hx images,
        // and 0 or less adds none.
        for (int i = 0; i < pkBean.getStar_rating(); i++) {
            ImageView iv = new ImageView(this);
            iv.setImageResource(R.drawable.pk_hx);
            ll.addView(iv);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        srvType.setLayoutManager(linearLayoutManager);

        // A new adapter gets one row per best-match timbre, added one at a time.
        SwiRcyAdapter adapter = new SwiRcyAdapter();
        srvType.setAdapter(adapter);
        for (VoicePkBean.TimbreBean bean : pkBean.getBest_mate()){
            adapter.addData(new ItemPkType(bean));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void mainEven(MessageBean event) {

    }

    @Override
    protected void backgroundEven(MessageBean event) {

    }
    /**
     * Only iv_shar_xz saves the picture; the four share ids only change visibility.
     */
    @OnClick({R.id.iv_back, R.id.tv_cxjd,R.id.iv_shar_xz,R.id.iv_share_wx,R.id.iv_share_pyq,R.id.iv_share_qq,R.id.iv_share_kj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cxjd:
                LauncherActivity.goToMyVoiceActivity(getContext());
                finish();
                break;
            case R.id.iv_share_wx:
            case R.id.iv_share_pyq:
            case R.id.iv_share_qq:
            case R.id.iv_share_kj:
                // For the share buttons, tvCxjd is hidden and then shown again. The net effect is
                // that ivBack stays hidden and the icon strip llIcn stays shown.
                tvCxjd.setVisibility(View.INVISIBLE);
                ivBack.setVisibility(View.INVISIBLE);
                llIcn.setVisibility(View.VISIBLE);
                tvCxjd.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_shar_xz:
                // Visibility is changed before savePic and restored after it. The capture of rl is
                // therefore taken with the back and redo controls hidden and llIcn shown, and the
                // screen returns to normal afterwards.
                tvCxjd.setVisibility(View.INVISIBLE);
                ivBack.setVisibility(View.INVISIBLE);
                llIcn.setVisibility(View.VISIBLE);
                savePic();
                ivBack.setVisibility(View.VISIBLE);
                llIcn.setVisibility(View.INVISIBLE);
                tvCxjd.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Bitmap.createBitmap copies the drawing cache before the cache is switched off, because
     * disabling it drops the cached bitmap; that copy is what gets written.
     */
    public void savePic() {
        // 开启Bitmap
        rl.setDrawingCacheEnabled(true);
        // 创建Bitmap
        Bitmap bitmap = Bitmap.createBitmap(rl.getDrawingCache());
        // 关闭Bitmap
        rl.setDrawingCacheEnabled(false);
        // The file name is the current time in milliseconds plus .png, so saves made in different
        // milliseconds get different files.
        String file = ImageUtil.createDir(ShowVoicePKActivity.this, System.currentTimeMillis() + ".png", null);
        File f = new File(file);
        // If creating the file fails, the error is only logged. The FileOutputStream below then
        // either creates the file or throws, and the failure message is shown.
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            // PNG is lossless, so the quality value of 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            // 提示用户保存成功
            Snackbar.make(findViewById(android.R.id.content), "保存图片成功" + f.getAbsolutePath(), Snackbar.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            // On a write failure the user sees a failure message, and the method returns before
            // the gallery insert and the scan.
            e.printStackTrace();
            Snackbar.make(findViewById(android.R.id.content), "保存图片失败", Snackbar.LENGTH_SHORT).show();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            Snackbar.make(findViewById(android.R.id.content), "保存图片失败", Snackbar.LENGTH_SHORT).show();
            return;
        } finally {
            // finally closes the stream on every path, including when an exception is thrown
            // before the close inside the try.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 插入系统图库并发送广播更新
        try {
            // The gallery insert and the scan broadcast run only after the file was written.
            MediaStore.Images.Media.insertImage(getContentResolver(), f.getAbsolutePath(), f.getName(), null);
        } catch (FileNotFoundException e) {
            // A failed gallery insert is only logged; the scan broadcast below is still sent.
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(f);
        intent.setData(uri);
        sendBroadcast(intent);
    }
    /**
     * Maps a timbre label code to its tag background. Codes 1 to 6 and 8 to 16 each have their own
     * drawable; 7 or any other value, such as 0 or 17, falls back to pk_qshy.
     */
    private int getImageType(int type) {
        switch (type) {
            case 1:
                return R.drawable.pk_zty;
            case 2:
                return R.drawable.pk_ycy;
            case 3:
                return R.drawable.pk_sny;
            case 4:
                return R.drawable.pk_gzy;
            case 5:
                return R.drawable.pk_qny;
            case 6:
                return R.drawable.pk_qsy;
            case 8:
                return R.drawable.pk_dwy;
            case 9:
                return R.drawable.pk_sy;
            case 10:
                return R.drawable.pk_lly;
            case 11:
                return R.drawable.pk_sly;
            case 12:
                return R.drawable.pk_snvy;
            case 13:
                return R.drawable.pk_syy;
            case 14:
                return R.drawable.pk_yjy;
            case 15:
                return R.drawable.pk_ymy;
            case 16:
                return R.drawable.pk_dmy;
        }
        return R.drawable.pk_qshy;
    }


    /**
     * Row in the horizontal best-match list. It shows a timbre's evaluation text on the same label
     * background that the header tag uses.
     */
    public class ItemPkType implements IMultiItem {
        VoicePkBean.TimbreBean timbre;

        public ItemPkType(VoicePkBean.TimbreBean timbre) {
            this.timbre = timbre;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_pk_type;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tvType = holder.findText(R.id.tv_type);
            tvType.setText(timbre.getEvaluation());
            tvType.setBackgroundResource(getImageType(timbre.getLabel()));
        }
    }
}
