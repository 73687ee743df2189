/*
 * Draws a text as a QR code bitmap (the invite QR code on the doll-detail share picture), encoded
 * by ZXing: UTF-8 bytes, error correction level M, a quiet zone of four modules. The constructor
 * takes the size of one module in pixels. encode returns null for a text that does not fit, and
 * the caller then loads the text as an image URL instead.
 */
package lib.core.app.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class QrCodeEncoder {

    private final int moduleSize;

    public QrCodeEncoder(int moduleSize) {
        this.moduleSize = Math.max(1, moduleSize);
    }

    public Bitmap encode(String text) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, 4);
        BitMatrix matrix;
        try {
            // Width and height 0: one matrix cell per module, quiet zone included.
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int side = matrix.getWidth() * moduleSize;
        int[] pixels = new int[side * side];
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                boolean dark = matrix.get(x / moduleSize, y / moduleSize);
                pixels[y * side + x] = dark ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888);
    }
}
