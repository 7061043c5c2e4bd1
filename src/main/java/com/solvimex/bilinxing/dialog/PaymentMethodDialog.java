/*
 * Shows a centred dialog where the user picks one payment type from the `rule` codes given to the
 * constructor, then confirms it. `bindView` turns each code into a `PayMentTypeBean` in `libea`,
 * flags the first one as chosen and wraps each bean in a `PlayMentItem` row for the adapter. Every
 * row shares `libea` and `playType` with the dialog: a tap clears all flags, flags that row,
 * records its code in `playType` and redraws the list. The confirm view passes `playType` to the
 * listener and dismisses; `rule` must be non-null by the time `bindView` runs.
 */
package com.solvimex.bilinxing.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.PayMentTypeBean;
import com.solvimex.bilinxing.util.InstallUtils;
import com.solvimex.bilinxing.widget.ScroRecyView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 支付弹窗
 */
public class PaymentMethodDialog extends BaseBottomDialog {

    @BindView(R.id.delted_iv)
    ImageView deltedIv;
    @BindView(R.id.scro_recy)
    ScroRecyView scroRecy;
    @BindView(R.id.play_tv)
    TextView playTv;

    Unbinder unbinder;


    /**
     * Receives the chosen type code on confirm; it may be null, because the confirm branch checks
     * it before use.
     */
    private PlayMentMethodLister playMentMethodLister;

    /**
     * `rule` is read only in `bindView`, which makes one row per entry in list order.
     */
    public PaymentMethodDialog(PlayMentMethodLister playMentMethodLister, List<String> rule) {
        this.playMentMethodLister = playMentMethodLister;
        this.rule = rule;
    }

    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Holds the beans behind every row; the selection flag lives here, so one loop over this list
     * deselects all rows.
     */
    List<PayMentTypeBean> libea = new ArrayList<>();
    /**
     * Code of the currently selected row: the first `rule` entry after `bindView`, then the last
     * tapped row; it stays null if `rule` is empty, and the listener then receives null.
     */
    private String playType;
    private List<String> rule;
    private String rule_id;

    @Override
    public void bindView(View v) {
        setGravity(Gravity.CENTER);
        linearLayoutManager = new LinearLayoutManager(getContext());
        swiRcyAdapter = new SwiRcyAdapter();
        swiRcyAdapter.setEmpty();
        scroRecy.setLayoutManager(linearLayoutManager);
        scroRecy.setAdapter(swiRcyAdapter);

        List<IMultiItem> list = new ArrayList<>();
        // Clearing first keeps rows from doubling if `bindView` runs more than once on the same
        // dialog.
        libea.clear();
        for (int i = 0; i < rule.size(); i++) {
            // Only index 0 starts flagged; for example, `rule` ["9", "1"] gives "9" flagged, "1"
            // unflagged and `playType` "9".
            if (i == 0) {
                PayMentTypeBean payMentTypeBean = new PayMentTypeBean();
                payMentTypeBean.setFlag(true);
                payMentTypeBean.setType(rule.get(i));
                playType = payMentTypeBean.getType();
                libea.add(payMentTypeBean);
            } else {
                PayMentTypeBean payMentTypeBean = new PayMentTypeBean();
                payMentTypeBean.setType(rule.get(i));
                payMentTypeBean.setFlag(false);
                libea.add(payMentTypeBean);
            }

        }
        for (int i = 0; i < libea.size(); i++) {
            // Only the last row gets true, which makes `convert` show its `boot_view`; with three
            // entries only index 2 shows it.
            if (i == libea.size() - 1) {
                list.add(new PlayMentItem(libea.get(i), true));
            } else {
                list.add(new PlayMentItem(libea.get(i), false));
            }
        }
        swiRcyAdapter.setData(list);


    }

    @Override
    public int getLayoutRes() {
        return R.layout.play_ment_method_item;
    }

    @OnClick({R.id.delted_iv, R.id.play_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delted_iv:
                dismiss();
                break;
            // Confirm sends the selection before dismissing, so the listener sees the last tapped
            // type or the preselected first one.
            case R.id.play_tv:
                if (playMentMethodLister != null) {
                    playMentMethodLister.PlayType(playType);
                }
                dismiss();
                break;
        }
    }


    /**
     * One list row built from a shared bean; `viewType` does not pick a layout, it only toggles
     * the bottom view in `convert`.
     */
    public class PlayMentItem implements IMultiItem {

        private PayMentTypeBean typeBean;
        private boolean viewType;

        public PlayMentItem(PayMentTypeBean typeBean, boolean viewType) {
            this.typeBean = typeBean;
            this.viewType = viewType;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.play_ment_item;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView palyImage = holder.findImage(R.id.play_image);
            TextView palyName = holder.findText(R.id.play_name);
            ImageView palyImageView = holder.findImage(R.id.playt_check_image);
            // The bottom view is set both ways on every bind, so a row shows it only if it is the
            // last one.
            if (viewType) {
                holder.find(R.id.boot_view).setVisibility(View.VISIBLE);
            } else {
                holder.find(R.id.boot_view).setVisibility(View.GONE);
            }
            // The check image follows the shared flag, so after `notifyDataSetChanged` only the
            // selected row shows the checked drawable.
            if (typeBean.isFlag()) {
                palyImageView.setImageResource(R.drawable.zhifu_true);
            } else {
                palyImageView.setImageResource(R.drawable.zhifu_false);
            }

            // Maps type codes to a label and icon, with "0" and "9" sharing one pair and "1" and
            // "10" another; a code matching no case leaves name and icon untouched, and a null
            // code throws `NullPointerException` in the string switch.
            switch (typeBean.getType()) {
                case "0":
                case "9":
                    palyName.setText(getString(R.string.zhifubaozhifu));
                    palyImage.setImageResource(R.drawable.zhifubao);
                    break;
                case "1":
                case "10":
                    palyName.setText(getString(R.string.weixinzhifu));
                    palyImage.setImageResource(R.drawable.weixin_zhifu);
                    // Rows of this type are hidden when `InstallUtils` reports the app is not
                    // installed.
                    if (InstallUtils.isInstallApp(getContext(), "weixin")) {
                        holder.itemView.setVisibility(View.VISIBLE);
                    } else {
                        holder.itemView.setVisibility(View.GONE);
                    }
                    break;
                case "16":
                    palyName.setText(getString(R.string.wangyinplay));
                    palyImage.setImageResource(R.drawable.wangyizhifu);
                    break;
                case "15":
                    palyName.setText(getString(R.string.kuaijiezhifu));
                    palyImage.setImageResource(R.drawable.kuaijiefu);
                    break;
                case "17":
                    palyName.setText(getString(R.string.pay_google_pay));
                    palyImage.setImageResource(R.drawable.kuaijiefu);
                    break;
            }
            // Single choice: every flag is cleared before the tapped bean is set, so exactly one
            // bean is flagged after a tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < libea.size(); i++) {
                        libea.get(i).setFlag(false);
                    }
                    typeBean.setFlag(true);
                    playType = typeBean.getType();
                    // A full refresh is needed because the previously checked row must also redraw
                    // with the unchecked image.
                    swiRcyAdapter.notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * Callback that receives the chosen type code when the user confirms.
     */
    public interface PlayMentMethodLister {
        void PlayType(String type);

    }
}
