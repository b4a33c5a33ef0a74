// Stand-in for the Huawei device class HwNotchSizeUtil, which belongs to the phone: a notch of a
// fixed size.
package com.huawei.android.util;

public class HwNotchSizeUtil {

    public static boolean hasNotchInScreen() {
        return true;
    }

    public static int[] getNotchSize() {
        // A real phone reports its own notch width and height.
        return new int[] {324, 80};
    }
}
