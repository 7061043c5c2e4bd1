/*
 * Supplies two FlowableTransformers for use with compose: one subscribes on the io scheduler and
 * delivers on the Android main thread, the other unwraps the server's EBBaseEntity envelope into
 * its data or an error.
 */
package com.solvimex.bilinxing.util.rx;

import com.solvimex.bilinxing.api.bean.EBBaseEntity;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 描 述： Flowable 的线程切换与结果拆包
 */
public class RxUtil {

    /** 在 io 线程请求，在主线程回调 */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * code 为 0 时发出 data；没有 data 时以消息 "0" 结束（订阅者当作成功），否则以 msg 报错
     */
    public static <T> FlowableTransformer<EBBaseEntity<T>, T> handleResult() {
        return upstream -> upstream.flatMap(entity -> {
            // Any non-zero code becomes an error carrying the server's msg as the exception
            // message.
            if (entity.getCode() != 0) {
                return Flowable.error(new Exception(entity.getMsg()));
            }
            if (entity.getData() == null) {
                return Flowable.error(new Exception("0"));
            }
            return Flowable.just(entity.getData());
        });
    }
}
