// Stand-in for droidninja's DocFragment, which no registry serves: this app only takes its class
// name (as a log tag); its own DocFileFragment shows the documents.
package droidninja.filepicker.fragments;

import android.support.v4.app.Fragment;

public class DocFragment extends Fragment {
}
