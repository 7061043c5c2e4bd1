/* Stand-in for RongCloud push's PushType (not available here): which push channel delivered a notification. */
package io.rong.push;

public enum PushType {
    RONG("RONG"), XIAOMI("MI"), HUAWEI("HW"), MEIZU("MEIZU"), VIVO("VIVO"), OPPO("OPPO"), GOOGLE_FCM("FCM");

    private final String name;

    PushType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
