package app.core.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the installed runtime cores' metadata is kept.
 */
public class CoreStorage {
    public final SharedPreferences preferences;

    public CoreStorage(Context context) {
        preferences = context.getSharedPreferences("sud_mgp_core", Context.MODE_PRIVATE);
    }
}
