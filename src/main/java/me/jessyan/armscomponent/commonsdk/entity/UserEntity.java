/*
 * The signed-in user's profile. It has no setters and no constructor arguments, so its fields are
 * filled only by Gson's reflective deserialisation. UserManager stores and restores it as JSON,
 * and Api reads its token to sign each request.
 */
package me.jessyan.armscomponent.commonsdk.entity;

public class UserEntity {
    private int id;
    /**
     * Sent as the token header on each request while a user is stored; a null token means no
     * header is added.
     */
    private String token;
    private String phone;
    private String nickname;
    private String level;
    /**
     * The money and count fields from here on are strings, so any arithmetic needs parsing first.
     */
    private String balance;
    private String inviter;
    private String operator;
    private String inviteCode;
    private int inviteCount;
    private String todayReward;
    private String totalCommission;
    private String guessedQty;
    private String guessedReward;
    private String totalReward;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLevel() {
        return level;
    }

    public String getBalance() {
        return balance;
    }

    public String getInviter() {
        return inviter;
    }

    public String getOperator() {
        return operator;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public String getTodayReward() {
        return todayReward;
    }

    public String getTotalCommission() {
        return totalCommission;
    }

    public String getGuessedQty() {
        return guessedQty;
    }

    public String getGuessedReward() {
        return guessedReward;
    }

    public String getTotalReward() {
        return totalReward;
    }
}
