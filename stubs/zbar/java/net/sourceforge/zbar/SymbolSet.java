// Stand-in for the zbar Android binding (net.sourceforge.zbar), decoding through ZXing (com.google.zxing:core).
package net.sourceforge.zbar;

import java.util.Iterator;
import java.util.List;

public class SymbolSet implements Iterable<Symbol> {
    private final List<Symbol> symbols;

    SymbolSet(List<Symbol> symbols) {
        this.symbols = symbols;
    }

    public Iterator<Symbol> iterator() {
        return symbols.iterator();
    }
}
