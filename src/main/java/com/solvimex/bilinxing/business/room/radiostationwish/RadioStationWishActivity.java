/*
 * Shows the current user's wish gifts in up to three fixed slots, with an "add" tile, and the
 * summed value of all shown wishes. On start, and whenever message code 74 arrives, requestData
 * fetches the list through PublicApi and hands it to fillData. fillData decides which slots and
 * the add tile are visible, sizes them, fills the views and keeps each slot's bean in a field. A
 * slot's close icon reads that field and deletes the gift by its id, then the list is fetched
 * again, so the screen always redraws from the server's answer. The AddItem and WishItem cells
 * apply the same width rule for list cells, keyed on the last list size stored in wishSize.
 */
package com.solvimex.bilinxing.business.room.radiostationwish;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.business.room.bean.RadioStationWishGiftListBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.BigDecimalUtil;
import com.solvimex.bilinxing.util.CovertUtil;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class RadioStationWishActivity extends MyActivity {
    /**
     * Views of the first slot (image, name, progress and "done/needed" count); the fields ending
     * in 2 and 3 mirror them for the second and third slots.
     */
    private ImageView ivClose1;
    private ImageView ivGiftImage1;
    private TextView tvGiftName1;
    private ProgressBar progressBar1;
    private TextView tvNumber1;

    private ImageView ivClose2;
    private ImageView ivGiftImage2;
    private TextView tvGiftName2;
    private ProgressBar progressBar2;
    private TextView tvNumber2;


    private ImageView ivClose3;
    private ImageView ivGiftImage3;
    private TextView tvGiftName3;
    private ProgressBar progressBar3;
    private TextView tvNumber3;

    /**
     * Full-screen background; tapping it closes the screen, same as the back icon.
     */
    private RelativeLayout rootView;
    private ConstraintLayout clGift1;
    private ConstraintLayout clGift2;
    private ConstraintLayout clGift3;
    /**
     * Tile that opens the wish-gift set screen; fillData hides it only when all three slots are
     * filled.
     */
    private ConstraintLayout rootViewAdd;
    private ImageView ivBack;
    private Bundle bundle;
    /**
     * Room id taken from the "bundle" extra; it stays null when that extra is missing and is only
     * forwarded to the set screen.
     */
    private String roomId;
    /**
     * Size of the list last returned by the server. It picks the cell widths in AddItem and
     * WishItem.
     */
    private int wishSize;
    private TextView tvTotalNum;
    /**
     * Bean drawn in slot 1, set by fillData and read by the slot's close handler; while null (no
     * fill yet), requestDelete returns without a request. The _2 and _3 fields follow the same
     * rule for slots 2 and 3.
     */
    private RadioStationWishGiftListBean.ListBean radioStationWishGiftListBean_1;
    private RadioStationWishGiftListBean.ListBean radioStationWishGiftListBean_2;
    private RadioStationWishGiftListBean.ListBean radioStationWishGiftListBean_3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_radiostationwish;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {

        // The launcher passes arguments inside a nested Bundle under the key "bundle", not as
        // plain intent extras.
        bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            roomId = bundle.getString("roomId");
        }
        rootView = findViewById(R.id.rootView);
        ivBack = findViewById(R.id.ivBack);
        tvTotalNum = findViewById(R.id.tvTotalNum);
        clGift1 = findViewById(R.id.clGift1);
        ivClose1 = findViewById(R.id.ivClose1);
        ivGiftImage1 = findViewById(R.id.ivGiftImage1);
        tvGiftName1 = findViewById(R.id.tvGiftName1);
        progressBar1 = findViewById(R.id.progressBar1);
        tvNumber1 = findViewById(R.id.tvNumber1);

        clGift2 = findViewById(R.id.clGift2);
        ivClose2 = findViewById(R.id.ivClose2);
        ivGiftImage2 = findViewById(R.id.ivGiftImage2);
        tvGiftName2 = findViewById(R.id.tvGiftName2);
        progressBar2 = findViewById(R.id.progressBar2);
        tvNumber2 = findViewById(R.id.tvNumber2);

        clGift3 = findViewById(R.id.clGift3);
        ivClose3 = findViewById(R.id.ivClose3);
        ivGiftImage3 = findViewById(R.id.ivGiftImage3);
        tvGiftName3 = findViewById(R.id.tvGiftName3);
        progressBar3 = findViewById(R.id.progressBar3);
        tvNumber3 = findViewById(R.id.tvNumber3);

        rootViewAdd = findViewById(R.id.rootViewAdd);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A tap anywhere on the background closes the screen just like the back icon.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The handler reads the field when the click happens, not when it is registered, so it
        // always deletes whatever bean fillData last put in slot 1.
        ivClose1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除心愿
                requestDelete(radioStationWishGiftListBean_1);
            }
        });

        ivClose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除心愿
                requestDelete(radioStationWishGiftListBean_2);
            }
        });
        ivClose3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除心愿
                requestDelete(radioStationWishGiftListBean_3);
            }
        });

        // Builds a fresh Bundle holding only the room id for the set screen; the local name hides
        // the field of the same name.
        rootViewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加心愿
                Bundle bundle = new Bundle();
                bundle.putString("roomId", roomId);
                LauncherActivity.gotoRadioStationWishGiftSetActivity(RadioStationWishActivity.this, bundle);
            }
        });

    }

    @Override
    protected void initData() {
        // First load of the list; later reloads come from message code 74 and from a finished
        // delete.
        requestData();
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {
        // Only message codes 74 (fetch the list again) and 66 (close the screen) are acted on; any
        // other code is ignored.
        if (messageBean == null) {
            return;
        }
        switch (messageBean.getMes_code()) {
            case 74:
                requestData();
                break;
            case 66:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void requestData() {
        PublicApi.getRadioStationWishGiftMy(new ResponseListener() {
            @Override
            public void success(Object o) {
                // The cast requires the API to deliver a RadioStationWishGiftListBean; any other
                // type throws ClassCastException before the views change.
                RadioStationWishGiftListBean radioStationWishGiftListBean = (RadioStationWishGiftListBean) o;
                fillData(radioStationWishGiftListBean);
                // LoadingDialog.stop is reached on success, error and code error alike, which ends
                // the dialog that requestDelete opened before its chained reload.
                LoadingDialog.stop();
            }

            @Override
            public void error(String e) {
                // Failures leave the slots as they were and only show the message text in a toast.
                LoadingDialog.stop();
                ToastUtils.show(e);
            }

            @Override
            public void onCodeError(int code, String e) {
                LoadingDialog.stop();
                ToastUtils.show(e);
            }
        });
    }

    private void requestDelete(RadioStationWishGiftListBean.ListBean radioStationWishBean) {
        // A slot that was never filled passes null here, so the click does nothing.
        if (radioStationWishBean == null) {
            return;
        }
        // The dialog stays up through the delete and the following reload; only requestData's
        // callbacks, or this method's failure callbacks, stop it.
        LoadingDialog.show(RadioStationWishActivity.this);
        // The wish is removed by gift id; on success the whole list is fetched again rather than
        // one slot being cleared locally.
        PublicApi.deleteRadioStationWishGift(radioStationWishBean.getGift_id(), new ResponseListener() {
            @Override
            public void success(Object o) {
                requestData();
            }

            @Override
            public void error(String e) {
                LoadingDialog.stop();
                ToastUtils.show(e);
            }

            @Override
            public void onCodeError(int code, String e) {
                LoadingDialog.stop();
                ToastUtils.show(e);
            }
        });
    }

    private void fillData(RadioStationWishGiftListBean radioStationWishGiftListBean) {
        // A null answer is drawn as the empty state: all three slots hidden, add tile shown, total
        // "0".
        if (radioStationWishGiftListBean == null) {
            clGift1.setVisibility(View.GONE);
            clGift2.setVisibility(View.GONE);
            clGift3.setVisibility(View.GONE);
            rootViewAdd.setVisibility(View.VISIBLE);
            setTotalValue("0");
            return;
        }
        // The bean's list must not be null here, since calling size() on null throws
        // NullPointerException; an empty list falls through to the else branch at the end.
        List<RadioStationWishGiftListBean.ListBean> list = radioStationWishGiftListBean.getList();
        // Set before the list is trimmed, so it holds the full server count (for example 5) even
        // though at most three are drawn.
        wishSize = list.size();
        // The switch below keys on tempList's size and has cases only for 1, 2 and 3.
        if (wishSize > 0) {

            List<RadioStationWishGiftListBean.ListBean> tempList = new ArrayList<>();
            // Only the first three wishes get a slot; with 5 items tempList holds indexes 0 to 2
            // and the rest are not shown.
            if (wishSize > 3) {
                tempList.addAll(list.subList(0, 3));
            } else {
                tempList.addAll(list);
            }
            switch (tempList.size()) {
                case 1:
                    // One wish: slot 1 and the add tile show side by side and slot 1 keeps the
                    // width from its layout; only its margins are set, 4dp on each side.
                    clGift1.setVisibility(View.VISIBLE);
                    clGift2.setVisibility(View.GONE);
                    clGift3.setVisibility(View.GONE);
                    rootViewAdd.setVisibility(View.VISIBLE);
                    // The cast requires clGift1's parent to be a LinearLayout; any other parent
                    // type throws ClassCastException here.
                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) clGift1.getLayoutParams();
                    layoutParams1.setMargins(DensityUtil.dip2px(clGift1.getContext(), 4), DensityUtil.dip2px(clGift1.getContext(), 4), DensityUtil.dip2px(clGift1.getContext(), 4), DensityUtil.dip2px(clGift1.getContext(), 4));
                    clGift1.setLayoutParams(layoutParams1);

                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) rootViewAdd.getLayoutParams();
                    layoutParams2.setMargins(DensityUtil.dip2px(rootViewAdd.getContext(), 4), DensityUtil.dip2px(rootViewAdd.getContext(), 4), DensityUtil.dip2px(rootViewAdd.getContext(), 4), DensityUtil.dip2px(rootViewAdd.getContext(), 4));
                    rootViewAdd.setLayoutParams(layoutParams2);

                    RadioStationWishGiftListBean.ListBean listBean = tempList.get(0);
                    // A null entry leaves slot 1 showing its earlier contents and the total label
                    // unchanged, because setTotalValue is only called inside this block.
                    if (listBean != null) {
                        this.radioStationWishGiftListBean_1 = listBean;
                        GlideUtil.getInstance().loadImage(ivGiftImage1.getContext(), ivGiftImage1, listBean.getImage());
                        tvGiftName1.setText(listBean.getName());
                        // Only the done count is wrapped in the white font tag, with a space
                        // before it; finish 3 and need 10 show " 3/10" with the 3 in white.
                        tvNumber1.setText(Html.fromHtml("<font color=#FFFFFF> " + listBean.getFinish_num() + "</font>/" + listBean.getNeed_num()));
                        // Both counts go through string to double and are handed to
                        // BigDecimalUtil.divide with 2; the quotient times 100 is the percent, so
                        // 3 and 10 give 0.3, then 30, then progress 30.
                        double value2 = BigDecimalUtil.divide(CovertUtil.convertToDouble("" + listBean.getFinish_num(), 0), CovertUtil.convertToDouble("" + listBean.getNeed_num(), 0), 2) * 100;
                        progressBar1.setProgress(CovertUtil.doubleToInt(value2));
                        // The total value is price times needed count in int arithmetic; price 20
                        // with need 10 shows "200".
                        setTotalValue("" + listBean.getPrice() * listBean.getNeed_num());
                    }

                    break;
                case 2:
                    // Two wishes: slots 1 and 2 plus the add tile each take a third of the width
                    // left after 56dp, so all three cells share one row width.
                    clGift1.setVisibility(View.VISIBLE);
                    clGift2.setVisibility(View.VISIBLE);
                    clGift3.setVisibility(View.GONE);
                    rootViewAdd.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) clGift1.getLayoutParams();
                    // Width rule: (window width minus 56dp in pixels) divided by 3, then cast to
                    // int; on a 1080-pixel window where dip2px gives 168 for 56, each cell is
                    // (1080 - 168) / 3 = 304 pixels.
                    layoutParams3.width = (int) ((ErBanApp.winWidth - DensityUtil.dip2px(clGift1.getContext(), 56)) / 3);
                    layoutParams3.setMargins(DensityUtil.dip2px(clGift1.getContext(), 4), DensityUtil.dip2px(clGift1.getContext(), 4), DensityUtil.dip2px(clGift1.getContext(), 4), DensityUtil.dip2px(clGift1.getContext(), 4));
                    clGift1.setLayoutParams(layoutParams3);

                    LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) clGift2.getLayoutParams();
                    layoutParams4.width = (int) ((ErBanApp.winWidth - DensityUtil.dip2px(clGift2.getContext(), 56)) / 3);
                    layoutParams4.setMargins(DensityUtil.dip2px(clGift2.getContext(), 4), DensityUtil.dip2px(clGift2.getContext(), 4), DensityUtil.dip2px(clGift2.getContext(), 4), DensityUtil.dip2px(clGift2.getContext(), 4));
                    clGift2.setLayoutParams(layoutParams4);

                    LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) rootViewAdd.getLayoutParams();
                    layoutParams5.width = (int) ((ErBanApp.winWidth - DensityUtil.dip2px(clGift3.getContext(), 56)) / 3);
                    layoutParams5.setMargins(DensityUtil.dip2px(rootViewAdd.getContext(), 4), DensityUtil.dip2px(rootViewAdd.getContext(), 4), DensityUtil.dip2px(rootViewAdd.getContext(), 4), DensityUtil.dip2px(rootViewAdd.getContext(), 4));
                    rootViewAdd.setLayoutParams(layoutParams5);

                    RadioStationWishGiftListBean.ListBean listBean_a = tempList.get(0);
                    // Starts at 0 so a null entry adds nothing to the total instead of stopping
                    // the sum.
                    int giftPrice_1_a = 0;
                    if (listBean_a != null) {
                        this.radioStationWishGiftListBean_1 = listBean_a;
                        GlideUtil.getInstance().loadImage(ivGiftImage1.getContext(), ivGiftImage1, listBean_a.getImage());
                        tvGiftName1.setText(listBean_a.getName());
                        tvNumber1.setText(Html.fromHtml("<font color=#FFFFFF> " + listBean_a.getFinish_num() + "</font>/" + listBean_a.getNeed_num()));
                        double value2 = BigDecimalUtil.divide(CovertUtil.convertToDouble("" + listBean_a.getFinish_num(), 0), CovertUtil.convertToDouble("" + listBean_a.getNeed_num(), 0), 2) * 100;
                        progressBar1.setProgress(CovertUtil.doubleToInt(value2));
                        giftPrice_1_a = listBean_a.getPrice() * listBean_a.getNeed_num();
                    }

                    RadioStationWishGiftListBean.ListBean listBean_b = tempList.get(1);
                    int giftPrice_1_b = 0;
                    if (listBean_b != null) {
                        this.radioStationWishGiftListBean_2 = listBean_b;
                        GlideUtil.getInstance().loadImage(ivGiftImage2.getContext(), ivGiftImage2, listBean_b.getImage());
                        tvGiftName2.setText(listBean_b.getName());
                        tvNumber2.setText(Html.fromHtml("<font color=#FFFFFF> " + listBean_b.getFinish_num() + "</font>/" + listBean_b.getNeed_num()));
                        double value2 = BigDecimalUtil.divide(CovertUtil.convertToDouble("" + listBean_b.getFinish_num(), 0), CovertUtil.convertToDouble("" + listBean_b.getNeed_num(), 0), 2) * 100;
                        progressBar2.setProgress(CovertUtil.doubleToInt(value2));
                        giftPrice_1_b = listBean_b.getPrice() * listBean_b.getNeed_num();
                    }
                    // The total shown is the sum of both wishes' price times needed count, for
                    // example 200 + 150 gives "350".
                    setTotalValue("" + (giftPrice_1_a + giftPrice_1_b));
                    break;
                case 3:
                    // Three wishes fill every slot, so the add tile is hidden and no more can be
                    // added from this screen until one is deleted.
                    clGift1.setVisibility(View.VISIBLE);
                    clGift2.setVisibility(View.VISIBLE);
                    clGift3.setVisibility(View.VISIBLE);
                    rootViewAdd.setVisibility(View.GONE);
                    // Each of the three slots gets the same third-width rule used in the two-wish
                    // case, with 4dp margins on every side.
                    LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) clGift1.getLayoutParams();
                    layoutParams6.width = (int) ((ErBanApp.winWidth - DensityUtil.dip2px(clGift1.getContext(), 56)) / 3);
                    layoutParams6.setMargins(DensityUtil.dip2px(clGift1.getContext(), 4), DensityUtil.dip2px(clGift1.getContext(), 4), DensityUtil.dip2px(clGift1.getContext(), 4), DensityUtil.dip2px(clGift1.getContext(), 4));
                    clGift1.setLayoutParams(layoutParams6);

                    LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) clGift2.getLayoutParams();
                    layoutParams7.width = (int) ((ErBanApp.winWidth - DensityUtil.dip2px(clGift2.getContext(), 56)) / 3);
                    layoutParams7.setMargins(DensityUtil.dip2px(clGift2.getContext(), 4), DensityUtil.dip2px(clGift2.getContext(), 4), DensityUtil.dip2px(clGift2.getContext(), 4), DensityUtil.dip2px(clGift2.getContext(), 4));
                    clGift2.setLayoutParams(layoutParams7);

                    LinearLayout.LayoutParams layoutParams8 = (LinearLayout.LayoutParams) clGift3.getLayoutParams();
                    layoutParams8.width = (int) ((ErBanApp.winWidth - DensityUtil.dip2px(clGift3.getContext(), 56)) / 3);
                    layoutParams8.setMargins(DensityUtil.dip2px(clGift3.getContext(), 4), DensityUtil.dip2px(clGift3.getContext(), 4), DensityUtil.dip2px(clGift3.getContext(), 4), DensityUtil.dip2px(clGift3.getContext(), 4));
                    clGift3.setLayoutParams(layoutParams8);

                    // Slots are filled in list order: index 0 goes to slot 1, index 1 to slot 2,
                    // index 2 to slot 3, and each bean is stored for that slot's close icon.
                    RadioStationWishGiftListBean.ListBean listBean_1 = tempList.get(0);
                    int giftPrice_1 = 0;
                    if (listBean_1 != null) {
                        this.radioStationWishGiftListBean_1 = listBean_1;
                        GlideUtil.getInstance().loadImage(ivGiftImage1.getContext(), ivGiftImage1, listBean_1.getImage());
                        tvGiftName1.setText(listBean_1.getName());
                        tvNumber1.setText(Html.fromHtml("<font color=#FFFFFF> " + listBean_1.getFinish_num() + "</font>/" + listBean_1.getNeed_num()));
                        double value1 = BigDecimalUtil.divide(CovertUtil.convertToDouble("" + listBean_1.getFinish_num(), 0), CovertUtil.convertToDouble("" + listBean_1.getNeed_num(), 0), 2) * 100;
                        progressBar1.setProgress(CovertUtil.doubleToInt(value1));
                        giftPrice_1 = listBean_1.getPrice() * listBean_1.getNeed_num();
                    }

                    RadioStationWishGiftListBean.ListBean listBean_2 = tempList.get(1);
                    int giftPrice_2 = 0;
                    if (listBean_2 != null) {
                        this.radioStationWishGiftListBean_2 = listBean_2;
                        GlideUtil.getInstance().loadImage(ivGiftImage2.getContext(), ivGiftImage2, listBean_2.getImage());
                        tvGiftName2.setText(listBean_2.getName());
                        tvNumber2.setText(Html.fromHtml("<font color=#FFFFFF> " + listBean_2.getFinish_num() + "</font>/" + listBean_2.getNeed_num()));
                        double value2 = BigDecimalUtil.divide(CovertUtil.convertToDouble("" + listBean_2.getFinish_num(), 0), CovertUtil.convertToDouble("" + listBean_2.getNeed_num(), 0), 2) * 100;
                        progressBar2.setProgress(CovertUtil.doubleToInt(value2));
                        giftPrice_2 = listBean_2.getPrice() * listBean_2.getNeed_num();
                    }

                    RadioStationWishGiftListBean.ListBean listBean_3 = tempList.get(2);
                    int giftPrice_3 = 0;
                    if (listBean_3 != null) {
                        this.radioStationWishGiftListBean_3 = listBean_3;
                        GlideUtil.getInstance().loadImage(ivGiftImage3.getContext(), ivGiftImage3, listBean_3.getImage());
                        tvGiftName3.setText(listBean_3.getName());
                        tvNumber3.setText(Html.fromHtml("<font color=#FFFFFF> " + listBean_3.getFinish_num() + "</font>/" + listBean_3.getNeed_num()));
                        double value3 = BigDecimalUtil.divide(CovertUtil.convertToDouble("" + listBean_3.getFinish_num(), 0), CovertUtil.convertToDouble("" + listBean_3.getNeed_num(), 0), 2) * 100;
                        progressBar3.setProgress(CovertUtil.doubleToInt(value3));
                        giftPrice_3 = listBean_3.getPrice() * listBean_3.getNeed_num();
                    }

                    // Sum of all three price-times-need values; 200, 150 and 50 show "400".
                    setTotalValue("" + (giftPrice_1 + giftPrice_2 + giftPrice_3));
                    break;
            }
        } else {
            // An empty list gives the same view as a null answer: no slots, add tile visible,
            // total "0".
            clGift1.setVisibility(View.GONE);
            clGift2.setVisibility(View.GONE);
            clGift3.setVisibility(View.GONE);
            rootViewAdd.setVisibility(View.VISIBLE);
            setTotalValue("0");
        }
    }

    /**
     * Joins the label string, the value in white and the trailing string, then renders them as
     * HTML; value "400" becomes label + <font color=#FFFFFF>400</font> + suffix.
     */
    private void setTotalValue(String value) {
        //总价值
        StringBuilder valueStringbuilder = new StringBuilder();
        String zjzz = getResources().getString(R.string.radio_wish_zjzzs);
        valueStringbuilder.append(zjzz);
        String zjzzValue = "<font color=#FFFFFF>" + value + "</font>";
        valueStringbuilder.append(zjzzValue);
        String gq = getResources().getString(R.string.read_envelop_zs);
        valueStringbuilder.append(gq);
        tvTotalNum.setText(Html.fromHtml(valueStringbuilder.toString()));
    }


    /**
     * List cell for the add action, for use in a RecyclerView adapter that accepts IMultiItem
     * items; it sizes itself from wishSize and opens the set screen for this room on tap.
     */
    private class AddItem implements IMultiItem {

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_radiostationwish_add;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ConstraintLayout rootView = holder.find(R.id.rootView);
            ImageView ivAdd = holder.find(R.id.ivAdd);
            TextView tvAdd = holder.find(R.id.tvAdd);
            // The cast requires the cell's root to sit directly inside a RecyclerView; other
            // layout params throw ClassCastException.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
            // With no wish or one wish the tile width is derived from 106; with two or more it
            // uses the third-of-width rule that fillData applies to the slots.
            if (wishSize == 0 || wishSize == 1) {
                layoutParams.width = DensityUtil.dip2px(holder.itemView.getContext(), DensityUtil.dip2px(holder.itemView.getContext(), 106));
                rootView.setLayoutParams(layoutParams);
            } else {
                layoutParams.width = DensityUtil.dip2px(holder.itemView.getContext(), (ErBanApp.winWidth - DensityUtil.dip2px(holder.itemView.getContext(), 56)) / 3);
                rootView.setLayoutParams(layoutParams);
            }

            // The tap listener is set on the whole item view each time the cell is bound,
            // replacing any listener from a previous bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //添加心愿
                    Bundle bundle = new Bundle();
                    bundle.putString("roomId", roomId);
                    LauncherActivity.gotoRadioStationWishGiftSetActivity(RadioStationWishActivity.this, bundle);
                }
            });


        }
    }


    /**
     * List cell that shows either one wish or the add tile from the shared item_room_radiowish
     * layout; isAdd decides which of its two roots is visible.
     */
    private class WishItem implements IMultiItem {

        /**
         * Bean drawn when isAdd is false; with isAdd true it is not read, so it may be null.
         */
        private RadioStationWishGiftListBean.ListBean radioStationWishBean;
        private boolean isAdd;

        public WishItem(RadioStationWishGiftListBean.ListBean radioStationWishBean, boolean isAdd) {
            this.radioStationWishBean = radioStationWishBean;
            this.isAdd = isAdd;
        }


        @Override
        public int getLayoutRes() {
            return R.layout.item_room_radiowish;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ConstraintLayout rootView = holder.find(R.id.rootView);
            ImageView ivClose = holder.find(R.id.ivClose);
            ImageView ivGiftImage = holder.find(R.id.ivGiftImage);
            TextView tvGiftName = holder.find(R.id.tvGiftName);
            ProgressBar progressBar = holder.find(R.id.progressBar);
            TextView tvNumber = holder.find(R.id.tvNumber);

            ConstraintLayout rootViewAdd = holder.find(R.id.rootViewAdd);
            ImageView ivAdd = holder.find(R.id.ivAdd);
            TextView tvAdd = holder.find(R.id.tvAdd);

            // The add branch hides the wish root and shows the add root, so one layout serves both
            // kinds of cell.
            if (isAdd) {
                rootView.setVisibility(View.GONE);
                rootViewAdd.setVisibility(View.VISIBLE);
                rootViewAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //添加心愿
                        Bundle bundle = new Bundle();
                        bundle.putString("roomId", roomId);
                        LauncherActivity.gotoRadioStationWishGiftSetActivity(RadioStationWishActivity.this, bundle);
                    }
                });

                // The cast requires rootViewAdd's parent in the item layout to be a
                // RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootViewAdd.getLayoutParams();
                if (wishSize == 0 || wishSize == 1) {
                    layoutParams.width = DensityUtil.dip2px(rootViewAdd.getContext(), DensityUtil.dip2px(rootViewAdd.getContext(), 106));
                    layoutParams.setMargins(DensityUtil.dip2px(rootViewAdd.getContext(), 4), DensityUtil.dip2px(rootViewAdd.getContext(), 4), DensityUtil.dip2px(rootViewAdd.getContext(), 4), DensityUtil.dip2px(rootViewAdd.getContext(), 4));
                    rootViewAdd.setLayoutParams(layoutParams);
                } else {
                    layoutParams.width = DensityUtil.dip2px(rootViewAdd.getContext(), (ErBanApp.winWidth - DensityUtil.dip2px(rootViewAdd.getContext(), 56)) / 3);

                    // With two or more wishes, the add tile bound at adapter position 2 gets a
                    // 20dp bottom margin; every other position keeps 4dp.
                    if (holder.getAbsoluteAdapterPosition() == 2) {
                        layoutParams.setMargins(DensityUtil.dip2px(rootViewAdd.getContext(), 4), DensityUtil.dip2px(rootViewAdd.getContext(), 4), DensityUtil.dip2px(rootViewAdd.getContext(), 4), DensityUtil.dip2px(rootViewAdd.getContext(), 20));
                    } else {
                        layoutParams.setMargins(DensityUtil.dip2px(rootViewAdd.getContext(), 4), DensityUtil.dip2px(rootViewAdd.getContext(), 4), DensityUtil.dip2px(rootViewAdd.getContext(), 4), DensityUtil.dip2px(rootViewAdd.getContext(), 4));
                    }
                    rootViewAdd.setLayoutParams(layoutParams);
                }
            } else {
                rootView.setVisibility(View.VISIBLE);
                rootViewAdd.setVisibility(View.GONE);
                // Unlike fillData, this branch sets no gift image, only the name, progress and
                // counts.
                tvGiftName.setText(radioStationWishBean.getName());
                // Integer percent: finish times 100 divided by need, so 3 and 10 give 30; need_num
                // must not be 0, since int division by zero throws ArithmeticException.
                progressBar.setProgress(radioStationWishBean.getFinish_num() * 100 / radioStationWishBean.getNeed_num());
                tvNumber.setText(Html.fromHtml("<font color=#FFFFFF> " + radioStationWishBean.getFinish_num() + "</font>/" + radioStationWishBean.getNeed_num()));
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                // The same width rule as the add branch applies to the wish root, so wish cells
                // and the add tile line up in one row.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
                if (wishSize == 0 || wishSize == 1) {
                    layoutParams.width = DensityUtil.dip2px(rootView.getContext(), DensityUtil.dip2px(rootView.getContext(), 106));
                    layoutParams.setMargins(DensityUtil.dip2px(rootView.getContext(), 4), DensityUtil.dip2px(rootView.getContext(), 4), DensityUtil.dip2px(rootView.getContext(), 4), DensityUtil.dip2px(rootView.getContext(), 4));
                    rootView.setLayoutParams(layoutParams);
                } else {
                    // Here the margins are 20dp on the left and 4dp elsewhere, and this is set at
                    // every adapter position.
                    layoutParams.width = DensityUtil.dip2px(rootView.getContext(), (ErBanApp.winWidth - DensityUtil.dip2px(rootView.getContext(), 56)) / 3);

                    if (holder.getAbsoluteAdapterPosition() == 0) {
                        layoutParams.setMargins(DensityUtil.dip2px(rootView.getContext(), 20), DensityUtil.dip2px(rootView.getContext(), 4), DensityUtil.dip2px(rootView.getContext(), 4), DensityUtil.dip2px(rootView.getContext(), 4));
                    } else {
                        layoutParams.setMargins(DensityUtil.dip2px(rootView.getContext(), 20), DensityUtil.dip2px(rootView.getContext(), 4), DensityUtil.dip2px(rootView.getContext(), 4), DensityUtil.dip2px(rootView.getContext(), 4));
                    }
                    rootView.setLayoutParams(layoutParams);
                }
            }


        }
    }

}
