/*
 * Shows the outcome of a PK match between two rooms, built from one RoomImMessageBean. bindView
 * first resets the scores, the bar and three contributor rows to empty placeholders. It then
 * decides the result by comparing red and blue hp and draws everything from the viewer's side: the
 * room the user is in now fills the left (z) views, and the opponent fills the right (y) views.
 * showChangePKNumUi turns the two hp totals into "k" labels and a split bar, and showMoreUse
 * builds three ranked rows that pair each side's top contributors.
 */
package com.solvimex.bilinxing.widget;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PkResultDialog extends BaseBottomDialog {
    @BindView(R.id.iv_fm_y)
    ImageView ivFmY;
    @BindView(R.id.iv_fm_z)
    ImageView ivFmZ;
    @BindView(R.id.iv_room_fm_y)
    ImageView ivRoomFmY;
    @BindView(R.id.iv_room_fm_z)
    ImageView ivRoomFmZ;
    @BindView(R.id.tv_room_z_title)
    TextView tvRoomZTitle;
    @BindView(R.id.tv_room_y_title)
    TextView tvRoomYTitle;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_pk_result)
    TextView tvPkResult;
    @BindView(R.id.tv_z_num)
    TextView tvZNum;
    @BindView(R.id.tv_y_num)
    TextView tvYNum;
    @BindView(R.id.srv)
    ScroRecyView srv;
    @BindView(R.id.ll_jdt)
    LinearLayout llJdt;
    private SwiRcyAdapter adapter;
    /**
     * True when the current room is the red side; it decides which side gets the win image and
     * which gets the lose image.
     */
    private boolean is_red = false;
    RoomImMessageBean bean;

    public PkResultDialog(RoomImMessageBean bean) {
        this.bean = bean;
        setGravity(Gravity.CENTER);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dia_pk_resulet;
    }

    @Override
    public void bindView(View v) {
        adapter = new SwiRcyAdapter();
        srv.setLayoutManager(new LinearLayoutManager(getContext()));
        srv.setAdapter(adapter);
        // Placeholders go in first, so the bar and rows have content before the real values below
        // replace them.
        clearRoomUI();
        if (bean.getRed_room_id().equals(RoomManager.getInstance().getmRoomBean().getRoom_id())) {
            is_red = true;
        } else {
            is_red = false;
        }
        Long z = new Long(bean.getRed_hp());
        Long y = new Long(bean.getBlue_hp());
        // Multiplying by 1L unboxes both Longs, so == compares numbers rather than object
        // identity; together the three branches cover every case, so a result code is always set
        // before the switch.
        if (z * 1l == y * 1l) {
            bean.setRoom_pk_result("3");
        } else if (z > y) {
            bean.setRoom_pk_result("1");
        } else if (y > z) {
            bean.setRoom_pk_result("2");
        }
        // "1" means red is ahead, "2" means blue is ahead and "3" is a tie; images swap on is_red
        // so the left side is the viewer's. Example: red_hp 5000 and blue_hp 3000 seen from the
        // blue room give "1" with is_red false, so the title is dia_pk_title_lose, the left image
        // is pk_result_sb and the text is wofangshibai.
        switch (bean.getRoom_pk_result()) {
            case "1":
                ivTitle.setImageResource(is_red ? R.drawable.dia_pk_title_win : R.drawable.dia_pk_title_lose);
                ivFmZ.setImageResource(is_red ? R.drawable.pk_result_sl : R.drawable.pk_result_sb);
                ivFmY.setImageResource(is_red ? R.drawable.pk_result_sb : R.drawable.pk_result_sl);
                tvPkResult.setText(is_red ? R.string.wofangshenhgli : R.string.wofangshibai);
                break;
            case "2":
                ivTitle.setImageResource(is_red ? R.drawable.dia_pk_title_lose : R.drawable.dia_pk_title_win);
                ivFmZ.setImageResource(is_red ? R.drawable.pk_result_sb : R.drawable.pk_result_sl);
                ivFmY.setImageResource(is_red ? R.drawable.pk_result_sl : R.drawable.pk_result_sb);
                tvPkResult.setText(is_red ? R.string.wofangshibai : R.string.wofangshenhgli);
                break;
            case "3":
                ivTitle.setImageResource(R.drawable.dia_pk_title_pj);
                ivFmZ.setImageResource(R.drawable.pk_result_pj);
                ivFmY.setImageResource(R.drawable.pk_result_pj);
                tvPkResult.setText(getString(R.string.pingju));
                break;
        }
        // This is the same test as is_red; the viewer's own room is passed first to each helper so
        // it lands in the left views.
        if (RoomManager.getInstance().getmRoomBean().getRoom_id().equals(bean.getRed_room_id())) {

            showViewInfo(bean.getRed_room_name(), bean.getBlue_room_name(), bean.getRed_room_img(), bean.getBlue_room_img());
            showChangePKNumUi(new Long(bean.getRed_hp()), new Long(bean.getBlue_hp()));
            showMoreUse(bean.getRed_top(),bean.getBlue_top());
        } else {
            showViewInfo(bean.getBlue_room_name(), bean.getRed_room_name(), bean.getBlue_room_img(), bean.getRed_room_img());
            showChangePKNumUi(new Long(bean.getBlue_hp()), new Long(bean.getRed_hp()));
            showMoreUse(bean.getBlue_top(),bean.getRed_top());
        }
    }

    /**
     * Always builds exactly three rows; row i pairs the i-th entry of the first (left) list with
     * the i-th of the second. A shorter list yields nulls, which convert shows as a placeholder.
     * For example, one left contributor against three right ones leaves rows 1 and 2 with an empty
     * left half.
     */
    private void showMoreUse(List<RoomImMessageBean.RedAndBlueTopBean> red, List<RoomImMessageBean.RedAndBlueTopBean> blue) {
        ArrayList<IMultiItem> list=new ArrayList<>();
        for (int i = 0; i < 3; i++) {

            RoomImMessageBean.RedAndBlueTopBean bz=null;
            RoomImMessageBean.RedAndBlueTopBean by=null;
            if (red.size()>i){
                bz=red.get(i);
            }
            if (blue.size() > i) {
                by=blue.get(i);
            }
            PkResultItem pkResultItem = new PkResultItem( bz == null ? null : bz.getImage(),  bz == null ? null : bz.getNickname(), bz == null ? null : bz.getScore(),
                    bz == null ? null : bz.getUser_id(), by == null ? null : by.getImage(), by == null ? null : by.getNickname(), by == null ? null : by.getScore(),
                    by == null ? null : by.getUser_id(), i);
            list.add(pkResultItem);
        }
        adapter.setData(list);
    }

    private void showViewInfo(String name_z, String name_y, String images_z, String images_y) {
        tvRoomZTitle.setText(name_z);
        tvRoomYTitle.setText(name_y);
        GlideUtil.getInstance().loadImage(getContext(), ivRoomFmZ, images_z);
        GlideUtil.getInstance().loadImage(getContext(), ivRoomFmY, images_y);
    }

    /**
     * One ranked row with a left user (z fields) and a right user (y fields). num is the row index
     * and picks the rank badge; the one-argument constructor makes an all-null placeholder row.
     */
    public class PkResultItem implements IMultiItem {
        private String imge_z;
        private String name_z;
        private String gxz_z;
        private String id_z;
        private String imge_y;
        private String name_y;
        private String gxz_y;
        private String id_y;

        int num;

        public PkResultItem(int num) {
            this.num = num;
        }

        public PkResultItem(String imge_z, String name_z, String gxz_z, String id_z, String imge_y, String name_y, String gxz_y, String id_y, int num) {
            this.imge_z = imge_z;
            this.name_z = name_z;
            this.gxz_z = gxz_z;
            this.id_z = id_z;
            this.imge_y = imge_y;
            this.name_y = name_y;
            this.gxz_y = gxz_y;
            this.id_y = id_y;
            this.num = num;
        }


        @Override
        public void convert(BaseViewHolder helper) {
            // An index other than 0, 1 or 2 leaves resid at 0, and a background resource of 0
            // clears the badge.
            int resid = 0;
            switch (num) {
                case 0:
                    resid = R.drawable.pk_item_us_dj_1;
                    break;
                case 1:
                    resid = R.drawable.pk_item_us_dj_2;
                    break;
                case 2:
                    resid = R.drawable.pk_item_us_dj_3;
                    break;
            }
            helper.findImage(R.id.iv_us_z).setBackgroundResource(resid);
            helper.findImage(R.id.iv_us_y).setBackgroundResource(resid);
            // Both halves are reset to the placeholder name with the score hidden, so a reused row
            // view does not keep an earlier user's text.
            helper.setText(R.id.tv_nema_z, R.string.xuweiyidai);
            helper.setText(R.id.tv_nema_y, R.string.xuweiyidai);
            TextView tv_gxz_z = helper.findText(R.id.tv_gxz_z);
            TextView tv_gxz_y = helper.findText(R.id.tv_gxz_y);
            tv_gxz_y.setVisibility(View.GONE);
            tv_gxz_z.setVisibility(View.GONE);
            if (Utlis.isEmp(imge_z)) {
                helper.findImage(R.id.iv_us_z).setImageResource(R.color.color_00000000);
                // A no-op listener replaces any click handler left on a reused view, so tapping an
                // empty slot opens nothing.
                helper.findImage(R.id.iv_us_z).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {
                GlideUtil.getInstance().loadCircleImage(getContext(), helper.findImage(R.id.iv_us_z), imge_z);
                helper.setText(R.id.tv_nema_z, name_z);
                // Html.fromHtml colors only the score; the left side puts the label before the
                // number and the right side after it, mirroring the layout.
                String gxz_s = getResources().getString(R.string.gongxianzhi) + "<font color=#F8D81C >" + gxz_z + "</font>";
                tv_gxz_z.setText(Html.fromHtml(gxz_s));
                tv_gxz_z.setVisibility(View.VISIBLE);
                helper.findImage(R.id.iv_us_z).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LauncherActivity.goToUserHomeActivity(getContext(), id_z);
                    }
                });
            }
            if (Utlis.isEmp(imge_y)) {
                helper.findImage(R.id.iv_us_y).setImageResource(R.color.color_00000000);
                helper.findImage(R.id.iv_us_y).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {
                GlideUtil.getInstance().loadCircleImage(getContext(), helper.findImage(R.id.iv_us_y), imge_y);
                helper.setText(R.id.tv_nema_y, name_y);
                String gxz_s = "<font color=#F8D81C >" + gxz_y + "</font>" + getResources().getString(R.string.gongxianzhi);
                tv_gxz_y.setText(Html.fromHtml(gxz_s));
                tv_gxz_y.setVisibility(View.VISIBLE);
                helper.findImage(R.id.iv_us_y).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LauncherActivity.goToUserHomeActivity(getContext(), id_y);
                    }
                });
            }
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_pk_resu_user;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    @OnClick({2131297733, 2131297732, 2131297490})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_room_fm_y:
                // The right cover always shows the opponent, so the target is the blue room when
                // the user is in the red room, and the red room otherwise.
                if (bean != null)
                    if (bean.getRed_room_id().equals(RoomManager.getInstance().getmRoomBean().getRoom_id())) {
                        LauncherActivity.goToVoiceChatActivity(getActivity(),
                                bean.getBlue_room_id(), bean.getBlue_room_img(), null);
                    } else {
                        LauncherActivity.goToVoiceChatActivity(getActivity(),
                                bean.getRed_room_id(), bean.getRed_room_img(), null);
                    }
                break;
        }
    }

    private void clearRoomUI() {
        tvZNum.setText("0");
        tvYNum.setText("0");
        ArrayList<IMultiItem> list = new ArrayList<>();
        list.add(new PkResultItem(0));
        list.add(new PkResultItem(1));
        list.add(new PkResultItem(2));
        adapter.setData(list);
        showChangePKNumUi(0, 0);
    }


    /**
     * The arguments are the left and right hp totals. The labels divide by 1000 and round through
     * getVole. The left share p is left/(left+right), 0.5 when both are zero, and is clamped to
     * 0.1 to 0.9 so neither side vanishes. For example, 3000 against 1000 gives 0.75, while 100
     * against 9900 gives 0.01, which is raised to 0.1.
     */
    private void showChangePKNumUi(long red_hp_zong, long blue_hp_zong) {
        //改变值的时候更新UI
        tvZNum.setText(getVole((float) red_hp_zong / 1000) + "");
        tvYNum.setText(getVole((float) blue_hp_zong / 1000) + "");
        // The float cast before the division avoids long division, which would turn every share
        // below 1 into 0.
        float p = red_hp_zong == 0 && blue_hp_zong == 0 ? 0.5f : 1 * ((float) red_hp_zong) / (red_hp_zong + blue_hp_zong);
        if (p <= 0.1f)
            p = 0.1f;
        if (p >= 0.9f)
            p = 0.9f;
        // The bar is rebuilt on each call, so segments from earlier calls do not pile up.
        llJdt.removeAllViews();
        ImageView iv_lest = new ImageView(getContext());
        // Adding without params makes the LinearLayout assign default LinearLayout.LayoutParams,
        // which makes the cast below valid; the view is then removed and added back with the
        // resized params.
        llJdt.addView(iv_lest);
        LinearLayout parentLest = (LinearLayout) iv_lest.getParent();
        LinearLayout.LayoutParams layoutParamsLest =
                (LinearLayout.LayoutParams) iv_lest.getLayoutParams();
        // The left segment takes share p of the screen width less the qb_px_128 margin, then
        // subtracts qb_px_2. For example, with 1000 px left after the margin and a 2 px gap, p
        // 0.75 gives 748 px.
        layoutParamsLest.width = (int) (p * (ErBanApp.winWidth - getResources().getDimension(R.dimen.qb_px_128))
                - getResources().getDimension(R.dimen.qb_px_2));
        layoutParamsLest.height = (int) (getResources().getDimension(R.dimen.qb_px_14));
        parentLest.removeView(iv_lest);
        llJdt.addView(iv_lest, layoutParamsLest);
        iv_lest.setBackgroundColor(0xFF5877FF);

        //红蓝分界线
        ImageView iv_fg = new ImageView(getContext());
        // The divider is appended after the left segment, so it sits on the boundary between the
        // two shares.
        llJdt.addView(iv_fg);
        LinearLayout parentFG = (LinearLayout) iv_fg.getParent();
        LinearLayout.LayoutParams layoutParamsFG =
                (LinearLayout.LayoutParams) iv_fg.getLayoutParams();
        layoutParamsFG.width = (int) getResources().getDimension(R.dimen.qb_px_4);
        // The divider spans the full height of the bar.
        layoutParamsFG.height = LinearLayout.LayoutParams.MATCH_PARENT;
        parentFG.removeView(iv_fg);
        llJdt.addView(iv_fg, layoutParamsFG);
        iv_fg.setImageResource(R.drawable.pk_view_xiaoht);
    }

    /**
     * Rounds to two decimals and appends "k". The float's string form drops trailing zeros, so
     * 1500 hp gives 1.5 and "1.5k", and 2468 gives 2.47 and "2.47k".
     */
    public String getVole(float vloe) {
        BigDecimal b = new BigDecimal(vloe);
        float f1 = b.setScale(2, 4).floatValue();//保留2位小数，四舍五入，BigDecimal.ROUND_HALF_UP值为4
        return f1 + "k";
    }

}
