// Stand-in for the zbar Android binding (net.sourceforge.zbar), decoding through ZXing (com.google.zxing:core).
package net.sourceforge.zbar;

public class Config {
    public static final int X_DENSITY = 256;
    public static final int Y_DENSITY = 257;
}
