/*
 * Full-height dialog listing rings in two tabs. Tab type 0 fills srv and type 1 fills srvRongyu,
 * each with its own four-column SwiRcyAdapter. changeJiez requests the list for uid and the tab
 * type, then wraps each bean in a JieZhiItem. If that type is still the latest request, it shows
 * the matching grid and hides the other. Each item draws a Glide image or an SVGA animation, using
 * the gray variants when the ring is not enabled, and marks the ring equal to jieZhi. Tapping an
 * item opens SelectJzDialog; confirming there passes the ring to onSelectListener and closes this
 * dialog.
 */
package com.solvimex.bilinxing.business.room.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.JieZhiLIstBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.ScroRecyView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class JieZhiDialog extends BaseBottomDialog {


    /**
     * These views are found by id in bindView, not through annotations.
     */
    ScroRecyView srv;
    ImageView iv;
    ImageView tvDjjz;
    ImageView tvRyjz;
    ScroRecyView srvRongyu;


    SwiRcyAdapter swiRcyAdapter;
    SwiRcyAdapter swiRcyAdapterRongyu;

    /**
     * The ring to mark as in use: items whose ring id equals this one's show tv_ypd.
     */
    JieZhiLIstBean jieZhi;

    public void setOnc(onclick onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Receives the ring confirmed in SelectJzDialog. It is called without a null check, so it has
     * to be set before any item is tapped.
     */
    private onclick onSelectListener;

    @Override
    public int getLayoutRes() {
        return R.layout.dia_jiezhi;
    }

    /**
     * MATCH_PARENT makes the dialog fill the available height.
     */
    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Passed to every list request, so it should be set before the view is bound, because bindView
     * makes the first request.
     */
    private String uid;

    /**
     * Type of the most recently requested tab.
     */
    private int selectedType;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public void bindView(View v) {
        srv = v.findViewById(R.id.srv);
        srvRongyu = v.findViewById(R.id.srvRongyu);
        iv = v.findViewById(R.id.iv);
        tvDjjz = v.findViewById(R.id.tv_djjz);
        tvRyjz = v.findViewById(R.id.tv_ryjz);

        swiRcyAdapter = new SwiRcyAdapter();
        // Both grids use the same empty message in white text.
        swiRcyAdapter.setEmptyText(getContext(), getString(R.string.haiweihuoderongyujiezhi), "#FFFFFF");
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        srv.setLayoutManager(layoutManager);
        srv.setAdapter(swiRcyAdapter);
        // Tab 0 loads first. Its response touches only srv, srvRongyu and swiRcyAdapter, which are
        // all assigned by this point.
        changeJiez(0);

        swiRcyAdapterRongyu = new SwiRcyAdapter();
        swiRcyAdapterRongyu.setEmptyText(getContext(), getString(R.string.haiweihuoderongyujiezhi), "#FFFFFF");
        GridLayoutManager layoutManagerrongyu = new GridLayoutManager(getContext(), 4);
        srvRongyu.setLayoutManager(layoutManagerrongyu);
        srvRongyu.setAdapter(swiRcyAdapterRongyu);
    }


    /**
     * selectedType is recorded before the request so a response can tell whether it is still the
     * latest. For example, tap tab 1 and then tab 0; if tab 1's response arrives last, type 1
     * differs from selectedType 0. Its data still goes into swiRcyAdapterRongyu, but srv stays
     * visible.
     */
    public void changeJiez(int type) {
        selectedType = type;
        PublicApi.getJieZhiLIst(uid, type + "", new ResponseListener() {
            @Override
            public void success(Object o) {

                // The response is cast unchecked to a list of JieZhiLIstBean; a null list would
                // throw in the loops below.
                ArrayList<JieZhiLIstBean> list = (ArrayList<JieZhiLIstBean>) o;

                // Only the most recently requested tab's list is visible; the other one is hidden.
                if (type == 1) {
                    if (type == selectedType) {
                        srvRongyu.setVisibility(View.VISIBLE);
                        srv.setVisibility(View.GONE);
                    }
                    ArrayList<IMultiItem> swiBeanArrayList = new ArrayList<>();
                    for (JieZhiLIstBean jieZhiLIstBean : list) {
                        swiBeanArrayList.add(new JieZhiItem(jieZhiLIstBean));
                    }
                    // Data is replaced even for a response that is no longer current, so each
                    // adapter holds the last list received for its type.
                    swiRcyAdapterRongyu.setData(swiBeanArrayList);
                } else {
                    if (type == selectedType) {
                        srvRongyu.setVisibility(View.GONE);
                        srv.setVisibility(View.VISIBLE);
                    }
                    ArrayList<IMultiItem> swiBeanArrayList = new ArrayList<>();
                    for (JieZhiLIstBean jieZhiLIstBean : list) {
                        swiBeanArrayList.add(new JieZhiItem(jieZhiLIstBean));
                    }

                    swiRcyAdapter.setData(swiBeanArrayList);
                }
            }

            // On failure both grids keep whatever they showed before.
            @Override
            public void error(String msg) {
            }
        });
    }

    /**
     * Read in convert, so the mark only changes for items bound after this call.
     */
    public void setJieZhi(JieZhiLIstBean jieZhi) {
        this.jieZhi = jieZhi;
    }


    public interface onclick {

        void onclick(JieZhiLIstBean jieZhiLIstBean);
    }

    @OnClick(R.id.iv)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Adapter item for one ring. It is an inner class because convert reads the dialog's jieZhi
     * and onSelectListener and calls dismiss.
     */
    public class JieZhiItem implements IMultiItem {
        JieZhiLIstBean jieZhiLIstBean;

        public JieZhiItem(JieZhiLIstBean jieZhiLIstBean) {
            this.jieZhiLIstBean = jieZhiLIstBean;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_jiezhi;
        }

        @Override
        public void convert(BaseViewHolder holder) {

            ImageView view = (ImageView) holder.find(R.id.ivContent);
            SVGAImageView iv_svg = (SVGAImageView) holder.find(R.id.iv_svg);
            // Holders are reused, so the SVGA view is stopped and cleared first. The tag records
            // which item now owns this view.
            iv_svg.stopAnimation();
            iv_svg.setImageDrawable(null);
            iv_svg.setTag(R.id.iv_svg, JieZhiItem.this);
            if (jieZhiLIstBean.getIs_enabled() == 1) {

                // An empty svg value means a static image: Glide loads image into ivContent.
                // Otherwise the SVGA file is parsed from the URL into iv_svg.
                if (Utlis.isEmp(jieZhiLIstBean.getSvg()))
                    GlideUtil.getInstance().loadImage(view.getContext(), view, jieZhiLIstBean.getImage());
                else {
                    try {
                        SVGAParser.Companion.shareParser().decodeFromURL(new URL(jieZhiLIstBean.getSvg()),
                                new SVGAParser.ParseCompletion() {
                                    @Override
                                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                        // If the holder was rebound to another item before parsing
                                        // finished, the tag no longer matches and the late
                                        // animation is dropped instead of appearing in the wrong
                                        // cell.
                                        if (iv_svg.getTag(R.id.iv_svg) != JieZhiItem.this) return;
                                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                        iv_svg.setImageDrawable(drawable);
                                        iv_svg.startAnimation();
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                    } catch (MalformedURLException e) {
                        // A malformed svg URL is only logged, so this branch leaves the item
                        // without an image.
                        e.printStackTrace();
                    }
                }
            } else {
                //未拥有,灰色的，还是显示
                if (Utlis.isEmp(jieZhiLIstBean.getGary_svg()))
                    GlideUtil.getInstance().loadImage(view.getContext(), view, jieZhiLIstBean.getGray_image());
                else {
                    // Rings that are not enabled follow the same flow with the gray SVGA value or
                    // the gray image, and use the same tag check.
                    try {
                        SVGAParser.Companion.shareParser().decodeFromURL(new URL(jieZhiLIstBean.getGary_svg()),
                                new SVGAParser.ParseCompletion() {
                                    @Override
                                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                        if (iv_svg.getTag(R.id.iv_svg) != JieZhiItem.this) return;
                                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                        iv_svg.setImageDrawable(drawable);
                                        iv_svg.startAnimation();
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
            // The mark is cleared explicitly in the other case so a reused holder does not keep a
            // stale tv_ypd.
            if (jieZhi != null && jieZhiLIstBean.getRing_id() == jieZhi.getRing_id())
                holder.find(R.id.tv_ypd).setVisibility(View.VISIBLE);
            else holder.find(R.id.tv_ypd).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Tapping an item opens SelectJzDialog for this ring. Its confirm callback
                    // forwards the ring to onSelectListener and then dismisses this list dialog.
                    SelectJzDialog selectJzDialog = new SelectJzDialog(jieZhiLIstBean,
                            new onclick() {
                                @Override
                                public void onclick(JieZhiLIstBean jieZhiLIstBean) {
                                    onSelectListener.onclick(jieZhiLIstBean);
                                    dismiss();
                                }
                            });
                    selectJzDialog.setGravity(Gravity.CENTER);
                    // Shown with this dialog's own fragment manager rather than the child manager,
                    // so it is not nested inside this dialog.
                    selectJzDialog.show(getFragmentManager());
                }
            });
        }
    }


    /**
     * The tab backgrounds swap at once, while the grid switches only when that tab's response
     * arrives.
     */
    @OnClick({R.id.tv_djjz, R.id.tv_ryjz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_djjz:
                tvDjjz.setBackground(tvDjjz.getContext().getDrawable(R.drawable.ic_jz_dengji_select));
                tvRyjz.setBackground(tvRyjz.getContext().getDrawable(R.drawable.ic_jz_rongyu_unselect));
                changeJiez(0);
                break;
            case R.id.tv_ryjz:
                tvDjjz.setBackground(tvDjjz.getContext().getDrawable(R.drawable.ic_jz_dengji_unselect));
                tvRyjz.setBackground(tvRyjz.getContext().getDrawable(R.drawable.ic_jz_rongyu_select));
                changeJiez(1);
                break;
        }
    }
}
