// Stand-in for droidninja's PhotoDirectory, which no registry serves: a folder (MediaStore bucket)
// of photos, as the photo loader of the stand-in's MediaStoreHelper returns it.
package droidninja.filepicker.models;

import java.util.ArrayList;
import java.util.List;

public class PhotoDirectory {
    private final String mBucketId;
    private final String mName;
    private final List<Photo> mPhotos = new ArrayList<>();

    public PhotoDirectory(String bucketId, String name) {
        mBucketId = bucketId;
        mName = name;
    }

    public String getName() {
        return mName;
    }

    /**
     * The photos, newest first.
     */
    public List<Photo> getPhotos() {
        return mPhotos;
    }

    public void addPhoto(Photo photo) {
        mPhotos.add(photo);
    }
}
