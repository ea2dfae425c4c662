// Stand-in for the zbar Android binding (net.sourceforge.zbar), decoding through ZXing (com.google.zxing:core).
package net.sourceforge.zbar;

public class Symbol {
    private final String data;

    Symbol(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
