/*
 * Immutable value posted on the event bus to report an authorisation result. LoginTest posts error
 * code 0 with a code to sign in, and -4 without a code for a refusal.
 */
package me.jessyan.armscomponent.commonsdk.entity;

public class AuthResultEvent {
    private final int type;
    private final int errCode;
    private final String code;

    public AuthResultEvent(int type, int errCode, String code) {
        this.type = type;
        this.errCode = errCode;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }
}
