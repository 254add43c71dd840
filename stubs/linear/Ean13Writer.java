// Stands in for the barcode library's EAN-13 writer: 13 digits become 95 modules in one row.
package linear;

import java.util.EnumMap;

import barcode.BarcodeWriter;
import matrix.BitGrid;

public final class Ean13Writer implements BarcodeWriter {
    public static final String[] L = {"0001101", "0011001", "0010011", "0111101", "0100011", "0110001", "0101111", "0111011", "0110111", "0001011"};
    /** Parity of the left digits (1 = G code) by the first digit. */
    public static final String[] PARITY = {"000000", "001011", "001101", "001110", "010011", "011001", "011100", "010101", "010110", "011010"};

    public final int kind;

    public Ean13Writer(int kind) {
        this.kind = kind;
    }

    @Override
    public BitGrid encodeUpcA(String contents, int format, EnumMap hints) {
        if (contents.length() == 12) {
            int sum = 0;
            for (int i = 0; i < 12; i++) {
                sum += (contents.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
            }
            contents += (10 - sum % 10) % 10;
        }
        // A 13-digit input is not checked against its check digit here, unlike ZXing, which
        // rejects a wrong one.
        if (!contents.matches("\\d{13}")) {
            throw new IllegalArgumentException("Requested contents should be 12 or 13 digits long");
        }
        StringBuilder modules = new StringBuilder("101");
        String parity = PARITY[contents.charAt(0) - '0'];
        for (int i = 1; i <= 6; i++) {
            String code = L[contents.charAt(i) - '0'];
            modules.append(parity.charAt(i - 1) == '1' ? invertReversed(code) : code);
        }
        modules.append("01010");
        for (int i = 7; i <= 12; i++) {
            modules.append(invert(L[contents.charAt(i) - '0']));
        }
        modules.append("101");
        // One row and no quiet zone here; ZXing pads the modules with margins and scales them to
        // the requested size.
        BitGrid grid = new BitGrid(modules.length(), 1);
        for (int x = 0; x < modules.length(); x++) {
            if (modules.charAt(x) == '1') {
                grid.set(x, 0);
            }
        }
        return grid;
    }

    /** The R code of a digit is its L code inverted. */
    public static String invert(String code) {
        return code.replace('0', '2').replace('1', '0').replace('2', '1');
    }

    /** The G code is the R code reversed. */
    public static String invertReversed(String code) {
        return new StringBuilder(invert(code)).reverse().toString();
    }
}
