/*
 * Builds a tabbed list of order categories. Once the category request succeeds, a fixed leading
 * tab is put in front of the returned list, and each entry with both an id and a name becomes a
 * title plus a HomeOrderNewItemFragment, kept in two parallel lists. Those lists feed a
 * MagicIndicator with custom tab views, and that indicator is bound to the ViewPager. The screen
 * icon opens a ScreenPopup; the type chosen there is kept in defaultType and pushed into every
 * page already created. Pages created later read defaultType when they are built.
 */
package com.solvimex.bilinxing.main.homefix

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.hjq.base.BaseFragmentPagerAdapter
import com.hjq.base.utils.Utils
import com.hjq.toast.ToastUtils
import com.solvimex.bilinxing.R
import com.solvimex.bilinxing.api.PublicApi
import com.solvimex.bilinxing.api.ResponseListener
import com.solvimex.bilinxing.base.MyLazyFragment
import com.solvimex.bilinxing.main.bean.OrderNewTypeBean
import com.solvimex.bilinxing.main.widget.ScreenPopup
import com.solvimex.bilinxing.manager.UserManager
import com.solvimex.bilinxing.util.CommonUtils
import com.solvimex.bilinxing.util.DensityUtil
import com.solvimex.bilinxing.widget.CanSetNoScrollViewPager

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class HomeOrderNewFragment : MyLazyFragment() {

    private lateinit var fragmentManager: FragmentManager

    private var magicIndicatorOrder: MagicIndicator? = null
    private var ivScreen: ImageView? = null
    private var viewPagerOrder: CanSetNoScrollViewPager? = null

    /**
     * Tab labels, kept index-aligned with fragments because setViewPager adds to both in the same
     * step, so tab i always shows page i.
     */
    private val titles = mutableListOf<String>()

    private val fragments = mutableListOf<Fragment>()

    private var baseFragmentPagerAdapter: BaseFragmentPagerAdapter<Fragment>? = null
    /**
     * Page to select when the pager is set up. It starts at 0, which is the prepended tab, and the
     * page-change listener updates it.
     */
    private var currentIndex = 0

    /**
     * Type handed to each item fragment. It is replaced in initView from the user's gender, and
     * later by whatever the popup selects.
     */
    private var defaultType: String? = "0"

    companion object {
        fun newInstance(): HomeOrderNewFragment {
            return HomeOrderNewFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_order_new

    override fun getTitleBarId(): Int = 0

    override fun initView() {
        magicIndicatorOrder = findViewById(R.id.magicIndicatorOrder)
        ivScreen = findViewById(R.id.ivScreen)
        viewPagerOrder = findViewById(R.id.viewPagerOrder)

        // Gender above 1 maps to "1" and anything else maps to "2"; for example, gender 2 gives
        // "1", while gender 1 or 0 gives "2".
        defaultType = if (UserManager.getInstance().userBean.gender > 1) {
            "1"
        } else {
            "2"
        }

        ivScreen?.setOnClickListener {
            //筛选按钮的点击事件
            val screenPopup = ScreenPopup(mContext, defaultType)
            screenPopup.setOnClickTypeListener { type ->
                //选择类型
                defaultType = type
                // If the category request has not built pages yet, this list is empty; the new
                // type is then only stored, and setViewPager uses it when it creates the pages.
                if (CommonUtils.hasList(fragments)) {
                    for (index in 0 until fragments.size) {
                        //刷新所有的fragment
                        val fragment = fragments[index]
                        // Every entry in fragments comes from HomeOrderNewItemFragment.newInstance
                        // in setViewPager, so the cast below holds for each page.
                        if (fragment != null) {
                            (fragment as HomeOrderNewItemFragment).setDefaulType(defaultType!!)
                        }
                    }
                }
            }
            screenPopup.setBackgroundColor(Color.TRANSPARENT)
            // Anchors the popup to the left of and below ivScreen, shifted by 20dp and 10dp
            // converted to pixels.
            screenPopup.setPopupGravity(Gravity.LEFT or Gravity.BOTTOM)
            screenPopup.setOffsetX(DensityUtil.dip2px(mContext, 20f))
            screenPopup.setOffsetY(DensityUtil.dip2px(mContext, 10f))
            screenPopup.showPopupWindow(ivScreen)

        }

    }

    override fun initData() {

        requestTypeData()

    }

    private fun requestTypeData() {
        // On success the result is cast to a list of OrderNewTypeBean. An empty list only shows a
        // toast and leaves the pager with no pages.
        PublicApi.requestOrderNewHomeType(
            "0",
            "0",
            object : ResponseListener<Any>() {
                override fun success(o: Any) {
                    val typeList = o as ArrayList<OrderNewTypeBean>
                    if (typeList.isNotEmpty()) {
                        // Skips building if the fragment was detached while the request ran,
                        // because setViewPager uses childFragmentManager and the activity.
                        if (isAdded) {
                            setViewPager(typeList)
                        }
                    } else {
                        ToastUtils.show("点单标签无数据请重试")
                    }
                }

                // Failures only show a toast carrying the message or code; no retry is attempted
                // here.
                override fun error(s: String) {
                    ToastUtils.show("点单标签错误请重试，$s")
                }

                override fun onCodeError(errorCode: Int) {
                    ToastUtils.show("点单标签错误请重试，code=$errorCode")
                }

            })
    }

    private fun setViewPager(tempList: ArrayList<OrderNewTypeBean>) {
        viewPagerOrder?.setScroll(true)

        // Extra first tab with item_id "0" and the remeng string as its label. Because it sits at
        // index 0, it is the page shown while currentIndex is 0.
        val remengBean = OrderNewTypeBean()
        remengBean.item_id = "0"
        remengBean.item_name = Utils.getContext().getString(R.string.remeng)

        // This changes the list received from the request; for example, a response [A, B] becomes
        // [remeng, A, B], which gives three tabs.
        tempList.add(0, remengBean)

        //数据部分
        for (i in 0 until tempList.size) {
            val bean = tempList[i]
            // An entry missing an id or a name is dropped from both lists together, so tab and
            // page positions stay matched; for example, [remeng, A, B] with B unnamed yields two
            // tabs.
            if (!TextUtils.isEmpty(bean.item_id) && !TextUtils.isEmpty(bean.item_name)) {
                titles.add(bean.item_name!!)
                val fragment = HomeOrderNewItemFragment.newInstance(bean.item_id!!, defaultType!!)
                fragments.add(fragment)
            }
        }
        fragmentManager = childFragmentManager
        // Uses the child fragment manager because the pages are nested inside this fragment.
        baseFragmentPagerAdapter = BaseFragmentPagerAdapter(fragmentManager)
        viewPagerOrder?.adapter = baseFragmentPagerAdapter

        //设置角标
        val commonNavigator = CommonNavigator(activity)
        // With adjust mode off, tabs keep their own widths and the bar can scroll instead of
        // splitting its width evenly.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Count comes from titles, which has the same length as fragments.
                return if (CommonUtils.hasList(titles)) {
                    titles.size
                } else {
                    0
                }

            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val view = CommonPagerTitleView(context)
                // load custom layout
                val customLayout = LayoutInflater.from(context)
                    .inflate(R.layout.layout_custom_tab_home_child_order, null)
                val tabRoot = customLayout.findViewById<ConstraintLayout>(R.id.tabRoot)!!
                val tvIndicatorName = customLayout.findViewById<TextView>(R.id.tvIndicatorName)

                tvIndicatorName.text = titles[index]

                view.setContentView(customLayout)
                // Selection is shown only through the text: the selected tab turns main_black at
                // 16sp and the others color_9195A1 at 14sp, with both states bold.
                view.setOnPagerTitleChangeListener(
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onSelected(index: Int, totalCount: Int) {
                            tvIndicatorName.setTypeface(null, Typeface.BOLD)
                            tvIndicatorName.setTextColor(
                                ContextCompat.getColor(
                                    this@HomeOrderNewFragment.context!!,
                                    R.color.main_black
                                )
                            )
                            tvIndicatorName.textSize = 16f
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            tvIndicatorName.setTypeface(null, Typeface.BOLD)
                            tvIndicatorName.setTextColor(
                                ContextCompat.getColor(
                                    this@HomeOrderNewFragment.context!!,
                                    R.color.color_9195A1
                                )
                            )
                            tvIndicatorName.textSize = 14f
                        }

                        // No gradual styling while swiping; styles switch only on select and
                        // deselect.
                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean

                        ) {
                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                        }

                    })

                // Tapping a tab moves the pager to the page at the same index.
                view.setOnClickListener {
                    viewPagerOrder?.currentItem = index
                }

                return view
            }

            // Returning null means no underline or other indicator shape is drawn under the tabs.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        magicIndicatorOrder?.navigator = commonNavigator

        // Binding lets pager scrolls and page selections drive the tab bar's selected state.
        ViewPagerHelper.bind(magicIndicatorOrder, viewPagerOrder)
        // Pages reach the adapter here, after the navigator and the binding have been set.
        baseFragmentPagerAdapter?.updateRes(fragments)
        // Selects the stored index, which is 0 on first build, so the prepended tab is shown
        // first.
        viewPagerOrder?.currentItem = currentIndex

        viewPagerOrder?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {

                // Keeps the latest page so that the selection step in setViewPager can reuse it.
                currentIndex = position
            }
        })

    }
}
