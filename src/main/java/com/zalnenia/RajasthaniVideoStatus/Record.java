package com.zalnenia.RajasthaniVideoStatus;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One Airtable record, and a row of the table videoList where downloads are saved.
 */
@Entity(tableName = "videoList")
public class Record {
    @PrimaryKey(autoGenerate = true)
    private Integer ids;
    private Fields fields;
    private String createdTime;

    public Integer getIds() {
        return ids;
    }

    public void setIds(Integer ids) {
        this.ids = ids;
    }

    public Fields getFields() {
        return fields;
    }

    public void setFields(Fields fields) {
        this.fields = fields;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }
}
