/* Stand-in for ShareSDK's Platform (not available here): the platform's app cannot be reached, so a sign-in
   reports cancel to the listener unless a test has set the account to report. */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    private static final Map<String, PlatformDb> testAccounts = new HashMap<>();
    private final String name;
    private PlatformActionListener listener;
    private PlatformDb db = new PlatformDb();

    Platform(String name) {
        this.name = name;
    }

    /** For tests only: the account the next sign-ins on the named platform report (null: cancel). */
    public static void setTestAccount(String name, PlatformDb account) {
        testAccounts.put(name, account);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs in (when needed) and reports the user: the account in getDb(), then onComplete. */
    public void showUser(String account) {
        PlatformDb signedIn = testAccounts.get(name);
        if (signedIn == null) {
            listener.onCancel(this, ACTION_USER_INFOR);
            return;
        }
        db = signedIn;
        listener.onComplete(this, ACTION_USER_INFOR, new HashMap<>());
    }

    public void removeAccount(boolean removeCookie) {
        db = new PlatformDb();
    }
}
