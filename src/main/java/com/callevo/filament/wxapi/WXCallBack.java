package com.callevo.filament.wxapi;

/**
 * 分享记录所需的信息，分享前设置
 */
public class WXCallBack {
    //分享去向：微信好友、微信朋友圈、QQ好友、QQ空间
    public static String shareTarget;
    //分享内容的Id
    public static String detailsId;
    //分享来源模块
    public static String moduleType;
}
