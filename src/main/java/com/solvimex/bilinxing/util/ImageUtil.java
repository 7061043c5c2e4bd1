/*
 * Uploads local media to object storage through a two-step flow and drives a picture-selector
 * library for picking, capturing and previewing media, alongside a few bitmap and file helpers.
 * putImages resolves each item's upload path and joins their extensions into a comma list. It then
 * asks PublicApi for one UpImageBean per item, and the success callback starts the first upload.
 * Each completed upload's callback appends that bean's url and starts the next one, so items go up
 * one at a time in list order. The index, bean list, path list and url builder are instance fields
 * shared by these callbacks, so a second putImages call on the same instance resets the state of a
 * batch still running.
 */
package com.solvimex.bilinxing.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.language.LanguagePreferencesUtil;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.ERBanConstant;
import com.solvimex.bilinxing.bean.UpImageBean;
import com.solvimex.bilinxing.helper.pictureselector.GlideEngine;
import com.solvimex.bilinxing.helper.pictureselector.ImageFileCompressEngine;
import com.solvimex.bilinxing.helper.pictureselector.ImageFileCropEngine;
import com.solvimex.bilinxing.helper.pictureselector.MeSandBoxEngine;
import com.solvimex.bilinxing.helper.pictureselector.MyExternalPreviewEventListener;
import com.solvimex.bilinxing.helper.pictureselector.PictureSelectUtil;
import com.luck.picture.lib.animators.AnimationType;
import com.luck.picture.lib.basic.IBridgeViewLifecycle;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnGridItemSelectAnimListener;
import com.luck.picture.lib.interfaces.OnQueryFilterListener;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Reached mostly through the lazily created instance from getInstance, but the constructor is
 * public, and each instance has its own HTTP client and upload state.
 */
public class ImageUtil {

    /**
     * Callbacks for one upload batch. onProgress gets the percentage of items finished, onSuccess
     * gets the comma-joined urls of all items, and onFail gets the urls finished so far plus a
     * message. The upload-stage calls come from OkHttp enqueue callbacks, so they run off the main
     * thread.
     */
    public interface UpImageListener{
        void onFail(String urls, String error);

        void onProgress(int progress);

        void onSuccess(String urls);
    }


    /**
     * Shared instance, created on the first getInstance call.
     */
    private static ImageUtil mImageUtil =null;
    /**
     * Content type of the file part in the multipart form built by uploadMultiFile.
     */
    public static final MediaType MEDIA_TYPE_BINARY = MediaType.parse("application/octet-stream; charset=utf-8");

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both passed the outer check from creating two instances.
     */
    public static ImageUtil getInstance(){
        if(mImageUtil == null){
            synchronized (ImageUtil.class){
                if(mImageUtil == null){
                    mImageUtil = new ImageUtil();
                }
            }
        }
        return mImageUtil;
    }

    /**
     * Index of the item being uploaded. After the increment in a response callback it also equals
     * the number of items finished.
     */
    private int up_ima_num = 0;
    /**
     * Item count of the current batch, used to detect completion and to compute the progress
     * percentage.
     */
    private int all_num = 0;
    /**
     * Upload targets returned by PublicApi, matched by index to tempUrlList.
     */
    private ArrayList<UpImageBean> upImageBeans ;
    /**
     * Listener of the current batch, replaced by every putImages call.
     */
    private UpImageListener imageListener;
    /**
     * Comma-joined urls uploaded so far, passed to onFail so the caller sees partial results.
     */
    private String imaUrls;
    private OkHttpClient.Builder httpBuilder;
    private OkHttpClient okHttpClient;

