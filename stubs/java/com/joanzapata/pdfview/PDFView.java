// Stand-in for android-pdfview's PDFView (com.joanzapata.pdfview), which no registry serves: a plain
// view that opens a PDF file with android.graphics.pdf.PdfRenderer, records its page count and shows
// one page scaled to the view's width. No scrolling, zooming or paging.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public class PDFView extends View {
    private File mFile;
    private int mPageCount;
    private int mCurrentPage;
    private Bitmap mPageBitmap;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts loading the file; call load() on the returned configurator.
     */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public File getFile() {
        return mFile;
    }

    public int getPageCount() {
        return mPageCount;
    }

    /**
     * The shown page, counted from 1.
     */
    public int getCurrentPage() {
        return mCurrentPage;
    }

    private void load(File file, int page) {
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            mFile = file;
            mPageCount = renderer.getPageCount();
            mCurrentPage = Math.max(1, Math.min(page, mPageCount));
            mPageBitmap = null;
            if (mPageCount > 0) {
                try (PdfRenderer.Page pdfPage = renderer.openPage(mCurrentPage - 1)) {
                    int width = Math.max(getWidth(), pdfPage.getWidth());
                    int height = width * pdfPage.getHeight() / pdfPage.getWidth();
                    mPageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    mPageBitmap.eraseColor(Color.WHITE);
                    pdfPage.render(mPageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPageBitmap != null) {
            int height = getWidth() * mPageBitmap.getHeight() / mPageBitmap.getWidth();
            canvas.drawBitmap(mPageBitmap, null, new Rect(0, 0, getWidth(), height), null);
        }
    }

    public class Configurator {
        private final File mConfiguredFile;
        private int mDefaultPage = 1;

        private Configurator(File file) {
            mConfiguredFile = file;
        }

        /**
         * The page to show, counted from 1.
         */
        public Configurator defaultPage(int defaultPage) {
            mDefaultPage = defaultPage;
            return this;
        }

        public void load() {
            PDFView.this.load(mConfiguredFile, mDefaultPage);
        }
    }
}
