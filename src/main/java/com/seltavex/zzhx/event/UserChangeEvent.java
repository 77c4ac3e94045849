package com.seltavex.zzhx.event;

/**
 * 用户登录或退出（UserManager.setUser）时发出。
 */
public class UserChangeEvent extends BaseEvent {
}
