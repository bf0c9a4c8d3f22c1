package app.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.blur.BitmapTransform
import app.reactive.toObservable
import app.reactive.toSingle
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.IOException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.Locale

/**
 * Helper methods for bitmap I/O
 */
object BitmapUtils {
    /**
     * Loads an image from resources
     */
    fun loadResourceLazily(context: Context, resourceId: Int): Observable<Bitmap> {
        return Observable.defer { loadResourceBitmap(context, resourceId) }
    }

    /**
     * Returns null when the view yields no drawing cache. Only the scaled copy is returned.
     */
    fun captureViewBitmap(view: View, bitmapConfig: Bitmap.Config = Bitmap.Config.RGB_565, scale: Float = 1.0f): Bitmap? {
        System.gc()
        var bitmap: Bitmap? = null
        val wasDrawingCacheEnabled = view.isDrawingCacheEnabled
        try {
            view.isDrawingCacheEnabled = true
            view.buildDrawingCache()
            val unscaled = view.drawingCache
            if (unscaled != null) {
                bitmap = scaleBitmap(unscaled, bitmapConfig, scale)
                // The cache bitmap is recycled once copied, so it is never handed out.
                unscaled.recycle()
            }
        } finally {
            // Restores the caller's drawing-cache setting even if scaling throws.
            view.isDrawingCacheEnabled = wasDrawingCacheEnabled
        }
        return bitmap
    }

    fun renderLayoutToBitmap(context: Context, root: ViewGroup, layoutResource: Int): Bitmap {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(layoutResource, root, false)
        // UNSPECIFIED lets the view take its natural size. root only supplies layout params, and
        // the view is never attached to it.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight,
                Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Transforms bitmap lazily.
     */
    fun transformLazily(resources: Resources, bitmap: Bitmap,
                        transformer: BitmapTransform): Single<Bitmap> {
        return Single.defer { transformBitmap(transformer, bitmap) }
    }

    /**
     * Each side is truncated toward zero, so 101 x 0.5 gives 50. A side that reaches 0 makes
     * createBitmap throw.
     */
    fun scaleBitmap(bitmap: Bitmap, bitmapConfig: Bitmap.Config, scale: Float): Bitmap {
        val bitmapScaled = Bitmap.createBitmap(
                (bitmap.width * scale).toInt(),
                (bitmap.height * scale).toInt(), bitmapConfig)
        val canvas = Canvas(bitmapScaled)
        canvas.scale(scale, scale)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        return bitmapScaled
    }

    /**
     * Bitmaps up to 1000 KB keep quality 100, and only larger ones use the given quality. For
     * example, 800x800 ARGB_8888 is 2,560,000 bytes, which is 2500 KB, so the given quality
     * applies.
     */
    fun compressionQuality(bitmap: Bitmap, quality: Int): Int {
        val bitmapKb: Int = getBitmapSizeKb(bitmap)
        var compressionQuality = 100
        if (bitmapKb > 1000) {
            compressionQuality = quality
        }
        return compressionQuality
    }

    fun drawableToBitmap(drawable: Drawable): Bitmap {
        return when (drawable) {
            is BitmapDrawable -> {
                // Returns the drawable's own bitmap, so the caller shares it with the drawable.
                drawable.bitmap
            }
            else -> {
                // A drawable without intrinsic size reports -1, which createBitmap rejects.
                val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth,
                        drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                bitmap
            }
        }
    }

    /**
     * Quality 100 is used, which PNG ignores. Base64.DEFAULT wraps the output with line breaks.
     */
    fun bitmapToBase64(imageBitmap: Bitmap, png: CompressFormat): String {
        val outputStream = ByteArrayOutputStream()
        imageBitmap.compress(png, 100, outputStream)
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
    }

    fun getBitmapSizeKb(bitmap: Bitmap): Int {
        // Counts in-memory pixel bytes, not file size, rounded down: 1023 bytes gives 0.
        return bitmap.byteCount / 1024
    }

    @Throws(IOException::class)
    fun readExifRotation(path: String): Int {
        val exif = ExifInterface(path)
        val orientation: Int = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL)
        // Flipped or transposed orientations fall to else and return the raw EXIF code, not
        // degrees.
        return when (orientation) {
            ExifInterface.ORIENTATION_NORMAL -> {
                0
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                90
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                180
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                270
            }
            else -> {
                orientation
            }
        }
    }

    fun loadBitmapLazily(path: String): Observable<Bitmap> {
        return Observable.defer { decodeSampled(path) }
    }