    /**
     * Builds one client with 60-second connect, write and read timeouts, reused for every upload
     * this instance makes.
     */
    public ImageUtil(){
        httpBuilder = new OkHttpClient.Builder();
        okHttpClient = httpBuilder
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Accumulates the uploaded urls for the current batch and is recreated by each putImages call.
     */
    private StringBuilder stringBuilder;
    /**
     * Resolved local file paths, one per input item, in input order.
     */
    private List<String> tempUrlList;

    /**
     * Uploads each item from its file, since no bitmap is supplied.
     */
    public void putImages(List<LocalMedia> Images,UpImageListener imageListener,String type){
        putImages( Images,null,  imageListener, type);
    }

    /**
     * Starts a batch. It resolves every item's path and requests upload targets for the joined
     * extensions, then starts the first upload from the API callback. With a non-null bitmap, the
     * first upload sends the bitmap's bytes instead of the first file, and every later item is
     * sent as a file. The listener receives only the final result or a failure, because the chain
     * continues inside the HTTP callbacks.
     */
    public void putImages(List<LocalMedia> Images, Bitmap bitmap, UpImageListener imageListener, String type){
        // Resets all per-batch state before anything is sent, so counts and urls from a previous
        // batch never leak into this one.
        up_ima_num = 0;
        all_num = Images.size();
        this.imageListener = imageListener;
        imaUrls = "";
        tempUrlList = new ArrayList<>();
        stringBuilder = new StringBuilder();

        for(int i = 0;i<Images.size();i++){
            LocalMedia localMedia = Images.get(i);
            String path = localMedia.getPath();
            // The compressed path is checked after the cut path, so an item that is both cut and
            // compressed uploads its compressed file.
            if(localMedia.isCut()){
                path= localMedia.getCutPath();
            }
            if(localMedia.isCompressed()){
                path= localMedia.getCompressPath();
            }
            // Content URIs are converted to file paths, because uploads read the item with
            // java.io.File.
            if(path.contains("content://")){
                path = CovertUtil.getFilePathByUri_BELOWAPI11(Uri.parse(path),ErBanApp.instance);
            }

            tempUrlList.add(path);
        }

        // Joins the extensions with commas. For example, "/a/b.jpg" and "/c/d.mp4" give "jpg,mp4".
        // Empty paths are skipped. A path without a dot in the middle adds a comma but no text, so
        // "x.jpg", "noext", "y.png" give "jpg,,png".
        String videoSuffix = "";
        if(tempUrlList.size()>0){
            StringBuilder urlStr = new StringBuilder();
            for(int i = 0; i<tempUrlList.size();i++){
                String url = tempUrlList.get(i);
                if(!TextUtils.isEmpty(url)){
                    String suffix = getSuffix(url);
                    if(urlStr.length()>0){
                        urlStr.append(",");
                    }
                    if(!TextUtils.isEmpty(suffix)){
                        urlStr.append(suffix);
                    }

                }
            }
            videoSuffix = urlStr.toString();
        }

        // The success data is cast to a list of UpImageBean, one bean per item. Each bean supplies
        // the form fields, the post action, the key and the final url for the item at the same
        // index.
        PublicApi.getPutImage(videoSuffix, type, new ResponseListener() {
            @Override
            public void success(Object datas) {
                upImageBeans = (ArrayList<UpImageBean>) datas;
                // up_ima_num is still 0 here, so the bitmap goes to the first bean's put_url.
                if(bitmap != null){
                    uploadMultiByte(getBytes(bitmap), upImageBeans.get(up_ima_num).getPut_url());
                }
                else{
                    LocalMedia localMedia = Images.get(up_ima_num);
                    // When the first item is an image and type is "1", its path is resolved again
                    // and its size checked. Both branches upload item 0; the size only decides
                    // whether the freshly resolved path or the path stored in tempUrlList is used.
                    if(PictureMimeType.getMimeType(localMedia.getMimeType()) == SelectMimeType.ofImage() && "1".equals(type)){
                        String path = Images.get(up_ima_num).getPath();
                        if(Images.get(up_ima_num).isCut()){
                            path= Images.get(up_ima_num).getCutPath();
                        }
                        if(Images.get(up_ima_num).isCompressed()){
                            path= Images.get(up_ima_num).getCompressPath();
                        }
                        if(path.contains("content://")){
                            path = CovertUtil.getFilePathByUri_BELOWAPI11(Uri.parse(path),ErBanApp.instance);
                        }
                        File file = new File(path);
                        // The size is rounded to two decimals before the comparison. A
                        // 471,859-byte file is 0.4499998 MB, which rounds to 0.45 and fails the
                        // check below. A file of 0.44 MB passes it.
                        double compressedSize = ImageUtil.this.FormetFileSize(file.length(), SIZETYPE_MB);

                        if( compressedSize < 0.45){

                            uploadMultiFile(path, upImageBeans.get(up_ima_num).getPut_url());
                        }
                        else{
                            // Both branches start the chain at item 0.
                            up_ima_num = 0;
                            String path2 = tempUrlList.get(up_ima_num);
                            String url2 = upImageBeans.get(up_ima_num).getPut_url();
                            uploadMultiFile(path2, url2);
                        }
                    }
                    else{
                        // Any other media or type uploads the first stored path directly.
                        up_ima_num = 0;
                        String path = tempUrlList.get(up_ima_num);
                        String url = upImageBeans.get(up_ima_num).getPut_url();
                        uploadMultiFile(path, url);
                    }
                }
            }

            @Override
            public void error(String msg) {
                imageListener.onFail("",msg);
            }

            @Override
            public void onCodeError(int code) {
                imageListener.onFail("","errorCode="+code);
            }
        });

    }

    /**
     * Same as the full overload, using "audio/m4a" as the mime type.
     */
    public void putMusic(File file, LocalMedia mLocalMedia, UpImageListener imageListener, String type){
        putMusic(file, mLocalMedia,imageListener, type, "audio/m4a");
    }
    /**
     * Wraps the audio file as the first item, with only a path and mime type. The optional extra
     * media item is appended after it, so the returned url list has the audio url first. The
     * wrapping listener passes every callback through unchanged.
     */
    public void putMusic(File file, LocalMedia mLocalMedia, UpImageListener imageListener, String type, String mimeType){

        LocalMedia audioLocalMedia = new LocalMedia();
        audioLocalMedia.setPath(file.getAbsolutePath());
        audioLocalMedia.setMimeType(mimeType);

        List<LocalMedia> localMedias = new ArrayList<>();
        localMedias.add(audioLocalMedia);
        if(mLocalMedia != null){
            localMedias.add(mLocalMedia);
        }


        putImages(localMedias, new UpImageListener() {
            @Override
            public void onFail(String urls, String error) {
                imageListener.onFail(urls,error);
            }

            @Override
            public void onProgress(int progress) {
                imageListener.onProgress(progress);
            }

            @Override
            public void onSuccess(String urls) {
                imageListener.onSuccess(urls);
            }
        }, type);
    }


    /**
     * Same as the File overload but takes a path string, which may be a content URI; putImages
     * converts such URIs to file paths.
     */
    public void putMusic(String urlPath, LocalMedia mLocalMedia, UpImageListener imageListener, String type, String mimeType){

        LocalMedia audioLocalMedia = new LocalMedia();
        audioLocalMedia.setPath(urlPath);
        audioLocalMedia.setMimeType(mimeType);

        List<LocalMedia> localMedias = new ArrayList<>();
        localMedias.add(audioLocalMedia);
        if(mLocalMedia != null){
            localMedias.add(mLocalMedia);
        }


        putImages(localMedias, new UpImageListener() {
            @Override
            public void onFail(String urls, String error) {
                imageListener.onFail(urls,error);
            }

            @Override
            public void onProgress(int progress) {
                imageListener.onProgress(progress);
            }

            @Override
            public void onSuccess(String urls) {
                imageListener.onSuccess(urls);
            }
        }, type);
    }

    /**
     * Uploads a video followed by a JPEG thumbnail, so onSuccess receives the video url first and
     * the thumbnail url second. The thumbnail comes from the video itself, or from
     * onGetImageLister when extraction returns null. It is written to a fixed file that is deleted
     * only after a successful batch.
     */
    public void putVideo(LocalMedia mLocalMedia, UpImageListener imageListener, String type, OnGetImageLister onGetImageLister){
        String Imagepath = mLocalMedia.getPath();
        // ThumbnailUtils takes a file path, so a content URI is converted first.
        if(Imagepath.contains("content://")){
            Imagepath = CovertUtil.getFilePathByUri_BELOWAPI11(Uri.parse(Imagepath),ErBanApp.instance);
        }
        // ThumbnailUtils returns null when it cannot build a thumbnail, which leads to the
        // caller's fallback below.
        final Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(Imagepath, MediaStore.Video.Thumbnails.MINI_KIND);

        // The file name is fixed, so every call reuses the same temp file. Deleting it first means
        // each write starts from an empty file.
        final File file = new File(ERBanConstant.SD_PATH+"bais.jpg");
        if (file.exists()) {
            file.delete();
        }

        // A failure here is only logged; the write below reports its own IOException.
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap1 = null;
        if(bitmap != null){
            bitmap1 = bitmap;
        }
        else{
            // Fallback supplied by the caller when no thumbnail could be extracted.
            bitmap1 = onGetImageLister.getBitmap();
        }

        // On a write failure the listener gets onFail with the message "baochunshibai" and no
        // upload request is made.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            imageListener.onFail("","baochunshibai");
            return;
        }
        // The thumbnail item has only a path. It is second in the list, so the image-size check in
        // putImages, which looks at the first item, sees the video.
        LocalMedia imagaLocalMedia = new LocalMedia();
        imagaLocalMedia.setPath(file.getAbsolutePath());
        List<LocalMedia> localMedias = new ArrayList<>();
        localMedias.add(mLocalMedia);
        localMedias.add(imagaLocalMedia);

        putImages(localMedias, new UpImageListener() {
            @Override
            public void onFail(String urls, String error) {
                imageListener.onFail(urls,error);
            }

            @Override
            public void onProgress(int progress) {
                imageListener.onProgress(progress);
            }

            @Override
            public void onSuccess(String urls) {
                // The temp file is removed only on success; after a failure it stays until the
                // next putVideo call deletes it.
                if(file.exists()){
                    file.delete();
                }
                imageListener.onSuccess(urls);
            }
        }, type);

    }

