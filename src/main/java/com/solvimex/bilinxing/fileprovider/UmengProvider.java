/*
 * An empty FileProvider subclass; all URI sharing behaviour comes from AndroidX FileProvider.
 */
package com.solvimex.bilinxing.fileprovider;

import androidx.core.content.FileProvider;

public class UmengProvider extends FileProvider {}
