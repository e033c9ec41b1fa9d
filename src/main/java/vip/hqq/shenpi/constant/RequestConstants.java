/*
 * Holds the key names for JSON request parameters, one String constant per key, with no methods or
 * state. Values mix snake_case keys such as order_id with camelCase keys such as storeName, and
 * the key text is the value, not the constant's name.
 */
package vip.hqq.shenpi.constant;

/**
 * @ClassName RequestConstants
 */
public class RequestConstants {
    // json参数名称
    public static final String KEYWORD = "keyword";
    public static final String PAGE = "page";
    public static final String PRICE = "price";
    public static final String GROUP = "group";
    public static final String FILTER = "filter";
    /**
     * The constant's name is singular, but its value is the plural brand_ids.
     */
    public static final String BRAND_ID = "brand_ids";
    public static final String IMG_URL = "img_url";
    public static final String TITLE = "title";
    public static final String REASON = "reason";
    public static final String ORDER_ID = "order_id";
    /**
     * Plural counterpart of ORDER_ID; the two are separate keys, not aliases.
     */
    public static final String ORDER_IDS = "order_ids";
    public static final String SKU_ID = "sku_id";
    public static final String NUM = "num";
    /**
     * From here through merchantName several values are camelCase while the rest are snake_case,
     * so each key must be written exactly as its value shows.
     */
    public static final String STOREPHOTOTYPE = "storePhotoType";
    public static final String TYPE = "type";
    public static final String MOBILE = "mobile";
    public static final String CAPTCHA = "captcha";
    public static final String CONTENT = "content";
    public static final String STORENAME = "storeName";
    public static final String RECEIVERNAME = "receiverName";
    public static final String RECEIVERPHONE = "receiverPhone";
    public static final String RECEIVERSEX = "receiverSex";
    public static final String PRODUCT_SCORE = "product_score";
    public static final String SERVICE_SCORE = "service_score";
    public static final String CAT_ID = "cat_id";
    public static final String GOODSID = "goodsId";
    public static final String BARCODE = "barcode";
    public static final String REDPACKET_IDS = "redpacket_ids";
    public static final String ADDR_ID = "addr_id";
    /**
     * userId is camelCase, unlike the id-style keys such as sku_id and addr_id.
     */
    public static final String USERID = "userId";
    public static final String BIZ_LIC_IMG_URL = "biz_lic_img_url";
    public static final String MERCHANTNAME = "merchantName";
    public static final String GENDER = "gender";
    public static final String PROMOTION_TYPE = "promotion_type";
    public static final String AMOUNT = "amount";
    public static final String ONLINE_AMOUNT = "online_amount";
    public static final String PROV_ID = "prov_id";
    public static final String CITY_ID = "city_id";
    public static final String AREA_ID = "area_id";
    public static final String ADDRESS = "address";
    public static final String CONTACT = "contact";
    public static final String MCHT_NAME = "mcht_name";
    public static final String ORIGIN_NUM = "origin_num";
    public static final String SIZE = "size";
    public static final String RECEIPT_ID = "receipt_id";
    public static final String FILE = "file";
    public static final String MCHT_ID = "mcht_id";
    public static final String CAT_IDS = "cat_ids";
    public static final String TAB = "tab";
    /**
     * mcht_json and sku_json share a _json suffix; SKU_MAP, with the value sku_map, is a distinct
     * key.
     */
    public static final String MCHT_JSON = "mcht_json";
    public static final String SKU_JSON = "sku_json";
    public static final String WXPAY_ENABLED = "wxpay_enabled";
    /**
     * ID is the bare key id, distinct from every prefixed id key in this class.
     */
    public static final String ID = "id";
    public static final String SKU_MAP = "sku_map";
    public static final String GPS = "gps";
    /**
     * lat and lng are separate keys from gps.
     */
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String SPU_ID = "spu_id";
}