    /**
     * Supplies a bitmap when a thumbnail cannot be extracted from the video.
     */
    public interface OnGetImageLister{
        Bitmap getBitmap();
    }


    /**
     * These four values select the divisor used by FormetFileSize.
     */
    public static final int SIZETYPE_B = 1;//获取文件大小单位为B的double值
    public static final int SIZETYPE_KB = 2;//获取文件大小单位为KB的double值
    public static final int SIZETYPE_MB = 3;//获取文件大小单位为MB的double值
    public static final int SIZETYPE_GB = 4;//获取文件大小单位为GB的double值

    /**
     * Divides the byte count by 1024, 1024² or 1024³ and rounds to two decimals with HALF_EVEN
     * rounding. US symbols keep the decimal separator a dot, which Double.valueOf needs. For
     * example, 1536 bytes in KB gives "1.50", which becomes 1.5. Values under 1 format as ".45",
     * which still parses. An unknown sizeType returns 0.
     */
    private double FormetFileSize(long fileS, int sizeType) {
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double fileSizeLong = 0;
        switch (sizeType) {
            case SIZETYPE_B:
                fileSizeLong = Double.valueOf(df.format((double) fileS));
                break;
            case SIZETYPE_KB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1024));
                break;
            case SIZETYPE_MB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1048576));
                break;
            case SIZETYPE_GB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1073741824));
                break;
            default:
                break;
        }
        return fileSizeLong;
    }

    //获取文件后缀
    private String getSuffix(String name){
        // Returns the text after the last dot, with any dots removed and trimmed, so "/a/b.JPG"
        // gives "JPG" and a path with no dot gives "". The last dot may sit in a directory name,
        // so "/dir.v2/file" gives "v2/file".
        String suffix = "";
        int i = name.lastIndexOf(".");
        if(i>=0){
            suffix = name.substring(i);
            suffix = suffix.replace(".","").trim();
        }
        return suffix;
    }

    /**
     * Sends raw bytes with a PUT to the given url. Only status 200 counts as success here. On
     * success it records the current bean's url and advances the index, then either finishes or
     * uploads the next item from tempUrlList as a multipart file.
     */
    private void uploadMultiByte(byte[] by, String url) {

        //请求体body
        RequestBody body =  RequestBody.create(MediaType.parse(""), by);
        // MediaType.parse returns null for an empty string, so the body has no content type of its
        // own and the header added here is the one sent.
        Request request = new Request.Builder()
                .addHeader("Content-Type", "")
                .url(url)
                .put(body)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                imageListener.onFail(imaUrls,e.getMessage());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The status code comes from the response line and stays readable after close; the
                // body is never used.
                response.close();

                if (response.code() == 200) {
                    try {
                        // A callback arriving once the index has passed the end of the bean list
                        // does nothing.
                        if(up_ima_num >= upImageBeans.size()){
                            return;
                        }
                        if(stringBuilder.length()>0){
                            stringBuilder.append(",");
                        }
                        // Builds the running list; after two items it reads "u1,u2".
                        imaUrls = stringBuilder.append(upImageBeans.get(up_ima_num).getUrl()).toString();
                        up_ima_num++;

                        // The percentage is truncated. With three items the steps are 33, 66 and
                        // 100, and onSuccess follows the 100.
                        if(up_ima_num == all_num){
                            imageListener.onProgress((int)((up_ima_num*1.0f/all_num) * 100f));
                            imageListener.onSuccess(ImageUtil.this.imaUrls);
                        }
                        else{
                            imageListener.onProgress((int)((up_ima_num*1.0f/all_num) * 100f));
                            // Later items always go through uploadMultiFile, even in a batch that
                            // started with a bitmap.
                            String path = tempUrlList.get(up_ima_num);
                            String url = upImageBeans.get(up_ima_num).getPut_url();
                            uploadMultiFile(path,url);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any other status ends the batch, reporting the urls finished so far.
                    imageListener.onFail(imaUrls, "errorCode=" + response.code());
                }
            }
        });
    }

    /**
     * Posts the current item as a multipart form to the current bean's action url. The form
     * carries the server-supplied policy, the X-Amz-* signature fields, acl and key, then the file
     * part and a submit field. Every value is read at up_ima_num, so the index must point at this
     * item when the method runs.
     */
    private void uploadMultiFile(String path,String requestURL) {
        File file = new File(path);

        // The file name is URL-encoded as UTF-8, so "my photo.jpg" becomes "my+photo.jpg". If
        // encoding fails, the part gets an empty name.
        String encodedfileName = "";
        try {
            encodedfileName = URLEncoder.encode(file.getName(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        //请求体body
        RequestBody body =  new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("policy", upImageBeans.get(up_ima_num).getFormInputs().getPolicy())
                .addFormDataPart("X-Amz-Algorithm", upImageBeans.get(up_ima_num).getFormInputs().getAlgorithm())
                .addFormDataPart("X-Amz-Credential", upImageBeans.get(up_ima_num).getFormInputs().getCredential())
                .addFormDataPart("X-Amz-Date",upImageBeans.get(up_ima_num).getFormInputs().getDateStr())
                .addFormDataPart("X-Amz-Signature", upImageBeans.get(up_ima_num).getFormInputs().getSignature())
                .addFormDataPart("acl", upImageBeans.get(up_ima_num).getFormInputs().getAcl())
                .addFormDataPart("key", upImageBeans.get(up_ima_num).getUri())
                .addFormDataPart("file",
                        encodedfileName,
                        RequestBody .create(MEDIA_TYPE_BINARY, file))
                .addFormDataPart("submit","submit")//上传参数
                .build();

        Request request = new Request.Builder()
                .url(upImageBeans.get(up_ima_num).getAttributes().getAction())
                .post(body)
                .build();

        // Works like the callback in uploadMultiByte, but treats 200, 201 and 204 as success.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                imageListener.onFail(imaUrls,e.getMessage());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();

                if (response.code() == 200 || response.code() == 201 || response.code() == 204) {
                    try {
                        if(up_ima_num >= upImageBeans.size()){
                            return;
                        }
                        if(stringBuilder.length()>0){
                            stringBuilder.append(",");
                        }
                        imaUrls = stringBuilder.append(upImageBeans.get(up_ima_num).getUrl()).toString();
                        up_ima_num++;

                        if(up_ima_num == all_num){
                            imageListener.onProgress((int)((up_ima_num*1.0f/all_num) * 100f));
                            imageListener.onSuccess(ImageUtil.this.imaUrls);
                        }
                        else{
                            imageListener.onProgress((int)((up_ima_num*1.0f/all_num) * 100f));
                            // Each response starts the next request, so only one upload is in
                            // flight at a time. The chain ends when the count reaches all_num or
                            // an upload fails.
                            String path = tempUrlList.get(up_ima_num);
                            String url = upImageBeans.get(up_ima_num).getPut_url();
                            uploadMultiFile(path,url);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    imageListener.onFail(imaUrls, "errorCode=" + response.code());
                }
            }
        });
    }

    /**
     * Reads the whole file into memory and returns its bytes, or null if neither read works. bos
     * stays null only when opening the plain file fails, and only then is the string retried as a
     * content URI through the app's ContentResolver.
     */
    public static byte[] getBytes(String filePath){
        byte[] buffer = null;

        File file = new File(filePath);
        ByteArrayOutputStream bos = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            bos.close();
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // not a plain file path, try reading it as a content uri
        if(bos == null){
            ContentResolver cr = ErBanApp.instance.getContentResolver();
            try {
                // The URI is opened read-only, and its descriptor is wrapped in a FileInputStream
                // for the same 1 KB copy loop.
                ParcelFileDescriptor descriptor = cr.openFileDescriptor(Uri.parse(filePath), "r");
                FileInputStream fis = new FileInputStream(descriptor.getFileDescriptor());
                bos = new ByteArrayOutputStream();
                byte[] b = new byte[1024];
                int n;
                while ((n = fis.read(b)) != -1) {
                    bos.write(b, 0, n);
                }
                bos.close();
                fis.close();
                descriptor.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(bos != null){
            buffer = bos.toByteArray();
        }
        return buffer;
    }

    /**
     * Returns the bitmap's raw pixel memory, not an encoded image, so its length equals
     * getByteCount. For example, a 100×100 ARGB_8888 bitmap gives 40,000 bytes.
     * ByteBuffer.allocate gives a heap buffer, so array() returns its backing array directly.
     */
    public static byte[] getBytes(Bitmap bp) {
        ByteBuffer buf = ByteBuffer.allocate(bp.getByteCount());
        bp.copyPixelsToBuffer(buf);
        byte[] byteArray = buf.array();
        return byteArray;
    }

    /**
     * Writes the bitmap as JPEG at quality 100, replacing any existing file; failures are only
     * logged.
     */
    public static void saveBitmapFile(Bitmap pBitmap, File pFile) {
        // 将Bitmap压缩成JPEG编码，质量为100%存储
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(pFile));
            pBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a file path inside a directory, creating the directory but not the file. From Android
     * Q on, the root is the app's external Pictures directory when storage is mounted; below Q it
     * is the shared external storage root. Either falls back to the cache dir when storage is not
     * mounted. filePath is appended with no separator, so it must start with "/". For example,
     * root "/x", filePath "/crop" and fileName "a.jpg" give "/x/crop/a.jpg".
     */
    public static String createDir(Context mContext, String fileName,String filePath) {
        String SDPath = Environment.getExternalStorageState();
        File root;
        if (PictureSelectUtil.checkedAndroid_Q()) {
            if (SDPath.equals(Environment.MEDIA_MOUNTED)) {
                root = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            } else {
                root = mContext.getCacheDir();
            }
        } else {
            if (SDPath.equals(Environment.MEDIA_MOUNTED)) {
                root = Environment.getExternalStorageDirectory();
            } else {
                root = mContext.getCacheDir();
            }
        }
        File cropFile;
        if(!TextUtils.isEmpty(filePath)){
            cropFile = new File(root.getAbsolutePath() + filePath);
        }
        else{
            cropFile = new File(root.getAbsolutePath() + "/PictureSelector");
        }
        if (!cropFile.exists()) {
            cropFile.mkdirs();
        }
        return cropFile + "/" + fileName;
    }

    /**
     * Defaults to eight items, cropping on and a 1:1 aspect ratio.
     */
    public void onAddPicClick( Activity mContext,boolean isGallery , int picselmode, boolean isMultiple, List<LocalMedia> selectList) {
        onAddPicClick( mContext,isGallery ,  picselmode,  isMultiple, selectList, 8, true);
    }


    /**
     * Defaults the crop aspect ratio to 1:1.
     */
    public void onAddPicClick( Activity mContext,boolean isGallery , int picselmode, boolean isMultiple, List<LocalMedia> selectList,int maxSelectNum, boolean isCrop) {
        onAddPicClick(  mContext, isGallery ,  picselmode,  isMultiple, selectList, maxSelectNum, isCrop, 1, 1 );
    }

    /**
     * Reorders its arguments into onAddPicClick, with cropping on and a 1:1 aspect ratio.
     */
    public void albumOpen( Activity mContext,boolean isGallery,  int picselmode, boolean isMultiple, int maxSelectNum, List<LocalMedia> selectList){
        onAddPicClick(  mContext, isGallery ,  picselmode,  isMultiple, selectList, maxSelectNum, true, 1, 1 );
    }

    /**
     * Like the previous overload, but the caller decides whether to crop.
     */
    public void albumOpen( Activity mContext,boolean isGallery,  int picselmode, boolean isMultiple, int maxSelectNum,boolean isCrop, List<LocalMedia> selectList){
        onAddPicClick(  mContext, isGallery ,  picselmode,  isMultiple, selectList, maxSelectNum, isCrop, 1, 1 );
    }

    /**
     * Passes every option through, including the crop aspect ratio.
     */
    public void albumOpen( Activity mContext,boolean isGallery,  int picselmode, boolean isMultiple, int maxSelectNum, List<LocalMedia> selectList,boolean isCrop, int cropAspectX, int cropAspectY){
        onAddPicClick(  mContext, isGallery ,  picselmode,  isMultiple, selectList, maxSelectNum, isCrop, cropAspectX, cropAspectY );
    }

    /**
     * Opens the camera when isGallery is false, otherwise the gallery, sharing the crop,
     * compression and sandbox engines and the language code. Results come back as an activity
     * result with REQUEST_CAMERA or CHOOSE_REQUEST, which the calling Activity must handle. No
     * crop engine is set when isCrop is false.
     */
    public void onAddPicClick( Activity mContext,boolean isGallery , int picselmode, boolean isMultiple, List<LocalMedia> selectList,int maxSelectNum, boolean isCrop, int cropAspectX, int cropAspectY) {

        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();

        ImageFileCropEngine cropImageEngine = null;

        if(isCrop){
            cropImageEngine = new ImageFileCropEngine();
            cropImageEngine.setSelectorStyle(selectorStyle);
            cropImageEngine.setContext(mContext);

            // Each aspect value is converted through a string to a float with a default of 1, so
            // 16 and 9 give 16f and 9f.
            cropImageEngine.setWithAspectRatio(CovertUtil.convertToFloat(""+cropAspectX,1),CovertUtil.convertToFloat(""+cropAspectY,1));

        }


        //加载引擎
        ImageFileCompressEngine compressFileEngine = new ImageFileCompressEngine();


        MeSandBoxEngine sandboxFileEngine = new MeSandBoxEngine();
        // "zh-CN" maps to 0, "en-US" to 2, and anything else, including a missing value, to 1;
        // Objects.equals tolerates null.
        String lanStr = LanguagePreferencesUtil.getString(ErBanApp.instance,"language");

        int languageCode = 1;
        if(Objects.equals(lanStr, "zh-CN")){
            languageCode = 0;
        }
        else if(Objects.equals(lanStr, "en-US")){
            languageCode = 2;
        }


        // The camera branch sets no image engine or UI style and returns through REQUEST_CAMERA.
        if(!isGallery)
        {
            PictureSelector.create(mContext)
                    .openCamera(picselmode)
                    .setCameraInterceptListener(null)
                    .setCropEngine(cropImageEngine)
                    .setRecordAudioInterceptListener(null)
                    .setCompressEngine(compressFileEngine)
                    .setSelectLimitTipsListener(null)
                    .setAddBitmapWatermarkListener(null)
                    .setVideoThumbnailListener(null)
                    .setCustomLoadingListener(null)
                    .setLanguage(languageCode)
                    .setSandboxFileEngine(sandboxFileEngine)
                    .isOriginalControl(false)
                    .setPermissionDescriptionListener(null)
                    .setSelectedData(selectList)
                    .forResultActivity(PictureConfig.REQUEST_CAMERA);

        } else {
            // At most one video can be picked, independent of maxSelectNum.
            int maxVideot = 1;

            // In audio mode, both the camera and audio outputs go to the sandbox audio path;
            // otherwise both go to the camera path. Output file names use the time at which the
            // picker opens.
            PictureSelector.create(mContext)
                    .openGallery(picselmode)//， 全部.ofAll()可见  SelectMimeType.ofVideo() 视频 SelectMimeType.ofImage() 图片
                    .setSelectorUIStyle(selectorStyle)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setVideoPlayerEngine(null)
                    .setCropEngine(cropImageEngine)
                    .setCompressEngine(compressFileEngine)
                    .setSandboxFileEngine(sandboxFileEngine)
                    .setCameraInterceptListener(null)
                    .setLanguage(languageCode)
                    .setOutputCameraDir(picselmode == SelectMimeType.ofAudio() ? PictureSelectUtil.getSandboxAudioOutputPath(mContext) : PictureSelectUtil.getSandboxCameraOutputPath(mContext))
                    .setOutputAudioDir(picselmode == SelectMimeType.ofAudio() ? PictureSelectUtil.getSandboxAudioOutputPath(mContext) : PictureSelectUtil.getSandboxCameraOutputPath(mContext))
                    .setOutputCameraImageFileName(System.currentTimeMillis() + ".jpeg")
                    .setOutputCameraVideoFileName(System.currentTimeMillis() + ".mp4")
                    .setRecordAudioInterceptListener(null)
                    .setSelectLimitTipsListener(null)
                    .setEditMediaInterceptListener(null)
                    .setPermissionDescriptionListener(null)
                    .setPreviewInterceptListener(null)
                    .setPermissionDeniedListener(null)
                    .setAddBitmapWatermarkListener(null)
                    .setVideoThumbnailListener(null)
                    .isAutoVideoPlay(false)
                    .isLoopAutoVideoPlay(false)
                    .isUseSystemVideoPlayer(false)
                    .isPageSyncAlbumCount(true)
                    .setCustomLoadingListener(null)
                    .setQueryFilterListener(new OnQueryFilterListener() {
                        @Override
                        public boolean onFilter(LocalMedia media) {
                            return false;
                        }
                    })
                    .setInjectLayoutResourceListener(null)
                    .setSelectionMode(isMultiple ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                    .isDisplayTimeAxis(true)
                    .isOnlyObtainSandboxDir(false)
                    .isPageStrategy(true)
                    .isOriginalControl(false)
                    .isDisplayCamera(true)

                    .isOpenClickSound(false)
                    .setSkipCropMimeType(PictureSelectUtil.getNotSupportCrop())
                    .isFastSlidingSelect(false)
                    .isWithSelectVideoImage(false)//单图图片视频一起显示
                    .isPreviewFullScreenMode(false)
                    .isVideoPauseResumePlay(true)
                    .isPreviewZoomEffect(true)
                    .isPreviewImage(true)
                    .isPreviewVideo(true)
                    .isPreviewAudio(true)

                    .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                        // Scales the cell from 1 to 1.12 when selected and back from 1.12 to 1
                        // when deselected, on both axes together, over 350 ms.
                        @Override
                        public void onSelectItemAnim(View view, boolean isSelected) {
                            AnimatorSet set = new AnimatorSet();
                            set.playTogether(
                                    ObjectAnimator.ofFloat(view, "scaleX", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f),
                                    ObjectAnimator.ofFloat(view, "scaleY", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f)
                            );
                            set.setDuration(350).start();
                        }
                    })
                    .setSelectAnimListener(null)


                    .isMaxSelectEnabledMask(true) //是否启用蒙层效果

                    .isDirectReturnSingle(false)
                    .setMaxSelectNum(maxSelectNum)
                    .setMaxVideoSelectNum(maxVideot)

                    .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)
                    .isGif(true)
                    .setSelectedData(selectList)
                    .forResult(PictureConfig.CHOOSE_REQUEST);

        }


    }

    /**
     * Opens a full-screen preview starting at position. Audio items get no zoom effect from
     * recyclerView. The list is cast to ArrayList, so the caller must pass one, and position must
     * be a valid index.
     */
    public void albumPreview(Activity mContext, List<LocalMedia> localMediaList, int position, RecyclerView recyclerView){

        int mimeType = PictureMimeType.getMimeType(localMediaList.get(position).getMimeType());
        String lanStr = LanguagePreferencesUtil.getString(ErBanApp.instance,"language");
        int languageCode = 1;
        if(Objects.equals(lanStr, "zh-CN")){
            languageCode = 0;
        }
        else if(Objects.equals(lanStr, "en-US")){
            languageCode = 2;
        }
        PictureSelector.create(mContext).openPreview()

                .setImageEngine(GlideEngine.createGlideEngine())
                .setVideoPlayerEngine(null)
                .setSelectorUIStyle(new PictureSelectorStyle())
                .setLanguage(languageCode)
                .isAutoVideoPlay(false)
                .isLoopAutoVideoPlay(false)
                .isPreviewFullScreenMode(false)
                .isVideoPauseResumePlay(true)
                .isUseSystemVideoPlayer(false)
                .setCustomLoadingListener(null)
                .isPreviewZoomEffect(mimeType != SelectMimeType.ofAudio(), recyclerView)
                .setAttachViewLifecycle(new IBridgeViewLifecycle() {
                    @Override
                    public void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {

                    }

                    @Override
                    public void onDestroy(Fragment fragment) {

                    }
                })
                .setInjectLayoutResourceListener(null)
                .setExternalPreviewEventListener(new MyExternalPreviewEventListener())
                .setInjectActivityPreviewFragment(null)
                .startActivityPreview(position, true, (ArrayList<LocalMedia>) localMediaList);

    }

    /**
     * Returns the shared-storage "/erbans/image/" directory with a trailing slash, creating it if
     * missing.
     */
    private String getPath() {
        String file = Environment.getExternalStorageDirectory() + "/erbans/image/";
        new File(file).mkdirs();
        return file;
    }


    /**
     * Decodes a downscaled copy of the image, applies its EXIF rotation and returns JPEG bytes
     * from compressImage. The first decode reads only the dimensions. The sample size then comes
     * from the longer side against 480 wide or 800 high. For example, 3000×2000 gives be = 6, and
     * the decoder rounds inSampleSize down to a power of two, giving 4 and 750×500. Square images
     * are never scaled, because both branches need strict inequality.
     */
    private byte[] getimage(String srcPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();

        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);//此时返回bm为空

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放

        if (w > h && w > ww) {
            //如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            //如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        // Keeps the sample size at least 1, which means no scaling.
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;//设置缩放比例
        //开始压缩图片，注意此时已经把options.inJustDecodeBounds 设回false了
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        // 压缩好比例大小后再进行质量压缩

        ExifInterface exif = null;
        try {
            exif = new ExifInterface(srcPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int angle = 0;
        // Only the three pure rotations are applied; flipped or transposed orientations are
        // treated as 0.
        if (exif != null) {
            // 读取图片中相机方向信息
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
                default:
                    angle = 0;
                    break;
            }
        }

        if (angle != 0) {
            Matrix m = new Matrix();
            m.postRotate(angle);
            // The matrix rotates the whole bitmap into a new one, and the filter flag smooths the
            // resampled pixels.
            bitmap =  Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), m, true);
        }

        return compressImage(bitmap);
    }

    /**
     * Requests a garbage collection and returns options with the given sample size. inPurgeable is
     * ignored from Lollipop on.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize){
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }



    /**
     * Encodes as JPEG at quality 100, then re-encodes while the size in whole KB exceeds 100,
     * lowering the quality by 10 after each pass. The first pass in the loop repeats quality 100,
     * then tries 90, 80 and so on. Integer division stops the loop once the output is under
     * 103,424 bytes.
     */
    private byte[] compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int options = 100;

        while (baos.toByteArray().length / 1024 > 100) {

            baos.reset();

            image.compress(Bitmap.CompressFormat.JPEG, options, baos);

            options -= 10;

        }

        return baos.toByteArray();

    }

    /**
     * Draws the source through a zero-saturation colour matrix onto a new ARGB_8888 bitmap of the
     * same size, giving a grey copy. If an exception is thrown, it is logged and the bitmap
     * returned is null or only partly drawn.
     */
    public static Bitmap changeGrey(Context context,Bitmap sourceBitmap) {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        //建立灰度图空的bitmap
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvasGrey = new Canvas(bitmap);
            Paint paintGrey = new Paint();

            //创建颜色矩阵ColorMatrix，并设置其饱和属性为0
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            paintGrey.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

            //把灰度矩阵设置到画笔上，原来的bitmap根据此画笔重新绘制到灰度bitmap上面
            canvasGrey.drawBitmap(sourceBitmap, 0, 0, paintGrey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

}
