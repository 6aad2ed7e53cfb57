/*
 * Carries the settings ScannerView reads each time it draws its frame and when it sets its decoder
 * hints. The Builder fills the defaults into one instance, and each setter writes into that same
 * instance. build returns that instance rather than a copy, so setters called on the Builder after
 * build still change the options already handed out. Colours are ARGB ints and every size is in
 * px.
 */
package com.briverex.service.scancode.scan;

import android.graphics.Color;

/**
 * How ScannerView decodes and draws its scan frame. Made with {@link Builder}; sizes are in px.
 */
public class ScannerOptions {

    /**
     * Name of the one BarcodeFormat to decode; null decodes every format.
     */
    private String scanMode;
    /**
     * True decodes the whole preview, false only the part inside the frame.
     */
    private boolean scanFullScreen;
    /**
     * Colour of the four L-shaped corner marks.
     */
    private int frameCornerColor;
    /**
     * Length of each arm of a corner mark.
     */
    private int frameCornerLength;
    /**
     * Thickness of each corner arm; ScannerView also uses it as the laser line's thickness and as
     * its inset from the frame's sides.
     */
    private int frameCornerWidth;
    /**
     * Painted over everything outside the frame.
     */
    private int frameOutsideColor;
    private int laserLineColor;
    private String tipText;
    private int tipTextColor;
    /**
     * Used as the paint's text size, and when the tip goes below the frame it is also added to the
     * baseline so the text clears the frame.
     */
    private int tipTextSize;
    /**
     * Above the frame this is the gap from the frame's top to the baseline; below it, the gap from
     * the frame's bottom to roughly the top of the text.
     */
    private int tipTextToFrameMargin;
    /**
     * True draws the tip above the frame, false below it.
     */
    private boolean tipTextToFrameTop;

    /**
     * Private, so options can only come from the Builder.
     */
    private ScannerOptions() {
    }

    public String getScanMode() {
        return scanMode;
    }

    public boolean isScanFullScreen() {
        return scanFullScreen;
    }

    public int getFrameCornerColor() {
        return frameCornerColor;
    }

    public int getFrameCornerLength() {
        return frameCornerLength;
    }

    public int getFrameCornerWidth() {
        return frameCornerWidth;
    }

    public int getFrameOutsideColor() {
        return frameOutsideColor;
    }

    public int getLaserLineColor() {
        return laserLineColor;
    }

    public String getTipText() {
        return tipText;
    }

    public int getTipTextColor() {
        return tipTextColor;
    }

    public int getTipTextSize() {
        return tipTextSize;
    }

    public int getTipTextToFrameMargin() {
        return tipTextToFrameMargin;
    }

    public boolean isTipTextToFrameTop() {
        return tipTextToFrameTop;
    }

    public static class Builder {
        private final ScannerOptions options = new ScannerOptions();

        /**
         * Defaults: white corners 40 long and 6 thick, white laser and tip text, text size 36,
         * margin 40. Fields left unset keep the Java defaults: scanMode null decodes every format,
         * scanFullScreen false decodes only the frame, tipText null draws no tip, and
         * tipTextToFrameTop false puts the tip below the frame.
         */
        public Builder() {
            options.frameCornerColor = Color.WHITE;
            options.frameCornerLength = 40;
            options.frameCornerWidth = 6;
            options.frameOutsideColor = 0x60000000;
            options.laserLineColor = Color.WHITE;
            options.tipTextColor = Color.WHITE;
            options.tipTextSize = 36;
            options.tipTextToFrameMargin = 40;
        }

        /**
         * The name must match a BarcodeFormat constant exactly, e.g. "QR_CODE"; ScannerView passes
         * it to BarcodeFormat.valueOf, which throws IllegalArgumentException on any other name.
         */
        public Builder setScanMode(String scanMode) {
            options.scanMode = scanMode;
            return this;
        }

        public Builder setScanFullScreen(boolean scanFullScreen) {
            options.scanFullScreen = scanFullScreen;
            return this;
        }

        public Builder setFrameCornerColor(int frameCornerColor) {
            options.frameCornerColor = frameCornerColor;
            return this;
        }

        public Builder setFrameCornerLength(int frameCornerLength) {
            options.frameCornerLength = frameCornerLength;
            return this;
        }

        public Builder setFrameCornerWidth(int frameCornerWidth) {
            options.frameCornerWidth = frameCornerWidth;
            return this;
        }

        public Builder setFrameOutsideColor(int frameOutsideColor) {
            options.frameOutsideColor = frameOutsideColor;
            return this;
        }

        public Builder setLaserLineColor(int laserLineColor) {
            options.laserLineColor = laserLineColor;
            return this;
        }

        public Builder setTipText(String tipText) {
            options.tipText = tipText;
            return this;
        }

        public Builder setTipTextColor(int tipTextColor) {
            options.tipTextColor = tipTextColor;
            return this;
        }

        public Builder setTipTextSize(int tipTextSize) {
            options.tipTextSize = tipTextSize;
            return this;
        }

        public Builder setTipTextToFrameMargin(int tipTextToFrameMargin) {
            options.tipTextToFrameMargin = tipTextToFrameMargin;
            return this;
        }

        public Builder setTipTextToFrameTop(boolean tipTextToFrameTop) {
            options.tipTextToFrameTop = tipTextToFrameTop;
            return this;
        }

        /**
         * Each call returns the same instance.
         */
        public ScannerOptions build() {
            return options;
        }
    }
}
