// Stand-in for TCompress (com.jkt.tcompress.TCompress).
package com.jkt.tcompress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shrinks an image file to fit within maxWidth x maxHeight (0 = no limit), keeping its aspect ratio
 * and its EXIF rotation, and writes it in the given format and quality.
 */
public class TCompress {

    private final int maxWidth;
    private final int maxHeight;
    private final int quality;
    private final Bitmap.CompressFormat format;
    private final Bitmap.Config config;

    private TCompress(Builder builder) {
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
        this.quality = builder.quality;
        this.format = builder.format;
        this.config = builder.config;
    }

    /**
     * Writes the compressed copy next to the source ("NAME_compressed.jpg"), or into the temp
     * (cache) dir when the source dir is not writable, and returns it. If the source cannot be
     * decoded or the copy cannot be written, the source file itself is returned.
     */
    public File compressedToFile(File source) {
        if (source == null || !source.isFile()) return source;
        String path = source.getAbsolutePath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return source;

        int rotation = rotationOf(path);
        boolean swapped = rotation == 90 || rotation == 270;
        int width = swapped ? bounds.outHeight : bounds.outWidth;
        int height = swapped ? bounds.outWidth : bounds.outHeight;
        float scale = 1f;
        if (maxWidth > 0) scale = Math.min(scale, (float) maxWidth / width);
        if (maxHeight > 0) scale = Math.min(scale, (float) maxHeight / height);
        int targetWidth = Math.max(1, Math.round(width * scale));
        int targetHeight = Math.max(1, Math.round(height * scale));

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        options.inSampleSize = 1;
        while (width / (options.inSampleSize * 2) >= targetWidth
                && height / (options.inSampleSize * 2) >= targetHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) return source;

        Matrix matrix = new Matrix();
        int decodedWidth = swapped ? decoded.getHeight() : decoded.getWidth();
        float fit = Math.min(1f, (float) targetWidth / decodedWidth);
        matrix.postScale(fit, fit);
        if (rotation != 0) matrix.postRotate(rotation);
        Bitmap result = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);

        File target = new File(outputDir(source), baseName(source) + "_compressed." + extension());
        try (OutputStream out = new FileOutputStream(target)) {
            result.compress(format, quality, out);
        } catch (IOException e) {
            return source;
        } finally {
            if (result != decoded) result.recycle();
            decoded.recycle();
        }
        return target;
    }

    private static File outputDir(File source) {
        File dir = source.getParentFile();
        if (dir != null && dir.canWrite()) return dir;
        return new File(System.getProperty("java.io.tmpdir", "/tmp"));
    }

    private static String baseName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    private String extension() {
        if (format == Bitmap.CompressFormat.PNG) return "png";
        if (format == Bitmap.CompressFormat.JPEG) return "jpg";
        return "webp";
    }

    private static int rotationOf(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    public static class Builder {
        private int maxWidth;
        private int maxHeight;
        private int quality = 75;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private Bitmap.Config config = Bitmap.Config.ARGB_8888;

        public Builder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public Builder setConfig(Bitmap.Config config) {
            this.config = config;
            return this;
        }

        public TCompress build() {
            return new TCompress(this);
        }
    }
}
