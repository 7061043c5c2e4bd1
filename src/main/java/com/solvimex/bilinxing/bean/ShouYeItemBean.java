/*
 * Empty class with no fields or methods; it carries only its type.
 */
package com.solvimex.bilinxing.bean;

public class ShouYeItemBean {
}
