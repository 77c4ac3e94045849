package com.seltavex.zzhx.data.model;

/**
 * Function：系统版本信息
 *
 */
public class SysUpgradeInfo {
    public String desc;//版本描述
    /**
     * This is a string flag. UpdateAPKDialog compares it with "0" and throws NullPointerException
     * if it is absent.
     */
    public String force;//是否强制更新
    public String url;
    public String version;//版本号
}
