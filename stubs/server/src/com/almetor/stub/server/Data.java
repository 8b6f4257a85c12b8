package com.almetor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The server's tables: data/NAME.json (an array of objects) read on first use, then kept and
 * changed in memory only.
 */
public class Data {
    private final Path dir;
    private final Map<String, JsonArray> tables = new HashMap<>();

    Data(Path dir) {
        this.dir = dir;
    }

    public synchronized JsonArray table(String name) {
        return tables.computeIfAbsent(name, this::load);
    }

    public synchronized String text(String file) {
        try {
            return new String(Files.readAllBytes(dir.resolve(file)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private JsonArray load(String name) {
        Path file = dir.resolve(name + ".json");
        if (!Files.exists(file)) {
            return new JsonArray();
        }
        return JsonParser.parseString(text(name + ".json")).getAsJsonArray();
    }

    public synchronized JsonArray where(String table, Predicate<JsonObject> test) {
        JsonArray result = new JsonArray();
        for (JsonElement row : table(table)) {
            if (test.test(row.getAsJsonObject())) {
                result.add(row.deepCopy());
            }
        }
        return result;
    }

    public synchronized JsonObject find(String table, String key, int value) {
        for (JsonElement row : table(table)) {
            JsonObject object = row.getAsJsonObject();
            if (object.has(key) && object.get(key).getAsInt() == value) {
                return object;
            }
        }
        return null;
    }

    /**
     * Adds a row with the next free "id".
     */
    public synchronized JsonObject insert(String table, JsonObject row) {
        int max = 0;
        for (JsonElement existing : table(table)) {
            max = Math.max(max, existing.getAsJsonObject().get("id").getAsInt());
        }
        row.addProperty("id", max + 1);
        table(table).add(row);
        return row;
    }

    public static int intOf(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsInt() : 0;
    }
}
