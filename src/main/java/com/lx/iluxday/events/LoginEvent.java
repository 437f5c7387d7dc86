/*
 * Carries one public message string, set at construction and changeable afterwards.
 */
package com.lx.iluxday.events;

public class LoginEvent {
    public String msg;

    public LoginEvent(String msg) {
        this.msg = msg;
    }
}
