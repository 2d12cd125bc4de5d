/*
 * Builds and saves share images of the weather screens, with all state passed in through
 * parameters. captureRecyclerView renders adapter items off-screen through renderAdapterItem and
 * captureView and stacks them under a header, over a footer that is stretched to serve as the
 * background. saveScreenshot passes the image through appendQrCode, writes a JPEG to a DCIM folder
 * and registers it with the media store; the JPEG quality comes from compressBitmap and
 * compressQuality, which share the same stepping rule. buildDrawDayItems separately pads a day
 * list with placeholder entries. recycleBitmap frees intermediate bitmaps, including the header
 * and footer handed to captureRecyclerView.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.DisplayUtils;
import com.zalnevan.weather.databinding.WeatherCardViewConditionBinding;
import com.zalnevan.weather.databinding.WeatherCardViewFifteenDayBinding;
import com.zalnevan.weather.home.module.forty.objects.DrawDayItem;
import com.zalnevan.weather.home.module.main.card.impl.ConditionViewCard;
import com.zalnevan.weather.home.module.main.card.impl.FifteenDayViewCard;
import com.zalnevan.weather.module.share.ShareImageActivity;
import com.dordenia.common.utils.ChartUtils;

import core.ListUtils;
import app.callback.SaveImageCallback;
import app.log.AppUtils;
import app.log2.AppLogger;
import app.resource.util.ResourceUtils;
import app.weather.ui.WeatherBackground;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import dranerel.weather.R;



/**
 * Static helpers for share screenshots: placeholder day items, view and list capture, the QR
 * footer and saving to DCIM.
 */
public final class ScreenshotUtilsKt {

    /**
     * Appends day placeholder items and advances the caller's startCalendar by one day per item,
     * so the caller's calendar ends up day days later. Items dated from today through endCalendar,
     * both inclusive, get the default icon and "-" temperatures; the others are only flagged
     * empty. Example: start two days before today, day 5, end tomorrow; items 2 and 3 are filled,
     * while items 0, 1 and 4 stay bare.
     */
    public static void buildDrawDayItems(Calendar startCalendar, int day, List<DrawDayItem> list, Calendar today, Calendar endCalendar) {
        for (int i = 0; i < day; i++) {
            DrawDayItem drawDayItem = new DrawDayItem();
            drawDayItem.setEmpty(true);
            // The clone is needed because startCalendar keeps moving; storing it directly would
            // give every item the final date.
            drawDayItem.setCalendar(ListUtils.cloneCalendar(startCalendar));
            // The two same-day checks take in the endpoint days themselves; the after/before pair
            // covers the days strictly between them.
            boolean finalDay = AppUtils.isSameDayOf(startCalendar, today) || AppUtils.isSameDayOf(startCalendar, endCalendar) || (startCalendar.after(today) && startCalendar.before(endCalendar));
            boolean finalDay2 = finalDay;
            if (finalDay2) {
                drawDayItem.setIconDrawable(ResourceUtils.getDrawable(WeatherBackground.iconResWithDefaults(null, false, false, 8)));
                drawDayItem.setDrawLowTemp("-");
                drawDayItem.setDrawHighTemp("-");
            }
            startCalendar.add(Calendar.DAY_OF_YEAR, 1);
            list.add(drawDayItem);
        }
    }

