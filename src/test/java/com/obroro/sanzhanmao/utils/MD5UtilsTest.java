/*
 * Pins MD5Utils.hash to lower-case hexadecimal over UTF-8 bytes, with fixed digests for an empty,
 * an ASCII and a Chinese input, and checks the two-round salted form that the SMS request signs
 * with, feeding the inner hex digest plus the second salt into another hash.
 */
package com.obroro.sanzhanmao.utils;

import static org.junit.Assert.assertEquals;

import com.obroro.sanzhanmao.AppTestBase;

import org.junit.Test;

public class MD5UtilsTest extends AppTestBase {

    /** The SMS request's sign is MD5(MD5(timestamp + salt 1) + salt 2) in lower-case hex of UTF-8 bytes. */
    @Test
    public void hashIsLowerHexMd5OfUtf8AndMakesTheRequestSign() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Utils.hash(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.hash("abc"));
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", MD5Utils.hash("中文"));
        assertEquals("ed6a7bdbbb1e1a599e1d737efd1ac3e6",
                MD5Utils.hash(MD5Utils.hash("1700000000000SIGN_SALT_PLACEHOLDER_1") + "SIGN_SALT_PLACEHOLDER_2"));
    }
}
