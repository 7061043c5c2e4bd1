/*
 * Shows one JieZhiLIstBean in a bottom dialog: its name, how long it has left or a permanent
 * label, and either a static image or an SVGA animation. Tapping tv_qdpd sends the bean's ring_id
 * and ring_record_id with getCouplingReplace. On success, the bean is handed to the
 * JieZhiDialog.onclick callback and the dialog closes. The views are filled by
 * SelectJzDialog_ViewBinding before bindView runs.
 */
package com.solvimex.bilinxing.business.room.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.bean.JieZhiLIstBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

public class SelectJzDialog extends BaseBottomDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_jzt)
    TextView tvJzt;
    @BindView(R.id.iv_jz)
    ImageView ivJz;
    @BindView(R.id.iv_jz_svg)
    SVGAImageView ivJzSvg;
    @BindView(R.id.tv_qdpd)
    TextView tvQdpd;
    /**
     * Source of every displayed value and of both ids sent to the server.
     */
    JieZhiLIstBean jieZhiLIstBean;
    /**
     * Called only after the server accepts the request.
     */
    private JieZhiDialog.onclick onSelectListener;

    public SelectJzDialog(JieZhiLIstBean bean, JieZhiDialog.onclick onSelectListener) {
        jieZhiLIstBean = bean;
        this.onSelectListener = onSelectListener;

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_selec_jz;
    }

    @Override
    public void bindView(View v) {
        tvQdpd.setOnClickListener(view -> {
            // The "" + concatenation turns the ids into strings, e.g. a ring_id of 12 becomes
            // "12".
            PublicApi.getCouplingReplace("" + jieZhiLIstBean.getRing_id(),
                    "" + jieZhiLIstBean.getRing_record_id(),
                    new ResponseListener() {
                        @Override
                        public void success(Object object) {
                            // The callback runs before dismiss; if the request fails, nothing
                            // happens and the dialog stays open.
                            onSelectListener.onclick(jieZhiLIstBean);
                            dismiss();
                        }

                        @Override
                        public void error(String msg) {

                        }
                    });


        });
        tvTitle.setText(jieZhiLIstBean.getName());
        // An expire_time of 0 shows the yongjiu label instead of a remaining time.
        if (jieZhiLIstBean.getExpire_time() == 0) {
            tvJzt.setText(getString(R.string.yongjiu));
        } else {
            // expire_time is in seconds and is scaled to milliseconds; the 1000L keeps the product
            // in long, e.g. 1700000000 becomes 1700000000000, which is past the int range.
            tvJzt.setText(getString(R.string.sheng) + TimeUtil.getDatePoor(new Date(jieZhiLIstBean.getExpire_time() * 1000L), new Date(System.currentTimeMillis())));
        }
        // With no svg value, Glide loads the static image into ivJz; otherwise the svg URL is
        // decoded into ivJzSvg.
        if (Utlis.isEmp(jieZhiLIstBean.getSvg())) {
            GlideUtil.getInstance().loadImage(getContext(), ivJz, jieZhiLIstBean.getImage());
        } else {
            try {
                // Decoding is asynchronous; a malformed URL throws before any request is made and
                // is only logged, so no image is shown.
                SVGAParser.Companion.shareParser().decodeFromURL(new URL(jieZhiLIstBean.getSvg()), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        // The decode can finish after unbind has nulled ivJzSvg; the return avoids
                        // using a cleared view.
                        if (ivJzSvg == null) {
                            return;
                        }
                        ivJzSvg.setImageDrawable(drawable);
                        ivJzSvg.startAnimation();
                    }

                    @Override
                    public void onError() {
                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }
}
