/*
 * Shows the current room's union VIP tiers as a scaling card banner, along with the user's
 * progress toward the tier on screen. bindView connects the banner to BannerAdapter and then
 * requests the user's diamond count and the tier list for the room's id and union id. On success
 * the adapter receives the tiers and the banner jumps to the tier that matches the user's
 * diamonds. Each jump or swipe ends in onChangedState, which reads the stored unionConsumeBean and
 * either marks the tier as reached or shows a progress bar with the diamonds still needed.
 */
package com.solvimex.bilinxing.dialog

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gavin.bannerview.BannerSetting
import com.gavin.bannerview.BannerView
import com.gavin.bannerview.OnScrollStateChangeListener
import com.gavin.bannerview.ScaleBannerLayoutManager
import com.hjq.toast.ToastUtils
import com.solvimex.bilinxing.R
import com.solvimex.bilinxing.api.PublicApi
import com.solvimex.bilinxing.api.ResponseListener
import com.solvimex.bilinxing.base.BaseBottomDialog
import com.solvimex.bilinxing.bean.UnionConsumeBean
import com.solvimex.bilinxing.bean.UnionRankBean
import com.solvimex.bilinxing.manager.room.RoomManager
import com.solvimex.bilinxing.util.GlideUtil

/**
 * The dialog is its own banner scroll listener, so every card change feeds onChangedState.
 */
class UnionVipConsumeDialog : BaseBottomDialog(), OnScrollStateChangeListener {
    private var unionVipBannerView: BannerView? = null
    private var adapter: BannerAdapter? = null
    /**
     * Holds the last successful response; while it is null, onChangedState does nothing.
     */
    private var unionConsumeBean: UnionConsumeBean? = null

    override fun bindView(parent: View?) {
        unionVipBannerView = parent?.findViewById(R.id.bannerview_unionvip)
        adapter = BannerAdapter(context!!)
        // Auto-slide is off, so the card changes only through user swipes or
        // locationAndPositioning.
        unionVipBannerView?.setLayoutManager(ScaleBannerLayoutManager(0.75f, 0.75f))
        unionVipBannerView?.setUp(BannerSetting().apply {
            canAutoSlide = false
            listener = this@UnionVipConsumeDialog
        }, adapter!!)

        val roomBean = RoomManager.getInstance()!!.getmRoomBean()
        PublicApi.fetchUnionVipConsume(roomBean.room_id, roomBean.union_id, object : ResponseListener<Any>() {
            override fun success(o: Any?) {
                // The reply can arrive after the dialog has been removed; returning here keeps
                // view!! and resources from being read on a detached fragment.
                if (!isAdded || view == null) return
                unionConsumeBean = o as UnionConsumeBean
                unionConsumeBean?.let { bean ->
                    view!!.findViewById<TextView>(R.id.unionname_unionvip).text = "[${bean.user.union_name}]${resources.getString(R.string.common_room_gonghuiguibin)}"
                    adapter?.setData(bean.diamond_rank)

                    // Picks the starting card. A diamond count below the first tier's min_value
                    // starts at index 0. Otherwise each tier whose [min_value, max_value) range
                    // holds the count is positioned; for example, 1500 with tiers [1000,2000) and
                    // [2000,5000) picks index 0. If no range matches, the banner stays where it
                    // is.
                    if (bean.user.diamond < bean.diamond_rank[0].min_value) {
                        locationAndPositioning(0)
                    } else {
                        val filter = bean.diamond_rank.filter { bean.user.diamond < it.max_value && bean.user.diamond >= it.min_value }
                        filter.forEach {
                            locationAndPositioning(bean.diamond_rank.indexOf(it))
                        }
                    }
                }
            }

            override fun error(errMsg: String?) {
                errMsg?.let { ToastUtils.show(it) }
            }
        })

        parent?.findViewById<ImageView>(R.id.unionexplain_unionvip)?.setOnClickListener {
            UnionVipExplainDialog().show(fragmentManager)
        }
    }

    /**
     * Posting defers the jump until after the pending layout of the newly set data; the labels are
     * then updated for that card directly.
     */
    fun locationAndPositioning(unionPosition: Int) {
        unionVipBannerView?.post {
            unionVipBannerView?.locationAndPositioning(unionPosition)
            onChangedState(unionPosition)
        }
    }

    override fun onChangedState(cardPosition: Int) {
        // Negative positions are ignored.
        if (cardPosition < 0) return
        unionConsumeBean?.let {
            val unionRankBean = it.diamond_rank[cardPosition]
            // A reached tier (diamond at or above min_value) shows the reached text and hides both
            // bar and ratio; the return skips the progress branch.
            if (it.user.diamond >= unionRankBean.min_value) {
                view!!.findViewById<TextView>(R.id.levelexplain_unionvip).text = resources.getString(R.string.common_room_yidadaodangqiandengji)
                view!!.findViewById<ProgressBar>(R.id.progress_unionvip).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.levelratio_unionvip).visibility = View.GONE
                return
            }

            view!!.findViewById<ProgressBar>(R.id.progress_unionvip).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.levelratio_unionvip).visibility = View.VISIBLE

            // Progress runs from zero to the tier's min_value. For example, 1500 diamonds toward
            // min_value 2000 fills the bar to 75%, shows "1500/2000" with the target in gold, and
            // reports 500 more needed for that rank_name.
            view!!.findViewById<ProgressBar>(R.id.progress_unionvip).max = unionRankBean.min_value
            view!!.findViewById<ProgressBar>(R.id.progress_unionvip).progress = it.user.diamond
            // Html.fromHtml with a flags argument exists only from API 24 (N); older versions use
            // the single-argument form.
            view!!.findViewById<TextView>(R.id.levelratio_unionvip).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml("<b><font color=\"#ffffff\">${it.user.diamond}/</font><font color=\"#FFC963\">${unionRankBean.min_value}</font></b>", Html.FROM_HTML_MODE_COMPACT)
            else
                Html.fromHtml("<b><font color=\"#ffffff\">${it.user.diamond}/</font><font color=\"#FFC963\">${unionRankBean.min_value}</font></b>")
            view!!.findViewById<TextView>(R.id.levelexplain_unionvip).text = String.format(
                    resources.getString(R.string.common_room_xuyaonumberzanshengjiweishen),
                    (unionRankBean.min_value - it.user.diamond).toString(), unionRankBean.rank_name)
        }
    }

    override fun getLayoutRes(): Int = R.layout.dialog_unionvipconsume

    /**
     * Supplies one card per tier, with rank_name as the label and vip_image loaded through
     * GlideUtil.
     */
    inner class BannerAdapter(var context: Context) : RecyclerView.Adapter<ViewHolder>() {
        private var rankBeans = arrayListOf<UnionRankBean>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_union_vipcard, parent, false))

        override fun getItemCount() = rankBeans.size
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val unionRankBean = rankBeans[position]
            holder.vipNameTv.text = unionRankBean.rank_name
            GlideUtil.getInstance().loadImage(context, holder.vipCoverImg, unionRankBean.vip_image)
        }

        /**
         * Replaces the whole list and redraws every card; the items are copied into rankBeans, so
         * later changes to the passed list are not seen.
         */
        fun setData(diamondRank: ArrayList<UnionRankBean>) {
            rankBeans.clear()
            rankBeans.addAll(diamondRank)
            notifyDataSetChanged()
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var vipCoverImg: ImageView = itemView.findViewById(R.id.vipcover_unionvipcard)
        var vipNameTv: TextView = itemView.findViewById(R.id.vipname_unionvipcard)
    }
}
