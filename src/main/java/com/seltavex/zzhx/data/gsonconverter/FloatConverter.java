/*
 * Gson adapter for Float that accepts a JSON number or numeric text when reading, and writes each
 * value back as a JSON string rather than a bare number.
 */
package com.seltavex.zzhx.data.gsonconverter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class FloatConverter implements JsonSerializer<Float>, JsonDeserializer<Float> {

    @Override
    public Float deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String jsonString = json.getAsString();
        // An empty or all-whitespace string such as " " yields 0.0f instead of failing in
        // parseFloat.
        if (jsonString == null || "".equals(jsonString.trim())) {
            return 0f;
        }
        return Float.parseFloat(jsonString);
    }

    @Override
    public JsonElement serialize(Float src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return JsonNull.INSTANCE;
        }
        // Written as text, so 1.5f becomes the JSON string "1.5"; null becomes JSON null.
        return new JsonPrimitive(src.toString());
    }
}
