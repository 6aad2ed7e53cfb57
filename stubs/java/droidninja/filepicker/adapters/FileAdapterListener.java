// Stand-in for droidninja's FileAdapterListener, which no registry serves: told when a file of the
// list is selected or unselected.
package droidninja.filepicker.adapters;

public interface FileAdapterListener {
    void onItemSelected();
}
