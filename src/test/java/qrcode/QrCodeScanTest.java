/*
 * Robolectric tests of scanning a QR code with the camera button. `scan` draws a QR code of the
 * given text with ZXing into a PNG in a temporary folder and sets the system property
 * `certcheck.camera.frame` to that file's path. It then builds `MainActivity`, grants CAMERA only
 * when asked to, and clicks the camera button. The first three tests check what the activity shows
 * afterwards, and `tearDown` removes the property after each test. The last test drives
 * `QrCodeAnalyzer` directly with a hand-built `ImageProxy`, bypassing the activity.
 */
package qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.camera.core.ImageProxy;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.prirorio.certcheck.testing.TestApp;
import com.prirorio.certcheck.ui.GradingCompanyChoice;
import com.prirorio.certcheck.ui.MainActivity;
import com.prirorio.certcheck.verification.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class QrCodeScanTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        // Without this, the path of a frame file that `TemporaryFolder` has already deleted would
        // stay set for whatever test runs next in the same JVM.
        System.clearProperty("certcheck.camera.frame");
    }

    /** Starts the app with the camera looking at a QR code of text, then taps the camera button. */
    private MainActivity scan(String text, boolean permitted) throws Exception {
        TestApp.server();
        // ZXing fits the code, quiet zone included, into a 240 by 240 matrix, so the loops below
        // cover every module pixel.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // A set bit is a dark module and becomes black (0); a clear bit, such as the
                // quiet-zone corner at (0, 0), becomes white (0xffffff).
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
            }
        }
        File frame = folder.newFile("frame.png");
        ImageIO.write(image, "png", frame);
        // The property is set before the activity is built and the button clicked, so the frame is
        // in place when the camera is started.
        System.setProperty("certcheck.camera.frame", frame.getPath());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // When this is false, no grant is made, so the click leads to a permission request instead
        // of a scan; `deniedPermissionShowsToast` relies on this.
        if (permitted) {
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        activity.findViewById(R.id.search_camera_upload).performClick();
        return activity;
    }

    @Test
    public void scannedCgcLinkSearchesAndShowsTheCard() throws Exception {
        // The certificate number 4123456001 sits in the path of the CGC lookup link, and the later
        // asserts expect that same number in the card panel.
        MainActivity activity = scan("https://www.cgccomics.com/certlookup/4123456001/", true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_upload_preview).getVisibility());
        TestApp.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("fragment_card_display") != null
                && activity.getSupportFragmentManager().findFragmentByTag("fragment_card_display").getView() != null);
        View panel = activity.getSupportFragmentManager().findFragmentByTag("fragment_card_display").requireView();
        assertEquals("4123456001", ((TextView) panel.findViewById(R.id.results_certificate_number_value)).getText().toString());
        assertEquals("Charizard", ((TextView) panel.findViewById(R.id.card_name_value)).getText().toString());
        // A cgccomics link must also switch the grading choice to CGC, not only show the card.
        assertTrue(((GradingCompanyChoice) activity.findViewById(R.id.grading_choice_cgc)).isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.card_upload_preview).getVisibility());
    }

    @Test
    public void otherCodeShowsToastAndStopsTheCamera() throws Exception {
        MainActivity activity = scan("https://example.com/hello", true);
        // A link that is not a certificate link must end in this toast, with the preview hidden
        // and no card panel ever added.
        TestApp.waitFor(() -> "Unable to parse certificate #".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.card_upload_preview).getVisibility());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_card_display"));
    }

    @Test
    public void deniedPermissionShowsToast() throws Exception {
        MainActivity activity = scan("https://www.cgccomics.com/certlookup/4123456001/", false);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric does not answer the permission request, so the denial is delivered by hand
        // with request code 0.
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Camera Permission Denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void frameWithoutCodeFailsAndIsClosed() {
        // Index 0 is set by `onScanFailed` and index 1 by `close`; the assert needs both, so the
        // analyzer must report the failure and also release the image.
        boolean[] failedAndClosed = new boolean[2];
        byte[] blank = new byte[64 * 64];
        // A 64 by 64 frame of uniform grey 200 has no dark modules, so no code can be found in it.
        Arrays.fill(blank, (byte) 200);
        new QrCodeAnalyzer(new QrCodeListener() {
            @Override
            public void onQrCodeFound(String qrCode) {
                // Any code reported from the blank frame fails the test.
                throw new AssertionError("found " + qrCode);
            }

            @Override
            public void onScanFailed() {
                failedAndClosed[0] = true;
            }
        }).analyze(new ImageProxy() {
            public int getWidth() { return 64; }
            public int getHeight() { return 64; }
            public void close() { failedAndClosed[1] = true; }
            public PlaneProxy[] getPlanes() {
                return new PlaneProxy[]{new PlaneProxy() {
                    // The row stride equals the width of 64, so each row of the buffer is exactly
                    // one row of pixels with no padding.
                    public int getRowStride() { return 64; }
                    public ByteBuffer getBuffer() { return ByteBuffer.wrap(blank); }
                }};
            }
        });
        assertTrue(failedAndClosed[0] && failedAndClosed[1]);
    }
}
