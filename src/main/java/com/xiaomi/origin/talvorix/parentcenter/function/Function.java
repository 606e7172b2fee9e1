package com.xiaomi.origin.talvorix.parentcenter.function;

/**
 * Item with a display name, an icon resource id and a FunctionType. Fields stay null or 0 until
 * their setters are called.
 */
public class Function {
    private String nName;
    private int mIconResourceId;
    private FunctionType functionType;

    //get the Function type
    public FunctionType getFunctionType() {
        return functionType;
    }

    //get the id of Function's icon
    public int getIconResourceId() {
        return mIconResourceId;
    }

    //get the name of Function
    public String getName() {
        return nName;
    }

    //set the Function type
    public void setFunctionType(FunctionType functionType) {
        this.functionType = functionType;
    }

    //set the id of Function's icon
    public void setIconResourceId(int resourceId) {
        this.mIconResourceId = resourceId;
    }

    //set the name of Function
    public void setName(String name) {
        this.nName = name;
    }

}
