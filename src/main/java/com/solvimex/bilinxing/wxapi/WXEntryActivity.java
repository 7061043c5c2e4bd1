/*
 * Declares an empty public class with no fields, methods or supertype.
 */
package com.solvimex.bilinxing.wxapi;

public class WXEntryActivity {
}
