/* Stand-in for Google FlexboxLayout (com.google.android.flexbox is served only from Google's repository): only the
   members this project calls. */
package com.google.android.flexbox;

public @interface FlexDirection {
    int ROW = 0;
    int ROW_REVERSE = 1;
    int COLUMN = 2;
    int COLUMN_REVERSE = 3;
}
