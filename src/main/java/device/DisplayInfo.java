package device;

import android.content.Context;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.Locale;

/**
 * The display and hardware pages' helper, {@code new DisplayInfo(context, 9)}: the screen's
 * resolution, size and refresh rate, and the megapixels of the rear (0) or front (1) camera.
 */
public class DisplayInfo {
    /** The Context and its WindowManager. */
    public Object context;
    public Object windowManager;

    /** The int is not used. */
    public DisplayInfo(Context context, int kind) {
        this.context = context;
        this.windowManager = context.getSystemService(Context.WINDOW_SERVICE);
    }

    /** The camera with the given facing (0 rear, 1 front) in megapixels, 0 if none. */
    public static double getCameraMegapixels(int facing) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, cameraInfo);
            if (cameraInfo.facing != facing) {
                continue;
            }
            Camera camera = null;
            try {
                camera = Camera.open(id);
                long pixels = 0;
                for (Camera.Size size : camera.getParameters().getSupportedPictureSizes()) {
                    pixels = Math.max(pixels, (long) size.width * size.height);
                }
                return pixels / 1000000.0;
            } catch (RuntimeException e) {
                // the camera is in use or cannot be opened
                return 0;
            } finally {
                if (camera != null) {
                    camera.release();
                }
            }
        }
        return 0;
    }

    /** The resolution in pixels, e.g. "1080 x 2400". */
    public String getResolution() {
        DisplayMetrics metrics = realMetrics();
        return metrics.widthPixels + " x " + metrics.heightPixels;
    }

    /** The diagonal in inches, e.g. "6.4 inches". */
    public String getScreenSize() {
        DisplayMetrics metrics = realMetrics();
        double width = metrics.widthPixels / metrics.xdpi;
        double height = metrics.heightPixels / metrics.ydpi;
        return String.format(Locale.US, "%.1f inches", Math.sqrt(width * width + height * height));
    }

    /** The refresh rate, e.g. "60 Hz". */
    public String getRefreshRate() {
        return String.format(Locale.US, "%.0f Hz", display().getRefreshRate());
    }

    private Display display() {
        return ((WindowManager) this.windowManager).getDefaultDisplay();
    }

    private DisplayMetrics realMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        display().getRealMetrics(metrics);
        return metrics;
    }
}
