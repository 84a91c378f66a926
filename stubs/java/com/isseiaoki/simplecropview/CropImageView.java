// Stand-in for SimpleCropView's CropImageView (com.isseiaoki.simplecropview).
// Only the calls this app makes are provided: the cropMode property, load(Uri), crop(Uri) and
// save(Bitmap). The crop frame is the largest centred rectangle of the mode's aspect ratio (the
// whole image for FREE); it is drawn over the image but cannot be moved or resized.
package com.isseiaoki.simplecropview;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads, crops and saves images off the main thread, with results reported back on it. Every
 * request runs on one shared single-thread worker, so requests run in the order they are
 * submitted, and the result and callback are posted through a main-thread handler. A load decodes
 * the Uri and shows it. A crop reads the crop mode and the shown drawable on the calling thread,
 * then cuts the centred frame from a fresh full-size decode, or from the shown bitmap when no Uri
 * is given. A save compresses the bitmap to the target Uri. onDraw uses the same frame calculation
 * to dim the image outside the frame and outline it.
 */
public class CropImageView extends ImageView {

    /**
     * Only four of the library's crop modes exist here; the library also offers others, such as
     * FIT_IMAGE, RATIO_16_9, CUSTOM and CIRCLE.
     */
    public enum CropMode { FREE, SQUARE, RATIO_4_3, RATIO_3_4 }

    /** Longest side, in pixels, of an image decoded for cropping. */
    private static final int FULL_SIZE = 2048;

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CropMode cropMode = CropMode.FREE;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        dimPaint.setColor(0xAA000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public CropMode getCropMode() {
        return cropMode;
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode == null ? CropMode.FREE : mode;
        invalidate();
    }

    public LoadRequest load(Uri sourceUri) {
        return new LoadRequest(sourceUri);
    }

    public CropRequest crop(Uri sourceUri) {
        return new CropRequest(sourceUri);
    }

    public SaveRequest save(Bitmap image) {
        return new SaveRequest(image);
    }

    public class LoadRequest {
        private final Uri uri;
        private boolean thumbnail;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        /** A thumbnail load decodes only to about screen size, which is all the view shows. */
        public LoadRequest useThumbnail(boolean useThumbnail) {
            thumbnail = useThumbnail;
            return this;
        }

        public void execute(final LoadCallback callback) {
            final int maxSide = thumbnail
                    ? Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels)
                    : FULL_SIZE;
            WORKER.execute(() -> {
                try {
                    final Bitmap bitmap = decode(uri, maxSide);
                    mainHandler.post(() -> {
                        setImageBitmap(bitmap);
                        if (callback != null) callback.onSuccess();
                    });
                } catch (final Exception e) {
                    if (callback != null) mainHandler.post(() -> callback.onError(e));
                }
            });
        }
    }

    public class CropRequest {
        private final Uri uri;

        CropRequest(Uri uri) {
            this.uri = uri;
        }

        /** Crops the full-size source image, or the shown image when no source is given. */
        public void execute(final CropCallback callback) {
            final CropMode mode = cropMode;
            final Drawable shown = getDrawable();
            WORKER.execute(() -> {
                try {
                    Bitmap source;
                    if (uri != null) {
                        source = decode(uri, FULL_SIZE);
                    } else if (shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap() != null) {
                        source = ((BitmapDrawable) shown).getBitmap();
                    } else {
                        throw new IllegalStateException("No image to crop");
                    }
                    RectF frame = frame(new RectF(0, 0, source.getWidth(), source.getHeight()), mode);
                    int left = Math.round(frame.left);
                    int top = Math.round(frame.top);
                    int width = Math.max(1, Math.min(Math.round(frame.width()), source.getWidth() - left));
                    int height = Math.max(1, Math.min(Math.round(frame.height()), source.getHeight() - top));
                    final Bitmap cropped = Bitmap.createBitmap(source, left, top, width, height);
                    if (callback != null) mainHandler.post(() -> callback.onSuccess(cropped));
                } catch (final Exception e) {
                    if (callback != null) mainHandler.post(() -> callback.onError(e));
                }
            });
        }
    }

    public class SaveRequest {
        private final Bitmap image;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;

        SaveRequest(Bitmap image) {
            this.image = image;
        }

        public SaveRequest compressFormat(Bitmap.CompressFormat compressFormat) {
            if (compressFormat != null) format = compressFormat;
            return this;
        }

        /** Writes the image to the Uri through the content resolver (content: and file: Uris). */
        public void execute(final Uri saveUri, final SaveCallback callback) {
            final ContentResolver resolver = getContext().getContentResolver();
            WORKER.execute(() -> {
                try {
                    if (image == null) throw new IllegalStateException("No image to save");
                    if (saveUri == null) throw new IllegalArgumentException("No Uri to save to");
                    try (OutputStream out = resolver.openOutputStream(saveUri)) {
                        if (out == null) throw new FileNotFoundException("Cannot write to " + saveUri);
                        if (!image.compress(format, 100, out)) throw new IOException("Compression failed");
                    }
                    if (callback != null) mainHandler.post(() -> callback.onSuccess(saveUri));
                } catch (final Exception e) {
                    if (callback != null) mainHandler.post(() -> callback.onError(e));
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) return;
        RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(image);
        image.offset(getPaddingLeft(), getPaddingTop());
        RectF frame = frame(image, cropMode);
        canvas.drawRect(image.left, image.top, image.right, frame.top, dimPaint);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, dimPaint);
        canvas.drawRect(frame, framePaint);
    }

    /** The largest rectangle of the mode's width/height ratio centred in bounds. */
    private static RectF frame(RectF bounds, CropMode mode) {
        float ratio;
        switch (mode) {
            case SQUARE: ratio = 1f; break;
            case RATIO_4_3: ratio = 4f / 3f; break;
            case RATIO_3_4: ratio = 3f / 4f; break;
            default: return new RectF(bounds);
        }
        float width = bounds.width();
        float height = width / ratio;
        if (height > bounds.height()) {
            height = bounds.height();
            width = height * ratio;
        }
        float left = bounds.centerX() - width / 2f;
        float top = bounds.centerY() - height / 2f;
        return new RectF(left, top, left + width, top + height);
    }

    /** Decodes the image so its longest side is at most about maxSide, turned upright by EXIF. */
    private Bitmap decode(Uri uri, int maxSide) throws IOException {
        if (uri == null) throw new IllegalArgumentException("No image Uri");
        ContentResolver resolver = getContext().getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(resolver, uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("Not an image: " + uri);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) sample *= 2;
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = open(resolver, uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) throw new IOException("Cannot decode " + uri);
        int degrees = 0;
        try (InputStream in = open(resolver, uri)) {
            degrees = new ExifInterface(in).getRotationDegrees();
        } catch (IOException | RuntimeException ignored) {
            // no readable EXIF data: keep the image as decoded
        }
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static InputStream open(ContentResolver resolver, Uri uri) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        if (in == null) throw new FileNotFoundException("Cannot open " + uri);
        return in;
    }
}
