/*
 * Wraps one decoded JSON value as an object, an array, an integer or a string, and records which
 * in type. Each getter gives its value only when type matches and a fixed default otherwise. The
 * raw element can be kept alongside through setJsonElement.
 */
package qlib.android.mina;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import qlib.android.message.BaseMessage;
import qlib.android.result.JsonPack;

public class JsonMessage extends BaseMessage
{
    public static final int OBJETC = 0;
    public static final int ARRAY = 1;
    public static final int RESULT_VALUE_INT = 2;
    public static final int RESULT_VALUE_STRING = 3;
    public static final JsonPack[] NULL = new JsonPack[0];
    JsonObject jo;
    JsonArray ja;
    long num;
    String str;
    JsonElement je;
    int type;
    public JsonMessage(JsonObject j)
    {
        jo = j;
        type = OBJETC;
    }

    public JsonMessage(JsonArray a)
    {
        ja = a;
        type = ARRAY;
    }

    public JsonMessage(long n)
    {
        num = n;
        type = RESULT_VALUE_INT;
    }

    public JsonMessage(String s)
    {
        str = s;
        type = RESULT_VALUE_STRING;
    }

    public void setJsonElement(JsonElement e)
    {
        je = e;
    }

    /**
     * Despite its name, this returns the element stored by setJsonElement.
     */
    public JsonElement setJsonElement()
    {
        return je;
    }

    public int type()
    {
        return type;
    }

    public JsonPack getAsJsonObject()
    {
        if (type != OBJETC)
        {
            return null;
        }
        return new JsonPack(jo);
    }

    /**
     * Each array element must be a JSON object, or getAsJsonObject throws; a non-array message
     * gets the shared empty NULL array.
     */
    public JsonPack[] getAsJsonArray()
    {
        if (type != ARRAY)
        {
            return NULL;
        }
        JsonPack[] jps = new JsonPack[ja.size()];
        for (int i = 0; i < ja.size(); i++)
        {
            jps[i] = new JsonPack(ja.get(i).getAsJsonObject());
        }
        return jps;
    }

    /**
     * Long.MIN_VALUE marks a non-integer message, so a real value of Long.MIN_VALUE cannot be told
     * from that case.
     */
    public long getAsNum()
    {
        if (type != RESULT_VALUE_INT)
        {
            return Long.MIN_VALUE;
        }
        return num;
    }

    public String getAsString()
    {
        if (type != RESULT_VALUE_STRING)
        {
            return "".intern();
        }
        return str;
    }

    /**
     * Resets the payload fields, but type and the stored element are left as they were.
     */
    @Override
    public void clear()
    {
        super.clear();
        jo = null;
        ja = null;
        num = 0;
        str = "".intern();
    }

    @Override
    public byte[] toBytes()
    {
        return null;
    }
}
