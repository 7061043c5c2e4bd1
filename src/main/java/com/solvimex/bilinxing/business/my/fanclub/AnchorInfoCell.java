/*
 * Custom ConstraintLayout that shows a card with a circular avatar, a nickname, a badge cell, a
 * formatted member count and an edit button. Child views are bound in onFinishInflate. Callers
 * then pass a type code to setAnchorData, which decides whether the edit button shows, and
 * afterwards pass the display values to setAnchorDataReal, which binds them only for codes 1
 * through 4. Taps on the edit button are forwarded to an optional OnEditClickListener.
 */
package com.solvimex.bilinxing.business.my.fanclub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.business.room.radiostationfanclub.BadgeShowCell;
import com.solvimex.bilinxing.util.GlideUtil;
import com.shehuan.niv.NiceImageView;

public class AnchorInfoCell extends ConstraintLayout {

    private NiceImageView niceHead;
    private TextView tvNickName;
    private BadgeShowCell cellBadge;
    private TextView tvNumber;
    private TextView tvEdidt;
    /**
     * Type code stored by setAnchorData and read by setAnchorDataReal; it stays null until
     * setAnchorData runs.
     */
    private String fromType;
    private OnEditClickListener onEditClickListener;

    public AnchorInfoCell(@NonNull Context context) {
        super(context);
        if (isInEditMode()) return;
    }

    public AnchorInfoCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) return;
    }

    public AnchorInfoCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) return;
    }

    /**
     * Binds the child views once inflation finishes, so setAnchorData and setAnchorDataReal must
     * not run before this. The layout must contain each of these IDs, because tvEdidt is used
     * right away to attach the click listener.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        niceHead = (NiceImageView) findViewById(R.id.niceHead);
        tvNickName = (TextView) findViewById(R.id.tvNickName);
        cellBadge = (BadgeShowCell) findViewById(R.id.cellBadge);
        tvNumber = (TextView) findViewById(R.id.tvNumber);
        tvEdidt = (TextView) findViewById(R.id.tvEdidt);
        tvEdidt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, the tap is ignored.
                if (onEditClickListener!=null){
                    onEditClickListener.callback();
                }
            }
        });
    }

    /**
     * Stores the code and sets edit button visibility: codes 1 and 2 show it, codes 3 and 4 remove
     * it with GONE, and any other code leaves it as it was. fromType must not be null, since
     * switching on a null String throws NullPointerException.
     */
    public void setAnchorData(String fromType){
        this.fromType = fromType;
        switch (this.fromType) {
            case "1":
                tvEdidt.setVisibility(View.VISIBLE);
                break;
            case "2":
                tvEdidt.setVisibility(View.VISIBLE);
                break;
            case "3":
            case "4":
                tvEdidt.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * Must follow setAnchorData because it switches on the stored code. Codes 1 through 4 all bind
     * the same way: the avatar is loaded with the gender through GlideUtil, and count is inserted
     * into R.string.yijiaruxren with String.format. For any other code, no view changes.
     */
    public void setAnchorDataReal(String avatar,int gender,String nickName,String badgeImage,String badgeName,String count){
        switch (this.fromType) {
            case "1":
                GlideUtil.getInstance().loadCircleImageForHeadPortrait(niceHead.getContext(), niceHead, avatar, gender);
                tvNickName.setText(nickName);
                tvNumber.setText(String.format(tvNumber.getContext().getString(R.string.yijiaruxren), count));
                cellBadge.setBadgeData(badgeImage, badgeName);
                break;
            case "2":
                GlideUtil.getInstance().loadCircleImageForHeadPortrait(niceHead.getContext(), niceHead, avatar, gender);
                tvNickName.setText(nickName);
                tvNumber.setText(String.format(tvNumber.getContext().getString(R.string.yijiaruxren), count));
                cellBadge.setBadgeData(badgeImage, badgeName);
                break;
            case "3":
            case "4":
                GlideUtil.getInstance().loadCircleImageForHeadPortrait(niceHead.getContext(), niceHead, avatar, gender);
                tvNickName.setText(nickName);
                tvNumber.setText(String.format(tvNumber.getContext().getString(R.string.yijiaruxren), count));
                cellBadge.setBadgeData(badgeImage, badgeName);
                break;
            default:
                break;
        }
    }
    /**
     * Fired when the edit button is tapped; passing null to setOnEditClickListener detaches it.
     */
    public interface OnEditClickListener{
        void callback();
    }
    public void setOnEditClickListener(OnEditClickListener onEditClickListener){
        this.onEditClickListener=onEditClickListener;
    }
}
