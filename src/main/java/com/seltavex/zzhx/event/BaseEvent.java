package com.seltavex.zzhx.event;

/**
 * RxBus 事件的基类。
 */
public class BaseEvent {
}
