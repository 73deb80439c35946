package cn.brivenix.utils;

/**
 * Form checks: the phone number and the password.
 */
public class PatternMatch {
    private static final PatternMatch INSTANCE = new PatternMatch();

    public static PatternMatch getInstance() {
        return INSTANCE;
    }

    /** A mainland mobile number: 11 digits, 13x to 19x. */
    public boolean isMobileNo(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    /** Letters and digits only, 6 to 16 of them. */
    public boolean isValidPassword(String s) {
        return s != null && s.matches("[A-Za-z0-9]{6,16}");
    }
}
