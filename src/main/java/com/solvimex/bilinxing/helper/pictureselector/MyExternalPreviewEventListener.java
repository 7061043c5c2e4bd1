package com.solvimex.bilinxing.helper.pictureselector;

/**
 * Listener of the picture preview: the preview offers no delete or long press, so there is
 * nothing to hear.
 */
public class MyExternalPreviewEventListener {
}
