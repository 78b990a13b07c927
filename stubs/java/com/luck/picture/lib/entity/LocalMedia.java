// Stand-in for PictureSelector 2.x (com.luck.picture.lib), not the library's code.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private String compressPath;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** The compressed copy, or the original path when compression was off or impossible. */
    public String getCompressPath() {
        // The library gives null here when nothing was compressed.
        return compressPath != null ? compressPath : path;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
