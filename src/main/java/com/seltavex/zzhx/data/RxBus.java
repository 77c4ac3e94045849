/*
 * Process-wide event bus: postEvent pushes a BaseEvent into one shared PublishSubject, and
 * registerEvent returns a stream filtered by class. Only observers subscribed at the moment of
 * posting receive an event.
 */
package com.seltavex.zzhx.data;

import com.seltavex.zzhx.event.BaseEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxBus {

    private static final PublishSubject BUS = PublishSubject.create();

    public static <T extends BaseEvent> void postEvent(T event) {
        BUS.onNext(event);
    }

    public static <T extends BaseEvent> Observable<T> registerEvent(final Class<T> eventType) {
        return BUS.ofType(eventType);
    }

}
