package com.almetor.app.ui.baoliao.bean;

import java.io.File;

/**
 * A file picked or recorded for upload; type is its kind (1 image, 2 audio, 3 video), which the
 * upload request names itself.
 */
public class MyFile extends File {

    public MyFile(String path, int type) {
        super(path);
    }
}
