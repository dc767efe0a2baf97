/*
 * A plain mutable holder for one menu entry: an int type, a title and a subtitle, with the
 * constructor routing values through the setters. MenuAdapter reads name and subName from it to
 * fill a row.
 */
package com.norrolin.ppclinkads.sample.android.data;

public class ObjectMenu {

    public int type;
    public String name;
    public String subName;

    public ObjectMenu(int type, String name, String subName) {
        setType(type);
        setName(name);
        setSubName(subName);
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public void setType(int paramType) {
        type = paramType;
    }

    public void setName(String paramName) {
        name = paramName;
    }

    public void setSubName(String paramSubName) {
        subName = paramSubName;
    }
}
