/*
 * The camera opens only when both the host has called onResume and the surface exists, whichever
 * comes last, and it closes when either ends. Frames are decoded one at a time: a one-shot preview
 * callback hands a frame to a background HandlerThread, which either asks for the next frame or
 * posts the result to the UI thread, and a found code stops the loop. The frame rectangle,
 * computed from the view size, serves both for drawing the overlay and for choosing which part of
 * the preview to decode.
 */
package com.briverex.service.scancode.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.briverex.service.scancode.scan.camera.open.CameraFacing;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Shows the back camera's preview under a scan frame drawn from ScannerOptions, decodes preview
 * frames with ZXing and gives the first decoded code to the OnScannerCompletionListener. The host
 * calls onResume and onPause from its own lifecycle.
 */
public class ScannerView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Side of the scan frame as a share of the view's shorter side.
     */
    private static final float FRAME_RATIO = 0.7f;
    /**
     * Time the laser line takes to sweep the frame once.
     */
    private static final long LASER_PERIOD = 2000;
    /**
     * Used only when the camera offers FOCUS_MODE_AUTO but not continuous focus, so the view
     * starts each focus cycle itself.
     */
    private static final long AUTO_FOCUS_INTERVAL = 2000;
    /**
     * Larger previews only slow decoding down.
     */
    private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;

    private final SurfaceView mSurfaceView;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mFrameRect = new Rect();
    /**
     * Used only on the decode thread; its hints come from setScannerOptions.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();

    /**
     * Defaults, so the frame can be drawn before setScannerOptions is called.
     */
    private ScannerOptions mOptions = new ScannerOptions.Builder().build();
    private OnScannerCompletionListener mListener;

    private Camera mCamera;
    private Camera.Size mPreviewSize;
    private int mDisplayOrientation;
    private boolean mUseAutoFocus;
    private boolean mLightOn;
    /**
     * mResumed and mSurfaceReady are the two conditions openCamera needs; each side sets its own
     * flag and opens only if the other already holds.
     */
    private boolean mResumed;
    private boolean mSurfaceReady;

    private HandlerThread mDecodeThread;
    /**
     * Null whenever the camera is closed; onPreviewFrame treats that as the signal to stop.
     */
    private Handler mDecodeHandler;

    private final Runnable mAutoFocusTask = new Runnable() {
        @Override
        public void run() {
            if (mCamera != null) {
                // The next cycle is posted only after the camera reports, and 2000 ms later, so
                // cycles never overlap; the mCamera check ends the chain once the camera is
                // closed.
                mCamera.autoFocus((success, camera) -> postDelayed(mAutoFocusTask, AUTO_FOCUS_INTERVAL));
            }
        }
    };

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSurfaceView = new SurfaceView(context);
        // The preview fills the whole layout; the frame is then drawn over it in dispatchDraw.
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSurfaceView.getHolder().addCallback(this);
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        mListener = listener;
    }

    public void setScannerOptions(ScannerOptions options) {
        mOptions = options;
        // The new hints replace the old ones entirely; with no scan mode the map stays empty and
        // the reader tries every format it supports.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (options.getScanMode() != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.valueOf(options.getScanMode())));
        }
        mReader.setHints(hints);
        invalidate();
    }

    public void onResume() {
        mResumed = true;
        if (mSurfaceReady) {
            openCamera();
        }
    }

    public void onPause() {
        mResumed = false;
        closeCamera();
    }

    /**
     * Turns the flashlight on or off; the choice is kept when the camera opens again.
     */
    public void toggleLight(boolean isOn) {
        // The choice is stored, so openCamera applies it again on each reopen.
        mLightOn = isOn;
        if (mCamera != null) {
            applyLight();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mResumed) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        closeCamera();
    }

    private void openCamera() {
        // Both onResume and surfaceCreated can call this, so a second call does nothing.
        if (mCamera != null) {
            return;
        }
        int cameraId = findCameraId(CameraFacing.BACK);
        // With no back camera nothing opens and the frame shows no preview.
        if (cameraId < 0) {
            return;
        }
        try {
            mCamera = Camera.open(cameraId);
            mDisplayOrientation = getDisplayOrientation(cameraId);
            mCamera.setDisplayOrientation(mDisplayOrientation);
            Camera.Parameters parameters = mCamera.getParameters();
            // Must come after the orientation is set, because choosePreviewSize reads
            // mDisplayOrientation to decide which side of the view is the width.
            mPreviewSize = choosePreviewSize(parameters);
            parameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
            // Reset because an earlier open may have left it true.
            mUseAutoFocus = false;
            // Continuous focus needs no help; plain auto focus needs the repeating task posted
            // below; with neither, the camera keeps its own mode and no task runs.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                mUseAutoFocus = true;
            }
            mCamera.setParameters(parameters);
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            // Applied before the preview starts so the saved light choice holds from the first
            // frame.
            applyLight();
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            // No camera permission, or the camera is in use elsewhere: the frame shows no preview.
            closeCamera();
            return;
        }
        // The decode thread starts only after the preview is running, so a failed open leaves no
        // thread behind.
        mDecodeThread = new HandlerThread("scanner-decode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
        if (mUseAutoFocus) {
            post(mAutoFocusTask);
        }
        // The first frame request starts the decode loop.
        requestFrame();
        invalidate();
    }

    private void closeCamera() {
        removeCallbacks(mAutoFocusTask);
        if (mCamera != null) {
            // The one-shot callback is cleared first so no frame arrives while the camera is being
            // released.
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        if (mDecodeThread != null) {
            // Looper.quit drops the decode tasks still queued; one already running still finishes,
            // and its result is dropped by the mCamera check in decode.
            mDecodeThread.quit();
            mDecodeThread = null;
            mDecodeHandler = null;
        }
    }

    private void applyLight() {
        Camera.Parameters parameters = mCamera.getParameters();
        String flashMode = mLightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // getSupportedFlashModes returns null on a camera without flash; in that case, or when the
        // wanted mode is missing, nothing is changed.
        if (parameters.getSupportedFlashModes() == null || !parameters.getSupportedFlashModes().contains(flashMode)) {
            return;
        }
        parameters.setFlashMode(flashMode);
        mCamera.setParameters(parameters);
    }

    private int findCameraId(CameraFacing facing) {
        int wanted = facing == CameraFacing.FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT
                : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Returns the first camera facing the wanted way, or -1 when there is none.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Degrees the preview turns so it stands upright on the current display rotation.
     */
    private int getDisplayOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras are mirrored, so the angle is taken the other way, e.g. orientation
            // 270 at rotation 0 gives (360 - 270) % 360 = 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // E.g. a back camera with orientation 90 on an unrotated display gives (90 - 0 + 360) %
        // 360 = 90; adding 360 keeps the result non-negative.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * The supported size whose shape is closest to the view's, the larger one on a tie.
     */
    private Camera.Size choosePreviewSize(Camera.Parameters parameters) {
        boolean rotated = mDisplayOrientation % 180 != 0;
        // Camera sizes are given landscape, so a turned preview compares them with height over
        // width, e.g. a 1080x1920 view at 90 degrees gives 1920/1080, about 1.78.
        float viewRatio = rotated ? (float) getHeight() / getWidth() : (float) getWidth() / getHeight();
        // Starting from the current size means it is kept when every supported size is over the
        // pixel cap.
        Camera.Size best = parameters.getPreviewSize();
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            // The cap is inclusive: 1920x1080 is allowed, anything with more pixels is skipped.
            if (size.width * size.height > MAX_PREVIEW_PIXELS) {
                continue;
            }
            float diff = Math.abs((float) size.width / size.height - viewRatio);
            // E.g. with viewRatio 1.78, both 1920x1080 and 1280x720 give a diff of 0, and the
            // larger 1920x1080 wins the tie.
            if (diff < bestDiff || (diff == bestDiff && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    private void requestFrame() {
        if (mCamera != null) {
            // A one-shot callback delivers a single frame; the next one is asked for only after a
            // decode fails, so at most one frame is in flight.
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The camera was closed after the frame was asked for.
        if (mDecodeHandler == null) {
            return;
        }
        // Size and crop are read here, before the hand-off, so the decode thread never reads view
        // state itself.
        int width = mPreviewSize.width;
        int height = mPreviewSize.height;
        Rect crop = getCropRect(width, height);
        mDecodeHandler.post(() -> decode(data, width, height, crop));
    }

    /**
     * The part of the preview frame to decode: all of it, or the part under the scan frame. The
     * preview is stretched over the view and the frame is centred, so the frame maps to a centred
     * rectangle of the same share of each side, its sides swapped when the preview is turned.
     */
    private Rect getCropRect(int previewWidth, int previewHeight) {
        // Decodes the whole frame in full-screen mode or before the view has been measured.
        if (mOptions.isScanFullScreen() || mFrameRect.isEmpty()) {
            return new Rect(0, 0, previewWidth, previewHeight);
        }
        boolean rotated = mDisplayOrientation % 180 != 0;
        int viewWidth = rotated ? getHeight() : getWidth();
        int viewHeight = rotated ? getWidth() : getHeight();
        int frameWidth = rotated ? mFrameRect.height() : mFrameRect.width();
        int frameHeight = rotated ? mFrameRect.width() : mFrameRect.height();
        // E.g. a 1080x1920 view at 90 degrees with a 1920x1080 preview: viewWidth 1920, viewHeight
        // 1080, frame 756x756, so the crop is 756x756 with left (1920 - 756) / 2 = 582 and top
        // (1080 - 756) / 2 = 162.
        int cropWidth = frameWidth * previewWidth / viewWidth;
        int cropHeight = frameHeight * previewHeight / viewHeight;
        int left = (previewWidth - cropWidth) / 2;
        int top = (previewHeight - cropHeight) / 2;
        return new Rect(left, top, left + cropWidth, top + cropHeight);
    }

    /**
     * Runs on the decode thread. A found code goes to the listener and ends scanning until the
     * next onResume; otherwise the next preview frame is asked for.
     */
    private void decode(byte[] data, int width, int height, Rect crop) {
        // Only the crop is read from the full frame; false means the frame is not flipped
        // horizontally.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                crop.left, crop.top, crop.width(), crop.height(), false);
        Result rawResult = null;
        try {
            rawResult = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // No code in this frame.
        } finally {
            // Reset in finally so the reader starts clean on the next frame whether this one was
            // decoded or not.
            mReader.reset();
        }
        if (rawResult == null) {
            // The next frame is asked for from the UI thread, which keeps the loop going.
            post(this::requestFrame);
            return;
        }
        Result result = rawResult;
        // A reduced grayscale image of the decoded area, handed to the listener with the result.
        Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        // Runs on the UI thread; a result that lands after closeCamera is dropped. No new frame is
        // requested, so scanning stays stopped until onPause and onResume reopen the camera.
        post(() -> {
            if (mCamera != null && mListener != null) {
                mListener.onScannerCompletion(result, ResultParser.parseResult(result), barcode);
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // E.g. a 1080x1920 view gives side 756, left 162 and top 582: a square centred in the
        // view.
        int side = (int) (Math.min(w, h) * FRAME_RATIO);
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        mFrameRect.set(left, top, left + side, top + side);
    }

    /**
     * Draws the scan frame over the preview: the dimmed outside, the corners, the sweeping laser
     * line and the tip text.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mFrameRect.isEmpty()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        Rect frame = mFrameRect;
        mPaint.setStyle(Paint.Style.FILL);

        mPaint.setColor(mOptions.getFrameOutsideColor());
        // The four bands cover the outside without overlap: full-width strips above and below, and
        // side strips only between the frame's top and bottom.
        canvas.drawRect(0, 0, width, frame.top, mPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, mPaint);
        canvas.drawRect(0, frame.bottom, width, height, mPaint);

        int length = mOptions.getFrameCornerLength();
        int corner = mOptions.getFrameCornerWidth();
        mPaint.setColor(mOptions.getFrameCornerColor());
        // Each corner is two bars, one length by thickness and one thickness by length,
        // overlapping in the corner square.
        canvas.drawRect(frame.left, frame.top, frame.left + length, frame.top + corner, mPaint);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + length, mPaint);
        canvas.drawRect(frame.right - length, frame.top, frame.right, frame.top + corner, mPaint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + length, mPaint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + length, frame.bottom, mPaint);
        canvas.drawRect(frame.left, frame.bottom - length, frame.left + corner, frame.bottom, mPaint);
        canvas.drawRect(frame.right - length, frame.bottom - corner, frame.right, frame.bottom, mPaint);
        canvas.drawRect(frame.right - corner, frame.bottom - length, frame.right, frame.bottom, mPaint);

        if (mCamera != null) {
            // The position comes from the clock, not from a frame count, e.g. 500 ms into the
            // period gives 0.25, so with frame height 756 and thickness 6 the line sits (int) (750
            // * 0.25) = 187 px below the top.
            float fraction = (System.currentTimeMillis() % LASER_PERIOD) / (float) LASER_PERIOD;
            int laserTop = frame.top + (int) ((frame.height() - corner) * fraction);
            mPaint.setColor(mOptions.getLaserLineColor());
            canvas.drawRect(frame.left + corner, laserTop, frame.right - corner, laserTop + corner, mPaint);
            // Keeps redrawing every frame while the camera is open; once it closes the laser stops
            // and so does the redrawing.
            postInvalidateOnAnimation();
        }

        if (mOptions.getTipText() != null) {
            mPaint.setColor(mOptions.getTipTextColor());
            mPaint.setTextSize(mOptions.getTipTextSize());
            mPaint.setTextAlign(Paint.Align.CENTER);
            // With the defaults below the frame the baseline is bottom + 40 + 36, which puts the
            // text's top about 40 px under the frame.
            float baseline = mOptions.isTipTextToFrameTop()
                    ? frame.top - mOptions.getTipTextToFrameMargin()
                    : frame.bottom + mOptions.getTipTextToFrameMargin() + mOptions.getTipTextSize();
            canvas.drawText(mOptions.getTipText(), frame.centerX(), baseline, mPaint);
        }
    }
}
