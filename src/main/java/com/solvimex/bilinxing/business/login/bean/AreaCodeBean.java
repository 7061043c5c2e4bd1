package com.solvimex.bilinxing.business.login.bean;

public class AreaCodeBean {
}
