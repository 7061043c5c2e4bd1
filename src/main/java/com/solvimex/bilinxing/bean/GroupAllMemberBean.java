package com.solvimex.bilinxing.bean;

public class GroupAllMemberBean {
}
