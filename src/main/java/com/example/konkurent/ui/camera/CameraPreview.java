/*
 * Attaches a Camera to the holder of a given AutoFitSurfaceView and runs the preview that feeds
 * frames to a caller-supplied callback. The constructor registers this object as that holder's
 * callback and works through the passed view's holder rather than its own. surfaceCreated calls
 * openCamera, which sets the display, orientation, focus mode and aspect ratio, queues one frame
 * buffer and starts the preview. surfaceDestroyed stops the preview and releases the camera, then
 * clears mCamera. After that, a later surfaceCreated does nothing until a new instance is built.
 */
package com.example.konkurent.ui.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

public class CameraPreview extends AutoFitSurfaceView implements SurfaceHolder.Callback {
    private final Camera.PreviewCallback previewCallback;
    private final AutoFitSurfaceView surfaceView;
    private final SurfaceHolder mHolder;
    private final int rotation;
    private Camera mCamera;
    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    public CameraPreview(Context context, Camera camera, Camera.PreviewCallback previewCb, AutoFitSurfaceView surfaceView, int rotation) {
        super(context);
        mCamera = camera;
        this.previewCallback = previewCb;
        this.rotation = rotation;
        this.surfaceView = surfaceView;
        mHolder = surfaceView.getHolder();
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);// тип отвечающий за push режим

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.d("surfaceCreated", "surfaceCreated");
        if (mCamera != null) {
            openCamera(mHolder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (mCamera != null) {
            // Order matters: autofocus and the frame callback are detached before stopPreview, and
            // release comes last. Clearing mCamera afterwards makes later surface callbacks skip
            // the released camera.
            mCamera.cancelAutoFocus();
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void openCamera(SurfaceHolder surfaceHolder) {
        Log.d("openCamera", "openCamera: ");
        try {
            mCamera.setPreviewDisplay(surfaceHolder);
            // SparseIntArray.get returns 0 for an unmapped key. A portrait display at ROTATION_0
            // gets 90°, which turns the landscape sensor image upright.
            mCamera.setDisplayOrientation(ORIENTATIONS.get(rotation));
            Camera.Parameters parameters = this.mCamera.getParameters();
            String standartFocus = parameters.getFocusMode();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous video focus keeps refocusing without explicit autofocus calls. When it is
            // not supported, the current mode is written back unchanged.
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            } else {
                parameters.setFocusMode(standartFocus);
            }
            Camera.Size previewSize = parameters.getPreviewSize();
            int orientation = getResources().getConfiguration().orientation;
            int w = previewSize.width;
            Log.d("previewWidth", "previewWidth: " + w);
            int h = previewSize.height;
            // Preview sizes are given in sensor landscape terms, so in portrait the ratio is
            // swapped: a 1280×720 preview sets the view to 720:1280.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                surfaceView.setAspectRatio(w, h);
            } else {
                surfaceView.setAspectRatio(h, w);
            }
            try {
                int imageFormat = parameters.getPreviewFormat();
                Log.d("previewSize", "width: " + w + " height:" + h);
                // The buffer holds one full frame. At 12 bits per pixel, as with NV21, 1280×720
                // needs 1280 × 720 × 12 / 8 = 1,382,400 bytes.
                int bufferSize = w * h * ImageFormat.getBitsPerPixel(imageFormat) / 8;
                byte[] cameraBuffer = new byte[bufferSize];
                mCamera.setDisplayOrientation(ORIENTATIONS.get(rotation));
                // Clearing any earlier callback before installing previewCallback leaves only this
                // callback receiving frames.
                mCamera.setPreviewCallbackWithBuffer(null);
                mCamera.setPreviewCallbackWithBuffer(previewCallback);
                // With only this one buffer queued, each next frame waits until the callback hands
                // the buffer back through addCallbackBuffer.
                mCamera.addCallbackBuffer(cameraBuffer);
                // The focus mode chosen above takes effect only here, before the preview starts.
                mCamera.setParameters(parameters);
                mCamera.startPreview();
            } catch (Exception e) {
                Log.d("DBG", "Error starting camera preview: " + e.getMessage());
            }
        } catch (IOException ioe) {
            // Reached when setPreviewDisplay fails. Failures in the inner block are logged
            // separately, and in both cases no preview is started.
            Log.d("DBG", "Error: " + ioe.getMessage());
        }
    }
}
