/*
 * Callback receiving an int code and a String message.
 */
package com.veldavio.aiwear.bracelet.notification;

public  interface IComeMessage {
    void onMessage(int code,String msg);
}
