/* Stand-in for Google FlexboxLayout (com.google.android.flexbox is served only from Google's repository): only the
   members this project calls. */
package com.google.android.flexbox;

public @interface AlignItems {
    int FLEX_START = 0;
    int FLEX_END = 1;
    int CENTER = 2;
    int BASELINE = 3;
    int STRETCH = 4;
}
