/*
 * Holds one folder's values, filled in through setters. GalleryAlbumAdapter reads back only the
 * bucket name and the total count to draw a row.
 */
package com.valsania.video.player.hd.Adapters;

/**
 * One video folder (MediaStore bucket): its name, its newest video and how many videos it holds.
 */
public class GalleryPhotoAlbum {
    private long bucketId;
    private String bucketName;
    private String dateTaken;
    private String data;
    /**
     * Drawn as the row's second line and turned to text with String.valueOf; it stays 0 until
     * setTotalCount is called.
     */
    private int totalCount;

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setDateTaken(String dateTaken) {
        this.dateTaken = dateTaken;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
