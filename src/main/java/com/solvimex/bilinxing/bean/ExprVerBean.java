/*
 * Declares no members, so an instance carries no data at all.
 */
package com.solvimex.bilinxing.bean;

public class ExprVerBean {
}