    /**
     * The result is written back over the file at path. The format follows the extension, checked
     * case-insensitively, and other extensions end in IllegalArgumentException.
     */
    fun processImageFile(path: String, minShrinkQuality: Int, rotationDegrees: Int): Observable<String> {
        return loadBitmapLazily(path)
                .map { bitmap: Bitmap -> rotateAndRecycle(rotationDegrees, bitmap) }
                .flatMap { bitmap: Bitmap ->
                    when {
                        path.lowercase(Locale.getDefault()).endsWith(".jpg") || path.lowercase(Locale.getDefault()).endsWith(".jpeg") -> {
                            val quality = compressionQuality(bitmap, minShrinkQuality)
                            saveBitmapLazily(bitmap, path, CompressFormat.JPEG, quality)
                        }
                        path.lowercase(Locale.getDefault()).endsWith(".png") -> {
                            saveBitmapLazily(bitmap, path, CompressFormat.PNG, 100)
                        }
                        else -> {
                            Observable.error<String>(IllegalArgumentException("Format not supported"))
                        }
                    }
                }
    }

    /**
     * Saves the specified Bitmap to the given path. The file is first created and if all
     * operations complete successfully, an Observable will emit the path of the image file
     * that was saved.
     * @param bitmap        the bitmap to save.
     * @param path          location where the image is saved.
     * @param format        the compression format to use when writing the image
     * @param quality       the compression quality to use when writing the image
     */
    fun saveBitmapLazily(bitmap: Bitmap?, path: String, format: CompressFormat, quality: Int): Observable<String> {
        return Observable.defer { saveBitmap(path, bitmap, format, quality) }
    }

    /**
     * Returns a power of two, or 1 when the image already fits. For example, 4000x3000 against
     * 800x800 halves to 2000x1500. After one doubling, 1500/2 = 750 < 800, so the result is 2.
     */
    fun calculateInSampleSize(
            options: BitmapFactory.Options,
            reqWidth: Int,
            reqHeight: Int,
    ): Int {
        // Raw height and width of image
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight
                    && halfWidth / inSampleSize >= reqWidth
            ) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    private fun loadResourceBitmap(context: Context, resourceId: Int): ObservableSource<Bitmap> {
        return try {
            val bitmap = BitmapFactory.decodeResource(context.resources, resourceId)
            if (bitmap != null) {
                bitmap.toObservable()
            } else {
                // decodeResource returns null rather than throwing for undecodable data.
                Observable.error(Throwable("Failed to load image"))
            }
        } catch (e: Exception) {
            Observable.error(Throwable("Exception thrown while reading image ", e))
        }
    }

    private fun transformBitmap(transformer: BitmapTransform, bitmap: Bitmap): SingleSource<Bitmap> {
        var transformedBitmap: Bitmap? = null
        try {
            transformedBitmap = transformer.transform(bitmap)
        } catch (ex: Exception) {
            Timber.tag("BitmapUtils").d(ex)
        }
        // A failed or null transform is logged and the original bitmap is returned unchanged.
        return if (transformedBitmap != null) {
            transformedBitmap.toSingle()
        } else {
            bitmap.toSingle()
        }
    }

    fun rotateBitmap(bitmap: Bitmap, degree: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * The input is recycled only when a rotated copy is made, so callers must not reuse it after a
     * nonzero rotation.
     */
    private fun rotateAndRecycle(rotationDegrees: Int, bitmap: Bitmap): Bitmap {
        return if (rotationDegrees != 0) {
            val rotatedBitmap = rotateBitmap(bitmap, rotationDegrees.toFloat())
            bitmap.recycle()
            rotatedBitmap
        } else {
            bitmap
        }
    }

    private fun decodeSampled(path: String): ObservableSource<Bitmap> {
        return try {
            val bitmapOptions = BitmapFactory.Options()
            // The first pass reads only the dimensions, without pixels, so inSampleSize is known
            // before the real decode.
            bitmapOptions.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, bitmapOptions)
            bitmapOptions.inSampleSize = calculateInSampleSize(
                    bitmapOptions,
                    800,
                    800,
            )
            // This must be reset, or the second decode would also return no pixels.
            bitmapOptions.inJustDecodeBounds = false
            BitmapFactory.decodeFile(path, bitmapOptions).toObservable()
        } catch (ioex: Exception) {
            Observable.error(ioex)
        }
    }

    private fun saveBitmap(name: String, bitmap: Bitmap?, format: CompressFormat, quality: Int): ObservableSource<String> {
        var imageFileStream: FileOutputStream? = null
        return try {
            imageFileStream = FileOutputStream(name)
            // With a null bitmap, !! throws, and the exception is caught below like any write
            // failure.
            if (!bitmap!!.compress(format, quality, imageFileStream)) {
                throw IOException("Failed to compress image")
            }
            imageFileStream.flush()
            name.toObservable()
        } catch (e: Exception) {
            Observable.error(e)
        } finally {
            try {
                // The bitmap is recycled on success and failure alike, so it must not be used
                // after saving.
                bitmap?.recycle()
                imageFileStream?.close()
            } catch (e: IOException) {
                // Fail-safe closing
            }
        }
    }
}
