/*
 * Holds one sub-status record as four String fields, read and written only through the paired
 * getters and setters. IsImageRequired is kept as text too, so any yes/no test on it is left to
 * the caller.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

public class SubStatuses {
    private String Name;
    private String StatusId;
    private String IsImageRequired;
    private String Id;

    public String getName()
    {
        return Name;
    }

    public void setName(String Name)
    {
        this.Name = Name;
    }

    public String getStatusId()
    {
        return StatusId;
    }

    public void setStatusId(String StatusId)
    {
        this.StatusId = StatusId;
    }

    public String getIsImageRequired()
    {
        return IsImageRequired;
    }

    public void setIsImageRequired(String IsImageRequired)
    {
        this.IsImageRequired = IsImageRequired;
    }

    public String getId()
    {
        return Id;
    }

    public void setId(String Id)
    {
        this.Id = Id;
    }

}
