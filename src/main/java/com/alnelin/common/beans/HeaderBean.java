package com.alnelin.common.beans;

/**
 * The reply to an upload: where the server keeps the file and the path to send back to it.
 */
public class HeaderBean {

    private String savePath;
    private String filePath;

    public String getSavePath() {
        return savePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
