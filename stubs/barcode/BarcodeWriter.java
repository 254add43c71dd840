// Stands in for the barcode library's writer.
package barcode;

import java.util.EnumMap;

import matrix.BitGrid;

public interface BarcodeWriter {
    BitGrid encodeUpcA(String contents, int format, EnumMap hints);
}
