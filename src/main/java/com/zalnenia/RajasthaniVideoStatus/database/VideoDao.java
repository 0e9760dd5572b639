/*
 * Declares the access methods for the videoList table: addData inserts one Record, and getMyData
 * reads back every stored row.
 */
package com.zalnenia.RajasthaniVideoStatus.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.zalnenia.RajasthaniVideoStatus.Record;

import java.util.List;

@Dao

public
interface VideoDao
{
    @Insert
    public
    void addData(Record videoList);

    @Query("select * from videoList")
    public
    List<Record> getMyData();

}
