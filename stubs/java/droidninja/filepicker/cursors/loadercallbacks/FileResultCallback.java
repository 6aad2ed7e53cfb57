// Stand-in for droidninja's FileResultCallback, which no registry serves: receives the files that
// MediaStoreHelper found, on the main thread.
package droidninja.filepicker.cursors.loadercallbacks;

import java.util.List;

public interface FileResultCallback<T> {
    void onResultCallback(List<T> files);
}
