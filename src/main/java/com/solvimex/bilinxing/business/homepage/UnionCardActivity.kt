/*
 * Shows a user's union cards in a list that UnionCardHelper loads and reports back through the
 * UnionCardView callbacks this activity implements. initView prepares the list before initData
 * reads the user_id extra and starts the fetch. showUnionCardList then fills the shared
 * cardMultiItems list. On the logged-in user's own page, an explain row with a status checkbox
 * sits at index 0. Toggling that checkbox goes through changeStatus to the helper, and
 * notifyResult either stores and broadcasts the new status or re-binds the row.
 */
package com.solvimex.bilinxing.business.homepage

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solvimex.bilinxing.R
import com.solvimex.bilinxing.adapter.SwiRcyAdapter
import com.solvimex.bilinxing.api.Api
import com.solvimex.bilinxing.base.LauncherActivity
import com.solvimex.bilinxing.base.MessageBean
import com.solvimex.bilinxing.base.MyActivity
import com.solvimex.bilinxing.base.adapter.BaseViewHolder
import com.solvimex.bilinxing.base.adapter.IMultiItem
import com.solvimex.bilinxing.bean.UnionCardListBean
import com.solvimex.bilinxing.bean.UnionUserInfoBean
import com.solvimex.bilinxing.helper.UnionCardHelper
import com.solvimex.bilinxing.helper.UnionCardView
import com.solvimex.bilinxing.listener.OnUnionStatusListener
import com.solvimex.bilinxing.manager.UserManager
import com.solvimex.bilinxing.util.DensityUtil
import com.solvimex.bilinxing.util.GlideUtil
import com.solvimex.bilinxing.widget.CustomItemDecoration

import org.greenrobot.eventbus.EventBus

class UnionCardActivity : MyActivity(), UnionCardView, OnUnionStatusListener {
    private var adapter:SwiRcyAdapter?=null
    private var userID:String?=null
    /**
     * Backs the adapter. Index 0 holds the UnionExplainItem only on the user's own page, and
     * notifyResult relies on that position.
     */
    private val cardMultiItems=ArrayList<IMultiItem>()
    private var unHelper:UnionCardHelper?=null

    override fun getLayoutId(): Int {
       return R.layout.activity_unioncard
    }

    override fun getTitleBarId(): Int {
        return R.id.title_unioncard
    }

    override fun initView() {
        adapter= SwiRcyAdapter()
        cardMultiItems.clear()
        findViewById<RecyclerView>(R.id.cardlist_unioncard).setAdapter(adapter)
        findViewById<RecyclerView>(R.id.cardlist_unioncard).layoutManager=LinearLayoutManager(this)
        // Spaces rows by 10dp, converted to pixels, with a transparent divider.
        findViewById<RecyclerView>(R.id.cardlist_unioncard).addItemDecoration(
            CustomItemDecoration(
                this,
                1,
                DensityUtil.dip2px(this,10f),
                R.color.transparent
            )
        )
    }

    override fun initData() {
        userID=intent.getStringExtra("user_id")
        // Comparing the extra with the logged-in id decides whether this is the user's own page.
        // The same check in showUnionCardList decides whether the explain row is added.
        title=if (UserManager.user_id==userID) getString(R.string.me_personal_homepage_vip) else getString(R.string.union_of_ta)
        unHelper=UnionCardHelper(this)
        // Without a user_id extra no fetch starts, and the list stays empty.
        userID?.let { unHelper!!.fetchUnionCardList(it) }
    }

    override fun showLoadView() {
        showLoading()
    }

    override fun showMainView() {
        closeLoading()
    }

    override fun showUnionCardList(bean: UnionCardListBean) {
        // Items are appended, not replaced. The list is cleared only in initView.
        if (UserManager.user_id==userID){
            cardMultiItems.add(UnionExplainItem(bean.status,this))
        }
        for (bdata in bean.list){
            cardMultiItems.add(UnionCardItem(bdata))
        }
        adapter?.setData(cardMultiItems)
        adapter?.notifyDataSetChanged()
    }

    override fun changeStatus(status: String) {
        unHelper?.doChangeUnionStatus(status)
    }

    override fun notifyResult(isSuccess: Boolean,status:String) {
        // This is null when the list is empty or its first item is a card, so a failure on another
        // user's page changes nothing.
        val explainItem=cardMultiItems.firstOrNull() as? UnionExplainItem
        if (isSuccess){
            // The checkbox already shows the user's choice, so only the stored status is updated.
            // Later rebinds read that stored value.
            explainItem?.status=status
            val messageBean=MessageBean()
            // Code 50 carries the new status string to EventBus subscribers.
            messageBean.mes_code=50
            messageBean.bean=status
            EventBus.getDefault().post(messageBean)
        } else if (explainItem!=null){
            // Rebinding row 0 resets the checkbox from the unchanged status, which undoes the
            // user's toggle.
            adapter?.notifyItemChanged(0)
        }
    }

    override fun mainEven(messageBean: MessageBean) {

    }

    override fun backgroundEven(messageBean: MessageBean) {

    }

    inner class UnionCardItem(var bean:UnionUserInfoBean):IMultiItem{
        override fun getLayoutRes(): Int {
            return R.layout.item_union_cardlayout
        }

        override fun convert(holder: BaseViewHolder?) {
            if (holder!=null){
                holder.findText(R.id.unionname_carditem).text=bean!!.union_name
                holder.findText(R.id.unionlevel_carditem).text=getString(R.string.main_my_gbdj)+":"+bean!!.rank_name
                GlideUtil.getInstance().loadImage(context,holder.findImage(R.id.unionimg_carditem),bean!!.union_portrait)
                GlideUtil.getInstance().loadImage(context,holder.findImage(R.id.unionvip_carditem),bean!!.rank_icon)
                holder.itemView.setOnClickListener {
                    // Drops the last character of Api.DEBUG_Url, for example 'ab/' becomes 'ab',
                    // before appending union_url and '&type=app'.
                    val url=Api.DEBUG_Url!!.substring(0,Api.DEBUG_Url.length-1)
                    LauncherActivity.goToGonghuiActivity(url+bean!!.union_url+"&type=app",context)
                }
            }
        }

        override fun getSpanSize(): Int {
            return 0
        }
    }

    inner class UnionExplainItem(var status: String,var listner:OnUnionStatusListener):IMultiItem{
        override fun getLayoutRes(): Int {
            return R.layout.item_union_explain
        }

        override fun convert(holder: BaseViewHolder?) {
            if (holder!=null){
                // Detaching the listener first keeps the isChecked assignment below from firing
                // changeStatus when a row is bound.
                holder.findCheckBox(R.id.unionstats_carditem).setOnCheckedChangeListener(null)
                // Checked means status "0", so a status of "1" shows as unchecked.
                holder.findCheckBox(R.id.unionstats_carditem).isChecked=status.equals("0")
                // Requests the opposite of the stored status: "1" becomes "0", and anything else
                // becomes "1". The stored status itself changes only when notifyResult reports
                // success.
                holder.findCheckBox(R.id.unionstats_carditem).setOnCheckedChangeListener { buttonView, isChecked ->
                    listner.changeStatus(if (status.equals("1")) "0" else "1")
                }
            }
        }

        override fun getSpanSize(): Int {
            return 0
        }

    }

}
