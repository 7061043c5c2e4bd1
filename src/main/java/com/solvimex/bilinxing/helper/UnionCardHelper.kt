/*
 * Both methods follow the same order. They show the loading view, pass the parameters and full URL
 * to Api.initMap, send the request through Api.getDefault(), and add the RxUtil scheduler and
 * result transformers. They then subscribe with a CommonResourcesSubscriber bound to unionCardView
 * and register the disposable with BaseHelper, so unSubscribe cancels any request still running.
 */
package com.solvimex.bilinxing.helper

import android.util.Log

import com.solvimex.bilinxing.api.Api
import com.solvimex.bilinxing.api.ApiConstant
import com.solvimex.bilinxing.bean.UnionCardListBean
import com.solvimex.bilinxing.util.rx.RxUtil

class UnionCardHelper(var unionCardView: UnionCardView) : BaseHelper() {

    /**
     * Fetches the card list for the given user id. A result reaches showUnionCardList. Any error
     * restores the main view, and a "0" error message shows no list.
     */
    fun fetchUnionCardList(userID: String) {
        unionCardView.showLoadView()
        val params = HashMap<String, String>()
        params["other_user_id"] = userID
        // Api.initMap gets the full URL, while the request method gets only the relative path.
        val unionCardUrl = Api.BaseUrl + ApiConstant.UNION_CARD_LIST
        val initMap = Api.initMap(params, unionCardUrl)
        val fetchUnionCardListFlowable =
            Api.getDefault().fetchUnionCardList(ApiConstant.UNION_CARD_LIST, initMap)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
        val fetchUnionCardListSubscriber =
            object : CommonResourcesSubscriber<UnionCardListBean>(unionCardView) {
                // Runs only for the "0" error message. It restores the main view and delivers no
                // list.
                override fun onSuccess() {
                    unionCardView.showMainView()
                }

                override fun onNext(bean: UnionCardListBean) {
                    unionCardView.showMainView()
                    unionCardView.showUnionCardList(bean)
                }
            }
        // subscribeWith returns the subscriber itself, which is a Disposable, so registering it
        // lets unSubscribe cancel this request.
        val disposable = fetchUnionCardListFlowable.subscribeWith(fetchUnionCardListSubscriber)
        addSubscribe(disposable)
    }

    /**
     * Sends the requested status and reports the outcome through notifyResult, which always echoes
     * the same status string back to the view.
     */
    fun doChangeUnionStatus(status: String) {
        unionCardView.showLoadView()
        val params = HashMap<String, String>()
        params["status"] = status
        val unionSwitchUrl = Api.BaseUrl + ApiConstant.UNION_CARD_SWITCH
        val initMap = Api.initMap(params, unionSwitchUrl)
        // Logs the full parameter map at error level on every call.
        Log.e("===Union=",initMap.toString())

        val doChangeUnionStatusFlowable =
            Api.getDefault().doChangeUnionStatus(ApiConstant.UNION_CARD_SWITCH, initMap)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
        val changeUnionStatusSubscriber = object : CommonResourcesSubscriber<Any>(unionCardView) {
            override fun onSuccess() {
                unionCardView.showMainView()
                unionCardView.notifyResult(true, status)
            }

            // A delivered item counts as success, the same as the "0" error path.
            override fun onNext(any: Any) {
                unionCardView.showMainView()
                unionCardView.notifyResult(true, status)
            }

            override fun onError(t: Throwable?) {
                // For the message "0", this super call has already reported true through
                // onSuccess. False is reported for every other error.
                super.onError(t)
                if (t?.message == "0") return
                unionCardView.showMainView()
                unionCardView.notifyResult(false, status)

            }
        }
        // Registered the same way as the list request, so unSubscribe also cancels a pending
        // status change.
        val disposable = doChangeUnionStatusFlowable.subscribeWith(changeUnionStatusSubscriber)
        addSubscribe(disposable)
    }
}
