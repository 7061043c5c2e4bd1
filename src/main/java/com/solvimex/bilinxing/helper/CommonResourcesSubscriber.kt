/*
 * RxJava subscriber base that puts the bound view back to its main state on completion or error.
 * onNext does nothing unless a subclass overrides it.
 */
package com.solvimex.bilinxing.helper

import io.reactivex.subscribers.ResourceSubscriber

abstract class CommonResourcesSubscriber<T>(var view: BaseView? = null) : ResourceSubscriber<T>() {

    override fun onComplete() {

        view?.showMainView()
    }

    override fun onNext(t: T) {

    }

    override fun onError(t: Throwable?) {
        view?.showMainView()
        // An error whose message is exactly "0" goes to onSuccess. Any other error only restores
        // the main view.
        if (t?.message == "0") {
            onSuccess()
        }
    }

    abstract fun onSuccess()

}
