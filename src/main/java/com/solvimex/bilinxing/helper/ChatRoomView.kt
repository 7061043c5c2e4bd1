/*
 * Extends the loading and main view pair with the callbacks a chat room screen receives: first
 * setup and later refresh of the room, the rank list, a boolean show toggle, ad banners, network
 * quality and audio statistics text.
 */
package com.solvimex.bilinxing.helper

import com.solvimex.bilinxing.bean.BannerBean
import com.solvimex.bilinxing.bean.FollowRoomBanDanBean
import com.solvimex.bilinxing.bean.RoomBean
import com.solvimex.bilinxing.bean.RoomHostInfoBean

interface ChatRoomView : BaseView {
    //初始化房间UI
    fun initRoomUI(bean: RoomBean)
    //显示榜单
    fun showRankList(bean: FollowRoomBanDanBean)
    //刷新界面
    fun refRoom(
        roomBean: RoomBean,
        ptMinfos: java.util.ArrayList<RoomHostInfoBean>,
        isLive: Boolean,
        isMkf: Boolean
    )
    fun showZp(isShow: Boolean)
    //显示广告banner
    fun showADBannerView(bannerBeans: java.util.ArrayList<BannerBean>)
    fun updateNetWorkQuality(isShow: Boolean, qualityColor: Int, qualityImg: Int)
    fun updateAudioStats(stats: String)
}
