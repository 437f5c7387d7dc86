/*
 * Carries one public message string, set at construction and changeable afterwards.
 */
package com.lx.iluxday.events;

public class HttpEvent {
    public String msg;

    public HttpEvent(String msg) {
        this.msg = msg;
    }
}
