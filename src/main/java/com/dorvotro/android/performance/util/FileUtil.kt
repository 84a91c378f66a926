/*
 * Gathers the file and storage helpers used by the Android app: zipping a log folder, caching a
 * client logo downloaded with Picasso, creating and deleting MediaStore images, resolving content
 * Uris to paths and MIME types, recompressing picked photos, and building runtime permission
 * requests. Everything sits on one singleton object. The only mutable state is the logo target
 * reference. For a picked photo, getPickImageResultUri gives a Uri, getPath turns it into a file
 * path, and compressFileFromUri or compressFileBelowR writes a smaller JPEG and then removes the
 * source row through deleteImage.
 */
package com.dorvotro.android.performance.util

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import androidx.fragment.app.Fragment
import androidx.loader.content.CursorLoader

import com.fullstory.instrumentation.InstrumentInjector
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.theme.Theme
import com.dorvotro.android.performance.util.objects.StateGiveFlow
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * A singleton, so clientLogoTarget is shared by every caller of downloadClientLogo.
 */
object FileUtil {
    /**
     * Writes each direct child of inputFolderPath as a flat entry named by its file name, then
     * appends file as the last entry. IOExceptions are logged and swallowed, so the caller gets no
     * signal and a partial zip may be left at outZipPath. A null inputFolderPath throws a
     * NullPointerException, which escapes because it is not an IOException.
     */
    fun zipLogs(inputFolderPath: String?, outZipPath: String?, file: File) {
        try {
            /*
         * creating an outputstream & zipoutputstream object
         */
            val out = FileOutputStream(outZipPath)
            val zip = ZipOutputStream(out)
            zip.use {
            val dir = File(inputFolderPath!!)
            // listFiles returns null when the path is not a readable directory. In that case
            // nothing is zipped, not even the extra file, because its block sits inside the same
            // null check.
            val files = dir.listFiles()
            DLog.i("", "Zip directory: " + dir.name)
            if (files != null) {
                for (i in files.indices) {
                    DLog.i("", "Adding file: " + files[i].name)
                    val buffer = ByteArray(1024)

                    /*
             * creating a filestream for the file in the directory
             */
                    val fis = FileInputStream(files[i])
                    fis.use {

                    /*
             * setting the zip entry to the current file
             *  we are using getName() to get only the file name not the whole
             * absolute path
             */zip.putNextEntry(ZipEntry(files[i].name))
                    var length: Int
                    // read returns -1 at end of stream, so copying goes on in chunks of up to 1024
                    // bytes until the file is exhausted.
                    while (fis.read(buffer).also { length = it } > 0) {
                        zip.write(buffer, 0, length)
                    }

                    /*
             * After adding we close the zipentry but remember not to close the
             * zip outputstream
             */
                    zip.closeEntry()
                    fis.close()
                    }
                }
                val buffer = ByteArray(1024)
                var fis = FileInputStream(file)
                fis.use {
                // If the extra file has the same name as a folder child, putNextEntry throws a
                // duplicate-entry ZipException, which is caught as an IOException.
                zip.putNextEntry(ZipEntry(file.name))
                var length: Int
                while (fis.read(buffer).also { length = it } > 0) {
                    zip.write(buffer, 0, length)
                }
                zip.closeEntry()
                fis.close()
                }
            }
            zip.close()
            }
        } catch (e: IOException) {
            DLog.e(e, e.message)
        }
    }


    // Held here because the image loader keeps targets only weakly.
    private var clientLogoTarget: Target? = null

