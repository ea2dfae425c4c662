/*
 * Scans barcodes from camera preview frames with ZBar and shows an accepted code in scanText.
 * resumeCamera opens the camera, builds a CameraPreview on surfaceView with the current display
 * rotation and previewCb, then sizes a grayscale codeImage to the preview. Each frame goes to
 * previewCb, which copies it into codeImage, scans it, keeps qualifying codes and hands the buffer
 * back to the camera. scanText, surfaceView and scanner must be set before resumeCamera runs,
 * because resumeCamera and previewCb use them directly.
 */
package com.example.konkurent.ui.camera;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Handler;
import android.util.SparseIntArray;
import android.view.Surface;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

public class CameraFragment extends Fragment {

    public Camera mCamera;
    public CameraPreview mPreview;
    public Fragment binding;
    /**
     * Set to true by previewCb once a code passes the length and leading-digit filter; nothing in
     * this class sets it back to false.
     */
    public boolean barcodeScanned = false;
    public boolean previewing = true;
    public ImageScanner scanner;
    public Image codeImage;
    public String lastScannedCode;
    public TextView scanText;
    public FrameLayout preview;
    public AutoFitSurfaceView surfaceView;
    public Handler autoFocusHandler;
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 101;
    /**
     * Maps a Surface rotation constant to a camera display orientation in degrees, e.g. ROTATION_0
     * gives 90 and ROTATION_90 gives 0.
     */
    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference once the view is gone so it is not kept beyond the view's lifetime.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // Returns null when the camera cannot be opened
    public static Camera getCameraInstance(){
        Camera c = null;
        try {
            // Camera.open() with no id opens the first back-facing camera and throws if it is
            // unavailable or in use; the empty catch turns that into a null result.
            c = Camera.open();
        }
        catch (Exception e){
        }
        return c;
    }

    public void resumeCamera() {
        scanText.setText("Наведіть камеру на штрихкод");
        mCamera = getCameraInstance();
        // CameraPreview turns this rotation into a display orientation through its own
        // rotation-to-degrees table.
        int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        mPreview = new CameraPreview(getContext(), mCamera, previewCb, surfaceView, rotation);
        // Called by hand because the holder only reports creation when the surface is made, so a
        // surface that already exists would otherwise never get the camera attached.
        mPreview.surfaceCreated(surfaceView.getHolder());
        if(mCamera != null){
            Camera.Size cs = mCamera.getParameters().getPreviewSize();
            // Y800 is ZBar's 8-bit grayscale format, so ZBar reads the first width × height bytes
            // of each frame as luminance.
            codeImage = new Image(cs.width, cs.height, "Y800");
            previewing = true;
            mPreview.refreshDrawableState();
        }
    }

    public void toastShow(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            // grantResults may be empty when the request is interrupted, so the length check comes
            // before indexing.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toastShow("Дозвіл надано");
            } else {
                scanText.setText("Надайте дозвіл на камеру");
            }
        }
    }
    Camera.PreviewCallback previewCb = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            codeImage.setData(data);
            // scanImage returns the number of symbols found, so 0 means nothing was decoded in
            // this frame.
            int result = scanner.scanImage(codeImage);

            if (result != 0) {
                SymbolSet syms = scanner.getResults();
                // When several symbols qualify in one frame, the last one overwrites
                // lastScannedCode.
                for (Symbol sym : syms) {
                    String code = sym.getData();
                    // Accept 13- or 6-digit codes that don't start with '0'
                    if(code != null && !code.substring(0,1).equals("0") && (code.length() == 13 || code.length() == 6)) {
                        // For example, a 13-character code starting with 4 is kept, while 012345
                        // is dropped for its leading 0 and a 7-character code is dropped for its
                        // length.
                        lastScannedCode = code;
                        scanText.setText("Шк: " + lastScannedCode);
                        barcodeScanned = true;
                    }
                }
            }
            // Frames are delivered only into buffers queued with the camera, and CameraPreview
            // queues just one, so without returning it here no further frames would arrive.
            camera.addCallbackBuffer(data);
        }
    };
}
