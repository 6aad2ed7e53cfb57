// Stand-in for droidninja's Document, which no registry serves: only the members this app and the
// stand-in's list use. A document file found on the device.
package droidninja.filepicker.models;

import java.util.Locale;

public class Document {
    private final int mId;
    private final String mTitle;
    private final String mPath;
    private final long mSize;
    private FileType mFileType;

    public Document(int id, String title, String path, long size) {
        mId = id;
        mTitle = title;
        mPath = path;
        mSize = size;
    }

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getPath() {
        return mPath;
    }

    /**
     * Size in bytes.
     */
    public long getSize() {
        return mSize;
    }

    /**
     * The registered type the document matched, or null.
     */
    public FileType getFileType() {
        return mFileType;
    }

    public void setFileType(FileType fileType) {
        mFileType = fileType;
    }

    /**
     * Whether the path ends with "." and one of the extensions, ignoring case.
     */
    public boolean isThisType(String[] types) {
        String path = mPath.toLowerCase(Locale.ROOT);
        for (String type : types) {
            if (path.endsWith("." + type.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Documents are the same when their paths are.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Document && mPath.equals(((Document) o).mPath);
    }

    @Override
    public int hashCode() {
        return mPath.hashCode();
    }
}
