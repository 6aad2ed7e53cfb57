// Stand-in for droidninja's PickerManager, which no registry serves: only the members this app calls
// (and the getters of the settings it sets, for the picker screens). The shared picker settings,
// the registered document types and the current selection.
package droidninja.filepicker;

import droidninja.filepicker.models.FileType;

import java.util.ArrayList;

public class PickerManager {
    private static final PickerManager INSTANCE = new PickerManager();

    private final ArrayList<String> mSelectedPhotos = new ArrayList<>();
    private final ArrayList<String> mSelectedFiles = new ArrayList<>();
    private final ArrayList<FileType> mFileTypes = new ArrayList<>();
    private int mMaxCount = -1;
    private boolean mShowImages = true;
    private boolean mEnableCamera = true;
    private boolean mShowFolderView = true;
    private boolean mDocSupport = true;
    private String mProviderAuthorities;

    private PickerManager() {
    }

    public static PickerManager getInstance() {
        return INSTANCE;
    }

    /**
     * The most files (photos and documents together) that may be selected; -1 for no limit.
     */
    public void setMaxCount(int count) {
        mMaxCount = count;
    }

    public int getCurrentCount() {
        return mSelectedPhotos.size() + mSelectedFiles.size();
    }

    /**
     * Whether one more file may be selected.
     */
    public boolean shouldAdd() {
        return mMaxCount == -1 || getCurrentCount() < mMaxCount;
    }

    /**
     * Selects the path as a photo (FilePickerConst.FILE_TYPE_MEDIA) or a document
     * (FilePickerConst.FILE_TYPE_DOCUMENT), if it is not selected yet and one more may be selected.
     */
    public void add(String path, int type) {
        ArrayList<String> selected = type == FilePickerConst.FILE_TYPE_MEDIA ? mSelectedPhotos : mSelectedFiles;
        if (shouldAdd() && !selected.contains(path)) {
            selected.add(path);
        }
    }

    public void remove(String path, int type) {
        if (type == FilePickerConst.FILE_TYPE_MEDIA) {
            mSelectedPhotos.remove(path);
        } else {
            mSelectedFiles.remove(path);
        }
    }

    public ArrayList<String> getSelectedPhotos() {
        return mSelectedPhotos;
    }

    public ArrayList<String> getSelectedFiles() {
        return mSelectedFiles;
    }

    public void clearSelections() {
        mSelectedPhotos.clear();
        mSelectedFiles.clear();
    }

    public void setShowImages(boolean showImages) {
        mShowImages = showImages;
    }

    public void setEnableCamera(boolean enableCamera) {
        mEnableCamera = enableCamera;
    }

    public void setShowFolderView(boolean showFolderView) {
        mShowFolderView = showFolderView;
    }

    public void setDocSupport(boolean docSupport) {
        mDocSupport = docSupport;
    }

    /**
     * The FileProvider authority under which a camera photo's file is shared with the camera app.
     */
    public void setProviderAuthorities(String providerAuthorities) {
        mProviderAuthorities = providerAuthorities;
    }

    /**
     * Registers a document type; a type with the same title is replaced, so the screens can
     * register their types each time they open.
     */
    public void addFileType(FileType fileType) {
        for (int i = 0; i < mFileTypes.size(); i++) {
            if (mFileTypes.get(i).title.equals(fileType.title)) {
                mFileTypes.set(i, fileType);
                return;
            }
        }
        mFileTypes.add(fileType);
    }

    public ArrayList<FileType> getFileTypes() {
        return mFileTypes;
    }
}
