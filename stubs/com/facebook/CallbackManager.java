/* Stand-in for the Facebook SDK's CallbackManager (not available here): no Facebook screen is opened here,
   so no activity result is Facebook's; logins and shares report straight to their callbacks. */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
