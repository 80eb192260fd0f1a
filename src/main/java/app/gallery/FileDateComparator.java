package app.gallery;

import com.lordetia.afghanarmy.uniform_changer.suiteditor.FullImage_ViewActivity;

import java.io.File;
import java.util.Comparator;

/**
 * A Custom Comparator used to sort Files by last modified date, newest first
 */
public class FileDateComparator implements Comparator {

    public FileDateComparator(FullImage_ViewActivity activity) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Anything other than a File throws ClassCastException.
        File file1 = (File) o1;
        File file2 = (File) o2;
        // Only the sign is returned, not the difference, because casting a long difference to int
        // could flip its sign. If file1 is 5000 ms newer, the result is -1 and it sorts first.
        long diff = file1.lastModified() - file2.lastModified();

        if (diff > 0) {
            return -1;
        } else if (diff == 0) {
            return 0;
        } else {
            return 1;
        }
    }

}
