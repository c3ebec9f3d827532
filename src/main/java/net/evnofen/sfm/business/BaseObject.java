/*
 * A base class for model objects that gives them JSON conversion through BaseGsonBuilder, an
 * ordering and an untyped tag. toString returns toJson, and compareTo compares the toString
 * results. A subclass that overrides toString therefore also changes how it sorts.
 */
package net.evnofen.sfm.business;

import com.google.gson.Gson;

import java.io.Serializable;

import net.evnofen.sfm.uihelper.SenkronBaseActivity;

public class BaseObject  implements Serializable,IBaseObject,Comparable<BaseObject>
{
    public String toJson(){
        // Serializes using the runtime class, so fields declared in subclasses are included.
        String CS=BaseGsonBuilder.nesneYarat().toJson(this,getClass());
        CS=CS.replace("ºC","&&C");
        CS=CS.replace("ç","&c");
        CS=CS.replace("Ç","&C");
        CS=CS.replace("ğ","&g");
        CS=CS.replace("Ğ","&G");
        CS=CS.replace("ı","&i");
        CS=CS.replace("İ","&I");
        CS=CS.replace("ö","&o");
        CS=CS.replace("Ö","&O");
        CS=CS.replace("ş","&s");
        CS=CS.replace("Ş","&S");
        CS=CS.replace("ü","&u");
        CS=CS.replace("Ü","&U");
        // Removes every run of space, non-breaking space, space.
        CS=CS.replace(" \u00A0 ","");
        return CS;
    }

    public BaseObject fromJson(String JObj){
        Gson cusGson=BaseGsonBuilder.nesneYarat();
        // Returns a new instance of the same runtime class and leaves this object unchanged. The
        // ampersand escapes added by toJson are not reversed here.
        return cusGson.fromJson(JObj, getClass());
    }
    @Override
    public String toString() {
        return toJson();
    }

    @Override
    public int compareTo(BaseObject compareBaseObject) {
        return this.toString().compareTo(compareBaseObject.toString());
    }

    private Object Tag;

    public BaseObject(){
    }
    public BaseObject(int serverID, SenkronBaseActivity c){

    }
    public Object getTag() {
        return Tag;
    }
    public void setTag(Object tag) {
        Tag = tag;
    }
}
