/*
 * Wraps one private SharedPreferences file in typed getters and setters. Every setter writes
 * through a single shared editor and commits right away. Missing keys read back as false, an empty
 * string, or zero.
 */
package com.veldavio.aiwear.bracelet.utils

import android.content.SharedPreferences

import com.veldavio.aiwear.bracelet.App

object  AppPrefsUtils {
    /**
     * Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
     */
    private  val  prefs: SharedPreferences = App.getInstance().getSharedPreferences("yuansuappshare", 0)
    private  val  editor: SharedPreferences.Editor = prefs.edit()

    fun putBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value)
        editor.commit()
    }

    fun getBoolean(key: String): Boolean {
        return prefs.getBoolean(key, false)
    }


    fun putString(key:String, value:String){
        editor.putString(key, value)
        editor.commit()
    }

    fun getString(key:String):String{
        return prefs.getString(key, "").toString()+""
    }

    fun putInt(key:String, value:Int){
        editor.putInt(key, value)
        editor.commit()
    }

    fun getInt(key:String):Int{
        return prefs.getInt(key, 0)
    }
    fun putLong(key:String, value:Long){
        editor.putLong(key, value)
        editor.commit()
    }

    fun getLong(key:String):Long{
        return prefs.getLong(key, 0)
    }
     fun putStringSet(key:String, set:Set<String>){
         // Merges into the stored set instead of replacing it: a stored {a} plus {b} saves {a, b},
         // and remove is the way to clear it. The copy is needed because the set returned by
         // getStringSet must not be modified.
         val ss: MutableSet<String> = getStringSet(key)!!.toMutableSet()
         ss.addAll(set)
        editor.putStringSet(key, ss)
        editor.commit()
    }

    private  fun getStringSet(key:String):Set<String>?{
        return prefs.getStringSet(key, emptySet())
    }

    fun remove(key: String){
        editor.remove(key)
        editor.commit()
    }
}
