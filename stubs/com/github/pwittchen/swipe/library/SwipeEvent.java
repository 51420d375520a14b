/*
 * Stand-in for the swipe detector library's event: the direction of one swipe.
 */
package com.github.pwittchen.swipe.library;

public enum SwipeEvent {
    LEFT, RIGHT, UP, DOWN
}
