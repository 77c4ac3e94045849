/*
 * User record returned by login and serviceUserInfo, carrying profile fields, type and status
 * flags, and the token.
 */
package com.seltavex.zzhx.data.model.login;

/**
 * Function：用户实体类
 */
public class ResponseLoginInfo {

    public String bisUserDes;
    public String bisUserId;
    public String bisUserImage;
    public String bisUserName;
    public String bisUserPhone;
    public int bisUserType;
    public String businessId;
    public int isWorking;
    public int status;
    public String token;

}
