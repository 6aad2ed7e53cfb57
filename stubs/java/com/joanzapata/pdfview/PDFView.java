// Stand-in for android-pdfview's PDFView (com.joanzapata.pdfview), which no registry serves and which
// is a PDF renderer: only the members this app calls. A plain view that takes the file and the page
// to show; it renders nothing.
package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class PDFView extends View {
    private File mFile;
    private int mCurrentPage;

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
            mFile = mConfiguredFile;
            mCurrentPage = mDefaultPage;
            invalidate();
        }
    }
}
