// Stand-in for droidninja's FilePickerConst, which no registry serves: the kinds of picked files
// that PickerManager keeps apart.
package droidninja.filepicker;

public class FilePickerConst {
    /** A photo, kept in PickerManager.getSelectedPhotos(). */
    public static final int FILE_TYPE_MEDIA = 1;
    /** A document, kept in PickerManager.getSelectedFiles(). */
    public static final int FILE_TYPE_DOCUMENT = 2;
}
