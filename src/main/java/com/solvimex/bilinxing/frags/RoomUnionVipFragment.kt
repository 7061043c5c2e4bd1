/*
 * Loads one union VIP response through PublicApi and fills two lists with SwiRcyAdapter: a
 * vertical list of member rows and a horizontal strip of per-rank counts. initView creates both
 * adapters. The response handler passes the member and count lists to the two init methods, and
 * their safe calls skip setData while an adapter is still null. Each row is an inner IMultiItem
 * class that binds itself in convert, using the fragment's context and listener.
 */
package com.solvimex.bilinxing.frags

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hjq.toast.ToastUtils
import com.solvimex.bilinxing.R
import com.solvimex.bilinxing.adapter.SwiRcyAdapter
import com.solvimex.bilinxing.api.PublicApi
import com.solvimex.bilinxing.api.ResponseListener
import com.solvimex.bilinxing.base.MyLazyFragment
import com.solvimex.bilinxing.base.adapter.BaseViewHolder
import com.solvimex.bilinxing.base.adapter.IMultiItem
import com.solvimex.bilinxing.bean.UnionRankBean
import com.solvimex.bilinxing.bean.UnionVipBean
import com.solvimex.bilinxing.bean.UserBean
import com.solvimex.bilinxing.listener.CompleteListener
import com.solvimex.bilinxing.manager.room.RoomManager
import com.solvimex.bilinxing.util.GlideUtil
import com.solvimex.bilinxing.widget.NewAgeMoneyView

/**
 * Shows the room union's VIP members and the VIP count per rank. listener.complete() closes it;
 * listener.complete(userId, null) is sent when a member avatar is tapped. The system recreates the
 * page through the no-argument constructor, with a listener that does nothing.
 */
class RoomUnionVipFragment(var listener: CompleteListener = object : CompleteListener() {}) : MyLazyFragment() {
    // Member-row adapter. It stays null until initView runs.
    private var adapter: SwiRcyAdapter? = null;
    // Adapter for the horizontal per-rank count strip. It also stays null until initView runs.
    private var vipNumadapter: SwiRcyAdapter? = null;
    override fun getTitleBarId(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_room_unionvip
    }

    override fun initData() {
        // The request uses the room id and union id from RoomManager's current mRoomBean, so
        // mRoomBean must already be set when this runs.
        PublicApi.fetchUnionVipList(
            RoomManager.getInstance().mRoomBean.room_id,
            RoomManager.getInstance().mRoomBean.union_id,
            object : ResponseListener<Any>() {
                override fun success(any: Any?) {
                    // The response can arrive after the fragment's view is destroyed. Returning
                    // here keeps requireView() in the init methods from throwing
                    // IllegalStateException.
                    if (this@RoomUnionVipFragment.view == null) return
                    // An unchecked cast: any payload other than a UnionVipBean throws
                    // ClassCastException on this callback.
                    val bean: UnionVipBean = any as UnionVipBean
                    initUnionVipList(bean.vip_list)
                    initUnionVipNumList(bean.vip_count)
                }

                override fun error(msg: String?) {
                    // A null error message shows no toast.
                    msg?.let { ToastUtils.show(it) }
                }

                override fun onCodeError(errorCode: Int) {
                    super.onCodeError(errorCode)
                }
            })
    }

