/*
 * Records where a call happened: class, file, function and line number. Gson writes these values
 * under snake_case JSON names. The creation time is set once, when the object is constructed.
 */
package com.oblatix.ezvizlog;

import com.google.gson.annotations.SerializedName;

public class MethodEvent extends BaseEvent {

    @SerializedName("class_name")
    private String className;

    @SerializedName("file_name")
    private String fileName;

    @SerializedName("func_name")
    private String funcName;

    @SerializedName("line_num")
    private int lineNum;

    /**
     * Wall-clock milliseconds taken at construction; no setter changes it afterwards.
     */
    @SerializedName("test_time")
    private long time = System.currentTimeMillis();

    public MethodEvent(String uuid) {
        super(uuid);
    }

    public String getClassName() {
        return className;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFuncName() {
        return funcName;
    }

    public int getLineNum() {
        return lineNum;
    }

    public long getTime() {
        return time;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }
}
