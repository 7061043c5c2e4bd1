/*
 * Shows a two-person pairing card for the user id passed in the intent and lets either member of
 * the pair export the card as an image. initView draws a QR code at once and then fetches the
 * pairing asynchronously; the success callback fills the avatars, ring, names, signature, date
 * range and day count. The share click briefly reveals extra decorations, snapshots the card
 * container into a bitmap, hands it to SharePicDialog, and restores the on-screen state.
 */
package com.solvimex.bilinxing.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.CpBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.util.ZXingUtils;
import com.solvimex.bilinxing.widget.SharePicDialog;

import java.util.Date;

public class ShareCpActivity extends MyActivity {
    @BindView(R.id.iv_z)
    ImageView ivZ;
    @BindView(R.id.iv_jz)
    ImageView ivJz;
    @BindView(R.id.iv_y)
    ImageView ivY;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_cp_name)
    TextView tvCpName;
    @BindView(R.id.tv_cp_time)
    TextView tvCpTime;
    @BindView(R.id.tv_cp_tian)
    TextView tvCpTian;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.tv_cp_type)
    TextView tvCpType;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_ewm)
    ImageView ivEwm;
    @BindView(R.id.rl_db)
    RelativeLayout rlDb;
    /**
     * Intent extra key whose string value is passed to PublicApi.getCpBean as the user whose
     * pairing is shown.
     */
    public static final String US_ID = "usid";

    private CpBean userHomeBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_cp;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        String usid = getIntent().getStringExtra(US_ID);

        // Encodes the app-wide voice share URL as a square QR code of 82dp, converted to pixels
        // with the view's display density, so its size matches the ImageView on any screen.
        ivEwm.setImageBitmap(ZXingUtils.createQRImage(ErBanApp.initBean.getVoice_share_url(), DensityUtil.dip2px(ivEwm.getContext(),82), DensityUtil.dip2px(ivEwm.getContext(),82)));

        // The callback fills the views only when the request returns; until then the card shows
        // the layout's default content, and on failure only a toast with the error text appears.
        PublicApi.getCpBean(usid, new ResponseListener() {
            @Override
            public void success(Object result) {
                userHomeBean = (CpBean) result;
                // The share button is revealed only when the signed-in user is either member of
                // the pair; others can view the card but not export it.
                if (userHomeBean.getUser().getUser_id().equals(UserManager.user_id) || userHomeBean.getCp_user().getUser_id().equals(UserManager.user_id)) {
                    tv_share.setVisibility(View.VISIBLE);
                }
                GlideUtil.getInstance().loadCircleImage(getContext(), ivZ, userHomeBean.getUser().gethead());
                GlideUtil.getInstance().loadCircleImage(getContext(), ivY, userHomeBean.getCp_user().gethead());
                GlideUtil.getInstance().loadImage(getContext(), ivJz, userHomeBean.getCp_ring().getImage());
                tvCpType.setText(userHomeBean.getCp_ring().getName());
                // create_timestamp is in seconds while System.currentTimeMillis() is in
                // milliseconds, so it is scaled by 1000 first; for example 1,000 seconds becomes
                // the string "1000000". The L suffix makes the product long, so it cannot overflow
                // int even if the getter returns int.
                tvCpTime.setText(TimeUtil.stampToDay(userHomeBean.getCreate_timestamp()*1000L + "") + "-" + TimeUtil.stampToDay(System.currentTimeMillis() + ""));
                // An empty signature falls back to a string resource so the line is never blank.
                tvSign.setText(Utlis.isEmp(userHomeBean.getCp_autograph())?getString(R.string.zuichangqingdegaobai):userHomeBean.getCp_autograph());
                tvCpName.setText(String.format(getString(R.string.syus), userHomeBean.getUser().getNick_name(), userHomeBean.getCp_user().getNick_name()));
                // The day count compares now with the pairing's creation moment, using the same
                // seconds-to-milliseconds scaling as the date range.
                tvCpTian.setText(String.format(getString(R.string.xbdedidst), TimeUtil.getDatePoorForCloseFriend(new Date(System.currentTimeMillis()), new Date(userHomeBean.getCreate_timestamp()*1000L))));
            }

            @Override
            public void error(String errorMsg) {
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @OnClick({R.id.iv_z, R.id.iv_y,R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share:

                // The share button is hidden and ivTop and rlDb shown so the snapshot carries the
                // decorations and not the button.
                tv_share.setVisibility(View.INVISIBLE);
                ivTop.setVisibility(View.VISIBLE);
                rlDb.setVisibility(View.VISIBLE);


                cl.setDrawingCacheEnabled(true);
                // The drawing cache is copied into a new bitmap before caching is turned off,
                // because disabling the cache destroys the bitmap it holds.
                Bitmap bitmap = Bitmap.createBitmap(cl.getDrawingCache());
                cl.setDrawingCacheEnabled(false);
                SharePicDialog shareDialog = new SharePicDialog();

                shareDialog.setBitmap(bitmap);
                shareDialog.show(getSupportFragmentManager());

                // Restores the normal on-screen layout once the bitmap has been handed to the
                // dialog.
                rlDb.setVisibility(View.INVISIBLE);
                ivTop.setVisibility(View.INVISIBLE);
                tv_share.setVisibility(View.VISIBLE);
                break;
        }
    }
}
