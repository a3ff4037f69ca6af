package qrcode;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.ByteBuffer;

/**
 * Decodes a QR code from the luminance (Y) plane of each camera frame, reports its text or the
 * failure, and closes the frame so the camera sends the next one.
 */
public class QrCodeAnalyzer implements ImageAnalysis.Analyzer {

    private final QrCodeListener listener;
    private final QRCodeReader reader = new QRCodeReader();

    public QrCodeAnalyzer(QrCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void analyze(@NonNull ImageProxy image) {
        try {
            ImageProxy.PlaneProxy luminancePlane = image.getPlanes()[0];
            ByteBuffer buffer = luminancePlane.getBuffer();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, luminancePlane.getRowStride(),
                    image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false);
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            listener.onQrCodeFound(text);
        } catch (ReaderException e) {
            listener.onScanFailed();
        } finally {
            image.close();
        }
    }
}
