/*
 * Builds, from a product's variants, a lookup of which values of the remaining options go with
 * values already chosen. init must run before getOptions; it walks each variant's selectable
 * options and handles only variants with two or three options. A key joins an option name directly
 * to its value, and for three options two such pieces are joined with an underscore. Each value is
 * a map from a remaining option name to the set of its values seen.
 */
package com.common.app.ui.fragments.options;

import com.common.app.model.ProductModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class VariantOptionsHelper {

    private ArrayList<ProductModel.ProductVariantModel> mProductVariants;
    /**
     * A key is name plus value (e.g. "Size" + "M" gives "SizeM") or two such pieces joined by "_";
     * the value maps the remaining option name to its allowed values.
     */
    private HashMap<String, HashMap<String, Set<String>>> valuesMap = new HashMap<>();

    public VariantOptionsHelper(ArrayList<ProductModel.ProductVariantModel> productVariantModels) {
        this.mProductVariants = productVariantModels;
    }

    public void init(){
        if(mProductVariants == null){
            return;
        }

        for(ProductModel.ProductVariantModel variant : mProductVariants){
            HashMap<String, String> selectableOptions = variant.getSelectableOptions();

            ArrayList<String> keyList = new ArrayList<>(selectableOptions.keySet());

            // With two options, each value points to the other option's values. E.g. variants
            // {Size:M, Color:Red} and {Size:M, Color:Blue} give "SizeM" -> {Color: [Red, Blue]},
            // while "ColorRed" and "ColorBlue" each give {Size: [M]}.
            if(keyList.size() == 2){

                String key_0 = keyList.get(0);
                String key_1 = keyList.get(1);
                String key_string_0 = key_0 + selectableOptions.get(key_0);
                String key_string_1 = key_1 + selectableOptions.get(key_1);
                if(!valuesMap.containsKey(key_string_0)){
                    HashMap<String, Set<String>> map = createSubSet(key_1, selectableOptions.get(key_1));
                    valuesMap.put(key_string_0, map);
                }else{
                    valuesMap.get(key_string_0).get(key_1).add(selectableOptions.get(key_1));
                }

                if(!valuesMap.containsKey(key_string_1)){
                    HashMap<String, Set<String>> map = createSubSet(key_0, selectableOptions.get(key_0));
                    valuesMap.put(key_string_1, map);
                }else{
                    valuesMap.get(key_string_1).get(key_0).add(selectableOptions.get(key_0));
                }

            }else if(keyList.size() == 3){
                String key_0 = keyList.get(0);
                String key_1 = keyList.get(1);
                String key_2 = keyList.get(2);

                String key_string_0 = key_0 + selectableOptions.get(key_0);
                String key_string_1 = key_1 + selectableOptions.get(key_1);
                String key_string_2 = key_2 + selectableOptions.get(key_2);
                // With three options, each pair of chosen values points to the third option's
                // values. Every pair is stored under both orders sharing one map, so values added
                // through either key appear under both, and getOptions(key1, key2) works in either
                // order.
                if(!valuesMap.containsKey(key_string_0 + "_" + key_string_1)){

                    HashMap<String, Set<String>> map = createSubSet(key_2, selectableOptions.get(key_2));
                    valuesMap.put(key_string_0 + "_" + key_string_1, map);
                    valuesMap.put(key_string_1 + "_" + key_string_0, map);

                }else{
                    valuesMap.get(key_string_0 + "_" + key_string_1).get(key_2).add(selectableOptions.get(key_2));
                }

                if(!valuesMap.containsKey(key_string_1 + "_" + key_string_2)){

                    HashMap<String, Set<String>> map = createSubSet(key_0, selectableOptions.get(key_0));
                    valuesMap.put(key_string_1 + "_" + key_string_2, map);
                    valuesMap.put(key_string_2 + "_" + key_string_1, map);

                }else{
                    valuesMap.get(key_string_1 + "_" + key_string_2).get(key_0).add(selectableOptions.get(key_0));
                }

                if(!valuesMap.containsKey(key_string_0 + "_" + key_string_2)){
                    HashMap<String, Set<String>> map = createSubSet(key_1, selectableOptions.get(key_1));
                    valuesMap.put(key_string_0 + "_" + key_string_2, map);
                    valuesMap.put(key_string_2 + "_" + key_string_0, map);

                }else{
                    valuesMap.get(key_string_0 + "_" + key_string_2).get(key_1).add(selectableOptions.get(key_1));
                }

            }
        }
    }

    /**
     * Starts a map holding one option name with a one-element set; later variants add to that set,
     * and repeated values merge.
     */
    private HashMap<String, Set<String>> createSubSet(String key, String value) {
        HashMap<String, Set<String>> subMap = new HashMap<>();
        Set<String> optionSet = new HashSet<>();
        optionSet.add(value);
        subMap.put(key, optionSet);

        return subMap;
    }

    /**
     * Lookup for a two-option product by one name-plus-value key; returns null if init has not run
     * or no variant has that value.
     */
    public HashMap<String, Set<String>> getOptions(String key) {
        return valuesMap.get(key);
    }

    /**
     * Lookup for a three-option product by two name-plus-value keys in either order, joined with
     * "_" as init does.
     */
    public HashMap<String, Set<String>> getOptions(String key1, String key2) {
        return valuesMap.get(key1 + "_" + key2);
    }
}
