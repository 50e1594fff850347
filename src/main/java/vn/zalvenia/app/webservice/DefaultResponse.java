/*
 * Models the JSON envelope of a server reply. Gson maps the upper-case keys CMD_CODE, ERR_CODE,
 * ERR_MSG, TOTAL_PAGE, RESULT and TOKEN onto the fields, and plain getters and setters expose
 * them. The caller fixes the payload type T, but because of erasure Gson fills RESULT as T only
 * when given the full parameterized type; otherwise it builds generic maps or lists.
 */
package vn.zalvenia.app.webservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DefaultResponse<T> {
    @Expose
    @SerializedName("CMD_CODE")
    private String cMDCODE;
    /**
     * The Integer is boxed, so a missing ERR_CODE key stays null instead of becoming 0.
     */
    @Expose
    @SerializedName("ERR_CODE")
    private Integer eRRCODE;
    @Expose
    @SerializedName("ERR_MSG")
    private String eRRMSG;
    @Expose
    @SerializedName("TOTAL_PAGE")
    private Integer tOTALPAGE;
    @Expose
    @SerializedName("RESULT")
    private T rESULT;
    @Expose
    @SerializedName("TOKEN")
    private String tOKEN;


    public String getCMDCODE() {
        return cMDCODE;
    }

    public void setCMDCODE(String cMDCODE) {
        this.cMDCODE = cMDCODE;
    }

    public Integer getERRCODE() {
        return eRRCODE;
    }

    public void setERRCODE(Integer eRRCODE) {
        this.eRRCODE = eRRCODE;
    }

    public String getERRMSG() {
        return eRRMSG;
    }

    public void setERRMSG(String eRRMSG) {
        this.eRRMSG = eRRMSG;
    }

    public Integer getTOTALPAGE() {
        return tOTALPAGE;
    }

    public void setTOTALPAGE(Integer tOTALPAGE) {
        this.tOTALPAGE = tOTALPAGE;
    }

    public T getRESULT() {
        return rESULT;
    }

    public void setRESULT(T rESULT) {
        this.rESULT = rESULT;
    }

    public String getTOKEN() {
        return tOKEN;
    }

    public void settOKEN(String tOKEN) {
        this.tOKEN = tOKEN;
    }

}
