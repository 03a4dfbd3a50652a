// Stand-in for Mojang's Codec: values to and from Gson JSON.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Encodes straight to Gson JSON and throws on bad input; Mojang's Codec works through DynamicOps
 * and returns a DataResult.
 */
public interface Codec<A> {
    Codec<Long> LONG = of(JsonPrimitive::new, JsonElement::getAsLong);

    JsonElement encode(A value);

    A decode(JsonElement json);

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override
            public JsonElement encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(JsonElement json) {
                return decoder.apply(json);
            }
        };
    }

    default Codec<List<A>> listOf() {
        return of(values -> {
            JsonArray array = new JsonArray();
            values.forEach(value -> array.add(encode(value)));
            return array;
        }, json -> {
            List<A> values = new ArrayList<>();
            json.getAsJsonArray().forEach(element -> values.add(decode(element)));
            return values;
        });
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(value -> encode(from.apply(value)), json -> to.apply(decode(json)));
    }
}
