// Stand-in of the game's com.mojang.serialization.DynamicOps for running the mod here.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

// Primitives: create{String,Numeric,Boolean,List,Map}, get{StringValue,NumberValue,BooleanValue,List,Map}; getters never throw (null input -> error).
public interface DynamicOps<T> {

    T createString(String value);

    /** The number arrives boxed as the codec made it (Integer, Long, Float, Double...). */
    T createNumeric(Number value);

    T createBoolean(boolean value);

    T createList(Stream<T> values);

    /** Keys are values made by createString. */
    T createMap(Map<T, T> entries);

    DataResult<String> getStringValue(T input);

    DataResult<Number> getNumberValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    DataResult<List<T>> getList(T input);

    /**
     * String keys; DataFixerUpper's getMap gives a MapLike.
     */
    DataResult<Map<String, T>> getMap(T input);
}
