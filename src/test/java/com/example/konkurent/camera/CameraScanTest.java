package com.example.konkurent.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.widget.TextView;

import com.example.konkurent.AppTestBase;
import com.example.konkurent.MainActivity;
import com.example.konkurent.R;
import com.example.konkurent.ui.pricecheck.PriceCheckFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.EAN13Writer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class CameraScanTest extends AppTestBase {

    /** Price check in camera mode, picked from the drawer. */
    private PriceCheckFragment openPriceCheck(MainActivity a) {
        return (PriceCheckFragment) drawer(a, R.id.nav_pricecheck);
    }

    /** A white NV21 frame of the camera's preview size with the barcode drawn in its middle (none if null). */
    private static byte[] frame(Camera camera, BitMatrix m) {
        Camera.Size s = camera.getParameters().getPreviewSize();
        byte[] frame = new byte[s.width * s.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        if (m == null) return frame;
        int ox = (s.width - m.getWidth()) / 2, oy = (s.height - m.getHeight()) / 2;
        for (int y = 0; y < m.getHeight(); y++)
            for (int x = 0; x < m.getWidth(); x++) if (m.get(x, y)) frame[(oy + y) * s.width + ox + x] = 0;
        return frame;
    }

    @Test
    public void scannedFrameShowsCodeAndStartListsItem() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        signedIn(false);
        MainActivity a = launch().get();

        PriceCheckFragment blank = openPriceCheck(a);
        assertNotNull("camera opened", blank.mCamera);
        ShadowCamera cam = shadowOf(blank.mCamera);
        assertTrue(cam.isPreviewing());
        cam.invokePreviewCallback(frame(blank.mCamera, null));
        cam.invokePreviewCallback(frame(blank.mCamera, // 13 digits starting with 0: not taken
                new Code128Writer().encode("0482010100002", BarcodeFormat.CODE_128, 400, 150)));
        assertEquals("Наведіть камеру на штрихкод", ((TextView) a.findViewById(R.id.scanTextPC)).getText().toString());
        a.findViewById(R.id.btnStartPC).performClick();
        idle();
        assertEquals("Проскануйте штрихкод", ShadowToast.getTextOfLatestToast());

        PriceCheckFragment f = openPriceCheck(a);
        shadowOf(f.mCamera).invokePreviewCallback(frame(f.mCamera,
                new EAN13Writer().encode("4820101000022", BarcodeFormat.EAN_13, 400, 150)));
        assertEquals("Шк: 4820101000022", ((TextView) a.findViewById(R.id.scanTextPC)).getText().toString());
        a.findViewById(R.id.btnStartPC).performClick();
        waitFor("item listed", () -> findText(a.findViewById(R.id.recyclerView), "Кефір 1% 900 г") != null);
    }
}
