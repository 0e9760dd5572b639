package com.zalnenia.RajasthaniVideoStatus.database;

import androidx.room.TypeConverter;

import com.zalnenia.RajasthaniVideoStatus.Fields;
import com.google.gson.Gson;

/**
 * Application Type Converter
 */
public class DataConverter
{
    // The TypeConverter can only store data in Primitive type , here we are converting the complex
/*data types into a JSON String And when retrieving the data from table it is converting the
JSON String into complex data type . . .*/
    @TypeConverter
    public String fieldsToJson(Fields value) {
        // A new Gson is built on every call. A null value is written as the JSON text "null", not
        // as SQL NULL.
        Gson gson = new Gson();
        String json = gson.toJson(value);
        return json;
    }
    @TypeConverter
    public Fields jsonToFields(String value) {
        Gson gson = new Gson();
        // A null column gives null Fields. Malformed JSON throws here, while rows are being read.
        Fields fields = gson.fromJson(value, Fields.class);
        return fields;
    }

}
