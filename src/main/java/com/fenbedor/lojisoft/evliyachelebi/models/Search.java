/*
 * Holds one search result row: a code, a value and ten numbered detail strings, read either from a
 * JSON object or given directly as a code/value pair. The JSON constructor also keeps the source
 * object, so callers can reach keys this class does not map through getJSONObject. getDetail lets
 * callers pick a detail column by number instead of calling the ten getters by name.
 */
package com.fenbedor.lojisoft.evliyachelebi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class Search {

    private String Code;

    private String Value;

    private String Detail1;

    private String Detail2;

    private String Detail3;

    private String Detail4;

    private String Detail5;

    private String Detail6;

    private String Detail7;

    private String Detail8;

    private String Detail9;

    private String Detail10;

    /**
     * Source object kept by the JSON constructor; stays null for objects built from a code and
     * value.
     */
    private JSONObject jObj;

    /**
     * Only code and value are set; all ten details and the JSON object remain null, so
     * getDetail(1) returns null here rather than "".
     */
    public Search(String code, String value) {
        this.Code = code;
        this.Value = value;
    }

    /**
     * Each key that is missing or JSON null becomes "". The isNull check runs first, so getString
     * is only called for present values and a missing key does not throw. Keys here are mixed
     * case, for example "Detail1".
     */
    public Search(JSONObject jObj) throws JSONException {
        Code = jObj.isNull("Code") ? "" : jObj.getString("Code");
        Value = jObj.isNull("Value") ? "" : jObj.getString("Value");
        Detail1 = jObj.isNull("Detail1") ? "" : jObj.getString("Detail1");
        Detail2 = jObj.isNull("Detail2") ? "" : jObj.getString("Detail2");
        Detail3 = jObj.isNull("Detail3") ? "" : jObj.getString("Detail3");
        Detail4 = jObj.isNull("Detail4") ? "" : jObj.getString("Detail4");
        Detail5 = jObj.isNull("Detail5") ? "" : jObj.getString("Detail5");
        Detail6 = jObj.isNull("Detail6") ? "" : jObj.getString("Detail6");
        Detail7 = jObj.isNull("Detail7") ? "" : jObj.getString("Detail7");
        Detail8 = jObj.isNull("Detail8") ? "" : jObj.getString("Detail8");
        Detail9 = jObj.isNull("Detail9") ? "" : jObj.getString("Detail9");
        Detail10 = jObj.isNull("Detail10") ? "" : jObj.getString("Detail10");
        // The reference is stored without copying, so later changes to that JSONObject show
        // through getJSONObject.
        this.jObj = jObj;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getDetail1() {
        return Detail1;
    }

    public void setDetail1(String detail1) {
        Detail1 = detail1;
    }

    public String getDetail2() {
        return Detail2;
    }

    public void setDetail2(String detail2) {
        Detail2 = detail2;
    }

    public String getDetail3() {
        return Detail3;
    }

    public void setDetail3(String detail3) {
        Detail3 = detail3;
    }

    public String getDetail4() {
        return Detail4;
    }

    public void setDetail4(String detail4) {
        Detail4 = detail4;
    }

    public String getDetail5() {
        return Detail5;
    }

    public void setDetail5(String detail5) {
        Detail5 = detail5;
    }

    public String getDetail6() {
        return Detail6;
    }

    public void setDetail6(String detail6) {
        Detail6 = detail6;
    }

    public String getDetail7() {
        return Detail7;
    }

    public void setDetail7(String detail7) {
        Detail7 = detail7;
    }

    public String getDetail8() {
        return Detail8;
    }

    public void setDetail8(String detail8) {
        Detail8 = detail8;
    }

    public String getDetail9() {
        return Detail9;
    }

    public void setDetail9(String detail9) {
        Detail9 = detail9;
    }

    public String getDetail10() {
        return Detail10;
    }

    public void setDetail10(String detail10) {
        Detail10 = detail10;
    }

    /**
     * Maps key 1 to 10 onto Detail1 to Detail10; any other key, such as 0 or 11, falls through the
     * switch and returns the initial "". Example: getDetail(3) returns the same string as
     * getDetail3().
     */
    public String getDetail(int key) {
        String value = "";

        switch (key) {
            case 1: {
                value = getDetail1();
                break;
            }
            case 2: {
                value = getDetail2();
                break;
            }
            case 3: {
                value = getDetail3();
                break;
            }
            case 4: {
                value = getDetail4();
                break;
            }
            case 5: {
                value = getDetail5();
                break;
            }
            case 6: {
                value = getDetail6();
                break;
            }
            case 7: {
                value = getDetail7();
                break;
            }
            case 8: {
                value = getDetail8();
                break;
            }
            case 9: {
                value = getDetail9();
                break;
            }
            case 10: {
                value = getDetail10();
                break;
            }

        }

        return value;
    }

    public JSONObject getJSONObject() {
        return jObj;
    }

}
