/*
 * Holds the server base addresses and the path pieces used to build request URLs. HOST_URL and
 * IMAGE_HOST_URL are not final, so they can be reassigned at run time, while the command names are
 * fixed.
 */
package vn.zalvenia.app.webservice;

/**
 * Class quản lý các request, link server, command ...
 */
public class RetrofitHttpConfig {


    /**
     * The trailing slash matters if this is used as a Retrofit base URL, since relative paths such
     * as "layer/list" resolve under it only then.
     */
    public static String HOST_URL = "http://203.0.113.1/";
    public static String IMAGE_HOST_URL = "http://203.0.113.10";
    public static final String GET_USER_INFO = "getuserinfor";
    public static final String MOBILE_REGISTER = "MobileRegister";
    public static final String TOKEN = "Token";
    public static final String SUB_ACCOUNT = "account/";
    public static final String SUB_POINT = "point/";
    public static final String LAYER = "layer";
    public static final String SEARCH = "search";
    public static final String IMAGE ="images";
    public static final String INBOUND = "inbound";
    public static final String LIST = "list";
    public static final String LO = "lo";

}
