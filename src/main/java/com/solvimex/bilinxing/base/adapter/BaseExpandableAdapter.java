/*
 * Abstract alias of ExpandableAdapter that adds no members of its own.
 */
package com.solvimex.bilinxing.base.adapter;

public abstract class BaseExpandableAdapter extends ExpandableAdapter {}
