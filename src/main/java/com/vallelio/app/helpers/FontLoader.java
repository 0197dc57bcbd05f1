/*
 * Loads typefaces from the app's assets and can replace one of Typeface's static fields by name
 * through reflection, so code that reads that field afterwards gets the custom typeface.
 */
package com.vallelio.app.helpers;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

public class FontLoader {

    public static Typeface loadTypeface(Context context, String fontPath){
        return Typeface.createFromAsset(context.getAssets(), fontPath);
    }

    public static void overrideTypeface(Context context, String defaultFontNameToOverride, String customFontFileNameInAssets) {
        Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(), customFontFileNameInAssets);
        setTypefaceField(defaultFontNameToOverride, customFontTypeface);
    }

    protected static void setTypefaceField(String fieldName, Typeface typeface){
        try {
            // If Typeface declares no field with this name, or the field cannot be set, only a
            // stack trace is printed and fonts stay unchanged.
            Field defaultFontTypefaceField = Typeface.class.getDeclaredField(fieldName);
            defaultFontTypefaceField .setAccessible(true);
            defaultFontTypefaceField .set(null, typeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
