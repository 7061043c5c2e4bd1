package com.solvimex.bilinxing.base.adapter;

/**
 * Multi-type adapter whose IExpandable rows carry child rows.
 */
public abstract class ExpandableAdapter extends BaseMultiAdapter {
}
