/*
 * Turns a JSON array of game entries into a list of objects that each carry a title, a thumbnail
 * and a content string. getGameDataList walks the array and passes each element to
 * getGameDataFromJson, which fills a fresh object from whichever keys it finds. A null or empty
 * array gives an empty list. Parse errors are caught inside both methods rather than thrown to the
 * caller.
 */
package com.dorlaro.gmaproepi.pojos;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameDataPojo
{
    /**
     * All three stay null unless the matching key is present in the entry and is not JSON null.
     */
    String strRContent, strRThumbnail, strRTitle;

    /***
     * This method returns the list of GameDataPojo containing Title, Thumbnail and Content
     *
     * @param contentMenuJsonArray This is JSONArray from which data is fetched
     ***/
    public static ArrayList<GameDataPojo> getGameDataList(JSONArray contentMenuJsonArray)
    {
        ArrayList<GameDataPojo> gameDataList = new ArrayList<>();
        if (contentMenuJsonArray != null)
        {
            try
            {
                if (contentMenuJsonArray.length() > 0)
                {
                    for (int i = 0; i < contentMenuJsonArray.length(); i++)
                    {
                         // getJSONObject throws if an element is not an object; the catch below
                         // then ends the loop, so the list keeps only the entries before it.
                         // Example: [obj, 5, obj] gives one item.
                         gameDataList.add(getGameDataFromJson(contentMenuJsonArray.getJSONObject(i)));
                    }
                }
            } catch (Exception e)
            {
                e.getMessage();
            }
        }
        return gameDataList;
    }

    /**
     * This method initialize the GameDataPojo object using JSONObject and returns the same.
     *
     * @param jsonObject From which data is fetched.
     **/
    private static GameDataPojo getGameDataFromJson(JSONObject jsonObject)
    {

        GameDataPojo gameData = new GameDataPojo();
        try
        {
            if(jsonObject.has("Title") && !jsonObject.isNull("Title"))
            {
                gameData.setStrRTitle(jsonObject.getString("Title"));
            }

            if(jsonObject.has("Thumbnail") && !jsonObject.isNull("Thumbnail"))
            {
                gameData.setStrRThumbnail(jsonObject.getString("Thumbnail"));
             }

            // This check runs after the Thumbnail check, so when both keys are set Thumbnail_Large
            // wins; Thumbnail is kept only when the large key is absent or null.
            if(jsonObject.has("Thumbnail_Large") && !jsonObject.isNull("Thumbnail_Large"))
            {
                gameData.setStrRThumbnail(jsonObject.getString("Thumbnail_Large"));
            }
            if(jsonObject.has("Content") && !jsonObject.isNull("Content"))
            {
                gameData.setStrRContent(jsonObject.getString("Content"));
            }
        } catch (JSONException e)
        {
            e.getMessage();
        }
        // If a getString call throws, the object is still returned, holding only the fields set
        // before the failure.
        return gameData;

    }

    public String getStrRThumbnail()
    {
        return strRThumbnail;
    }

    public void setStrRThumbnail(String strRThumbnail)
    {
        this.strRThumbnail = strRThumbnail;
    }


    public String getStrRContent()
    {
        return strRContent;
    }

    public void setStrRContent(String strRContent)
    {
        this.strRContent = strRContent;
    }

    public String getStrRTitle()
    {
        return strRTitle;
    }

    public void setStrRTitle(String strRTitle)
    {
        this.strRTitle = strRTitle;
    }
}
