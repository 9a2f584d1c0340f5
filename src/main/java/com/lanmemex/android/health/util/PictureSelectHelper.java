/*
 * Wraps the PictureSelector library for two gallery modes, plus helpers for reading results and
 * showing photos. Both gallery modes open an image-only gallery from an Activity, with camera
 * capture and compression enabled. Results come back through that Activity's onActivityResult
 * under PictureConfig.CHOOSE_REQUEST. The helpers collect compressed file paths from the returned
 * LocalMedia list and open ShowPhotoActivity for a local file or a remote URL.
 */
package com.lanmemex.android.health.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.ui.ShowPhotoActivity;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectHelper {

    /**
     * Uses a limit of 6 images.
     */
    public static void openGallery2(Activity activity, List<LocalMedia> selectMedias) {
        openGalleryWithMax(activity, selectMedias, 6);
    }

    public static void openGalleryWithMax(Activity activity, List<LocalMedia> selectMedias, int maxSelect) {
        if (activity != null) {
            // The library receives the current picks through selectionMedia, so a null list
            // becomes an empty one and the gallery opens with nothing preselected.
            if (selectMedias == null) {
                selectMedias = new ArrayList<>();
            }
            // Multiple selection without cropping. compress(true) is what fills the compress path
            // that getCompressPaths later reads.
            PictureSelector
                    .create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .isGif(false)
                    .theme(R.style.picture_my_style)// 主题样式设置
                    .maxSelectNum(maxSelect)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .sizeMultiplier(0.5f)// glide 加载图片大小
                    .compress(true)// 是否压缩
                    .glideOverride(160, 160)// glide 加载宽高
                    .enableCrop(false)// 是否裁剪
                    .withAspectRatio(1, 1)// 裁剪比例
                    .hideBottomControls(false)// 是否隐藏uCrop工具栏
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框
                    .showCropGrid(true)// 是否显示裁剪矩形网格
                    .rotateEnabled(true) // 裁剪是否可旋转图片
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                    .cropCompressQuality(60)// 裁剪压缩质量
                    .openClickSound(true)// 是否开启点击声音
                    .selectionMedia(selectMedias)// 是否传入已选图片
                    .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    }

    /**
     * Single selection with cropping enabled, at a 1:1 starting ratio with a freely draggable crop
     * frame. Any prior pick is wrapped in a one-item list so it shows as preselected.
     */
    public static void openGalleryForCrop(Activity activity, LocalMedia selectedMedia) {
        if (activity != null) {
            List<LocalMedia> selectMedias = new ArrayList<>();
            if (selectedMedia != null) {
                selectMedias.add(selectedMedia);
            }

            // maxSelectNum is passed here too, but SINGLE mode selects one image at a time.
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .isGif(false)
                    .theme(R.style.picture_my_style)// 主题样式设置
                    .maxSelectNum(6)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)// 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .sizeMultiplier(0.5f)// glide 加载图片大小
                    .compress(true)// 是否压缩
                    .glideOverride(160, 160)// glide 加载宽高
                    .enableCrop(true)// 是否裁剪
                    .withAspectRatio(1, 1)// 裁剪比例
                    .hideBottomControls(false)// 是否隐藏uCrop工具栏
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形框
                    .showCropGrid(true)// 是否显示裁剪矩形网格
                    .rotateEnabled(true) // 裁剪是否可旋转图片
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                    .cropCompressQuality(60)// 裁剪压缩质量
                    .openClickSound(true)// 是否开启点击声音
                    .selectionMedia(selectMedias)// 是否传入已选图片
                    .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }

    }

    /**
     * 获取LocalMedia中压缩图的路径
     */
    public static List<String> getCompressPaths(List<LocalMedia> selectMedias) {
        // Never returns null: null or empty input gives an empty list. Null entries and entries
        // with an empty compress path are skipped, so the result can be shorter than the input.
        List<String> photoFiles;
        if (selectMedias != null && selectMedias.size() != 0) {
            photoFiles = new ArrayList<>();
            for (LocalMedia localMedia : selectMedias) {
                if (localMedia != null && !TextUtils.isEmpty(localMedia.getCompressPath())) {
                    photoFiles.add(localMedia.getCompressPath());
                }
            }
        } else {
            photoFiles = new ArrayList<>();
        }
        return photoFiles;
    }

    public static void previewPicture(Activity activity, List<LocalMedia> medias, int position) {
        // The size check requires position to be less than the list size. Any exception from the
        // lookup or the type conversion is printed and swallowed.
        if (activity != null && medias != null && medias.size() >= position + 1) {
            try {
                LocalMedia localMedia = medias.get(position);
                String pictureType = localMedia.getPictureType();
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                // Only media type 1 opens the viewer, using the compressed path. Every other type
                // does nothing.
                switch (mediaType) {
                    case 1:
                        // 预览图片
                        showLocalPhoto(activity, localMedia.getCompressPath());
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens ShowPhotoActivity with show_type 2 and a local file path. Null context or empty path
     * does nothing.
     */
    public static void showLocalPhoto(Context context, String imagePath) {
        if (context != null && !TextUtils.isEmpty(imagePath)) {
            Intent intent = new Intent();
            intent.setClass(context, ShowPhotoActivity.class);
            intent.putExtra("show_type", 2);
            intent.putExtra("image_file_path", imagePath);
            context.startActivity(intent);
        }
    }

    /**
     * Same as showLocalPhoto but with show_type 1 and the URL in image_url.
     */
    public static void showRemotePhoto(Context context, String imageUrl) {
        if (context != null && !TextUtils.isEmpty(imageUrl)) {
            Intent intent = new Intent();
            intent.setClass(context, ShowPhotoActivity.class);
            intent.putExtra("show_type", 1);
            intent.putExtra("image_url", imageUrl);
            context.startActivity(intent);
        }
    }
}
