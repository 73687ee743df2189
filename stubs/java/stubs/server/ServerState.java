/*
 * Part of the stand-in game server (see StubServer): the in-memory state of the backend. Handlers
 * run one at a time while holding this object's lock. Accounts (uid, loginKey, phone, password,
 * coins), the SMS check codes "sent" (printed to the log, readable through
 * StubServer.lastSmsCode), the login captchas and the server-wide settings the config reply and
 * the tab flag are computed from. One account exists from the start: uid 100001, phone
 * 13800138000, password 123456, 100 coins.
 */
package stubs.server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class ServerState {

    private static final ServerState INSTANCE = new ServerState();

    static ServerState get() {
        return INSTANCE;
    }

    /** checkCodeType values of the SMS request. */
    static final int CODE_REGISTER = 1;
    static final int CODE_BIND = 2;
    static final int CODE_RESET = 3;

    /** Seconds before another SMS code may go to the same number (the app counts down 60). */
    static final int SMS_INTERVAL_SECONDS = 60;
    /** Minutes an SMS code stays valid. */
    static final int SMS_VALID_MINUTES = 10;

    static final class User {
        final long uid;
        String loginKey;
        String phone;
        String password;
        String name;
        String head = "";
        int gender;
        int level = 1;
        /** Juvenile mode, 1 = on. */
        int young;
        /** Real-name state: 0 none asked, 1 asked and not done, 2 verified. */
        int certificate;
        long coin;
        /** Set when the account's records were moved to another account. */
        long transferredTo;

        User(long uid) {
            this.uid = uid;
        }
    }

    static final class Sms {
        final String code;
        final int type;
        final long sentAt;

        Sms(String code, int type, long sentAt) {
            this.code = code;
            this.type = type;
            this.sentAt = sentAt;
        }
    }

    final SecureRandom random = new SecureRandom();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    /** number -> captcha the next password login must carry (set after a wrong password). */
    final Map<String, String> captchas = new HashMap<>();
    private long nextUid = 100001;

    /** Server-wide settings behind the config reply and the tab flag. */
    int tagH = 0;
    int configCount = 1;
    int showShop = 1;
    int thirdPay = 0;
    int registerCoins = 100;
    /** Daily ad quota and the pay channels the recharge screen offers, sent with every login. */
    int adQuota = 5;
    java.util.List<String> payChannels = java.util.Arrays.asList("wechat", "ali", "union");

    private ServerState() {
        User demo = newUser("13800138000", "123456");
        demo.coin = 100;
    }

    User newUser(String phone, String password) {
        User u = new User(nextUid++);
        u.phone = phone;
        u.password = password;
        u.name = "玩家" + u.uid;
        u.loginKey = newLoginKey();
        users.put(u.uid, u);
        return u;
    }

    String newLoginKey() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            b.append("0123456789abcdef".charAt(random.nextInt(16)));
        }
        return b.toString();
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append((char) ('0' + random.nextInt(10)));
        }
        return b.toString();
    }

    User byPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /** The account whose uid and loginKey match, else null. */
    User auth(long uid, String loginKey) {
        User u = users.get(uid);
        return u != null && u.loginKey.equals(loginKey) ? u : null;
    }

    String lastSmsCode(String number) {
        synchronized (this) {
            Sms s = sms.get(number);
            return s == null ? null : s.code;
        }
    }

    /**
     * True when code is the live code last sent to number for this purpose; a matching code is
     * used up.
     */
    boolean useSmsCode(String number, int type, String code) {
        Sms s = sms.get(number);
        if (s == null || s.type != type || !s.code.equals(code)
                || System.currentTimeMillis() - s.sentAt > SMS_VALID_MINUTES * 60_000L) {
            return false;
        }
        sms.remove(number);
        return true;
    }
}
