// Stand-in for the radish framelibrary's CheckFormatUtil: checks a mainland mobile number.
package com.radish.framelibrary.utils;

public class CheckFormatUtil {

    /** 11 digits starting with 1 and then 3-9. */
    public static boolean isPhoneNumberValid(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
