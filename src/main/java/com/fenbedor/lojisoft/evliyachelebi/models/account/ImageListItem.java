/*
 * Plain mutable holder for one image record and its audit data: creator and last-modifier details,
 * dates, row version, archive file data, raw image bytes, and the file, description and parent
 * identifiers. Unlike the JSON-backed models beside it, it declares no constructor, so it gets the
 * default no-argument one. Every field starts null, and values arrive only through the setters.
 * Getters return the stored references as they are.
 */
package com.fenbedor.lojisoft.evliyachelebi.models.account;

import com.fenbedor.lojisoft.evliyachelebi.models.OnlyCompleteMultiplyImageItem;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;

public class ImageListItem {

    private String ID;
    private String GridId;
    private String CreatorUser;
    private String CreatorUserUserName;
    private String CreatorUserName;
    private String CreatorSurName;
    /**
     * UserFullName is a separate stored string; nothing here builds it from CreatorUserName and
     * CreatorSurName.
     */
    private String UserFullName;
    private String CreatorUserUserNameDisplayName;
    private String CreatorUserEmail;
    private String CreatorUserTelephone1;
    private String CreatorUserTelephone2;
    /**
     * Date objects are mutable and are stored and returned without copying, so changing a returned
     * Date changes this item.
     */
    private Date CreatorDate;
    private String LastModifierUserId;
    private String LastModifierUser;
    private String LastModifierUserUserName;
    private String LastModifierUserNameDisplayName;
    private String LastModifierUserEmail;
    private Date LastModifierDate;
    /**
     * Holds a java.text.DecimalFormat formatter object rather than a number; the accessors pass
     * that object through unchanged.
     */
    private DecimalFormat RowVersion;
    private Date LastXmlExportDate;
    /**
     * Raw HashMap type, so the compiler checks neither key nor value types on get or put.
     */
    private HashMap AF;
    /**
     * Boolean wrapper, so it may be null; unboxing a null into a boolean throws
     * NullPointerException.
     */
    private Boolean IsTemp;
    /**
     * The type comes from the models package imported above; this class only stores and returns
     * it.
     */
    private OnlyCompleteMultiplyImageItem ArchiveFiles;
    private Boolean IsThereArchiveFile;
    /**
     * A separate field from AF, with its own accessors get_AF and set_AF; the two maps are not
     * linked here.
     */
    private HashMap _AF;
    /**
     * The byte array is shared, not copied, by getImage and setImage, so outside writes to it are
     * seen here.
     */
    private byte[] Image;

    private String ParentId;
    private String ActionType;

    private String Description;
    private String GridFSImageId;
    /**
     * FileName, GridFSImageId and Description are independent strings; nothing here keeps them
     * consistent with Image.
     */
    private String FileName;

    public String getID() {
        return ID;
    }

