// Stand-in for droidninja's Photo, which no registry serves: a photo found on the device, as the
// photo loader of the stand-in's MediaStoreHelper returns it.
package droidninja.filepicker.models;

public class Photo {
    private final int mId;
    private final String mPath;

    public Photo(int id, String path) {
        mId = id;
        mPath = path;
    }

    public int getId() {
        return mId;
    }

    public String getPath() {
        return mPath;
    }
}
