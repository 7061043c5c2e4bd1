/*
 * Callback whose no-op methods cover start, completion with zero to four values and failure, so
 * subclasses override only what they use.
 */
package com.solvimex.bilinxing.listener;

public abstract class CompleteListener {

    public void complete(Object bean) {

    }

    public void complete() {

    }

    public void complete(Object obj1, Object obj2) {

    }

    public void complete(Object obj1, Object obj2, Object obj3, Object obj4) {

    }

    public void start() {

    }

    public void onFailure(Object obj) {


    }
}
