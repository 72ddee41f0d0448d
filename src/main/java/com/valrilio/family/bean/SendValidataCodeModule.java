/*
 * Gson-mapped response envelope whose fields take the JSON names given in each SerializedName; it
 * does not extend BaseModule, so it is not Serializable.
 */
package com.valrilio.family.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendValidataCodeModule {

    /**
     * Expose only has an effect when the Gson instance is built to exclude fields that lack it.
     */
    @Expose
    @SerializedName("returnObject")
    public String returnObject;
    @Expose
    @SerializedName("total")
    public String total;
    @Expose
    @SerializedName("tokenInfo")
    public String tokenInfo;
    @Expose
    @SerializedName("wxUserInfo")
    public String wxUserInfo;
    /**
     * currentPage and totalPage are boxed Integers while total and pageSize stay strings; a key
     * missing from the JSON leaves its field null.
     */
    @Expose
    @SerializedName("currentPage")
    public Integer currentPage;
    @Expose
    @SerializedName("totalPage")
    public Integer totalPage;
    @Expose
    @SerializedName("pageSize")
    public String pageSize;
}
