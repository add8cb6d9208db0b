// Stand-in for JShare's BaseResponseInfo (cn.jiguang.sdk:jshare, not served).
package cn.jiguang.share.android.model;

public class BaseResponseInfo {
}
