/*
 * Header view that shows up to three rooms, each slot with a name and a rounded cover image, and
 * opens a room's voice chat when its slot is tapped. Child views are looked up once in
 * onFinishInflate, so the view must be inflated from a layout containing those ids before its
 * public methods are used. setIvBgData switches the background, and fillData shows one, two or
 * three slots to match a list of that size.
 */
package com.solvimex.bilinxing.business.bangdan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.shehuan.niv.NiceImageView;

import java.util.List;

public class HeaderFJCell extends RelativeLayout {
    private ImageView ivBg;
    /**
     * Each slot's root is both its visibility switch and the tap target for that room; only slots
     * two and three have a value text view.
     */
    private RelativeLayout rlFirstRoot;
    private NiceImageView ivFirst;
    private TextView tvFirstName;
    private RelativeLayout rlSecondRoot;
    private NiceImageView ivSecond;
    private TextView tvSecondName;
    private TextView tvSecondNum;
    private RelativeLayout rlThirdRoot;
    private NiceImageView ivThird;
    private TextView tvThirdName;
    private TextView tvThirdNum;

    public HeaderFJCell(Context context) {
        super(context);
    }

    public HeaderFJCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderFJCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The fields stay null until this point, so calling setIvBgData or fillData earlier would
        // fail.
        ivBg = findViewById(R.id.ivBg);
        rlFirstRoot = findViewById(R.id.rlFirstRoot);
        ivFirst = findViewById(R.id.ivFirst);
        tvFirstName = findViewById(R.id.tvFirstName);
        rlSecondRoot = findViewById(R.id.rlSecondRoot);
        ivSecond = findViewById(R.id.ivSecond);
        tvSecondName = findViewById(R.id.tvSecondName);
        tvSecondNum = findViewById(R.id.tvSecondNum);
        rlThirdRoot = findViewById(R.id.rlThirdRoot);
        ivThird = findViewById(R.id.ivThird);
        tvThirdName = findViewById(R.id.tvThirdName);
        tvThirdNum = findViewById(R.id.tvThirdNum);
    }
    public void setIvBgData(boolean isWhite){
        // true sets the plain colour resource and false the cp_bj drawable; either replaces the
        // previous background.
        if (isWhite){
            ivBg.setBackgroundColor(getResources().getColor(R.color.black_0000));
        }else{
            ivBg.setBackgroundResource(R.drawable.cp_bj);
        }
    }
    public void fillData(List<RoomBean> roomBeanList){
        // Slot visibility follows the list size; an empty list or one with four or more rooms
        // matches no case and leaves views, text and click targets as they were.
        switch (roomBeanList.size()) {
            case 1:
                rlFirstRoot.setVisibility(View.VISIBLE);
                rlSecondRoot.setVisibility(View.GONE);
                rlThirdRoot.setVisibility(View.GONE);
                // Rank one shows name and image only, with no value text.
                RoomBean first = roomBeanList.get(0);
                tvFirstName.setText(first.getName());
                // Each cover is loaded with the corner radius taken from the qb_px_24 dimension.
                GlideUtil.getInstance().loadCornerImage(getContext(), ivFirst, first.getImage(), ivFirst.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_24));
                // A tap opens the voice chat for that slot's room id, passing an empty string and
                // null as the other arguments.
                rlFirstRoot.setOnClickListener(v -> {
                    LauncherActivity.goToVoiceChatActivity(getContext(), first.getRoom_id(), "", null);
                });
                break;
            case 2:
                rlFirstRoot.setVisibility(View.VISIBLE);
                rlSecondRoot.setVisibility(View.VISIBLE);
                // Hiding slot three keeps any listener from an earlier three-room list, but a gone
                // view receives no taps.
                rlThirdRoot.setVisibility(View.GONE);
                RoomBean first2 = roomBeanList.get(0);
                tvFirstName.setText(first2.getName());
                GlideUtil.getInstance().loadCornerImage(getContext(), ivFirst, first2.getImage(), ivFirst.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_24));
                RoomBean second2 = roomBeanList.get(1);
                tvSecondName.setText(second2.getName());
                // Value text is the jushang string followed by total_value, so a total of 1500
                // shows that string and then 1500.
                tvSecondNum.setText(tvSecondNum.getContext().getString(R.string.jushang) + second2.getTotal_value());
                GlideUtil.getInstance().loadCornerImage(getContext(), ivSecond, second2.getImage(), ivSecond.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_24));
                // Listeners are replaced on each call, so the visible slots always open the rooms
                // from the latest list.
                rlFirstRoot.setOnClickListener(v -> {
                    LauncherActivity.goToVoiceChatActivity(getContext(), first2.getRoom_id(), "", null);
                });
                rlSecondRoot.setOnClickListener(v -> {
                    LauncherActivity.goToVoiceChatActivity(getContext(), second2.getRoom_id(), "", null);
                });
                break;
            case 3:
                // Three rooms: every slot is visible, and ranks two and three carry value text.
                rlFirstRoot.setVisibility(View.VISIBLE);
                rlSecondRoot.setVisibility(View.VISIBLE);
                rlThirdRoot.setVisibility(View.VISIBLE);
                RoomBean first3 = roomBeanList.get(0);
                tvFirstName.setText(first3.getName());
                GlideUtil.getInstance().loadCornerImage(getContext(), ivFirst, first3.getImage(), ivFirst.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_24));
                RoomBean second3 = roomBeanList.get(1);
                tvSecondName.setText(second3.getName());
                tvSecondNum.setText(tvSecondNum.getContext().getString(R.string.jushang) + second3.getTotal_value());
                GlideUtil.getInstance().loadCornerImage(getContext(), ivSecond, second3.getImage(), ivSecond.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_24));
                RoomBean third3 = roomBeanList.get(2);
                tvThirdName.setText(third3.getName());
                tvThirdNum.setText(tvSecondNum.getContext().getString(R.string.jushang) + third3.getTotal_value());
                GlideUtil.getInstance().loadCornerImage(getContext(), ivThird, third3.getImage(), ivThird.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_24));
                rlFirstRoot.setOnClickListener(v -> {
                    LauncherActivity.goToVoiceChatActivity(getContext(), first3.getRoom_id(), "", null);
                });
                rlSecondRoot.setOnClickListener(v -> {
                    LauncherActivity.goToVoiceChatActivity(getContext(), second3.getRoom_id(), "", null);
                });
                rlThirdRoot.setOnClickListener(v -> {
                    LauncherActivity.goToVoiceChatActivity(getContext(), third3.getRoom_id(), "", null);
                });
                break;
        }
    }
}
