/*
 * Builds previews for files chosen for printing, uploads the ones the page selects, then reports
 * the user's open print order. conversionList must run before uploadImage: it fills mPaths with
 * ids "1", "2", … for the list positions, and uploadImage looks each selected id up there. Uploads
 * run in parallel and are counted in upLoacSuccessCount; once all succeed, the order list is
 * queried, and a 120-second countdown finishes the top activity if the count is still short.
 */
package com.briverex.business.printsubmit;

import android.graphics.Bitmap;
import android.util.Base64;

import com.google.common.collect.Maps;
import com.briverex.AppInfo;
import com.briverex.R;
import com.briverex.bean.business.PrintSubmitBean;
import com.briverex.bean.business.order.OrderListRequest;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.android.ActivityGroupManager;
import com.briverex.library.android.BitmapHelper;
import com.briverex.library.net.RetrofitHelper;
import com.briverex.library.net.factory.RxCacheResult;
import com.briverex.library.util.CountDownHelper;
import com.briverex.library.util.FileHelper;
import com.briverex.library.util.FileTypeHelper;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.UrlHelper;
import com.briverex.library.viewutil.ToastHelper;
import com.briverex.model.OrderModel;
import com.briverex.model.ParkModel;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class PrintSubmitPresenter extends WisdomPresenter implements PrintSubmitContract.IPresenter, IBusinessConst {

    PrintSubmitContract.IView mIView;

    /**
     * Successful uploads in the current batch; reset by each uploadImage call and compared with
     * the id count by both the success callback and the countdown.
     */
    int upLoacSuccessCount = 0;

    public PrintSubmitPresenter(PrintSubmitContract.IView baseView) {
        super(baseView);
        mIView = baseView;
    }

    /**
     * Rebuilt by every conversionList call, even for an empty list, so ids from an earlier
     * selection no longer resolve.
     */
    Map<String, String> mPaths;

    @Override
    public void conversionList(List<String> list) {
        mPaths = Maps.newHashMap();
        // For an empty list nothing is sent to the view, which also keeps the trailing-separator
        // trimming below from running on empty builders.
        if (!ListHelper.isEmpty(list)) {
            StringBuilder sbValue = new StringBuilder();
            StringBuilder sbId = new StringBuilder();
            StringBuilder sbName = new StringBuilder();
            StringBuilder sbType = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                String path = list.get(i);
                String fileName = UrlHelper.getLastPath(path);
                // Each builder collects one field per file followed by &&&, giving the page four
                // parallel lists; for two files the ids become "1&&&2&&&" before trimming.
                String split = "&&&";
                sbType.append(getType(fileName)).append(split);
                String tmpId = String.valueOf(i + 1);
                mPaths.put(tmpId, path);
                sbId.append(tmpId).append(split);
                // Names are escaped because they end up inside single-quoted JavaScript string
                // literals.
                sbName.append(escapeJsString(FileHelper.getFileName(path))).append(split);
                byte[] bytes;
                // JPG files get a thumbnail built with the bounds 130 and 170; other files get a
                // fixed icon, with the Word icon for anything not PPT, Excel or PDF.
                if (FileTypeHelper.isJpg(path)) {
                    Bitmap bitmap = BitmapHelper.getImageThumbnail(path, 130, 170);
                    bytes = BitmapHelper.bmpToByteArray(bitmap, true);
                } else {
                    int drawableId = R.drawable.ic_word;
                    if (FileTypeHelper.isPPT(path)) {
                        drawableId = R.drawable.ic_ppt;
                    } else if (FileTypeHelper.isExcel(path)) {
                        drawableId = R.drawable.ic_excel;
                    } else if (FileTypeHelper.isPDf(path)) {
                        drawableId = R.drawable.ic_pdf;
                    }
                    Bitmap bitmap = BitmapHelper.getResBitmap(drawableId);
                    bytes = BitmapHelper.bmpToByteArray(bitmap, false);
                }
                String strBase = new String(Base64.encodeToString(bytes, Base64.DEFAULT));
                String sBase64 = "data:image/png;base64," + strBase;
                sbValue.append(sBase64).append(split);
            }
            StringBuilder loadJs = new StringBuilder();
            loadJs.append("javascript:imgObject('");
            // Each cut drops the final &&&, giving e.g.
            // javascript:imgObject('data:…&&&data:…','1&&&2','a&&&b','3&&&1').
            loadJs.append(sbValue.subSequence(0, sbValue.length() - "&&&".length()));
            loadJs.append("','");
            loadJs.append(sbId.substring(0, sbId.length() - "&&&".length()));
            loadJs.append("','");
            loadJs.append(sbName.substring(0, sbName.length() - "&&&".length()));
            loadJs.append("','");
            loadJs.append(sbType.substring(0, sbType.length() - "&&&".length()));
            loadJs.append("')");
            mIView.loadJs(loadJs.toString());
        }
    }

    @Override
    public void uploadImage(String imageId, PrintSubmitBean printSubmitBean) {
        upLoacSuccessCount = 0;
        // Ids arrive joined by &&&, as sent to the page; "1&&&3" uploads the first and third
        // files. An id missing from mPaths gives a null path, which new File rejects with
        // NullPointerException.
        String[] ids = imageId.split("&&&");
        unDisposable();
        for (int i = 0; i < ids.length; i++) {
            Map<String, RequestBody> partMap = Maps.newHashMap();
            RetrofitHelper.addUploadBody(new File(mPaths.get(ids[i])), partMap);
            addDisposable(ParkModel.getInstance().
                    uploadPrintFile(partMap, AppInfo.getInstance().getSessionId(),
                            AppInfo.getInstance().getUserId(), printSubmitBean).
                    compose(this.<RxCacheResult>request())
                    .subscribe(jsonResultRxCacheResult -> {
                                upLoacSuccessCount++;
                                // Only the callback that brings the count up to the id total
                                // starts the order query; a failed upload goes to handleError and
                                // never counts, leaving the countdown to end the screen.
                                if (upLoacSuccessCount == ids.length) {
                                    unDisposable();
                                    showOpenPrintOrder();
                                }
                            }, throwable -> handleError(throwable, mIView, true, false)
                    ));
        }
        // Give up after 120 seconds if not every file has been uploaded
        addDisposable(CountDownHelper.countDown(120, () -> {
            // When the countdown ends with uploads still short, the user sees a timeout toast and
            // the top activity is finished.
            if (upLoacSuccessCount != ids.length) {
                ToastHelper.getInstance().showLongToast(R.string.printUpLoadTimeOut);
                ActivityGroupManager.finishTopActivity();
            }
        }));
    }

    /**
     * The uploads went into the user's open (unpaid) print order; the view gets its bill number.
     */
    private void showOpenPrintOrder() {
        // The first entry of the returned query list supplies the bill number passed to
        // showUploadFinish.
        addDisposable(OrderModel.getInstance().getOrderList(4, "", 0, 1, 0)
                .compose(request())
                .subscribe(result -> {
                    OrderListRequest orders = getResponseBean(result);
                    mIView.showUploadFinish(orders.getQuery().get(0).getBillNo());
                }, throwable -> handleError(throwable, mIView, true, false)));
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    out.append("\\\\");
                    break;
                case '\'':
                    out.append("\\'");
                    break;
                case '"':
                    out.append("\\\"");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '%':
                case '<':
                case '>':
                case '\u2028':
                case '\u2029':
                    out.append(String.format("\\u%04X", (int) c));
                    break;
                default:
                    out.append(c);
                    break;
            }
        }
        return out.toString();
    }

    /**
     * Type codes for the page, checked in this order: PDF 3, Word 2, Excel 5, PowerPoint 4,
     * anything else 1.
     */
    private int getType(String name) {
        if (FileTypeHelper.isPDf(name)) {
            return 3;
        } else if (FileTypeHelper.isDoc(name)) {
            return 2;
        } else if (FileTypeHelper.isExcel(name)) {
            return 5;
        } else if (FileTypeHelper.isPPT(name)) {
            return 4;
        } else {
            return 1;
        }
    }
}
