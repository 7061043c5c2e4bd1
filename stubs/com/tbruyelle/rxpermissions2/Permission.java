/* Stand-in for RxPermissions' Permission (com.github.tbruyelle:rxpermissions is not on Maven Central): one
   permission's answer. */
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
