// Stand-in for the vivo device class FtFeature, which belongs to the phone: only the notch feature,
// 0x20, is supported.
package android.util;

public class FtFeature {

    public static boolean isFeatureSupport(int mask) {
        return mask == 0x00000020;
    }
}
