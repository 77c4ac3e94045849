package com.seltavex.zzhx.event;

/**
 * 订单或工作状态改变时发出，订阅者据此刷新数据。
 */
public class AccountEstateChangeEvent extends BaseEvent {
}
