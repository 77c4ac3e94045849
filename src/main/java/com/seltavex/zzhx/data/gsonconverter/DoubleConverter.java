/*
 * Gson adapter for Double that accepts a JSON number or numeric text when reading, and writes each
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

public class DoubleConverter implements JsonSerializer<Double>, JsonDeserializer<Double> {

    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String jsonString = json.getAsString();
        // An empty or all-whitespace string such as " " yields 0.0 instead of failing in
        // parseDouble.
        if (jsonString == null || "".equals(jsonString.trim())) {
            return 0d;
        }
        return Double.parseDouble(jsonString);
    }

    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return JsonNull.INSTANCE;
        }
        // Written as text, so 2.5 becomes the JSON string "2.5"; null becomes JSON null.
        return new JsonPrimitive(src.toString());
    }
}
