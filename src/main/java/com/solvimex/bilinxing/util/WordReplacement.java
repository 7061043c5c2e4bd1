package com.solvimex.bilinxing.util;

import android.text.method.PasswordTransformationMethod;

/**
 * Shows the digits of a PIN box as dots.
 */
public class WordReplacement extends PasswordTransformationMethod {
}
