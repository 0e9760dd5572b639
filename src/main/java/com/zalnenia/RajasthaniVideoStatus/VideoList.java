package com.zalnenia.RajasthaniVideoStatus;

import java.util.ArrayList;

/**
 * The body of Airtable's list of records.
 */
public class VideoList {
    public ArrayList<Record> records;
}
