// Stand-in for EasyImage's DefaultCallback (pl.aprilapps.easyphotopicker).
// Only the calls this app makes are provided: the results of EasyImage.handleActivityResult.
package pl.aprilapps.easyphotopicker;

import java.io.File;
import java.util.List;

public abstract class DefaultCallback {

    /** The picked image, copied into a file in the app's cache directory. */
    public abstract void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type);

    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
