package qrcode;

/**
 * What the QR code analyzer reports for each frame: the text of the code it found, or that the
 * frame held no readable code.
 */
public interface QrCodeListener {
    void onQrCodeFound(String qrCode);

    void onScanFailed();
}
