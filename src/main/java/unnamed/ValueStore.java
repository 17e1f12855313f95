/*
 * Per-target store of float arrays keyed by property name, where index picks a slot in the array;
 * unset entries read back as NaN.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public class ValueStore {
    /**
     * Returns NaN when the target, the property or the slot is missing; a null map or array also
     * gives NaN.
     */
    public float getValue(Object target, String property, int index){
        if(!values.containsKey(target)){
            return Float.NaN;
        } else {
            HashMap<String, float[]> hashMap = values.get(target);
            if(hashMap != null && hashMap.containsKey(property)){
                float[] arrayOfFloats = hashMap.get(property);
                if(arrayOfFloats == null) {
                    return Float.NaN;
                }

                if(arrayOfFloats.length > index){
                    return arrayOfFloats[index];
                }
            }
        }
        return Float.NaN;
    }

    /**
     * Creates the map and array as needed and grows the array to index + 1; new slots are
     * zero-filled, so storing index 4 into a length-2 array leaves slots 2 and 3 reading 0, not
     * NaN.
     */
    public void setValue(Object target, String token, int index, float value){
        if(values.containsKey(target)){
            HashMap<String, float[]> hashMap = values.get(target);
            if(hashMap == null){
                hashMap = new HashMap<>();
            }

            if(!hashMap.containsKey(token)){
                float[] arrayOfFloats = new float[index + 1];
                arrayOfFloats[index] = value;
                hashMap.put(token, arrayOfFloats);
                values.put(target, hashMap);
            } else {
                float[] arrayOfFloats = hashMap.get(token);
                if(arrayOfFloats == null){
                    arrayOfFloats = new float[0];
                }

                if(arrayOfFloats.length <= index){
                    arrayOfFloats = Arrays.copyOf(arrayOfFloats, index + 1);
                }

                arrayOfFloats[index] = value;
                hashMap.put(token, arrayOfFloats);
            }
        } else {
            HashMap<String, float[]> hashMap = new HashMap<>();
            float[] arrayOfFloats = new float[index + 1];
            arrayOfFloats[index] = value;
            hashMap.put(token, arrayOfFloats);
            values.put(target, hashMap);
        }
    }

    /**
     * Outer key is the target object as compared by its equals and hashCode, with one inner map
     * per target.
     */
    HashMap<Object, HashMap<String, float[]>> values = new HashMap<>();

}
