// Stand-in for lzy ImagePicker (com.lzy.imagepicker.bean.ImageItem).
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** One picked image: its file path and name. Two items are equal when their paths are. */
public class ImageItem implements Serializable {
    public String name;
    public String path;
    public long size;
    public long addTime;

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
