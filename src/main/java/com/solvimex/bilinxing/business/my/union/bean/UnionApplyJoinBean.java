/*
 * Declares no fields or methods, so an instance carries no values.
 */
package com.solvimex.bilinxing.business.my.union.bean;

public class UnionApplyJoinBean {
}
