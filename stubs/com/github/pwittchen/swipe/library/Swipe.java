/*
 * Stand-in for the swipe detector library (its RxJava 1 artifact is not served): a touch that
 * goes down, moves farther than THRESHOLD pixels and lifts is one swipe, named by the larger of
 * its horizontal and vertical distances and delivered to each current subscriber of observe() on
 * the thread that dispatches the touch.
 */
package com.github.pwittchen.swipe.library;

import android.view.MotionEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public class Swipe {

    private static final float THRESHOLD = 100;
    private final List<Subscriber<? super SwipeEvent>> subscribers = new CopyOnWriteArrayList<>();
    private boolean down;
    private float downX;
    private float downY;

    public Observable<SwipeEvent> observe() {
        return Observable.create(new Observable.OnSubscribe<SwipeEvent>() {
            @Override
            public void call(final Subscriber<? super SwipeEvent> subscriber) {
                subscribers.add(subscriber);
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        subscribers.remove(subscriber);
                    }
                }));
            }
        });
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down = true;
                downX = event.getX();
                downY = event.getY();
                return false;
            case MotionEvent.ACTION_UP:
                if (!down) {
                    return false;
                }
                down = false;
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.max(Math.abs(dx), Math.abs(dy)) <= THRESHOLD) {
                    return false;
                }
                SwipeEvent swipeEvent = Math.abs(dx) >= Math.abs(dy)
                        ? (dx > 0 ? SwipeEvent.RIGHT : SwipeEvent.LEFT)
                        : (dy > 0 ? SwipeEvent.DOWN : SwipeEvent.UP);
                for (Subscriber<? super SwipeEvent> subscriber : subscribers) {
                    subscriber.onNext(swipeEvent);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                down = false;
                return false;
            default:
                return false;
        }
    }
}
