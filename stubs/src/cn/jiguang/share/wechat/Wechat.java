// Stand-in for JShare's Wechat platform (cn.jiguang.sdk:jshare, not served): its name.
package cn.jiguang.share.wechat;

public class Wechat {
    public static final String Name = "Wechat";
}
