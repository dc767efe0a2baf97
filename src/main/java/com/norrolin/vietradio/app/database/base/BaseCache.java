/*
 * Plain holder for one cached entry: a lookup key, a type tag, the stored content and its creation
 * date kept as text, with no logic beyond getters and setters.
 */
package com.norrolin.vietradio.app.database.base;

/** One row of the key/type/content cache table that BaseORM reads and writes. */
public class BaseCache {
    /**
     * id can be set but has no getter here.
     */
    private int id;
    private String key;
    private String type;
    private String content;
    private String createDate;

    public void setId(int id) { this.id = id; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCreateDate() { return createDate; }
    public void setCreateDate(String createDate) { this.createDate = createDate; }
}
