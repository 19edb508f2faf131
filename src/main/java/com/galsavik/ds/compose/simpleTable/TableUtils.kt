/*
 * Turns JSON arrays into table rows through Gson and into headers through org.json; malformed
 * input gives an empty list.
 */
package com.galsavik.ds.compose.simpleTable

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray

fun parseTableCell(json:String):List<Map<String, String>>{

    return try {

        // TypeToken keeps the generic List of Map type for Gson at runtime.
        val listType = object : TypeToken<List<Map<String, String>?>?>() {}.type
        val data: List<Map<String, String>> = Gson().fromJson(json, listType)

        data
    }catch (e:Exception){
        ArrayList()
    }

}

fun parseTableHeader(json:String):List<TableHeader>{

    return try {

        val jsonArray = JSONArray(json)

        val dataList=ArrayList<TableHeader>()
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            // An object without a name key still yields a column, titled empty.
            val label = if (jsonObject.has("name")) jsonObject.getString("name") else ""

            dataList.add(TableHeader(label))
        }
        dataList
    }catch (e:Exception){
        emptyList()
    }

}