    /**
     * download client logo file to default file path.
     *
     * @param mContext [Context]
     * @param theme    [Theme] object.
     * @param mPicasso [Picasso] instance.
     */
    fun downloadClientLogo(mContext: Context, theme: Theme?, mPicasso: Picasso) {
        // The URL helper is called here as a guard and again when the load starts. A null result
        // means no download is attempted.
        if (ViewUtils.getLogoUrlBasedOnDeviceDensity(mContext, theme) != null) {
            val target: Target = object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    try {
                        // The logo is stored at cacheDir/<app_name>/<client_logo_file_name>, the
                        // same path that clearClientLogo deletes and getClientLogoFilePath
                        // returns. Each successful load overwrites it.
                        val logoDirectory = File(mContext.cacheDir, mContext.getString(R.string.app_name))
                        if (!logoDirectory.exists()) {
                            logoDirectory.mkdirs()
                        }
                        val fileName = mContext.getString(R.string.client_logo_file_name)
                        val file = File(logoDirectory, fileName)
                        val fileOutPutStream = FileOutputStream(file)
                        // PNG is lossless, so the quality value of 100 is ignored by the encoder.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutPutStream)
                        fileOutPutStream.flush()
                        fileOutPutStream.close()
                    } catch (e: Exception) {
                        DLog.e(e, e.message)
                    }
                }

                // A failed load is only logged, and any logo file already cached stays in place.
                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    DLog.i("On Bit Map Failed")
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    DLog.i("onPrepareLoad")
                }
            }
            // Each call replaces the previous target, which leaves the earlier target free to be
            // collected.
            clientLogoTarget = target
            val uiHandler = Handler(Looper.getMainLooper())
            // The load is posted twice to the main looper, so it starts only after the main thread
            // handles two queue passes and never runs inside this call.
            uiHandler.post {
                uiHandler.post {
                    Picasso.get().load(ViewUtils.getLogoUrlBasedOnDeviceDensity(mContext, theme))
                        .into(target)
                }
            }
        }
    }


    fun getFile(context: Context, data: Intent?, state: StateGiveFlow?): File {
        // The path comes only from the state's e-product data. A null state or path reaches
        // Uri.parse(null), which throws a NullPointerException.
        val EProductPath: String? = state?.eproductData?.customEProductPath
        val contentUri: Uri = Uri.parse(EProductPath)
        val mPath: String = FileUtil.getPath(context, contentUri)
        return File(mPath)
    }

    /**
     * clear client logo file from the file path.
     *
     * @param mContext Context.
     */
    fun clearClientLogo(mContext: Context) {
        val logoDirectory =
            File(mContext.cacheDir, mContext.getString(R.string.app_name))
        val file = File(logoDirectory, mContext.getString(R.string.client_logo_file_name))
        if (file.exists())
            file.delete()
    }

    /**
     * Builds the path only. The file may not exist if no logo has been downloaded or it was
     * cleared.
     */
    fun getClientLogoFilePath(mContext : Context):File{
        val logoDirectory =
            File(mContext.cacheDir, mContext.getString(R.string.app_name))
        return File(logoDirectory, mContext.getString(R.string.client_logo_file_name))
    }

    fun getAppVersion(mContext: Context): String {
        // Formats the version string resource with a fixed argument.
        return mContext.resources.getString(
            R.string.version,
            "3.8.2392 release"
        )
    }

    /**
     * On Q and above, inserts a new MediaStore image row under Pictures/<app_name>/ and returns
     * its content Uri. Below Q, returns a file Uri for fileName in the root of external storage.
     * Any exception yields null, and insert itself may also return null.
     */
    fun getCapturedImageOutputFileUri(fileName: String?, context: Context): Uri? {
        var fileUri: Uri? = null

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // use MediaStore for Android 10 (Q) and above
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + "/" + context.getString(R.string.app_name) + "/"
                    )
                    // IS_PENDING set to 0 makes the row visible to other apps at once.
                    put(MediaStore.MediaColumns.IS_PENDING, 0)
                }

                val collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                fileUri = context.contentResolver.insert(collection, contentValues)
            } else {
                // Android 9 and below
                val mediaStorageDir = File(Environment.getExternalStorageDirectory(), fileName)
                fileUri = Uri.fromFile(mediaStorageDir)
            }
        } catch (e: Exception) {
            // creation failed, no uri is returned
        }

        return fileUri
    }

    /**
     * Treats the Uri's string form as a file path, made absolute, and deletes the first image row
     * whose _data column equals it. No match leaves everything unchanged, and a null cursor throws
     * from the non-null assertion.
     */
    fun deleteImage(uri :Uri){
        var projection = arrayOf( MediaStore.Images.Media._ID)
        val file = File(uri.toString())
        val absolutePath = file.absolutePath
        val selection = "_data = ?"
        val selectionArgs = arrayOf(absolutePath)
        val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val resolver = PerformanceApplication.context.contentResolver
        val cursor = resolver.query(imageUri, projection, selection, selectionArgs, null)!!
        if (cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val imageId = cursor.getLong(columnIndex)
            val deleteUri = ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId
            )
            resolver.delete(deleteUri, null, null)
        }
        cursor.close()
    }

    /**
     * loadInBackground runs the query synchronously on the calling thread. A null cursor gives
     * null. An empty cursor stays before the first row, so getString throws.
     */
    fun getRealPathFromURI(contentUri: Uri, mContext: Context): String? {
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val loader = CursorLoader(mContext, contentUri, proj, null, null, null)
        val cursor: Cursor? = loader.loadInBackground()
        val column_index: Int? = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor?.moveToFirst()
        val result: String? = column_index?.let { cursor?.getString(it) }
        cursor?.close()
        return result
    }

    fun getPickImageResultUri(data: Intent?, fileName: String?, context: Context): Uri? {
        // A null intent or an image-capture action counts as a camera result and gets a fresh
        // output Uri, so on Q and above each such call inserts another MediaStore row. Otherwise
        // the intent's data Uri is used, and only when it is null is the bitmap in the "data"
        // extra saved to a file.
        val isCamera = data == null || data.action == MediaStore.ACTION_IMAGE_CAPTURE
        return if (isCamera) getCapturedImageOutputFileUri(fileName, context) else data!!.data
            ?: getUriFromBitmap(data.extras?.getParcelable("data"), fileName)
    }

    /**
     * Writes a JPEG at quality 100 to the root of external storage. A null bitmap still creates an
     * empty file, and its Uri is returned.
     */
    fun getUriFromBitmap(mBitmap: Bitmap?, fileName: String?): Uri? {
        try {
            val photo = File(Environment.getExternalStorageDirectory(), fileName)
            val out = FileOutputStream(photo)
            mBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
            return Uri.fromFile(photo)
        } catch (e: Exception) {
            InstrumentInjector.log_e("Your Error Message", e.message ?: "")
            return null
        }
    }

    fun rotateImageIfRequired(img: Bitmap, selectedImage: Uri): Bitmap {
        try {
            // EXIF is read from the Uri's path, so only file-path Uris give real tags. A null path
            // leaves orientation null, and the image is returned as is.
            val ei: ExifInterface? = selectedImage.path?.let { ExifInterface(it) }
            val orientation = ei?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            return when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(img, 90)
                ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(img, 180)
                // Orientations other than the three rotations, such as flips or transposes, fall
                // through and return the original bitmap.
                ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(img, 270)
                else -> img
            }
        } catch (e: Exception) {
            DLog.e(e, "Error while rotating image so returning default image")
        }
        return img
    }

    /**
     * Recycles the input, so the caller must use only the returned bitmap afterwards. Inside this
     * object it is called only with 90, 180 or 270.
     */
    fun rotateImage(img: Bitmap, degree: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        val rotatedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
        img.recycle()
        return rotatedImg
    }


    fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap {
        var width = image.width
        var height = image.height
        val bitmapRatio = width.toFloat() / height.toFloat()
        // For images wider than tall, width is pinned to maxSize and height follows the aspect
        // ratio: 4000x3000 with maxSize 1024 gives a ratio of 1.33 and an output of 1024x768;
        // otherwise height is pinned to maxSize.
        if (bitmapRatio > 1) {
            width = maxSize
            height = (width / bitmapRatio).toInt()
        } else {
            height = maxSize
            // A square image takes this branch: 500x500 with maxSize 1024 becomes 1024x1024.
            // Images smaller than maxSize are also scaled up, because no size check is made.
            width = (height * bitmapRatio).toInt()
        }
        return Bitmap.createScaledBitmap(image, width, height, true)
    }


    /**
     * clear selected custom e product file from the file path.
     *
     * @param mContext Context.
     */
    fun clearCustomEProduct(mContext: Context) {
        // Uses the root of external storage, not the cache directory used for the logo.
        val customEProductFileDirectory =
            File(Environment.getExternalStorageDirectory(), mContext.getString(R.string.app_name))
        val file = File(
            customEProductFileDirectory,
            mContext.getString(R.string.custom_eproduct_file_name)
        )
        if (file.exists())
            file.delete()
    }

    /**
     * get absolute path of the selected file based on the selected file uri.
     *
     * @param mContext Context.
     * @param uri      selected file uri.
     */
    fun getPath(mContext: Context, uri: Uri): String {
        // Reads the DATA column for the Uri. A null cursor falls back to uri.path, and a null path
        // throws. An empty cursor makes getString throw before close is reached.
        val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
        val cursor = mContext.contentResolver.query(uri, projection, null, null, null)
        return if (cursor != null) {
            val column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            cursor.moveToFirst()
            val path = cursor.getString(column_index)
            cursor.close()
            path
        } else
            uri.path!!
    }

    /**
     * download file to the public downloads folder.
     *
     * @param mContext    Context.
     * @param url         download file url.
     * @param title       download file title.
     * @param description download file description.
     * @param fileName    download file name.
     */
    fun downloadFile(
        mContext: Context,
        url: String?,
        title: String?,
        description: String?,
        fileName: String?
    ) {
        val request = DownloadManager.Request(Uri.parse(url))
        request.setDescription(description)
        request.setTitle(title)
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        val manager =
            mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // enqueue only queues the request and returns an id, which is ignored here. The download
        // runs in the system service, and the notification appears on completion.
        manager.enqueue(request)
    }

    /**
     * get file type based on the file selection uri.
     *
     * @param mContext Context.
     * @param uri      selected file uri.
     */
    fun getMimeTypeFromUri(mContext: Context, uri: Uri): String {
        var mimeType: String? = null
        // Content Uris ask the resolver. Any other scheme uses the extension from the Uri string.
        // A missing extension gives "", so the lookup returns null and the substring fallback
        // runs.
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val cr: ContentResolver = mContext.contentResolver
            mimeType = cr.getType(uri)
        } else {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                fileExtension.lowercase(Locale.getDefault())
            )
        }
        return mimeType ?: getMimeTypeFromURI(uri)
    }

    private fun getMimeTypeFromURI(uri: Uri): String {
        // The first match wins, and the test looks anywhere in the string: "a.png.mp4" gives
        // "image/png". No match gives an empty string, not null.
        return if (uri.toString().contains(".jpg")) "image/jpg"
        else if (uri.toString().contains(".jpeg")) "image/jpeg"
        else if (uri.toString().contains(".png")) "image/png"
        else if (uri.toString().contains(".gif")) "image/gif"
        else if (uri.toString().contains(".mp4")) "video/mp4"
        else ""
    }

    @Throws(Exception::class)
    fun compressFileBelowR(mContext: Context, mUri: Uri): File {
        // The source file's length is read here, before deleteImage removes the source row,
        // because compressBitmap picks the quality from it.
        val mSelectedImageFile = File(getPath(mContext, mUri))
        val bitmap = MediaStore.Images.Media.getBitmap(mContext.contentResolver, mUri)
        val photoDirectory = File(Environment.getExternalStorageDirectory(), mContext.getString(R.string.app_name))
        if (!photoDirectory.exists())
            photoDirectory.mkdirs()
        // The output goes to <external storage>/<app_name>/ under a fresh IMG_ name. The source is
        // deleted only after the output stream is closed.
        val photo = File(photoDirectory, getFileName())
        val out = FileOutputStream(photo)
        compressBitmap(bitmap, mSelectedImageFile, out)
        out.flush()
        out.close()
        deleteImage(mUri)
        return photo
    }

    fun getFileName(): String {
        // The name depends only on the millisecond clock, so two calls in the same millisecond
        // produce the same name.
        return "IMG_" + System.currentTimeMillis() + ".jpeg"
    }

    @Throws(Exception::class)
    fun compressFileFromUri(mContext: Context, mUri: Uri): File {
        val uriString = getFileName()
        val mSelectedImageFile = File(getPath(mContext, mUri))
        // GIFs are detected by path and returned untouched as the original file, with no copy and
        // no deletion.
        if (ViewUtils.checkIfUrlTypeIsGif(mSelectedImageFile.absolutePath))
            return mSelectedImageFile
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                 put(MediaStore.MediaColumns.DISPLAY_NAME, uriString)
                 put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                 put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES+ "/" + mContext.getString(R.string.app_name) + "/")
                 put(MediaStore.MediaColumns.IS_PENDING, 0)
            }
            val collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            // A new MediaStore row receives the compressed JPEG. The returned File is resolved
            // from that row's DATA column after the source image has been deleted.
            val uri = PerformanceApplication.context.contentResolver.insert(collection, contentValues)
            val mSelectedBitmap : Bitmap? = if (Build.VERSION.SDK_INT >= 28) {
                val source = ImageDecoder.createSource(mContext.contentResolver, mUri)
                 ImageDecoder.decodeBitmap(source)
            } else {
                mContext.contentResolver.openInputStream(mUri)?.use { inputStream ->
                    BitmapFactory.decodeStream(inputStream)
                }
            }
            // A null row Uri from insert throws here, before any bytes are written or the source
            // is deleted.
            val outputStream: OutputStream? = PerformanceApplication.context.contentResolver.openOutputStream(uri!!)
            outputStream.use {
                compressBitmap(mSelectedBitmap, mSelectedImageFile, it!!)
            }
            PerformanceApplication.context.contentResolver.update(uri, contentValues, null, null)
            deleteImage(mUri)
            return  File(getRealPathFromURI(uri, mContext))
        }else{
            // Below Q, the work goes through compressFileBelowR, which writes a plain file instead
            // of a MediaStore row.
            return compressFileBelowR(mContext,mUri)  }
    }

    /**
     * The quality depends on the size of the source file in bytes. Between 512,000 and 5,120,000
     * exclusive it gets 50. Above 5,120,000 it gets 20. Anything else, including exactly
     * 5,120,000, gets 100. For example, a 2 MB photo is written at quality 50. A null bitmap
     * writes nothing.
     */
    private fun compressBitmap(bitmap: Bitmap?, mSelectedImageFile: File, out: OutputStream) {
        bitmap?.density =90
          if (mSelectedImageFile.length() > 500* 1024 && mSelectedImageFile.length() < 5000 * 1024)
              bitmap?.compress(Bitmap.CompressFormat.JPEG, 50, out)
          else if (mSelectedImageFile.length() > 5000 * 1024)
              bitmap?.compress(Bitmap.CompressFormat.JPEG, 20, out)
          else
               bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out)
      }

    fun hasPermissions(activity: Activity): Boolean {
        // True only when the filter finds no permission from getPermissionList left to ask for.
        return SystemUtils.filterUnAskedPermissions(activity, getPermissionList()).size <= 0
    }

    /**
     * request for all the required permissions which are not granted yet.
     * @param activity selected activity context.
     */
    fun requestMissingPermissionsFromActivity(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val missingPermissions = SystemUtils.filterUnAskedPermissions(activity, getPermissionList())
            // Request code 100 is shared with the fragment variant, so results arrive in
            // onRequestPermissionsResult with code 100. Below M, nothing is requested.
            activity.requestPermissions(missingPermissions.toTypedArray(), 100)
        }
    }

    /**
     * request for all the required permissions which are not granted yet.
     * @param mContext selected context.
     * @param fragment selected fragment.
     */
    fun requestMissingPermissionsFromFragment(mContext: Context, fragment: Fragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val missingPermissions = SystemUtils.filterUnAskedPermissions(mContext, getPermissionList())
            fragment.requestPermissions(missingPermissions.toTypedArray(), 100)
        }
    }

    /**
     * get required permission list.
     * @return list of permissions.
     */
    private fun getPermissionList() = object : ArrayList<String>() {
        // The list is rebuilt on each call from the running SDK. On API 33 it holds CAMERA, the
        // three READ_MEDIA permissions and ACCESS_MEDIA_LOCATION. On API 29 it holds CAMERA, READ
        // and WRITE_EXTERNAL_STORAGE and ACCESS_MEDIA_LOCATION. On API 28 it holds CAMERA and the
        // two storage permissions.
        init {
            add(Manifest.permission.CAMERA)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.READ_MEDIA_IMAGES)
                add(Manifest.permission.READ_MEDIA_AUDIO)
                add(Manifest.permission.READ_MEDIA_VIDEO)
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
                add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                add(Manifest.permission.ACCESS_MEDIA_LOCATION)
            }
        }
    }

    fun refreshGallery(contentUri : Uri?, context : Context){
        // Asks the media scanner, through a broadcast, to index the given Uri. A null Uri is set
        // as the intent data as is.
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        mediaScanIntent.data = contentUri
        context.sendBroadcast(mediaScanIntent)
    }


    /**
     * Decodes the file, which for a GIF gives its first frame, and overwrites the same path with
     * JPEG bytes while keeping the name and extension. A decode failure throws before the output
     * is opened, so the file is left unchanged. The same File object is always returned.
     */
    fun convertGifToJpeg(inputFile: File): File {
        try {
            val imageSource = BitmapFactory.decodeFile(inputFile.absolutePath)
                ?: throw IOException("Could not decode " + inputFile.name)
            val fileOutPutStream = FileOutputStream(inputFile.absolutePath)
            imageSource!!.compress(Bitmap.CompressFormat.JPEG,100,fileOutPutStream)
            fileOutPutStream.close()
        } catch (e: Exception) {
            DLog.e(e,"File conversion failed")
        }
        return inputFile
    }

    /**
     * JvmStatic lets Java code call this as a static method on FileUtil. The test is a substring
     * match anywhere in the URL.
     */
    @JvmStatic
    fun doesImageUrlContainDefaultPath(imageUrl: String): Boolean {
        return imageUrl.contains("default/thumb.png")
                || imageUrl.contains("default/profile.png")
                || imageUrl.contains("default/original.png")
    }
}
