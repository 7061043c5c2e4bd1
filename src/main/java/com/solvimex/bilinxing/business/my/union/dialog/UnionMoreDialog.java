/*
 * Bottom sheet of union actions built on SuperBottomSheetFragment. It opens the union bill screen,
 * the president service screen or the signing admin screen, and it has two ways to close. The
 * caller sets the union id through setUnion_id before any tap, because the first two actions need
 * it and show a toast instead when it is empty. The size and corner overrides fix the sheet at one
 * expanded height, and the other overrides return the library's defaults.
 */
package com.solvimex.bilinxing.business.my.union.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment;
import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.my.union.unionconsume.UnionBillActivity;
import com.solvimex.bilinxing.util.DensityUtil;

/**
 * 公会更多操作
 */
public class UnionMoreDialog extends SuperBottomSheetFragment {

    private RelativeLayout rlCancel;
    private TextView tvUnionConsumeDetails;
    private TextView tvPresidentServiceNum;
    private TextView tvSigningManager;
    private TextView tvCancel;

    /**
     * Null until setUnion_id is called. It is read when an item is tapped, not when the view is
     * created.
     */
    private String union_id;

    public void setUnion_id(String union_id){
        this.union_id = union_id;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The return value of the super call is ignored, and the inflated content below is what
        // the sheet shows.
        super.onCreateView(inflater, container, savedInstanceState);
        final View content = inflater.inflate(R.layout.dialog_bottom_union_more, container, false);
        rlCancel = content.findViewById(R.id.rlCancel);
        tvUnionConsumeDetails = content.findViewById(R.id.tvUnionConsumeDetails);
        tvPresidentServiceNum = content.findViewById(R.id.tvPresidentServiceNum);
        tvSigningManager = content.findViewById(R.id.tvSigningManager);
        tvCancel = content.findViewById(R.id.tvCancel);

        // Both the outer area and the cancel text close the sheet.
        rlCancel.setOnClickListener(view -> dismiss());
        tvCancel.setOnClickListener(view -> dismiss());

        tvUnionConsumeDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TextUtils.isEmpty(union_id)){
                    ToastUtils.show("数据异常");
                    return;
                }
                // The id goes into the bundle under the key "unionid". Unlike the other two
                // actions, this path leaves the sheet open.
                Bundle bundle = new Bundle();
                bundle.putString("unionid", union_id);

                LauncherActivity.startActivity(getContext(), UnionBillActivity.class, bundle);
            }
        });
        tvPresidentServiceNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TextUtils.isEmpty(union_id)){
                    ToastUtils.show("数据异常");
                    return;
                }
                LauncherActivity.gotoPresidentServiceNumActivity(getContext(),union_id);
                dismiss();
            }
        });
        tvSigningManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This action needs no union id, so it has no empty check.
                LauncherActivity.goToSigAdminActivity(getContext());
                dismiss();
            }
        });

        return content;
    }

    /**
     * Converts 12 dp to pixels through DensityUtil, using the application context from Utils
     * rather than the fragment's context.
     */
    @Override
    public float getCornerRadius() {
        // Provide float value for bottom sheet corner radius in pixels.
        return DensityUtil.dip2px(Utils.getContext(), 12);
    }

    /**
     * The peek and expanded heights use the same dimension, and isSheetAlwaysExpanded returns
     * true, so the sheet opens straight at that height.
     */
    @Override
    public int getPeekHeight() {
        // Provide integer value for bottom sheet peek height.
        // Here we use a dimen value.
        return Utils.getContext().getResources().getDimensionPixelOffset(R.dimen.qb_px_281);
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        // If true, sheet will be always expanded. If false, sheet will be shown collapsed first.
        return true;
    }

    @Override
    public int getExpandedHeight() {
        // Provide integer value for bottom sheet height when fully expanded.
        return Utils.getContext().getResources().getDimensionPixelOffset(R.dimen.qb_px_281);
    }

    /**
     * This override and the ones after it only return the library's defaults.
     */
    @Override
    public float getDim() {
        // Here we use default implementation from the library.
        return super.getDim();
    }

    @Override
    public int getBackgroundColor() {
        // Here we use default implementation from the library.
        return super.getBackgroundColor();
    }

    @Override
    public int getStatusBarColor() {
        return super.getStatusBarColor();
    }

    @Override
    public boolean isSheetCancelable() {
        return super.isSheetCancelable();
    }

    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        return super.isSheetCancelableOnTouchOutside();
    }

    @Override
    public boolean animateCornerRadius() {
        return super.animateCornerRadius();
    }

    @Override
    public boolean animateStatusBar() {
        return super.animateStatusBar();
    }
}
