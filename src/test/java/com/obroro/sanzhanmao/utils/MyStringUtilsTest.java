/*
 * Tables of accepted and rejected inputs for the three validators in MyStringUtils. Each rejected
 * value is passed as the assertion message, so a failure names it.
 */
package com.obroro.sanzhanmao.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obroro.sanzhanmao.AppTestBase;

import org.junit.Test;

public class MyStringUtilsTest extends AppTestBase {

    @Test
    public void phoneNumberIsElevenDigitMobile() {
        assertTrue(MyStringUtils.checkPhoneNumber("13800000000"));
        assertTrue(MyStringUtils.checkPhoneNumber("19912345678"));
        // Rejected: null, empty, second digit 2, ten and twelve digits, a letter, and a leading
        // space, so no trimming happens.
        for (String wrong : new String[]{null, "", "12800000000", "1380000000", "138000000000", "1380000000a", " 13800000000"}) {
            assertFalse(wrong, MyStringUtils.checkPhoneNumber(wrong));
        }
    }

    @Test
    public void verifyCodeIsSixDigits() {
        assertTrue(MyStringUtils.checkVerifyCode("012345"));
        for (String wrong : new String[]{null, "", "12345", "1234567", "12345a"}) {
            assertFalse(wrong, MyStringUtils.checkVerifyCode(wrong));
        }
    }

    @Test
    public void idNumberNeedsEighteenCharactersAndItsCheckCharacter() {
        // The final check character may be X in either case.
        for (String valid : new String[]{"11010519491231002X", "11010519491231002x", "110101199003074514", "440304198501010013"}) {
            assertTrue(valid, MyStringUtils.isIDNumber(valid));
        }
        // The first two differ from valid numbers only in the last character, so the check
        // character is computed; then seventeen characters, X in the middle, and the fifteen-digit
        // form.
        for (String wrong : new String[]{null, "", "110105194912310021", "110101199003074515", "11010519491231002", "1101051949123100X2",
                "110105491231002"}) {
            assertFalse(wrong, MyStringUtils.isIDNumber(wrong));
        }
    }
}
