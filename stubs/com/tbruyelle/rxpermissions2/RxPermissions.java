/* Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions is not on Maven Central): asks the Context whether
   each permission is granted (no system dialog here). */
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private final Context mContext;

    public RxPermissions(Activity activity) {
        mContext = activity;
    }

    private boolean isGranted(String permission) {
        return mContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One answer for all: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(p -> p.granted).toObservable();
    }

    /** One Permission for each name, in order. */
    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> answers = new ArrayList<>();
        for (String p : permissions) answers.add(new Permission(p, isGranted(p)));
        return Observable.fromIterable(answers);
    }
}
