package net.evnofen.sfm.business;

/**
 * Implementations turn an instance into JSON and build one back from JSON.
 */
public interface IBaseObject<T extends BaseObject> {
public T fromJson(String jsonString);

public String toJson();
}
