/*
 * Lists the direct children of one directory, keeping video files and, when the "key_music_file"
 * preference is on, audio files too, then sorts them by the order chosen in the "key_sort_files"
 * preference. Subdirectories and other file types are dropped, and no subdirectory is searched. A
 * path that is missing, not a directory or unreadable makes listFiles return null, which gives an
 * empty list.
 */
package videoplayer.themeselectonview.playallvid;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SerchFileVideoList implements Constants {

    public static List<File> searchMediaFiles(Context context, String directoryName) {
        File directory = new File(directoryName);
        File[] fList = directory.listFiles();
        List<File> allFile = new ArrayList<File>();
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isAudioFiles = sharedPreferences.getBoolean("key_music_file", false);
        if (fList != null && fList.length > 0) {
            for (File file : fList) {
                int fileType = ThemeMyUtiles.getFileType(file);
                // 2 is a video file, 3 an audio file
                if (fileType == 2) {
                    allFile.add(file);
                } else if (isAudioFiles && fileType == 3) {
                    allFile.add(file);
                }

            }
            // Values 0 and 1 order by name ignoring case, ascending then descending; 2 and 3 order
            // by modification time; 4 and 5 by size; any other value falls back to name ascending.
            // The choice is read once, when the comparator is built.
            Collections.sort(allFile, new Comparator<File>() {
                SharedPreferences sharedPreferencesComparator = PreferenceManager.getDefaultSharedPreferences(context);
                private int sortChooser = sharedPreferencesComparator.getInt("key_sort_files", 0);

                @Override
                public int compare(File f1, File f2) {
                    switch (sortChooser) {
                        case 0:
                            return f1.getName().compareToIgnoreCase(f2.getName());
                        case 1:
                            return f2.getName().compareToIgnoreCase(f1.getName());
                        case 2:
                            // Times are compared as formatted text at minute resolution, so files
                            // changed within the same minute tie and keep their listing order,
                            // since Collections.sort is stable.
                            return ((String) DateFormat.format("yyyy/MM/dd kk:mm", f1.lastModified())).compareToIgnoreCase((String) DateFormat.format("yyyy/MM/dd kk:mm", f2.lastModified()));
                        case 3:
                            return ((String) DateFormat.format("yyyy/MM/dd kk:mm", f2.lastModified())).compareToIgnoreCase((String) DateFormat.format("yyyy/MM/dd kk:mm", f1.lastModified()));
                        case 4:
                            // Sizes are compared in whole thousands of bytes: 1500 and 1999 bytes
                            // both count as 1 and tie, while 2000 counts as 2.
                            return (int) ((f1.length() / 1000) - (f2.length() / 1000));
                        case 5:
                            return (int) ((f2.length() / 1000) - (f1.length() / 1000));
                        default:
                            return f1.getName().compareToIgnoreCase(f2.getName());
                    }
                }
            });

            List<File> allFileSort = new ArrayList<File>();
            allFileSort.addAll(allFile);
            return allFileSort;
        }
        return allFile;
    }


}