    override fun initView() {
        adapter = SwiRcyAdapter()
        vipNumadapter = SwiRcyAdapter()
        // The member list scrolls vertically, while the count strip below is laid out
        // horizontally.
        requireView().findViewById<RecyclerView>(R.id.viplist_roomunion).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.viplist_roomunion).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.vipnumlist_roomunion).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.vipnumlist_roomunion).adapter = vipNumadapter
        requireView().findViewById<ImageView>(R.id.myleave_roomunion).setOnClickListener {
            listener.complete()
        }
    }

    // Only ranks with num above zero become entries. For example, counts 0, 3, 0, 5 give two
    // entries that show 3 and 5.
    fun initUnionVipNumList(vipCounts: ArrayList<UnionRankBean>) {
        // A count list with no rank above zero hides both the strip and its top line rather than
        // leaving an empty row.
        if (vipCounts.none { it.num > 0 }) {
            requireView().findViewById<ImageView>(R.id.topline_roomunion).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.vipnumlist_roomunion).visibility =
                View.GONE
            return
        }
        val list: ArrayList<VipNumAdapter> = ArrayList()
        for (bean in vipCounts.filter { it.num > 0 }) {
            list.add(VipNumAdapter(bean))
        }
        vipNumadapter?.setData(list)
    }

    // Builds one row per member, in list order. An empty list clears the adapter's rows.
    fun initUnionVipList(vipList: ArrayList<UserBean>) {
        val list: ArrayList<VipListAdapter> = ArrayList()
        for (bean in vipList) {
            // Marks every member bean with union_status 1 before it is wrapped, which changes the
            // beans in the list that was passed in.
            bean.union_status = 1
            list.add(VipListAdapter(bean))
        }
        adapter?.setData(list)
    }

    // Binds one member row: avatar, name, level view and a hidden iv_sf badge. Tapping the avatar
    // reports the member's id to the listener.
    inner class VipListAdapter(var bean: UserBean) : IMultiItem {
        override fun getLayoutRes(): Int {
            return R.layout.item_onlin_room_us
        }

        override fun getSpanSize(): Int {
            return 0
        }

        override fun convert(holder: BaseViewHolder?) {
            if (holder != null) {
                holder.findImage(R.id.iv_us).setOnClickListener {
                    this@RoomUnionVipFragment.listener.complete(bean.user_id, null)
                }
                val imgSf = holder.findImage(R.id.iv_sf)
                val mAgeMoneyView: NewAgeMoneyView = holder.find(R.id.amv) as NewAgeMoneyView
                // The level view is filled before the hide check and is then hidden again for
                // users whose info is hidden.
                mAgeMoneyView.setUserLevel(bean, true, true)
                val userProps = bean.user_prop
                // Both branches set the name, color, avatar and level-view visibility, so a
                // recycled row never keeps values from another member. Hidden users get a fixed
                // name string, a pink color and a placeholder avatar.
                if (userProps != null && userProps.isHide_info) {
                    holder.setText(R.id.tv_us_name, R.string.homepage_meet_smr)
                    holder.findText(R.id.tv_us_name).setTextColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.color_FF6AC4
                        )
                    )
                    GlideUtil.getInstance()
                        .loadCircleImage(context, holder.findImage(R.id.iv_us), R.drawable.iv_user_smr)
                    mAgeMoneyView.visibility = View.GONE
                } else {
                    holder.setText(R.id.tv_us_name, bean.nick_name)
                    holder.findText(R.id.tv_us_name).setTextColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.color_ffffffff
                        )
                    )
                    GlideUtil.getInstance()
                        .loadCircleImage(context, holder.findImage(R.id.iv_us), bean.gethead())
                    mAgeMoneyView.visibility = View.VISIBLE
                }
                // The iv_sf image is hidden in every row of this list.
                imgSf.visibility = View.GONE
            }
        }
    }

    // Binds one rank entry: the member count as text and the rank icon loaded from its URL.
    inner class VipNumAdapter(var bean: UnionRankBean) : IMultiItem {
        override fun getLayoutRes(): Int {
            return R.layout.item_union_vipnum
        }

        override fun getSpanSize(): Int {
            return 0
        }

        override fun convert(holder: BaseViewHolder?) {
            if (holder != null) {
                (holder.find(R.id.vipnum_unionvipitem) as TextView).text = bean.num.toString()
                GlideUtil.getInstance()
                    .loadImage(context, holder.findImage(R.id.vipleave_unionvipitem), bean.rank_icon)
            }
        }
    }
}
