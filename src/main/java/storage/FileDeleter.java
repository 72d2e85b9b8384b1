/*
 * Empties a directory tree by recursion, clearing each subfolder before deleting it.
 */
package storage;

import java.io.File;

public final class FileDeleter {

    /**
     * Deletes the files and folders inside dir, depth first. dir itself is left for the caller.
     */
    public static void deleteRecursively(File dir) {
        File[] children = dir.listFiles();
        // listFiles gives null when dir is not a directory or cannot be listed, which ends that
        // branch quietly.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteRecursively(child);
            }
            child.delete();
        }
    }
}
