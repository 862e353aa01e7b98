/*
 * Process-wide holder for the open id. It is null until setOpenId is called and is lost when the
 * process ends.
 */
package core.user;

/**
 * The signed-in user; the login sets the open id.
 */
public class UserInfo {
    private static String openId;

    public static String getOpenId() {
        return openId;
    }

    public static void setOpenId(String openId) {
        UserInfo.openId = openId;
    }
}
