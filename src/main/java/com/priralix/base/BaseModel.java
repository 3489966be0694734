/*
 * Default fields for models: a JPEG media type, a status code and a fallback error text.
 */
package com.priralix.base;

public class BaseModel {
    public String mediaType = "image/jpeg";
    public int code;
    public String errorConnect = "Server Error!";
}
