/*
 * Lets an item report whether it should take a full row span.
 */
package com.solvimex.bilinxing.base.adapter;

public interface IFullSpan {
    boolean isFullSpan();
}
