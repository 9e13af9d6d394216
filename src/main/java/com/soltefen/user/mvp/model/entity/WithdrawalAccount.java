/*
 * Read-only withdrawal account with getters only. id is the value the delete and withdraw requests
 * send.
 */
package com.soltefen.user.mvp.model.entity;

public class WithdrawalAccount {
    private int id;
    private String mode;
    private String username;
    private String phone;

    public int getId() {
        return id;
    }

    public String getMode() {
        return mode;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }
}
