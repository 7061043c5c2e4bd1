/*
 * Collects subscriptions in one lazily created CompositeDisposable. unSubscribe disposes them all,
 * and any later addSubscribe disposes its argument at once and returns false.
 */
package com.solvimex.bilinxing.helper

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseHelper {
    private val mCompositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }


    fun addSubscribe(disposable: Disposable): Boolean {
        return mCompositeDisposable.add(disposable)
    }

    fun unSubscribe() {
        mCompositeDisposable.dispose()
    }
}
