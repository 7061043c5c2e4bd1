/*
 * Empty type that declares no fields or methods.
 */
package com.solvimex.bilinxing.bean;

public class AboutBlxBean {
}