    /**
     * Returns null for null input and the input itself when its quality-100 JPEG is at most 300 KB
     * by integer division. Otherwise it re-encodes at 80, then at 60, while the data stays above
     * 300 KB. The check quality > 70 runs before each step, so 60 is the floor. Example: 500 KB at
     * 100 and 350 KB at 80 leads to a quality-60 encoding, and that result is decoded back. On an
     * exception the original is returned.
     */
    public static Bitmap compressBitmap(Bitmap image) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, os);
        Bitmap result = image;
        try {
            if (os.toByteArray().length / 1024 > 300) {  //判断如果图片大于300k,进行压缩
                while (os.toByteArray().length / 1024 > 300 && quality > 70) {
                    os.reset();//重置os即清空os
                    int compressLevel = quality - 20;
                    image.compress(Bitmap.CompressFormat.JPEG, compressLevel, os);//按降低后的质量压缩，把压缩后的数据存放到os中
                    quality = compressLevel;
                }
                AppLogger.errorWithTag("BitmapUtils", "compress file size:" + os.toByteArray().length / 1024);
                ByteArrayInputStream bais = new ByteArrayInputStream(os.toByteArray());
                // decodeStream gives null if the bytes fail to decode; saveScreenshot then falls
                // back to writing the original at quality 100.
                result = BitmapFactory.decodeStream(bais, null, null);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return result;
    }

    /**
     * Forces the view's bounds to width by height at the origin, so getWidth and getHeight return
     * those values. A zero size makes createBitmap throw, and that throw is logged and turned into
     * null.
     */
    public static Bitmap captureView(View view, int width, int height) {
        try {
            view.layout(0, 0, width, height);
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            return bitmap;
        } catch (Throwable ignore) {
            AppLogger.errorWithThrowable("Utils.runSafety", ignore);
        }
        return null;
    }

    /**
     * Uses the view's current size with no layout pass and returns null when either side is zero.
     * If drawing throws after the bitmap exists, that partly drawn bitmap is still returned.
     */
    public static Bitmap drawViewToBitmap(View v) {
        Bitmap bm = null;
        if (v.getWidth() != 0 && v.getHeight() != 0) {
            try {
                bm = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                if (bm != null) {
                    Canvas bigCanvas = new Canvas(bm);
                    Drawable lBackground = v.getBackground();
                    if (lBackground != null) {
                        lBackground.draw(bigCanvas);
                    } else {
                        bigCanvas.drawColor(Color.TRANSPARENT);
                    }
                    v.draw(bigCanvas);
                }
            } catch (Throwable ignore) {
                AppLogger.errorWithThrowable("Utils.runSafety", ignore);
            }
        }
        return bm;
    }

    /**
     * The result is statusBar + header + the sum of the item heights. The header is drawn at the
     * top, the status-bar band is left as a gap below it, and the items follow. Example: status
     * bar 60, header 200, items 300 and 400 give a height of 960, with the items at 260 and 560.
     * Both bitmaps passed in are recycled, so callers must not use them afterwards. Returns null
     * when there is no adapter or on any throw.
     */
    public static Bitmap captureRecyclerView(RecyclerView rv, int lastPosition, Bitmap headBitmap, Bitmap footerBitmap, int index) {
        try {
            int width = rv.getWidth();
            int height = DisplayUtils.statusBarHeight();
            int offset = DisplayUtils.statusBarHeight();

            RecyclerView.Adapter adapter = rv.getAdapter();
            if (adapter == null) {
                return null;
            }
            int size = adapter.getItemCount();
            List<View> viewList = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                // Covers positions 0 through lastPosition and skips index; an index outside that
                // range removes nothing.
                if (i <= lastPosition && i != index) {
                    View view = renderAdapterItem(rv, i);
                    if (view != null) {
                        viewList.add(view);
                        height += view.getMeasuredHeight();
                    }
                }
            }

            int headHeight = 0;
            if (headBitmap != null) {
                headHeight = headBitmap.getHeight();
                height += headHeight;
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            if (footerBitmap != null) {
                canvas.drawBitmap(footerBitmap, 0, 0, null);
                // Stretches the footer's last 10 rows down to the bottom so it fills the canvas as
                // a background. Example: a 400-row footer on a 1500-row canvas maps rows 390–400
                // onto 395–1500. The header drawn next covers the top.
                canvas.drawBitmap(footerBitmap, new Rect(0, footerBitmap.getHeight() - 10, footerBitmap.getWidth(), footerBitmap.getHeight()), new Rect(0, footerBitmap.getHeight() - 5, footerBitmap.getWidth(), height), null);
                // Recycling is safe at this point because drawBitmap has already copied the pixels
                // into the canvas.
                recycleBitmap(footerBitmap);
            }

            if (headBitmap != null) {
                canvas.drawBitmap(headBitmap, 0, 0, null);
                offset += headHeight;
                recycleBitmap(headBitmap);
            }

            for (int j = 0; j < viewList.size(); j++) {
                if (j <= lastPosition) {
                    View itemView = viewList.get(j);
                    int measuredHeight = itemView.getMeasuredHeight();
                    Bitmap itemBm = null;
                    if (itemView instanceof ConditionViewCard) {
                        WeatherCardViewConditionBinding binding = ((ConditionViewCard) itemView).getBinding();
                        // Saves each ad view's visibility, or VISIBLE when the view is missing, so
                        // it can be restored after capture. INVISIBLE hides the ads but keeps
                        // their space, so the card height matches measuredHeight.
                        int visible = binding != null && binding.conditionWeatherLeftAdView != null ? binding.conditionWeatherLeftAdView.getVisibility() : View.VISIBLE;
                        binding = ((ConditionViewCard) itemView).getBinding();
                        int imageVisible = binding != null && binding.conditionWeatherRedAdView != null ? binding.conditionWeatherRedAdView.getVisibility() : View.VISIBLE;
                        ((ConditionViewCard) itemView).getBinding().conditionWeatherLeftAdView.setVisibility(View.INVISIBLE);
                        ((ConditionViewCard) itemView).getBinding().conditionWeatherRedAdView.setVisibility(View.INVISIBLE);
                        itemBm = captureView(itemView, width, measuredHeight);
                        binding = ((ConditionViewCard) itemView).getBinding();
                        View adView = binding != null ? binding.conditionWeatherLeftAdView : null;
                        if (adView != null) {
                            adView.setVisibility(visible);
                        }
                        binding = ((ConditionViewCard) itemView).getBinding();
                        View imageAdView = binding != null ? binding.conditionWeatherRedAdView : null;
                        if (imageAdView != null) {
                            imageAdView.setVisibility(imageVisible);
                        }
                    } else if (itemView instanceof FifteenDayViewCard) {
                        // Same hide-capture-restore sequence for the daily forecast title chain,
                        // so it is left out of the image.
                        WeatherCardViewFifteenDayBinding fifteenBinding = ((FifteenDayViewCard) itemView).getBinding();
                        View guideGroup = fifteenBinding != null ? fifteenBinding.dailyForecastTitleTextChainView : null;
                        int visible = guideGroup != null ? guideGroup.getVisibility() : View.VISIBLE;
                        View guideGroup2;
                        fifteenBinding = ((FifteenDayViewCard) itemView).getBinding();
                        if (fifteenBinding != null) {
                            guideGroup2 = fifteenBinding.dailyForecastTitleTextChainView;
                        } else {
                            guideGroup2 = null;
                        }
                        if (guideGroup2 != null) {
                            guideGroup2.setVisibility(View.INVISIBLE);
                        }

                        itemBm = captureView(itemView, width, measuredHeight);

                        View itemGroup = null;
                        fifteenBinding = ((FifteenDayViewCard) itemView).getBinding();
                        if (fifteenBinding != null) {
                            itemGroup = fifteenBinding.dailyForecastTitleTextChainView;
                        }

                        if (itemGroup != null) {
                            itemGroup.setVisibility(visible);
                        }
                    } else {
                        itemBm = captureView(itemView, width, measuredHeight);
                    }
                    // A failed capture leaves a blank band, but offset still advances so the later
                    // items keep their positions.
                    if (itemBm != null) {
                        canvas.drawBitmap(itemBm, 0, offset, null);
                    }
                    offset += measuredHeight;
                }
            }

            canvas.save();// 保存canvas的状态
            canvas.restore();// 恢复canvas的状态

            return bitmap;
        } catch (Throwable ignore) {
            AppLogger.errorWithThrowable("Utils.runSafety", ignore);
        }
        return null;
    }

    /**
     * Builds a fresh, detached ViewHolder and binds it instead of reading on-screen children, so
     * items scrolled out of view can be captured too. The width is measured EXACTLY at the list
     * width and the height UNSPECIFIED, so getMeasuredHeight is the item's full content height.
     * Returns null when there is no layout manager or adapter, when the position exceeds the
     * count, or when create or bind throws.
     */
    public static View renderAdapterItem(RecyclerView recyclerView, int position) {
        View itemView = null;
        try {
            if (recyclerView.getLayoutManager() == null
                    || recyclerView.getAdapter() == null
                    || position > recyclerView.getAdapter().getItemCount()) {
                return null;
            }

            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            int viewType = recyclerView.getAdapter().getItemViewType(position);
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, viewType);
            recyclerView.getAdapter().onBindViewHolder(holder, position);

            int pSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
            int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            holder.itemView.measure(pSpec, hSpec);

            itemView = holder.itemView;
        } catch (Throwable ignore) {
            AppLogger.errorWithThrowable("Utils.runSafety", ignore);
        }
        return itemView;
    }

    /**
     * 把二维码拼接到截图
     */
    public static Bitmap appendQrCode(Context context, Bitmap bitmap) {
        // Scales the QR footer resource to the bitmap's width, keeping its aspect ratio, and
        // appends it below. Example: a 1080-wide shot with a 720×300 footer gives a scale of 1.5
        // and itemHeight 1080*300/720 = 450, so the result is 450 rows taller. The input bitmap is
        // not recycled; the caller still owns it.
        if (context == null || bitmap == null) {
            return null;
        }
        Bitmap newBgBitmap = null;

        Bitmap bg = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // If the resource fails to decode, bg is null and the dereference below lands in the
            // catch, so null is returned.
            bg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_share_logo_qrcode);
            int bgWidth = bg.getWidth();
            int bgHeight = bg.getHeight();
            int itemHeight = bgHeight;

            if (width != bgWidth) {
                float scale = (float) width / bgWidth;
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale); //长和宽放大缩小的比例
                itemHeight = width * bg.getHeight() / bg.getWidth();
                newBgBitmap = Bitmap.createBitmap(bg, 0, 0, bg.getWidth(), bg.getHeight(), matrix, true);
            } else {
                newBgBitmap = bg;
            }

            height += itemHeight;
            Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            canvas.drawBitmap(bitmap, 0, 0, null);
            if (newBgBitmap != null) {
                canvas.drawBitmap(newBgBitmap, 0, bitmap.getHeight(), null);
            }

            canvas.save();// 保存canvas的状态
            canvas.restore();// 恢复canvas的状态
            return resultBitmap;
        } catch (Exception ignore) {
            ignore.printStackTrace();
        } finally {
            // Both footer bitmaps are freed even on success; their pixels are already drawn into
            // resultBitmap.
            recycleBitmap(newBgBitmap);
            recycleBitmap(bg);
        }

        return null;
    }

    /**
     * The listener may be null. Steps: append the QR footer, ensure the DCIM folder, create a timestamped file,
     * write a JPEG, register it with MediaStore and the media scanner, then report the path or
     * failure.
     */
    public static void saveScreenshot(Activity activity, Bitmap bitmap, SaveImageCallback listener) {
        // Any failure reports onSaveFailed at most once and returns, so the listener gets exactly
        // one of the two callbacks on each shown path.
        if (activity == null || activity.isFinishing() || bitmap == null) {
            if (listener != null) {
                listener.onSaveFailed();
            }
            return;
        }
        FileOutputStream fos = null;
        try {
            bitmap = appendQrCode(activity, bitmap);
            boolean result = false;
            if (bitmap == null) {
                if (listener != null) {
                    listener.onSaveFailed();
                }
                return;
            }
            String timeStamp = AppUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd-HH-mm-ss");

            File dirFile = null;
            File storageDir = AppUtils.getStorageDir();
            String dirPath = (storageDir != null ? storageDir.getAbsolutePath() : null) + "/DCIM/";
            AppLogger.errorWithTag("BitmapUtils", "dirPath--" + dirPath);
            try {
                if (dirPath != null && !dirPath.isEmpty()) {
                    dirFile = new File(dirPath);
                    if (!dirFile.exists()) { //如果不存在，那就建立这个文件夹
                        dirFile.mkdirs();
                    }
                }
            } catch (Throwable ignore) {
                AppLogger.errorWithThrowable("Utils.runSafety", ignore);
                dirFile = null;
            }

            // Fails when the directory could not be created, including when mkdirs returned false.
            if (dirFile == null || !dirFile.exists()) {
                // 文件夹创建失败
                if (listener != null) {
                    listener.onSaveFailed();
                }
                return;
            }

            // The timestamp has one-second resolution, so two saves in the same second share one
            // path, and the second write overwrites the first file.
            String fileName = "Screenshot_" + timeStamp + "_qingting_weather.jpg";
            String filePath = dirPath + fileName;
            File file = null;
            if (filePath != null && !filePath.isEmpty()) {
                file = new File(filePath);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (Throwable ignore) {
                        AppLogger.errorWithThrowable("Utils.runSafety", ignore);
                    }
                }
            }

            if (file == null) {
                if (listener != null) {
                    listener.onSaveFailed();
                }
            } else {
                fos = new FileOutputStream(file);
                // compressBitmap returns either the original (written at 100) or an image already
                // decoded from a lower-quality JPEG. That image is re-encoded at the quality
                // compressQuality finds for the original. Example: the 500 KB case above is
                // written at 60.
                Bitmap compress = compressBitmap(bitmap);
                boolean compressed;
                if (compress == null) {
                    compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } else {
                    compressed = compress.compress(Bitmap.CompressFormat.JPEG, compress == bitmap ? 100 : compressQuality(bitmap), fos);
                }
                // Flushing before file.length makes the reported size include all bytes written.
                fos.flush();
                long fileLength = file.length() / 1024;
                AppLogger.errorWithTag("BitmapUtils", "save file size:" + fileLength + " kb");

                // result becomes true only when the file is non-empty, the media-store insert and
                // scan broadcast did not throw, and the JPEG write returned true. An exception
                // here is swallowed and ends as onSaveFailed.
                if (fileLength > 0 && file.exists()) {  //通知相册更新
                    try {
                        MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                                file.getAbsolutePath(), fileName, "share");
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        result = compressed;
                    } catch (Exception ignore) {
                    }
                }
                if (result) {
                    if (listener != null) {
                        String path = file.getAbsolutePath();
                        listener.onSaveResult(path);
                    }
                } else {
                    if (listener != null) {
                        listener.onSaveFailed();
                    }
                }
            }
            AppLogger.errorWithTag("BitmapUtils", "saveScreenShot->" + filePath);
        } catch (Exception ex) {
            if (listener != null) {
                listener.onSaveFailed();
            }
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Throwable ignore2) {
                AppLogger.errorWithThrowable("Utils.runSafety", ignore2);
            }
        }
    }

    /**
     * Returns the JPEG quality that compressBitmap settles on for the given bitmap.
     */
    private static int compressQuality(Bitmap image) {
        // Repeats compressBitmap's stepping on the original image, so it returns 100, 80 or 60.
        // The image is encoded again on each call rather than reusing compressBitmap's output.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, os);
        while (os.toByteArray().length / 1024 > 300 && quality > 70) {
            os.reset();
            quality -= 20;
            image.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
        return quality;
    }

    /**
     * Accepts null. A throw from recycle is logged rather than propagated, so cleanup in finally
     * blocks cannot hide an earlier result.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        try {
            bitmap.recycle();
        } catch (Throwable ignore) {
            AppLogger.errorWithThrowable("Utils.runSafety", ignore);
        }
    }
}
