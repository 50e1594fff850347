/*
 * Holds a shared user response object, fixed values for one layer, and integer and string codes
 * grouped in nested interfaces.
 */
package vn.zalvenia.app.Constraint;

import vn.zalvenia.app.model.ResponseTokenItem;

public class Constraint {

    /**
     * Starts as an empty object, not null; as a public static field, any code may replace or
     * mutate it.
     */
    public static ResponseTokenItem userInforItem = new ResponseTokenItem();

    public static final  String LAYER_NAME = "ZALVENIA";
    public static final  int LAYER_ID = 16;
    public static final  String LAYER_UNIQUE_NAME = "ll-2D1B168C";
    public static final  double LAYER_LAT = 12.305100850244846;
    public static final  double LAYER_LNG = 109.2049652338028;

    /**
     * Codes 1 to 4, each distinct, for comparing against integer status values.
     */
    public interface LO_STATUS {
        int NOT_SELL = 1;
        int SOLL = 2;
        int ORDER = 3;
        int LOCK = 4;
    }

    public interface SEARCH_TYPE {
        String LO = "lo";
        String POINT = "point";
    }
}
