/*
 * Provides null-safe string equality and format checks for phone numbers, six-digit codes and ID
 * numbers; ID numbers also have their check character verified.
 */
package com.obroro.sanzhanmao.utils;

public class MyStringUtils {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    public static boolean equals(String a, String b) {
        // Two nulls count as equal; one null and one non-null do not.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * 11-digit mainland mobile number.
     */
    public static boolean checkPhoneNumber(String phoneNumber) {
        return phoneNumber != null && phoneNumber.matches("^1[3-9]\\d{9}$");
    }

    /**
     * The server sends a 6-digit numeric code.
     */
    public static boolean checkVerifyCode(String verifyCode) {
        return verifyCode != null && verifyCode.matches("^\\d{6}$");
    }

    /**
     * 18-character mainland ID number: 17 digits and the ISO 7064 MOD 11-2 check character.
     */
    public static boolean isIDNumber(String idNumber) {
        if (idNumber == null || !idNumber.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The regex has already ensured that the first 17 characters are digits, so each one
            // converts to a value from 0 to 9.
            sum += (idNumber.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The remainder (0 to 10) indexes the check characters: remainder 0 needs '1' and 2 needs
        // 'X'. A lowercase x is accepted.
        return Character.toUpperCase(idNumber.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }
}
