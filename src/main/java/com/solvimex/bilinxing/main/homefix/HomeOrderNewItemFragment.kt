/*
 * Shows a paged list of order items for one item id and type, fetched through PublicApi and drawn
 * by a SwiRcyAdapter. Pull-to-refresh reloads the list from the start, and the adapter's auto
 * load-more fetches the next page. Both go through requestData, which resets or advances pageIndex
 * and sends the ids of the rows already shown. On success, rows are replaced or appended as
 * HomeOrderNewItem cells. On failure, the refresh spinner, loading dialog and mIsRefreshing are
 * cleared. isCreated lets a type change reload the list only once the views exist.
 */
package com.solvimex.bilinxing.main.homefix

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.bilinxing.R
import com.solvimex.bilinxing.adapter.SwiRcyAdapter
import com.solvimex.bilinxing.api.PublicApi
import com.solvimex.bilinxing.api.ResponseListener
import com.solvimex.bilinxing.base.MessageBean
import com.solvimex.bilinxing.base.MyLazyFragment
import com.solvimex.bilinxing.helper.loading.LoadingDialog
import com.solvimex.bilinxing.main.bean.OrderNewTypeItemBean
import com.solvimex.bilinxing.main.cell.HomeOrderNewItem
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class HomeOrderNewItemFragment : MyLazyFragment() {

    companion object {
        /**
         * Both values travel in a Bundle, and the setArguments override copies them into fields as
         * the bundle is attached, so they are set before initData runs.
         */
        fun newInstance(itemId: String, defaultType: String): HomeOrderNewItemFragment {
            var fragment = HomeOrderNewItemFragment()
            var bundle = Bundle()
            bundle.putString("itemId", itemId)
            bundle.putString("defaultType", defaultType)
            fragment.arguments = bundle
            return fragment
        }
    }


    private var itemId: String? = null
    private var defaultType: String? = null
    /**
     * Zero-based page number. A refresh sets it to 0, each load-more raises it by one before
     * sending, and error() lowers it again so a retry asks for the same page.
     */
    private var pageIndex: Int = 0
    /**
     * Sent to the server as a string. The refresh branch of success checks a literal 10, not this
     * field.
     */
    private var pageSize: Int = 10

    private var smartRefreshLayout: SmartRefreshLayout? = null
    private var rvOrderNew: RecyclerView? = null

    var adapter: SwiRcyAdapter? = null

    /**
     * user_item_id of every row loaded since the last refresh, joined into idStr for load-more
     * requests.
     */
    private val idList: MutableList<String> = ArrayList<String>()
    private var idStr: String? = null
    /**
     * Set only at the end of initView, after the adapter and its listeners exist.
     */
    private var isCreated: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_order_new_item
    }

    override fun getTitleBarId(): Int {
        return 0
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        if (args != null) {
            itemId = args.getString("itemId")
            defaultType = args.getString("defaultType")
        }
    }

    /**
     * Before initView this only stores the type, which initData then uses. Afterwards it reloads
     * from page 0 without showing the loading dialog.
     */
    fun setDefaulType(defaultType: String) {
        this.defaultType = defaultType
        if (isCreated) {
            requestData(false)
        }
    }

    override fun initView() {

        smartRefreshLayout = findViewById(R.id.smartRefreshLayoutOrder)
        rvOrderNew = findViewById(R.id.rvOrderNew)

        rvOrderNew?.layoutManager = LinearLayoutManager(mContext)
        adapter = SwiRcyAdapter()
        // Turned on here for the first load. Each refresh result then turns it on or off from its
        // row count.
        adapter!!.openAutoLoadMore(true)
        adapter!!.setEmptyLayout(R.layout.default_empty_center)
        rvOrderNew?.adapter = adapter
        // Swallow touches on the list while a refresh is running
        rvOrderNew?.setOnTouchListener { v, event -> mIsRefreshing }

        smartRefreshLayout?.setEnableRefresh(true)
        // SmartRefreshLayout's own load-more stays off, so onLoadMore is empty; paging comes only
        // from the adapter's listener below.
        smartRefreshLayout?.setEnableLoadMore(false)
        smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Set before the request so the touch listener blocks the list until success or
                // error clears it.
                mIsRefreshing = true
                requestData(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

        })

        adapter!!.setOnLoadMoreListener {
            requestData(true)
        }

        isCreated = true

    }

    override fun initData() {
        // The dialog is stopped only in the non-load-more paths of success, error and onCodeError.
        LoadingDialog.show(activity)
        requestData(false)
    }

    private var mIsRefreshing: Boolean = false

    override fun mainEven(messageBean: MessageBean?) {
        super.mainEven(messageBean)

        if (messageBean == null) {
            return
        }
        messageBean.getMes_code()
    }

    private fun requestData(isLoadMore: Boolean) {

        // For example, a refresh returns ids a to j. The next load-more builds idStr "a,b,...,j"
        // and sends page 1.
        if (isLoadMore) {
            if (idList.size > 0) {
                // Comma-separated ids of the items loaded so far
                var sb: StringBuilder = StringBuilder()
                for (itemType in idList) {
                    if (!TextUtils.isEmpty(itemType)) {
                        if (sb.length > 0) {
                            sb.append(",")
                        }
                        if (!TextUtils.isEmpty(itemType)) {
                            sb.append(itemType)
                        }
                    }
                }

                idStr = sb.toString()
            }
            pageIndex++

        } else {
            // A refresh drops the old ids, so the request carries an empty exclusion list and page
            // 0.
            idList.clear()
            idStr = ""
            pageIndex = 0
        }
        PublicApi.requestOrderNewHomeTypeItemList(itemId, defaultType, pageIndex.toString(), pageSize.toString(), idStr, object : ResponseListener<Any>() {
            override fun success(`object`: Any) {

                if (isLoadMore) {
                    var languageBeanList: ArrayList<OrderNewTypeItemBean> = `object` as ArrayList<OrderNewTypeItemBean>
                    // An empty page ends auto load-more through loadCompleted, with nothing
                    // appended.
                    if (languageBeanList.size == 0) {
                        adapter!!.loadCompleted()
                    } else {
                        var mItemList: ArrayList<HomeOrderNewItem> = ArrayList<HomeOrderNewItem>()


                        for (itemType: OrderNewTypeItemBean? in languageBeanList) {
                            if (itemType != null) {
                                // Appended ids join idList, so every later load-more also excludes
                                // these rows.
                                idList.add(itemType.getUser_item_id())

                                mItemList.add(HomeOrderNewItem(itemType, "1"))
                            }
                        }

                        // The list can still be empty here when every entry was null.
                        if (mItemList.size == 0) {
                            adapter!!.loadCompleted()
                        } else {
                            adapter!!.addData(mItemList)
                        }

                    }

                } else {
                    LoadingDialog.stop()
                    //这里是刷新数据
                    var languageBeanList: ArrayList<OrderNewTypeItemBean> = `object` as ArrayList<OrderNewTypeItemBean>

                    if (languageBeanList.size > 0) {
                        var mItemList: ArrayList<HomeOrderNewItem> = ArrayList<HomeOrderNewItem>()
                        var bean: OrderNewTypeItemBean
                        for (itemType in 0 until languageBeanList.size) {
                            bean = languageBeanList.get(itemType)

                            idList.add(bean.getUser_item_id())
                            mItemList.add(HomeOrderNewItem(bean, "1"))
                        }

                        // A full first page of 10 keeps auto load-more on, while 7 rows turn it
                        // off, because a short page means there is nothing more to fetch.
                        if (languageBeanList.size >= 10) {
                            adapter!!.openAutoLoadMore(true)
                        } else {
                            adapter!!.openAutoLoadMore(false)
                        }
                        adapter!!.setData(mItemList)
                    } else {
                        adapter!!.openAutoLoadMore(false)
                        // Clears the adapter's rows so the empty layout set in initView can show.
                        setEmpty()
                    }
                    // Needed for pull-to-refresh. After initData's first load no pull is running,
                    // and finishRefresh's isRefreshing check makes it do nothing.
                    finishRefresh()
                    mIsRefreshing = false
                }
            }

            override fun error(errMessage: String) {
                // A failed refresh gets the same cleanup as a successful one, so the list takes
                // touches again and the dialog closes.
                if (!isLoadMore) {
                    finishRefresh()
                    mIsRefreshing = false
                    LoadingDialog.stop()
                    adapter!!.loadFailed()
                } else {
                    // Undoes the increment made before this load-more was sent.
                    pageIndex--
                    adapter!!.loadFailed()
                }
            }

            override fun onCodeError(errCode: Int, errMessage: String) {
                // Through super, error() runs as well and steps the page back, so it is not
                // stepped back here.
                super.onCodeError(errCode, errMessage)
                // Does the same cleanup as error(), both for refresh and for load-more.
                if (!isLoadMore) {
                    finishRefresh()
                    mIsRefreshing = false
                    LoadingDialog.stop()
                    adapter!!.loadFailed()
                } else {
                    adapter!!.loadFailed()
                }
            }

        })
    }

    internal fun finishRefresh() {
        // The spinner is finished only while it is running, and never before initView has found
        // the layout.
        if (smartRefreshLayout != null && smartRefreshLayout!!.isRefreshing) {
            smartRefreshLayout!!.finishRefresh()
        }
    }
    internal fun setEmpty() {
        // Clears the list returned by getData() in place and then notifies the adapter. idList is
        // left alone because the refresh path has already cleared it.
        if (adapter != null) {
            adapter?.getData()?.clear()
            adapter?.notifyDataSetChanged()
        }
    }
}
