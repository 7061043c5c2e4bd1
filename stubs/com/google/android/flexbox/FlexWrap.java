/* Stand-in for Google FlexboxLayout (com.google.android.flexbox is served only from Google's repository): only the
   members this project calls. */
package com.google.android.flexbox;

public @interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
    int WRAP_REVERSE = 2;
}
