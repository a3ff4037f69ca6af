// Stand-in for CameraX's ImageAnalysis (CameraX is only on Google's Maven, not served here). While
// bound and given an analyzer, the stand-in camera decodes the image file it sees and hands the
// analyzer that picture, its luminance as the Y plane, on the analyzer's executor: one frame every
// FRAME_INTERVAL_MS, each after the previous one was closed (so only the latest frame is ever
// waiting), until it is unbound or the analyzer is cleared. Frames come at the file's own size.
package androidx.camera.core;

import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import javax.imageio.ImageIO;

public final class ImageAnalysis extends UseCase {

    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    private static final long FRAME_INTERVAL_MS = 50;

    private Executor executor;
    private Analyzer analyzer;
    private File frame;
    private Thread camera;

    private ImageAnalysis() {
    }

    public interface Analyzer {
        void analyze(@NonNull ImageProxy image);
    }

    public synchronized void setAnalyzer(@NonNull Executor executor, @NonNull Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
        restart();
    }

    public synchronized void clearAnalyzer() {
        analyzer = null;
        restart();
    }

    @Override
    public synchronized void onAttach(@Nullable File frame) {
        this.frame = frame;
        restart();
    }

    @Override
    public synchronized void onDetach() {
        onAttach(null);
    }

    private void restart() {
        if (camera != null) {
            camera.interrupt();
            camera = null;
        }
        if (frame != null && analyzer != null) {
            final File source = frame;
            camera = new Thread(() -> run(source), "stand-in-camera");
            camera.setDaemon(true);
            camera.start();
        }
    }

    private synchronized Analyzer current(Thread thread) {
        return camera == thread ? analyzer : null;
    }

    private void run(File source) {
        Thread self = Thread.currentThread();
        BufferedImage picture;
        try {
            picture = ImageIO.read(source);
        } catch (IOException e) {
            picture = null;
        }
        if (picture == null) {
            Log.w("ImageAnalysis", "camera sees no readable image in " + source);
            return;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        byte[] luminance = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = picture.getRGB(x, y);
                luminance[y * width + x] = (byte) ((299 * ((rgb >> 16) & 0xff) + 587 * ((rgb >> 8) & 0xff) + 114 * (rgb & 0xff)) / 1000);
            }
        }
        try {
            while (current(self) != null) {
                Thread.sleep(FRAME_INTERVAL_MS);
                CountDownLatch closed = new CountDownLatch(1);
                Frame image = new Frame(width, height, luminance, closed);
                Executor target;
                synchronized (this) {
                    target = executor;
                }
                target.execute(() -> {
                    Analyzer analyzer = current(self);
                    if (analyzer != null) {
                        analyzer.analyze(image);
                    } else {
                        image.close();
                    }
                });
                closed.await();
            }
        } catch (InterruptedException e) {
            // Unbound or the analyzer was cleared: the camera stops.
        }
    }

    private static final class Frame implements ImageProxy, ImageProxy.PlaneProxy {
        private final int width;
        private final int height;
        private final byte[] luminance;
        private final CountDownLatch closed;

        Frame(int width, int height, byte[] luminance, CountDownLatch closed) {
            this.width = width;
            this.height = height;
            this.luminance = luminance;
            this.closed = closed;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return new PlaneProxy[]{this};
        }

        @Override
        public void close() {
            closed.countDown();
        }

        @Override
        public int getRowStride() {
            return width;
        }

        @Override
        public ByteBuffer getBuffer() {
            return ByteBuffer.wrap(luminance).asReadOnlyBuffer();
        }
    }

    /** The stand-in camera has one resolution (the file's) and one strategy (keep only the latest). */
    public static final class Builder {
        public Builder setTargetResolution(@NonNull Size resolution) {
            return this;
        }

        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
