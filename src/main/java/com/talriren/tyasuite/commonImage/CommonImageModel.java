/*
 * Being Serializable lets it travel in intent extras and bundles, which is how the image picker
 * and the attachment list pass it. The image picker fills and selects it, the attachment list
 * flips its two tile flags, and the invoice screen fills name, path, attachment and typeImage from
 * server data.
 */
package com.talriren.tyasuite.commonImage;

import java.io.Serializable;

/**
 * One picked, captured or received attachment: its file details, the base64 sent to the server
 * (with memeType, its extension), and the state of its tile in the attachment lists. Java, as its
 * callers use both the setters and the Kotlin property forms.
 */
public class CommonImageModel implements Serializable {
    private long id;
    private String name;
    private String path;
    private long size;
    private long date;
    private String bucketId;
    private String bucketName;
    /**
     * Holds an extension rather than a full MIME type; the image picker always sets "jpg".
     */
    private String memeType;
    /**
     * Includes the data URI prefix, such as "data:image/jpg;base64," followed by the encoded data,
     * as the picker builds it.
     */
    private String base64;
    private String attachment;
    private boolean typeImage;
    /**
     * True while the attachment list is in select mode; that screen sets it on every item at once.
     */
    private boolean editButtonClicked;
    private boolean selected;
    /**
     * Marks a tile for removal; the delete action drops every item that has this flag.
     */
    private boolean alreadySelectedForDelete;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public long getDate() { return date; }
    public void setDate(long date) { this.date = date; }
    public String getBucketId() { return bucketId; }
    public void setBucketId(String bucketId) { this.bucketId = bucketId; }
    public String getBucketName() { return bucketName; }
    public void setBucketName(String bucketName) { this.bucketName = bucketName; }
    public String getMemeType() { return memeType; }
    public void setMemeType(String memeType) { this.memeType = memeType; }
    public String getBase64() { return base64; }
    public void setBase64(String base64) { this.base64 = base64; }
    public String getAttachment() { return attachment; }
    public void setAttachment(String attachment) { this.attachment = attachment; }
    /**
     * Kotlin sees getTypeImage as the property typeImage, while Java callers can use either the
     * get or the is form of the same flag.
     */
    public boolean getTypeImage() { return typeImage; }
    public boolean isTypeImage() { return typeImage; }
    public void setTypeImage(boolean typeImage) { this.typeImage = typeImage; }
    public boolean getEditButtonClicked() { return editButtonClicked; }
    public boolean isEditButtonClicked() { return editButtonClicked; }
    public void setEditButtonClicked(boolean editButtonClicked) { this.editButtonClicked = editButtonClicked; }
    public boolean getSelected() { return selected; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean isAlreadySelectedForDelete() { return alreadySelectedForDelete; }
    public void setAlreadySelectedForDelete(boolean alreadySelectedForDelete) { this.alreadySelectedForDelete = alreadySelectedForDelete; }
}
