// Stand-in for the zbar Android binding (net.sourceforge.zbar), decoding through ZXing (com.google.zxing:core).
// Only "Y800" (8-bit luminance) is used: the first width*height bytes of the data are read.
package net.sourceforge.zbar;

public class Image {
    final int width, height;
    byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
