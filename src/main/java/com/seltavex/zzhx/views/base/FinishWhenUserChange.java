package com.seltavex.zzhx.views.base;

/**
 * 标记当前页面当切换用户时，自动关闭
 */
public interface FinishWhenUserChange {
}
