/*
 * Carries one public message string, set at construction and changeable afterwards.
 */
package com.lx.iluxday.events;

public class MainEvent {
    public String msg;

    public MainEvent(String msg) {
        this.msg = msg;
    }
}