    /**
     * this.ID is needed because the parameter has the same name as the field. The other setters
     * use a differently cased parameter name, so the bare field name already refers to the field.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getGridId() {
        return GridId;
    }

    public void setGridId(String gridId) {
        GridId = gridId;
    }

    public String getCreatorUser() {
        return CreatorUser;
    }

    public void setCreatorUser(String creatorUser) {
        CreatorUser = creatorUser;
    }

    public String getCreatorUserUserName() {
        return CreatorUserUserName;
    }

    public void setCreatorUserUserName(String creatorUserUserName) {
        CreatorUserUserName = creatorUserUserName;
    }

    public String getCreatorUserName() {
        return CreatorUserName;
    }

    public void setCreatorUserName(String creatorUserName) {
        CreatorUserName = creatorUserName;
    }

    public String getCreatorSurName() {
        return CreatorSurName;
    }

    public void setCreatorSurName(String creatorSurName) {
        CreatorSurName = creatorSurName;
    }

    public String getUserFullName() {
        return UserFullName;
    }

    public void setUserFullName(String userFullName) {
        UserFullName = userFullName;
    }

    public String getCreatorUserUserNameDisplayName() {
        return CreatorUserUserNameDisplayName;
    }

    public void setCreatorUserUserNameDisplayName(String creatorUserUserNameDisplayName) {
        CreatorUserUserNameDisplayName = creatorUserUserNameDisplayName;
    }

    public String getCreatorUserEmail() {
        return CreatorUserEmail;
    }

    public void setCreatorUserEmail(String creatorUserEmail) {
        CreatorUserEmail = creatorUserEmail;
    }

    public String getCreatorUserTelephone1() {
        return CreatorUserTelephone1;
    }

    public void setCreatorUserTelephone1(String creatorUserTelephone1) {
        CreatorUserTelephone1 = creatorUserTelephone1;
    }

    public String getCreatorUserTelephone2() {
        return CreatorUserTelephone2;
    }

    public void setCreatorUserTelephone2(String creatorUserTelephone2) {
        CreatorUserTelephone2 = creatorUserTelephone2;
    }

    public Date getCreatorDate() {
        return CreatorDate;
    }

    public void setCreatorDate(Date creatorDate) {
        CreatorDate = creatorDate;
    }

    public String getLastModifierUserId() {
        return LastModifierUserId;
    }

    public void setLastModifierUserId(String lastModifierUserId) {
        LastModifierUserId = lastModifierUserId;
    }

    public String getLastModifierUser() {
        return LastModifierUser;
    }

    public void setLastModifierUser(String lastModifierUser) {
        LastModifierUser = lastModifierUser;
    }

    public String getLastModifierUserUserName() {
        return LastModifierUserUserName;
    }

    public void setLastModifierUserUserName(String lastModifierUserUserName) {
        LastModifierUserUserName = lastModifierUserUserName;
    }

    public String getLastModifierUserNameDisplayName() {
        return LastModifierUserNameDisplayName;
    }

    public void setLastModifierUserNameDisplayName(String lastModifierUserNameDisplayName) {
        LastModifierUserNameDisplayName = lastModifierUserNameDisplayName;
    }

    public String getLastModifierUserEmail() {
        return LastModifierUserEmail;
    }

    public void setLastModifierUserEmail(String lastModifierUserEmail) {
        LastModifierUserEmail = lastModifierUserEmail;
    }

    public Date getLastModifierDate() {
        return LastModifierDate;
    }

    public void setLastModifierDate(Date lastModifierDate) {
        LastModifierDate = lastModifierDate;
    }

    public DecimalFormat getRowVersion() {
        return RowVersion;
    }

    /**
     * Stores the given formatter reference, so later changes to that formatter show through
     * getRowVersion.
     */
    public void setRowVersion(DecimalFormat rowVersion) {
        RowVersion = rowVersion;
    }

    public Date getLastXmlExportDate() {
        return LastXmlExportDate;
    }

    public void setLastXmlExportDate(Date lastXmlExportDate) {
        LastXmlExportDate = lastXmlExportDate;
    }

    /**
     * Returns the live map, so puts by the caller alter this item's state.
     */
    public HashMap getAF() {
        return AF;
    }

    public void setAF(HashMap AF) {
        this.AF = AF;
    }

    /**
     * Accessor names drop the Is prefix of IsTemp; getTemp may return null, since nothing sets a
     * default.
     */
    public Boolean getTemp() {
        return IsTemp;
    }

    public void setTemp(Boolean temp) {
        IsTemp = temp;
    }

    public OnlyCompleteMultiplyImageItem getArchiveFiles() {
        return ArchiveFiles;
    }

    public void setArchiveFiles(OnlyCompleteMultiplyImageItem archiveFiles) {
        ArchiveFiles = archiveFiles;
    }

    /**
     * Same naming as getTemp: it reads IsThereArchiveFile, which starts null.
     */
    public Boolean getThereArchiveFile() {
        return IsThereArchiveFile;
    }

    public void setThereArchiveFile(Boolean thereArchiveFile) {
        IsThereArchiveFile = thereArchiveFile;
    }

    public HashMap get_AF() {
        return _AF;
    }

    public void set_AF(HashMap _AF) {
        this._AF = _AF;
    }

    /**
     * Returns the same array object held in Image, or null if setImage was never called.
     */
    public byte[] getImage() {
        return Image;
    }

    public void setImage(byte[] image) {
        Image = image;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    public String getActionType() {
        return ActionType;
    }

    public void setActionType(String actionType) {
        ActionType = actionType;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getGridFSImageId() {
        return GridFSImageId;
    }

    public void setGridFSImageId(String gridFSImageId) {
        GridFSImageId = gridFSImageId;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }
}
