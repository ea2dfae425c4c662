/*
 * Tests the camera scanning screens under Robolectric. A back camera is registered with
 * ShadowCamera, the app is signed in and launched, and ZXing writers draw barcodes into white NV21
 * preview frames. Those frames go straight to the fragment's preview callback. The tests then
 * check the scan text, the toast, and what the start button opens: an item in the price check
 * list, the revision quantity dialog, or a document's line dialog. The helpers keep no state
 * between calls, and each test launches its own activity.
 */
package com.example.konkurent.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.konkurent.AppTestBase;
import com.example.konkurent.MainActivity;
import com.example.konkurent.R;
import com.example.konkurent.ui.camera.CameraFragment;
import com.example.konkurent.ui.pricecheck.PriceCheckFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.EAN13Writer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class CameraScanTest extends AppTestBase {

    /** Price check in camera mode, picked from the drawer. */
    private PriceCheckFragment openPriceCheck(MainActivity a) {
        // The cast holds only while the price check item in the drawer shows a PriceCheckFragment.
        return (PriceCheckFragment) drawer(a, R.id.nav_pricecheck);
    }

    /** A white NV21 frame of the camera's preview size with the barcode drawn in its middle (none if null). */
    private static byte[] frame(Camera camera, BitMatrix m) {
        // The frame's size is taken from the camera's current preview size, so its length matches
        // what the preview callback receives from a real camera.
        Camera.Size s = camera.getParameters().getPreviewSize();
        // NV21 is a full-size luma plane followed by a half-size interleaved chroma plane, so the
        // length is width*height*3/2. For example, 640x480 gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[s.width * s.height * 3 / 2];
        // Filling with 255 makes every luma byte white. The chroma bytes get 255 too.
        Arrays.fill(frame, (byte) 255);
        if (m == null) return frame;
        // The offsets centre the barcode. For example, a 640-wide preview and a 400-wide matrix
        // give ox = (640-400)/2 = 120. The matrix must fit inside the preview, or the offsets go
        // negative.
        int ox = (s.width - m.getWidth()) / 2, oy = (s.height - m.getHeight()) / 2;
        // Only the luma plane is written, at row*width+column. Each set module becomes a black (0)
        // byte.
        for (int y = 0; y < m.getHeight(); y++)
            for (int x = 0; x < m.getWidth(); x++) if (m.get(x, y)) frame[(oy + y) * s.width + ox + x] = 0;
        return frame;
    }

    /** Signed in in camera mode, with a back camera and, if permitted, the permission to use it. */
    private MainActivity cameraMode(boolean permitted) {
        // Camera id 0 is registered as back-facing, so the fragment finds a back camera to open.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        // Without the grant, opening the screen makes the activity request the permission, which
        // refusedCameraPermissionIsShown relies on.
        if (permitted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        signedIn(false);
        // The camera info and the permission are set before launch, so they are in place when the
        // activity and its fragments are created.
        return launch().get();
    }

    /**
     * One frame is fed through the shadow's preview callback. EAN13Writer rejects a string that is
     * not a valid 13-digit EAN-13, so the check digit must be right.
     */
    private static void scan(Camera camera, String ean13) {
        shadowOf(camera).invokePreviewCallback(frame(camera,
                new EAN13Writer().encode(ean13, BarcodeFormat.EAN_13, 400, 150)));
    }

    @Test
    public void scannedFrameShowsCodeAndStartListsItem() {
        MainActivity a = cameraMode(true);

        PriceCheckFragment blank = openPriceCheck(a);
        // Opening the screen must have opened the camera and started its preview before any frame
        // can be delivered.
        assertNotNull("camera opened", blank.mCamera);
        ShadowCamera cam = shadowOf(blank.mCamera);
        assertTrue(cam.isPreviewing());
        // A frame with no barcode must leave the prompt text unchanged.
        cam.invokePreviewCallback(frame(blank.mCamera, null));
        cam.invokePreviewCallback(frame(blank.mCamera, // 13 digits starting with 0: not taken
                new Code128Writer().encode("0482010100002", BarcodeFormat.CODE_128, 400, 150)));
        // The prompt is still shown, so neither the blank frame nor the refused Code 128 symbol
        // counted as a scan.
        assertEquals("Наведіть камеру на штрихкод", ((TextView) a.findViewById(R.id.scanTextPC)).getText().toString());
        // Pressing Start with nothing scanned gives a toast rather than a lookup.
        a.findViewById(R.id.btnStartPC).performClick();
        idle();
        assertEquals("Проскануйте штрихкод", ShadowToast.getTextOfLatestToast());

        // The drawer gives a new fragment with its own camera, so the later frames go to f.mCamera
        // and not to the first one's.
        PriceCheckFragment f = openPriceCheck(a);
        scan(f.mCamera, "4820101000022");
        shadowOf(f.mCamera).invokePreviewCallback(frame(f.mCamera, // a refused symbol after it leaves the good code
                new Code128Writer().encode("48201010", BarcodeFormat.CODE_128, 400, 150)));
        // The scan text still holds the EAN-13 code, so the refused frame that followed did not
        // overwrite it.
        assertEquals("Шк: 4820101000022", ((TextView) a.findViewById(R.id.scanTextPC)).getText().toString());
        a.findViewById(R.id.btnStartPC).performClick();
        // The item lookup after Start finishes later, so the test waits until the row's name
        // appears in the list.
        waitFor("item listed", () -> findText(a.findViewById(R.id.recyclerView), "Кефір 1% 900 г") != null);
    }

    @Test
    public void refusedCameraPermissionIsShown() {
        MainActivity a = cameraMode(false);
        // The permission is not granted, so opening price check makes the activity ask for it. The
        // shadow records that request.
        drawer(a, R.id.nav_pricecheck);
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // The recorded request code and permissions are replayed with a denied result, as the
        // system would answer the request.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Надайте дозвіл на камеру", ((TextView) a.findViewById(R.id.scanTextPC)).getText().toString());
    }

    @Test
    public void scannedCodeOpensRevisionCountAndDocumentLine() {
        MainActivity a = cameraMode(true);
        // The display is turned before the revision screen opens, so the fragment sets the preview
        // orientation from the turned display.
        shadowOf(a.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        Fragment revision = drawer(a, R.id.nav_revision);
        // The test expects an orientation of 0 with the display at 90 degrees and the back camera
        // registered above.
        assertEquals("the preview follows the turned display", 0,
                shadowOf(((CameraFragment) revision).mCamera).getDisplayOrientation());
        scan(((CameraFragment) revision).mCamera, "4820101000022");
        assertEquals("Шк: 4820101000022", ((TextView) a.findViewById(R.id.scanText)).getText().toString());
        a.findViewById(R.id.btnStart).performClick();
        // Start on the revision screen opens the quantity dialog as a child fragment tagged
        // KilkDialogFragment.
        waitFor("quantity dialog", () -> revision.getChildFragmentManager().findFragmentByTag("KilkDialogFragment") != null);

        drawer(a, R.id.nav_documents);
        waitFor("documents", () -> findText(a.findViewById(R.id.recyclerView), "Прихідна № 125") != null);
        ((View) findText(a.findViewById(R.id.recyclerView), "Прихідна № 125").getParent()).findViewById(R.id.btnEdit).performClick();
        // After the document's edit button is clicked, idle lets the edit screen replace the list
        // before it is read.
        idle();
        // The edit screen is cast to CameraFragment to reach its camera. Its Start button uses the
        // same id as price check's, btnStartPC.
        Fragment edit = shown(a);
        scan(((CameraFragment) edit).mCamera, "4820101000022");
        a.findViewById(R.id.btnStartPC).performClick();
        // A known code in the document editor opens the line dialog tagged DocrecDialogFragment.
        waitFor("line dialog", () -> edit.getChildFragmentManager().findFragmentByTag("DocrecDialogFragment") != null);
    }
}
